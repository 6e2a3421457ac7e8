/*
 * Looks up the company name SearchTextView and the check icon of a company search row and assigns
 * them to the holder's two fields, throwing if either id is missing or has another type. unbind
 * nulls both fields and the stored target, and a second unbind throws IllegalStateException
 * because the target is already null.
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

public class CompanySearchAdapter$CompanySearchHolder_ViewBinding<T extends CompanySearchAdapter.CompanySearchHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CompanySearchAdapter$CompanySearchHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyNameTv'", SearchTextView.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'checkIv'", ImageView.class);
  }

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
