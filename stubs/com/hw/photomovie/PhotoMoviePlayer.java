package com.hw.photomovie;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hw.photomovie.render.GLSurfaceMovieRenderer;
import com.hw.photomovie.timer.IMovieTimer;

/**
 * Plain stand-in for the PhotoMovie library's player, which draws nothing: prepare reports
 * preparing and prepared for the photos it was given, start and pause report to the movie
 * listener. Reports arrive on the main thread.
 */
public class PhotoMoviePlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GLSurfaceMovieRenderer renderer;
    private IMovieTimer.MovieListener movieListener;
    private OnPreparedListener preparedListener;
    private PhotoMovie movie;
    private boolean playing;

    public PhotoMoviePlayer(Context context) {
    }

    public void setMovieRenderer(GLSurfaceMovieRenderer renderer) {
        this.renderer = renderer;
    }

    public void setMovieListener(IMovieTimer.MovieListener movieListener) {
        this.movieListener = movieListener;
    }

    /** The stand-in's movie never reaches its end, so it loops either way. */
    public void setLoop(boolean loop) {
    }

    public void setOnPreparedListener(OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setDataSource(PhotoMovie movie) {
        this.movie = movie;
        renderer.setPhotoMovie(movie);
    }

    /** The stand-in plays no sound; the recorder takes the music on its own. */
    public void setMusic(String music) {
    }

    public void prepare() {
        handler.post(() -> {
            if (movie == null || movie.getPhotoSource().size() == 0) {
                preparedListener.onError(this);
                return;
            }
            preparedListener.onPreparing(this, 1f);
            preparedListener.onPrepared(this, movie.getPhotoSource().size(), movie.getDuration());
        });
    }

    public void start() {
        playing = true;
        movieListener.onMovieStarted();
    }

    public void pause() {
        if (playing) {
            playing = false;
            movieListener.onMoviedPaused();
        }
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public interface OnPreparedListener {
        void onPreparing(PhotoMoviePlayer moviePlayer, float preparedProgress);

        void onPrepared(PhotoMoviePlayer moviePlayer, int preparedTime, int totalTime);

        void onError(PhotoMoviePlayer moviePlayer);
    }
}
