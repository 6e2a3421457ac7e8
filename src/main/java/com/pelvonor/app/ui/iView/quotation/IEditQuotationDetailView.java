package com.pelvonor.app.ui.iView.quotation;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.BaseDataListBean;

import java.util.List;

/**
 * 编辑报价明细接口
 */
public interface IEditQuotationDetailView extends IBaseView {
    /**
     * 展示系列
     * @param list 系列
     * @param index 位置
     */
    void showSeriesList(List<BaseDataListBean> list,int index);
}
