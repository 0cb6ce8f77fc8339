/*
 * Lists MediaStore pictures or audio in a multi-choice list with a confirm button below it, and
 * returns the ticked files to the caller. onCreate reads the PickerMediaParameter from the intent,
 * loads every matching MediaStore row into media and builds the screen in code. confirm maps the
 * list's checked positions back to media by index, checks the count against min and max, then sets
 * the result and finishes. Both methods share the parameter and the media list, which onCreate
 * must fill before confirm can run.
 */
package com.zenreria.pickmedialib;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lists the device's pictures or audio from MediaStore, newest first; the user ticks some and
 * confirms. The ticked files are returned only when their count is within min..max.
 */
public class PickerMediaActivity extends AppCompatActivity {
    /**
     * These three extra keys are the whole protocol with PickerMediaContract: PARAMETER carries
     * the request in, while RESULT (an ArrayList of MediaModel) and REQUEST_CODE (the caller's own
     * code, echoed back) carry the answer out.
     */
    public static final String PARAMETER = "parameter";
    public static final String RESULT = "result";
    public static final String REQUEST_CODE = "requestCode";
    /**
     * Filled once in onCreate, in cursor order; index i here is row i of the ListView, which
     * confirm depends on.
     */
    private final ArrayList<MediaModel> media = new ArrayList<>();
    private PickerMediaParameter parameter;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parameter = (PickerMediaParameter) getIntent().getSerializableExtra(PARAMETER);
        // Only AUDIO selects the audio store; PICTURE or any other type value falls back to
        // images.
        Uri uri = parameter.type == PickerMediaParameter.AUDIO
                ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The projection order fixes the column indexes read below: 0 is the file path, 1 the
        // display name. Sorting by DATE_ADDED descending puts the newest file first, and
        // try-with-resources closes the cursor even if reading fails.
        try (Cursor cursor = getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor is treated like an empty one, so the list simply shows no rows.
            while (cursor != null && cursor.moveToNext()) {
                media.add(new MediaModel(cursor.getString(0), cursor.getString(1)));
            }
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, media));
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> confirm());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 lets the list take all space the button leaves, so the
        // button stays on screen however long the list is.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(confirm);
        setContentView(root);
    }

    private void confirm() {
        ArrayList<MediaModel> picked = new ArrayList<>();
        // Positions never ticked are absent and read as false, so scanning every index of media is
        // enough; with rows 0 and 2 of three ticked, picked holds media 0 and media 2.
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < media.size(); i++) {
            if (checked.get(i)) {
                picked.add(media.get(i));
            }
        }
        // The picker stays open when the count is out of range; with min 4, max 99 and three rows
        // ticked, the toast shows the range and nothing is returned.
        if (picked.size() < parameter.min || picked.size() > parameter.max) {
            Toast.makeText(this, "请选择" + parameter.min + "到" + parameter.max + "个文件", Toast.LENGTH_SHORT).show();
            return;
        }
        // Nothing ticked is a cancel, so a result always holds at least one file.
        setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra(RESULT, picked).putExtra(REQUEST_CODE, parameter.requestCode));
        finish();
    }
}
