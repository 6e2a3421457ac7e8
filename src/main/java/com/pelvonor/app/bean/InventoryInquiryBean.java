package com.pelvonor.app.bean;

/**
 * One stock row of unine/inventory, shown by InventoryInquiryAdapter.
 */
public class InventoryInquiryBean {

    /**
     * code : 料号
     * name : 品名
     * specs : 规格
     * storeAddressName : 存储地点
     * qty : 数量
     */

    private String code;
    private String name;
    private String specs;
    private String storeAddressName;
    private int qty;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSpecs() {
        return specs;
    }

    public String getStoreAddressName() {
        return storeAddressName;
    }

    public int getQty() {
        return qty;
    }
}
