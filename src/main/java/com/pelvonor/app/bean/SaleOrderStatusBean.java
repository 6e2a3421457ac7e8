package com.pelvonor.app.bean;

/**
 * A status tab: its title and the item status it lists (-1 = all).
 */
public class SaleOrderStatusBean {
    private String name;
    private int value;

    public SaleOrderStatusBean(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
