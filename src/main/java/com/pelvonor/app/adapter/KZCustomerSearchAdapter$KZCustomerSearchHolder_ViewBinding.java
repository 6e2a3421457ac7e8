/*
 * Finds the search-result name view and check icon of a KZCustomerSearchHolder by resource id in
 * its row view. It throws if either view is missing or has the wrong type. unbind drops both
 * references along with the target.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;
import com.pelvonor.app.widget.SearchTextView;

public class KZCustomerSearchAdapter$KZCustomerSearchHolder_ViewBinding<T extends KZCustomerSearchAdapter.KZCustomerSearchHolder> implements Unbinder {
  protected T target;

  @UiThread
  public KZCustomerSearchAdapter$KZCustomerSearchHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyNameTv'", SearchTextView.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'checkIv'", ImageView.class);
  }

  /**
   * Throws IllegalStateException on a second call, since the first call sets target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.companyNameTv = null;
    target.checkIv = null;

    this.target = null;
  }
}
