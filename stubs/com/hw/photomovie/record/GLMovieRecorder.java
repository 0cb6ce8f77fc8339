package com.hw.photomovie.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Plain stand-in for the PhotoMovie library's MP4 recorder, which this build cannot encode: it
 * writes the output file as a text description of the movie (size, bitrate, type, filter, music
 * and one line per photo), reports progress per photo and then the finish, on the main thread.
 * Music that cannot be read is reported as the audio exception, as the encoder does.
 */
public class GLMovieRecorder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int width, height, bitRate, frameRate;
    private String outputPath;
    private String music;
    private GLSurfaceMovieRenderer renderer;
    private Exception audioRecordException;

    public GLMovieRecorder(Context context) {
    }

    public void configOutput(int width, int height, int bitRate, int frameRate, int iFrameInterval, String outputPath) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.outputPath = outputPath;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public void setDataSource(GLSurfaceMovieRenderer renderer) {
        this.renderer = renderer;
    }

    public Exception getAudioRecordException() {
        return audioRecordException;
    }

    public void startRecord(OnRecordListener listener) {
        handler.post(() -> {
            PhotoMovie movie = renderer.getPhotoMovie();
            int total = movie.getDuration();
            boolean completed = true;
            try (FileWriter out = new FileWriter(outputPath)) {
                out.write(width + "x" + height + " " + bitRate + "bps " + frameRate + "fps\n");
                out.write("type " + movie.getType() + "\n");
                out.write("filter " + (renderer.getMovieFilter() == null ? "none" : renderer.getMovieFilter().getName()) + "\n");
                if (music != null) {
                    if (!new File(music).canRead()) {
                        audioRecordException = new FileNotFoundException(music);
                    }
                    out.write("music " + music + "\n");
                }
                for (int i = 0; i < movie.getPhotoSource().size(); i++) {
                    out.write("photo " + movie.getPhotoSource().get(i).getUri() + "\n");
                    listener.onRecordProgress((i + 1) * PhotoMovie.PHOTO_DURATION, total);
                }
            } catch (IOException e) {
                completed = false;
            }
            listener.onRecordFinish(completed);
        });
    }

    public interface OnRecordListener {
        void onRecordProgress(int recordedDuration, int totalDuration);

        void onRecordFinish(boolean isCompleted);
    }
}
