/*
 * Holds the read-only answer of shipment/get: when the goods left, the U9 shipment number, where
 * they are stored, the well and a remark. The class has no setters and no constructor taking
 * values, so only deserialization of the answer fills these fields.
 */
package com.pelvonor.app.bean;

/**
 * A shipment document (shipment/get).
 */
public class ShipmentSaleInfoBean {
    /**
     * 出货时间
     */
    private String shipmentTime;
    /**
     * U9出货单号
     */
    private String u9ShipmentNum;
    /**
     * 存储地点
     */
    private String storeAddressName;
    /**
     * 井名井号
     */
    private String wellName;
    private String remark;

    public String getShipmentTime() {
        return shipmentTime;
    }

    public String getU9ShipmentNum() {
        return u9ShipmentNum;
    }

    public String getStoreAddressName() {
        return storeAddressName;
    }

    public String getWellName() {
        return wellName;
    }

    public String getRemark() {
        return remark;
    }
}
