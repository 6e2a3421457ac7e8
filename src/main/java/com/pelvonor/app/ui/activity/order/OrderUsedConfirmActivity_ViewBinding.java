/*
 * Binds the views of an OrderUsedConfirmActivity layout to the activity's fields, sends clicks on
 * seven of them to its onViewClicked method, and undoes all of this on unbind. The constructor
 * finds each required view under the source root, casts it to the field's declared type and stores
 * it on the target. Views that also take clicks are kept in private fields so their listeners can
 * be removed later. unbind works once after construction: it nulls every target field, detaches
 * each listener and clears target, so a second call throws.
 */
package com.pelvonor.app.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class OrderUsedConfirmActivity_ViewBinding<T extends OrderUsedConfirmActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which also marks the binding
   * as cleared.
   */
  protected T target;

  /**
   * Each of these View fields keeps one clickable view so unbind can still reach it after the
   * target's fields have been nulled.
   */
  private View view2131230776;

  private View view2131230872;

  private View view2131231182;

  private View view2131231054;

  private View view2131231053;

  private View view2131230783;

  private View view2131230830;

  @UiThread
  public OrderUsedConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView and then castView instead of findRequiredViewAsType, which keeps the
    // untyped View for the listener and the private field while the target field gets the cast
    // view.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131230776 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been released, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views that only display text are bound without a listener and so need no private field.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_layout, "field 'dateLayout' and method 'onViewClicked'");
    target.dateLayout = Utils.castView(view, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.salesMethodTv = Utils.findRequiredViewAsType(source, R.id.sales_method_tv, "field 'salesMethodTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sales_method_layout, "field 'salesMethodLayout' and method 'onViewClicked'");
    target.salesMethodLayout = Utils.castView(view, R.id.sales_method_layout, "field 'salesMethodLayout'", LinearLayout.class);
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text view and its layout each get their own listener, so onViewClicked can receive
    // either id for the oil field.
    view = Utils.findRequiredView(source, R.id.oil_field_tv, "field 'oilFieldTv' and method 'onViewClicked'");
    target.oilFieldTv = Utils.castView(view, R.id.oil_field_tv, "field 'oilFieldTv'", TextView.class);
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_field_layout, "field 'oilFieldLayout' and method 'onViewClicked'");
    target.oilFieldLayout = Utils.castView(view, R.id.oil_field_layout, "field 'oilFieldLayout'", LinearLayout.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditTexts take no listener; the activity reads their contents through these fields.
    target.oilBlockEt = Utils.findRequiredViewAsType(source, R.id.oil_block_et, "field 'oilBlockEt'", EditText.class);
    target.operationAreaEt = Utils.findRequiredViewAsType(source, R.id.operation_area_et, "field 'operationAreaEt'", EditText.class);
    target.boreholeNameEt = Utils.findRequiredViewAsType(source, R.id.borehole_name_et, "field 'boreholeNameEt'", EditText.class);
    target.drillingCrewEt = Utils.findRequiredViewAsType(source, R.id.drilling_crew_et, "field 'drillingCrewEt'", EditText.class);
    target.bitAttrTv = Utils.findRequiredViewAsType(source, R.id.bit_attr_tv, "field 'bitAttrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bit_attr_layout, "field 'bitAttrLayout' and method 'onViewClicked'");
    target.bitAttrLayout = Utils.castView(view, R.id.bit_attr_layout, "field 'bitAttrLayout'", LinearLayout.class);
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_RecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    // The commit view is the last clickable one and is also kept as a typed field on the target.
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    view2131230830 = view;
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
    // Guards a second unbind: the stored views would already be null, and this gives a clear error
    // instead of a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding its views once it is torn down.
    target.backIv = null;
    target.dateTv = null;
    target.dateLayout = null;
    target.salesMethodTv = null;
    target.salesMethodLayout = null;
    target.oilFieldTv = null;
    target.oilFieldLayout = null;
    target.oilBlockEt = null;
    target.operationAreaEt = null;
    target.boreholeNameEt = null;
    target.drillingCrewEt = null;
    target.bitAttrTv = null;
    target.bitAttrLayout = null;
    target.remarkEt = null;
    target.itemRecyclerView = null;
    target.countTv = null;
    target.commitTv = null;

    // Each anonymous listener captures target, so the listeners are detached to stop the views
    // from keeping the activity reachable.
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;

    // Cleared last; the check at the start of unbind depends on this to detect a binding that has
    // already been released.
    this.target = null;
  }
}
