/*
 * Lists the fixed TurnModel transition choices with icon and title. Both icon and text are tinted
 * purple on the row at baseCheckPosition and white on every other row.
 */
package com.zenreria.zdzq.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.entity.TurnModel;

public class TurnAdapter extends BaseCheckPositionAdapter<TurnModel, BaseViewHolder> {

    public TurnAdapter(){
        // The data is the static list from TurnModel.getTurnModel, so this adapter works on the
        // same ArrayList instance as any other caller of that method.
        super(R.layout.item_turn, TurnModel.getTurnModel());
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TurnModel model) {

        ImageView iv1 = holder.getView(R.id.iv_item1);
        TextView tv1 = holder.getView(R.id.tv_item);

        iv1.setImageResource(model.getIcon());
        tv1.setText(model.getTitle());

        int color;
        // getItemPosition gives this model's index in the data. For example, with
        // baseCheckPosition 0, only the first entry, the right-to-left transition, is purple.
        if (getItemPosition(model) == baseCheckPosition){
            color = Color.parseColor("#7333E3");
        }else {
            color = Color.WHITE;
        }

        iv1.setColorFilter(color);
        tv1.setTextColor(color);

    }
}
