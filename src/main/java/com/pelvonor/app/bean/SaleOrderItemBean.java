/*
 * Wraps one list of order line beans. The constructor and setter store the given list reference
 * without copying, and the getter returns that same list.
 */
package com.pelvonor.app.bean;

import java.io.Serializable;
import java.util.List;

public class SaleOrderItemBean implements Serializable {

    private List<SaleOrderItemListBean> itemList;

    public SaleOrderItemBean(List<SaleOrderItemListBean> itemList) {
        this.itemList = itemList;
    }

    public List<SaleOrderItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<SaleOrderItemListBean> itemList) {
        this.itemList = itemList;
    }
}
