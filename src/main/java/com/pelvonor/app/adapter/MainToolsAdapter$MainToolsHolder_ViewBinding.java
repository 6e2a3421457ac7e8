/*
 * Binds a tool entry holder's icon, label and clickable layout to views found by id in the row,
 * and nulls them again on unbind. Each lookup throws if its id is missing or the view has the
 * wrong type. A second unbind throws because target has already been cleared.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class MainToolsAdapter$MainToolsHolder_ViewBinding<T extends MainToolsAdapter.MainToolsHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainToolsAdapter$MainToolsHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mainToolsIv = Utils.findRequiredViewAsType(source, R.id.main_tools_iv, "field 'mainToolsIv'", ImageView.class);
    target.mainToolsTv = Utils.findRequiredViewAsType(source, R.id.main_tools_tv, "field 'mainToolsTv'", TextView.class);
    // mainToolsLayout must be a LinearLayout; the adapter attaches its click handler to this view.
    target.mainToolsLayout = Utils.findRequiredViewAsType(source, R.id.main_tools_layout, "field 'mainToolsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainToolsIv = null;
    target.mainToolsTv = null;
    target.mainToolsLayout = null;

    this.target = null;
  }
}
