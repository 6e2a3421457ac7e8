package com.pelvonor.app.bean;

import java.io.Serializable;

/**
 * One well section of unine/intervals. chosen is kept on the client only, for the filter grid.
 */
public class WellSectionBean implements Serializable {

    /**
     * id : 井段id
     * code : 井段编码
     * name : 井段名称
     */

    private String id;
    private String code;
    private String name;
    private boolean chosen;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }
}
