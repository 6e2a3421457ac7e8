package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.ShipmentInfoBean;

import java.util.List;

/**
 * 人力签收
 */
public interface IManpowerSignView extends IBaseView {

    /**
     * 渲染发货明细
     * @param list 明细
     */
    void getShipmentInfo(List<ShipmentInfoBean> list);

    /**
     * 重新渲染的图片
     * @param imagePath 图片路径集合
     */
    void showImage(List<String> imagePath);
}
