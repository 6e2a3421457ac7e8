package com.pelvonor.app.bean;

/**
 * A recover document (recover/get). type 0 = resale recovery, 1 = old product recycling; ext holds
 * the asked sale item's repair flags.
 */
public class RecoverSaleInfoBean {
    private int type;
    private String createTime;
    /**
     * U9预通知单号
     */
    private String u9AdvanceNoticeNum;
    /**
     * U9杂收单号
     */
    private String u9MixRecoverNum;
    private String storeAddressName;
    private String remark;
    private OrderRecoverRequestBean.extListBean ext;

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getU9AdvanceNoticeNum() {
        return u9AdvanceNoticeNum;
    }

    public String getU9MixRecoverNum() {
        return u9MixRecoverNum;
    }

    public String getStoreAddressName() {
        return storeAddressName;
    }

    public String getRemark() {
        return remark;
    }

    public OrderRecoverRequestBean.extListBean getExt() {
        return ext;
    }
}
