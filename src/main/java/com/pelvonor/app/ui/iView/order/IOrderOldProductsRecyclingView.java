/*
 * Old product recycling view contract that adds one address callback to IBaseView.
 */
package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.BaseDataListBean;

import java.util.List;

/**
 * 订单旧品回收
 *
 * */
public interface IOrderOldProductsRecyclingView extends IBaseView {
    /**
     * Receives address options as base data entries.
     */
    void showAddressList(List<BaseDataListBean> beans);
}
