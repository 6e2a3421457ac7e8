package com.pelvonor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One spud-in (开钻) record of client/startDrill/list with its well segments. It is passed to the
 * edit screen as the "SpudListBean" extra, so it and its segments are Serializable. select is kept
 * on the client only, for batch mode.
 */
public class SpudListBean implements Serializable {

    /**
     * id : 记录id
     * customerCode : 钻井公司编码
     * customerName : 钻井公司
     * areaCode : 地区编码
     * areaName : 地区
     * platform : 平台
     * wellName : 井号
     * remark : 备注
     * createTime : 填报时间(毫秒)
     * userName : 填报人
     * deptName : 部门
     * wellSegments : 井段
     */

    private String id;
    private String customerCode;
    private String customerName;
    private String areaCode;
    private String areaName;
    private String platform;
    private String wellName;
    private String remark;
    private long createTime;
    private String userName;
    private String deptName;
    private List<WellSegmentsBean> wellSegments;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getWellName() {
        return wellName;
    }

    public String getRemark() {
        return remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeptName() {
        return deptName;
    }

    public List<WellSegmentsBean> getWellSegments() {
        return wellSegments;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class WellSegmentsBean implements Serializable {
        /**
         * id : 井段记录id
         * u9Id : 井段id
         * code : 井段编码
         * name : 井段名称
         * startDrillTime : 开钻日期(毫秒)
         * status : 0 将开钻, 1 已开钻, 2 已完钻, 3 未承钻
         * statusName : 状态名称
         */

        private String id;
        private String u9Id;
        private String code;
        private String name;
        private long startDrillTime;
        private int status;
        private String statusName;

        public String getId() {
            return id;
        }

        public String getU9Id() {
            return u9Id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public long getStartDrillTime() {
            return startDrillTime;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }
    }
}
