package com.pelvonor.app.bean;

/**
 * One customer as listed by customerDetail/list, with its default tax combination and currency.
 * The pick is posted on RxBus to the dialog that opened the customer search.
 */
public class CustomerDetailListBean {

    private String id;
    private String name;
    /**
     * 客户编码
     */
    private String code;
    /**
     * 区域
     */
    private String area;
    private String taxComposeId;
    private String taxComposeName;
    /**
     * 税率，小数形式，如 "0.13"
     */
    private String taxComposeValue;
    private String currencyId;
    private String currencyName;
    /**
     * 币种符号
     */
    private String currencyValue;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getArea() {
        return area;
    }

    public String getTaxComposeId() {
        return taxComposeId;
    }

    public String getTaxComposeName() {
        return taxComposeName;
    }

    public String getTaxComposeValue() {
        return taxComposeValue;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCurrencyValue() {
        return currencyValue;
    }
}
