/*
 * Binds the order detail screen's layout to an OrderDetailActivity instance, using the ButterKnife
 * library. The constructor looks up each required view under a root view, stores it in a field on
 * the activity, and sends clicks on five of those views to the activity's onViewClicked. The five
 * clickable views are also kept here, so that unbind can remove their listeners. unbind reverses
 * the binding and may run only once for each instance; a second call throws.
 */
package com.pelvonor.app.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.pelvonor.app.R;

/**
 * T can be OrderDetailActivity or any subclass of it, so one binding class serves the whole
 * hierarchy; subclasses that extend it must keep calling unbind through super.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * A null value here means the bindings were already cleared, and unbind relies on that to refuse
   * a second call.
   */
  protected T target;

  /**
   * Holds the back_iv view, which has a click listener, so unbind can detach it without reading
   * the activity field that it has just set to null.
   */
  private View view2131230776;

  /**
   * Holds the delete_iv view for the same listener removal in unbind.
   */
  private View view2131230877;

  /**
   * Holds the edit_iv view for listener removal in unbind.
   */
  private View view2131230900;

  /**
   * Holds the unfold_Layout view for listener removal in unbind.
   */
  private View view2131231366;

  /**
   * Holds the batch_layout view for listener removal in unbind.
   */
  private View view2131230778;

  /**
   * Must run on the UI thread, because it attaches listeners to live views. source is the root
   * searched for every id. If any id is missing or has an unexpected type, the whole constructor
   * throws, and the fields assigned before that point stay set.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view: the view is looked up once, cast into
    // the activity field, and then given a listener.
    View view;
    // If back_iv is absent, findRequiredView throws IllegalStateException; the description string
    // names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    // Keeping a private reference means listener cleanup still works even if the activity later
    // replaces its backIv field.
    view2131230776 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks. All five listeners call the same
    // onViewClicked and pass the view that was clicked, so the activity has to tell them apart,
    // for example by its id.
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
    view = Utils.findRequiredView(source, R.id.edit_iv, "field 'editIv' and method 'onViewClicked'");
    target.editIv = Utils.castView(view, R.id.edit_iv, "field 'editIv'", ImageView.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which performs the lookup and the
    // type check in a single call.
    target.companyIv = Utils.findRequiredViewAsType(source, R.id.company_iv, "field 'companyIv'", ImageView.class);
    target.companyHeaderTv = Utils.findRequiredViewAsType(source, R.id.company_header_tv, "field 'companyHeaderTv'", TextView.class);
    target.statusHeaderTv = Utils.findRequiredViewAsType(source, R.id.status_header_tv, "field 'statusHeaderTv'", TextView.class);
    target.nameHeaderTv = Utils.findRequiredViewAsType(source, R.id.name_header_tv, "field 'nameHeaderTv'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.saleWayHeaderTv = Utils.findRequiredViewAsType(source, R.id.sale_way_header_tv, "field 'saleWayHeaderTv'", TextView.class);
    target.snHeaderTv = Utils.findRequiredViewAsType(source, R.id.sn_header_tv, "field 'snHeaderTv'", TextView.class);
    target.timeHeaderTv = Utils.findRequiredViewAsType(source, R.id.time_header_tv, "field 'timeHeaderTv'", TextView.class);
    target.unfoldTv = Utils.findRequiredViewAsType(source, R.id.unfold_tv, "field 'unfoldTv'", TextView.class);
    target.unfoldIv = Utils.findRequiredViewAsType(source, R.id.unfold_iv, "field 'unfoldIv'", ImageView.class);
    // The id is spelled unfold_Layout, with a capital L. This spelling must match the layout XML
    // exactly, or the lookup throws.
    view = Utils.findRequiredView(source, R.id.unfold_Layout, "field 'unfoldLayout' and method 'onViewClicked'");
    target.unfoldLayout = Utils.castView(view, R.id.unfold_Layout, "field 'unfoldLayout'", LinearLayout.class);
    view2131231366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This lookup sits between two clickable bindings; its position only affects which failure is
    // reported first if several ids are missing.
    target.hasTaxPriceHeaderTv = Utils.findRequiredViewAsType(source, R.id.has_Tax_price_header_tv, "field 'hasTaxPriceHeaderTv'", TextView.class);
    // batch_layout is bound as a RelativeLayout, so a different container type in the layout fails
    // the cast with an exception.
    view = Utils.findRequiredView(source, R.id.batch_layout, "field 'batchLayout' and method 'onViewClicked'");
    target.batchLayout = Utils.castView(view, R.id.batch_layout, "field 'batchLayout'", RelativeLayout.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.u9SnTv = Utils.findRequiredViewAsType(source, R.id.u9_sn_tv, "field 'u9SnTv'", TextView.class);
    target.billTypeTv = Utils.findRequiredViewAsType(source, R.id.bill_type_tv, "field 'billTypeTv'", TextView.class);
    target.userCompanyTitle = Utils.findRequiredViewAsType(source, R.id.user_company_title, "field 'userCompanyTitle'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.saleWayTv = Utils.findRequiredViewAsType(source, R.id.sale_way_tv, "field 'saleWayTv'", TextView.class);
    target.generalContractTv = Utils.findRequiredViewAsType(source, R.id.general_contract_tv, "field 'generalContractTv'", TextView.class);
    target.generalContractLayout = Utils.findRequiredViewAsType(source, R.id.general_contract_layout, "field 'generalContractLayout'", RelativeLayout.class);
    target.generalContractPriceTv = Utils.findRequiredViewAsType(source, R.id.general_contract_price_tv, "field 'generalContractPriceTv'", TextView.class);
    target.generalContractPriceLayout = Utils.findRequiredViewAsType(source, R.id.general_contract_price_layout, "field 'generalContractPriceLayout'", RelativeLayout.class);
    target.takePriceWayTv = Utils.findRequiredViewAsType(source, R.id.take_price_way_tv, "field 'takePriceWayTv'", TextView.class);
    target.takePriceWayLayout = Utils.findRequiredViewAsType(source, R.id.take_price_way_layout, "field 'takePriceWayLayout'", RelativeLayout.class);
    target.quotedNumTv = Utils.findRequiredViewAsType(source, R.id.quoted_num_tv, "field 'quotedNumTv'", TextView.class);
    target.quotedLayout = Utils.findRequiredViewAsType(source, R.id.quoted_layout, "field 'quotedLayout'", RelativeLayout.class);
    target.saleContractTv = Utils.findRequiredViewAsType(source, R.id.sale_contract_tv, "field 'saleContractTv'", TextView.class);
    target.saleContractLayout = Utils.findRequiredViewAsType(source, R.id.sale_contract_layout, "field 'saleContractLayout'", RelativeLayout.class);
    target.saleContractNumTv = Utils.findRequiredViewAsType(source, R.id.sale_contract_num_tv, "field 'saleContractNumTv'", TextView.class);
    target.saleContractNumLayout = Utils.findRequiredViewAsType(source, R.id.sale_contract_num_layout, "field 'saleContractNumLayout'", RelativeLayout.class);
    target.currencyTv = Utils.findRequiredViewAsType(source, R.id.currency_tv, "field 'currencyTv'", TextView.class);
    target.hasTaxTv = Utils.findRequiredViewAsType(source, R.id.has_tax_tv, "field 'hasTaxTv'", TextView.class);
    target.hasTaxPriceTv = Utils.findRequiredViewAsType(source, R.id.has_Tax_price_tv, "field 'hasTaxPriceTv'", TextView.class);
    target.hasTaxPriceLayout = Utils.findRequiredViewAsType(source, R.id.has_Tax_price_layout, "field 'hasTaxPriceLayout'", RelativeLayout.class);
    target.wellNameTv = Utils.findRequiredViewAsType(source, R.id.well_name_tv, "field 'wellNameTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.unfoldContentLayout = Utils.findRequiredViewAsType(source, R.id.unfold_content_Layout, "field 'unfoldContentLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
    target.topContentLayout = Utils.findRequiredViewAsType(source, R.id.top_content_Layout, "field 'topContentLayout'", LinearLayout.class);
    // XTabLayout comes from an external tab library, so the layout must declare that exact class,
    // not the support TabLayout.
    target.orderTabLayout = Utils.findRequiredViewAsType(source, R.id.order_TabLayout, "field 'orderTabLayout'", XTabLayout.class);
    target.containerFragment = Utils.findRequiredViewAsType(source, R.id.container_fragment, "field 'containerFragment'", FrameLayout.class);
  }

  /**
   * Subclasses that override this must call super, so these fields and listeners are still
   * released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails fast instead of dereferencing null fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field stops the activity from holding views after the layout goes away.
    // Activity code that reads these fields after unbind gets null.
    target.backIv = null;
    target.deleteIv = null;
    target.editIv = null;
    target.companyIv = null;
    target.companyHeaderTv = null;
    target.statusHeaderTv = null;
    target.nameHeaderTv = null;
    target.rightLayout = null;
    target.saleWayHeaderTv = null;
    target.snHeaderTv = null;
    target.timeHeaderTv = null;
    target.unfoldTv = null;
    target.unfoldIv = null;
    target.unfoldLayout = null;
    target.hasTaxPriceHeaderTv = null;
    target.batchLayout = null;
    target.snTv = null;
    target.u9SnTv = null;
    target.billTypeTv = null;
    target.userCompanyTitle = null;
    target.companyTv = null;
    target.saleWayTv = null;
    target.generalContractTv = null;
    target.generalContractLayout = null;
    target.generalContractPriceTv = null;
    target.generalContractPriceLayout = null;
    target.takePriceWayTv = null;
    target.takePriceWayLayout = null;
    target.quotedNumTv = null;
    target.quotedLayout = null;
    target.saleContractTv = null;
    target.saleContractLayout = null;
    target.saleContractNumTv = null;
    target.saleContractNumLayout = null;
    target.currencyTv = null;
    target.hasTaxTv = null;
    target.hasTaxPriceTv = null;
    target.hasTaxPriceLayout = null;
    target.wellNameTv = null;
    target.remarkTv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.statusTv = null;
    target.unfoldContentLayout = null;
    target.contentLayout = null;
    target.nestedScrollview = null;
    target.topContentLayout = null;
    target.orderTabLayout = null;
    target.containerFragment = null;

    // Each anonymous listener captures target. Detaching it stops a view that outlives this
    // binding from keeping the activity reachable.
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131231366.setOnClickListener(null);
    view2131231366 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;

    // Cleared last, so the null guard above rejects any later call once the cleanup has finished.
    this.target = null;
  }
}
