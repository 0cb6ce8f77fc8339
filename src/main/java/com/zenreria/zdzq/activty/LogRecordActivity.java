/*
 * Lists the log entries of one folder, named by the title extra, and opens LogActivity to add or
 * edit an entry, in both cases only after a video ad closes. A tap only records what to do:
 * pendingAction for add, clickItem for edit. It then calls showVideoAd, and adCloseCallBack opens
 * the matching screen and resets both fields. A long press asks for confirmation, deletes the row
 * and reloads the folder. The list is queried again from LitePal in every onResume, so changes
 * saved in LogActivity appear on return.
 */
package com.zenreria.zdzq.activty;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.adapter.LogAdapter;
import com.zenreria.zdzq.entity.LogModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.R;

import java.util.List;

import org.litepal.LitePal;

public class LogRecordActivity extends AdActivity {
    @BindView(com.zenreria.zdzq.R.id.list1) RecyclerView list1;
    @BindView(com.zenreria.zdzq.R.id.iv_empty) ImageView iv_empty;
    @BindView(com.zenreria.zdzq.R.id.topbar) QMUITopBarLayout topbar;
    /**
     * Resolved through the pickmedialib R imported as R, while the other ids name the app's R in
     * full.
     */
    @BindView(R.id.bannerView) FrameLayout bannerView;
    private String title;
    private LogAdapter adapter1;
    /**
     * Each assignment is a fresh query result and the list is never edited in place; showEmpty
     * reads it.
     */
    public List<LogModel> mModels;
    private LogModel clickItem;

    @Override
    protected int getContentViewId() {
        return com.zenreria.zdzq.R.layout.activity_log_record;
    }

    /**
     * -1 means no add is pending; 1 means a new entry opens after the ad closes.
     */
    private int pendingAction = -1;

    @Override
    protected void init() {
        title = getIntent().getStringExtra("title");
        topbar.setTitle(title);
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        // Entries whose folderName equals this screen's title, loaded before the adapter exists;
        // an empty result shows the empty image.
        mModels = LitePal.where("folderName=?", title).find(LogModel.class);
        showEmpty();
        topbar.addRightTextButton("添加", com.zenreria.zdzq.R.id.top_bar_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = 1;
                showVideoAd();
            }
        });
        list1.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter1 = new LogAdapter();
        adapter1.addData(mModels);
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, i) -> {
            clickItem = adapter1.getItem(i);
            // pendingAction is left at -1 here, so adCloseCallBack takes the edit branch for this
            // item.
            showVideoAd();
        });
        adapter1.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                new QMUIDialog.MessageDialogBuilder(mActivity)
                        .setTitle("提示信息：")
                        .setMessage("确定要删除这条记录吗？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int i) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int i) {
                                // position is the one pressed when the dialog opened. The adapter
                                // item at that position is deleted.
                                LitePal.delete(LogModel.class, adapter1.getItem(position).getId());
                                // Queries again instead of removing the item from the adapter, so
                                // the list and the empty state follow the database.
                                mModels = LitePal.where("folderName=?", title).find(LogModel.class);
                                adapter1.setNewInstance(mModels);
                                showEmpty();
                                Toast.makeText(mActivity, "删除成功", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        }).show();
                // Returning true consumes the long press so it is not also handled as a click.
                return true;
            }
        });
        showSecondPageAd_TwoBanner(bannerView, findViewById(com.jlfunghtnt.diybapdjop.odmjjafperi.R.id.bannerView2));
    }

    /**
     * Shows the empty image exactly when the folder has no entries.
     */
    private void showEmpty() {
        if (mModels.size() > 0) {
            iv_empty.setVisibility(View.GONE);
        } else {
            iv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return so entries added, edited or deleted in LogActivity show up.
        mModels = LitePal.where("folderName=?", title).find(LogModel.class);
        adapter1.setNewInstance(mModels);
        adapter1.notifyDataSetChanged();
        showEmpty();
    }

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        // Posted to the list's queue so navigation runs after the current ad-close callback has
        // returned.
        list1.post(new Runnable() {
            @Override
            public void run() {
                // Add takes priority. If pendingAction is 1, a blank editor opens even when
                // clickItem is set.
                if (pendingAction == 1) {
                    Intent intent = new Intent(mActivity, LogActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("title", title);
                    startActivity(intent);
                } else {
                    if (clickItem != null) {
                        // Type 1 opens the editor in edit mode on the tapped entry.
                        LogActivity.showDetail(mContext, clickItem, 1, title);
                    }
                }
                // Both are reset after every ad close, so a later ad does not repeat the last
                // navigation.
                clickItem = null;
                pendingAction = -1;
            }
        });
    }
}
