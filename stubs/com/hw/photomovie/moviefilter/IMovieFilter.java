package com.hw.photomovie.moviefilter;

/**
 * Stand-in for the PhotoMovie library's filter: its name is all the stand-in recorder writes.
 */
public interface IMovieFilter {
    default String getName() {
        return getClass().getSimpleName();
    }
}
