package com.pelvonor.app.bean;

import java.io.Serializable;

/**
 * One well segment of a spud-in record while it is edited. It goes to the item screen as the
 * "newKZItemBean" extra, comes back over RxBus and is sent in SaveSpudInfoBean. The JSON names are
 * those of SpudListBean.WellSegmentsBean, plus state.
 */
public class NewKZItemBean implements Serializable {

    /**
     * state : -1 未改动的已有井段, 0 新增, 1 修改
     * id : 井段记录id (新增为"")
     * u9Id : 井段id
     * name : 井段名称
     * status : 状态
     * statusName : 状态名称
     * startDrillTime : 开钻日期 yyyy-MM-dd
     * code : 井段编码
     */

    private int state;
    private String id;
    private String u9Id;
    private String name;
    private Integer status;
    private String statusName;
    private String startDrillTime;
    private String code;

    public NewKZItemBean(int state, String id, String u9Id, String name, Integer status, String statusName,
                         String startDrillTime, String code) {
        this.state = state;
        this.id = id;
        this.u9Id = u9Id;
        this.name = name;
        this.status = status;
        this.statusName = statusName;
        this.startDrillTime = startDrillTime;
        this.code = code;
    }

    public int getState() {
        return state;
    }

    public String getId() {
        return id;
    }

    public String getU9Id() {
        return u9Id;
    }

    public String getName() {
        return name;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStartDrillTime() {
        return startDrillTime;
    }

    public String getCode() {
        return code;
    }
}
