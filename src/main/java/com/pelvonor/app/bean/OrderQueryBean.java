package com.pelvonor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order of unine/sales/{sn}. It is passed to the detail screen as the "orderQueryBean" extra,
 * so it and its lines are Serializable.
 */
public class OrderQueryBean implements Serializable {

    /**
     * sn : 序列号
     * code : 料号
     * name : 品名
     * specs : 规格
     * custSpecs : 客户规格
     * series : 系列
     * orderNum : 订单号
     * customer : 客户
     * area : 地区
     * requireDate : 交货日期
     * statusName : 状态
     * lines : 状态流程, 最新的在前
     */

    private String sn;
    private String code;
    private String name;
    private String specs;
    private String custSpecs;
    private String series;
    private String orderNum;
    private String customer;
    private String area;
    private String requireDate;
    private String statusName;
    private List<LinesBean> lines;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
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

    public String getOrderNum() {
        return orderNum;
    }

    public String getCustomer() {
        return customer;
    }

    public String getArea() {
        return area;
    }

    public String getRequireDate() {
        return requireDate;
    }

    public String getStatusName() {
        return statusName;
    }

    public List<LinesBean> getLines() {
        return lines;
    }

    public static class LinesBean implements Serializable {
        /**
         * lineStatusName : 步骤名称
         * date : 时间
         * status : 0 创建, 1 提交, 2 审核, 3 生产, 4 入库, 5 完成
         * memo : 说明
         */

        private String lineStatusName;
        private String date;
        private String status;
        private String memo;

        public String getLineStatusName() {
            return lineStatusName;
        }

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }

        public String getMemo() {
            return memo;
        }
    }
}
