/*
 * Declares the app's server calls as a Retrofit interface. Each method maps to one path with GET
 * or POST and query, path, body or multipart parameters, and returns an RxJava Observable with the
 * parsed answer. Single records come back in BaseObjectModel and lists in BaseListModel, so a
 * subscriber such as BaseSubscriber can check the shared status first. No request is sent until
 * the Observable is subscribed. Paging names differ by area: the unine calls take page and limit,
 * the sale, quoted, allocation, spud, baseData and push calls take current and size, and
 * customerDetail/list mixes current with limit.
 */
package com.pelvonor.app.net;

import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.bean.AllotInfoBean;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.CustomerDetailListBean;
import com.pelvonor.app.bean.InventoryInquiryBean;
import com.pelvonor.app.bean.KZCustomerListBean;
import com.pelvonor.app.bean.LoginUserData;
import com.pelvonor.app.bean.MessageListBean;
import com.pelvonor.app.bean.OrderDeliveryRequestBean;
import com.pelvonor.app.bean.OrderQueryBean;
import com.pelvonor.app.bean.OrderRecoverRequestBean;
import com.pelvonor.app.bean.OrderUsedConfirmBean;
import com.pelvonor.app.bean.QuotationUploadBean;
import com.pelvonor.app.bean.QuotedHeaderInfoBean;
import com.pelvonor.app.bean.QuotedListBean;
import com.pelvonor.app.bean.QuotedRowListBean;
import com.pelvonor.app.bean.RecoverSaleInfoBean;
import com.pelvonor.app.bean.ReturnGoodRequestBean;
import com.pelvonor.app.bean.ReturnGoodSaleInfoBean;
import com.pelvonor.app.bean.Sale.SaleHeaderDto;
import com.pelvonor.app.bean.SaleListBean;
import com.pelvonor.app.bean.SaleLogBean;
import com.pelvonor.app.bean.SaleOrderInfoBean;
import com.pelvonor.app.bean.SaleOrderItemListBean;
import com.pelvonor.app.bean.SaveAllocationBean;
import com.pelvonor.app.bean.SaveSpudInfoBean;
import com.pelvonor.app.bean.ShipmentInfoBean;
import com.pelvonor.app.bean.ShipmentSaleInfoBean;
import com.pelvonor.app.bean.SignRequestBean;
import com.pelvonor.app.bean.SignSaleDetailInfoBean;
import com.pelvonor.app.bean.SnSearchListBean;
import com.pelvonor.app.bean.SpudListBean;
import com.pelvonor.app.bean.TeethMatchedQueryResultBean;
import com.pelvonor.app.bean.UnineContractBean;
import com.pelvonor.app.bean.UnineQuotationBean;
import com.pelvonor.app.bean.UnineTurnkeyBean;
import com.pelvonor.app.bean.UserConfirmSaleInfoBean;
import com.pelvonor.app.bean.VersionBean;
import com.pelvonor.app.bean.WellSectionBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface NetService {
    ///////////////////////////////////////////////////////////////////////////////
    // 系统
    ///////////////////////////////////////////////////////////////////////////////
    // 登录
    @POST("user/login")
    Observable<BaseObjectModel<LoginUserData>> login(@Query("username") String phone, @Query("password") String password);

    /**
     * Same credentials and response type as login, but sent to the separate auth/login path.
     * Callers choose which login applies.
     */
    @POST("auth/login")
    Observable<BaseObjectModel<LoginUserData>> loginKZ(@Query("username") String phone, @Query("password") String password);

    //退出登录
    @POST("user/logout")
    Observable<BaseObjectModel> logout();

    ///////////////////////////////////////////////////////////////////////////////
    // 版本检查
    ///////////////////////////////////////////////////////////////////////////////
    @POST("version/check")
    Observable<BaseObjectModel<VersionBean>> versionCheck(@Query("deviceType") Integer deviceType);

    ///////////////////////////////////////////////////////////////////////////////
    // KZ About Product
    ///////////////////////////////////////////////////////////////////////////////
    // Inventory Inquiry
    @GET("unine/inventory")
    Observable<BaseListModel<InventoryInquiryBean>> inventoryInquiry(@Query("page") Integer page, @Query("limit") Integer limit, @Query("code") String code);

    // Contract Inquiry
    @GET("unine/contract")
    Observable<BaseListModel<UnineContractBean>> unineContract(@Query("page") Integer page, @Query("limit") Integer limit, @Query("code") String code, @Query("itemCode") String itemCode, @Query("id") String id);


    //Quotation Inquiry
    @GET("unine/quotation")
    Observable<BaseListModel<UnineQuotationBean>> unineQuotation(@Query("page") Integer page, @Query("limit") Integer limit, @Query("code") String code, @Query("itemCode") String itemCode, @Query("id") String id);

    //KZ PN Search
    @GET("unine/item")
    Observable<BaseListModel<SnSearchListBean>> pnSearch(@Query("page") Integer page, @Query("limit") Integer limit, @Query("code") String code);

    //SN Search
    @GET("unine/product")
    Observable<BaseListModel<SnSearchListBean>> unineSearch(@Query("sn") String sn, @Query("page") Integer page, @Query("limit") Integer limit, @Query("location") String location, @Query("reclaimInclude") Boolean reclaimInclude);

    //KZ TurnkeyInquiry
    @GET("unine/turnkey")
    Observable<BaseListModel<UnineTurnkeyBean>> unineTurnkey(@Query("page") Integer page, @Query("limit") Integer limit, @Query("code") String code);

    //KZ well
    @GET("unine/well")
    Observable<BaseListModel<SnSearchListBean>> unineWell(@Query("name") String name, @Query("limit") Integer limit, @Query("page") Integer page);

    //KZ area列表
    @GET("unine/area")
    Observable<BaseListModel<KZCustomerListBean>> customerAreaList(@Query("page") Integer page, @Query("limit") Integer limit, @Query("code") String code);

    //KZ category-company列表
    @GET("unine/customer/category")
    Observable<BaseListModel<KZCustomerListBean>> customerCompanyList(@Query("page") Integer page, @Query("limit") Integer limit, @Query("code") String code);

    //KZ 钻头列表
    @GET("unine/bitcutter")
    Observable<BaseListModel<TeethMatchedQueryResultBean>> bitcutter(@Query("codes") String codes);

    //Unine Intervals
    @GET("unine/intervals")
    Observable<BaseListModel<WellSectionBean>> intervals();

    //Sale Order Inquiry
    @GET("unine/sales/{sn}")
    Observable<BaseListModel<OrderQueryBean>> salesorder(@Path("sn") String sn, @Query("page") Integer page, @Query("limit") Integer limit);

    //KZ 上传订单
    @POST("sale/save")
    Observable<BaseObjectModel> saleOrderSave(@Body SaleHeaderDto demandOrder);

    //编辑修改订单
    @POST("sale/edit")
    Observable<BaseObjectModel> saleOrderEdit(@Body SaleHeaderDto demandOrder);

    //删除
    @POST("sale/delete/{id}")
    Observable<BaseObjectModel> deleteSaleOrder(@Path("id") String id);

    //删除订单项
    @POST("sale/deleteItem/{id}")
    Observable<BaseObjectModel> deleteSaleOrderItem(@Path("id") String id);

    //根据id获取订单详情
    @GET("sale/get")
    Observable<BaseObjectModel<SaleOrderInfoBean>> getSaleHeader(@Query("id") String id);

    //获取订单列表
    @GET("sale/list")
    Observable<BaseListModel<SaleListBean>> saleList(@Query("current") Integer current, @Query("size") Integer size, @Query("keyword") String keyword);

    //获取订单项列表
    @GET("sale/itemList")
    Observable<BaseListModel<SaleOrderItemListBean>> saleOrderItemList(@Query("current") Integer current, @Query("size") Integer size, @Query("status") Integer status, @Query("headerId") String headerId);

    /**
     * Several ids travel in one query string, not a list, so the caller must build the joined form
     * the server expects. The same holds for allocationStatusHandler and deleteKzInfo.
     */
    @POST("sale/close")
    Observable<BaseObjectModel> closeSaleOrder(@Query("ids") String ids);

    //##############交付订单#################

    //保存交付单
    @POST("shipment/save")
    Observable<BaseObjectModel> saveShipment(@Body OrderDeliveryRequestBean orderDeliveryRequestBean);

    //根据订单项信息id获取销售订单信息
    @GET("shipment/get")
    Observable<BaseObjectModel<ShipmentSaleInfoBean>> shipmentSaleDetail(@Query("id") String id);

    //根据销售项id列表获取交付单卡片信息
    @GET("shipment/getShipmentInfo")
    Observable<BaseListModel<ShipmentInfoBean>> getShipmentInfo(@Query("saleItemIds") String id);

    /**
     * The payload is a bare String rather than a bean.
     */
    @GET("shipment/getWellName")
    Observable<BaseObjectModel<String>> getWellName(@Query("itemId") String itemId);

    //------------------ 使用确认 ------------------
    //保存使用确认单
    @POST("use/save")
    Observable<BaseObjectModel> saveUserConfirm(@Body OrderUsedConfirmBean orderUsedConfirmBean);

    //根据订单项信息id获取使用确认销售单信息
    @GET("use/get")
    Observable<BaseObjectModel<UserConfirmSaleInfoBean>> userConfirmSaleDetail(@Query("id") String id);

    //执行 使用确认 取消使用
    @POST("use/cancel")
    Observable<BaseObjectModel> cancelUserConfirm(@Query("saleItemIds") String id);

    //------------------ 返井单 ------------------
    //保存返井单
    @POST("recover/save")
    Observable<BaseObjectModel> saveRecover(@Body OrderRecoverRequestBean orderRecoverRequestBean);

    //根据订单项信息id获取销售订单信息
    @GET("recover/get")
    Observable<BaseObjectModel<RecoverSaleInfoBean>> recoverSaleDetail(@Query("id") String id, @Query("saleItemId") String saleItemId);

    //------------------ 退货单 ------------------
    //保存退货单
    @POST("returnGood/save")
    Observable<BaseObjectModel> saveReturnGood(@Body ReturnGoodRequestBean returnGoodRequestBean);

    //根据订单项信息id获取销售订单信息
    @GET("returnGood/get")
    Observable<BaseObjectModel<ReturnGoodSaleInfoBean>> returnGoodSaleDetail(@Query("id") String id);

    //------------------签收  ------------------
    //保存签收单
    @POST("sign/save")
    Observable<BaseObjectModel> saveSign(@Body SignRequestBean signRequestBean);

    //根据订单项信息id获取签收销售单信息
    @GET("sign/get")
    Observable<BaseObjectModel<SignSaleDetailInfoBean>> signSaleDetail(@Query("id") String id);

    //执行取消签收
    @POST("sign/cancelSign")
    Observable<BaseObjectModel> cancelSign(@Query("saleItemIds") String id);

    //##############报价单#################
    //获取报价单列表
    @GET("quoted/list")
    Observable<BaseListModel<QuotedListBean>> quotedList(@Query("current") Integer current, @Query("size") Integer size, @Query("keyword") String keyword);

    //获取待审核的报价单列表
    @GET("quoted/auditList")
    Observable<BaseListModel<QuotedListBean>> quotedAuditList(@Query("current") Integer current, @Query("size") Integer size);

    //根据id获取详情
    @GET("quoted/get")
    Observable<BaseObjectModel<QuotedHeaderInfoBean>> quotedHeaderInfo(@Query("id") String id);

    //根据比价单id获取比价行详情
    @GET("quoted/rowList")
    Observable<BaseListModel<QuotedRowListBean>> quotedRowList(@Query("current") Integer current, @Query("size") Integer size, @Query("headerId") String headerId);

    //删除比价单
    @POST("quoted/delete/{id}")
    Observable<BaseObjectModel> quotedDelete(@Path("id") String id);

    //删除比价行
    @GET("quoted/deleteItem/{id}")
    Observable<BaseObjectModel> quotedDeleteItem(@Path("id") String id);

    //获取报价单待审核数量
    @GET("quoted/getWaitAuditCount")
    Observable<BaseObjectModel<Integer>> getWaitAuditCount();

    //审核
    @POST("quoted/audit")
    Observable<BaseObjectModel> auditQuoted(@Query("id") String id,
                                            @Query("pass") Boolean pass);

    //编辑专用
    @POST("quoted/edit")
    Observable<BaseObjectModel> quotedEdit(@Body QuotationUploadBean quotationUploadBean);

    //新增报价单
    @POST("quoted/save")
    Observable<BaseObjectModel> quotedSave(@Body QuotationUploadBean quotationUploadBean);

    //比价单修改状态
    @POST("quoted/statusHandler")
    Observable<BaseObjectModel> quotedStatusHandler(@Query("id") String id, @Query("status") Integer status);

    //判断用户是否有比价提交的权限
    @GET("quoted/hasSubmitAuth")
    Observable<BaseObjectModel<Boolean>> hasSubmitAuth();

    //判断用户是否有审核权限
    @GET("quoted/hasAuditAuth")
    Observable<BaseObjectModel<Boolean>> hasAuditAuth();


    //##############调拨单#################

    //调拨单列表
    @GET("allocation/list")
    Observable<BaseListModel<AllocationListBean>> allocationList(@Query("current") Integer current, @Query("size") Integer size, @Query("keyword") String keyword, @Query("status") Integer status);

    //行项目列表
    @GET("allocation/itemList")
    Observable<BaseListModel<AllocationListBean>> itemList(@Query("current") Integer current, @Query("size") Integer size, @Query("allocationId") String allocationId);

    //根据调拨订单id获取调拨订单详情
    @GET("allocation/get")
    Observable<BaseObjectModel<AllotInfoBean>> getAllocation(@Query("id") String id);

    //删除
    @POST("allocation/delete/{id}")
    Observable<BaseObjectModel> deleteAllocation(@Path("id") String id);

    //删除订单项
    @POST("allocation/deleteItem/{id}")
    Observable<BaseObjectModel> deleteAllocationDeleteItem(@Path("id") String id);

    //保存
    @POST("allocation/save")
    Observable<BaseObjectModel> saveAllocation(@Body SaveAllocationBean saveAllocationBean);

    //编辑
    @POST("allocation/edit")
    Observable<BaseObjectModel> editAllocation(@Body SaveAllocationBean saveAllocationBean);

    //批量修改状态
    @POST("allocation/statusHandler")
    Observable<BaseObjectModel> allocationStatusHandler(@Query("ids") String ids, @Query("status") Integer status);


    //##############油井信息提报#################
    @POST("client/startDrill/list")
    Observable<BaseListModel<SpudListBean>> spudList(@Query("startDate") String startDate,
                                                     @Query("endDate") String endDate,
                                                     @Query("size") Integer size,
                                                     @Query("current") Integer current,
                                                     @Query("keyword") String keyword,
                                                     @Query("customerName") String customerName,
                                                     @Query("areaName") String areaName,
                                                     @Query("platform") String platform,
                                                     @Query("wellName") String wellName,
                                                     @Query("wellSegment") String wellSegment,
                                                     @Query("status") String status);

    //保存
    @POST("client/startDrill/save")
    Observable<BaseObjectModel> saveSpudInfo(@Body SaveSpudInfoBean saveSpudInfoBean);

    /**
     * Despite its name, this deletes client/startDrill records, the same ones listed by spudList
     * and saved by saveSpudInfo. ids is one joined string.
     */
    @POST("client/startDrill/delete")
    Observable<BaseObjectModel> deleteKzInfo(@Query("ids") String ids);


    //##############订单日志#################
    //根据订单项id获取订单日志
    @GET("sale/getSaleLog")
    Observable<BaseListModel<SaleLogBean>> getSaleLog(@Query("saleItemId") String id);

    ///////////////////////////////////////////////////////////////////////////////
    // File Upload
    ///////////////////////////////////////////////////////////////////////////////
    @Multipart
    @POST("file/upload")
    Observable<BaseListModel<String>> submitImage(@Part("files\"; filename=\"files.jpg") List<RequestBody> jpgFiles, @Part("files") List<RequestBody> files, @Query("type") Integer type);

    ///////////////////////////////////////////////////////////////////////////////
    // 基础信息
    ///////////////////////////////////////////////////////////////////////////////
    //获取基础信息列表
    @GET("baseData/list")
    Observable<BaseListModel<BaseDataListBean>> baseDataList(@Query("type") Integer type, @Query("keyword") String keyword, @Query("current") Integer current, @Query("size") Integer size);

    //客户信息
    @GET("customerDetail/list")
    Observable<BaseListModel<CustomerDetailListBean>> customerDetailList(@Query("current") Integer current, @Query("limit") Integer limit, @Query("keyword") String keyword);

    //推送消息列表
    @GET("push/list")
    Observable<BaseListModel<MessageListBean>> pushList(@Query("current") Integer current, @Query("size") Integer size);
}
