/*
 * Gathers a return-goods request: the return time, the store id, a remark and the ids of the sale
 * items being returned, all set through one constructor and open to change through setters.
 */
package com.pelvonor.app.bean;

import java.util.List;

public class ReturnGoodRequestBean {

    private String returnGoodTime;
    private String storeAddressId;
    private String remark;
    /**
     * The list is kept by reference, so later changes to the caller's list are seen here, and
     * getSaleItemIds returns that same object.
     */
    private List<String> saleItemIds;

    public ReturnGoodRequestBean(String returnGoodTime, String storeAddressId, String remark, List<String> saleItemIds) {
        this.returnGoodTime = returnGoodTime;
        this.storeAddressId = storeAddressId;
        this.remark = remark;
        this.saleItemIds = saleItemIds;
    }

    public String getReturnGoodTime() {
        return returnGoodTime;
    }

    public void setReturnGoodTime(String returnGoodTime) {
        this.returnGoodTime = returnGoodTime;
    }

    public String getStoreAddressId() {
        return storeAddressId;
    }

    public void setStoreAddressId(String storeAddressId) {
        this.storeAddressId = storeAddressId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getSaleItemIds() {
        return saleItemIds;
    }

    public void setSaleItemIds(List<String> saleItemIds) {
        this.saleItemIds = saleItemIds;
    }
}
