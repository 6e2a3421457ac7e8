/*
 * Holds one row of allocation data as plain mutable properties, each read and written through its
 * own getter and setter pair, with no checks or derived values. It implements Serializable, so an
 * instance can be written out whole when every field holds a serializable value, as Strings and
 * Boolean do.
 */
package com.pelvonor.app.bean;

import java.io.Serializable;

/**
 * Most String fields start as the empty string, so their getters return "" rather than null until
 * a setter stores something else; setters accept null without any check.
 */
public class AllocationListBean implements Serializable {

    /**
     * serialNum   序列号
     * itemCode    型号
     * specification 规格
     * customerSpecification 客户规格
     * productName 产品名称
     * createTime 出库日期
     * repair 是否修复
     */

    private String id = "";
    private String userId = "";
    private String oddNum = "";
    /**
     * The source and destination each appear as an id here and as a separate name below; nothing
     * keeps a pair in step, so setting one leaves its partner untouched.
     */
    private String outStoreAddressId = "";
    private String inStoreAddressId = "";
    /**
     * A primitive int with no initializer, so status is 0 until setStatus runs, and an unset
     * status cannot be told apart from an explicit 0.
     */
    private int status;
    private String remark = "";
    private String u9OutNum = "";
    private String u9InNum = "";
    private String outStoreAddressName = "";
    private String inStoreAddressName = "";
    private String userName = "";
    private String allocationId = "";
    private String serialNum = "";
    private String itemCode = "";
    private String specification = "";
    private String customerSpecification = "";
    /**
     * createTime is kept as text and returned unchanged; no date parsing or format check happens
     * here.
     */
    private String createTime = "";
    /**
     * A boxed Boolean with no initializer, so repair starts as null and can hold three states:
     * true, false or unset; unboxing a null getRepair() into a boolean throws
     * NullPointerException.
     */
    private Boolean repair;
    /**
     * Unlike the String fields above, productName has no initializer, so getProductName returns
     * null until it is set.
     */
    private String productName;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getAllocationId() {
        return allocationId;
    }

    public void setAllocationId(String allocationId) {
        this.allocationId = allocationId;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getCustomerSpecification() {
        return customerSpecification;
    }

    public void setCustomerSpecification(String customerSpecification) {
        this.customerSpecification = customerSpecification;
    }

    /**
     * A boxed Boolean property uses the get prefix under the JavaBeans rules, so bean-property
     * tools see this as the repair property.
     */
    public Boolean getRepair() {
        return repair;
    }

    public void setRepair(Boolean repair) {
        this.repair = repair;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
