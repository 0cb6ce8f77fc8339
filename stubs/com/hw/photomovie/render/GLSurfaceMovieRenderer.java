package com.hw.photomovie.render;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.moviefilter.IMovieFilter;

/**
 * Plain stand-in for the PhotoMovie library's renderer: holds the movie and its filter.
 */
public class GLSurfaceMovieRenderer {
    private PhotoMovie photoMovie;
    private IMovieFilter movieFilter;

    public GLSurfaceMovieRenderer() {
    }

    /** A renderer with the same filter as the given one. */
    public GLSurfaceMovieRenderer(GLSurfaceMovieRenderer renderer) {
        this.movieFilter = renderer.movieFilter;
    }

    public void setPhotoMovie(PhotoMovie photoMovie) {
        this.photoMovie = photoMovie;
    }

    public PhotoMovie getPhotoMovie() {
        return photoMovie;
    }

    /** null means no filter. */
    public void setMovieFilter(IMovieFilter movieFilter) {
        this.movieFilter = movieFilter;
    }

    public IMovieFilter getMovieFilter() {
        return movieFilter;
    }
}
