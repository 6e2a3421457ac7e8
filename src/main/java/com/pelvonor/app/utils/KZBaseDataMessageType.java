/*
 * Each constant carries a title, a search hint, a save code and an int value. Only the save codes
 * are unique: the filter constants reuse the titles, hints and values 1 and 2 of the first two, so
 * getValue alone cannot tell them apart.
 */
package com.pelvonor.app.utils;

public enum KZBaseDataMessageType {
    KZ_CUSTOMER_COMPANY("钻井公司","搜索钻井公司名称","kz_cusomer_company",1),
    KZ_CUSTOMER_AREA("地区","搜索作业区域地点","kz_cusomer_area",2),
    KZ__FILTER_CUSTOMER_COMPANY("钻井公司","搜索钻井公司名称","kz_filter_cusomer_company",1),
    KZ_FILTER_CUSTOMER_AREA("地区","搜索作业区域地点","kz_filter_cusomer_area",2);

    private String title,hint;
    private int value;
    private String saveCode;

    /**
     * Arguments are in the order title, hint, saveCode, value.
     */
    KZBaseDataMessageType(String title,String hint,String saveCode,int value) {
        this.title = title;
        this.value = value;
        this.saveCode =saveCode;
        this.hint = hint;
    }

    public int getValue() {
        return value;
    }

    /**
     * Enum constants are single shared instances, so any setter here changes the value for every
     * caller in the process.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public String getSaveCode() {
        return saveCode;
    }

    public void setSaveCode(String saveCode) {
        this.saveCode = saveCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
