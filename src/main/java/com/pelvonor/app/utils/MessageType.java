/*
 * String keys naming app-wide events, grouped by business area. All 21 values are distinct. A
 * sender and a receiver match only when they use the same string, so changing a value means
 * changing every place that compares against it.
 */
package com.pelvonor.app.utils;

public class MessageType {

	public static final String LOGOUT = "logout";
	public static final String REFRESH_LOGIN = "refresh_logiin";
	public static final String UNUSUAL_LOGIN = "unusual_login";

	//销售订单
	public static final String TO_SALE_ORDER_DETAIL = "to_sale_order_detail";
	public static final String REFRESH_ORDER_LIST = "refresh_order_list";
	public static final String REFRESH_ORDER_DETAIL = "refresh_order_detail";
	public static final String REFRESH_ORDER_BATCH_OPERATION_LIST = "refresh_order_batch_operation_list";
	public static final String DELETE_ORDER_LIST_ITEM = "delete_order_list_item";
	public static final String DELETE_ORDER = "delete_sale_order";
	public static final String ORDER_CANCEL_SIGN = "order_cancel_sign";
	public static final String ORDER_CANCEL_USER_CONFIRM = "order_cancel_user_confirm";

	//报价单
	public static final String REFRESH_QUOTED_LIST = "refresh_quoted_list";
	public static final String REFRESH_QUOTED_DETAIL = "refresh_quoted_detail";
	public static final String DELETE_QUOTED_LIST_ITEM = "delete_quoted_list_item";
	public static final String DELETE_QUOTED_ORDER = "delete_quoted_order";

	//拨出单
	public static final String REFRESH_ALLOT_LIST = "refresh_allot_list";
	public static final String DELETE_ALLOT_ORDER = "delete_allot_order";
	public static final String REFRESH_BATCH_ALLOT_LIST = "refresh_batch_allot_list";

	//开洞开工
	public static final String KZ_FILTER_RESET = "KZ_FILTER_RESET";
	public static final String REFRESH_KZ_LIST = "refresh_kz_list";
	public static final String DELETE_KZ_LIST_ITEM = "DELETE_KZ_LIST_ITEM";
}
