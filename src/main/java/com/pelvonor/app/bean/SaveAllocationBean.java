/*
 * Builds one request body in a single constructor call. It has no getters, so only a reflecting
 * JSON writer reads the fields.
 */
package com.pelvonor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of allocation/save and allocation/edit. id is the allocation id (null on save);
 * save=false keeps a draft, save=true submits. items hold the rows; state: 0 new, 1 changed, 2 deleted.
 */
public class SaveAllocationBean implements Serializable {

    private String id;
    private boolean save;
    private String outStoreAddressId;
    private String inStoreAddressId;
    private String remark;
    /**
     * The allocation's rows; each one carries its own state code.
     */
    private List<Items> items;

    public SaveAllocationBean(String id, boolean save, String outStoreAddressId, String inStoreAddressId, String remark, List<Items> items) {
        this.id = id;
        this.save = save;
        this.outStoreAddressId = outStoreAddressId;
        this.inStoreAddressId = inStoreAddressId;
        this.remark = remark;
        this.items = items;
    }

    /**
     * One allocated product row. The sn, code, specs, custSpecs and name fields identify the item.
     * repair is a Boolean, so it can be null as well as true or false.
     */
    public static class Items implements Serializable {
        private String id;
        private int state;
        private String sn;
        private String code;
        private String specs;
        private String custSpecs;
        private Boolean repair;
        private String name;

        /**
         * The row id is listed first and the state second, ahead of the item's own data.
         */
        public Items(String id, int state, String sn, String code, String specs, String custSpecs, Boolean repair, String name) {
            this.id = id;
            this.state = state;
            this.sn = sn;
            this.code = code;
            this.specs = specs;
            this.custSpecs = custSpecs;
            this.repair = repair;
            this.name = name;
        }
    }
}
