package com.hw.photomovie.moviefilter;

/**
 * Stand-in for the PhotoMovie library's colour lookup-table filter, one of five tables.
 */
public class LutMovieFilter implements IMovieFilter {
    public enum LutType {
        A, B, C, D, E
    }

    private final LutType type;

    public LutMovieFilter(LutType type) {
        this.type = type;
    }

    @Override
    public String getName() {
        return "LutMovieFilter " + type;
    }
}
