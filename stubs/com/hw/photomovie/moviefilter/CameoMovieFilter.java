package com.hw.photomovie.moviefilter;

/**
 * Stand-in for the PhotoMovie library's cameo filter.
 */
public class CameoMovieFilter implements IMovieFilter {
}
