/*
 * Binds the nine views of an allocation order detail row into the holder's fields and clears them
 * on unbind. These include a swipe layout with its delete area and right menu. Each lookup by id
 * checks the view's type before storing it, and unbind throws if the bindings were already
 * cleared.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;
import com.pelvonor.app.widget.swipe.SwipeItemLayout;

public class AllotOrderDetailAdapter$AllotOrderDetailHolder_ViewBinding<T extends AllotOrderDetailAdapter.AllotOrderDetailHolder> implements Unbinder {
  /**
   * Set to null by unbind; that null marks a repeated call.
   */
  protected T target;

  @UiThread
  public AllotOrderDetailAdapter$AllotOrderDetailHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, and the quoted field name
    // goes into the message.
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", RelativeLayout.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", RelativeLayout.class);
    target.serialNumTv = Utils.findRequiredViewAsType(source, R.id.serial_num_tv, "field 'serialNumTv'", TextView.class);
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
    target.smTv = Utils.findRequiredViewAsType(source, R.id.sm_tv, "field 'smTv'", TextView.class);
    target.clientSmTv = Utils.findRequiredViewAsType(source, R.id.client_sm_tv, "field 'clientSmTv'", TextView.class);
    // Typed as SwipeItemLayout, so the row layout must use that widget under this id.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeItemLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.repairTv = Utils.findRequiredViewAsType(source, R.id.repair_tv, "field 'repairTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulled the target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deleteLayout = null;
    target.rightMenu = null;
    target.serialNumTv = null;
    target.pnTv = null;
    target.smTv = null;
    target.clientSmTv = null;
    target.swipeLayout = null;
    target.statusTv = null;
    target.repairTv = null;

    // Dropping the target releases the holder; this binding cannot be reused afterwards.
    this.target = null;
  }
}
