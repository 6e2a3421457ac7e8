/*
 * Holds a quotation to send: header values such as the customer, currency, tax settings, a total
 * and a remark, plus the list of quoted price rows. The save and hasClearItems flags travel with
 * the data unchanged, and nothing here acts on them. It is Serializable, and toString renders most
 * of its fields as text.
 */
package com.pelvonor.app.bean;

import java.io.Serializable;
import java.util.List;

public class QuotationUploadBean implements Serializable {

    /**
     * id has no initializer, so it is null unless the constructor or setId supplies one.
     */
    private String id;
    private boolean save;
    /**
     * billType is a plain int, and this class puts no range on it.
     */
    private int billType;
    private String customerId;
    private String customerName;
    private String currencyId;
    private String currencySymbol;
    private String taxComposeName;
    private boolean taxPrice;
    private String taxComposeId;
    /**
     * Because the total is a String, this bean does no rounding or numeric parsing, and the text
     * goes out exactly as given.
     */
    private String value; //总金额
    private String remark;
    private boolean hasClearItems;
    /**
     * Serializing an instance succeeds only if the list object and each QuotedPriceRowDto in it
     * are serializable.
     */
    private List<QuotedPriceRowDto> quotedPriceRowDtoList;

    /**
     * The parameter order differs from the field order: after currencySymbol come taxPrice,
     * taxComposeId and then taxComposeName, so callers must pass the tax id before the tax name;
     * both are Strings, so a swap would still compile.
     */
    public QuotationUploadBean(String id, boolean save, int billType, String customerId, String customerName, String currencyId, String currencySymbol, boolean taxPrice, String taxComposeId, String taxComposeName, String value, String remark, boolean hasClearItems, List<QuotedPriceRowDto> quotedPriceRowDtoList) {
        this.id = id;
        this.save = save;
        this.billType = billType;
        this.customerId = customerId;
        this.customerName = customerName;
        this.currencyId = currencyId;
        this.currencySymbol = currencySymbol;
        this.taxComposeName = taxComposeName;
        this.taxPrice = taxPrice;
        this.taxComposeId = taxComposeId;
        this.value = value;
        this.remark = remark;
        this.hasClearItems = hasClearItems;
        this.quotedPriceRowDtoList = quotedPriceRowDtoList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTaxComposeName() {
        return taxComposeName;
    }

    public void setTaxComposeName(String taxComposeName) {
        this.taxComposeName = taxComposeName;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public boolean isTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(boolean taxPrice) {
        this.taxPrice = taxPrice;
    }

    public String getTaxComposeId() {
        return taxComposeId;
    }

    public void setTaxComposeId(String taxComposeId) {
        this.taxComposeId = taxComposeId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<QuotedPriceRowDto> getQuotedPriceRowDtoList() {
        return quotedPriceRowDtoList;
    }

    public void setQuotedPriceRowDtoList(List<QuotedPriceRowDto> quotedPriceRowDtoList) {
        this.quotedPriceRowDtoList = quotedPriceRowDtoList;
    }

    public boolean isHasClearItems() {
        return hasClearItems;
    }

    public void setHasClearItems(boolean hasClearItems) {
        this.hasClearItems = hasClearItems;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and concatenation turns null into the text
        // null, so an unset customerName prints as customerName='null'; the row list is printed
        // through its own toString.
        return "QuotationUploadBean{" +
                "id='" + id + '\'' +
                ", save=" + save +
                ", billType=" + billType +
                ", customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", currencyId='" + currencyId + '\'' +
                ", currencySymbol='" + currencySymbol + '\'' +
                ", taxPrice=" + taxPrice +
                ", taxComposeId='" + taxComposeId + '\'' +
                ", taxComposeName='" + taxComposeName + '\'' +
                ", remark='" + remark + '\'' +
                ", value='" + value + '\'' +
                ", quotedPriceRowDtoList=" + quotedPriceRowDtoList +
                '}';
    }
}
