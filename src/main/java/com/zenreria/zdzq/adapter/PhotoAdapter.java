/*
 * Binds FolderModel entries, passed in through the constructor, to item_photo rows. Each row gets
 * a Glide-loaded image or a placeholder, plus two text lines from the folder's two name getters.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.entity.FolderModel;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<FolderModel, BaseViewHolder> {

    public PhotoAdapter(List<FolderModel> data){
        super(R.layout.item_photo, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FolderModel model) {
        // Folders without an image get the ic_empty1 placeholder; clearing a recycled row's
        // pending load first keeps it from replacing the placeholder later.
        if (model.getImg() != null){
            // A non-null image value goes straight to Glide. The two text lines below are set
            // whichever branch runs.
            Glide.with(getContext()).load(model.getImg()).into((ImageView) holder.findView(R.id.img));
        }else {
            Glide.with(getContext()).clear((ImageView) holder.findView(R.id.img));
            holder.setImageResource(R.id.img, R.mipmap.ic_empty1);
        }

        holder.setText(R.id.title1, model.getFolderName());
        holder.setText(R.id.title2, model.getFolderName1());
    }
}
