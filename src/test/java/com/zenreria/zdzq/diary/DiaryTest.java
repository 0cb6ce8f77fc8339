/*
 * Robolectric tests of the diary tab, each starting from a MainActivity that already shows that
 * tab. Folders are made through the make button, the picker and a dialog with two title fields,
 * and the results are checked in LitePal tables, adapter counts, toasts and dialogs. Robolectric
 * only records the intents that activities start, so each test builds the next screen
 * (LogRecordActivity, then LogActivity) from the recorded intent itself, and refreshes the record
 * screen by calling onResume directly. The main field, the LitePal tables and Screens' static
 * state are shared across the steps of one test.
 */
package com.zenreria.zdzq.diary;

import static com.zenreria.zdzq.Screens.idle;
import static com.zenreria.zdzq.Screens.pick;
import static com.zenreria.zdzq.Screens.tap;
import static com.zenreria.zdzq.Screens.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreria.zdzq.R;
import com.zenreria.zdzq.Screens;
import com.zenreria.zdzq.activty.LogActivity;
import com.zenreria.zdzq.activty.LogRecordActivity;
import com.zenreria.zdzq.activty.MainActivity;
import com.zenreria.zdzq.adapter.PhotoAdapter;
import com.zenreria.zdzq.entity.FolderModel;
import com.zenreria.zdzq.entity.LogModel;
import com.zenreria.zdzq.entity.PictureModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    private MainActivity main;

    /**
     * Screens state is set before MainActivity is built, because setup() runs the whole lifecycle
     * at once; idle() then runs whatever the tab click posted to the main looper.
     */
    @Before
    public void start() {
        Screens.storage(true);
        Screens.Media.rows.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_diary).performClick();
        idle();
    }

    /**
     * A RecyclerView binds holders only during a layout pass, so without measure and layout
     * findViewHolderForAdapterPosition returns null. Positions that do not fit in the 1000-pixel
     * square also give null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView folders() {
        return main.findViewById(R.id.list1);
    }

    /**
     * Taps make, picks the picture at index 0, then fills the dialog that is showing last. The
     * first test checks that tvtitle2's text is saved as folderName1 and that the picked picture
     * becomes the cover.
     */
    private void newFolder(String title, String subtitle) {
        main.findViewById(R.id.make).performClick();
        pick(main, 0);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.tvtitle)).setText(title);
        ((EditText) dialog.findViewById(R.id.tvtitle2)).setText(subtitle);
        tap(dialog, "确定");
    }

    @Test
    public void newFolderThenDeleteIt() throws Exception {
        // The returned paths are the picker's items, in the order pick indexes them;
        // pictures.get(0) is what pick(main, 0) chose.
        List<String> pictures = Screens.media("images", 2);
        newFolder("旅行", "2024");
        FolderModel saved = LitePal.findAll(FolderModel.class).get(0);
        assertEquals("2024", saved.getFolderName1());
        assertEquals(pictures.get(0), saved.getImg());
        assertEquals(1, folders().getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.empty).getVisibility());
        // One entry is in the folder about to be deleted and one in another folder, so the delete
        // must match by folder name: afterwards the 工作 entry is still there.
        for (String folder : new String[]{"旅行", "工作"}) {
            LogModel entry = new LogModel();
            entry.setFolderName(folder);
            entry.save();
        }
        // A PictureModel row with only folderName set, written straight into its table, so the
        // delete must match pictures by folder name alone.
        ContentValues picture = new ContentValues();
        picture.put("folderName", "旅行");
        LitePal.database(PictureModel.class).insert(LitePal.table(PictureModel.class), null, picture);

        // performLongClick returns true only if a listener consumed the long click.
        assertTrue(row(folders(), 0).performLongClick());
        tapInDialog("删除");
        assertTrue(LitePal.findAll(FolderModel.class).isEmpty());
        assertTrue(LitePal.where("folderName=?", "旅行").find(LogModel.class).isEmpty());
        assertTrue(LitePal.findAll(PictureModel.class).isEmpty());
        assertEquals(1, LitePal.where("folderName=?", "工作").find(LogModel.class).size());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty).getVisibility());
    }

    /**
     * An empty second title is refused with a toast, and the dialog stays open. Picking two covers
     * at once is refused too: the picker activity does not finish and no folder is saved.
     */
    @Test
    public void folderNeedsBothTitlesAndOneCover() throws Exception {
        Screens.media("images", 2);
        newFolder("旅行", "");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.make).performClick();
        assertFalse(pick(main, 0, 1).isFinishing());
        assertTrue(LitePal.findAll(FolderModel.class).isEmpty());
    }

    /**
     * The folder row has no image of its own. A new MainActivity is built after the rows exist so
     * that its adapter reads them during setup; the cover is taken from the picture with the same
     * folder name.
     */
    @Test
    public void coversAndCountsComeFromTheFolderPictures() {
        FolderModel folder = new FolderModel();
        folder.setFolderName("旅行");
        folder.save();
        ContentValues picture = new ContentValues();
        picture.put("folderName", "旅行");
        picture.put("picPath", "/sdcard/a.png");
        LitePal.database(PictureModel.class).insert(LitePal.table(PictureModel.class), null, picture);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhotoAdapter adapter = (PhotoAdapter) ((RecyclerView) main.findViewById(R.id.list1)).getAdapter();
        assertEquals("/sdcard/a.png", adapter.getItem(0).getImg());
    }

    /**
     * Storage is refused here. The first dialog's 确定 starts the all-files-access page for a
     * result; the XXPermissions stub picks that action only on SDK 30 and above, so the test needs
     * Robolectric to run at least that level. A cancelled result (code 0, no data) leaves the
     * permission denied, and the 是 button of the next dialog then starts the same page without
     * asking for a result.
     */
    @Test
    public void refusedPermissionOffersTheSettingsPage() {
        Screens.storage(false);
        main.findViewById(R.id.make).performClick();
        idle();
        tapInDialog("确定");
        Intent access = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, access.getAction());
        shadowOf(main).receiveResult(access, 0, null);
        idle();
        tapInDialog("是");
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
    }

    /**
     * Follows one entry through the folder list, the record list and the editor: writing, editing
     * and deleting.
     */
    @Test
    public void openFolderWriteEditAndDeleteEntries() throws Exception {
        List<String> pictures = Screens.media("images", 3);
        newFolder("旅行", "2024");
        LogModel other = new LogModel();
        other.setFolderName("工作");
        other.setContent("别的");
        other.save();

        row(folders(), 0).performClick();
        idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("旅行", open.getStringExtra("title"));
        LogRecordActivity record = Robolectric.buildActivity(LogRecordActivity.class, open).setup().get();
        // The 工作 entry is not listed, so the record screen shows only entries whose folder matches
        // the title extra.
        assertEquals(0, record.mModels.size());
        tap(record.getWindow().getDecorView(), "添加");
        Intent write = shadowOf(record).getNextStartedActivity();
        // Type 0 opens the editor for a new entry; further down, a tap on an existing row sends
        // type 1.
        assertEquals(0, write.getIntExtra("type", -1));

        LogActivity log = Robolectric.buildActivity(LogActivity.class, write).setup().get();
        ((EditText) log.findViewById(R.id.content)).setText("第一天");
        // Two picks, of pictures 0 and 1 and then of picture 2, add to the same list; the saved
        // img is all three paths joined by commas in pick order.
        log.findViewById(R.id.add).performClick();
        pick(log, 0, 1);
        log.findViewById(R.id.add).performClick();
        pick(log, 2);
        // Tapping the third photo opens the preview dialog. The ImagePreview stub tags its image
        // with the shown path, so finding that tag under the close button's root proves that the
        // third picture is shown.
        row(log.findViewById(R.id.list1), 2).performClick();
        assertEquals(pictures.get(2), Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭")
                .getRootView().findViewWithTag(pictures.get(2)).getTag());
        ShadowDialog.getLatestDialog().dismiss();
        tap(log.getWindow().getDecorView(), "保存");
        assertTrue(log.isFinishing());

        // Calling onResume by hand makes the record screen reload its entries from the database.
        record.onResume();
        assertEquals(1, record.mModels.size());
        LogModel entry = record.mModels.get(0);
        assertEquals(String.join(",", pictures), entry.getImg());
        RecyclerView entries = record.findViewById(R.id.list1);
        row(entries, 0).performClick();
        idle();
        Intent edit = shadowOf(record).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("type", -1));
        log = Robolectric.buildActivity(LogActivity.class, edit).setup().get();
        ((EditText) log.findViewById(R.id.content)).setText("改过");
        tap(log.getWindow().getDecorView(), "保存");
        record.onResume();
        assertEquals(1, record.mModels.size());
        assertEquals("改过", record.mModels.get(0).getContent());
        // The edited entry keeps its id, so saving with type 1 updates the row rather than adding
        // a new one.
        assertEquals(entry.getId(), record.mModels.get(0).getId());

        row(entries, 0).performLongClick();
        tapInDialog("删除");
        assertEquals(0, record.mModels.size());
        // Only the 工作 entry is left in the table.
        assertEquals(1, LitePal.findAll(LogModel.class).size());
    }

    @Test
    public void blankEntryIsNotSaved() {
        // The intent is built by hand, like the one the 添加 button sends.
        Intent write = new Intent().putExtra("type", 0).putExtra("title", "旅行");
        LogActivity log = Robolectric.buildActivity(LogActivity.class, write).setup().get();
        ((EditText) log.findViewById(R.id.content)).setText("  ");
        tap(log.getWindow().getDecorView(), "保存");
        assertFalse(log.isFinishing());
        assertTrue(LitePal.findAll(LogModel.class).isEmpty());
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入内容！"));
    }
}
