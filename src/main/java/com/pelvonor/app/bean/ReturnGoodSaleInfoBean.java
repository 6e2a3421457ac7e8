/*
 * Carries a return's time, U9 number, storage place name and remark as text. It has no constructor
 * or setters, so only a JSON parser fills it.
 */
package com.pelvonor.app.bean;

/**
 * A return document (returnGood/get).
 */
public class ReturnGoodSaleInfoBean {
    /**
     * 退货时间
     */
    private String returnGoodTime;
    /**
     * U9退货单号
     */
    private String u9ReturnGoodNum;
    /**
     * Shows the storage place by name only; the document carries no location id or code.
     */
    private String storeAddressName;
    private String remark;

    public String getReturnGoodTime() {
        return returnGoodTime;
    }

    public String getU9ReturnGoodNum() {
        return u9ReturnGoodNum;
    }

    public String getStoreAddressName() {
        return storeAddressName;
    }

    public String getRemark() {
        return remark;
    }
}
