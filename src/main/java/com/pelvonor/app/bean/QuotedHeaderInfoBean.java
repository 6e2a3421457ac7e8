/*
 * Holds one quotation header read from a quoted/get answer. The class has no constructor or
 * setters, so its fields are filled only by reflection, as a JSON parser does, and otherwise keep
 * their defaults (null, 0 or false). Callers read it through the getters alone.
 */
package com.pelvonor.app.bean;

import java.math.BigDecimal;

/**
 * Header of one quotation as answered by quoted/get.
 */
public class QuotedHeaderInfoBean {

    /**
     * Record id of the quotation. It is kept apart from the two document numbers below.
     */
    private String id;
    /**
     * 状态：0 草稿，10 待审核，20 已核准，21 已拒绝，30 已报价，40 关闭，50 已关闭
     */
    private int status;
    /**
     * 销售方式：0 一次性报价，1 项目报价
     */
    private int billType;
    /**
     * Id and display name of the customer are carried side by side.
     */
    private String customerId;
    private String customerName;
    /**
     * 创建人
     */
    private String userName;
    /**
     * 单号
     */
    private String oddNum;
    /**
     * Kept as the text the answer sends; it is not parsed into a date.
     */
    private String createTime;
    /**
     * Id and name of the currency; the matching symbol is the next field.
     */
    private String currencyId;
    private String currencyName;
    /**
     * 币种符号
     */
    private String currencySymbol;
    /**
     * 含税总金额
     */
    private BigDecimal taxTotalAmount;
    /**
     * U9单号
     */
    private String u9OddNum;
    /**
     * 单价是否含税
     */
    private boolean taxPrice;
    /**
     * Id and name of the tax combination whose rate is taxRate.
     */
    private String taxComposeId;
    private String taxComposeName;
    /**
     * 税率，小数形式，如 "0.13"
     */
    private String taxRate;
    /**
     * Free text, null when the answer leaves it out.
     */
    private String remark;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getBillType() {
        return billType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getUserName() {
        return userName;
    }

    public String getOddNum() {
        return oddNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public BigDecimal getTaxTotalAmount() {
        return taxTotalAmount;
    }

    public String getU9OddNum() {
        return u9OddNum;
    }

    public boolean isTaxPrice() {
        return taxPrice;
    }

    public String getTaxComposeId() {
        return taxComposeId;
    }

    public String getTaxComposeName() {
        return taxComposeName;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public String getRemark() {
        return remark;
    }
}
