package com.hw.photomovie.moviefilter;

/**
 * Stand-in for the PhotoMovie library's snow filter.
 */
public class SnowMovieFilter implements IMovieFilter {
}
