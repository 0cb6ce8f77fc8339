/*
 * Binds the views of Tab2Frament the way ButterKnife does. The constructor looks up each id in the
 * inflated source view and stores it in the matching target field. It wires qib1's click to
 * target.onClick through a debouncing listener. unbind clears those fields and the listener, and
 * may run only once.
 */
package com.zenreria.zdzq.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenreria.zdzq.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class Tab2Frament_ViewBinding implements Unbinder {
  private Tab2Frament target;

  private View qib1View;

  public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing or the view has a different type; the
    // string is the description used in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qib1, "field 'qib1' and method 'onClick'");
    target.qib1 = Utils.castView(view, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
    // The view is kept here so unbind can detach the listener after target.qib1 is nulled.
    qib1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Tab2Frament target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv = null;
    target.qib1 = null;
    target.rv = null;

    // Detaching the listener stops a late click from calling into the released fragment.
    qib1View.setOnClickListener(null);
    qib1View = null;
  }
}
