/*
 * Renders a list of image path strings as item_picture rows, each loaded into its image view by
 * Glide. LogAdapter builds one of these for each log row.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.R;

public class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

   public PictureAdapter(){
       super(R.layout.item_picture);
   }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String path) {
        // Each path string goes to Glide unchanged.
        Glide.with(getContext()).load(path).into((ImageView) holder.findView(R.id.img));
    }
}
