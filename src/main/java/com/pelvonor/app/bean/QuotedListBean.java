package com.pelvonor.app.bean;

/**
 * One quotation header as listed by quoted/list and quoted/auditList.
 */
public class QuotedListBean {

    private String id;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 销售方式：0 一次性报价，1 项目报价
     */
    private int billType;
    /**
     * 单号
     */
    private String oddNum;
    private String createTime;
    /**
     * 创建人
     */
    private String userName;
    /**
     * 状态：0 草稿，10 待审核，20 已核准，21 已拒绝，30 已报价，40 关闭，50 已关闭
     */
    private int status;

    public String getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getBillType() {
        return billType;
    }

    public String getOddNum() {
        return oddNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserName() {
        return userName;
    }

    public int getStatus() {
        return status;
    }
}
