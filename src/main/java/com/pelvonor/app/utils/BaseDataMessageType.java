/*
 * Each constant pairs a display title with a save code and an int value. Values 1 to 7 and the
 * save codes are all distinct, but titles repeat, so a title cannot identify a constant. The
 * setters change the single shared constant for every user of it.
 */
package com.pelvonor.app.utils;

public enum BaseDataMessageType {
    ALLOT_OUT_ADDRESS("调出地点","allot_out_address",1),
    ALLOT_IN_ADDRESS("调入地点","allot_in_address",2),
    SALE_DELIVERYY_ADDRESS("存储地点","sale_delivery_address",3),
    SALE_RETURN_ADDRESS("存储地点","sale_return_address",4),
    SALE_RESALE_RECOVERY_ADDRESS("回收存储地点","sale_resale_recovery_address",5),
    SALE_OLD_PRODUCT_RECYCLING_ADDRESS("回收存储地点","sale_old_product_recycling_address",6),
    SALE_ORDER_ADDRESS("存储地点","sale_order_address",7);

    private String title;
    private int value;
    private String saveCode;

    /**
     * Arguments come in the order title, saveCode, value, which differs from the order of the
     * field declarations.
     */
    BaseDataMessageType(String title,String saveCode,int value) {
        this.title = title;
        this.value = value;
        this.saveCode =saveCode;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getSaveCode() {
        return saveCode;
    }

    public void setSaveCode(String saveCode) {
        this.saveCode = saveCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
