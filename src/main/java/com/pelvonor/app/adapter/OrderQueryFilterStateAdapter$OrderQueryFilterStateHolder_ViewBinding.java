/*
 * Looks up the filter holder's three views by id in the item view and writes them into its fields,
 * then nulls them again on unbind so the holder drops its view references. findRequiredViewAsType
 * throws if an id is missing or the view is of another class, and the quoted field name is used in
 * that error.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class OrderQueryFilterStateAdapter$OrderQueryFilterStateHolder_ViewBinding<T extends OrderQueryFilterStateAdapter.OrderQueryFilterStateHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderQueryFilterStateAdapter$OrderQueryFilterStateHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is null only after an earlier unbind, so each binding can be cleared once and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusTv = null;
    target.selectIv = null;
    target.contentLayout = null;

    this.target = null;
  }
}
