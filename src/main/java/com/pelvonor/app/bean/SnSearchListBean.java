/*
 * Carries one product row in both directions. The list endpoints fill it from their answer, and
 * the twelve-argument constructor lets the client build a row itself. Afterwards only id, state
 * and repair can change, through their setters, which is how a saved or edited row is marked and
 * its repair flag toggled. Every field is a String, int or Boolean, so the whole row serializes
 * with no extra work.
 */
package com.pelvonor.app.bean;

import java.io.Serializable;

/**
 * A row of unine/product (sn level), unine/item (part number) or unine/well (oil field), and the
 * editable row of a new allocation. state: -1 loaded and unchanged, 0 new, 1 changed.
 */
public class SnSearchListBean implements Serializable {

    private String id;
    /**
     * This is a plain int with no check, so a value outside -1, 0 and 1 is stored as given.
     */
    private int state;
    private String sn;
    private String oldSn;
    private int status;
    private String code;
    private String location;
    private String specs;
    private String custSpecs;
    private String series;
    /**
     * This is a Boolean object rather than boolean, so it can hold null as a third value besides
     * true and false, and unboxing it without a null check can throw.
     */
    private Boolean repair;
    private String name;

    public SnSearchListBean(String id, int state, String sn, String oldSn, int status, String code, String location,
                            String specs, String custSpecs, String series, Boolean repair, String name) {
        this.id = id;
        this.state = state;
        this.sn = sn;
        this.oldSn = oldSn;
        this.status = status;
        this.code = code;
        this.location = location;
        this.specs = specs;
        this.custSpecs = custSpecs;
        this.series = series;
        this.repair = repair;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSn() {
        return sn;
    }

    public String getOldSn() {
        return oldSn;
    }

    public String getCode() {
        return code;
    }

    public String getSpecs() {
        return specs;
    }

    public String getCustSpecs() {
        return custSpecs;
    }

    public String getSeries() {
        return series;
    }

    public Boolean getRepair() {
        return repair;
    }

    public void setRepair(Boolean repair) {
        this.repair = repair;
    }

    public String getName() {
        return name;
    }
}
