/*
 * Binds LogRecordActivity's list, empty-state image, top bar and banner container from a view
 * tree, and nulls them on unbind. With one argument it searches the activity window's decor view,
 * so the content view must be set first. A missing or mistyped id throws. A second unbind call
 * throws IllegalStateException.
 */
package com.zenreria.zdzq.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenreria.zdzq.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LogRecordActivity_ViewBinding implements Unbinder {
  private LogRecordActivity target;

  public LogRecordActivity_ViewBinding(LogRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogRecordActivity_ViewBinding(LogRecordActivity target, View source) {
    this.target = target;

    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // The banner id comes from pickmedialib's R, the others from the app's R, matching the
    // activity's @BindView ids.
    target.bannerView = Utils.findRequiredViewAsType(source, com.quexin.pickmedialib.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LogRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later unbind fails at the check above.
    this.target = null;

    target.list1 = null;
    target.iv_empty = null;
    target.topbar = null;
    target.bannerView = null;
  }
}
