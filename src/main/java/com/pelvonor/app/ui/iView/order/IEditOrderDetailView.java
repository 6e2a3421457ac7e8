package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.BaseDataListBean;

import java.util.List;

/**
 * 编辑订单明细接口
 */
public interface IEditOrderDetailView extends IBaseView {

    /**
     * 保存价格列表
     * */
    void savePriceList();

    /**
     * 选择器
     *
     * */
    void showOptionPicker(List<BaseDataListBean> list, int position);
}
