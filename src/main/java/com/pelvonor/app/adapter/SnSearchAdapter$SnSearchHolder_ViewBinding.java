/*
 * Wires the three views of an SnSearchAdapter row holder by id, casting snNameTv to
 * SearchTextView, checkIv to ImageView and codeTv to TextView, and nulls them on unbind. Because
 * unbind also clears target, a second call throws instead of running twice.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;
import com.pelvonor.app.widget.SearchTextView;

public class SnSearchAdapter$SnSearchHolder_ViewBinding<T extends SnSearchAdapter.SnSearchHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SnSearchAdapter$SnSearchHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.snNameTv = Utils.findRequiredViewAsType(source, R.id.sn_name_tv, "field 'snNameTv'", SearchTextView.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'checkIv'", ImageView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.snNameTv = null;
    target.checkIv = null;
    target.codeTv = null;

    this.target = null;
  }
}
