/*
 * Looks up each view of an order-log row holder inside the row's root view and stores it in the
 * holder's fields, then clears those fields again on unbind. The constructor does every lookup at
 * once, so the holder is fully populated before any binding code reads it. Unbind must follow
 * construction and may run only once.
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

public class OrderItemDetailAdapter$OrderItemDetailHolder_ViewBinding<T extends OrderItemDetailAdapter.OrderItemDetailHolder> implements Unbinder {
  /**
   * This is the holder being filled. Unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  @UiThread
  public OrderItemDetailAdapter$OrderItemDetailHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception quoting the field description if the id is absent
    // from source. A layout missing one of these ids therefore breaks holder creation instead of
    // leaving a null field.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    // Plain View targets need no cast, so the untyped lookup is used here.
    target.topLineView = Utils.findRequiredView(source, R.id.top_line_view, "field 'topLineView'");
    target.garyPointIv = Utils.findRequiredViewAsType(source, R.id.gary_point_iv, "field 'garyPointIv'", ImageView.class);
    target.yellowPointIv = Utils.findRequiredViewAsType(source, R.id.yellow_point_iv, "field 'yellowPointIv'", ImageView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.bottom_line_view, "field 'bottomLineView'");
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'centerLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.nextIv = Utils.findRequiredViewAsType(source, R.id.next_iv, "field 'nextIv'", ImageView.class);
    target.rightContentLayout = Utils.findRequiredViewAsType(source, R.id.right_content_layout, "field 'rightContentLayout'", LinearLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, and a repeat call is refused rather than ignored.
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
    target.rightLayout = null;
    target.emptyView = null;

    // Dropping the reference last is what makes the state check above reject any later call.
    this.target = null;
  }
}
