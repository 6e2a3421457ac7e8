/*
 * Gathers the inputs of one delivery request: a shipment time, a store id, a well name, a remark
 * and the ids of the sale items. Unlike the listing beans it is not Serializable.
 */
package com.pelvonor.app.bean;

import java.util.List;

/*
 * 出库入参（出库时间，仓库，井号，备注，saleItemIds）
*/
public class OrderDeliveryRequestBean {

    private String shipmentTime;
    private String storeAddressId;
    private String wellName;
    private String remark;
    /**
     * The list is stored by reference, not copied, so changes the caller makes to its list after
     * construction show up here, and getSaleItemIds hands out that same list.
     */
    private List<String> saleItemIds;

    public OrderDeliveryRequestBean(String shipmentTime, String storeAddressId, String wellName, String remark, List<String> saleItemIds) {
        this.shipmentTime = shipmentTime;
        this.storeAddressId = storeAddressId;
        this.wellName = wellName;
        this.remark = remark;
        this.saleItemIds = saleItemIds;
    }

    public String getShipmentTime() {
        return shipmentTime;
    }

    public void setShipmentTime(String shipmentTime) {
        this.shipmentTime = shipmentTime;
    }

    public String getStoreAddressId() {
        return storeAddressId;
    }

    public void setStoreAddressId(String storeAddressId) {
        this.storeAddressId = storeAddressId;
    }

    public String getWellName() {
        return wellName;
    }

    public void setWellName(String wellName) {
        this.wellName = wellName;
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
