package com.hw.photomovie.timer;

/**
 * Stand-in for the PhotoMovie library's timer: only its listener is used.
 */
public interface IMovieTimer {
    interface MovieListener {
        void onMovieStarted();

        void onMovieUpdate(int elapsedTime);

        void onMoviedPaused();

        void onMovieResumed();

        void onMovieEnd();
    }
}
