/*
 * Keeps the logged-in session in the "cookie_tomato" preferences file. Save methods write the
 * admin profile, token data, a second session under fis_ keys, permission flags and login or exit
 * markers. Read methods turn those entries back into an Admin, query strings, header maps or
 * single permission checks. Several writers share keys (innId, userCode, name, innName), so the
 * last save wins. The request builders need both saveAdmin and saveSecureInfo to have run. Missing
 * entries read as 0, "" or false, except the call setting, which defaults to true.
 */
package com.quavoto.tomasky.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavoto.tomasky.bean.Admin;
import com.quavoto.tomasky.bean.InnBean;
import com.quavoto.tomasky.bean.SecureBean;
import com.quavoto.tomasky.utils.DesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SessionStore {

	/**
	 * Set by markExited and removed by clearExited; the field is not final, so reassigning it
	 * changes the key both use.
	 */
	public static String isExitKey = "isExit";
	public static String screenWidthKey = "screen_width";
	public static String screenHeightKey = "screen_height";
	public static String actionBarHeightKey = "actionBAr_height";

	/**
	 * Uses apply, which writes asynchronously, and removes isLogin so the login flag written by
	 * saveLoginState is gone after exit.
	 */
	public static void markExited(Context context) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putBoolean(isExitKey, true);
		editor.remove("isLogin");
		editor.apply();
	}

	/**
	 * Stores a second session under fis_id and fis_token so the main innId and token stay
	 * untouched; getFisQueryString and getFisHeaders read these back.
	 */
	public static void saveFisSession(Context ctx, int innId, String sessionId) {
		SharedPreferences settings = ctx.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		SharedPreferences.Editor edit = settings.edit();
		edit.putInt("fis_id", innId);
		edit.putString("fis_token", sessionId);
		edit.commit();
		// clear runs after commit, so it only empties this editor's pending changes and removes no
		// stored keys; the same holds in the other save methods.
		edit.clear();
	}

	/**
	 * A null Admin writes nothing. The password is stored as DesUtil.encrypt's result, and
	 * getAdmin returns that stored value unchanged. saveSecureInfo may later overwrite innId and
	 * userCode, and saveInn may overwrite name and innName.
	 */
	public static void saveAdmin(Context ctx, Admin ad, String password) {
		SharedPreferences settings = ctx.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		SharedPreferences.Editor edit = settings.edit();
		if(ad!=null){
			edit.putInt("innId", ad.getInnId());
			edit.putString("innName", ad.getInnName());
			edit.putString("password", DesUtil.encrypt(password));
			edit.putString("mobile", ad.getMobile());
			edit.putString("name", ad.getName());
			edit.putString("roomStatus", ad.getRoomStatus());
			edit.putString("userCode", ad.getUserCode());
			edit.putString("appKey", ad.getAppKey());
			edit.commit();
			edit.clear();
		}
	}

	/**
	 * Overwrites both name and innName with the inn name, replacing what saveAdmin wrote. The id
	 * is stored as a string, e.g. id 12 becomes "12", and getAdmin does not read it.
	 */
	public static void saveInn(Context ctx, InnBean inn) {
		SharedPreferences settings = ctx.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		SharedPreferences.Editor edit = settings.edit();
		if(inn!=null){
			edit.putString("id", inn.getId() +"");
			edit.putString("name", inn.getName());
			edit.putString("innName", inn.getName());
			edit.commit();
			edit.clear();
		}
	}

	/**
	 * Supplies the appId, timestamp and token that the query strings and header maps send. Its
	 * innId and userCode replace the values saveAdmin stored. A null bean writes nothing.
	 */
	public static void saveSecureInfo(Context ctx, SecureBean secureBean) {
		SharedPreferences settings = ctx.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		SharedPreferences.Editor edit = settings.edit();
		if(secureBean!=null){
			edit.putString("appId", secureBean.getAppId());
			edit.putInt("innId", secureBean.getInnId());
			edit.putLong("timestamp", secureBean.getTimestamp());
			edit.putString("token", secureBean.getToken());
			edit.putString("userCode", secureBean.getUserCode());
			edit.commit();
			edit.clear();
		}
	}

	/**
	 * perms must not be null. Every flag below is rewritten on each call, so a code absent from
	 * perms becomes false. Most flags use substring tests. The three hasPerm entries need a
	 * whole-token match, because "room_book" is a prefix of "room_book_cancel" and "room_check_in"
	 * a prefix of "room_check_in_modify".
	 */
	public static void savePermissions(Context ctx, String perms){
		SharedPreferences settings = ctx.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		SharedPreferences.Editor edit = settings.edit();
		//客房编辑
		edit.putBoolean("room_check_out_modify", perms.contains("room_check_out_modify"));
		//删除订单
		edit.putBoolean("del_order", perms.contains("del_order"));
		//预订取消
		edit.putBoolean("room_book_cancel", perms.contains("room_book_cancel"));
		//订房
		edit.putBoolean("isCanBook", hasPerm(perms, "room_book"));
		//修改财务
		edit.putBoolean("isCanEditFinance", perms.contains("finance_modify"));
		//查看日志
		edit.putBoolean("isCanViewLog", perms.contains("log_view"));
		//查看报表
		edit.putBoolean("isCanViewReport", perms.contains("report_view"));
		//入住
		edit.putBoolean("isCanCheckIn", hasPerm(perms, "room_check_in"));
		//离店
		edit.putBoolean("isCanCheckOut", hasPerm(perms, "room_check_out"));
		//修改预订
		edit.putBoolean("isCanBookModify", perms.contains("room_book_modify"));
		//修改入住
		edit.putBoolean("isCanCheckInModify", perms.contains("room_check_in_modify"));
		//客户数据管理
		edit.putBoolean("isCanCustomer_data", perms.contains("customer_data"));
		//轻松记账--查看账目
		edit.putBoolean("isCanAccount_Book_Check", perms.contains("account_book_check"));
		//轻松记账--添加收入
		edit.putBoolean("isCanBookIn", perms.contains("account_book_in"));
		//轻松记账--添加支出
		edit.putBoolean("isCanBookOut", perms.contains("account_book_out"));
		//轻松记账--删改账条
		edit.putBoolean("isCanAccount_Book_Remove_Update", perms.contains("account_book_remove_change"));			
		//是否允许轻松记账功能
		edit.putBoolean("isStartUpAccountBook_func", perms.contains("accountBook_func"));
		//是否允许提醒功能
		edit.putBoolean("isStartUpRemind_func", perms.contains("remindAll_func"));

		edit.commit();
		edit.clear();

	}

	/**
	 * Writes its own keys, cookie_tomato.user and cookie_tomato.password, separate from the
	 * password key saveAdmin writes; the password again goes through DesUtil.encrypt.
	 */
	public static void saveCredentials(Context context, String user, String password) {
		SharedPreferences.Editor editor = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND).edit();
		editor.putString("cookie_tomato.user", user);
		editor.putString("cookie_tomato.password", DesUtil.encrypt(password));
		editor.commit();
		editor.clear();
	}

	/**
	 * Each string becomes a key set to true in the shared file. Nothing here sets a flag back to
	 * false. A flag named like an existing key, e.g. isLogin, overwrites that key.
	 */
	public static void saveFlags(Context context, ArrayList<String> flags) {
		SharedPreferences.Editor editor = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND).edit();
		for(String flag : flags){
			editor.putBoolean(flag, true);
		}
		editor.commit();
		editor.clear();

	}

	/**
	 * Written with commit, which blocks until stored; markExited later removes this key.
	 */
	public static void saveLoginState(Context context, boolean isLogin) {
		SharedPreferences.Editor editor = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND).edit();
		editor.putBoolean("isLogin", isLogin);
		editor.commit();
		editor.clear();
	}


	public static void clearExited(Context context) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.remove(isExitKey);
		editor.apply();
	}

	/**
	 * Uses a separate private file, tomato_info, that no other method here touches except getTime.
	 */
	public static void saveTime(Context context,String time){
		SharedPreferences.Editor editor = context.getSharedPreferences("tomato_info", Context.MODE_PRIVATE).edit();
		editor.putString("time", time);
		editor.commit();
		editor.clear();
	}

	public static void saveFunCall(Context context,boolean isAllowCall){
		SharedPreferences.Editor editor = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND).edit();
		editor.putBoolean("tomato_preferences_fun_call", isAllowCall);
		editor.commit();
		editor.clear();
	}
	
	public static String getTime(Context context){
		SharedPreferences prefs = context.getSharedPreferences("tomato_info", Context.MODE_PRIVATE);
		return prefs.getString("time", "");
	}
	

	/**
	 * 获取一些基本信息
	 */
	synchronized public static Admin getAdmin(Context context) {
		// Merges entries from saveAdmin (name, innName, mobile, roomStatus, stored password) with
		// those from saveSecureInfo (timestamp, token, appId). innId and userCode come from
		// whichever ran last, and appKey is not copied.
		SharedPreferences prefs = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		Admin admin = new Admin();
		admin.setName(prefs.getString("name", ""));
		admin.setInnId(prefs.getInt("innId", 0));
		admin.setPassword(prefs.getString("password", ""));
		admin.setInnName(prefs.getString("innName", ""));
		admin.setMobile(prefs.getString("mobile", ""));
		admin.setRoomStatus(prefs.getString("roomStatus", ""));
		admin.setUserCode(prefs.getString("userCode", ""));
		admin.setTimestamp(prefs.getLong("timestamp", 0));
		admin.setToken(prefs.getString("token", ""));
		admin.setAppId(prefs.getString("appId", ""));
		return admin;
	}

	/**
	 * 获取http请求的参数
	 */
	public static String getQueryString(Context context){
		// Only userCode is URL-encoded; appKey, appId and token are appended as stored. With innId
		// 5 and userCode "a b", the string starts "innId=5&userCode=a+b&appKey=". UTF-8 is a
		// required Java charset, and if the catch ever ran, userCode would stay "".
		SharedPreferences prefs = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		String userCode = "";
		try {
			userCode = URLEncoder.encode(prefs.getString("userCode", ""), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "innId=" + prefs.getInt("innId", 0) + "&userCode="
		+ userCode + "&appKey="
		+ prefs.getString("appKey", "")
		+ "&appId="+ prefs.getString("appId", "")+"&timestamp=" + prefs.getLong("timestamp", 0)
		+ "&token=" + prefs.getString("token", "");
	}
	
	/**
	 * 获取http请求的参数
	 */
	public static String getFisQueryString(Context context){
		// Same as getQueryString, except innId comes from fis_id and token from fis_token.
		// userCode, appKey, appId and timestamp still come from the main session.
		SharedPreferences prefs = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		String userCode = "";
		try {
			userCode = URLEncoder.encode(prefs.getString("userCode", ""), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "innId=" + prefs.getInt("fis_id", 0) + "&userCode="
		+ userCode + "&appKey="
		+ prefs.getString("appKey", "")
		+ "&appId="+ prefs.getString("appId", "")+"&timestamp=" + prefs.getLong("timestamp", 0)
		+ "&token=" + prefs.getString("fis_token", "");
	}

	/**
	 * 获取http请求的参数
	 */
	public static Map<String, String> getHeaders(Context context){
		// Carries the same values as getQueryString but unencoded, userCode included. Numbers
		// become strings, e.g. a missing timestamp gives "0". HashMap keeps no key order.
		SharedPreferences prefs = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("innId", 	prefs.getInt("innId", 0)+"");
		headers.put("userCode", prefs.getString("userCode", ""));
		headers.put("appId", 	prefs.getString("appId", ""));
		headers.put("appKey", 	prefs.getString("appKey", ""));
		headers.put("timestamp", 	prefs.getLong("timestamp", 0)+"");
		headers.put("token", 	prefs.getString("token", ""));
		return headers;
	}
	
	/**
	 * 获取http请求的参数
	 */
	public static Map<String, String> getFisHeaders(Context context){
		// Header form of getFisQueryString: innId and token come from the fis_ keys, the rest from
		// the main session.
		SharedPreferences prefs = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("innId", 	prefs.getInt("fis_id", 0)+"");
		headers.put("userCode", prefs.getString("userCode", ""));
		headers.put("appId", 	prefs.getString("appId", ""));
		headers.put("appKey", 	prefs.getString("appKey", ""));
		headers.put("timestamp", 	prefs.getLong("timestamp", 0)+"");
		headers.put("token", 	prefs.getString("fis_token", ""));
		return headers;
	}

	/**
	 * 获取轻松记账的支出按钮是否可用
	 */
	public static Boolean canBookOut(Context context){
		// This and the other permission getters return false until savePermissions has stored the
		// flag.
		SharedPreferences prefs = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		return prefs.getBoolean("isCanBookOut", false);
	}	

	/**
	 * 获取轻松记账的收入按钮是否可用
	 */
	public static Boolean canBookIn(Context context){
		SharedPreferences prefs = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		return prefs.getBoolean("isCanBookIn", false);
	}	

	/**
	 * 获取是否可以修改财务
	 */
	public static Boolean canEditFinance(Context context){
		SharedPreferences prefs = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		return prefs.getBoolean("isCanEditFinance", false);
	}		

	/**
	 * 获取是否可以查看报表
	 */
	public static Boolean canViewReport(Context context){
		SharedPreferences prefs = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		return prefs.getBoolean("isCanViewReport", false);
	}		

	/**
	 * 获取首页的核对账目是否可用
	 */
	public static Boolean canCheckAccountBook(Context context){
		SharedPreferences prefs = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		return prefs.getBoolean("isCanAccount_Book_Check", false);
	}

	/**
	 * 查询是否可以删除订单
	 */
	public static Boolean canDelOrder(Context context){
		SharedPreferences prefs = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		return prefs.getBoolean("del_order", false);
	}

	
	public static Boolean canCheckIn(Context context){
		SharedPreferences prefs = context.getSharedPreferences("cookie_tomato",Context.MODE_APPEND);
		// True only when room_check_in appears as a whole token, since savePermissions uses
		// hasPerm for it.
		return prefs.getBoolean("isCanCheckIn", false);
	}
	
	public static Boolean canBook(Context context){
		SharedPreferences prefs = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		prefs.getBoolean("isCanBook", false);
		return prefs.getBoolean("isCanBook", false);
	}
	
	/**
	 * 功能：检测用户是否允许系统进行电话呼叫
	 * 参数：<Context> context
	 * 返回：如果允许，返回true 否则返回false
	 * 描述：默认值为允许 true
	 */
	public static boolean isFunCallEnabled(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		return prefs.getBoolean("tomato_preferences_fun_call", true);
	}

	/**
	 * Finds perm as a whole token. An occurrence counts only when the neighbouring characters are
	 * absent or are not letters, digits or underscores. For "room_book_cancel,room_book" and perm
	 * "room_book", the hit at 0 is followed by '_' and is rejected. The search resumes from index
	 * 1, and the hit at 17 ends at the length 26, giving true.
	 */
	private static boolean hasPerm(String perms, String perm) {
		int i = perms.indexOf(perm);
		while (i >= 0) {
			int end = i + perm.length();
			boolean startOk = i == 0 || !(Character.isLetterOrDigit(perms.charAt(i - 1)) || perms.charAt(i - 1) == '_');
			boolean endOk = end == perms.length() || !(Character.isLetterOrDigit(perms.charAt(end)) || perms.charAt(end) == '_');
			if (startOk && endOk) {
				return true;
			}
			i = perms.indexOf(perm, i + 1);
		}
		return false;
	}

	/**
	 * Edits the same cookie_tomato file as the other methods, so markExited's removal of isLogin
	 * reaches the key saveLoginState writes.
	 */
	private static SharedPreferences.Editor getEditor(Context context) {
		return getPrefs(context).edit();
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("cookie_tomato", Context.MODE_PRIVATE);
	}

}
