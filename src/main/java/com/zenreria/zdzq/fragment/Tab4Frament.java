/*
 * Shows photo folders stored as FolderModel rows, each with a cover and picture count taken from
 * the matching PictureModel rows. The make button and a tap on a folder both record what was
 * chosen and call showVideoAd. fragmentAdClose then requests storage permission and branches on
 * clickedViewId. A click on make opens a one-picture picker, whose result leads to a name dialog
 * that saves a new folder. A folder tap opens LogRecordActivity for that folder. A long press
 * deletes the folder together with its log and picture rows after confirmation.
 */
package com.zenreria.zdzq.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenreria.pickmedialib.PickerMediaContract;
import com.zenreria.pickmedialib.PickerMediaParameter;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.activty.LogRecordActivity;
import com.zenreria.zdzq.ad.AdFragment;
import com.zenreria.zdzq.adapter.PhotoAdapter;
import com.zenreria.zdzq.entity.FolderModel;
import com.zenreria.zdzq.entity.LogModel;
import com.zenreria.zdzq.entity.PictureModel;
import com.zenreria.zdzq.util.MyPermissionsUtils;
import com.zenreria.zdzq.view.EditDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class Tab4Frament extends AdFragment {


    @BindView(R.id.list1)
    RecyclerView rv_folder;

    @BindView(R.id.empty)
    ImageView empty_view;

    //标签集合
    private List<FolderModel> folderModels = new ArrayList<>();

    //标签适配器
    PhotoAdapter adapter1;
    /**
     * Registered in onAttach, before the fragment is started, as the Activity Result API requires.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerMeida;
    /**
     * Path of the first picked picture, held until the name dialog confirms and copies it into the
     * new folder.
     */
    private String img;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pickerMeida = registerForActivityResult(new PickerMediaContract(), resutl -> {
            if (resutl.isPicker()) {
                // Only the first returned item is used, matching the picker's max(1).
                img = resutl.getResultData().get(0).getPath();
                showEditTextDialog();
            }
        });
    }

    @Override
    protected void init() {
        rv_folder.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows loaded here carry only their stored img and size; initView, run on resume, fills in
        // covers and counts from PictureModel.
        folderModels = LitePal.findAll(FolderModel.class);
        showEmpty();
        adapter1 = new PhotoAdapter(folderModels);
        rv_folder.setAdapter(adapter1);
        adapter1.setOnItemLongClickListener((adapter, view, i) -> {
            // Deletion happens only after the user confirms the destructive action in this dialog.
            new QMUIDialog.MessageDialogBuilder(getActivity())
                    .setTitle("提示信息：")
                    .setMessage("删除后，本类别的数据会清空，确定要删除该类别吗？")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            FolderModel item = adapter1.getItem(i);
                            // The folder row is deleted by id, but its logs and pictures are
                            // matched by folderName.
                            LitePal.delete(FolderModel.class, item.getId());
                            LitePal.deleteAll(LogModel.class, "folderName=?", item.getFolderName());
                            LitePal.deleteAll(PictureModel.class, "folderName=?", item.getFolderName());
                            // Removing the item through the adapter updates the list immediately,
                            // without a reload.
                            adapter1.remove(item);
                            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            showEmpty();
                        }
                    })
                    .show();
            // Returning true consumes the long press, so a normal click does not follow it.
            return true;
        });

        adapter1.setOnItemClickListener((adapter, view, i) -> {
            // clickedViewId stays -1 on this path, which fragmentAdClose reads as a folder tap.
            item = adapter1.getItem(i);
            showVideoAd();
        });
    }

    final void showEmpty() {
        // For example, zero rows shows the empty image, and one or more rows hides it.
        if (folderModels.size() > 0) {
            empty_view.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds folderModels from the database. For each folder it uses the first matching picture
     * path as the cover and the match count as size. A folder with no pictures keeps its saved img
     * and size.
     */
    private void initView() {
        folderModels = LitePal.findAll(FolderModel.class);
        for (FolderModel folderModel : folderModels) {
            //获取数据库封面
            List<PictureModel> pictureModels = LitePal.where("folderName=?", folderModel.getFolderName()).find(PictureModel.class);
            if (pictureModels != null) {
                if (pictureModels.size() > 0) {
                    folderModel.setImg(pictureModels.get(0).getPicPath());
                    folderModel.setSize(String.valueOf(pictureModels.size()));
                }
            }
        }
        adapter1.setNewInstance(folderModels);
    }

    /**
     * -1 means no button is pending; any other value is the id of the clicked view.
     */
    private int clickedViewId = -1;
    private int priPos = 0;

    @OnClick({R.id.make})
    public void onClick(View view) {
        clickedViewId = view.getId();
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        rv_folder.post(new Runnable() {
            @Override
            public void run() {
                // Permission is requested on each ad close, and nothing runs unless it is granted.
                MyPermissionsUtils.requestPermissionsTurn(requireActivity(), "存储权限：用于文件选择", new MyPermissionsUtils.HavePermissionListener() {
                    @Override
                    public void havePermission() {
                        // A pending button click is handled before a pending folder tap.
                        if (clickedViewId != -1) {
                            if (clickedViewId == R.id.make) {
                                pickerMeida.launch(new PickerMediaParameter().picture().min(0).max(1));
                            }
                        } else {
                            if (item != null) {
                                intent = new Intent(getContext(), LogRecordActivity.class);
                                intent.putExtra("title", item.getFolderName());
                                startActivity(intent);
                            }
                        }
                        // Both markers are reset after handling, so the next ad close acts only on
                        // a new click.
                        clickedViewId = -1;
                        item = null;
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
        });
    }

    private String name;
    private String passWord;

    /**
     * The dialog returns two strings: title1 becomes folderName, which links logs and pictures,
     * and title2 becomes folderName1. The cover comes from img and the count starts at "0".
     */
    private void showEditTextDialog() {
        EditDialog.showPrivacy(mActivity, new EditDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String title1, String title2) {
                FolderModel folderModel = new FolderModel();
                folderModel.setFolderName(title1);
                folderModel.setFolderName1(title2);
                folderModel.setImg(img);
                folderModel.setSize("0");
                // The row is saved before it is added to the adapter, so the database and the list
                // stay in step.
                folderModel.save();
                adapter1.addData(folderModel);
                showEmpty();
            }

            @Override
            public void onNegtiveClick() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so counts and covers reflect pictures added while the fragment
        // was away.
        initView();
    }

    private Intent intent;
    /**
     * Folder chosen by the last tap; it is read and cleared in fragmentAdClose.
     */
    private FolderModel item;

}
