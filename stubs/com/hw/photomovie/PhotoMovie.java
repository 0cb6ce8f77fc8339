package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

/**
 * Plain stand-in for the PhotoMovie slideshow library (a GL renderer and MP4 encoder, not served
 * here): a movie is its photos and its transition type, each photo shown for PHOTO_DURATION ms.
 */
public class PhotoMovie<T> {
    public static final int PHOTO_DURATION = 2000;
    private final PhotoSource photoSource;
    private final PhotoMovieFactory.PhotoMovieType type;

    public PhotoMovie(PhotoSource photoSource, PhotoMovieFactory.PhotoMovieType type) {
        this.photoSource = photoSource;
        this.type = type;
    }

    public PhotoSource getPhotoSource() {
        return photoSource;
    }

    public PhotoMovieFactory.PhotoMovieType getType() {
        return type;
    }

    public int getDuration() {
        return photoSource.size() * PHOTO_DURATION;
    }
}
