package com.pelvonor.app.bean;

import java.io.Serializable;

/**
 * One row of the drilling-company (unine/customer/category) or area (unine/area) search. The
 * picked row is posted on RxBus to the screen that opened the search.
 */
public class KZCustomerListBean implements Serializable {

    /**
     * code : 编码
     * name : 名称
     */

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
