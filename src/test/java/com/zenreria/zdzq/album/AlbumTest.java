package com.zenreria.zdzq.album;

import static com.zenreria.zdzq.Screens.idle;
import static com.zenreria.zdzq.Screens.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hw.photomovie.moviefilter.GrayMovieFilter;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.Screens;
import com.zenreria.zdzq.activty.MainActivity;
import com.zenreria.zdzq.activty.MakeAlbumActivity;
import com.zenreria.zdzq.activty.SimplePlayer;
import com.zenreria.zdzq.entity.DzxcModel;
import com.zenreria.zdzq.entity.FilterModel;
import com.zenreria.zdzq.adapter.FilterAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Before
    public void grantStorage() {
        Screens.storage(true);
        Screens.Media.rows.clear();
    }

    @Test
    public void makeAlbumFromTheListThenSaveAndPlayIt() throws Exception {
        List<String> pictures = Screens.media("images", 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv);
        assertEquals(0, grid.getAdapter().getItemCount() - 1); // only the empty view

        main.findViewById(R.id.qib1).performClick();
        pick(main, 0, 1, 2, 3);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(MakeAlbumActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(pictures.subList(0, 4), editor.getStringArrayListExtra("models"));

        MakeAlbumActivity make = Robolectric.buildActivity(MakeAlbumActivity.class, editor).setup().get();
        idle();
        assertTrue(make.getMPhotoMoviePlayer().isPlaying());
        make.findViewById(R.id.topbar_right_btn).performClick();
        idle();
        assertEquals("保存成功！可在系统相册查看~", ShadowToast.getTextOfLatestToast());
        assertTrue(make.isFinishing());
        DzxcModel album = LitePal.findAll(DzxcModel.class).get(0);
        assertEquals(pictures.get(3), album.image4);
        String video = new String(Files.readAllBytes(new File(album.path).toPath()));
        assertTrue(video, video.contains("photo " + pictures.get(0)) && video.contains("type HORIZONTAL_TRANS"));

        main.onBackPressed(); // stands for coming back to the list
        ActivityController<MainActivity> back = Robolectric.buildActivity(MainActivity.class).setup();
        grid = back.get().findViewById(R.id.rv);
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent play = shadowOf(back.get()).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(album.path, play.getStringExtra("path"));
        assertEquals("电子相册", play.getStringExtra("title"));
    }
}
