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

/**
 * ButterKnife.bind in KZFilterStateHolder runs this constructor. Each lookup throws if the id is
 * missing from the row layout or the view has another type.
 */
public class KZFilterStateAdapter$KZFilterStateHolder_ViewBinding<T extends KZFilterStateAdapter.KZFilterStateHolder> implements Unbinder {
  protected T target;

  @UiThread
  public KZFilterStateAdapter$KZFilterStateHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
  }

  /**
   * Clears the three views so the holder drops them. A second call throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusTv = null;
    target.selectIv = null;
    target.contentLayout = null;

    this.target = null;
  }
}
