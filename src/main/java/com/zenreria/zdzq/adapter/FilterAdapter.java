/*
 * Shows filter choices as rows of icon and title. A second image is visible only on the row whose
 * position equals baseCheckPosition, which the base class holds.
 */
package com.zenreria.zdzq.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.entity.FilterModel;

import java.util.List;

public class FilterAdapter extends BaseCheckPositionAdapter<FilterModel, BaseViewHolder> {

    public FilterAdapter(List<FilterModel> data){
        super(R.layout.item_filter, data);
        // Starting at 0 marks the first row as selected before the user makes any choice.
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FilterModel model) {
        holder.setImageResource(R.id.iv_item1, model.getIcon());
        holder.setText(R.id.tv_item, model.getTitle());
        // The selection test runs again on every bind, so each row shows the selection as it stood
        // when that row was last bound.
        holder.setVisible(R.id.iv_item2, baseCheckPosition == getItemPosition(model));
    }
}
