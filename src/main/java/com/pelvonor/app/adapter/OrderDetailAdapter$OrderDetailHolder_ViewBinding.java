/*
 * Connects an OrderDetailAdapter.OrderDetailHolder to its item views. The constructor looks up
 * twelve views by id inside the row's root view and writes each one into the matching holder
 * field. unbind clears those same fields and the stored holder. Construction must come first, and
 * unbind can run only once per instance, because a second call finds no holder and throws.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;
import com.pelvonor.app.widget.swipe.SwipeItemLayout;

public class OrderDetailAdapter$OrderDetailHolder_ViewBinding<T extends OrderDetailAdapter.OrderDetailHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public OrderDetailAdapter$OrderDetailHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source or the view has a different type,
    // ButterKnife throws, and the quoted field description names the field in that error.
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", RelativeLayout.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", RelativeLayout.class);
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.clientSmTv = Utils.findRequiredViewAsType(source, R.id.client_sm_tv, "field 'clientSmTv'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeItemLayout.class);
    target.btn1Tv = Utils.findRequiredViewAsType(source, R.id.btn_1_tv, "field 'btn1Tv'", TextView.class);
    target.btn2Tv = Utils.findRequiredViewAsType(source, R.id.btn_2_tv, "field 'btn2Tv'", TextView.class);
    target.btn3Tv = Utils.findRequiredViewAsType(source, R.id.btn_3_tv, "field 'btn3Tv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, because it is the only place where the holder's
   * view fields and the target reference are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deleteLayout = null;
    target.rightMenu = null;
    target.snTv = null;
    target.statusTv = null;
    target.pnTv = null;
    target.totalPriceTv = null;
    target.clientSmTv = null;
    target.swipeLayout = null;
    target.btn1Tv = null;
    target.btn2Tv = null;
    target.btn3Tv = null;
    target.bottomLayout = null;

    this.target = null;
  }
}
