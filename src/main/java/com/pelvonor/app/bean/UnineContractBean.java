/*
 * Holds one contract line read from U9 for a pick list: its ids (id, lineId, docNo), the item, its
 * price terms and the validity dates. Every field but select has only a getter, so the line is
 * read-only apart from the local selection mark. It is Serializable, so a chosen line can be
 * passed whole.
 */
package com.pelvonor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A sale contract line from U9 (unine/contract); code is the 8-character item code prefix; select is local.
 */
public class UnineContractBean implements Serializable {
    private String id;
    private String lineId;
    private String docNo;
    private String code;
    private String name;
    private String custSpecs;
    private boolean taxInclude;
    /**
     * BigDecimal keeps the contract price exact. Sums and comparisons should stay in BigDecimal
     * rather than pass through double.
     */
    private BigDecimal price;
    private String currencySymbol;
    /**
     * The tax rate and both dates are kept as the strings the answer carries, with no parsing
     * here.
     */
    private String taxRate;
    private String startDate;
    private String endDate;
    private String series;
    private String taxSchedule;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getLineId() {
        return lineId;
    }

    public String getDocNo() {
        return docNo;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCustSpecs() {
        return custSpecs;
    }

    public boolean isTaxInclude() {
        return taxInclude;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSeries() {
        return series;
    }

    public String getTaxSchedule() {
        return taxSchedule;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
