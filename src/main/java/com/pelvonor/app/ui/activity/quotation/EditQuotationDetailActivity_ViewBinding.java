/*
 * Connects an EditQuotationDetailActivity to its layout. The constructor looks up each required
 * view under source and stores it in the matching field of target. Six of those views get click
 * listeners that all forward to target.onViewClicked. The clickable views are also kept here, so
 * unbind can later remove their listeners. unbind clears the target's fields and those listeners,
 * and it may run only once per instance.
 */
package com.pelvonor.app.ui.activity.quotation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class EditQuotationDetailActivity_ViewBinding<T extends EditQuotationDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; a null value here means the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * The clickable views are held apart from the target's fields so that unbind can still detach
   * their listeners after those fields have been nulled.
   */
  private View backIvView;

  private View deleteIvView;

  private View pnLayoutView;

  private View seriesLayoutView;

  private View saveTvView;

  private View taxComposeLayoutView;

  /**
   * Lookups run in a fixed order, and each required lookup fails with the quoted description if
   * the layout lacks that id. A layout without any one of these views cannot be bound.
   */
  @UiThread
  public EditQuotationDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Butter Knife's debouncing listener collapses rapid repeat taps, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onViewClicked'");
    target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    deleteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast to their type and get no listener.
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pn_layout, "field 'pnLayout' and method 'onViewClicked'");
    target.pnLayout = Utils.castView(view, R.id.pn_layout, "field 'pnLayout'", LinearLayout.class);
    pnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smTv = Utils.findRequiredViewAsType(source, R.id.sm_tv, "field 'smTv'", TextView.class);
    target.clientSmEt = Utils.findRequiredViewAsType(source, R.id.client_sm_et, "field 'clientSmEt'", EditText.class);
    target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series_tv, "field 'seriesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.series_layout, "field 'seriesLayout' and method 'onViewClicked'");
    target.seriesLayout = Utils.castView(view, R.id.series_layout, "field 'seriesLayout'", LinearLayout.class);
    seriesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taxPriceTv = Utils.findRequiredViewAsType(source, R.id.tax_price_tv, "field 'taxPriceTv'", TextView.class);
    target.countEt = Utils.findRequiredViewAsType(source, R.id.count_et, "field 'countEt'", EditText.class);
    target.unitPriceEt = Utils.findRequiredViewAsType(source, R.id.unit_price_et, "field 'unitPriceEt'", EditText.class);
    target.taxComposeTv = Utils.findRequiredViewAsType(source, R.id.tax_compose_tv, "field 'taxComposeTv'", TextView.class);
    target.noTaxAmountTv = Utils.findRequiredViewAsType(source, R.id.no_tax_amount_tv, "field 'noTaxAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taxAmountTv = Utils.findRequiredViewAsType(source, R.id.tax_amount_tv, "field 'taxAmountTv'", TextView.class);
    target.taxPriceAmountTv = Utils.findRequiredViewAsType(source, R.id.tax_price_amount_tv, "field 'taxPriceAmountTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    // tax_compose_layout is bound only for its click handler, so the target gets no field for it
    // and it is tracked solely through taxComposeLayoutView.
    view = Utils.findRequiredView(source, R.id.tax_compose_layout, "method 'onViewClicked'");
    taxComposeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of dereferencing the null view references that
    // the first call left behind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.deleteIv = null;
    target.pnTv = null;
    target.pnLayout = null;
    target.smTv = null;
    target.clientSmEt = null;
    target.seriesTv = null;
    target.seriesLayout = null;
    target.taxPriceTv = null;
    target.countEt = null;
    target.unitPriceEt = null;
    target.taxComposeTv = null;
    target.noTaxAmountTv = null;
    target.saveTv = null;
    target.taxAmountTv = null;
    target.taxPriceAmountTv = null;
    target.titleTv = null;
    target.productNameTv = null;

    // Every listener captures target, so each is removed before its view reference is dropped;
    // otherwise a view that outlives the activity would keep it reachable.
    backIvView.setOnClickListener(null);
    backIvView = null;
    deleteIvView.setOnClickListener(null);
    deleteIvView = null;
    pnLayoutView.setOnClickListener(null);
    pnLayoutView = null;
    seriesLayoutView.setOnClickListener(null);
    seriesLayoutView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
    taxComposeLayoutView.setOnClickListener(null);
    taxComposeLayoutView = null;

    // Clearing target last arms the check at the top of unbind against a repeated call.
    this.target = null;
  }
}
