/*
 * Binds each DzxcModel to an item_dzxc row by loading its four image references into four image
 * views through Glide. A failed load shows the launcher icon instead.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.entity.DzxcModel;

public class DzxcAdapter extends BaseQuickAdapter<DzxcModel, BaseViewHolder> {

    public DzxcAdapter() {
        super(R.layout.item_dzxc);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DzxcModel model) {
        // Each slot is loaded on its own, so one broken image shows the launcher icon without
        // affecting the other three views.
        Glide.with(getContext()).load(model.image1).error(R.mipmap.ic_launcher).into((ImageView) holder.getView(R.id.iv1));
        Glide.with(getContext()).load(model.image2).error(R.mipmap.ic_launcher).into((ImageView) holder.getView(R.id.iv2));
        Glide.with(getContext()).load(model.image3).error(R.mipmap.ic_launcher).into((ImageView) holder.getView(R.id.iv3));
        Glide.with(getContext()).load(model.image4).error(R.mipmap.ic_launcher).into((ImageView) holder.getView(R.id.iv4));
    }
}
