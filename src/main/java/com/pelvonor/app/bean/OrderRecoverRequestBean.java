/*
 * Describes a recover request as a type, a store id, a remark and a list of per-item entries,
 * where each extListBean holds one sale item id and three yes/no flags.
 */
package com.pelvonor.app.bean;

import java.util.List;

public class OrderRecoverRequestBean {

    /**
     * type is a boxed Integer, so it is null when the caller passes none, and unboxing it then
     * throws NullPointerException.
     */
    private Integer type;
    private String storeAddressId;
    private String remark;
    /**
     * The caller's list is kept as is, not copied, so later edits to it are seen through
     * getExtList.
     */
    private List<extListBean> extList;

    public OrderRecoverRequestBean(Integer type, String storeAddressId, String remark, List<extListBean> extList) {
        this.type = type;
        this.storeAddressId = storeAddressId;
        this.remark = remark;
        this.extList = extList;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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

    public List<extListBean> getExtList() {
        return extList;
    }

    public void setExtList(List<extListBean> extList) {
        this.extList = extList;
    }

    /**
     * Declared static, so entries can be built without any outer OrderRecoverRequestBean instance.
     */
    public static class extListBean {
        private String saleItemId;
        private boolean needRepair;
        private boolean customerProperty;
        private boolean freeRepair;

        /**
         * Leaves needRepair, customerProperty and freeRepair at false, the default for a primitive
         * boolean; new extListBean(id) gives the same flags as new extListBean(id, false, false,
         * false).
         */
        public extListBean(String saleItemId) {
            this.saleItemId = saleItemId;
        }

        public extListBean(String saleItemId, boolean needRepair, boolean customerProperty, boolean freeRepair) {
            this.saleItemId = saleItemId;
            this.needRepair = needRepair;
            this.customerProperty = customerProperty;
            this.freeRepair = freeRepair;
        }

        public String getSaleItemId() {
            return saleItemId;
        }

        public void setSaleItemId(String saleItemId) {
            this.saleItemId = saleItemId;
        }

        /**
         * The is prefix on these primitive boolean getters lets bean-property tools see them as
         * needRepair, customerProperty and freeRepair.
         */
        public boolean isNeedRepair() {
            return needRepair;
        }

        public void setNeedRepair(boolean needRepair) {
            this.needRepair = needRepair;
        }

        public boolean isCustomerProperty() {
            return customerProperty;
        }

        public void setCustomerProperty(boolean customerProperty) {
            this.customerProperty = customerProperty;
        }

        public boolean isFreeRepair() {
            return freeRepair;
        }

        public void setFreeRepair(boolean freeRepair) {
            this.freeRepair = freeRepair;
        }
    }
}
