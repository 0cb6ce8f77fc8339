/*
 * Binds each LogModel to a row showing its day, month and content. When the model has an image
 * value, the row also shows a horizontal picture strip. Util.getPaths splits that value into
 * paths, and a PictureAdapter made for that bind displays them.
 */
package com.zenreria.zdzq.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.entity.LogModel;
import com.zenreria.zdzq.util.Util;

import java.util.List;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {

    /**
     * Holds only the adapter made in the latest convert call, since each bind replaces it. It is
     * not tied to any particular row.
     */
    private PictureAdapter adapter1;

    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LogModel model) {

        RecyclerView recyclerView1 = holder.getView(R.id.list1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A new PictureAdapter is built on every bind, so each row's strip gets its own picture
        // list rather than one shared across recycled rows.
        adapter1 = new PictureAdapter();

        if (model.getImg() == null){
            // A null image value hides the strip. Any adapter attached by an earlier bind stays on
            // the view but is out of sight.
            recyclerView1.setVisibility(View.GONE);
        }else {
            recyclerView1.setVisibility(View.VISIBLE);
            List<String> picturePaths = Util.getPaths(model.getImg());
            adapter1.setNewInstance(picturePaths);
            recyclerView1.setAdapter(adapter1);
            adapter1.notifyDataSetChanged();
        }

        holder.setText(R.id.day, model.getDay());
        holder.setText(R.id.month, model.getMonth());
        holder.setText(R.id.content, model.getContent());

    }

}
