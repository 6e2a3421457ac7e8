/*
 * Persists the logged-in user and many separate history strings in Android SharedPreferences,
 * reached through one shared instance from getIns. The user is serialized to JSON by JsonParser,
 * Base64-encoded and stored under "_user" in the "UserData" file, and getUser reverses those
 * steps. Each fixed history kind uses one preferences file whose name equals its key, while the
 * address and customer methods take both from the caller's saveCode. Every method is synchronized
 * on the instance and reopens preferences through MyApplication.getInstance(), so the application
 * object must exist before any call. Clearing writes an empty string rather than removing the key.
 */
package com.pelvonor.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.pelvonor.app.application.MyApplication;
import com.pelvonor.app.bean.LoginUserData;

public class UserManager {
	/**
	 * The one shared instance; it caches no data, so each call reads or writes preferences afresh.
	 */
	private static UserManager mUserManager;

	/**
	 * Builds the instance on the first call while holding the class lock and hands back the same
	 * object afterwards; all instance methods then lock on that object.
	 */
	public static UserManager getIns() {
		if (mUserManager == null) {
			synchronized (UserManager.class) {
				mUserManager = new UserManager();
			}
		}
		return mUserManager;
	}

	/**
	 * 获取用户
	 */
	public synchronized LoginUserData getUser() {

		// The user record lives in the private "UserData" file under key "_user"; a missing key
		// yields the default empty string.
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("UserData", Context.MODE_PRIVATE);
		String json = "";
		// Reverses the encoding in saveUserInfo; both directions use the Base64.DEFAULT flag, so
		// text written there decodes back to the same bytes.
		byte[] base64Bytes = Base64.decode(
				mPreferences.getString("_user", ""), Base64.DEFAULT);
		// Bytes become text with the platform default charset, the same one json.getBytes() uses
		// when saving, so the two sides must change together.
		json = new String(base64Bytes);

		// Before any save or after clearUserInfo, the stored default is empty, so the result for
		// that case is whatever decoding and JsonParser make of it.
		return JsonParser.deserializeByJson(
				json, LoginUserData.class);
	}

	/**
	 * 保存用户
	 */
	public synchronized void saveUserInfo(LoginUserData user) {
		// A null user is ignored and the stored user stays as it was; clearUserInfo is the way to
		// drop it.
		if (user == null)
			return;

		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("UserData", Context.MODE_PRIVATE);
		String json = JsonParser.serializeToJson(user);
		// Base64 keeps the JSON as plain ASCII in the preference value; getUser must decode it
		// with the same flag.
		String base64 = new String(Base64.encode(json.getBytes(), Base64.DEFAULT));
		// commit writes to disk synchronously before returning, so a getUser call made right after
		// sees the new value.
		mPreferences.edit().putString("_user", base64).commit();
	}

	/**
	 * 清除用户信息
	 */
	public synchronized void clearUserInfo() {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("UserData", Context.MODE_PRIVATE);
		// The key is overwritten with an empty string rather than removed, so later reads see the
		// same state as before any login.
		mPreferences.edit().putString("_user", "").commit();
	}

	/**
	 * 保存首页搜索历史
	 */
	public synchronized void saveMainSearchHistory(String searchHistory) {
		// The main search history is one string in file "MainSearchHistory" under the same key;
		// each save replaces the whole value, and its format belongs to the caller.
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("MainSearchHistory",
						Context.MODE_PRIVATE);
		mPreferences.edit().putString("MainSearchHistory", searchHistory)
				.commit();
	}

	/**
	 * 获取首页搜索历史
	 */
	public synchronized String getMainSearchHistory() {
		String mainSearchHistory = "";
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("MainSearchHistory",
						Context.MODE_PRIVATE);
		// Returns the empty default both when nothing was saved and after clearMainSearchHistory,
		// so callers cannot tell the two apart.
		mainSearchHistory = mPreferences.getString("MainSearchHistory", "");
		return mainSearchHistory;
	}

	/**
	 * 清除首页搜索历史
	 */
	public synchronized void clearMainSearchHistory() {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("MainSearchHistory",
						Context.MODE_PRIVATE);
		// Writing an empty string keeps the key present; getMainSearchHistory then returns that
		// empty string.
		mPreferences.edit().putString("MainSearchHistory", "").commit();
	}

	/**
	 * 保存报价搜索历史
	 */
	public synchronized void saveQuotationSearchHistory(String searchHistory) {
		// Quotation history has its own file and key, both "QuotationSearchHistory", so it never
		// collides with the other histories.
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("QuotationSearchHistory",
						Context.MODE_PRIVATE);
		mPreferences.edit()
				.putString("QuotationSearchHistory", searchHistory).commit();
	}

	/**
	 * 获取报价搜索历史
	 */
	public synchronized String getQuotationSearchHistory() {
		String quotationSearchHistory = "";
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("QuotationSearchHistory",
						Context.MODE_PRIVATE);
		// Empty string when unset or cleared; otherwise the value comes back exactly as the last
		// save stored it, with no parsing here.
		quotationSearchHistory = mPreferences.getString(
				"QuotationSearchHistory", "");
		return quotationSearchHistory;
	}

	/**
	 * 清除报价搜索历史
	 */
	public synchronized void clearQuotationSearchHistory() {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("QuotationSearchHistory",
						Context.MODE_PRIVATE);
		// Clearing affects only the quotation file; the other histories keep their values.
		mPreferences.edit().putString("QuotationSearchHistory", "").commit();
	}

	/**
	 * 保存订单搜索历史
	 */
	public synchronized void saveOrderSearchHistory(String searchHistory) {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("OrderSearchHistory",
						Context.MODE_PRIVATE);
		// commit blocks until the write finishes, so a call on the main thread waits on disk.
		mPreferences.edit().putString("OrderSearchHistory", searchHistory)
				.commit();
	}

	/**
	 * 获取订单搜索历史
	 */
	public synchronized String getOrderSearchHistory() {
		String orderSearchHistory = "";
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("OrderSearchHistory",
						Context.MODE_PRIVATE);
		// Reads key "OrderSearchHistory" from the file of the same name, falling back to the empty
		// string.
		orderSearchHistory = mPreferences.getString("OrderSearchHistory", "");
		return orderSearchHistory;
	}

	/**
	 * 清除订单搜索历史
	 */
	public synchronized void clearOrderSearchHistory() {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("OrderSearchHistory",
						Context.MODE_PRIVATE);
		// Leaves an empty value in place, matching what the getter returns before any save.
		mPreferences.edit().putString("OrderSearchHistory", "").commit();
	}

	/**
	 * 保存出货搜索历史
	 */
	public synchronized void saveInventorySearchHistory(String searchHistory) {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("InventorySearchHistory",
						Context.MODE_PRIVATE);
		// Inventory history goes to file and key "InventorySearchHistory"; passing null to
		// putString removes the key, so the getter then returns the empty default.
		mPreferences.edit()
				.putString("InventorySearchHistory", searchHistory).commit();
	}

	/**
	 * 获取出货搜索历史
	 */
	public synchronized String getInventorySearchHistory() {
		String inventorySearchHistory = "";
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("InventorySearchHistory",
						Context.MODE_PRIVATE);
		// The empty default covers the never-saved, cleared and null-saved cases alike.
		inventorySearchHistory = mPreferences.getString(
				"InventorySearchHistory", "");
		return inventorySearchHistory;
	}

	/**
	 * 清除出货搜索历史
	 */
	public synchronized void clearInventorySearchHistory() {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("InventorySearchHistory",
						Context.MODE_PRIVATE);
		mPreferences.edit().putString("InventorySearchHistory", "").commit();
	}

	/**
	 * 保存调拨搜索历史
	 */
	public synchronized void saveAllotSearchHistory(String searchHistory) {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("AllotSearchHistory",
						Context.MODE_PRIVATE);
		// Allot search history is stored whole under "AllotSearchHistory" in a file of that name;
		// each call replaces the previous string.
		mPreferences.edit().putString("AllotSearchHistory", searchHistory)
				.commit();
	}

	/**
	 * 获取调拨搜索历史
	 */
	public synchronized String getAllotSearchHistory() {
		String allotSearchHistory = "";
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("AllotSearchHistory",
						Context.MODE_PRIVATE);
		// Empty when nothing is stored; callers split or parse the returned text themselves.
		allotSearchHistory = mPreferences.getString("AllotSearchHistory", "");
		return allotSearchHistory;
	}

	/**
	 * 清除调拨搜索历史
	 */
	public synchronized void clearAllotSearchHistory() {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("AllotSearchHistory",
						Context.MODE_PRIVATE);
		// Sets the allot entry to the empty string rather than deleting it.
		mPreferences.edit().putString("AllotSearchHistory", "").commit();
	}

	/**
	 * 保存公司搜索历史
	 */
	public synchronized void saveCompanySearchHistory(String searchHistory) {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("CompanySearchHistory",
						Context.MODE_PRIVATE);
		// Company search history uses file and key "CompanySearchHistory", committed before the
		// method returns.
		mPreferences.edit().putString("CompanySearchHistory", searchHistory)
				.commit();
	}

	/**
	 * 获取公司搜索历史
	 */
	public synchronized String getCompanySearchHistory() {
		String companySearchHistory = "";
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("CompanySearchHistory",
						Context.MODE_PRIVATE);
		// Returns the stored company history or the empty default.
		companySearchHistory = mPreferences.getString("CompanySearchHistory",
				"");
		return companySearchHistory;
	}

	/**
	 * 清除公司搜索历史
	 */
	public synchronized void clearCompanySearchHistory() {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("CompanySearchHistory",
						Context.MODE_PRIVATE);
		mPreferences.edit().putString("CompanySearchHistory", "").commit();
	}

	/**
	 * 保存客户搜索历史
	 */
	public synchronized void saveClientSearchHistory(String searchHistory) {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("ClientSearchHistory",
						Context.MODE_PRIVATE);
		// Client search history uses file and key "ClientSearchHistory", separate from the
		// customer history kept under a caller-chosen saveCode.
		mPreferences.edit().putString("ClientSearchHistory", searchHistory)
				.commit();
	}

	/**
	 * 获取客户搜索历史
	 */
	public synchronized String getClientSearchHistory() {
		String clientSearchHistory = "";
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("ClientSearchHistory",
						Context.MODE_PRIVATE);
		clientSearchHistory = mPreferences.getString("ClientSearchHistory", "");
		return clientSearchHistory;
	}

	/**
	 * 清客户搜索历史
	 */
	public synchronized void clearClientSearchHistory() {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("ClientSearchHistory",
						Context.MODE_PRIVATE);
		// Overwrites the client entry with an empty string.
		mPreferences.edit().putString("ClientSearchHistory", "").commit();
	}

	/**
	 * 保存S/N历史
	 */
	public synchronized void saveSnHistory(String searchHistory) {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("SnHistory", Context.MODE_PRIVATE);
		// S/N history goes to "SnHistory"; the allot S/N history is a separate file, so saving one
		// leaves the other untouched.
		mPreferences.edit().putString("SnHistory", searchHistory).commit();
	}

	/**
	 * 获取S/N历史
	 */
	public synchronized String getSnHistory() {
		String SnHistory = "";
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("SnHistory", Context.MODE_PRIVATE);
		// Returns the empty default when nothing is stored.
		SnHistory = mPreferences.getString("SnHistory", "");
		return SnHistory;
	}

	/**
	 * 清S/N搜索历史
	 */
	public synchronized void clearSnHistory() {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("SnHistory", Context.MODE_PRIVATE);
		// Blanks "SnHistory" only; "AllotSnHistory" keeps its value.
		mPreferences.edit().putString("SnHistory", "").commit();
	}

	/**
	 * 保存调拨S/N历史
	 */
	public synchronized void saveAllotSnHistory(String searchHistory) {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("AllotSnHistory", Context.MODE_PRIVATE);
		// Stored under file and key "AllotSnHistory", apart from the plain S/N history.
		mPreferences.edit().putString("AllotSnHistory", searchHistory).commit();
	}

	/**
	 * 获取调拨S/N历史
	 */
	public synchronized String getAllotSnHistory() {
		String allotSnHistory = "";
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("AllotSnHistory", Context.MODE_PRIVATE);
		allotSnHistory = mPreferences.getString("AllotSnHistory", "");
		return allotSnHistory;
	}

	/**
	 * 清除调拨S/N搜索历史
	 */
	public synchronized void clearAllotSnHistory() {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("AllotSnHistory", Context.MODE_PRIVATE);
		mPreferences.edit().putString("AllotSnHistory", "").commit();
	}

	/**
	 * 保存PN历史
	 */
	public synchronized void savePnHistory(String searchHistory) {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("PnHistory", Context.MODE_PRIVATE);
		// PN history is one string under file and key "PnHistory", replaced on each save.
		mPreferences.edit().putString("PnHistory", searchHistory).commit();
	}

	/**
	 * 获取PN历史
	 */
	public synchronized String getPnHistory() {
		String PnHistory = "";
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("PnHistory", Context.MODE_PRIVATE);
		PnHistory = mPreferences.getString("PnHistory", "");
		return PnHistory;
	}

	/**
	 * 清PN历史
	 */
	public synchronized void clearPnHistory() {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("PnHistory", Context.MODE_PRIVATE);
		mPreferences.edit().putString("PnHistory", "").commit();
	}

	/**
	 * 保存地址历史
	 */
	public synchronized void saveAddressHistory(String searchHistory,
			String saveCode) {
		// saveCode names both the preferences file and the key, so each code keeps its own
		// history; the customer methods do the same thing, so one saveCode used with both shares
		// one stored value.
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences(saveCode, Context.MODE_PRIVATE);
		mPreferences.edit().putString(saveCode, searchHistory).commit();
	}

	/**
	 * 获取地址历史
	 */
	public synchronized String getAddressHistory(String saveCode) {
		String AddressHistory = "";
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences(saveCode, Context.MODE_PRIVATE);
		// Reads back what saveAddressHistory stored for the same saveCode, or the empty string if
		// nothing was.
		AddressHistory = mPreferences.getString(saveCode, "");
		return AddressHistory;
	}

	/**
	 * 清除地址历史
	 */
	public synchronized void clearAddressHistory(String saveCode) {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences(saveCode, Context.MODE_PRIVATE);
		// Blanks only the entry for this saveCode; entries under other codes are untouched.
		mPreferences.edit().putString(saveCode, "").commit();
	}

	/**
	 * 保存齿形匹配历史
	 */
	public synchronized void saveTeethMatchedHistory(String searchHistory) {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("TeethMatchedHistory",
						Context.MODE_PRIVATE);
		// The whole history is stored under file and key "TeethMatchedHistory".
		mPreferences.edit().putString("TeethMatchedHistory", searchHistory)
				.commit();
	}

	/**
	 * 获取齿形匹配历史
	 */
	public synchronized String getTeethMatchedHistory() {
		String TeethMatchedHistory = "";
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("TeethMatchedHistory",
						Context.MODE_PRIVATE);
		TeethMatchedHistory = mPreferences.getString("TeethMatchedHistory", "");
		return TeethMatchedHistory;
	}

	/**
	 * 清齿形匹配历史
	 */
	public synchronized void clearTeethMatchedHistory() {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("TeethMatchedHistory",
						Context.MODE_PRIVATE);
		mPreferences.edit().putString("TeethMatchedHistory", "").commit();
	}

	/**
	 * 保存客户历史
	 */
	public synchronized void saveCustomerHistory(String searchHistory,
			String saveCode) {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences(saveCode, Context.MODE_PRIVATE);
		// Same storage scheme as saveAddressHistory: saveCode is both file name and key.
		mPreferences.edit().putString(saveCode, searchHistory).commit();
	}

	/**
	 * 获取客户历史
	 */
	public synchronized String getCustomerHistory(String saveCode) {
		String customer = "";
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences(saveCode, Context.MODE_PRIVATE);
		// Returns the value for this saveCode or the empty string.
		customer = mPreferences.getString(saveCode, "");
		return customer;
	}

	/**
	 * 清客户历史
	 */
	public synchronized void clearCustomerHistory(String saveCode) {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences(saveCode, Context.MODE_PRIVATE);
		mPreferences.edit().putString(saveCode, "").commit();
	}

	/**
	 * 保存油田历史
	 */
	public synchronized void saveOilFieldHistory(String searchHistory) {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("OilFieldHistory", Context.MODE_PRIVATE);
		// Oil field history lives under file and key "OilFieldHistory" and is committed
		// synchronously.
		mPreferences.edit().putString("OilFieldHistory", searchHistory)
				.commit();
	}

	/**
	 * 获取油田历史
	 */
	public synchronized String getOilFieldHistory() {
		String OilFieldHistory = "";
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("OilFieldHistory", Context.MODE_PRIVATE);
		OilFieldHistory = mPreferences.getString("OilFieldHistory", "");
		return OilFieldHistory;
	}

	/**
	 * 清油田历史
	 */
	public synchronized void clearOilFieldHistory() {
		SharedPreferences mPreferences = MyApplication.getInstance()
				.getSharedPreferences("OilFieldHistory", Context.MODE_PRIVATE);
		// Blanks the oil field entry without removing the key.
		mPreferences.edit().putString("OilFieldHistory", "").commit();
	}

}
