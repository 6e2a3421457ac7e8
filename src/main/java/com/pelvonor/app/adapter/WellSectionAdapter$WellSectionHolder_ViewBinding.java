/*
 * Finds the status text, selection icon and clickable container of one filter row in the source
 * view and assigns them to the holder, failing at once if any id is absent. unbind nulls the three
 * fields and the target reference.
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

public class WellSectionAdapter$WellSectionHolder_ViewBinding<T extends WellSectionAdapter.WellSectionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WellSectionAdapter$WellSectionHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Makes a repeated unbind an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusTv = null;
    target.selectIv = null;
    target.contentLayout = null;

    this.target = null;
  }
}
