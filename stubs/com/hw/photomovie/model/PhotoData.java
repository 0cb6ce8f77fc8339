package com.hw.photomovie.model;

/**
 * Stand-in for the PhotoMovie library's photo: where the picture is.
 */
public abstract class PhotoData {
    private final String uri;

    protected PhotoData(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
