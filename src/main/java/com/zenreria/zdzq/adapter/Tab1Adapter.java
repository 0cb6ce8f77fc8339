/*
 * Binds zxmodel entries to rows showing a title, an album name and a Glide-loaded image. The
 * no-argument constructor uses the item_tab1 layout and the int constructor uses item_box. Both
 * layouts must contain tv1, tv2 and iv1 for convert to work.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.entity.zxmodel;

public class Tab1Adapter extends BaseQuickAdapter<zxmodel, BaseViewHolder> {

    private int type = 0;

    public Tab1Adapter() {
        super(R.layout.item_tab1);
    }

    public Tab1Adapter(int type) {
        super(R.layout.item_box);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, zxmodel model) {
        holder.setText(R.id.tv1, model.title);
        holder.setText(R.id.tv2, model.albname);

        Glide.with(getContext()).load(model.img).into((ImageView) holder.getView(R.id.iv1));
    }
}
