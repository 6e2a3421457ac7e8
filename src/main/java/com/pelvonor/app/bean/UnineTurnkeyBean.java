/*
 * Holds one turnkey contract read from U9 for a pick list: its code and name, the customer and
 * well, the currency, the tax-inclusive flag and the total. Every value is read-only. select is
 * the only field the client sets.
 */
package com.pelvonor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A turnkey (总包) contract from U9 (unine/turnkey); amount is the contract total; select is local.
 */
public class UnineTurnkeyBean implements Serializable {
    private String id;
    private String code;
    private String name;
    private String customerName;
    private String wellName;
    /**
     * currency and currencySymbol are separate fields, so the symbol shown is read as given and is
     * not derived from the currency here.
     */
    private String currency;
    private String currencySymbol;
    private boolean taxInclude;
    /**
     * BigDecimal keeps the contract total exact.
     */
    private BigDecimal amount;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getWellName() {
        return wellName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public boolean isTaxInclude() {
        return taxInclude;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
