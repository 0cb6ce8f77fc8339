package com.hw.photomovie.moviefilter;

/**
 * Stand-in for the PhotoMovie library's gray filter.
 */
public class GrayMovieFilter implements IMovieFilter {
}
