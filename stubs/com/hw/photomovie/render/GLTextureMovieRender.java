package com.hw.photomovie.render;

/**
 * Plain stand-in for the PhotoMovie library's renderer that draws into a GLTextureView.
 */
public class GLTextureMovieRender extends GLSurfaceMovieRenderer {
    public GLTextureMovieRender(GLTextureView view) {
    }
}
