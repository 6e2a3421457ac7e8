/*
 * Fills the list holder's six view fields from the row view by id, and clears them on unbind so
 * the holder drops its view references. A missing id, or a view that is not of the stated class,
 * makes the lookup throw, with the quoted field name in the message.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class OrderQueryListAdapter$OrderQueryListHolder_ViewBinding<T extends OrderQueryListAdapter.OrderQueryListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderQueryListAdapter$OrderQueryListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series_tv, "field 'seriesTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.smTv = Utils.findRequiredViewAsType(source, R.id.sm_tv, "field 'smTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seriesTv = null;
    target.statusTv = null;
    target.pnTv = null;
    target.snTv = null;
    target.smTv = null;
    target.contentLayout = null;

    // Clearing target last is what lets the check above catch a repeated unbind.
    this.target = null;
  }
}
