/*
 * Test helpers that act as the user under Robolectric. Media is a ContentProvider registered under
 * the MediaStore authority, so the picker's queries read rows that media() writes. pick drives the
 * picker a host activity started and delivers its result back to the host, tap and find click
 * views by their text, storage sets the all-files permission, and idle runs the main looper so
 * posted work completes before asserts.
 */
package com.zenreria.zdzq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenreria.pickmedialib.PickerMediaActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What the tests do as the user: tap texts, pick media in the picker, and a MediaStore to pick from. */
public class Screens {

    /** The device's media, as MediaStore answers the picker. */
    public static class Media extends ContentProvider {
        /**
         * Static and shared by every test, each row a {kind, path} pair; tests clear it before
         * each run so files from earlier tests do not show up.
         */
        public static final List<String[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String kind = uri.getPathSegments().get(1);
            // Only rows of that kind are returned, with columns in the picker's projection order,
            // path then the file name as display name; the sort order is not applied, so rows come
            // in insertion order.
            for (String[] row : rows) if (row[0].equals(kind)) cursor.addRow(new Object[]{row[1], new File(row[1]).getName()});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Writes count files of the kind ("images" or "audio") and puts them in MediaStore. */
    public static List<String> media(String kind, int count) throws IOException {
        // Registers Media under MediaStore's authority so the picker's content resolver queries
        // reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Files go in the app's files directory and are named kind plus index, e.g.
            // images0.png or audio0.mp3.
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), kind + i + (kind.equals("audio") ? ".mp3" : ".png"));
            // Three bytes are enough for a file to exist; its contents are never decoded here.
            try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[]{1, 2, 3}); }
            Media.rows.add(new String[]{kind, file.getAbsolutePath()});
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** Opens the picker that host started, ticks the rows and confirms; returns the picker. */
    public static PickerMediaActivity pick(Activity host, int... rows) {
        // Running the looper first lets the click that opened the picker finish starting it.
        idle();
        // Reuses the exact request intent, so the picker gets the same parameter extra the host
        // sent.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        PickerMediaActivity picker = Robolectric.buildActivity(PickerMediaActivity.class, request).setup().get();
        // The picker's root layout holds the list at child 0 and the confirm button at child 1,
        // matching how PickerMediaActivity builds its screen.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int row : rows) ((ListView) root.getChildAt(0)).setItemChecked(row, true);
        root.getChildAt(1).performClick();
        // Only a finishing picker hands a result back; when the count is refused the picker stays
        // open and the host receives nothing.
        if (picker.isFinishing()) {
            shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        idle();
        return picker;
    }

    /** Taps the view showing text, in the root or in the latest dialog. */
    public static void tap(View root, String text) {
        // Failing with AssertionError makes a missing text a test failure with the text named.
        View view = find(root, text);
        if (view == null) throw new AssertionError("no " + text);
        view.performClick();
        idle();
    }

    public static void tapInDialog(String text) {
        // Looks only in the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search by exact text; the first match in child order wins, so a repeated text
     * resolves to the earliest view.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Grants or takes back all-files access, the one permission the app asks for. */
    public static void storage(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the cache directory as external storage so code asking for an external
        // directory gets one.
        ShadowEnvironment.addExternalDir(app.getCacheDir().getPath());
        // Sets the MANAGE_EXTERNAL_STORAGE app op for this app's uid: MODE_ALLOWED when granted,
        // MODE_ERRORED otherwise.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    public static void idle() {
        // Runs the tasks that are due on the main looper, such as work posted by clicks and
        // fragment commits.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
