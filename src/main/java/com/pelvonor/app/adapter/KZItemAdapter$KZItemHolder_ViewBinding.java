/*
 * Binds the three text views of a well-segment row holder to views found by id in the row, and
 * clears those references on unbind. The constructor writes straight into the holder's fields, so
 * they must stay non-private. A second unbind throws, because the first one has already set target
 * to null.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class KZItemAdapter$KZItemHolder_ViewBinding<T extends KZItemAdapter.KZItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public KZItemAdapter$KZItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or its view is not a
    // TextView, so the row layout must contain all three ids.
    target.wellSectionTv = Utils.findRequiredViewAsType(source, R.id.well_section_tv, "field 'wellSectionTv'", TextView.class);
    target.spudDateTv = Utils.findRequiredViewAsType(source, R.id.spud_date_tv, "field 'spudDateTv'", TextView.class);
    target.spudStatusTv = Utils.findRequiredViewAsType(source, R.id.spud_status_tv, "field 'spudStatusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wellSectionTv = null;
    target.spudDateTv = null;
    target.spudStatusTv = null;

    this.target = null;
  }
}
