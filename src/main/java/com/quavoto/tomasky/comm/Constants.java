/*
 * Holds app-wide codes, Intent extra keys, a money format, and server endpoints, and lets the
 * server environment be switched at runtime. Numeric codes are grouped by use: order kinds,
 * sub-order kinds, order actions, finance items and person requests. The same numbers recur across
 * groups, so a code only has meaning together with its group. Endpoint strings are mutable
 * statics, concatenated from five host fields when the class loads. changeHost swaps those hosts
 * to the production, local or test set, then calls initUrl, which rebuilds the endpoint strings
 * from the new hosts.
 */
package com.quavoto.tomasky.comm;

import android.net.Uri;

public class Constants {

	/**
	 * These fields are neither final nor initialized, so both read as 0 until some code assigns
	 * the screen size at runtime.
	 */
	public static int SCREEN_WIDTH, SCREEN_HEIGHT;

	/**
	 * Order kind codes 1 to 5: booking, then partial or whole check-in and check-out.
	 * ORDER_CHECK_OUT_PART is 4, the same number as ORDER_ACTION_CHECK_OUT_ALL below, so a value
	 * must be read against the right set.
	 */
	public static final int
	ORDER_BOOK = 1,
	ORDER_CHECK_IN_PART = 2,
	ORDER_CHECK_IN_ALL = 3,
	ORDER_CHECK_OUT_PART = 4,
	ORDER_CHECK_OUT_ALL = 5;


	/**
	 * Sub-order kind codes run from 2 to 5, with no value for 1. SUB_BOOK_ORDER is 2, while
	 * ORDER_BOOK above is 1, so the two sets do not line up number for number.
	 */
	public static final int
	SUB_BOOK_ORDER = 2,
	SUB_CHECK_IN_ORDER = 3,
	SUB_CHECK_OUT_ORDER = 4,
	SUB_ABOLISH_BOOK_ORDER = 5;
	
	/**
	 * ORDER_ABOLISH_BOOK is 0, which is outside the 1 to 5 range of the order kinds above, so it
	 * cannot be mistaken for one of them.
	 */
	public static final int
	ORDER_ABOLISH_BOOK = 0;

	/**
	 * EXTRA_ACCOUNT_BOOK further down holds this same key string, so an extra put under either
	 * name is read back under the other.
	 */
	public static final String
	EXTRA_ABOLISH_BOOK = "abolishBook";

	/** 逻辑层对订单处理的标志 */

	/** 对订单的新预定*/
	public static final int
	ORDER_ACTION_NEW_BOOK = 2;
	/** 对订单的新入住*/
	public static final int
	ORDER_ACTION_NEW_CHECK_IN = 3;
	/** 对订单的删除预定房间*/
	public static final int
	ORDER_ACTION_CANCEL_BOOK = 5;
	/** 对订单取消入住*/
	public static final int
	ORDER_ACTION_CANCEL_CHECK_IN = 6;
	/** 对订单撤销退房*/
	public static final int
	ORDER_ACTION_REPEAL_CHECK_OUT = 7;
	/** 对订单的删除房间预定*/
	public static final int
	ORDER_ACTION_DELETE_BOOK = 8;
	/** 对订单的删除取消入住房间*/
	public static final int
	ORDER_ACTION_DELETE_CHECK_IN = 9;
	/** 对订单删除退房房间*/
	public static final int
	ORDER_ACTION_DELETE_CHECK_OUT = 10;
	/** 对订单的修改预定*/
	public static final int
	ORDER_ACTION_UPDATE_BOOK = 22;
	/** 对订单的入住*/
	public static final int
	ORDER_ACTION_CHECK_IN = 23;
	/** 对订单的修改入住*/
	public static final int
	ORDER_ACTION_UPDATE_CHECK_IN = 33;
	/** 对订单的修改退房*/
	public static final int
	ORDER_ACTION_UPDATE_CHECK_OUT = 44;
	/** 对订单的整单退房*/
	public static final int
	ORDER_ACTION_CHECK_OUT_ALL = 4;
	/** 对订单的部分退房*/
	public static final int
	ORDER_ACTION_CHECK_OUT_PART = 34;

	/** 订单详情办理按钮：入住、退房、撤销退房 */
	public static final int
	ACTION_CHECK_IN = ORDER_ACTION_CHECK_IN,
	ACTION_CHECK_OUT = ORDER_ACTION_CHECK_OUT_ALL,
	ACTION_CHECK_REVOKE = ORDER_ACTION_REPEAL_CHECK_OUT;
	/** 请求失败的消息 */
	public static final int REQ_FAIL = 10;
	/** 住客：新增、编辑（也作请求码） */
	public static final int
	CREATE_PERSON = 1,
	EDIT_PERSON = 2;

	/** 金额格式 */
	public static final String BIGDECIMAL = ",###,##0.00";
	/**
	 * Account-book direction flags are Strings rather than ints, so they must be compared with
	 * equals, not ==. "1" is the income flag.
	 */
	public static final String ACCOUNT_INCOME_FLAG = "1";
	/**
	 * "2" is the expenditure flag; together with ACCOUNT_INCOME_FLAG these are the only two
	 * direction values defined here.
	 */
	public static final String ACCOUNT_EXPEND_FLAG = "2";


	/** 对账条目 */
	public static final int 
	FINANCE_ITEM_BOOK = 1,
	FINANCE_ITEM_ROOM_PRICE = 2,
	FINANCE_ITEM_DEPOSIT = 3,
	FINANCE_ITEM_RETURN_BOOK = 4,
	FINANCE_ITEM_RETURN_ROOM_PRICE = 5,
	FINANCE_ITEM_RETURN_DEPOSIT = 6,
	FINANCE_ITEM_OTHER_INCOM = 9,
	FINANCE_ITEM_OTHER_SPEND = 10;
	
	//订单来源标志
	public static final String COMEFROM_CHANGE_FLAG = "-1";
	/**
	 * COMMISSION_TYPE has the same text "1" as ACCOUNT_INCOME_FLAG, but it belongs to a separate
	 * group, so only context tells the two apart.
	 */
	public static final String COMMISSION_TYPE ="1";
	/**
	 * This order-source flag is "-3", distinct from COMEFROM_CHANGE_FLAG, which is "-1".
	 */
	public static final String COMEFROM_FLAG = "-3";
	/**
	 * This query-string fragment starts with '&', so it is meant to be appended to a URL that
	 * already has a query part. It passes orderUpdateFrom with the same -1 that
	 * COMEFROM_CHANGE_FLAG holds.
	 */
	public static final String COMEFROM_FLAG_GET = "&orderUpdateFrom=-1";

	/** 扩展字段：是否提前退房*/
	public static final String EXTRA_AHEAD = "aheadFlag";
	/** 扩展字段：房态对象*/
	public static final String EXTRA_ROOMSTATUS = "roomStatus";

	/** 订单对象*/
	public static final String EXTRA_ORDERBEAN = "orderBean";
	/** 房态周价格*/
	public static final String EXTRA_WEEKPRICES = "weekPrices";
	/** 子订单*/
	public static final String EXTRA_SUBORDERS = "subOrderBeans";
	/** 特殊的价格策略：返回多种价格*/
	public static final String EXTRA_SPECIALPRICES = "specialPrices";
	/** 对账中的酒店房间对象*/
	public static final String EXTRA_CLIENTELE = "clientele";

	/**
	 * 版本更新标志
	 */
	public static final String VERSION_UPDATE_FLAG = "isUpdate";


	/** 折叠房态功能 */
	public static final String FOLD_FUNC = "foldRoomStatus_func";

	// 调用系统DownloadManager下载apk
	public static final Uri CONTENT_URI = Uri
			.parse("content://downloads/my_downloads");

	/**
	 * Key text under which a download id is stored or passed; the constant fixes only the name.
	 */
	public static final String DOWNLOAD_APK_ID = "download_id";

	/** 标志：编辑账簿记录*/
	public static final String EXTRA_EDIT_OR_ADD_ACCOUNT_BOOK = "editOrAddAccountBook";
	/** 标志:账簿记录*/
	public static final String EXTRA_ACCOUNT_BOOK = "abolishBook";
	/** 标志：编辑账簿记录*/
	public static final int EXTRA_EDIT_ACCOUNT_BOOK_FLAG = 1;
	/** 标志：保存账簿记录*/
	public static final int EXTRA_ADD_ACCOUNT_BOOK_FLAG = 0;

	/** 生产房态列表 */
	public static final String ROOM_LIST = "roomList";
	//--------------------正式环境的IP--------------------
	/**正式环境IP*/
	public static final String COM_HOST = "http://www.innhost.example";
	/**
	 * These are the production counterparts of OMS_HOST, CRM_HOST, RP_HOST and SHARE_HOST. They
	 * are chosen by changeHost(0) and are also the starting values below.
	 */
	public static final String COM_OMS_HOST = "http://oms.innhost.example";
	public static final String COM_CRM_HOST = "http://crm.innsuite.example";
	public static final String COM_RP_HOST = "http://rp.innhost.example";
	public static final String COM_SHARE_HOST = "http://share.innhost.example";

	//--------------------测试环境的IP--------------------
	/**测试环境IP*/
	public static final String TEST_HOST = "http://pms.test.innhost.example";
	/**
	 * This test set is chosen by changeHost(2).
	 */
	public static final String TEST_OMS_HOST = "http://openapi.test.innopen.example";
	public static final String TEST_CRM_HOST = "http://crm.test.innsuite.example";
	public static final String TEST_RP_HOST = "http://rp.test.innhost.example";
	public static final String TEST_SHARE_HOST = "http://share.test.innhost.example";

	//--------------------内网的IP--------------------
	public static final String LOCAL_HOST = "http://pms.local.innhost.example";
	/**
	 * This local set is chosen by changeHost(1). Note that the case numbers (1 local, 2 test) run
	 * in the opposite order to the declarations here.
	 */
	public static final String LOCAL_OMS_HOST = "http://oms.local.innhost.example";
	public static final String LOCAL_CRM_HOST = "http://crm.local.innsuite.example";
	public static final String LOCAL_RP_HOST = "http://rp.local.innhost.example";
	public static final String LOCAL_SHARE_HOST = "http://share.local.innhost.example";

	/** 默认正式环境*/
	public static String HOST = COM_HOST;
	/**
	 * The live host fields start on the production set. Static field initializers run in textual
	 * order, so the endpoint strings declared below are built from these production values when
	 * the class loads.
	 */
	public static String OMS_HOST = COM_OMS_HOST;
	public static String CRM_HOST = COM_CRM_HOST;
	public static String RP_HOST = COM_RP_HOST;
	public static String SHARE_HOST = COM_SHARE_HOST;

	//-----------------------------------------
	public static String GET_ALIVE_ROOM = HOST + "/index/bookValidRoom";


	/**
	 * url链接
	 */
	public static String IMG_HOST = "http://img.innhost.example";
	/** 获取是否折叠房态*/
	public static String GET_IS_FOLD_STATUS = HOST + "/inn/info/base";
	/** 站名*/
	public static String GET_STATION_URL = SHARE_HOST + "/baseInfo/address";

	/** 分享链接数据*/
	public static String GET_SHARE_DATA = SHARE_HOST + "/baseInfo/get/share";
	/** 图片地址*/
	public static String GET_IMG = IMG_HOST + "/oms/img";
	/** 获取订单id*/
	public static String GET_ORDER_ID = HOST + "/order/code/";
	/** 商品订单保存*/
	public static String SAVE_GOODS_ORDER = HOST + "/goods/order/save";

	/** 对账 */
	public static String GET_BOP_REPORT = RP_HOST + "/finance/getBopReport";
	/** 获取当前对账列表**/
	public static String GET_ORDER_FIDETAIL = RP_HOST + "/finance/getOrderFiDetail";
	/** 获取挂账列表**/
	public static String GET_ORDER_ACDETAIL = RP_HOST + "/finance/getOrderAcDetail";
	/** 支付方式 */
	public static String GET_PAYTYPE = HOST + "/inn/info/base/ALLPC";
	/** 检查酒店是否有有效的节日价格调整 */
	public static String CHECK_FESTIVAL_INFO = OMS_HOST + "/festival/getFestivalInnInfo";
	/** 保存调整后的节日价格 */
	public static String SAVE_FESTIVAL_PRICE_CHANGED = OMS_HOST + "/channel/price/create_update_price_record";
	/** 确认价格调整 */
	public static String AFFIRM_FESTIVAL_PRICE = OMS_HOST + "/festival/confirm";
	/** 发送日志*/
	public static String SEND_LOG = HOST + "/log/add";
	/** 检查更新*/
	public static String VERSION_CHECK_URL = "http://download.innhost.example/clientVersion_tomato.json";
	/**
	 * VERSION_CHECK_URL and VERSION_DOWNLOAD are fixed literals, not built from HOST, so
	 * changeHost never changes where they point. initUrl only reassigns the same text.
	 */
	public static String VERSION_DOWNLOAD = "http://download.innhost.example/";
	/** 获取基本信息*/
	public static String GET_BASEINFO = HOST + "/inn/info/base/";
	/** 登录*/
	public static String LOGIN_IN_URL = HOST + "/api/client/login";
	/** 获取房间*/
	public static String GET_ROOMS = HOST + "/room/getRooms/";
	/** OTA渠道*/
	public static String GET_OTAS = OMS_HOST + "/account/queryOta";
	/** OTA房型*/
	public static String GET_OTA_ROOM_TYPE = OMS_HOST + "/tomatoOmsOtaRoomtype/getRoomtype";
	/** 保存房量调整*/
	public static String SAVE_ROOM_NUNM_CHANGE = OMS_HOST + "/tomatoOmsRoomNumChange/save";
	/** 设置房量调整*/
	public static String SET_ROOM_NUNM_CHANGE = OMS_HOST + "/close/room/open_or_close";
	/** 保存价格调整*/
	public static String SAVE_ROOM_PRICE_CHANGE = OMS_HOST + "/price/create_update_price_record";
	/** 获取Ota最新价格*/
	public static String GET_OTA_PRICE_DATA = OMS_HOST + "/price/find_price_record";
	/** 获取Ota历史价格调整记录 */
	public static String GET_OTA_ODL_PRICE_DATA = OMS_HOST + "/price/find_old_price_record_list";
	/** 撤销退房*/
	public static String REPEAL_URL = HOST + "/order/revokeCheckOut/";
	/** 获取房态*/
	public static String GET_ROOM_STATUS = HOST + "/index/roomStatus/";
	/** 获取封盘信息*/
	public static String GET_PRICE_LOCKED = HOST + "/index/roomStatus/priceLocked";
	/** 获取BD*/
	public static String GET_BD_INFO = CRM_HOST + "/api/pms/getBDInfo";
	/** 获取未读信息数量*/
	public static String GET_IS_HAVE_NEW_MESSAGE = HOST + "/message/getUnReadNum";
	/** 获取未读信息列表*/
	public static String GET_MESSAGE_LIST = HOST + "/message/getSysMsg";
	/** 信息读取*/
	public static String SET_MESSAGE_READ = HOST + "/message/read";
	/** 获取订单列表*/
	public static String QUERY_ORDER = HOST + "/inn/orders/query";
	/** 订单列表*/
	public static String GET_ORDER_LIST = HOST + "/inns/all/poll";
	/** 获取可预订房间*/
	public static String GET_ROOM_LIST = HOST + "/index/bookValidRoom";
	/** 处理信息订单*/
	public static String HANDLE_OMS_ORDER = HOST + "/ims/operateReceiveOrder";
	/** 获取订单*/
	public static String GET_ORDER = HOST + "/order/";
	/** 获取商城信息*/
	public static String GET_WEISHOP_INFO_URL = HOST + "/api/device/getWeiShopInfo";
	/** 删除订单*/
	public static String DELETE_URL = HOST + "/order/delOrder/";
	/** 更新长租费用调整*/
	public static String UPDATE_FINANCE = HOST + "/finance/update";
	/** 保存订单*/
	public static String SAVE_ORDER = HOST + "/order/save";
	/** 保存商品订单*/
	public static String SAVE_GOODS = HOST + "/goods/order/save";
	/** 获取账单统计*/
	public static String GET_ACCOUNT = HOST + "/inns/reports/getFinancialCountJson";
	/** 获取对账信息*/
	public static String ACCOUNTBOOKINFO_URL = HOST + "/innBook/ajaxGetInnAccountBooks";
	/** 删除对账信息*/
	public static String DELETEACCOUNTBOOKINFO_URL = HOST + "/innBook/removeAccount";
	/** 对账条目信息 */
	public static String ACCOUNTBOOKITEM_URL = HOST + "/inn/info/base/AC";
	/** 新增，修改对账单记录*/
	public static String ADDACCOUNTBOOKINFO_URL = HOST + "/innBook/saveAccountBook";

	/** 切换酒店*/
	public static String CHANGE_INN = HOST + "/api/device/changeInn";
	/** 获取报表*/
	public static String REPORT_URL = HOST + "/inns/reports/getApiReportJson";
	/** 获得每日报表*/
	public static String REPORT_DAY_URL = HOST + "/inns/reports/getFinancialCountJson";

	/** 获得年缴度报表*/
	public static String GET_DAY_REPORT = HOST + "/inns/reports/getApiDateRadtio";

	/** 获得操作日记 */
	public static String RECORD_URL = HOST + "/inns/getLogs";
	/** APP_ID */
	public static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
	/** 获得在线客户信息 */
	public static String CUSINFO_URL = HOST + "/inns/customers/search";
	/** 获取推送状态 */
	public static String GET_PUSHSTATUS_URL = HOST + "/api/device/getPushStatus";
	/** 设置推送状态 */
	public static String SET_PUSH_URL = HOST + "/api/device/setPushStatus";
	/** 获取信息 模板*/
	public static String GET_MESSAGE_URL = HOST + "/msg/getMsgTemplates";
	/** 更新顾客信息*/
	public static String UPDATE_CUSTOMER_INFO = HOST + "/inns/customers/getUpdatedCustomers";
	/** 判断是否有更新顾客信息*/
	public static String UPDATE_CUSTOMER_SIZE = HOST + "/inns/customers/isNeedUpdate";
	/** 用于查询OTA订单信息*/
	public static String QUERY_OTA_ORDER_FOR_MOBILE_NOTIFY = HOST + "/queryOtaOrder4MobileNotify";

	/** 扫码分享  房态*/
	public static String GET_ROOM_STATUS_URL = HOST + "/api/device/miniMap/getShareRoomStatus";
	/** 分享房态页面地址，后接客栈的 houseKey */
	public static String ROOM_STATE_HEAD = SHARE_HOST + "/roomState/";
	/** 房间维护 */
	public static String GET_ROOM_CLEAN_URL = HOST + "/room/clean";
	/**获取验证码*/
	public static String GET_VALID_CODE = HOST + "/pms/getValidCode";
	/** 注册*/
	public static String REGISTESUBMIT = HOST + "/registeSubmit";
	/** app审核获取旅馆信息 */
	public static String GET_FIS_INFO = HOST + "/fis/inn/info";
	/** 酒店价格保存更改 */
	public static String PRICE_SAVE_UPDATE = HOST + "/room/price/saveOrUpdate";
	/** 酒店房型保存更改 */
	public static String ROOMTYPE_SAVE_UPDATE = HOST + "/inns/roomtype/saveOrUpdate";

	/** 获得酒店房型 */
	public static String GET_ROOMTYPES = HOST + "/room/roomTypes";

	/** 获取酒店意向详情*/
	public static String GET_HOTEL_INN_GUIDE = HOST + "/guide/getInnGuide";

	/**安居众包 房源的保存*/
	public static String SAVE_AJAZ = HOST + "/plug/origin/ajaxSave";
	/** 安居众包 房源的删除*/
	public static String AJAZ_DELETE = HOST + "/plug/origin/deleteAndUpdate";



	/**
	 * Picks a host set by index: 0 is production, 1 is local and 2 is test. It then rebuilds the
	 * endpoints. For example, changeHost(2) sets HOST to TEST_HOST, and initUrl then makes
	 * LOGIN_IN_URL the test host followed by its login path.
	 */
	public static void changeHost(int host){
		switch (host) {
		case 0:
			HOST = COM_HOST;
			OMS_HOST = COM_OMS_HOST;
			CRM_HOST = COM_CRM_HOST;
			RP_HOST = COM_RP_HOST;
			SHARE_HOST = COM_SHARE_HOST;
			// Each case needs its break; without it, the production case would fall through and
			// overwrite the hosts with the local set.
			break;

		case 1:
			HOST = LOCAL_HOST;
			OMS_HOST = LOCAL_OMS_HOST;
			CRM_HOST = LOCAL_CRM_HOST;
			RP_HOST = LOCAL_RP_HOST;
			SHARE_HOST = LOCAL_SHARE_HOST;
			break;
		case 2:
			HOST = TEST_HOST;
			OMS_HOST = TEST_OMS_HOST;
			CRM_HOST = TEST_CRM_HOST;
			RP_HOST = TEST_RP_HOST;
			SHARE_HOST = TEST_SHARE_HOST;
			break;
		// Any other index leaves the hosts as they are. initUrl still runs, so the endpoints are
		// rebuilt from the current hosts, which also restores any endpoint field reassigned since
		// the last rebuild.
		default:
			break;
		}
		// This call is needed because the endpoint strings were concatenated once, when they were
		// assigned. Reassigning HOST alone does not change them, so without this call requests
		// would still go to the previous environment.
		initUrl();
	}

	/**
	 * Reassigns the endpoint fields from the current HOST, OMS_HOST, CRM_HOST, RP_HOST and
	 * SHARE_HOST. Because these host fields are public and not final, this can also be called
	 * alone after setting them. Each assignment here must match its field's initializer. A URL
	 * field added to the class without a matching line here keeps the host it got at class load,
	 * even after changeHost.
	 */
	public static void initUrl(){
		GET_ALIVE_ROOM = HOST + "/index/bookValidRoom";
		GET_IS_FOLD_STATUS = HOST + "/inn/info/base";
		// IMG_HOST is reset to its fixed value before GET_IMG is rebuilt from it three lines down.
		// Moving GET_IMG above this line would build it from the old IMG_HOST.
		IMG_HOST = "http://img.innhost.example";
		// The station and share-data endpoints are built on SHARE_HOST rather than HOST.
		GET_STATION_URL = SHARE_HOST + "/baseInfo/address";
		GET_SHARE_DATA = SHARE_HOST + "/baseInfo/get/share";
		GET_IMG = IMG_HOST + "/oms/img";
		GET_ORDER_ID = HOST + "/order/code/";
		SAVE_GOODS_ORDER = HOST + "/goods/order/save";
		// The three finance-report endpoints are built on RP_HOST.
		GET_BOP_REPORT = RP_HOST + "/finance/getBopReport";
		GET_ORDER_FIDETAIL = RP_HOST + "/finance/getOrderFiDetail";
		GET_ORDER_ACDETAIL = RP_HOST + "/finance/getOrderAcDetail";
		GET_PAYTYPE = HOST + "/inn/info/base/ALLPC";
		// The festival-price endpoints here, and the OTA endpoints from GET_OTAS to
		// GET_OTA_ODL_PRICE_DATA, are built on OMS_HOST.
		CHECK_FESTIVAL_INFO = OMS_HOST + "/festival/getFestivalInnInfo";
		SAVE_FESTIVAL_PRICE_CHANGED = OMS_HOST + "/channel/price/create_update_price_record";
		AFFIRM_FESTIVAL_PRICE = OMS_HOST + "/festival/confirm";
		SEND_LOG = HOST + "/log/add";
		VERSION_CHECK_URL = "http://download.innhost.example/clientVersion_tomato.json";
		GET_BASEINFO = HOST + "/inn/info/base/";
		LOGIN_IN_URL = HOST + "/api/client/login";
		GET_ROOMS = HOST + "/room/getRooms/";
		GET_OTAS = OMS_HOST + "/account/queryOta";
		GET_OTA_ROOM_TYPE = OMS_HOST + "/tomatoOmsOtaRoomtype/getRoomtype";
		SAVE_ROOM_NUNM_CHANGE = OMS_HOST + "/tomatoOmsRoomNumChange/save";
		SET_ROOM_NUNM_CHANGE = OMS_HOST + "/close/room/open_or_close";
		SAVE_ROOM_PRICE_CHANGE = OMS_HOST + "/price/create_update_price_record";
		GET_OTA_PRICE_DATA = OMS_HOST + "/price/find_price_record";
		GET_OTA_ODL_PRICE_DATA = OMS_HOST + "/price/find_old_price_record_list";
		REPEAL_URL = HOST + "/order/revokeCheckOut/";
		GET_ROOM_STATUS = HOST + "/index/roomStatus/";
		GET_PRICE_LOCKED = HOST + "/index/roomStatus/priceLocked";
		// GET_BD_INFO is the only endpoint rebuilt from CRM_HOST.
		GET_BD_INFO = CRM_HOST + "/api/pms/getBDInfo";
		GET_IS_HAVE_NEW_MESSAGE = HOST + "/message/getUnReadNum";
		GET_MESSAGE_LIST = HOST + "/message/getSysMsg";
		SET_MESSAGE_READ = HOST + "/message/read";
		QUERY_ORDER = HOST + "/inn/orders/query";
		GET_ORDER_LIST = HOST + "/inns/all/poll";
		GET_ROOM_LIST = HOST + "/index/bookValidRoom";
		HANDLE_OMS_ORDER = HOST + "/ims/operateReceiveOrder";
		GET_ORDER = HOST + "/order/";
		GET_WEISHOP_INFO_URL = HOST + "/api/device/getWeiShopInfo";
		DELETE_URL = HOST + "/order/delOrder/";
		UPDATE_FINANCE = HOST + "/finance/update";
		SAVE_ORDER = HOST + "/order/save";
		SAVE_GOODS = HOST + "/goods/order/save";
		GET_ACCOUNT = HOST + "/inns/reports/getFinancialCountJson";
		ACCOUNTBOOKINFO_URL = HOST + "/innBook/ajaxGetInnAccountBooks";
		DELETEACCOUNTBOOKINFO_URL = HOST + "/innBook/removeAccount";
		ACCOUNTBOOKITEM_URL = HOST + "/inn/info/base/AC";
		ADDACCOUNTBOOKINFO_URL = HOST + "/innBook/saveAccountBook";
		CHANGE_INN = HOST + "/api/device/changeInn";
		REPORT_URL = HOST + "/inns/reports/getApiReportJson";
		REPORT_DAY_URL = HOST + "/inns/reports/getFinancialCountJson";
		GET_DAY_REPORT = HOST + "/inns/reports/getApiDateRadtio";
		RECORD_URL = HOST + "/inns/getLogs";
		// WEIXIN_APP_ID is an app id, not an endpoint; it is reassigned to the same literal and
		// does not depend on any host.
		WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
		CUSINFO_URL = HOST + "/inns/customers/search";
		GET_PUSHSTATUS_URL = HOST + "/api/device/getPushStatus";
		SET_PUSH_URL = HOST + "/api/device/setPushStatus";
		GET_MESSAGE_URL = HOST + "/msg/getMsgTemplates";
		UPDATE_CUSTOMER_INFO = HOST + "/inns/customers/getUpdatedCustomers";
		UPDATE_CUSTOMER_SIZE = HOST + "/inns/customers/isNeedUpdate";
		QUERY_OTA_ORDER_FOR_MOBILE_NOTIFY = HOST + "/queryOtaOrder4MobileNotify";
		GET_ROOM_STATUS_URL = HOST + "/api/device/miniMap/getShareRoomStatus";
		GET_ROOM_CLEAN_URL = HOST + "/room/clean";
		VERSION_DOWNLOAD = "http://download.innhost.example/";

		GET_FIS_INFO = HOST + "/fis/inn/info";
		// ROOM_STATE_HEAD is the third endpoint built on SHARE_HOST, after the two rebuilt near
		// the top of this method.
		ROOM_STATE_HEAD = SHARE_HOST + "/roomState/";
		GET_VALID_CODE = HOST + "/pms/getValidCode";
		REGISTESUBMIT = HOST + "/registeSubmit";
		PRICE_SAVE_UPDATE = HOST + "/room/price/saveOrUpdate";
		ROOMTYPE_SAVE_UPDATE = HOST + "/inns/roomtype/saveOrUpdate";
		GET_ROOMTYPES = HOST + "/room/roomTypes";
		GET_HOTEL_INN_GUIDE = HOST + "/guide/getInnGuide";
		SAVE_AJAZ = HOST + "/plug/origin/ajaxSave";
		AJAZ_DELETE = HOST + "/plug/origin/deleteAndUpdate";
	}

}
