package com.hw.photomovie.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain stand-in for the PhotoMovie library's GL preview view: a view that draws nothing.
 */
public class GLTextureView extends View {
    private boolean paused;

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }
}
