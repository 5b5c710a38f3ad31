/*
 * Shows a grid of room states for a window of days starting yesterday, with rooms down the left
 * and dates across the top, and lets the user pick free nights to book or check in. Setup runs
 * onCreate, then populate, then initLayout, which sizes every cell from the stored screen width
 * and starts loading with the room list. getPriceLocked fetches prices and locks and then chains
 * getRoomStatusDatas, whose result showRoomStatus turns into per-day states and a grid adapter.
 * Cell taps go through selectCell, which edits the shared subOrderBeans selection, and
 * showBottomView redraws the bottom bar from it. A refresh broadcast clears the selection and
 * refetches status, and the share menu posts to the server and sends a WeChat webpage link.
 */
package com.quavoto.tomasky.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.alibaba.fastjson.JSON;
import com.rey.material.widget.ProgressView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.DateAdapter3;
import com.quavoto.tomasky.adapter.InnRoomAdapter;
import com.quavoto.tomasky.adapter.RoomStatusGridAdapter;
import com.quavoto.tomasky.bean.AllPayChannelBean;
import com.quavoto.tomasky.bean.ChannelOutDateBean;
import com.quavoto.tomasky.bean.CommissionBean;
import com.quavoto.tomasky.bean.CustomerFromAndCommissionBean;
import com.quavoto.tomasky.bean.CustomerFromBean;
import com.quavoto.tomasky.bean.InRoomCountBean;
import com.quavoto.tomasky.bean.InnRoomBean;
import com.quavoto.tomasky.bean.LockedRoomBean;
import com.quavoto.tomasky.bean.OrderBean;
import com.quavoto.tomasky.bean.PayChannelBean;
import com.quavoto.tomasky.bean.RoomStatusBean;
import com.quavoto.tomasky.bean.RoomStatusBeans;
import com.quavoto.tomasky.bean.ShareRoomStatusBean;
import com.quavoto.tomasky.bean.SpecialPriceBean;
import com.quavoto.tomasky.bean.SubOrderBean;
import com.quavoto.tomasky.bean.WeekPriceBean;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.PriceAndLockedEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.MergeUtil;
import com.quavoto.tomasky.utils.SystemUtil;
import com.quavoto.tomasky.widget.CustomScrollView;
import com.quavoto.tomasky.widget.MyGridView;
import com.quavoto.tomasky.widget.SyncHorizontalScrollView;
import com.quavoto.tomasky.widget.SynchroScrollView;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import butterknife.ButterKnife;

public class RoomStatusFoldActivity extends AppCompatActivity{
	private static final String TAG = "RoomStatusActivity";
	/**
	 * Message codes sent to the StatusHandler, which decides how each is handled; the network
	 * callbacks send the GET_* codes, the refresh button sends REFRESH_ROOM_STATUS_ACTION and
	 * showRoomStatus sends REFRESH_COMPLETED.
	 */
	static final int GET_ROOM_LIST_SUCCESS = 31;
	static final int GET_ROOM_LIST_FAILED = 32;
	private static final int GET_PRICE_LOCKED_SUCCESS = 33;
	static final int GET_PRICE_LOCKED_FAILED = 34;
	private static final int GET_ROOM_STATUS_SUCCESS = 35;
	static final int GET_ROOM_STATUS_FAILED = 36;
	static final int REFRESH_ROOM_STATUS_ACTION = 37;
	static final int REFRESH_COMPLETED = 38;
	private static final int UNDEFINED = -1;
	private String mCategoryId ;
	/**
	 * Loaded through QuizDatabaseHelper in populate; stays null when no category id was passed.
	 */
	Category category ;
	View leftLoadView;

	View rightLoadView;
	Context context;
	/**
	 * Shared across instances and null until getCustomerFrom or getPayChannel receives a response
	 * with status 200, so readers must allow for null.
	 */
	public static CommissionBean defaultCommissionBean;
	public static PayChannelBean defaultPayChannelBean;
	public static CustomerFromBean defaultCustomerFrom;
	/**
	 * Width in pixels of one grid column, a seventh of the stored screen width; it is also used as
	 * the cell height, so cells are square.
	 */
	int columWidth;
	int count;
	GridView roomGv;
	GridView dateGv;
	MyGridView stateGv;
	private View dateView;
	/**
	 * Yesterday's date in DateUtil.sdf format; the first day of the shown window and the start of
	 * every price, lock and status request.
	 */
	String currDateStr;
	protected int mYear;
	protected int mMonth;
	protected int mDay;
	TextView monthView,dayView;
	/**
	 * Length in days of the shown window; end dates are computed as currDateStr plus this many
	 * days.
	 */
	static int NEXT_DAY_NUM = 15;


	RoomStatusGridAdapter roomStatusAdapter;
	InnRoomAdapter roomAdapter;

	private SynchroScrollView leftSView;
	CustomScrollView rightSView;
	StatusHandler handler = null;

	private SyncHorizontalScrollView boHorScrView;

	ArrayList<InnRoomBean> mInnRooms;
	ArrayList<InnRoomBean> mDirtyRooms;//脏房

	/**
	 * Static list read by groupData; it must be filled before groupData runs, and its order
	 * decides the order of room types in the grid.
	 */
	public static ArrayList<InnRoomBean> roomList;//房间列表
	ArrayList<WeekPriceBean> weekPrices;//周价格
	ArrayList<SpecialPriceBean> specialPrices;//特殊价格
	/**
	 * Nights the user has picked, one SubOrderBean per continuous stay in one room, with check-out
	 * the day after the last night; selectCell edits it, showBottomView renders it and every
	 * reload clears it.
	 */
	ArrayList<SubOrderBean> subOrderBeans;//勾选搭配
	ArrayList<LockedRoomBean> lockedRooms;//临时锁房
	private LinearLayout bottomLayout;
	private TextView bookTv;
	private Button bookBtn,btn_checkin;

	AnimationDrawable anima;//动画
	ImageView loadingAnima;//动画
	RelativeLayout loadingLayout;

	private static final String STATE_IS_PLAYING = "isPlaying";
	/**
	 * True when the saved state recorded the refresh button as GONE; initLayout then hides the
	 * button and initToolbar drops the toolbar elevation.
	 */
	private boolean mSavedStateIsPlaying;
	private Toolbar mToolbar;
	private FloatingActionButton refreshButton;
	private Interpolator mInterpolator;
	String eventId = "editCheckIn";
	String eventId2 = "editOrder";

	IWXAPI wechatapi;//微信分享
	PopupWindow window;
	private static final String isHoriz = "isHoriz";
	private ProgressView roomStatusProgressView;
	/**
	 * Read from the isHoriz preference in onCreate; passed to the adapters and, when true, lets
	 * booking and check-in open without a selection.
	 */
	boolean isHorizon = false;//是否水平显示
	public static int topHeight;

	/**
	 * showRoomStatus looks up each status's room here by room id, so every id in the status
	 * response needs an entry.
	 */
	Map<Integer, InnRoomBean> roomBeanMap = new HashMap<Integer, InnRoomBean>();
	/**
	 * Handles the refresh button and the toolbar navigation icon; the icon has no id, so it is
	 * recognised by its content description matching R.string.up, and any other view falls through
	 * to the exception.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override public void onClick(View view) {
			switch (view.getId()) {
			case R.id.fab_refresh:
				//重新请求数据
				handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
				return;

			case View.NO_ID:
				CharSequence contentDescription = view.getContentDescription();
				if (contentDescription != null && contentDescription.equals(getString(R.string.up))) {
					onBackPressed();
					return;
				}
				break;

			default:
				break;
			}
			throw new UnsupportedOperationException("OnClick has not been implemented for " + getResources().getResourceName(view.getId()));
		}
	};

	/**
	 * Hide the load views 2 s after the grid is dragged past an edge; removeCallbacks runs first
	 * so repeated drags restart the delay instead of stacking runs.
	 */
	Runnable leftRunnable = new Runnable() {
		@Override public void run() {
			leftLoadView.setVisibility(View.GONE);
		}
	};
	Runnable rightRunnable = new Runnable() {
		@Override public void run() {
			rightLoadView.setVisibility(View.GONE);
		}
	};

	/**
	 * Page name reported to StatisticsAgent in onResume and onPause.
	 */
	private static final String pageName = "新折叠房态";


	/**
	 * The intent extra and saved state are read before super.onCreate, and isHorizon is read
	 * before populate because initLayout passes it to the room adapter.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		mCategoryId =getIntent().getStringExtra("Category");
		mInterpolator = new FastOutSlowInInterpolator();
		if (savedInstanceState != null) {
			mSavedStateIsPlaying = savedInstanceState.getBoolean(STATE_IS_PLAYING);
		}
		super.onCreate(savedInstanceState);
		StatisticsAgent.setActivityTracking(false);
		context = this;
		SharedPreferences sp = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		isHorizon = sp.getBoolean(isHoriz,false);
		// May finish the activity without building any layout when no category id was passed.
		populate(mCategoryId);
		wechatapi = WXAPIFactory.createWXAPI(this, Constants.WEIXIN_APP_ID, true);
		wechatapi.registerApp(Constants.WEIXIN_APP_ID);
	}

	/**
	 * 生成微信请求的唯一标识
	 */
	final String buildTransaction(String type) {
		// Appends the current time in milliseconds to the type, or uses the time alone when type
		// is null, so each WeChat request gets its own transaction value.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * With a null id it finishes and returns before category is set, and onDestroy relies on that
	 * null to skip unregistering the receiver.
	 */
	private void populate(String categoryId) {
		if (categoryId == null) {
			Log.w(TAG, "Didn't find a category. Finishing");
			this.finish();
			return;
		}
		category = QuizDatabaseHelper.getCategory(this, categoryId);
		// The category theme is applied before initLayout calls setContentView, so the inflated
		// views pick it up.
		setTheme(category.getTheme().getStyleId());
		if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
			getWindow().setStatusBarColor(ContextCompat.getColor(this, category.getTheme().getPrimaryDarkColor()));
		}
		initLayout();
		initToolbar(category);
	}



	private void initToolbar(Category category) {
		mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_room_status);
		mToolbar.setBackgroundColor(ContextCompat.getColor(this, category.getTheme().getPrimaryColor()));
		mToolbar.setTitle(category.getName());
		setSupportActionBar(mToolbar);
		mToolbar.setNavigationOnClickListener(mOnClickListener);
		if (mSavedStateIsPlaying) setToolbarElevation(false);
	}

	public void setToolbarElevation(boolean hasElevation) {
		if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
			// Elevation is set only from Lollipop on; older versions keep the toolbar as it is.
			mToolbar.setElevation(hasElevation ? getResources().getDimension(R.dimen.elevation_header) : 0);
		}
	}

	/**
	 * Content root of the window, used as the anchor for the share popup.
	 */
	private View view;
	private void initLayout() {
		setContentView(R.layout.room_status_activity);
		// Fills loadingAnima and loadingLayout through the generated ViewBinder; loadingAnima is
		// used a few lines below, so this call must come first.
		ButterKnife.bind(this);
		view = getWindow().getDecorView().findViewById(android.R.id.content);
		handler = new StatusHandler(this);
		subOrderBeans = new ArrayList<>();

		refreshButton = (FloatingActionButton) findViewById(R.id.fab_refresh);
		btn_checkin = (Button) findViewById(R.id.btn_checkin);
		roomStatusProgressView = (ProgressView) findViewById(R.id.progress_room_status);
		refreshButton.setImageResource(R.drawable.ic_refresh);
		loadingAnima.setImageResource(R.drawable.tomato_loading);
		// The cast needs tomato_loading to be an AnimationDrawable; the animation starts right
		// away and runs while data loads.
		anima = (AnimationDrawable) loadingAnima.getDrawable();
		anima.start();

		if (mSavedStateIsPlaying) {
			refreshButton.hide();
		} else {
			refreshButton.show();
		}
		refreshButton.setOnClickListener(mOnClickListener);

		SharedPreferences sps = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
		int screeWidth = sps.getInt(SessionStore.screenWidthKey, 0);
		// Integer division: a stored width of 1080 gives 154 pixels per column, while a missing
		// key gives 0 and makes every cell zero-sized.
		columWidth = screeWidth / 7;
		topHeight = columWidth ;
		dateView = findViewById(R.id.date_view);
		monthView = (TextView) findViewById(R.id.month_view);
		dayView = (TextView) findViewById(R.id.day_view);
		dateView.setLayoutParams(new RelativeLayout.LayoutParams(columWidth, topHeight));
		dateGv = (GridView) findViewById(R.id.gv_date);
		roomGv = (GridView) findViewById(R.id.gv_room);
		stateGv = (MyGridView) findViewById(R.id.gv_state);
		stateGv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		dateGv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		//房态的两排滚动效果
		boHorScrView = (SyncHorizontalScrollView) findViewById(R.id.hsView);
		leftSView = (SynchroScrollView) findViewById(R.id.left_sView);
		bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
		bookTv = (TextView) findViewById(R.id.tv_booking);
		bookBtn = (Button) findViewById(R.id.btn_booking);
		leftLoadView= findViewById(R.id.left_load);
		rightLoadView= findViewById(R.id.right_load);
		rightSView = (CustomScrollView) findViewById(R.id.right_sView);
		rightSView.setScrollView(boHorScrView,leftSView);
		Calendar calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);

		// mYear, mMonth and mDay keep today for the header labels, while the calendar moves back
		// one day so currDateStr starts the window at yesterday.
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		currDateStr = DateUtil.sdf.format(calendar.getTime());
		// Calendar.MONTH is zero-based, so it indexes month_names directly.
		monthView.setText(context.getResources().getStringArray(R.array.month_names)[mMonth]);
		dayView.setText(""+ mDay);

		//左上第一格的点击事件：选择起始日期
		dateView.setOnClickListener(new DatePickerClickListener(this));

		//左右两侧的加载提示：前移、后移五天
		leftLoadView.setOnClickListener(new PreviousDateClickListener(this));
		rightLoadView.setOnClickListener(new NextDateClickListener(this));

		// mInnRooms is still null on first setup; groupData later hands the adapter the grouped
		// list through setRoomList.
		roomAdapter = new InnRoomAdapter(context, mInnRooms,columWidth,columWidth, isHorizon);
		roomGv.setAdapter(roomAdapter);
		roomGv.setOnItemClickListener(new RoomItemClickListener(this));

		ArrayList<String> nextFourteenDays = DateUtil.getNextDays(currDateStr,NEXT_DAY_NUM);
		DateAdapter3 dateAdapter = new DateAdapter3(context, nextFourteenDays,null,0,columWidth,columWidth);
		dateGv.setAdapter(dateAdapter);
		// The date header is one column per day wide, e.g. 15 entries × 154 pixels = 2310 pixels,
		// so it lines up with the state grid below.
		int dateGridWidth = nextFourteenDays.size()*columWidth;
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(dateGridWidth,columWidth);
		dateGv.setLayoutParams(param);
		dateGv.setNumColumns(nextFourteenDays.size());

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.quavoto.tomasky.refreshStatus");
		// Registered here and unregistered in onDestroy only when category is set, which is
		// exactly when this line has run.
		context.registerReceiver(refreshReceiver, filter);
		requestDatas();
		bookBtn.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if (isHorizon){
					new BookOrderClickListener(RoomStatusFoldActivity.this).onClick(v);
				}else {
					// In vertical mode booking needs at least one selected sub-order. Horizontal
					// mode opens the booking screen directly.
					if ((subOrderBeans == null) || (subOrderBeans.size() == 0)) {
						PromptManager.showToast(context, "您还没有选择搭配～");
					} else {
						new BookOrderClickListener(RoomStatusFoldActivity.this).onClick(v);
					}
				}
			}
		});

		btn_checkin.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View view) {
				if (isHorizon) {
					new CheckInClickListener(RoomStatusFoldActivity.this).onClick(view);
				}else {
					if ((subOrderBeans == null) || (subOrderBeans.size() == 0)) {
						PromptManager.showToast(context, "您还没有选择搭配～");
					} else {
						new CheckInClickListener(RoomStatusFoldActivity.this).onClick(view);
					}
				}
			}
		});
	}

	/**
	 * Checks that WeChat is installed, then posts the session headers to GET_ROOM_STATUS_URL; on
	 * status 200 it sends a webpage message linking ROOM_STATE_HEAD plus the house key, titled
	 * with the merchant name. Flag -4321 targets the timeline and any other value a chat, and
	 * request errors are ignored.
	 */
	final void shareWeixin(final int flag) {
		SystemUtil systemUtil = new SystemUtil(this);
		boolean hasInstallWx = systemUtil.isInstallWx();
		if (!hasInstallWx) {
			PromptManager.showToast(context, "请先安装微信");
		} else {
			final Map<String, String> params = SessionStore.getHeaders(context);
			// The headers map becomes the JSON body of the POST.
			JSONObject jsonObject = new JSONObject(params);
			JsonObjectRequest shareRequest =
					new JsonObjectRequest(Request.Method.POST, Constants.GET_ROOM_STATUS_URL, jsonObject,
							new Response.Listener<JSONObject>() {
								@Override public void onResponse(JSONObject jsonObject) {
									if (jsonObject!=null){
										ShareRoomStatusBean bean = JSON.parseObject(jsonObject.toString(),ShareRoomStatusBean.class);
										if (bean!=null&&200 == bean.getStatus()){
											WXWebpageObject webpage = new WXWebpageObject();
											webpage.webpageUrl = Constants.ROOM_STATE_HEAD + bean.getHouseKey();
											WXMediaMessage message = new WXMediaMessage(webpage);
											message.title = bean.getMerchant();
											SendMessageToWX.Req req = new SendMessageToWX.Req();
											req.transaction = buildTransaction("webpage");
											req.message = message;
											//-4321 分享到朋友圈，其余分享给微信好友
											req.scene = flag == -4321 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
											wechatapi.sendReq(req);
										}
									}
								}
							},
							new Response.ErrorListener() {
								@Override public void onErrorResponse(VolleyError volleyError) {
								}
							}
					);
			TomatoApplication.volleyRequestQueue.add(shareRequest);

		}

	}

	/**
	 * Builds a full-screen focusable popup with two share options and a cancel option; each share
	 * option dismisses the popup before calling shareWeixin.
	 */
	private void showShareRoomStateWindow() {
		View popupView = getLayoutInflater().inflate(R.layout.view_share_popup, null);
		View wecharLayout = popupView.findViewById(R.id.share_layout_wechat);
		View circleLayout = popupView.findViewById((R.id.share_layout_wxcircle));
		View cancelLayout = popupView.findViewById((R.id.share_tv_cancel));

		window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		cancelLayout.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if (window!=null && window.isShowing()){
					window.dismiss();
				}
			}
		});
		//分享朋友
		wecharLayout.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if (window!=null && window.isShowing()){
					window.dismiss();
				}
				shareWeixin(-1234);
			}
		});
		//分享朋友圈
		circleLayout.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if (window!=null && window.isShowing()){
					window.dismiss();
				}
				shareWeixin(-4321);
			}
		});
		//点击动画
		window.setAnimationStyle(R.style.popuStyle);
		//点击返回隐藏
		window.setBackgroundDrawable(new BitmapDrawable());
		window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}


	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.room_menu, menu);
		return true;
	}

	/**
	 * The share item opens the popup, and the call still falls through to super so other items
	 * keep their default handling.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.share_menu:{
			showShareRoomStateWindow();
			break;
		}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shrinks the refresh button to zero scale after a 100 ms delay and performs the normal back
	 * action only from onAnimationEnd; when setup never created the button, back acts at once.
	 */
	@Override public void onBackPressed() {
		if (refreshButton == null) {
			super.onBackPressed();
			return;
		}

		ViewCompat.animate(refreshButton).scaleX(0).scaleY(0).setInterpolator(mInterpolator).setStartDelay(100).setListener(
				new ViewPropertyAnimatorListener() {
					@Override public void onAnimationStart(View view) {

					}

					@Override public void onAnimationEnd(View view) {
						RoomStatusFoldActivity.super.onBackPressed();
					}

					@Override public void onAnimationCancel(View view) {

					}
				}).start();
	}

	@Override public void onDestroy() {
		super.onDestroy();
		if (category != null) {
			context.unregisterReceiver(refreshReceiver);
		}
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		// Saves whether the refresh button is hidden; onCreate reads it back into
		// mSavedStateIsPlaying.
		outState.putBoolean(STATE_IS_PLAYING, refreshButton.getVisibility() == View.GONE);
		super.onSaveInstanceState(outState);
	}

	/**
	 * 获取客源来源与渠道
	 */
	private void getCustomerFrom() {
		// Requests base info and, on status 200, stores the customer source and commission in the
		// static defaults; failures leave the previous values in place.
		String queryString = SessionStore.getQueryString(context);
		String url = Constants.GET_BASEINFO + "cf,cn" + "?" + queryString;
		StringRequest request = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override public void onResponse(String jsonObject) {
						if (jsonObject != null) {
							CustomerFromAndCommissionBean bean =
									JSON.parseObject(jsonObject.toString(),
											CustomerFromAndCommissionBean.class);
							if (bean != null && 200 == bean.getStatus()) {
								defaultCustomerFrom = bean.getCustomerFrom();
								defaultCommissionBean = bean.getCommission();
							}
						}
					}
				}, new Response.ErrorListener() {
			@Override public void onErrorResponse(VolleyError volleyError) {
			}
		}
		);

		TomatoApplication.volleyRequestQueue.add(request);
	}

	/**
	 * 获取支付方式
	 */
	private void getPayChannel() {
		// On status 200 the default pay channel becomes the last channel flagged as default, or
		// the first channel when none is flagged.
		String queryString = SessionStore.getQueryString(context);
		String url = Constants.GET_BASEINFO + "ALLPC?" + queryString;
		StringRequest request = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override public void onResponse(String jsonObject) {
						if (jsonObject != null) {

							AllPayChannelBean bean = JSON.parseObject(jsonObject.toString(),
									AllPayChannelBean.class);
							if (bean != null && 200 == bean.getStatus()) {
								// This local shadows the static field of the same name, which is
								// why the result is written back through the class name below.
								PayChannelBean defaultPayChannelBean = null;
								ArrayList<PayChannelBean> roomPayChannels = bean.getPayChannels();
								for (PayChannelBean payChannelBean : roomPayChannels) {
									if (payChannelBean.getIsDefault()) {
										//获取默认的支付方式
										defaultPayChannelBean = payChannelBean;
									}
								}
								if (defaultPayChannelBean == null) {
									defaultPayChannelBean = roomPayChannels.get(0);
								}
								RoomStatusFoldActivity.defaultPayChannelBean = defaultPayChannelBean;
							}
						}
					}
				}, new Response.ErrorListener() {
			@Override public void onErrorResponse(VolleyError volleyError) {
			}
		}
		);

		TomatoApplication.volleyRequestQueue.add(request);
	}

	/**
	 * 获取所有房间列表
	 */
	private void getInnRooms() {
		// The response and error are handled by RoomListResponseListener and
		// RoomListErrorListener, each given this activity.
		String queryString = SessionStore.getQueryString(context);
		String url = Constants.GET_ROOMS + "1" + "?" + queryString;
		StringRequest request = new StringRequest(Request.Method.GET, url,
				new RoomListResponseListener(this), new RoomListErrorListener(this));
		TomatoApplication.volleyRequestQueue.add(request);
	}



	/**
	 * 对房间列表进行分组
	 * 以防相同房类被分开
	 */
	final void groupData() {
		// Fresh lists are built on every call, so repeated loads do not pile up rooms.
		mDirtyRooms = new ArrayList<InnRoomBean>();
		mInnRooms = new ArrayList<InnRoomBean>();
		// Distinct type names in order of first appearance; e.g. rooms A (type X), B (Y), C (X)
		// give [X, Y] and then mInnRooms [A, C, B], keeping rooms of one type together.
		ArrayList<String> roomTypes = new ArrayList<String>();
		for (int i = 0; i < roomList.size(); i++) {
			if (roomList.get(i).getRoomType()!=null) {
				String typeName = roomList.get(i).getRoomType().getName();
				if (!roomTypes.contains(typeName)) {
					roomTypes.add(typeName);
				}
			}
			//查找脏房
			if (TextUtils.equals("1",roomList.get(i).getIsDirty())){
				mDirtyRooms.add(roomList.get(i));
			}
		}

		for (int i = 0; i < roomTypes.size(); i++) {
			for (int j = 0; j < roomList.size(); j++) {
				InnRoomBean room = roomList.get(j);
				// Rooms without a room type are left out of the grouped list.
				if (room.getRoomType() == null) {
					continue;
				}
				String rName = room.getRoomType().getName();
				if ((roomTypes.get(i)).equals(rName)) {
					mInnRooms.add(roomList.get(j));
				}
			}
		}
		//更新左边房类表适配器
		roomAdapter.setRoomList(mInnRooms);
	}

	/**
	 * 获取房间价格、锁房信息
	 */
	final void getPriceLocked() {
		// The request body is the session headers plus start and end, the end being NEXT_DAY_NUM
		// days after currDateStr.
		final Map<String, String> params = SessionStore.getHeaders(context);
		params.put("start", currDateStr);
		params.put("end", DateUtil.calculateDaysAfterDate(currDateStr, NEXT_DAY_NUM));
		JSONObject jsonObject = new JSONObject(params);

		JsonObjectRequest roomsPriceLockedRequest =
				new JsonObjectRequest(Request.Method.POST, Constants.GET_PRICE_LOCKED, jsonObject,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject jsonObject) {
								if (jsonObject != null) {
									PriceAndLockedEntity entity = JSON.parseObject(
											jsonObject.toString(), PriceAndLockedEntity.class);
									// Any status other than 200 sends no message to the handler.
									if (entity != null && 200 == entity.getStatus()) {
										// getRoomStatusDatas only queues a request, and Volley
										// delivers its response on the main thread after this
										// callback returns, so showRoomStatus sees the lockedRooms
										// and prices assigned below.
										getRoomStatusDatas();

										lockedRooms = entity.getLockedRooms();
										specialPrices = entity.getSpecialPrices();
										weekPrices = entity.getWeekPrices();
										handler.sendEmptyMessage(GET_PRICE_LOCKED_SUCCESS);
									}
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						handler.sendEmptyMessage(GET_PRICE_LOCKED_FAILED);
					}
				}
				);
		TomatoApplication.volleyRequestQueue.add(roomsPriceLockedRequest);
	}

	/**
	 * 开始房态
	 */
	final void getRoomStatusDatas() {
		String queryString = SessionStore.getQueryString(context);
		// Fetches statuses for the window starting at currDateStr.
		String url = Constants.GET_ROOM_STATUS + currDateStr + "?" + queryString;
		StringRequest request = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    	if (!TextUtils.isEmpty(response)) {
                    		RoomStatusBeans bean = JSON.parseObject(response, RoomStatusBeans.class);
							// This endpoint signals success with "ok" in any case, not the 200
							// status used elsewhere. An empty response is a failure as well.
							if (bean != null && "ok".equalsIgnoreCase(bean.getStatus())) {
                                showRoomStatus(bean.getRoomStatuses());
                            } else {
                                handler.sendEmptyMessage(GET_ROOM_STATUS_FAILED);
                            }
                        } else {
                            handler.sendEmptyMessage(GET_ROOM_STATUS_FAILED);
                        }
                    }
                }, new Response.ErrorListener() {
					@Override public void onErrorResponse(VolleyError volleyError) {
						handler.sendEmptyMessage(GET_ROOM_STATUS_FAILED);
					}
				}
		);
		TomatoApplication.volleyRequestQueue.add(request);
	}

	/**
	 * 显示底部已选房间栏
	 */
	final void showBottomView() {
		// Today's date formatted by DateUtil.dateFormat; the equality check below needs the
		// selected check-in dates in the same format.
		String todayStr = DateUtil.dateFormat(new Date());
		ArrayList<String> checkInDates = new ArrayList<String>();
		if (subOrderBeans != null && subOrderBeans.size() != 0) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < subOrderBeans.size(); i++) {
				SubOrderBean bean = subOrderBeans.get(i);
				InnRoomBean room = bean.getRoom();
				// Each entry reads room number × nights, e.g. room 101 for two nights and 203 for
				// one give "101 x 2 203 x 1 ".
				int days = DateUtil.daysBetween(bean.getCheckInAt(), bean.getCheckOutAt());
				builder.append(room.getRoomNo());
				builder.append(" x ");
				builder.append(days);
				builder.append(" ");
				checkInDates.add(bean.getCheckInAt());
			}
			// Sorting the date strings puts the earliest first when the format orders year, month
			// and day from left to right.
			Collections.sort(checkInDates);
			bookTv.setText(builder.toString());
			bottomLayout.setVisibility(View.VISIBLE);
			//最早入住日期决定可用的按钮
			if (DateUtil.compareToCalendar(checkInDates.get(0), todayStr, DateUtil.DATE_FORMAT)) {
				btn_checkin.setClickable(false);
				bookBtn.setClickable(true);
				btn_checkin.setBackgroundResource(R.drawable.button_cn_select);
				bookBtn.setBackgroundResource(R.drawable.button_green_selector);
			} else {
				bookBtn.setClickable(false);
				btn_checkin.setClickable(true);
				bookBtn.setBackgroundResource(R.drawable.button_cn_select);
				btn_checkin.setBackgroundResource(R.drawable.button_red_selector);
			}
			//从今天入住时两个按钮都可用
			if (todayStr.equals(checkInDates.get(0))) {
				bookBtn.setClickable(true);
				btn_checkin.setClickable(true);
				btn_checkin.setBackgroundResource(R.drawable.button_red_selector);
				bookBtn.setBackgroundResource(R.drawable.button_green_selector);
			}
		} else {
			// An empty selection hides the bar.
			bottomLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 房态处理
	 */
	final void showRoomStatus(final ArrayList<RoomStatusBean> roomStatusBeanList) {
		// Posted to the handler so the state computation and adapter creation run on the handler's
		// thread, in order with its other messages.
		handler.post(new Runnable() {
			@Override public void run() {
				for (int i = 0; i < roomStatusBeanList.size(); i++) {
					//房间
					InnRoomBean room3 = roomBeanMap.get(roomStatusBeanList.get(i).getRoomId());
					ArrayList<SubOrderBean> aSubs = roomStatusBeanList.get(i).getSubs();
					ArrayList<OrderBean> aOrders = roomStatusBeanList.get(i).getOrders();

					// Copies each sub-order's dates onto the order at the same index, so the
					// orders list must be at least as long as the subs list.
					for (int j = 0; j < aSubs.size(); j++) {
						SubOrderBean roomSubBean = aSubs.get(j);
						aOrders.get(j).setStartDate(roomSubBean.getCheckInAt());
						aOrders.get(j).setEndDate(roomSubBean.getCheckOutAt());
					}

					String startTime = currDateStr;
					String endTime = DateUtil.calculateDaysAfterDate(currDateStr,NEXT_DAY_NUM);
					String[] dates4Sub = DateUtil.dateSeperator(startTime, endTime);
					int datesLen4Sub = dates4Sub.length;
					// One state per day of the window, indexed like dates4Sub.
					int[] roomStates = new int[datesLen4Sub];

					//房态处理
					for (int k = 0; k < roomStates.length; k++) {
						int value = 0;
						boolean roomIsDirty = false;
						boolean roomIsSub = false;
						boolean roomIsBooked = false;
						boolean roomIsCheckedIn = false;

						int priceValue;
						ArrayList<SubOrderBean> resultSubList = new ArrayList<SubOrderBean>();//保存所有已锁单
						ArrayList<OrderBean> resultOrderList = new ArrayList<OrderBean>();//保存所有已预约

						//遍历订单和锁单，主要在同一时间有预约和锁单的情况，只要有就不显示为可预订
						//判断锁单区间
						for (int l = 0; l < aSubs.size(); l++) {
							String indate = aSubs.get(l).getCheckInAt();
							String outdate = aSubs.get(l).getCheckOutAt();
							room3.setRoomSubBeans(aSubs);
							String[] dateStrs = DateUtil.dateSeperator(indate, outdate);
							for (String aDateStr : dateStrs) {
								// A sub-order counts for day k when any date that dateSeperator
								// yields for its stay equals that day.
								if (aDateStr.equals(dates4Sub[k])) {
									resultSubList.add(aSubs.get(l));
								}
							}
						}
						//判断预约区间
						for (int m = 0; m < aOrders.size(); m++) {
							String indate = aOrders.get(m).getStartDate();
							String outdate = aOrders.get(m).getEndDate();
							String[] dateStrs = DateUtil.dateSeperator(indate, outdate);
							for (String aDateStr : dateStrs) {
								if (aDateStr.equals(dates4Sub[k])) {
									resultOrderList.add(aOrders.get(m));
								}
							}
						}

						//只要入住记录里有就表示房间仍然是入住状态
						ArrayList<InRoomCountBean> inRoomCountBeanList = roomStatusBeanList.get(i).getInRooms();
						for (int i1 = 0; i1 < inRoomCountBeanList.size(); i1++) {
							String checkInDate = inRoomCountBeanList.get(i1).getCheckInTime();
							String checkOutTime = inRoomCountBeanList.get(i1).getCheckOutTime();
							String[] checkInTimes = DateUtil.dateSeperator(checkInDate, checkOutTime);
							for (String order : checkInTimes) {
								if (order.equals(dates4Sub[k])) {
									roomIsCheckedIn = true;
								}
							}
						}

						//遍历多源日历
						String thisDayStr = dates4Sub[k].substring(5, 10);
						ArrayList<ChannelOutDateBean> channelOutDateList =
								room3.getChannelOutDateList();
						// Only the first entry of the room's channel out-date list is checked.
						for (String date : channelOutDateList.get(0).getDateList()) {
							if (date.equals(thisDayStr)) {
								roomIsBooked = true;
							}
						}

						// A locked sub-order, an order, a check-in or a channel out-date each make
						// the day taken, and in the state below they all lead to the same value.
						if (resultSubList.size() != 0) {
							roomIsSub = true;
							//如果本房间，同一天被渠道也已经预约的话，被标记成已经预约过了
							if (resultOrderList.size() != 0) {
								roomIsBooked = true;
							}
						} else if (resultOrderList.size() != 0) {
							roomIsBooked = true;
						}

						//设置对应时间的房间价格
						ArrayList<MergeUtil.CombineModel> roomModelList = room3.getRoomPMSSubModel();
						// Models whose range contains the day set the normal sale count to their
						// combined price, with later models overwriting earlier ones; any model
						// priced "0" sets it to 0 regardless of its range. Integer.valueOf needs
						// the price to be a whole-number string.
						for (int i1 = 0; i1 < roomModelList.size(); i1++) {
							//判断是否是在这个时间段内
							if ((roomModelList.get(i1).getStartDate().compareTo(dates4Sub[k]) <= 0)
									&& (dates4Sub[k].compareTo(
									roomModelList.get(i1).getEndDate()) <= 0)) {
								priceValue = Integer.valueOf(
										roomModelList.get(i1).getCombinePrice());
								room3.setNormalSaleCount(priceValue);
							}

							//如果对应日期时间为0的话
							if (TextUtils.equals("0", roomModelList.get(i1).getCombinePrice())) {
								room3.setNormalSaleCount(0);
							}
						}

						// value starts at 0 for a free day and becomes -1 when any flag is set,
						// e.g. a day inside a locked stay stores -1.
						if (roomIsDirty) {
							value = 9;
						} else if ((roomIsSub) || (roomIsCheckedIn) || (roomIsBooked)) {
							value = value - 1;
						}

						roomStates[k] = value;//当天剩余房数
						room3.setRoomStates(roomStates);
					}
				}
				//房态表格
				HashMap<String, Integer> statusMap = new HashMap<String, Integer>();
				HashMap<String, RoomStatusBean> roomStatusMap = new HashMap<String, RoomStatusBean>();
				HashMap<String, LockedRoomBean> lockedRoomMap = new HashMap<String, LockedRoomBean>();
				// Keys are date_roomId, built by fillStatusMaps from the same status list and the
				// current locks.
				fillStatusMaps(roomStatusBeanList, lockedRooms, statusMap, roomStatusMap, lockedRoomMap);
				// The anonymous subclass sends every cell click to selectCell.
				roomStatusAdapter = new RoomStatusGridAdapter(context, statusMap, roomStatusBeanList, roomStatusMap,
						DateUtil.getNextDays(currDateStr, NEXT_DAY_NUM), mInnRooms, lockedRoomMap, specialPrices,
						weekPrices, columWidth, columWidth, dateGv, isHorizon) {
					@Override public void convertViewClick(Object[] data) {
						selectCell(data);
					}
				};
				//滑到两侧时显示前移、后移的加载提示
				rightSView.setScrollLoad(new CustomScrollView.ScrollLoad() {
					@Override public void scrollLeft() {
						leftLoadView.setVisibility(View.VISIBLE);
						handler.removeCallbacks(leftRunnable);
						handler.postDelayed(leftRunnable, 2000);
					}

					@Override public void scrollRight() {
						rightLoadView.setVisibility(View.VISIBLE);
						handler.removeCallbacks(rightRunnable);
						handler.postDelayed(rightRunnable, 2000);
					}

					@Override public void scrollUp() {
					}

					@Override public void scrollDown() {
					}
				}, rightSView.getMeasuredWidth());
				// Sent once the new adapter and scroll listener are in place.
				handler.sendEmptyMessage(REFRESH_COMPLETED);
			}
		});
	}

	/**
	 * 房态表格的数据，键为 "日期_房间id"：订单每晚的子订单状态和订单（退房当天不占房），锁房日的锁房
	 */
	static void fillStatusMaps(List<RoomStatusBean> roomStatuses, List<LockedRoomBean> lockedRooms,
			Map<String, Integer> statusMap, Map<String, RoomStatusBean> roomStatusMap,
			Map<String, LockedRoomBean> lockedRoomMap) {
		// E.g. a stay from day A to day C gives [A, B, C] when dateSeperator returns both ends, so
		// nights = 2 and keys A_id and B_id; a one-element result keeps its single day. Later
		// sub-orders overwrite earlier ones on the same key.
		for (RoomStatusBean roomStatus : roomStatuses) {
			for (SubOrderBean sub : roomStatus.getSubs()) {
				String[] days = DateUtil.dateSeperator(sub.getCheckInAt(), sub.getCheckOutAt());
				int nights = days.length > 1 ? days.length - 1 : days.length;
				for (int i = 0; i < nights; i++) {
					statusMap.put(days[i] + "_" + roomStatus.getRoomId(), sub.getStatus());
					roomStatusMap.put(days[i] + "_" + roomStatus.getRoomId(), roomStatus);
				}
			}
		}
		// lockedRooms is null until getPriceLocked succeeds, and the lock map then stays empty.
		if (lockedRooms != null) {
			for (LockedRoomBean lockedRoom : lockedRooms) {
				lockedRoomMap.put(DateUtil.StringToString(lockedRoom.getCloseDate()) + "_" + lockedRoom.getRoomId(), lockedRoom);
			}
		}
	}

	/**
	 * 房态格子的点击：有订单的格子打开订单详情；空房选中时把这一晚加入搭配（与同一房间相连的合并），
	 * 取消选中时从搭配中去掉这一晚
	 */
	final void selectCell(Object[] data) {
		// data holds the cell's RoomStatusBean or null, its date, its room, and 1 when the cell
		// was just selected.
		RoomStatusBean roomStatus = (RoomStatusBean) data[0];
		if (roomStatus != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("specialPrices", specialPrices);
			bundle.putSerializable("weekPrices", weekPrices);
			bundle.putSerializable("roomStatus", roomStatus);
			startActivity(OrderDetailActivity.getStartIntent(context, category, bundle));
			return;
		}
		String date = (String) data[1];
		InnRoomBean room = (InnRoomBean) data[2];
		String nextDate = DateUtil.addDate(date, 1);
		// Selecting extends the first stay of the same room that checks out on this date or checks
		// in the next day; e.g. a stay checking out on day 3 checks out on day 4 once day 3 is
		// picked. Otherwise a new one-night stay is added, and two stays that become adjacent are
		// not merged.
		if ((Integer) data[3] == 1) {
			SubOrderBean joined = null;
			for (SubOrderBean bean : subOrderBeans) {
				if (bean.getRoom().getId().equals(room.getId())) {
					if (bean.getCheckOutAt().equals(date)) {
						bean.setCheckOutAt(nextDate);
						joined = bean;
					} else if (bean.getCheckInAt().equals(nextDate)) {
						bean.setCheckInAt(date);
						joined = bean;
					}
				}
				if (joined != null) {
					break;
				}
			}
			if (joined == null) {
				SubOrderBean bean = new SubOrderBean();
				bean.setRoom(room);
				bean.setCheckInAt(date);
				bean.setCheckOutAt(nextDate);
				subOrderBeans.add(bean);
			}
		} else {
			// Deselecting trims the stay of this room that covers the night: nights 1 to 3
			// (check-out 4) losing night 1 check in on 2, losing night 3 check out on 3, and
			// losing night 2 split into nights 1 and 3.
			for (SubOrderBean bean : subOrderBeans) {
				if (bean.getRoom().getId().equals(room.getId()) && bean.getCheckInAt().compareTo(date) <= 0
						&& date.compareTo(bean.getCheckOutAt()) < 0) {
					if (bean.getCheckInAt().equals(date)) {
						bean.setCheckInAt(nextDate);
					} else if (bean.getCheckOutAt().equals(nextDate)) {
						bean.setCheckOutAt(date);
					} else {
						SubOrderBean rest = new SubOrderBean();
						rest.setRoom(room);
						rest.setCheckInAt(nextDate);
						rest.setCheckOutAt(bean.getCheckOutAt());
						bean.setCheckOutAt(date);
						subOrderBeans.add(rest);
					}
					// A stay whose check-in equals its check-out has no nights left and is
					// removed; the break right after leaves the loop before the changed list is
					// iterated again.
					if (bean.getCheckInAt().equals(bean.getCheckOutAt())) {
						subOrderBeans.remove(bean);
					}
					break;
				}
			}
		}
		// Runs only for empty-cell clicks, after every change to the selection.
		showBottomView();
	}




	/**
	 * 初始化房态界面，并请求网络数据
	 */
	private void requestDatas() {
		// The selection is cleared before reloading so chosen nights are not shown against new
		// data.
		bottomLayout.setVisibility(View.GONE);
		subOrderBeans.clear();
		//获取所有房间列表
		getInnRooms();
	}

	/**
	 * 刷新房态界面，并重新请求网络数据
	 */
	final void refreshRoomList() {
		// Does the same as requestDatas.
		bottomLayout.setVisibility(View.GONE);
		subOrderBeans.clear();
		getInnRooms();
	}

	/**
	 * Always hides the bottom bar and clears the selection. Status is refetched only when a "result"
	 * extra is present.
	 */
	BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			final String resultValue = intent.getStringExtra("result");
			bottomLayout.setVisibility(View.GONE);
			subOrderBeans.clear();
			if (resultValue != null) {
				//直接请求房态
				getRoomStatusDatas();
			}
		}
	};

	/**
	 * 创建打开本页面的Intent
	 */
	public static  Intent getStartIntent(final Context context, final Category category) {
		// The category id goes into the "Category" extra that onCreate reads back; a null id makes
		// the activity finish.
		Intent intent = new Intent(context, RoomStatusFoldActivity.class);
		intent.putExtra("Category", category.getId());
		return intent;
	}

	@Override protected void onPause() {
		// Page start and end are reported in pairs around each visible period of this screen.
		StatisticsAgent.onPageEnd(pageName);
		StatisticsAgent.onPause(this);
		super.onPause();
	}

	@Override protected void onResume() {
		StatisticsAgent.onPageStart(pageName);
		StatisticsAgent.onResume(this);
		super.onResume();
	}
}
