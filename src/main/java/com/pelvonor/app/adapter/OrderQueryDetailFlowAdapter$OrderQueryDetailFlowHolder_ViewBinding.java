/*
 * Looks up each child view of an order-status timeline row by resource id and stores it in the
 * matching holder field. unbind sets all fifteen fields back to null and then clears target. The
 * constructor must run before unbind, and a second unbind call throws IllegalStateException.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class OrderQueryDetailFlowAdapter$OrderQueryDetailFlowHolder_ViewBinding<T extends OrderQueryDetailFlowAdapter.OrderQueryDetailFlowHolder> implements Unbinder {
  /**
   * The holder being filled; null after unbind, which marks the binder as used.
   */
  protected T target;

  /**
   * source is the row's root view. Each lookup's field description ends up in the library's error
   * message when the id is missing or the view has an unexpected type.
   */
  @UiThread
  public OrderQueryDetailFlowAdapter$OrderQueryDetailFlowHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    // topLineView, bottomLineView and emptyView are declared as plain View, so they are looked up
    // without a type check.
    target.topLineView = Utils.findRequiredView(source, R.id.top_line_view, "field 'topLineView'");
    target.garyPointIv = Utils.findRequiredViewAsType(source, R.id.gary_point_iv, "field 'garyPointIv'", ImageView.class);
    target.yellowPointIv = Utils.findRequiredViewAsType(source, R.id.yellow_point_iv, "field 'yellowPointIv'", ImageView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.bottom_line_view, "field 'bottomLineView'");
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'centerLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.nextIv = Utils.findRequiredViewAsType(source, R.id.next_iv, "field 'nextIv'", ImageView.class);
    target.rightContentLayout = Utils.findRequiredViewAsType(source, R.id.right_content_layout, "field 'rightContentLayout'", LinearLayout.class);
    // The adapter toggles emptyView per position, so this id must exist in the row layout even
    // when the view is usually hidden.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.content2Tv = Utils.findRequiredViewAsType(source, R.id.content2_tv, "field 'content2Tv'", TextView.class);
  }

  /**
   * Releases the holder's references to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated call instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTv = null;
    target.timeTv = null;
    target.leftLayout = null;
    target.topLineView = null;
    target.garyPointIv = null;
    target.yellowPointIv = null;
    target.bottomLineView = null;
    target.centerLayout = null;
    target.titleTv = null;
    target.contentTv = null;
    target.nextIv = null;
    target.rightContentLayout = null;
    target.emptyView = null;
    target.rightLayout = null;
    target.content2Tv = null;

    // Cleared after the fields, so any later call reaches the guard above.
    this.target = null;
  }
}
