/*
 * Carries the header of one sale document between layers as a plain serializable value holder:
 * customer, sale mode, pricing mode, linked quote and contract references, currency, tax
 * composition, warehouse, and the list of item lines. The all-arguments constructor fills every
 * field at once. After that, each field has its own getter and setter with no validation,
 * conversion or cross-field checks, so keeping paired id, code and name values consistent is up to
 * the caller. Item lines are held as SaleItemDto objects in saleItemDtoList, and toString prints a
 * subset of the header together with those lines.
 */
package com.pelvonor.app.bean.Sale;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization of an instance also serializes saleItemDtoList, so the list implementation
 * stored there must itself be serializable, as each SaleItemDto is. With no serialVersionUID
 * declared, the runtime computes one from the class shape, and adding or removing fields changes
 * it.
 */
public class SaleHeaderDto implements Serializable {
    /**
     * 主表id
     */
    private String id;
    /**
     * 保存状态
     */
    private boolean save;
    /**
     * 单据类型
     */
    private Integer billType;
    /**
     * 客户ID
     */
    private String customerId;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 客户代码
     */
    private String customerCode;
    /**
     * 销售模式ID
     */
    private String saleModeId;
    /**
     * 销售模式
     */
    private int saleModeState;
    /**
     * 定价模式
     */
    private Integer priceMode;
    /**
     * 报价单号
     */
    private String quotePriceNum;
    /**
     * 关联合同编号表身
     */
    private String saleContractOrderNum;
    /**
     * 销售合同编号
     */
    private String saleContractNum;
    /**
     * 总包合同编号
     */
    private String totalPackageContractNum;
    /**
     * Set only through the constructor or its setter, and left out of the toString output.
     */
    private String totalPackageContractName;
    /**
     * 总包合同金额
     */
    private BigDecimal totalPackageMoney;
    /**
     * 币种ID
     */
    private String currencyId;
    /**
     * 币种简称
     */
    private String currencySymbol;
    /**
     * 含税价
     */
    private Boolean taxPrice;
    /**
     * 井别名称
     */
    private String wellName;
    /**
     * 理由，备注
     */
    private String remark;
    /**
     * 单位价格
     */
    private BigDecimal unitPrice;

    /**
     * 总包合同ID
     */
    private String totalPackageContractId;
    /**
     * 销售合同ID
     */
    private String saleContractId;
    /**
     * 报价单ID
     */
    private String quotedPriceId;
    /**
     * 项目ID
     */
    private String u9DataId;
    /**
     * 是否清空物料
     */
    private boolean hasClearItems;
    /**
     * 溯源税组成id
     */
    private String taxComposeId;
    /**
     * 溯源税组成值
     */
    private String taxComposeValue;
    /**
     * 溯源税组成名称
     */
    private String taxComposeName;
    /**
     * 仓库ID
     */
    private String storeAddressId;
    /**
     * 仓库名称
     */
    private String storeAddressName;
    /**
     * 仓库编号
     */
    private String storeAddressCode;
    /**
     * 物料集合
     */
    private List<SaleItemDto> saleItemDtoList;

    /**
     * The only constructor, so every instance is created with all 33 values in this exact
     * positional order. Many neighbouring parameters are Strings, so swapping two of them still
     * compiles. hasClearItems is accepted as a Boolean but stored in a primitive boolean, so
     * passing null throws NullPointerException on unboxing. billType, priceMode and taxPrice keep
     * a null argument as given.
     */
    public SaleHeaderDto(String id, boolean save, Integer billType,
                         String customerId, String customerName, String customerCode, String saleModeId,
                         int saleModeState, Integer priceMode, String quotePriceNum,
                         String saleContractOrderNum, String saleContractNum, String totalPackageContractNum,
                         String totalPackageContractName, BigDecimal totalPackageMoney,
                         String currencyId, String currencySymbol, Boolean taxPrice, String wellName,
                         String remark, BigDecimal unitPrice, String totalPackageContractId,
                         String saleContractId, String quotedPriceId, String u9DataId,
                         Boolean hasClearItems, String taxComposeId, String taxComposeValue,
                         String taxComposeName, String storeAddressId, String storeAddressName,
                         String storeAddressCode, List<SaleItemDto> saleItemDtoList) {
        this.id = id;
        this.save = save;
        this.billType = billType;
        this.customerId = customerId;
        this.customerName = customerName;
        this.customerCode = customerCode;
        this.saleModeId = saleModeId;
        this.saleModeState = saleModeState;
        this.priceMode = priceMode;
        this.quotePriceNum = quotePriceNum;
        this.saleContractOrderNum = saleContractOrderNum;
        this.saleContractNum = saleContractNum;
        this.totalPackageContractNum = totalPackageContractNum;
        this.totalPackageContractName = totalPackageContractName;
        this.totalPackageMoney = totalPackageMoney;
        this.currencyId = currencyId;
        this.currencySymbol = currencySymbol;
        this.taxPrice = taxPrice;
        this.wellName = wellName;
        this.remark = remark;
        this.unitPrice = unitPrice;
        this.totalPackageContractId = totalPackageContractId;
        this.saleContractId = saleContractId;
        this.quotedPriceId = quotedPriceId;
        this.u9DataId = u9DataId;
        // Auto-unboxing happens at this assignment, so a null in the hasClearItems slot fails here
        // at construction rather than at a later read.
        this.hasClearItems = hasClearItems;
        this.taxComposeId = taxComposeId;
        this.taxComposeValue = taxComposeValue;
        this.taxComposeName = taxComposeName;
        this.storeAddressId = storeAddressId;
        this.storeAddressName = storeAddressName;
        this.storeAddressCode = storeAddressCode;
        // The list reference is kept as passed, not copied. Later changes the caller makes to that
        // list show through getSaleItemDtoList, and a null argument leaves the field null.
        this.saleItemDtoList = saleItemDtoList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public Integer getBillType() {
        return billType;
    }

    public void setBillType(Integer billType) {
        this.billType = billType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getSaleModeId() {
        return saleModeId;
    }

    public void setSaleModeId(String saleModeId) {
        this.saleModeId = saleModeId;
    }

    /**
     * saleModeState is a primitive int and can never be null, unlike billType and priceMode, which
     * are Integer and may be.
     */
    public int getSaleModeState() {
        return saleModeState;
    }

    public void setSaleModeState(int saleModeState) {
        this.saleModeState = saleModeState;
    }

    public Integer getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(Integer priceMode) {
        this.priceMode = priceMode;
    }

    public String getQuotePriceNum() {
        return quotePriceNum;
    }

    public void setQuotePriceNum(String quotePriceNum) {
        this.quotePriceNum = quotePriceNum;
    }

    public String getSaleContractOrderNum() {
        return saleContractOrderNum;
    }

    public void setSaleContractOrderNum(String saleContractOrderNum) {
        this.saleContractOrderNum = saleContractOrderNum;
    }

    public String getSaleContractNum() {
        return saleContractNum;
    }

    public void setSaleContractNum(String saleContractNum) {
        this.saleContractNum = saleContractNum;
    }

    public String getTotalPackageContractNum() {
        return totalPackageContractNum;
    }

    public void setTotalPackageContractNum(String totalPackageContractNum) {
        this.totalPackageContractNum = totalPackageContractNum;
    }

    public BigDecimal getTotalPackageMoney() {
        return totalPackageMoney;
    }

    public void setTotalPackageMoney(BigDecimal totalPackageMoney) {
        this.totalPackageMoney = totalPackageMoney;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    /**
     * Returns the Boolean as stored, which may be null. Callers that use it directly in a
     * condition or with ! must handle null first to avoid a NullPointerException from unboxing.
     */
    public Boolean getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(Boolean taxPrice) {
        this.taxPrice = taxPrice;
    }

    public String getWellName() {
        return wellName;
    }

    public void setWellName(String wellName) {
        this.wellName = wellName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Returns the stored list itself, so adding or removing lines through the result changes this
     * header's item lines directly. It is null when the constructor or setter received null.
     */
    public List<SaleItemDto> getSaleItemDtoList() {
        return saleItemDtoList;
    }

    public void setSaleItemDtoList(List<SaleItemDto> saleItemDtoList) {
        this.saleItemDtoList = saleItemDtoList;
    }

    public String getTotalPackageContractId() {
        return totalPackageContractId;
    }

    public void setTotalPackageContractId(String totalPackageContractId) {
        this.totalPackageContractId = totalPackageContractId;
    }

    public String getSaleContractId() {
        return saleContractId;
    }

    public void setSaleContractId(String saleContractId) {
        this.saleContractId = saleContractId;
    }

    public String getQuotedPriceId() {
        return quotedPriceId;
    }

    public void setQuotedPriceId(String quotedPriceId) {
        this.quotedPriceId = quotedPriceId;
    }

    public String getU9DataId() {
        return u9DataId;
    }

    public void setU9DataId(String u9DataId) {
        this.u9DataId = u9DataId;
    }

    /**
     * Bean-style introspection derives the property name hasClearItems from this is-prefixed
     * getter paired with setHasClearItems.
     */
    public boolean isHasClearItems() {
        return hasClearItems;
    }

    public void setHasClearItems(boolean hasClearItems) {
        this.hasClearItems = hasClearItems;
    }

    public String getTaxComposeId() {
        return taxComposeId;
    }

    public void setTaxComposeId(String taxComposeId) {
        this.taxComposeId = taxComposeId;
    }

    public String getTaxComposeValue() {
        return taxComposeValue;
    }

    public void setTaxComposeValue(String taxComposeValue) {
        this.taxComposeValue = taxComposeValue;
    }

    public String getTaxComposeName() {
        return taxComposeName;
    }

    public void setTaxComposeName(String taxComposeName) {
        this.taxComposeName = taxComposeName;
    }

    public String getTotalPackageContractName() {
        return totalPackageContractName;
    }

    public void setTotalPackageContractName(String totalPackageContractName) {
        this.totalPackageContractName = totalPackageContractName;
    }

    public String getStoreAddressId() {
        return storeAddressId;
    }

    public void setStoreAddressId(String storeAddressId) {
        this.storeAddressId = storeAddressId;
    }

    public String getStoreAddressName() {
        return storeAddressName;
    }

    public void setStoreAddressName(String storeAddressName) {
        this.storeAddressName = storeAddressName;
    }

    public String getStoreAddressCode() {
        return storeAddressCode;
    }

    public void setStoreAddressCode(String storeAddressCode) {
        this.storeAddressCode = storeAddressCode;
    }

    @Override
    public String toString() {
        // Prints only part of the header. customerCode, totalPackageContractName,
        // totalPackageContractId, saleContractId, quotedPriceId, u9DataId, hasClearItems, the tax
        // composition fields and the warehouse fields are not included. String fields appear in
        // single quotes, numbers and booleans do not, and a null value prints as null without
        // quotes. The item list is appended through the list's own toString, which for standard
        // lists calls SaleItemDto.toString on each line, so the output grows with the number of
        // lines.
        return "SaleHeaderDto{" +
                "id='" + id + '\'' +
                ", save=" + save +
                ", billType=" + billType +
                ", customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", saleModeId='" + saleModeId + '\'' +
                ", saleModeState=" + saleModeState +
                ", priceMode=" + priceMode +
                ", quotePriceNum='" + quotePriceNum + '\'' +
                ", saleContractOrderNum='" + saleContractOrderNum + '\'' +
                ", saleContractNum='" + saleContractNum + '\'' +
                ", totalPackageContractNum='" + totalPackageContractNum + '\'' +
                ", totalPackageMoney=" + totalPackageMoney +
                ", currencyId='" + currencyId + '\'' +
                ", currencySymbol='" + currencySymbol + '\'' +
                ", taxPrice=" + taxPrice +
                ", wellName='" + wellName + '\'' +
                ", remark='" + remark + '\'' +
                ", unitPrice=" + unitPrice +
                ", saleItemDtoList=" + saleItemDtoList +
                '}';
    }
}
