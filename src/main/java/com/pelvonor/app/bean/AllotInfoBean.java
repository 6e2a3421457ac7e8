/*
 * Carries one allot record between two stores as independent mutable properties: who made it, its
 * number, status and remark, and the out and in store each given by id, name and code. It is
 * Serializable and does no checks or conversions.
 */
package com.pelvonor.app.bean;

import java.io.Serializable;

public class AllotInfoBean implements Serializable {

    /**
     * The String fields from here through userName default to "", so their getters return "" until
     * set.
     */
    private String userId = "";
    private String oddNum = "";
    private String outStoreAddressId = "";
    private String inStoreAddressId = "";
    /**
     * status is a primitive int that starts at 0, so an unset status reads the same as an explicit
     * 0.
     */
    private int status;
    private String remark = "";
    private String u9OutNum = "";
    private String u9InNum = "";
    private String outStoreAddressName = "";
    private String inStoreAddressName = "";
    private String userName = "";
    /**
     * The two code fields have no initializer and stay null until set, unlike the id and name
     * fields beside them.
     */
    private String outStoreAddressCode;
    private String inStoreAddressCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOddNum() {
        return oddNum;
    }

    public void setOddNum(String oddNum) {
        this.oddNum = oddNum;
    }

    public String getOutStoreAddressId() {
        return outStoreAddressId;
    }

    public void setOutStoreAddressId(String outStoreAddressId) {
        this.outStoreAddressId = outStoreAddressId;
    }

    public String getInStoreAddressId() {
        return inStoreAddressId;
    }

    public void setInStoreAddressId(String inStoreAddressId) {
        this.inStoreAddressId = inStoreAddressId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getU9OutNum() {
        return u9OutNum;
    }

    public void setU9OutNum(String u9OutNum) {
        this.u9OutNum = u9OutNum;
    }

    public String getU9InNum() {
        return u9InNum;
    }

    public void setU9InNum(String u9InNum) {
        this.u9InNum = u9InNum;
    }

    public String getOutStoreAddressName() {
        return outStoreAddressName;
    }

    public void setOutStoreAddressName(String outStoreAddressName) {
        this.outStoreAddressName = outStoreAddressName;
    }

    public String getInStoreAddressName() {
        return inStoreAddressName;
    }

    public void setInStoreAddressName(String inStoreAddressName) {
        this.inStoreAddressName = inStoreAddressName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The code, id and name of one store are set separately, and nothing here ties them together.
     */
    public String getOutStoreAddressCode() {
        return outStoreAddressCode;
    }

    public void setOutStoreAddressCode(String outStoreAddressCode) {
        this.outStoreAddressCode = outStoreAddressCode;
    }

    public String getInStoreAddressCode() {
        return inStoreAddressCode;
    }

    public void setInStoreAddressCode(String inStoreAddressCode) {
        this.inStoreAddressCode = inStoreAddressCode;
    }
}
