/*
 * Sale order lifecycle states, each pairing a display description with a numeric code.
 */
package com.pelvonor.app.utils.order;

/**
 * 功能概述：销售订单状态<BR>
 */
public enum  SaleOrderStatus
{

    /**
     * Codes rise in steps of 10 from 0 to 190, except CANCEL_USE_CONFIRMATION_CANCEL at 135,
     * between 130 and 140.
     */
    DRAFT("草稿", 0),SUBMIT("下单处理中", 10), GENERATE_SALE_ORDER("已下单", 20),
    SHIPMENT_PROCESSING("出货处理中", 30), SHIPMENT("已出货", 40), RETURN_GOODS_PROCESSING("退货处理中", 50), RETURN_GOODS("已退货", 60),
    SIGN_PROCESSING("签收处理中", 70), SIGN("已签收", 80), CANCEL_SIGN_PROCESSING("取消签收处理中", 90),CANCEL_SIGN("取消签收", 100),
    USE_CONFIRMATION_PROCESSING("使用确认处理中", 110),USE_CONFIRMATION("已使用确认", 120), CANCEL_USE_CONFIRMATION("取消使用确认处理中", 130),
    CANCEL_USE_CONFIRMATION_CANCEL("已取消使用确认", 135),
    RECYCLING_IN_SALES_PROCESSING("在销售回收处理中", 140), RECYCLING_IN_SALES("已回收入库", 150), OLD_PRODUCT_PROCESSING("旧产品回收处理中", 160), OLD_PRODUCT("已回收旧产品", 170),
    CLOSE_PROCESSING("关闭处理中", 180), CLOSE("已关闭", 190),;
    private int value;
    private String description;

    /**
     * Arguments come as description then value, the reverse of the field order.
     */
    SaleOrderStatus(String description, int value)
    {
        this.value = value;
        this.description = description;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Each enum constant is one shared instance, so this setter changes the code that every user
     * of the constant sees, and setDescription behaves the same way.
     */
    public void setValue(int value)
    {
        this.value = value;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
