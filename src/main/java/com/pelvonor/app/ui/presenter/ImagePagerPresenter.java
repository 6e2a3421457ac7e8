/*
 * Binds an image pager view to the shared BasePresenter context and view, with no added behaviour.
 */
package com.pelvonor.app.ui.presenter;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.ui.iView.ImagePagerView;

public class ImagePagerPresenter extends BasePresenter<ImagePagerView>{

    public ImagePagerPresenter(Context context, ImagePagerView iView) {
        super(context, iView);
    }
}
