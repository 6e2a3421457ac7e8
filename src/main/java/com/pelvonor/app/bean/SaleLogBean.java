package com.pelvonor.app.bean;

/**
 * One step of a sale item's status log (sale/getSaleLog). status is the status code as text;
 * relationId is the id of the document of that step (shipment, sign, return, use, recover).
 */
public class SaleLogBean {
    private String status;
    private String operatorTime;
    private String relationId;
    private String saleItemId;

    public String getStatus() {
        return status;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getSaleItemId() {
        return saleItemId;
    }
}
