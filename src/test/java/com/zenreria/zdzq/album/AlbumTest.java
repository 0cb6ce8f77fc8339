/*
 * End-to-end tests of making albums under Robolectric: picking pictures from the list screen, the
 * editor's filter, transition and music panels, saving to LitePal and playing a saved album. Each
 * test grants storage and clears the fake MediaStore rows first, then drives screens through
 * Screens helpers and reads results back from started intents, toasts, dialogs and the database.
 */
package com.zenreria.zdzq.album;

import static com.zenreria.zdzq.Screens.idle;
import static com.zenreria.zdzq.Screens.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.moviefilter.GrayMovieFilter;
import com.zenreria.pickmedialib.MediaModel;
import com.zenreria.pickmedialib.PickerMediaActivity;
import com.zenreria.zdzq.App;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /**
     * Runs before each test; the rows list is static, so clearing it keeps files from an earlier
     * test out of this one's picker.
     */
    @Before
    public void grantStorage() {
        Screens.storage(true);
        Screens.Media.rows.clear();
    }

    @Test
    public void makeAlbumFromTheListThenSaveAndPlayIt() throws Exception {
        // Five pictures exist, more than the four ticked below, so the test also shows that the
        // unticked fifth is left out.
        List<String> pictures = Screens.media("images", 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv);
        assertEquals(0, grid.getAdapter().getItemCount() - 1); // only the empty view

        // This button opens the picker; pick ticks rows 0 to 3 and confirms, and the list screen
        // is expected to start the editor with exactly those four paths, in order, under "models".
        main.findViewById(R.id.qib1).performClick();
        pick(main, 0, 1, 2, 3);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(MakeAlbumActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(pictures.subList(0, 4), editor.getStringArrayListExtra("models"));

        MakeAlbumActivity make = Robolectric.buildActivity(MakeAlbumActivity.class, editor).setup().get();
        idle();
        // The editor is expected to start its preview playback right after creation.
        assertTrue(make.getMPhotoMoviePlayer().isPlaying());
        // The top bar's right button saves; success shows the toast and closes the editor.
        make.findViewById(R.id.topbar_right_btn).performClick();
        idle();
        assertEquals("保存成功！可在系统相册查看~", ShadowToast.getTextOfLatestToast());
        assertTrue(make.isFinishing());
        DzxcModel album = LitePal.findAll(DzxcModel.class).get(0);
        // image4 holds the fourth picked picture, so the first four become thumbnails.
        assertEquals(pictures.get(3), album.image4);
        // The album's file name starts with "video_" inside the app's video folder.
        assertTrue(album.path, album.path.startsWith(App.getContext().getVideoPath() + "/video_"));
        // In this test run the saved file holds text, so it is read back and checked for the first
        // photo and the HORIZONTAL_TRANS transition.
        String video = new String(Files.readAllBytes(new File(album.path).toPath()));
        assertTrue(video, video.contains("photo " + pictures.get(0)) && video.contains("type HORIZONTAL_TRANS"));

        main.onBackPressed(); // stands for coming back to the list
        // A fresh MainActivity reloads the list, so the new album is read back from the database.
        ActivityController<MainActivity> back = Robolectric.buildActivity(MainActivity.class).setup();
        grid = back.get().findViewById(R.id.rv);
        // Measuring and laying out the grid creates the view holders that
        // findViewHolderForAdapterPosition needs; without it the call returns null.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Tapping the album is expected to open SimplePlayer with the album's path and the title
        // checked next.
        Intent play = shadowOf(back.get()).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(album.path, play.getStringExtra("path"));
        assertEquals("电子相册", play.getStringExtra("title"));
        assertFalse(Robolectric.buildActivity(SimplePlayer.class, play).setup().get().isFinishing());
    }

    /**
     * Opens the editor directly with the given picture paths under "models", skipping the picker.
     */
    private MakeAlbumActivity editor(List<String> pictures) {
        Intent intent = new Intent().putStringArrayListExtra("models", new ArrayList<>(pictures));
        MakeAlbumActivity make = Robolectric.buildActivity(MakeAlbumActivity.class, intent).setup().get();
        idle();
        return make;
    }

    private static void tapRow(RecyclerView list, int position) {
        // A 2000 by 400 layout makes the row at the given position exist before it is clicked.
        list.measure(2000, 400);
        list.layout(0, 0, 2000, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void editorPanelsSetFilterTransitionAndMusicAndBackClosesThemFirst() throws Exception {
        List<String> music = Screens.media("audio", 1);
        MakeAlbumActivity make = editor(Screens.media("images", 4));
        RecyclerView filters = make.findViewById(R.id.recycler_filter);
        make.findViewById(R.id.qib_filter).performClick();
        assertEquals(View.VISIBLE, filters.getVisibility());
        // The filter panel is expected to list 10 filters, and row 1 to set a gray filter on the
        // renderer.
        assertEquals(10, filters.getAdapter().getItemCount());
        tapRow(filters, 1);
        assertTrue(make.getMMovieRenderer().getMovieFilter() instanceof GrayMovieFilter);
        // Back first closes the open panel and leaves the editor running.
        make.onBackPressed();
        idle(); 
        assertFalse(make.isFinishing());
        assertEquals(View.GONE, filters.getVisibility());

        RecyclerView turns = make.findViewById(R.id.recycler_turn);
        make.findViewById(R.id.qib_turn).performClick();
        // Seven transitions are expected; row 2 switches the movie to SCALE_TRANS and playback
        // keeps running.
        assertEquals(7, turns.getAdapter().getItemCount());
        tapRow(turns, 2);
        assertEquals(PhotoMovieFactory.PhotoMovieType.SCALE_TRANS, make.getMPhotoMovie().getType());
        assertTrue(make.getMPhotoMoviePlayer().isPlaying());
        // Tapping the preview area hides the transition panel.
        make.findViewById(R.id.v_make_album).performClick();
        idle();
        assertEquals(View.GONE, turns.getVisibility());

        make.findViewById(R.id.qib_music).performClick();
        // The music button opens the picker for audio; ticking row 0 is expected to set that file
        // as the music path.
        pick(make, 0);
        assertEquals(music.get(0), make.getMMusicPath());
        // With no panel open, back closes the editor.
        make.onBackPressed();
        assertTrue(make.isFinishing());
    }

    @Test
    public void pickerRefusesFewerThanMin() throws Exception {
        Screens.media("images", 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.qib1).performClick();
        // Three of five pictures is below the minimum, so the picker stays open and the toast
        // shows the allowed range.
        assertFalse(pick(main, 0, 1, 2).isFinishing());
        assertEquals("请选择4到99个文件", ShadowToast.getTextOfLatestToast());
        // the picker itself is the only screen started
        assertEquals(PickerMediaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void musicOfAnotherRequestIsIgnored() throws Exception {
        List<String> music = Screens.media("audio", 1);
        MakeAlbumActivity make = editor(Screens.media("images", 4));
        make.findViewById(R.id.qib_music).performClick();
        Intent request = shadowOf(make).getNextStartedActivityForResult().intent;
        ArrayList<MediaModel> picked = new ArrayList<>(List.of(new MediaModel(music.get(0), "song")));
        shadowOf(make).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PickerMediaActivity.RESULT, picked).putExtra(PickerMediaActivity.REQUEST_CODE, 0));
        assertNull(make.getMMusicPath());
    }

    @Test
    public void savingWithoutPhotosOnlyTells() {
        MakeAlbumActivity make = editor(new ArrayList<>());
        make.findViewById(R.id.topbar_right_btn).performClick();
        idle();
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未选择图片"));
        assertFalse(make.isFinishing());
        assertTrue(LitePal.findAll(DzxcModel.class).isEmpty());
    }

    @Test
    public void albumOfFewerThanFourPhotosIsSaved() throws Exception {
        List<String> pictures = Screens.media("images", 2);
        MakeAlbumActivity make = editor(pictures);
        make.findViewById(R.id.topbar_right_btn).performClick();
        idle();
        DzxcModel album = LitePal.findAll(DzxcModel.class).get(0);
        assertEquals(pictures.get(1), album.image2);
        assertNull(album.image3);
    }

    @Test
    public void checkMovesOnlyToAnotherRowAndFiltersMapFromTheirPictures() {
        FilterAdapter filters = new FilterAdapter(FilterModel.getAlbumModel());
        assertFalse(filters.updateCheckPosition(0));
        assertTrue(filters.updateCheckPosition(3));
        assertFalse(filters.updateCheckPosition(3));
        assertNull(FilterModel.initFilter(R.drawable.filter_default));
        assertTrue(FilterModel.initFilter(R.drawable.filter_gray) instanceof GrayMovieFilter);
        assertEquals("LutMovieFilter C", FilterModel.initFilter(R.drawable.filter_3).getName());
    }
}
