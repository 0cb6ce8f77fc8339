package com.hw.photomovie.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain stand-in for the PhotoMovie library's GL preview view: a view that draws nothing.
 */
public class GLTextureView extends View {
    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing is drawn, so there is no GL thread to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }
}
