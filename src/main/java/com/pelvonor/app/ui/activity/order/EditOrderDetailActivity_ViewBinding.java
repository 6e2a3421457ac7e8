/*
 * Connects EditOrderDetailActivity's view fields to the views inside the given source by ID and
 * routes clicks on ten of them to the activity's onViewClicked. For each field, the constructor
 * looks up the view, checks its class and stores it in the matching target field. For each
 * clickable view it also keeps the view in a private field and attaches a debounced listener.
 * unbind reverses all of this and may be called only once, after which the activity's view fields
 * are null.
 */
package com.pelvonor.app.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class EditOrderDetailActivity_ViewBinding<T extends EditOrderDetailActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null at the end, which is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * Each of these private fields holds one clickable view so unbind can remove its listener; the
   * constructor assigns them together with the listeners.
   */
  private View view2131230776;

  private View view2131230877;

  private View view2131231287;

  private View view2131231288;

  private View view2131231373;

  private View view2131231300;

  private View view2131230872;

  private View view2131231190;

  private View view2131231249;

  private View view2131231227;

  /**
   * Meant for the UI thread. Every lookup is required: findRequiredView throws if the ID is absent
   * from source, using the quoted description in its message, and castView throws if the view is
   * not of the expected class.
   */
  @UiThread
  public EditOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the looked-up view, which is then cast into the
    // target field, stored in its private field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131230776 = view;
    // The debounced listener ignores a click that comes while an earlier one is still pending, so
    // a quick double tap calls onViewClicked once; the clicked view is passed on so the activity
    // can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete icon is wired exactly like the back icon.
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onViewClicked'");
    target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so they need no
    // private field.
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
    target.smTv = Utils.findRequiredViewAsType(source, R.id.sm_tv, "field 'smTv'", TextView.class);
    target.clientSmEt = Utils.findRequiredViewAsType(source, R.id.client_sm_et, "field 'clientSmEt'", EditText.class);
    target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series_tv, "field 'seriesTv'", TextView.class);
    // The switch icon and its enclosing layout each get their own listener, and both forward to
    // the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.switch_iv, "field 'switchIv' and method 'onViewClicked'");
    target.switchIv = Utils.castView(view, R.id.switch_iv, "field 'switchIv'", ImageView.class);
    view2131231287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_layout, "field 'switchLayout' and method 'onViewClicked'");
    target.switchLayout = Utils.castView(view, R.id.switch_layout, "field 'switchLayout'", RelativeLayout.class);
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The unit price text is display-only; its layout below takes the clicks.
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unit_price_layout, "field 'unitPriceLayout' and method 'onViewClicked'");
    target.unitPriceLayout = Utils.castView(view, R.id.unit_price_layout, "field 'unitPriceLayout'", LinearLayout.class);
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Divider views are stored as plain View, so findRequiredView is used without a class check.
    target.unitPriceLineView = Utils.findRequiredView(source, R.id.unit_price_line_view, "field 'unitPriceLineView'");
    // The meter fee input and its layout get no click listener.
    target.meterFeeEt = Utils.findRequiredViewAsType(source, R.id.meter_fee_et, "field 'meterFeeEt'", EditText.class);
    target.meterFeeLayout = Utils.findRequiredViewAsType(source, R.id.meter_fee_layout, "field 'meterFeeLayout'", LinearLayout.class);
    target.meterFeeLineView = Utils.findRequiredView(source, R.id.meter_fee_line_view, "field 'meterFeeLineView'");
    target.taxCombinationTv = Utils.findRequiredViewAsType(source, R.id.tax_combination_tv, "field 'taxCombinationTv'", TextView.class);
    // The tax combination row is clickable as a whole layout, while its text view above is
    // display-only.
    view = Utils.findRequiredView(source, R.id.tax_combination_layout, "field 'taxCombinationLayout' and method 'onViewClicked'");
    target.taxCombinationLayout = Utils.castView(view, R.id.tax_combination_layout, "field 'taxCombinationLayout'", LinearLayout.class);
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taxCombinationLineView = Utils.findRequiredView(source, R.id.tax_combination_line_view, "field 'taxCombinationLineView'");
    // The no-tax amount, tax amount and price-and-tax rows are display-only, each with a text, a
    // layout and, for the first two, a divider.
    target.noTaxAmountTv = Utils.findRequiredViewAsType(source, R.id.no_tax_amount_tv, "field 'noTaxAmountTv'", TextView.class);
    target.noTaxAmountLayout = Utils.findRequiredViewAsType(source, R.id.no_tax_amount_layout, "field 'noTaxAmountLayout'", LinearLayout.class);
    target.noTaxAmountLineView = Utils.findRequiredView(source, R.id.no_tax_amount_line_view, "field 'noTaxAmountLineView'");
    target.taxAmountTv = Utils.findRequiredViewAsType(source, R.id.tax_amount_tv, "field 'taxAmountTv'", TextView.class);
    target.taxAmountLayout = Utils.findRequiredViewAsType(source, R.id.tax_amount_layout, "field 'taxAmountLayout'", LinearLayout.class);
    target.taxAmountLineView = Utils.findRequiredView(source, R.id.tax_amount_line_view, "field 'taxAmountLineView'");
    target.priceAndTaxTv = Utils.findRequiredViewAsType(source, R.id.price_and_tax_tv, "field 'priceAndTaxTv'", TextView.class);
    target.priceAndTaxLayout = Utils.findRequiredViewAsType(source, R.id.price_and_tax_layout, "field 'priceAndTaxLayout'", LinearLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    // As with unit price and tax combination, the date row handles clicks through its layout
    // rather than its text.
    view = Utils.findRequiredView(source, R.id.date_layout, "field 'dateLayout' and method 'onViewClicked'");
    target.dateLayout = Utils.castView(view, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button uses the same onViewClicked entry point as every other clickable view here,
    // so the activity tells them apart only by view ID.
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    view2131231190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sn and series rows below are also clickable as whole layouts.
    view = Utils.findRequiredView(source, R.id.sn_layout, "field 'snLayout' and method 'onViewClicked'");
    target.snLayout = Utils.castView(view, R.id.sn_layout, "field 'snLayout'", LinearLayout.class);
    view2131231249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hasTaxTv = Utils.findRequiredViewAsType(source, R.id.has_tax_tv, "field 'hasTaxTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.series_layout, "field 'seriesLayout' and method 'onViewClicked'");
    target.seriesLayout = Utils.castView(view, R.id.series_layout, "field 'seriesLayout'", LinearLayout.class);
    view2131231227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in order, so a missing ID here throws after the earlier fields and listeners
    // have already been set.
    target.storageLocationTv = Utils.findRequiredViewAsType(source, R.id.storage_location_tv, "field 'storageLocationTv'", TextView.class);
    target.priceRelationLayout = Utils.findRequiredViewAsType(source, R.id.price_relation_layout, "field 'priceRelationLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Subclasses overriding this must call super, as @CallSuper marks. A second call finds target
    // null and throws, because the last step clears it.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field drops the activity's references to the layout's views, even if the
    // activity object itself stays alive.
    target.backIv = null;
    target.deleteIv = null;
    target.snTv = null;
    target.pnTv = null;
    target.smTv = null;
    target.clientSmEt = null;
    target.seriesTv = null;
    target.switchIv = null;
    target.switchLayout = null;
    target.unitPriceTv = null;
    target.unitPriceLayout = null;
    target.unitPriceLineView = null;
    target.meterFeeEt = null;
    target.meterFeeLayout = null;
    target.meterFeeLineView = null;
    target.taxCombinationTv = null;
    target.taxCombinationLayout = null;
    target.taxCombinationLineView = null;
    target.noTaxAmountTv = null;
    target.noTaxAmountLayout = null;
    target.noTaxAmountLineView = null;
    target.taxAmountTv = null;
    target.taxAmountLayout = null;
    target.taxAmountLineView = null;
    target.priceAndTaxTv = null;
    target.priceAndTaxLayout = null;
    target.dateTv = null;
    target.dateLayout = null;
    target.saveTv = null;
    target.snLayout = null;
    target.hasTaxTv = null;
    target.seriesLayout = null;
    target.storageLocationTv = null;
    target.priceRelationLayout = null;

    // Listeners are removed before the private references are cleared, because each listener holds
    // the final target and would keep the activity reachable from its view.
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131231190.setOnClickListener(null);
    view2131231190 = null;
    view2131231249.setOnClickListener(null);
    view2131231249 = null;
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    // Clearing target last marks the binding as spent, so any later unbind throws the
    // IllegalStateException above.
    this.target = null;
  }
}
