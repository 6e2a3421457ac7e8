/*
 * Looks up the five views of one query-result row in the source view and stores them in the
 * holder's fields, then clears them on unbind. Each lookup uses ButterKnife's required-view
 * helper, so an absent id fails at bind time instead of leaving a null field.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class TeethMatchedQueryItemAdapter$TeethMatchedQueryItemHolder_ViewBinding<T extends TeethMatchedQueryItemAdapter.TeethMatchedQueryItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeethMatchedQueryItemAdapter$TeethMatchedQueryItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.content1Tv = Utils.findRequiredViewAsType(source, R.id.content_1_tv, "field 'content1Tv'", TextView.class);
    target.content2Tv = Utils.findRequiredViewAsType(source, R.id.content_2_tv, "field 'content2Tv'", TextView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.bottom_line_view, "field 'bottomLineView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.snTv = null;
    target.countTv = null;
    target.content1Tv = null;
    target.content2Tv = null;
    target.bottomLineView = null;

    // Dropping the reference releases the holder and marks this binding as spent.
    this.target = null;
  }
}
