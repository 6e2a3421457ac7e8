/*
 * Looks up the ten views of a TeethMatchedQueryAdapter row by id in the row view and stores each
 * one, cast to its type, in the matching holder field; unbind nulls them all along with target.
 * itemRecyclerView is the nested list that the adapter fills with a row's cutters, headerLayout
 * takes the tap that toggles expansion, and unfoldLayout is the section that the toggle shows or
 * hides.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class TeethMatchedQueryAdapter$TeethMatchedQueryHolder_ViewBinding<T extends TeethMatchedQueryAdapter.TeethMatchedQueryHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeethMatchedQueryAdapter$TeethMatchedQueryHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of the wrong type fails while the holder
    // is built, before any row is bound.
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.modelTv = Utils.findRequiredViewAsType(source, R.id.model_tv, "field 'modelTv'", TextView.class);
    target.unfoldIv = Utils.findRequiredViewAsType(source, R.id.unfold_iv, "field 'unfoldIv'", ImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_RecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.unfoldLayout = Utils.findRequiredViewAsType(source, R.id.unfold_layout, "field 'unfoldLayout'", LinearLayout.class);
    target.tableIv = Utils.findRequiredViewAsType(source, R.id.table_iv, "field 'tableIv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so each binding can be released just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.snTv = null;
    target.statusTv = null;
    target.pnTv = null;
    target.nameTv = null;
    target.modelTv = null;
    target.unfoldIv = null;
    target.headerLayout = null;
    target.itemRecyclerView = null;
    target.unfoldLayout = null;
    target.tableIv = null;

    this.target = null;
  }
}
