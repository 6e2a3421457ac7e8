/*
 * Raw-typed presenter that only passes its context and view to BasePresenter and adds nothing of
 * its own.
 */
package com.pelvonor.app.ui.presenter.teethmatched;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.base.IBaseView;

public class TeethMatchedQueryTablePresenter extends BasePresenter {
	

	
	public TeethMatchedQueryTablePresenter(Context context,IBaseView iView) {
		super(context, iView);
	}


}
