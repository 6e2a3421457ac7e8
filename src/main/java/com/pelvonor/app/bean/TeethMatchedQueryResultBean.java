package com.pelvonor.app.bean;

import java.util.List;

/**
 * One bit of unine/bitcutter with the cutters it is matched with.
 */
public class TeethMatchedQueryResultBean {

    /**
     * sn : 序列号
     * code : 料号
     * name : 品名
     * spec : 规格
     * series : 系列
     * cutters : 刀配
     */

    private String sn;
    private String code;
    private String name;
    private String spec;
    private String series;
    private List<CuttersBean> cutters;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSpec() {
        return spec;
    }

    public String getSeries() {
        return series;
    }

    public List<CuttersBean> getCutters() {
        return cutters;
    }

    public static class CuttersBean {
        /**
         * code : 料号
         * issued : 数量
         * specs : 规格
         * desc : 说明
         */

        private String code;
        private int issued;
        private String specs;
        private String desc;

        public String getCode() {
            return code;
        }

        public int getIssued() {
            return issued;
        }

        public String getSpecs() {
            return specs;
        }

        public String getDesc() {
            return desc;
        }
    }
}
