/*
 * Screen for writing or editing one text log entry with attached pictures, stored as a LogModel
 * row through LitePal. Callers pass type, title and model extras, as showDetail does. Type 0
 * creates a new entry in the folder named by title, and type 1 preloads the given model's text and
 * pictures. Picked images are appended to paths and encoded by Util.getPath into the single path
 * string stored in the img column. Saving happens only from the top bar button and closes the
 * screen; text that is empty or only whitespace shows an error instead.
 */
package com.zenreria.zdzq.activty;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenreria.pickmedialib.MediaModel;
import com.zenreria.pickmedialib.PickerMediaContract;
import com.zenreria.pickmedialib.PickerMediaParameter;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.adapter.PictureAdapter;
import com.zenreria.zdzq.entity.LogModel;
import com.zenreria.zdzq.util.MyPermissionsUtils;
import com.zenreria.zdzq.util.Util;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class LogActivity extends AdActivity {
    @BindView(R.id.topbar) QMUITopBarLayout topbar;
    @BindView(R.id.content) EditText et_content;
    @BindView(R.id.list1) RecyclerView list1;
    @BindView(R.id.time) TextView time;
    @BindView(R.id.add) TextView add;
    /**
     * The id comes from the pickmedialib R class, and LogActivity_ViewBinding looks up the same
     * id.
     */
    @BindView(com.quexin.pickmedialib.R.id.bannerView) FrameLayout bannerView;
    private PictureAdapter adapter1;
    /**
     * Registered in init and launched from the add button only after the permission helper reports
     * the permission granted.
     */
    ActivityResultLauncher<PickerMediaParameter> pickerMedia;
    private LogModel model1;
    /**
     * path is the encoded picture list written to img, and title becomes folderName in both the
     * insert and the update.
     */
    private String path, content, title;
    /**
     * Row id of the entry being edited; it is set only when mType is 1.
     */
    private long id;

    /**
     * 0 means save inserts a new row. Any other value, in practice 1, makes save update the row
     * with this id.
     */
    private int mType = 0;
    /**
     * Backs the picture adapter. New picks are appended, so an edited entry keeps the pictures it
     * already had.
     */
    private List<String> paths = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_log;
    }

    /**
     * Edits are later written by id through LitePal.update, not through the model object passed
     * here.
     */
    public static void showDetail(Context context, LogModel model, int type, String title) {
        Intent intent = new Intent(context, LogActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topbar.setTitle("编写");
        title = getIntent().getStringExtra("title");
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        topbar.addRightTextButton("保存", R.id.top_bar_right_text).setOnClickListener(view -> save());
        list1.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        adapter1 = new PictureAdapter();
        list1.setAdapter(adapter1);

        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Previews the whole paths list starting at the tapped picture, with a close
                // button and no download button.
                ImagePreview.getInstance()
                        .setContext(mActivity)
                        .setIndex(position)
                        .setImageList(paths)
                        .setShowCloseButton(true)
                        .setShowDownButton(false)
                        .start();
            }
        });

        mType = getIntent().getIntExtra("type", 0);
        // In edit mode, if the stored img is null, path stays null and paths stays empty, so the
        // entry starts with no pictures.
        if (mType == 1) {
            model1 = (LogModel) getIntent().getSerializableExtra("model");
            id = model1.getId();
            et_content.setText(model1.getContent());
            path = model1.getImg();
            if (path != null) {
                paths = Util.getPaths(model1.getImg());
                adapter1.setNewInstance(paths);
            }
        }
        // Acts only when the picker returned a selection. Cancelling leaves paths and path
        // unchanged.
        pickerMedia = registerForActivityResult(new PickerMediaContract(), resutl -> {
            if (resutl.isPicker()) {
                for (MediaModel model : resutl.getResultData()) {
                    paths.add(model.getPath());
                }
                // Re-encodes the whole list after each pick so save writes every picture,
                // including those loaded in edit mode.
                path = Util.getPath(paths);
                adapter1.setNewInstance(paths);
                adapter1.notifyDataSetChanged();
            }
        });
        add.setOnClickListener(view -> {
            MyPermissionsUtils.requestPermissionsTurn(mActivity, "存储权限：用于文件选择", new MyPermissionsUtils.HavePermissionListener() {
                @Override
                public void havePermission() {
                    // Each launch allows up to nine pictures; later picks add to the earlier ones.
                    pickerMedia.launch(new PickerMediaParameter().picture().max(9));
                }
            }, "android.permission.MANAGE_EXTERNAL_STORAGE");
        });
        // Shows the time the screen opened and is never refreshed. save stamps its own month and
        // day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd - HH:mm:ss");
        String date = simpleDateFormat.format(System.currentTimeMillis());
        time.setText(date);
        // Fills two banner slots; the second container is found by id here instead of being bound.
        showSecondPageAd_TwoBanner(bannerView, findViewById(com.jlfunghtnt.diybapdjop.odmjjafperi.R.id.bannerView2));
    }

    private void save() {
        content = et_content.getText().toString();
        // Whitespace-only text counts as empty, but the untrimmed text is what gets stored.
        if (!content.trim().isEmpty()) {
            // Month and day are saved as separate strings with Chinese suffixes; month 3, day 5
            // gives 03月 and 05日. An update overwrites them with the time of saving.
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM月");
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd日");
            String month = monthFormat.format(System.currentTimeMillis());
            String day = dayFormat.format(System.currentTimeMillis());
            if (mType == 0) {
                LogModel model = new LogModel();
                model.setImg(path);
                model.setMonth(month);
                model.setDay(day);
                model.setFolderName(title);
                model.setContent(content);
                // Inserts a new row; the id of the new entry is not used afterwards.
                model.save();
            } else {
                ContentValues values = new ContentValues();
                values.put("content", content);
                values.put("img", path);
                values.put("month", month);
                values.put("day", day);
                values.put("folderName", title);
                // Updates only these five columns of row id, then the screen closes just as it
                // does after an insert.
                LitePal.update(LogModel.class, values, id);
            }
            finish();
        } else {
            showErrorTip(topbar, "请输入内容！");
        }

    }
}
