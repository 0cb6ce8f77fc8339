/*
 * Plays one video file full screen under a QMUI top bar that shows its title and closes the screen
 * from its back button. Callers start it through playVideo, which passes the title and path as the
 * extras onCreate reads back.
 */
package com.zenreria.zdzq.activty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Plays a video file with Android's own VideoView, its title in the top bar.
 */
public class SimplePlayer extends AppCompatActivity {

    /**
     * Extras "title" and "path" must match the keys read in onCreate; the path is handed straight
     * to VideoView.setVideoPath.
     */
    public static void playVideo(Context context, String title, String path) {
        context.startActivity(new Intent(context, SimplePlayer.class)
                .putExtra("title", title).putExtra("path", path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUITopBarLayout topBar = new QMUITopBarLayout(this);
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        VideoView video = new VideoView(this);
        // Attaching a MediaController gives the user play, pause and seek controls over the video.
        video.setMediaController(new MediaController(this));
        video.setVideoPath(getIntent().getStringExtra("path"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(topBar);
        // Height 0 with weight 1 lets the video fill all space under the top bar.
        root.addView(video, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Playback is requested right after the path is set, so the video starts without any user
        // action.
        video.start();
    }
}
