package com.hw.photomovie.model;

import android.content.Context;

/**
 * Stand-in for the PhotoMovie library's photo read from a file path.
 */
public class SimplePhotoData extends PhotoData {

    public SimplePhotoData(Context context, String uri, int state) {
        super(uri);
    }
}
