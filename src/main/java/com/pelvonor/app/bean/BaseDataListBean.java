package com.pelvonor.app.bean;

import java.io.Serializable;

/**
 * One base-data row of baseData/list (sale modes, tax combinations, currencies, storage
 * locations, ...). name is what the pickers show, num is the code (for a storage location the
 * location sent to unine/product), value is the type's own value (a currency symbol, a state).
 */
public class BaseDataListBean implements Serializable {
    private String id;
    private String name;
    private String num;
    private String value;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getValue() {
        return value;
    }
}
