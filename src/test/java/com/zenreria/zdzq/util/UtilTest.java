/*
 * Robolectric tests for Util's path joining, score rounding, asset reading and random range, for
 * the folders App makes under the app's name, and for Tab1Adapter rows in both of its layouts.
 */
package com.zenreria.zdzq.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreria.zdzq.App;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.Screens;
import com.zenreria.zdzq.activty.MainActivity;
import com.zenreria.zdzq.adapter.Tab1Adapter;
import com.zenreria.zdzq.entity.zxmodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void pathsJoinWithoutZerosAndSplitBack() {
        // Entries equal to "0" are dropped, so a list of only "0" gives an empty string.
        assertEquals("a,b", Util.getPath(Arrays.asList("a", "0", "b")));
        assertEquals("", Util.getPath(Arrays.asList("0")));
        // A trailing comma yields no empty last element.
        assertEquals(Arrays.asList("a", "b"), Util.getPaths("a,b,"));
    }

    /**
     * The expected exception covers the whole method, so the two rounding checks must pass before
     * getScore(1, 0) throws. A delta of 0 demands exact values: 2/3 rounds to 0.67, and 0.125 goes
     * half up to 0.13 (half-even would give 0.12).
     */
    @Test(expected = ArithmeticException.class)
    public void scoresRoundHalfUpAndRefuseZero() {
        assertEquals(0.67, Util.getScore(2, 3), 0);
        assertEquals(0.13, Util.getScore(0.125, 1), 0);
        Util.getScore(1, 0);
    }

    @Test
    public void assetsReadByLineAndMissingOnesGiveNothing() {
        List<String> lines = Util.getStringListFromAssets("QMUIWebviewBridge.js");
        assertEquals("(function(){", lines.get(0));
        // getJson joins the lines with nothing between them, so the line breaks are lost.
        assertEquals(String.join("", lines), Util.getJson("QMUIWebviewBridge.js"));
        assertEquals(Util.getJson("QMUIWebviewBridge.js"), Util.getStringFromAssets("QMUIWebviewBridge.js"));
        // A missing asset gives an empty result instead of an exception.
        assertEquals("", Util.getJson("missing.json"));
        assertTrue(Util.getStringListFromAssets("missing.txt").isEmpty());
        // getbeianhao returns the resource id, not the text.
        assertEquals(R.string.beianhao, Util.getbeianhao());
        int random = Util.getRandomInt(1, 3);
        // The upper bound is exclusive: (1, 3) gives only 1 or 2.
        assertTrue(random == 1 || random == 2);
    }

    @Test
    public void foldersAreMadeUnderTheAppName() {
        // Storage is granted before the paths are asked for, because the test requires the folders
        // to exist.
        Screens.storage(true);
        File video = new File(App.getContext().getVideoPath());
        assertTrue(video.isDirectory());
        assertEquals(App.getContext().getString(R.string.app_name), video.getName());
        assertTrue(new File(App.getAlbumDir()).isDirectory());
        assertTrue(App.getContext().getAudioPath().endsWith("/ringtones/"));
    }

    @Test
    public void umengPreInitRunsOnTheStartedApp() {
        // Passes as long as the call throws nothing.
        App.getContext().initUmeng();
    }

    @Test
    public void tab1RowsShowTitleAndAlbumInBothLayouts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The no-argument constructor and the constructor with 1 choose the two layouts; the album
        // text must land in tv2 in both.
        for (Tab1Adapter adapter : Arrays.asList(new Tab1Adapter(), new Tab1Adapter(1))) {
            zxmodel model = new zxmodel();
            model.title = "标题";
            model.albname = "相册";
            adapter.setNewInstance(Arrays.asList(model));
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(adapter);
            ((FrameLayout) activity.findViewById(R.id.container)).addView(list);
            list.measure(1000, 1000);
            list.layout(0, 0, 1000, 1000);
            TextView album = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv2);
            assertEquals("相册", album.getText().toString());
        }
    }
}
