/*
 * Does ButterKnife-style binding for Tab4Frament. The constructor assigns rv_folder and empty_view
 * from the source view and routes clicks on the make view, through a debouncing listener, to
 * target.onClick with that view. unbind nulls both fields and removes the listener, and throws if
 * called twice.
 */
package com.zenreria.zdzq.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenreria.zdzq.R;

public class Tab4Frament_ViewBinding implements Unbinder {
  private Tab4Frament target;

  private View makeView;

  public Tab4Frament_ViewBinding(final Tab4Frament target, View source) {
    this.target = target;

    View view;
    target.rv_folder = Utils.findRequiredViewAsType(source, R.id.list1, "field 'rv_folder'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty_view'", ImageView.class);
    // make has no field in the fragment, so only its click is bound; the clicked view is passed
    // along so onClick can read its id.
    view = Utils.findRequiredView(source, R.id.make, "method 'onClick'");
    // Kept so unbind can remove the listener.
    makeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Tab4Frament target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_folder = null;
    target.empty_view = null;

    makeView.setOnClickListener(null);
    makeView = null;
  }
}
