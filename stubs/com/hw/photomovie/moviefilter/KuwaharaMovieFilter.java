package com.hw.photomovie.moviefilter;

/**
 * Stand-in for the PhotoMovie library's kuwahara filter.
 */
public class KuwaharaMovieFilter implements IMovieFilter {
}
