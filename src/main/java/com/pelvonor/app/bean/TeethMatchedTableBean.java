package com.pelvonor.app.bean;

/**
 * One row of the cutter table. SmartTable reads the fields "name" and "type" by name.
 */
public class TeethMatchedTableBean {

    private String name;
    private Integer type;

    public TeethMatchedTableBean(String name, Integer type) {
        this.name = name;
        this.type = type;
    }
}
