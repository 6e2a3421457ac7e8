package com.pelvonor.app.ui.iView.order;

import android.graphics.Bitmap;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.ShipmentInfoBean;

import java.util.List;

/**
 * 电子签收
 */
public interface IElectronicSignView extends IBaseView {

    /**
     * 渲染发货明细
     * @param list 明细
     */
    void getShipmentInfo(List<ShipmentInfoBean> list);

    /**
     * 签收上传的图片
     * @param path 上传的图片
     * @param bitmap 图片
     */
    void getSignImage(String path, Bitmap bitmap);

}
