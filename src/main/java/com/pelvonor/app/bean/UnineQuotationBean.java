/*
 * Holds one approved quotation line read from U9: its document and line ids, the item, three
 * quantities and the price terms. Values are read-only through getters. select is the only field
 * that changes, and it marks the line in the pick list. The class is Serializable, so a picked
 * line can be passed whole.
 */
package com.pelvonor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An approved quotation line from U9 (unine/quotation); select is local, for the pick list.
 */
public class UnineQuotationBean implements Serializable {
    private String id;
    private String lineId;
    private String docNo;
    private String name;
    private String date;
    private String series;
    private String code;
    private String custSpecs;
    /**
     * The three quantities are plain ints. A quantity missing from the answer therefore reads as
     * 0, the same as a real zero.
     */
    private int qty;
    private int salesQty;
    private int forecastQty;
    private boolean taxInclude;
    /**
     * BigDecimal keeps the quoted price exact, so arithmetic on it should not go through double.
     */
    private BigDecimal price;
    private String currencySymbol;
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

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getSeries() {
        return series;
    }

    public String getCode() {
        return code;
    }

    public String getCustSpecs() {
        return custSpecs;
    }

    public int getQty() {
        return qty;
    }

    public int getSalesQty() {
        return salesQty;
    }

    public int getForecastQty() {
        return forecastQty;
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
