package com.pelvonor.app.bean;

/**
 * Shipment number of one sale item (shipment/getShipmentInfo); id is the sale item id.
 */
public class ShipmentInfoBean {
    private String id;
    private String u9ShipmentNum;

    public String getId() {
        return id;
    }

    public String getU9ShipmentNum() {
        return u9ShipmentNum;
    }
}
