package com.pelvonor.app.bean;

/**
 * One row of sale/list. A sale list row is a sale order header, so it has the same JSON shape as
 * SaleOrderInfoBean (id, customerName, saleModeName, orderNum, createTime, userName, status, ...).
 */
public class SaleListBean extends SaleOrderInfoBean {
}
