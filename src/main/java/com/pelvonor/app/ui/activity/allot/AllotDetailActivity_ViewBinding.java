/*
 * Connects AllotDetailActivity's annotated fields and its click method to the inflated views, and
 * later releases them. The constructor looks up each required id in the source view, checks its
 * type and writes it into the activity. The back, edit and delete icons also get a click listener
 * that forwards to onViewClicked, and those three views are kept in fields so unbind can detach
 * the listeners. unbind clears every field the constructor set, detaches the listeners and drops
 * the target, and it may be called only once.
 */
package com.pelvonor.app.ui.activity.allot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class AllotDetailActivity_ViewBinding<T extends AllotDetailActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a second unbind detects that null.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view2131230776;

  private View view2131230900;

  private View view2131230877;

  @UiThread
  public AllotDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description when the id is
    // missing from source, so a layout without back_iv fails at bind time.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, again quoting the description.
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131230776 = view;
    // DebouncingOnClickListener drops a further click that arrives before clicks are re-enabled on
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click lands in the same method, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    // The edit icon is wired the same way, so what onViewClicked does with edit_iv decides its
    // behaviour.
    view = Utils.findRequiredView(source, R.id.edit_iv, "field 'editIv' and method 'onViewClicked'");
    target.editIv = Utils.castView(view, R.id.edit_iv, "field 'editIv'", ImageView.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onViewClicked'");
    target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views only display data. findRequiredViewAsType does the lookup and type check
    // in one call, and these views get no listener and no retained reference.
    target.detailIv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detailIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.serialNumTv = Utils.findRequiredViewAsType(source, R.id.serial_num_tv, "field 'serialNumTv'", TextView.class);
    target.pnValueTv = Utils.findRequiredViewAsType(source, R.id.pn_value_tv, "field 'pnValueTv'", TextView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.smTv = Utils.findRequiredViewAsType(source, R.id.sm_tv, "field 'smTv'", TextView.class);
    target.clientSmTv = Utils.findRequiredViewAsType(source, R.id.client_sm_tv, "field 'clientSmTv'", TextView.class);
    target.outAddressTv = Utils.findRequiredViewAsType(source, R.id.out_address_tv, "field 'outAddressTv'", TextView.class);
    target.inAddressTv = Utils.findRequiredViewAsType(source, R.id.in_address_tv, "field 'inAddressTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.nameValueTv = Utils.findRequiredViewAsType(source, R.id.name_value_tv, "field 'nameValueTv'", TextView.class);
    target.createValueTv = Utils.findRequiredViewAsType(source, R.id.create_value_tv, "field 'createValueTv'", TextView.class);
    target.statusValueTv = Utils.findRequiredViewAsType(source, R.id.status_value_tv, "field 'statusValueTv'", TextView.class);
    target.u9OutSnNameTv = Utils.findRequiredViewAsType(source, R.id.u9_out_sn_name_tv, "field 'u9OutSnNameTv'", TextView.class);
    target.u9OutSnTv = Utils.findRequiredViewAsType(source, R.id.u9_out_sn_tv, "field 'u9OutSnTv'", TextView.class);
    target.u9OutSnLayout = Utils.findRequiredViewAsType(source, R.id.u9_out_sn_layout, "field 'u9OutSnLayout'", RelativeLayout.class);
    target.u9InSnNameTv = Utils.findRequiredViewAsType(source, R.id.u9_in_sn_name_tv, "field 'u9InSnNameTv'", TextView.class);
    target.u9InSnTv = Utils.findRequiredViewAsType(source, R.id.u9_in_sn_tv, "field 'u9InSnTv'", TextView.class);
    target.u9InSnLayout = Utils.findRequiredViewAsType(source, R.id.u9_in_sn_layout, "field 'u9InSnLayout'", RelativeLayout.class);
    target.repairTv = Utils.findRequiredViewAsType(source, R.id.repair_tv, "field 'repairTv'", TextView.class);
    target.repairLayout = Utils.findRequiredViewAsType(source, R.id.repair_layout, "field 'repairLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views it had bound.
    target.backIv = null;
    target.editIv = null;
    target.deleteIv = null;
    target.detailIv = null;
    target.titleTv = null;
    target.contentLayout = null;
    target.statusTv = null;
    target.nameTv = null;
    target.rightLayout = null;
    target.pnTv = null;
    target.createTimeTv = null;
    target.snTv = null;
    target.serialNumTv = null;
    target.pnValueTv = null;
    target.goodsNameTv = null;
    target.smTv = null;
    target.clientSmTv = null;
    target.outAddressTv = null;
    target.inAddressTv = null;
    target.remarkTv = null;
    target.nameValueTv = null;
    target.createValueTv = null;
    target.statusValueTv = null;
    target.u9OutSnNameTv = null;
    target.u9OutSnTv = null;
    target.u9OutSnLayout = null;
    target.u9InSnNameTv = null;
    target.u9InSnTv = null;
    target.u9InSnLayout = null;
    target.repairTv = null;
    target.repairLayout = null;

    // Each listener captures target, so it is detached before its view reference is dropped;
    // otherwise the view would keep the activity reachable.
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;

    // Cleared last, so the null check at the top catches any repeat call.
    this.target = null;
  }
}
