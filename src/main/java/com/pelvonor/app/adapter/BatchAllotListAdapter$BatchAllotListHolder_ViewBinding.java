/*
 * Looks up each view of a batch allotment row in the given row view and stores it in the matching
 * field of the holder, then clears those fields again on unbind. The constructor fills twelve
 * holder fields through Utils.findRequiredViewAsType, which throws if an id is missing or the view
 * has another type. unbind nulls the same twelve fields and drops the stored target, so a second
 * unbind call throws.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class BatchAllotListAdapter$BatchAllotListHolder_ViewBinding<T extends BatchAllotListAdapter.BatchAllotListHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public BatchAllotListAdapter$BatchAllotListHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent from the row
    // view or the view is of another type, so a layout mismatch shows up when the holder is
    // created.
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
    target.clientModelTv = Utils.findRequiredViewAsType(source, R.id.client_model_tv, "field 'clientModelTv'", TextView.class);
    target.unfoldTv = Utils.findRequiredViewAsType(source, R.id.unfold_tv, "field 'unfoldTv'", TextView.class);
    target.foldTv = Utils.findRequiredViewAsType(source, R.id.fold_tv, "field 'foldTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.foldIv = Utils.findRequiredViewAsType(source, R.id.fold_iv, "field 'foldIv'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectIv = null;
    target.titleTv = null;
    target.snTv = null;
    target.pnTv = null;
    target.clientModelTv = null;
    target.unfoldTv = null;
    target.foldTv = null;
    target.contentLayout = null;
    target.statusTv = null;
    target.nameTv = null;
    target.foldIv = null;
    target.rightLayout = null;

    this.target = null;
  }
}
