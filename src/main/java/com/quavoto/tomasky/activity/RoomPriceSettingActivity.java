/*
 * Shows and edits per-date room prices for one OTA account. The grid has room types as rows and a
 * 15-day window of dates as columns. onCreate reads the category id and OtaListBean from the
 * Intent, and populate builds the layout. A Volley GET loads room types with their daily details.
 * showRoomStatus turns these into a grid adapter on a worker thread, and MyHandler binds that
 * adapter on the main thread. Tapping a price cell opens a dialog whose value is POSTed, and each
 * save result triggers a new fetch. The shared state that every refresh rebuilds is currDateStr,
 * dateList, roomTypeListBeanList, roomStatusAdapter and columWidth.
 */
package com.quavoto.tomasky.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.analytics.agent.StatisticsAgent;
import com.rey.material.app.Dialog;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.ProgressView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.DateAdapter2;
import com.quavoto.tomasky.adapter.RoomPriceGridAdapter2;
import com.quavoto.tomasky.adapter.RoomTypeAdapter2;
import com.quavoto.tomasky.bean.ChangeRoomPriceBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.entity.OtaListEntity.OtaListBean;
import com.quavoto.tomasky.entity.OtaListEntity.OtaListBean.AccountStrategyMapBean;
import com.quavoto.tomasky.entity.RoomNumEntity;
import com.quavoto.tomasky.entity.RoomNumEntity.ListBean;
import com.quavoto.tomasky.entity.RoomNumEntity.ListBean.RoomDetailBean;
import com.quavoto.tomasky.entity.SaveRoomChangeEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;
import com.quavoto.tomasky.widget.CustomScrollView;
import com.quavoto.tomasky.widget.MyGridView;
import com.quavoto.tomasky.widget.SyncHorizontalScrollView;
import com.quavoto.tomasky.widget.SynchroScrollView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomPriceSettingActivity extends AppCompatActivity {
	private static final String TAG = "RoomPriceSettingActivity";
	/**
	 * Header height, set to columWidth in initLayout. Date and room-type cells use two thirds of
	 * it.
	 */
	public static int topHeight = 0;
	public List<ListBean> roomList;
	// 滚动条默认显示的天数
	static int NEXT_DAY_NUM = 15;
	private static final String STATE_IS_PLAYING = "isPlaying";
	private static final int UNDEFINED = -1;
	/**
	 * Message codes for MyHandler. Only REFRESH_ROOM_STATUS_ACTION, REFRESH_COMPLETED,
	 * GET_ROOM_STATUS_FAILED, GET_ROOM_LIST_FAILED and the two save codes do any work; the rest
	 * are no-ops.
	 */
	private static final int GET_ROOM_LIST_FAILED = 32;
	private static final int GET_ROOM_LIST_SUCCESS = 31;
	private static final int GET_PRICE_LOCKED_SUCCESS = 33;
	private static final int GET_PRICE_LOCKED_FAILED = 34;
	private static final int GET_ROOM_STATUS_SUCCESS = 35;
	private static final int GET_ROOM_STATUS_FAILED = 36;
	private static final int REFRESH_ROOM_STATUS_ACTION = 37;
	private static final int REFRESH_COMPLETED = 38;
	private static final int SAVE_CHANGE_ROOM_NUM_SUCCESS = 53;
	private static final int SAVE_CHANGE_ROOM_NUM__FAILED = 54;
	private static final String pageName = "设置房价";
	/**
	 * Analytics event ids: eventId is sent when the batch menu item opens, eventId2 when a price
	 * cell is tapped.
	 */
	private String eventId = "lotUpdateRoomPrice";
	String eventId2 = "updateRoomPrice";
	private String mCategoryId;
	private Category category;

	private IWXAPI wechatapi;
	private SyncHorizontalScrollView boHorScrView;
	CustomScrollView rightSView;
	private SynchroScrollView leftSView;
	/**
	 * One fifth of the saved screen width. For example, 1080 px gives 216 px columns and 144 px
	 * (216 * 2 / 3) row heights.
	 */
	int columWidth;
	private View dateView;
	TextView monthView;
	TextView dayView;
	GridView dateGv;
	GridView roomGv;
	MyGridView stateGv;
	private ProgressView roomStatusProgressView;

	View leftLoadView;
	View rightLoadView;

	/**
	 * Created in initLayout on the main thread, so every handleMessage runs there, including
	 * messages sent from the Volley callbacks and the worker thread in showRoomStatus.
	 */
	MyHandler handler = null;

	ArrayList<String> dateList;
	RoomTypeAdapter2 roomAdapter;
	RoomPriceGridAdapter2 roomStatusAdapter;

	/**
	 * Counts REFRESH_COMPLETED messages. It decides whether the loading popup is hidden.
	 */
	int count;
	Context context;

	ArrayList<ListBean> roomTypeListBeanList;
	/**
	 * Cleared before every fetch.
	 */
	private ArrayList<RoomDetailBean> selectedRoomBeans;

	/**
	 * Start date of the visible window, in DateUtil.sdf format. The date picker and the edge load
	 * views change it, then request a refresh.
	 */
	String currDateStr;
	private Toolbar mToolbar;
	private Interpolator mInterpolator;

	private FloatingActionButton refreshButton;

	private View view;
	private PopupWindow window;

	// 判断fab动画
	private boolean mSavedStateIsPlaying;
	protected int mYear;
	protected int mMonth;
	protected int mDay;
	OtaListBean otaList;

	/**
	 * Handles the refresh FAB and the toolbar navigation button. Any other view, or a navigation
	 * button whose description is not R.string.up, falls through to the exception.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fab_refresh:
				handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
				return;
			// The toolbar navigation button has no id, so getId() returns -1, and it is recognised
			// by its content description.
			case UNDEFINED: // Toolbar home Button
				final CharSequence contentDescription = v
						.getContentDescription();
				if (contentDescription != null) {
					if (contentDescription.equals(getString(R.string.up))) {
						onBackPressed();
						return;
					}
				}
				break;
			default:
				break;
			}
			throw new UnsupportedOperationException("OnClick has not been implemented for "
							+ getResources().getResourceName(v.getId()));
		}
	};

	/**
	 * Hides the left "load earlier" view. scrollLeft posts it with a delay.
	 */
	Runnable leftRunnable = new Runnable() {

		@Override
		public void run() {
			leftLoadView.setVisibility(View.GONE);

		}
	};

	/**
	 * Hides the right "load later" view. scrollRight posts it with a delay.
	 */
	Runnable rightRunnable = new Runnable() {

		@Override
		public void run() {
			rightLoadView.setVisibility(View.GONE);

		}
	};

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores whether the FAB is hidden. onCreate reads it back before populate, so initLayout
		// and initToolbar restore the hidden FAB and the flat toolbar.
		outState.putBoolean(STATE_IS_PLAYING,
				refreshButton.getVisibility() == View.GONE);

		super.onSaveInstanceState(outState);
	}

	/**
	 * Builds every view, sizes the grids from the saved screen width, and starts the first fetch
	 * through requestDatas. It needs context and otaList to be set already, which onCreate does
	 * before populate.
	 */
	private void initLayout() {
		setContentView(R.layout.room_setting_status_activity);
		view = getWindow().getDecorView()
				.findViewById(android.R.id.content);
		handler = new MyHandler();
		selectedRoomBeans = new ArrayList<>();
		refreshButton = (FloatingActionButton) findViewById(R.id.fab_refresh);
		roomStatusProgressView = (ProgressView) findViewById(R.id.progress_room_status);
		refreshButton.setImageResource(R.drawable.ic_refresh);
		if (mSavedStateIsPlaying) {
			refreshButton.hide();
		} else {
			refreshButton.show();
		}
		refreshButton.setOnClickListener(mOnClickListener);

		// 列宽取保存宽度的五分之一
		SharedPreferences preferences = context.getSharedPreferences(
				"cookie_tomato", Context.MODE_APPEND);
		// A missing width key gives 0, which makes every column and grid size 0.
		columWidth = preferences.getInt(SessionStore.screenWidthKey, 0) / 5;
		topHeight = columWidth;
		// bar 日历
		dateView = findViewById(R.id.date_view);
		monthView = (TextView) findViewById(R.id.month_view);
		dayView = (TextView) findViewById(R.id.day_view);
		// The corner date cell is one column wide and two thirds of a column high, matching the
		// date and room-type cells.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				columWidth, topHeight * 2 / 3);
		dateView.setLayoutParams(params);
		// bar gridview
		dateGv = (GridView) findViewById(R.id.gv_date);
		roomGv = (GridView) findViewById(R.id.gv_room);
		stateGv = (MyGridView) findViewById(R.id.gv_state);
		stateGv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		dateGv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		// scrollView
		boHorScrView = (SyncHorizontalScrollView) findViewById(R.id.hsView);
		leftSView = (SynchroScrollView) findViewById(R.id.left_sView);
		leftLoadView = (View) findViewById(R.id.left_load);
		rightLoadView = (View) findViewById(R.id.right_load);
		rightSView = (CustomScrollView) findViewById(R.id.right_sView);
		rightSView.setScrollView(boHorScrView, leftSView);
		// 得到当前的系统时间
		Calendar calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		currDateStr = DateUtil.sdf.format(calendar.getTime());
		monthView.setText(context.getResources().getStringArray(
				R.array.month_names)[mMonth]);
		dayView.setText(mDay + "");
		dateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On confirm, the picked date updates the corner label. A refresh is requested
				// only when the formatted date differs from currDateStr, so confirming the same
				// day does not refetch.
				Dialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
					@Override
					public void onPositiveActionClicked(DialogFragment fragment) {
						DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
						mYear = dialog.getYear();
						mMonth = getMonth();
						mDay = getDay();
						monthView.setText(context.getResources().getStringArray(
								R.array.month_names)[mMonth]);
						dayView.setText(mDay + "");
						String _currDateStr = DateUtil.dateFormat(dialog.getDate());
						if (currDateStr
								.equals(_currDateStr)) {

							currDateStr = _currDateStr;
						} else {
							currDateStr = _currDateStr;
							handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
						}
						super.onPositiveActionClicked(fragment);
					}

					@Override
					public void onNegativeActionClicked(DialogFragment fragment) {
						super.onNegativeActionClicked(fragment);
					}
				};
				builder.positiveAction(context.getResources().getString(R.string.confirm))
						.negativeAction(context.getResources().getString(R.string.cancel));
				DialogFragment fragment = DialogFragment.newInstance(builder);
				fragment.show(getSupportFragmentManager(), null);
			}
		});
		leftLoadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves the window five days earlier and reloads. The right load view below moves
				// it five days later.
				currDateStr = DateUtil.addDate(currDateStr, -5L);
				handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
			}
		});
		rightLoadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currDateStr = DateUtil.addDate(currDateStr, 5L);
				handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
			}
		});
		/**
		 * 房型gridview *
		 */
		roomAdapter = new RoomTypeAdapter2(context, roomList, columWidth,
				columWidth * 2 / 3);
		roomGv.setAdapter(roomAdapter);
		// The date header gets dateList.size() columns here. REFRESH_COMPLETED later resets it to
		// NEXT_DAY_NUM columns.
		dateList = DateUtil.getNextDays(currDateStr, NEXT_DAY_NUM);
		DateAdapter2 dateAdapter = new DateAdapter2(context, dateList, 2,
				columWidth, columWidth * 2 / 3) {
			@Override
			public void convertViewClick(String type) {
			}
		};
		dateGv.setAdapter(dateAdapter);
		// For example, 16 dates at 216 px make a 3456 px wide header.
		int dateGvWidth = (dateList.size() * columWidth);
		LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(dateGvWidth, columWidth * 2 / 3);
		dateGv.setLayoutParams(dateParams);
		dateGv.setNumColumns(dateList.size());
		requestDatas();
	}

	/**
	 * Colours the toolbar from the category theme and titles it with the category name. Navigation
	 * clicks go to mOnClickListener.
	 */
	private void initToolbar(Category category) {
		mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_room_status);
		mToolbar.setBackgroundColor(ContextCompat.getColor(this, category
				.getTheme().getPrimaryColor()));
		mToolbar.setTitle(category.getName());
		setSupportActionBar(mToolbar);
		mToolbar.setNavigationOnClickListener(mOnClickListener);
		if (mSavedStateIsPlaying) {
			setToolbarElevation(false);
		}
	}

	/**
	 * A missing id finishes the activity before any view is built. Otherwise it loads the
	 * category, applies its theme and status bar colour, then builds the layout and toolbar in
	 * that order, because initToolbar finds the toolbar view set by initLayout.
	 */
	private void populate(String categoryId) {
		if (categoryId == null) {
			Log.w(TAG, "Didn't find a category. Finishing");
			finish();
			return;
		}
		category = QuizDatabaseHelper.getCategory(this, categoryId);
		setTheme(category.getTheme().getStyleId());
		if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
			getWindow().setStatusBarColor(
					ContextCompat.getColor(this, category.getTheme()
							.getPrimaryDarkColor()));
		}
		initLayout();
		initToolbar(category);
	}

	/**
	 * On API levels below Lollipop this does nothing.
	 */
	public void setToolbarElevation(boolean shouldElevate) {
		if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
			mToolbar.setElevation(shouldElevate ? getResources()
					.getDimension(R.dimen.elevation_header) : 0);
		}
	}

	/**
	 * The extra keys "Category" and "OtaListBean" must match the ones onCreate reads. The category
	 * is passed by id and looked up again in populate.
	 */
	public static Intent getStartIntent(Context context, Category category, OtaListBean otaListBean) {
		Intent intent = new Intent(context, RoomPriceSettingActivity.class);
		intent.putExtra("Category", category.getId());
		intent.putExtra("OtaListBean", otaListBean);
		return intent;
	}

	/**
	 * Same steps as requestDatas. MyHandler calls it for each REFRESH_ROOM_STATUS_ACTION.
	 */
	final void refreshRoomList() {
		selectedRoomBeans.clear();
		getRoomTypeDatas();
	}

	/**
	 * 加载房间类型
	 * 
	 * */
	private void getRoomTypeDatas() {
		// Rebuilds the date list from currDateStr so the request range and the grid columns match
		// the current window.
		dateList = DateUtil.getNextDays(currDateStr, NEXT_DAY_NUM);
		String queryString = SessionStore.getQueryString(context);
		int accountId = 0;
		// With more than one strategy entry, the account id comes from the last entry whose
		// strategy type is 2, and stays 0 if none has it. With zero or one entry, the OTA's own
		// account id is used.
		if (otaList.getAccountStrategyMap() != null && otaList.getAccountStrategyMap().size() > 1) {
			for (AccountStrategyMapBean bean : otaList.getAccountStrategyMap()) {
				if (bean.getStrategyType() != null
						&& ((Integer) bean.getStrategyType()) == 2) {
					accountId = bean.getAccountId();
				}
			}
		} else {
			accountId = otaList.getAccountId();
		}
		queryString = SessionStore.getFisQueryString(context);
		// "to" is dateList.get(15), so getNextDays must return at least 16 dates for NEXT_DAY_NUM
		// 15.
		String url = Constants.GET_OTA_ROOM_TYPE + "?" + queryString + "&from="
				+ currDateStr + "&to=" + dateList.get(15) + "&accountId=" + accountId;
		// 0 为 GET 请求
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// An empty response or a status other than 200 only completes the refresh,
						// so the user sees no toast in those cases.
						if (!StringUtil.isNullOrEmpty(response)) {
							RoomNumEntity roomEntity = JSON.parseObject(response, RoomNumEntity.class);
							if (roomEntity.getStatus() == 200) {
								// A 200 reply replaces the room-type list, resizes the room-type
								// column to one row per type (for example 4 types times 144 px
								// gives 576 px), and hands the list to showRoomStatus.
								// showRoomStatus sends REFRESH_COMPLETED itself.
								roomTypeListBeanList = (ArrayList<ListBean>) roomEntity.getList();
								roomAdapter.setRoomList(roomTypeListBeanList);
								int size = roomTypeListBeanList.size();
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										columWidth, size
												* (columWidth * 2 / 3));
								roomGv.setLayoutParams(params);
								// 加载房间状态
								showRoomStatus(roomTypeListBeanList);
								handler.sendEmptyMessage(GET_ROOM_STATUS_SUCCESS);
							} else {
								handler.sendEmptyMessage(REFRESH_COMPLETED);
							}
						} else {
							handler.sendEmptyMessage(REFRESH_COMPLETED);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Shows a toast, then still completes the refresh so the grid is rebound
						// and the popup can be hidden.
						handler.sendEmptyMessage(GET_ROOM_STATUS_FAILED);
						handler.sendEmptyMessage(REFRESH_COMPLETED);
					}
				});
		// The tag lets onDestroy cancel this request through cancelAll.
		stringRequest.setTag(RoomPriceSettingActivity.this);
		TomatoApplication.volleyRequestQueue.add(stringRequest);
	}

	/**
	 * 提交房价修改
	 **/
	final void saveRoomNumChange(final String from, final String to,
								 final ListBean roomTypeBean, final int roomPrice) {
		// 1 为 POST 请求
		StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.SAVE_ROOM_PRICE_CHANGE,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// A null response sends no message, so the user gets no toast and no
						// refresh.
						if (response != null) {
							SaveRoomChangeEntity saveRoomEntity = JSON.parseObject(response.toString(), SaveRoomChangeEntity.class);
							if (saveRoomEntity != null && 200 == saveRoomEntity.getStatus()) {
								handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM_SUCCESS);
							} else {
								handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM__FAILED);
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM__FAILED);
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// The form body is the map from SessionStore.getFisHeaders plus accountId, otaId
				// and jsonData. accountId is chosen as in getRoomTypeDatas, except that it is left
				// out when no type-2 strategy exists.
				Map<String, String> params = SessionStore.getFisHeaders(context);
				if (otaList.getAccountStrategyMap() != null && otaList.getAccountStrategyMap().size() > 1) {
					for (AccountStrategyMapBean bean : otaList.getAccountStrategyMap()) {
						if (bean.getStrategyType() != null
								&& ((Integer) bean.getStrategyType()) == 2) {
							params.put("accountId",
									bean.getAccountId() + "");
						}
					}
				} else {
					params.put("accountId", otaList.getAccountId() + "");
				}

				params.put("otaId", otaList.getOtaId() + "");
				List<ChangeRoomPriceBean> changePriceList = new ArrayList<>();
				// jsonData is a one-element JSON array. It holds a single room-type entry with one
				// special-price range from "from" to "to"; callers here pass the same date for
				// both.
				ChangeRoomPriceBean parmsBean = new ChangeRoomPriceBean();
				List<ChangeRoomPriceBean.SpecialPricesBean> mSpecialPricesBean = new ArrayList<ChangeRoomPriceBean.SpecialPricesBean>();
				ChangeRoomPriceBean.SpecialPricesBean specialPricesBean = new ChangeRoomPriceBean.SpecialPricesBean();
				specialPricesBean.setOtaRoomTypeId(roomTypeBean.getOtaRoomTypeId());
				specialPricesBean.setSpecialBeginDate(from); //调价开时间
				specialPricesBean.setSpecialEndDate(to); //调价结束时间
				specialPricesBean.setOtherSellingPrice(roomPrice + ""); //调价房价，国内价格
				mSpecialPricesBean.add(specialPricesBean);
				// Days 1 to 7 are all listed, so the price applies on every weekday in the range.
				List<Integer> weeksObj = new ArrayList<Integer>();
				weeksObj.add(1);
				weeksObj.add(2);
				weeksObj.add(3);
				weeksObj.add(4);
				weeksObj.add(5);
				weeksObj.add(6);
				weeksObj.add(7);
				specialPricesBean.setWeeks(weeksObj);
				// This entry always takes the OTA's own account id, even when the form field above
				// came from a strategy entry.
				parmsBean.setAccountId(otaList.getAccountId());
				parmsBean.setRoomTypeId(roomTypeBean.getRoomTypeId());
				parmsBean.setRoomTypeName(roomTypeBean.getRoomTypeName());
				parmsBean.setSpecialPrices(mSpecialPricesBean);
				// Channel-specific ids are copied only when present, so absent ones are omitted
				// from the JSON.
				if (roomTypeBean.getRatePlanCode() != null) {
					parmsBean.setRatePlanCode(roomTypeBean.getRatePlanCode().toString());
				}
				if (!StringUtil.isNullOrEmpty(roomTypeBean.getQunarRoomTypeId())) {
					parmsBean.setQunarRoomTypeId(roomTypeBean.getQunarRoomTypeId());
				}
				if (!StringUtil.isNullOrEmpty(roomTypeBean.getQunarRatePlanCode())) {
					parmsBean.setQunarRatePlanCode(roomTypeBean.getQunarRatePlanCode());
				}
				if (!StringUtil.isNullOrEmpty(roomTypeBean.getQunarHotelId())) {
					parmsBean.setQunarHotelId(roomTypeBean.getQunarHotelId());
				}
				parmsBean.setCommissionPercent(roomTypeBean.getCommissionPercent() + "");
				if (!StringUtil.isNullOrEmpty(roomTypeBean.getChannelProductionCode())) {
					parmsBean.setChannelProductionCode(roomTypeBean.getChannelProductionCode());
				}
				if (roomTypeBean.getCtripHotelId() != null) {
					parmsBean.setCtripHotelId(roomTypeBean.getCtripHotelId().toString());
				}
				if (roomTypeBean.getCtripRoomtypeId() != null) {
					parmsBean.setCtripRoomtypeId(roomTypeBean.getCtripRoomtypeId().toString());
				}
				if (roomTypeBean.getCtripRatePlanCode() != null) {
					parmsBean.setCtripRatePlanCode(roomTypeBean.getCtripRatePlanCode().toString());
				}
				changePriceList.add(parmsBean);
				Gson jsonSerializer = new Gson();
				params.put("jsonData", jsonSerializer.toJson(changePriceList));
				return params;
			}
		};
		TomatoApplication.volleyRequestQueue.add(stringRequest);
	}

	/**
	 * Called once at the end of initLayout for the first load. Later loads go through
	 * REFRESH_ROOM_STATUS_ACTION.
	 */
	private void requestDatas() {
		selectedRoomBeans.clear();
		getRoomTypeDatas();
	}

	/**
	 * Runs on a new thread. It indexes every room detail, builds the grid adapter with a click
	 * handler for price edits, and installs the edge-scroll callbacks. It then sends
	 * REFRESH_COMPLETED so the main thread attaches the adapter.
	 */
	final void showRoomStatus(final List<ListBean> roomStatusBeans) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The key is "<roomDate>_<otaRoomTypeId>", which lets the adapter find a cell by
				// date and room type. A later detail with the same key replaces an earlier one.
				HashMap<String, RoomDetailBean> roomTypeBeanSourceMap = new HashMap<>();
				for (int i = 0; i < roomStatusBeans.size(); i++) {
					List<RoomDetailBean> items = roomStatusBeans.get(i).getRoomDetail();
					for (RoomDetailBean item : items) {
						roomTypeBeanSourceMap.put(
								item.getRoomDate() + "_"
										+ item.getOtaRoomTypeId(), item);
					}
				}
				roomStatusAdapter = new RoomPriceGridAdapter2(context,
						roomTypeBeanSourceMap, dateList, roomTypeListBeanList,
						columWidth, columWidth * 2 / 3, dateGv) {

					@Override
					public void convertViewClick(Object[] objs) {
						// The adapter passes the date, the room type and a position code. Only
						// position 1 opens the price dialog; other codes and a null room type do
						// nothing.
						int position = (int) objs[2];
						final ListBean roomTypeBean = (ListBean) objs[1];
						final String date = (String) objs[0];
						StatisticsAgent.onEvent(context, eventId2);
						if (roomTypeBean != null) {
							switch (position) {
							case 1:
								Dialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
									EditText roomPriceEdit;
									int roomPrice = 0;
									@Override
									protected void onBuildDone(Dialog dialog) {
										dialog.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
										roomPriceEdit = (EditText) dialog
												.findViewById(R.id.price_edit);
									}
									@Override
									public void onPositiveActionClicked(DialogFragment fragment) {
										// onPositive
										super.onPositiveActionClicked(fragment);
										// An empty field saves nothing. Text that is only spaces
										// passes this check, but trims to "", fails parsing and
										// returns without saving. For example, " 350 " saves 350
										// for that single date.
										if (!StringUtil.isNullOrEmpty(roomPriceEdit.getText().toString())) {
											try {
												roomPrice = Integer.valueOf(roomPriceEdit.getText().toString().trim());
											} catch (NumberFormatException e) {
												return;
											}
											saveRoomNumChange(date, date, roomTypeBean, roomPrice);
										}
									}
									@Override
									public void onNegativeActionClicked(DialogFragment fragment) {
										// onNegative
										super.onNegativeActionClicked(fragment);
										// Cancelling also requests a refresh, which shows the
										// loading popup again.
										fragment.dismiss();
										handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
									}
								};
								builder.title("设置房价").positiveAction(context.getResources().getString(
										R.string.dialog_ok))
										.negativeAction(
												context.getResources().getString(
														R.string.dialog_cancel))
										.contentView(R.layout.dialog_change_price);
								
								DialogFragment fragment= DialogFragment.newInstance(builder);
								fragment.show(getSupportFragmentManager(), null);
								break;
							default:
								break;
							}
						}
					}
				};
				rightSView.setScrollLoad(new CustomScrollView.ScrollLoad() {

					@Override
					public void scrollUp() {
					}

					@Override
					public void scrollRight() {
						rightLoadView.setVisibility(View.VISIBLE);
						handler.removeCallbacks(rightRunnable);
						// Removing the pending callback first restarts the 2-second timer, so the
						// load view stays visible while the user keeps scrolling at the edge.
						handler.postDelayed(rightRunnable, 2000);
					}

					@Override
					public void scrollLeft() {
						leftLoadView.setVisibility(View.VISIBLE);
						handler.removeCallbacks(leftRunnable);
						handler.postDelayed(leftRunnable, 2000);
					}

					@Override
					public void scrollDown() {

					}
				}, rightSView.getMeasuredWidth());
				// Sent last, after roomStatusAdapter is assigned, so the main thread binds the new
				// adapter.
				handler.sendEmptyMessage(REFRESH_COMPLETED);
			}
		}).start();
	}

	/**
	 * Central dispatcher: refresh requests refetch under a loading popup, save results show a
	 * toast and refresh, and completion re-sizes and rebinds the grids.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_ROOM_LIST_SUCCESS: // 获得所有房间列表
				break;
			// 加锁成功
			case GET_PRICE_LOCKED_SUCCESS:
				break;
			case GET_ROOM_STATUS_FAILED:
				PromptManager.showToast(context, "获取房态失败");
				break;
			case GET_ROOM_STATUS_SUCCESS:
				break;
			case GET_PRICE_LOCKED_FAILED:
				break;
			case GET_ROOM_LIST_FAILED: // 获取房间列表失败
				PromptManager.showToast(context,
						R.string.webservice_connection_failed);
				break;
			// Shows the loading popup, then refetches. The data is rebound when REFRESH_COMPLETED
			// arrives.
			case REFRESH_ROOM_STATUS_ACTION:
				handler.post(new Runnable() {
					@Override
					public void run() {
						PromptManager.showPopupWindow(context, getWindow()
								.getDecorView());
					}
				});
				refreshRoomList();
				break;
			// 更改房价
			case SAVE_CHANGE_ROOM_NUM_SUCCESS:
				PromptManager.showToast(context, "修改成功");
				// Both success and failure reload the grid, so it shows the server's current
				// prices either way.
				handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
				break;
			// 更改房价
			case SAVE_CHANGE_ROOM_NUM__FAILED:
				PromptManager.showToast(context, "修改失败");
				handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
				break;
			// Attaches the latest adapter, which may be the one from an earlier load when the
			// fetch failed. Both grids are sized to NEXT_DAY_NUM columns, for example 15 * 216 =
			// 3240 px wide.
			case REFRESH_COMPLETED:
				stateGv.setAdapter(roomStatusAdapter);
				int mGridViewTotalWidth = NEXT_DAY_NUM * columWidth;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						mGridViewTotalWidth, LinearLayout.LayoutParams.MATCH_PARENT);
				stateGv.setLayoutParams(params);
				stateGv.setColumnWidth(columWidth);
				stateGv.setNumColumns(NEXT_DAY_NUM);
				LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(mGridViewTotalWidth, columWidth * 2 / 3);
				dateGv.setLayoutParams(dateParams);
				dateGv.setNumColumns(NEXT_DAY_NUM);
				// The first completion leaves the popup alone, because the initial load from
				// initLayout does not open one. Each later completion hides it.
				if (count != 0) {
					PromptManager.hidePopupWindow();
				}
				count++;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mCategoryId = getIntent().getStringExtra("Category");
		mInterpolator = new FastOutSlowInInterpolator();
		// Read before populate, so the restored FAB and toolbar state is applied when views are
		// built.
		if (savedInstanceState != null) {
			mSavedStateIsPlaying = savedInstanceState
					.getBoolean(STATE_IS_PLAYING);
		}
		super.onCreate(savedInstanceState);
		StatisticsAgent.setActivityTracking(false);
		// Set before populate because initLayout and the adapters use context.
		context = this;
		otaList = (OtaListBean) getIntent().getSerializableExtra("OtaListBean");
		// The OtaListBean must be set first, since the first fetch in initLayout reads it.
		populate(mCategoryId);
		wechatapi = WXAPIFactory.createWXAPI(this, Constants.WEIXIN_APP_ID,
				true);
		wechatapi.registerApp(Constants.WEIXIN_APP_ID);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.setting_menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// Cancels the requests tagged with this activity and drops pending messages and delayed
		// hide runnables, so no handler work runs after destroy.
		TomatoApplication.volleyRequestQueue.cancelAll(RoomPriceSettingActivity.this);
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		switch (item.getItemId()) {
		case R.id.piliang_menu:
			StatisticsAgent.onEvent(context, eventId);
			// Opens the batch edit screen with the room types from the last successful fetch.
			Intent intent = RoomPriceEditActivity.getStartIntent(context,
					category, roomTypeListBeanList, otaList);
			ActivityCompat.startActivity(this, intent, null);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, or ""
	 * if MD5 is not available. The result is always 32 characters otherwise.
	 */
	public String obtMd5(String pwd) {
		String digestStr = "";
		try {
			MessageDigest digest;
			digest = MessageDigest.getInstance("MD5");
			digest.update(pwd.getBytes());
			byte[] bs = digest.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < bs.length; i++) {
				// Maps the signed byte to 0..255. For example, -1 becomes 255, which prints as
				// "ff".
				int v = bs[i];
				if (v < 0)
					v += 256;
				// Pads values below 16 to two digits. For example, 10 prints as "0a", not "a".
				if (v < 16)
					sb.append("0");

				sb.append(Integer.toHexString(v));
			}
			digestStr = sb.toString();
		} catch (NoSuchAlgorithmException e) {
		}
		return digestStr;
	}

	@Override
	public void onBackPressed() {
		// Without a FAB the activity goes back at once. Otherwise the FAB first shrinks to zero,
		// after a 100 ms delay.
		if (refreshButton == null) {
			super.onBackPressed();
		} else {
			ViewCompat.animate(refreshButton).scaleX(0.0f).scaleY(0.0f)
					.setInterpolator(mInterpolator).setStartDelay(100)
					.setListener(new ViewPropertyAnimatorListenerAdapter() {
						@SuppressLint("NewApi")
						@Override
						public void onAnimationEnd(View view) {
							// Going back runs only if the activity is still alive when the
							// animation ends. isDestroyed is checked only on API 17 and above,
							// where it exists.
							if (!isFinishing()
									&& (!VersionUtil.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1) || !isDestroyed())) {
								RoomPriceSettingActivity.super.onBackPressed();
							}
						}
					}).start();
		}

	}

	@Override
	protected void onResume() {
		StatisticsAgent.onPageStart(pageName);
		StatisticsAgent.onResume(RoomPriceSettingActivity.this);
		// Category is null when populate finished early, so no refresh is sent then. Otherwise
		// every resume reloads the grid, including the return from the batch edit screen.
		if (category != null) {
			handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		StatisticsAgent.onPageEnd(pageName);
		StatisticsAgent.onPause(RoomPriceSettingActivity.this);
		super.onPause();
	}
}
