/*
 * Lists the album records stored in the LitePal table for DzxcModel in a two-column grid, and
 * turns taps into actions that wait until after a video ad. Tapping a grid item stores it in model
 * and sets type to 1. The qib1 button first requests storage permission, then sets type to 0. Each
 * path then calls showVideoAd. fragmentAdClose reads type and either opens the picture picker or
 * plays the chosen video, then resets type. Picked picture paths are passed to MakeAlbumActivity,
 * and the grid is reloaded from the database on every resume.
 */
package com.zenreria.zdzq.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenreria.pickmedialib.PickerMediaContract;
import com.zenreria.pickmedialib.PickerMediaParameter;
import com.zenreria.pickmedialib.PickerMediaResutl;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.activty.MakeAlbumActivity;
import com.zenreria.zdzq.activty.SimplePlayer;
import com.zenreria.zdzq.ad.AdFragment;
import com.zenreria.zdzq.adapter.DzxcAdapter;
import com.zenreria.zdzq.entity.DzxcModel;
import com.zenreria.zdzq.util.MyPermissionsUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class Tab2Frament extends AdFragment {
    @BindView(R.id.title)
    ImageView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Registered in init and launched only from fragmentAdClose when type is 0.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerMeida;
    /**
     * Pending action to run in fragmentAdClose: -1 means none, 0 means open the picker, 1 means
     * play the video of model.
     */
    private int type = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void init() {
        pickerMeida = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResutl>() {
            @Override
            public void onActivityResult(PickerMediaResutl resutl) {
                // Only a result that reports a selection starts MakeAlbumActivity; any other
                // result does nothing.
                if (resutl.isPicker()) {
                    //选择器
                    Intent intent = new Intent();
                    intent.setClass(mActivity, MakeAlbumActivity.class);
                    ArrayList<String> list = new ArrayList<>();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        resutl.getResultData().forEach(it -> {
                            list.add(it.getPath());
                        });
                    }
                    // The path list goes out as a serializable ArrayList under the key "models".
                    intent.putExtra("models", list);
                    startActivity(intent);
                }
            }
        });
        rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rv.setAdapter(madapter);
        madapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                type = 1;
                // The tapped row is kept in a field because playback happens later, in
                // fragmentAdClose, which reads model.path.
                model = madapter.getItem(position);
                showVideoAd();
            }
        });
        getdata();
        madapter.setEmptyView(R.layout.empty);
    }

    /**
     * As a field initializer this adapter exists before init runs, so init can attach it to rv and
     * register the click listener on it.
     */
    DzxcAdapter madapter = new DzxcAdapter();
    DzxcModel model = null;

    private void getdata() {
        // Loads every stored row unfiltered; setNewInstance then replaces whatever the grid showed
        // before.
        List<DzxcModel> dzxcModels = LitePal.findAll(DzxcModel.class);
        madapter.setNewInstance(dzxcModels);
    }


    @Override
    protected void fragmentAdClose() {
        // Posting to qib1 queues the dispatch on the main thread instead of running it inside the
        // ad-close callback.
        qib1.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 0:
                        // The picker must return between 4 and 99 pictures before its result
                        // reaches the callback registered in init.
                        pickerMeida.launch(new PickerMediaParameter().min(4).max(99).picture().requestCode(0));
                        break;
                    case 1:
                        SimplePlayer.playVideo(mActivity, "电子相册", model.path);
                        break;
                }
                // Cleared after each dispatch, so a later ad close with no new tap runs nothing.
                type = -1;
            }
        });
    }

    @OnClick(R.id.qib1)
    public void onClick() {
        // type is set only inside the granted callback, so a refused permission leaves type at -1
        // and no ad is shown.
        MyPermissionsUtils.requestPermissionsTurn(mActivity, "存储权限，用于文件选择", () -> {
            type = 0;
            showVideoAd();
        },Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries on every resume, so the grid shows rows saved while the fragment was in the
        // background.
        getdata();
    }

}
