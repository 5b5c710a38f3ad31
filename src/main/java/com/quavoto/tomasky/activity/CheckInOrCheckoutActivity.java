/*
 * Drives one screen that checks rooms in, checks them out (on time or early) or cancels a booking
 * for an order passed in through the start Intent's Bundle. onCreate snapshots the order's
 * sub-orders as JSON, works out whether this is an early checkout, zeroes room fees for a
 * cancellation, then applies the category theme and builds the views, where initView sets the
 * buttons, amounts, spinners and per-room statuses and starts two pay-channel requests. For an
 * early checkout, initOrder reprices every room for the chosen leave date. On submit, submitOrder
 * turns the ticked rooms, the amounts typed in and the spinner choices into an order action, a
 * target status and finance records, and posts them as one flat JSON object. The fields
 * subOrderBeans, isSelectedNum, the two spinner indexes and the two chosen pay channels are shared
 * by all of these steps and by the adapter callbacks.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.analytics.agent.StatisticsAgent;
import com.rey.material.widget.Button;
import com.rey.material.widget.Spinner;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.CheckInOutAdapter;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.bean.CustomerFromBean;
import com.quavoto.tomasky.bean.FinanceRecordBean;
import com.quavoto.tomasky.bean.OrderBean;
import com.quavoto.tomasky.bean.PayChannelBean;
import com.quavoto.tomasky.bean.PersonBean;
import com.quavoto.tomasky.bean.RemindBean;
import com.quavoto.tomasky.bean.SubOrderBean;
import com.quavoto.tomasky.bean.SubOrderDayPrice;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.comm.CommUtil;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.TempOrderEntity;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;
import com.quavoto.tomasky.view.CustomLinearLayoutManager;
import com.quavoto.tomasky.view.RadiusBackgroundSpan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入住退房
 * 
 */
public class CheckInOrCheckoutActivity extends AppCompatActivity {

    private static final String TAG = CheckInOrCheckoutActivity.class
            .getSimpleName();
    private static final String BUNDLE_TAG = "bundle";
    static final int SUBMIT_ORDER_SUCCESS = 51;
    static final int SUBMIT_ORDER_FAIL = 52;
    static final int REFRESH_LIST = 55;
    private static final String pageName = "入住、退房";
    private Category category;
    private String mCategoryId;
    private Toolbar mToolbar;
    LinearLayout dateView;
    TextView paidDeposit;
    TextView xinReminds;
    TextView orderTotalMoney;
    TextView orderPaidMoney;
    TextView neededPaid;
    TextView neededPaidTitle;
    EditText payingRoomPrice;
    TextView otherPrice;
    EditText returnDeposit;
    Spinner spinnerDeposit;
    Spinner spinnerRoomPrice;
    RecyclerView orderRoomList;
    TextView payRoomPriceChannel;
    TextView payDepositChannel;
    TextView selectedDate;
    LinearLayout otherPriceLayout;
    Button button1;
    Button button2;
    TextView depositText;

    /**
     * Money shown on screen, all in the same unit as the order's amounts. needPaidMoney is total
     * minus paid and is negated when isOrderIn is false, so that a refund shows as a positive
     * number.
     */
    private float totalMoney = 0;
    private float paidMoney = 0;
    private float paidDepositMoney = 0;
    private float needPaidMoney = 0;
    CheckInOutAdapter adapter;
    /**
     * Room lines of the order, taken from the order's getter in onCreate. initView, initOrder and
     * the checkbox callback rewrite each entry's status and ticked flag in place.
     */
    ArrayList<SubOrderBean> subOrderBeans = new ArrayList<SubOrderBean>();
    PayChannelBean selectPayRoomPriceChannel;
    PayChannelBean selectPayDepositPriceChannel;
    PayChannelBean defaultPayChannelBean;
    /**
     * abolishBook and isOrderIn come from the start Bundle and default to false. aheadFlag is
     * computed by compareDate and is kept only for order statuses 3 and 4.
     */
    private boolean abolishBook;
    private boolean isOrderIn;
    boolean aheadFlag;
    private int orderAction;
    int orderStatus;
    /**
     * Count of ticked rooms. submitOrder compares it with the number of sub-orders to choose
     * between whole and partial check-in or check-out, so every tick change must adjust it by
     * exactly one.
     */
    int isSelectedNum = 0;
    /**
     * payChannels stays null until the "PC" request answers, and the channel dialogs do nothing
     * while it is null. allPayChannels comes from the separate "ALLPC" request and is used only to
     * find aliPriceChannel.
     */
    ArrayList<PayChannelBean> payChannels;
    ArrayList<PayChannelBean> allPayChannels;
    /**
     * Current indexes of the room-fee and deposit spinners. submitOrder maps them to finance
     * record item codes, so the order of the entries in the string arrays matters.
     */
    int roomSelectItem = 0;
    int depositSelectItem = 0;
    OrderBean orderBean;
    /**
     * JSON copy of the sub-orders taken in onCreate before any status is changed. The checkbox
     * callback reads it to restore a room's original status when it is unticked.
     */
    String tempSubOrderBeans;
    String[] items;
    PayChannelBean aliPriceChannel;
    Context context;
    CheckInOrCheckoutHandler handler;

    /**
     * The category must be non-null, because its id is read here. Only the id travels in the
     * Intent, and onCreate looks the category up again through populate.
     */
    public static Intent getStartIntent(Context context, Category category,
            Bundle bundle) {
        Intent intent = new Intent(context, CheckInOrCheckoutActivity.class);
        intent.putExtra(BUNDLE_TAG, bundle);
        intent.putExtra("Category", category.getId());
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * setContentView must come before ButterKnife.bind so that the layout's views exist when they
     * are bound. The caller applies the category theme first, so the layout inflates with that
     * style.
     */
    private void initLayout() {
        setContentView(R.layout.activity_check_in_or_out);
        context = this;
        ButterKnife.bind(this);
        handler = new CheckInOrCheckoutHandler(this);
    }

    /**
     * A null id ends the activity and leaves category null, which onCreate checks before it
     * touches any view.
     */
    private void populate(String categoryId) {
        if (categoryId == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
            return;
        }
        category = QuizDatabaseHelper.getCategory(this, categoryId);
        // setTheme runs before initLayout, because a theme only affects views inflated after it is
        // set.
        setTheme(category.getTheme().getStyleId());
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, category
                    .getTheme().getPrimaryDarkColor()));
        }
        // now that we have a category, let's set up the data.
        initLayout();
        initToolbar(category);
        initView();

    }

    /**
     * Fills every control from orderBean and subOrderBeans. It must run after initLayout (views
     * bound) and after onCreate has set abolishBook, isOrderIn and aheadFlag. The order statuses
     * not listed in the switch leave the button text from the layout.
     */
    private void initView() {
        int status = orderBean.getOrderStatus();
        switch (status) {
        case 1:
            if (abolishBook) {
                button1.setText(context.getString(R.string.cancel_book));
            } else {
                button1.setText(context.getString(R.string.confirm_check_in));
            }
            button2.setVisibility(View.GONE);
            break;
        case 2:
            button1.setText(context.getString(R.string.confirm_check_in));
            button2.setVisibility(View.GONE);
            break;
        case 3:
            button1.setText(context.getString(R.string.confirm_check_out));
            button2.setVisibility(View.GONE);
            break;
        case 4:
            button1.setText(context.getString(R.string.confirm_check_out));
            button2.setVisibility(View.GONE);
            break;

        }

        // Worked example: total 500 and paid 300 give needPaidMoney 200. If isOrderIn is false,
        // this later becomes -200.
        totalMoney = orderBean.getTotalAmount();
        paidMoney = orderBean.getPaidAmount();
        paidDepositMoney = orderBean.getPaidPayment();
        needPaidMoney = totalMoney - paidMoney;
        orderTotalMoney.setText(totalMoney + "");
        orderPaidMoney.setText(paidMoney + "");
        paidDeposit.setText(paidDepositMoney + "");
        // For customer source id 8 at order status 3, the room amount is prefilled with the
        // order's room fee and not with the outstanding balance. In other cases it is prefilled
        // only for statuses 3 and 4 when this is not an early checkout.
        if (orderBean.getCustomerFrom() != null
                && orderBean.getCustomerFrom().getId() == 8
						&& status == 3) {
            payingRoomPrice.setText(orderBean.getRoomFee() + "");
        } else {
            if ((status == 3 || status == 4) && !aheadFlag) {
                payingRoomPrice.setText(needPaidMoney + "");
            }
        }
        // 房费
        String[] roomPricesStratues = getResources().getStringArray(
                R.array.room_prices_statue);
        final ArrayAdapter<CharSequence> spnAdapter = new ArrayAdapter<CharSequence>(
                context, R.layout.row_spn, roomPricesStratues);
        spnAdapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinnerRoomPrice.setAdapter(spnAdapter);
        // Index 0 hides the deposit spinner, clears the deposit amount and resets
        // depositSelectItem to 0. Any other index shows the deposit spinner instead of the plain
        // deposit label.
        spinnerRoomPrice
                .setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

					@Override
					public void onItemSelected(Spinner parent, View view, int index,
							long id) {
						roomSelectItem = index;
						if (roomSelectItem != 0) {
                            spinnerDeposit.setVisibility(View.VISIBLE);
                            depositText.setVisibility(View.GONE);
                        } else {
                            spinnerDeposit.setVisibility(View.GONE);
                            depositText.setVisibility(View.VISIBLE);
                            returnDeposit.setText("");
                            depositSelectItem = 0;
                        }

					}
                });

        // 押金
        String[] depositStratues = getResources().getStringArray(
                R.array.deposit_statue);
        final ArrayAdapter<CharSequence> spnDepositAdapter = new ArrayAdapter<CharSequence>(
                context, R.layout.row_spn, depositStratues);
        spnDepositAdapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinnerDeposit.setAdapter(spnDepositAdapter);

        // For check-out statuses the deposit spinner starts at index 1 and the field is prefilled
        // with the deposit already paid. A value under 0.001 counts as zero and leaves the field
        // blank, so nothing is recorded for it.
        if (status == 3 || status == 4) {
            spinnerDeposit.setSelection(1);
            returnDeposit.setText(paidDepositMoney + "");
            if (paidDepositMoney < 0.001) {
                returnDeposit.setText("");
            }
            depositSelectItem = 1;
        }

        spinnerDeposit
                .setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

					@Override
					public void onItemSelected(Spinner parent, View view, int index,
							long id) {
						depositSelectItem = index;

					}
                });

        if (isOrderIn) {
            neededPaid.setText(needPaidMoney + "");

        } else {
            // Example: total 400 and paid 500 give -100 here, which is negated to 100 and shown
            // under the refund title. The spinners switch to index 1, which submitOrder records as
            // negative amounts.
            needPaidMoney = 0 - needPaidMoney;
            neededPaidTitle.setText("需退房费:");
            neededPaid.setText(needPaidMoney + "");
            spinnerRoomPrice.setSelection(1);
            spinnerDeposit.setSelection(1);
            if (orderBean.getCustomerFrom() != null
                    && orderBean.getCustomerFrom().getId() == 8
                            && status == 3) {
                payingRoomPrice.setText(orderBean.getRoomFee() + "");
            } else {
                if (status == 3) {
                    payingRoomPrice.setText(needPaidMoney + "");
                }

            }

        }
        // Rooms at sub-status 3 move to 4 and stay ticked. Rooms that were already at 4 are left
        // unticked and are not counted. The status is read before the switch, so only rooms that
        // started at 4 stay unticked.
        if (status == 3 || status == 4) {
            for (int i = 0; i < subOrderBeans.size(); i++) {
                SubOrderBean subOrderBean = subOrderBeans.get(i);
                int bookStatus = subOrderBean.getStatus();
                switch (bookStatus) {
                case 3:
                    subOrderBean.setStatus(4);
                    break;
                }
                if (bookStatus == 4) {
                    subOrderBean.setIsChecked(false);
                } else {
                    isSelectedNum++;
                    subOrderBean.setIsChecked(true);
                }
                subOrderBeans.set(i, subOrderBean);
            }
        }

        // For statuses 1 and 2, rooms at sub-status 2 move to 5 when cancelling and to 3
        // otherwise, and they are ticked. Rooms that started at 3 are left unticked, and every
        // other room is ticked and counted.
        if (status == 1
                || status == 2) {

            for (int i = 0; i < subOrderBeans.size(); i++) {
                SubOrderBean subOrderBean = subOrderBeans.get(i);
                int bookStatus = subOrderBean.getStatus();
                switch (bookStatus) {
                case 2:
                    if (abolishBook) {
                        subOrderBean.setStatus(5);
                    } else {
                        subOrderBean.setStatus(3);
                    }
                    break;
                }
                if (bookStatus == 3) {
                    subOrderBean.setIsChecked(false);
                } else {
                    isSelectedNum++;
                    subOrderBean.setIsChecked(true);
                }
                subOrderBeans.set(i, subOrderBean);
            }
        }
        orderRoomList.setHasFixedSize(true);
        final CustomLinearLayoutManager clm = new CustomLinearLayoutManager(
                context);
        orderRoomList.setLayoutManager(clm);
        // The callback below reparses tempSubOrderBeans on every click, so a room's original
        // status is always the one it had when the screen opened. Example at order status 3: a
        // room that started at 3 becomes 4 when ticked and goes back to 3 when unticked. At status
        // 1 or 2, only rooms that started at 2 change (to 3, or to 5 when cancelling).
        adapter = new CheckInOutAdapter(context, subOrderBeans, aheadFlag,
                status) {

			@Override
			public void checkBoxViewClick(int currentPosition, boolean isChecked) {
				// A ticked room takes the status this screen gives it, an unticked one the status it
				// had when the screen opened (tempSubOrderBeans).
				int original = new Gson().fromJson(tempSubOrderBeans, TempOrderEntity.class)
						.getSubOrderBeens().get(currentPosition).getStatus();
				SubOrderBean bean = subOrderBeans.get(currentPosition);
				bean.setIsChecked(isChecked);
				if (status == 3 || status == 4) {
					bean.setStatus(isChecked ? 4 : original);
				} else {
					bean.setStatus(isChecked && original == 2 ? (abolishBook ? 5 : 3) : original);
				}
				isSelectedNum += isChecked ? 1 : -1;
			}
        };
        orderRoomList.setAdapter(adapter);
        // The dialog lists the current payChannels by name with the first one pre-marked. Picking
        // entry i sets both the label and selectPayRoomPriceChannel, which submitOrder attaches to
        // the room-fee record.
        payRoomPriceChannel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (payChannels == null) {
                    return;
                }
				items = new String[payChannels.size()];
                for (int i = 0; i < payChannels.size(); i++) {
                    items[i] = payChannels.get(i).getName();
                }
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle(R.string.choice_pay_channel)
                        .setSingleChoiceItems(items, 0,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialoginterface, int i) {
										dialoginterface.cancel();
										if (payChannels == null) {
                                            return;
                                        }
										payRoomPriceChannel.setText(payChannels
												.get(i).getName());
										selectPayRoomPriceChannel = payChannels
												.get(i);
									}
								}).create();
                dialog.show();

			}
        });
        // Same as the room-fee picker, but it sets selectPayDepositPriceChannel, which is used for
        // the deposit record.
        payDepositChannel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (payChannels == null) {
                    return;
                }
				items = new String[payChannels.size()];
                for (int i = 0; i < payChannels.size(); i++) {
                    items[i] = payChannels.get(i).getName();
                }
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle(R.string.choice_pay_channel)
                        .setSingleChoiceItems(items, 0,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int i) {
										dialog.cancel();
										if (payChannels == null) {
                                            return;
                                        }
										payDepositChannel.setText(payChannels
												.get(i).getName());
										selectPayDepositPriceChannel = payChannels
												.get(i);
									}
								}).create();
                dialog.show();

			}
        });
        button1.setOnClickListener(new CheckInOrCheckoutSubmitClickListener(this));
        // Both requests run asynchronously. Until getPayChannel answers, the channel labels stay
        // unset and the pickers ignore clicks.
        getPayChannel();
        getAllPayChannel();

        // A cancellation starts on room spinner index 1 and deposit item 1, which submitOrder
        // records as refunds.
        if (abolishBook) {
            spinnerRoomPrice.setSelection(1);
            depositSelectItem = 1;
        }
        // For customer source id 8 the reminder label is shown with a rounded background on
        // characters 0 to 8, so its text must be at least eight characters long.
        if (orderBean.getCustomerFrom() != null
                && orderBean.getCustomerFrom().getId() == 8) {
            xinReminds.setVisibility(View.VISIBLE);
            ForegroundColorSpan fgcspan2 = new ForegroundColorSpan(
                    Color.WHITE);
            RadiusBackgroundSpan rbgspan2 = new RadiusBackgroundSpan(this
                    .getResources().getColor(R.color.top_red_bg),
                    8, this.getResources()
                    .getColor(R.color.white));
            SpannableString spannableString2 = new SpannableString(
                    this.xinReminds.getText().toString());
            spannableString2.setSpan(rbgspan2, 0,
                    8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            xinReminds.setText(spannableString2);

        }
        // Source id 8 at status 3 locks the room spinner to index 0 and makes the room amount
        // read-only. The deposit field then takes a single sundry amount, which submitOrder caps
        // at 300.
        if (orderBean.getCustomerFrom() != null
                && orderBean.getCustomerFrom().getId() == 8
                && orderBean.getOrderStatus() == 3) {
            spinnerRoomPrice.setSelection(0);
            spinnerRoomPrice.setEnabled(false);
            spinnerDeposit.setVisibility(View.GONE);
            depositText.setVisibility(View.VISIBLE);
            returnDeposit.setHint("超过300元的部分请现付");
            payingRoomPrice.setEnabled(false);
        }
    }

	/**
	 * Loads every pay channel using the session's query string. A failed request is silently
	 * ignored, and aliPriceChannel stays null.
	 */
	private void getAllPayChannel() {
		String str = SessionStore.getQueryString(context);
		String url = Constants.GET_BASEINFO + "ALLPC" + "?" + str;
		StringRequest jsonRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						allPayChannels = CommUtil.getPayChannels(response);
						// If several channels share the matched name, the last one wins.
						for (int i = 0; i < allPayChannels.size(); i++) {
							if (allPayChannels.get(i).getName().equals("支付宝")) {
                                aliPriceChannel = allPayChannels.get(i);
                            }
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		TomatoApplication.volleyRequestQueue.add(jsonRequest);
	}

	/**
	 * Expects at least one sub-order. Check-in and check-out strings are sorted as text, which
	 * gives date order only when all of them share one fixed-width format. As a side effect it
	 * fills dateList from today and the day count up to the latest check-out, and onCreate and the
	 * date dialog both use that list.
	 */
	private boolean compareDate(ArrayList<SubOrderBean> lists) {
		ArrayList<String> dates = new ArrayList<String>();
		ArrayList<String> checkOutDates = new ArrayList<String>();
		for (int i = 0; i < lists.size(); i++) {
			dates.add(lists.get(i).getCheckInAt());
			checkOutDates.add(lists.get(i).getCheckOutAt());
		}
		Collections.sort(dates);
		Collections.sort(checkOutDates);
		String min = dates.get(0);
		String max = checkOutDates.get(checkOutDates.size() - 1);
		String date = DateUtil.dateFormat(new Date());
		int dis = DateUtil.daysBetween(date, max);
		dateList = DateUtil.getBeforeDays(date, dis);
		// The result is true when DateUtil.compareToCalendar holds for the earliest check-in
		// against today or for the latest check-out against today.
		if (DateUtil.compareToCalendar(min, date, DateUtil.DATE_FORMAT)
				|| DateUtil.compareToCalendar(max, date, DateUtil.DATE_FORMAT)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Leave-date options for the date dialog, the date currently chosen, and its index in that
	 * list.
	 */
	List<String> dateList = new ArrayList<String>();
	String selectedCheckOutDate;
	int selectedDateIndex = 0;

	/**
	 * Used only for a booking being cancelled. It zeroes each room's price and removes the room
	 * fee from the total. Example: total 600 with a room fee of 500 becomes total 100 with a room
	 * fee of 0. It runs before initView, so the screen shows the reduced figures.
	 */
	private void initBookOrder() {
		int length = subOrderBeans.size();
		for (int i = 0; i < length; i++) {
			SubOrderBean subOrderBean = subOrderBeans.get(i);
			subOrderBean.setRoomPrice(0);
			subOrderBeans.set(i, subOrderBean);
		}
		float roomFee = orderBean.getRoomFee();
		float amount = orderBean.getTotalAmount() - roomFee;
		orderBean.setRoomFee(0);
		orderBean.setTotalAmount(amount);
	}

	/**
	 * Reprices the order for a leave date chosen from dateList. It rewrites each room's status,
	 * leave date and nightly prices, rebuilds the totals and refills the money fields, and it
	 * needs the adapter that initView creates. It recounts isSelectedNum from scratch but does not
	 * change the ticked flags.
	 */
	final void initOrder(String checkOutDate) {
		int len = subOrderBeans.size();
		float total = 0;
		String cdate = DateUtil.dateFormat(new Date());
		isSelectedNum = 0;
		for (int i = 0; i < len; i++) {
			SubOrderBean subOrderBean = subOrderBeans.get(i);
			String checkOutAt = subOrderBean.getCheckOutAt();
			String checkInAt = subOrderBean.getCheckInAt();
			// Rooms for which both date comparisons against today hold are set to 3. All others
			// are set to 4 and counted as selected.
			if (DateUtil.compareToCalendar(subOrderBean.getCheckInAt(), cdate,
					DateUtil.DATE_FORMAT)
					&& (DateUtil.compareToCalendar(subOrderBean.getCheckOutAt(),
							cdate, DateUtil.DATE_FORMAT))) {
				subOrderBean.setStatus(3);
			} else {
				isSelectedNum = isSelectedNum + 1;
				subOrderBean.setStatus(4);
			}
			// When leaving today on a room that also starts today, only the first night's price is
			// kept and it becomes the room price.
			if (checkOutDate.equals(cdate) && checkInAt.equals(cdate)) {
				if (DateUtil.compareToCalendar(checkOutAt, cdate,
						DateUtil.DATE_FORMAT)) {
					subOrderBean.setCheckOutAt(checkOutDate);
					ArrayList<SubOrderDayPrice> tempSubOrders = new ArrayList<SubOrderDayPrice>() ;
					tempSubOrders.add(subOrderBean.getSubOrderPrices().get(0));
					subOrderBean.setSubOrderPrices(tempSubOrders);
					subOrderBean.setRoomPrice(subOrderBean.getSubOrderPrices()
							.get(0).getPrice());
				}
			}
			// If the chosen date falls inside the stay, the leave date moves to it and only the
			// first dis nightly prices are kept. Example: a check-in two days before the chosen
			// date gives dis 2, so nights priced 200 and 180 make a room price of 380. The price
			// list must hold at least dis entries.
			if ((DateUtil.compareToCalendar(checkOutAt, checkOutDate,
					DateUtil.DATE_FORMAT))
					&& DateUtil.compareToCalendar(checkOutDate, checkInAt,
							DateUtil.DATE_FORMAT)) {
				subOrderBean.setCheckOutAt(checkOutDate);
				int dis = DateUtil.daysBetween(subOrderBean.getCheckInAt(),
						subOrderBean.getCheckOutAt());
				ArrayList<SubOrderDayPrice> tempSubOrders = new ArrayList<SubOrderDayPrice>();
				float totalPrice = 0;
				for (int left = 0; left < dis; left++) {
					tempSubOrders.add(subOrderBean.getSubOrderPrices().get(left));
					totalPrice = totalPrice
							+ subOrderBean.getSubOrderPrices().get(left)
									.getPrice();
				}
				subOrderBean.setRoomPrice(totalPrice);
				subOrderBean.setSubOrderPrices(tempSubOrders);
			}
		}
		for (int i = 0; i < subOrderBeans.size(); i++) {
			total = total + subOrderBeans.get(i).getRoomPrice();
		}
		// The old room fee is swapped for the recomputed room prices. Example: total 1000 with
		// room fee 900 and new room prices of 600 gives 700. With 800 paid, needPaidMoney is -100,
		// which the else branch turns into a refund of 100.
		totalMoney = orderBean.getTotalAmount() + total - orderBean
				.getRoomFee();
		paidMoney = orderBean.getPaidAmount();
		paidDepositMoney = orderBean.getPaidPayment();
		needPaidMoney = totalMoney - paidMoney;
		orderTotalMoney.setText(totalMoney + "");
		orderPaidMoney.setText(paidMoney + "");
		paidDeposit.setText(paidDepositMoney + "");
		payingRoomPrice.setText(needPaidMoney + "");
		if (isOrderIn) {
			neededPaidTitle.setText("需补房费:");
			neededPaid.setText(needPaidMoney + "");
			spinnerRoomPrice.setSelection(0);
			spinnerDeposit.setSelection(0);
		} else {
			needPaidMoney = 0 - needPaidMoney;
			neededPaidTitle.setText("需退房费:");
			neededPaid.setText(needPaidMoney + "");
			spinnerRoomPrice.setSelection(1);
			spinnerDeposit.setSelection(1);
		}
		// Deposit handling matches initView: the paid deposit is offered back, a value below 0.001
		// leaves the field blank, and depositSelectItem is forced to 1.
		returnDeposit.setText(paidDepositMoney + "");
		if (paidDepositMoney < 0.001) {
			returnDeposit.setText("");
		}
		if (aheadFlag) {
			payingRoomPrice.setText("");
		}
		depositSelectItem = 1;
		adapter.setData(subOrderBeans);

	}

	/**
	 * Loads the pay channels offered in the pickers. The first channel becomes the default for
	 * both room fee and deposit, so the response is expected to hold at least one channel. A
	 * failure shows a toast asking the user to retry.
	 */
	private void getPayChannel() {
		String str = SessionStore.getQueryString(context);
		String url = Constants.GET_BASEINFO + "PC" + "?" + str;
		StringRequest jsonRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						payChannels = CommUtil.getPayChannels(response);
						payRoomPriceChannel.setText(payChannels.get(0).getName());
						payDepositChannel.setText(payChannels.get(0).getName());
						selectPayRoomPriceChannel = payChannels.get(0);
						selectPayDepositPriceChannel = payChannels.get(0);
						// defaultPayChannelBean is the last channel named "现金". It stays null if
						// no channel has that name.
						for (int i = 0; i < payChannels.size(); i++) {
							if (payChannels.get(i).getName().equals("现金")) {
                                defaultPayChannelBean = payChannels.get(i);
                            }
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						PromptManager.showToast(context, "获取支付方式失败，请重试");
					}
				});
		TomatoApplication.volleyRequestQueue.add(jsonRequest);
	}



    /**
     * Reads context, so it must run after initLayout has set it. The title follows the order
     * status, then the cancel and early-checkout flags. Other statuses keep the layout's title.
     */
    private void initToolbar(Category category) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_detail);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this,
                category.getTheme().getPrimaryColor()));
		if (orderBean.getOrderStatus() == 1) {
            if (abolishBook) {
                mToolbar.setTitle(context.getString(R.string.cancel_book));
            } else {
                mToolbar.setTitle(context.getString(R.string.deal_check_in));
            }
		} else if (orderBean.getOrderStatus() == 2) {
            mToolbar.setTitle(context.getString(R.string.deal_check_in));
		} else if (orderBean.getOrderStatus() == 3
				|| orderBean.getOrderStatus() == 4) {
            if (aheadFlag) {
                mToolbar.setTitle(context.getString(R.string.ahead_check_out));
            } else {
                mToolbar.setTitle(context.getString(R.string.deal_check_out));
            }
		}
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // Calls the superclass back handling directly, which skips any onBackPressed
                // override in this class.
                CheckInOrCheckoutActivity.super.onBackPressed();
            }
        });
    }

    /**
     * Collects the user's input, works out the order action and target status, and posts the whole
     * order. It changes orderBean's paid amounts before sending, and the validation returns below
     * can leave the method after some of those changes are made.
     */
    final void submitOrder() {
		int tempSize = subOrderBeans.size();
		int oldOrderStatus = orderBean.getOrderStatus();
		List<FinanceRecordBean> financeRecordBeans = new ArrayList<FinanceRecordBean>();
		FinanceRecordBean financeRecordBean = null;
		float fRoomPrice = 0;
		float fDepositPrice = 0;
		String roomPrice = payingRoomPrice.getText().toString().trim();
		String depositPrice = returnDeposit.getText().toString().trim();
		// For refunds on orders whose source OTA id is 3, 107 or 108, the room amount may not be
		// empty.
		if (!isOrderIn && (orderBean.getCustomerFrom() != null)) {
			if ((orderBean.getCustomerFrom().getOtaId() == 3
					|| orderBean.getCustomerFrom().getOtaId() == 108
					|| orderBean.getCustomerFrom().getOtaId() == 107)
					&& StringUtil.isNullOrEmpty(roomPrice)) {
				PromptManager.showToast(context, "你必须填写退还金额");
				return;
			}
		}
		// Action rules: all rooms ticked at status 3 checks out everything (status 5). Fewer
		// ticked at 3 or 4 is a partial check-out (4). Fewer ticked at 1 or 2 is a check-in that
		// leaves the order at 2. All ticked at 1 is a full check-in (3). When no rule matches,
		// orderAction and orderStatus keep the values they last held.
		if (!aheadFlag) {
			if (isSelectedNum == tempSize
					&& oldOrderStatus == 3) {
				orderAction = Constants.ORDER_ACTION_CHECK_OUT_ALL;
				orderStatus = 5;
			} else if ((isSelectedNum < tempSize)
					&& (oldOrderStatus == 3 || oldOrderStatus == 4)) {
				orderAction = Constants.ORDER_ACTION_CHECK_OUT_PART;
				orderStatus = 4;
			} else if (isSelectedNum < tempSize
					&& (oldOrderStatus == 1 || oldOrderStatus == 2)) {
				orderAction = Constants.ORDER_ACTION_CHECK_IN;
				orderStatus = 2;
			} else if ((isSelectedNum == tempSize)
					&& oldOrderStatus == 1) {
				orderAction = Constants.ORDER_ACTION_CHECK_IN;
				orderStatus = 3;
			}

			// At status 2, if no room is still at sub-status 2, the check-in is complete and the
			// order moves to 3.
			if (oldOrderStatus == 2) {
				int i = 0;
				for (; i < tempSize; i++) {
					if (subOrderBeans.get(i).getStatus() == 2) {
						break;
					}
				}
				if (i == tempSize) {
					orderAction = Constants.ORDER_ACTION_CHECK_IN;
					orderStatus = 3;
				}

			}
			// At status 4, if no room is still at sub-status 3, every room has left and the order
			// moves to 5.
			if (oldOrderStatus == 4) {
				int i = 0;
				for (; i < tempSize; i++) {
					if (subOrderBeans.get(i).getStatus() == 3) {
						break;
					}
				}
				if (i == tempSize) {
					orderAction = Constants.ORDER_ACTION_CHECK_OUT_ALL;
					orderStatus = 5;
				}

			}

		} else {
			// An early checkout depends only on how many rooms are ticked.
			if (isSelectedNum == tempSize) {
				orderAction = Constants.ORDER_ACTION_CHECK_OUT_ALL;
				orderStatus = 5;
			} else {
				orderAction = Constants.ORDER_ACTION_CHECK_OUT_PART;
				orderStatus = 4;
			}
		}

		// Amounts of 0.0001 or less are skipped. The record keeps the positive price, while
		// spinner index 1 negates the value added to paidAmount. Example: paid 300 and a refund of
		// 100 give paidAmount 200. Index to item code: 0→2, 1→5, 2→9, 3→10.
		if (!StringUtil.isNullOrEmpty(roomPrice)) {
			financeRecordBean = new FinanceRecordBean();
			try {
				fRoomPrice = Float.valueOf(roomPrice);
			} catch (NumberFormatException e) {
				PromptManager.showToast(context, "价格格式不正确！");
				return;
			}
			if (fRoomPrice > 0.0001) {
				financeRecordBean.setPrice(fRoomPrice);
				financeRecordBean.setPayChannel(selectPayRoomPriceChannel);
				switch (roomSelectItem) {
				case 0:
					financeRecordBean.setItem(2);
					break;
				case 1:
					financeRecordBean.setItem(5);
					fRoomPrice = 0 - fRoomPrice;
					break;
				case 2:
					financeRecordBean.setItem(9);
					break;
				case 3:
					financeRecordBean.setItem(10);
					break;
				}
				orderBean.setPaidAmount(fRoomPrice + paidMoney);
				financeRecordBeans.add(financeRecordBean);
			}

		}

		if (!StringUtil.isNullOrEmpty(depositPrice)) {
			financeRecordBean = new FinanceRecordBean();
			try {
				fDepositPrice = Float.valueOf(depositPrice);
			} catch (NumberFormatException e) {
				PromptManager.showToast(context, "价格格式不正确！");
				return;
			}
			if (fDepositPrice > 0.0001) {
				financeRecordBean.setPrice(fDepositPrice);
				financeRecordBean.setPayChannel(selectPayDepositPriceChannel);
				// For source id 8 at status 3, the deposit field becomes item 9 and may not exceed
				// 300. Otherwise deposit index 0 records item 3 and index 1 records item 6, with
				// the amount subtracted from paidPayment.
				if (orderBean.getCustomerFrom() != null &&
						orderBean.getCustomerFrom().getId() == 8
						&& orderBean.getOrderStatus() == 3) {
					financeRecordBean.setItem(9);
					if (fDepositPrice > 300) {
						PromptManager.showToast(context, "杂费金额不能大于300!");
						return;
					}
				} else {
					switch (depositSelectItem) {
					case 0:
						financeRecordBean.setItem(3);
						break;
					case 1:
						financeRecordBean.setItem(6);
						fDepositPrice = 0 - fDepositPrice;
						break;
					}
				}

				orderBean.setPaidPayment(fDepositPrice + paidDepositMoney);
				financeRecordBeans.add(financeRecordBean);
			}

		} else {
			// An empty field for source id 8 at status 3 still sends an item 9 record, priced 0.
			if (orderBean.getCustomerFrom() != null
					&& orderBean.getCustomerFrom().getId() == 8
					&& orderBean.getOrderStatus() == 3) {
				financeRecordBean = new FinanceRecordBean();
				financeRecordBean.setPrice(fDepositPrice);
				financeRecordBean.setPayChannel(selectPayDepositPriceChannel);
				financeRecordBean.setItem(9);
				financeRecordBeans.add(financeRecordBean);
			}
		}

		// A cancellation overrides whatever action was chosen above, with status 0.
		if (abolishBook) {
			orderAction = Constants.ORDER_ACTION_CANCEL_BOOK;
			orderStatus = 0;
		}
		if (aheadFlag) {
		}
		String url = Constants.SAVE_ORDER;
		// The session map is extended with every order field under indexed keys such as
		// "subOrders[0].room.id" and is sent as the JSON body of the POST. Optional values are
		// added only when they are non-null.
		Map<String, String> headers = SessionStore.getHeaders(context);
		headers.put("orderFrom", "-3");
        headers.put("commission", (orderBean.getCommission() == null ? 0.0F : orderBean.getCommission().floatValue()) + "");
		CustomerFromBean customerFrom = orderBean.getCustomerFrom();
		if (customerFrom != null) {
			headers.put("customerFrom.id", customerFrom.getId() + "");
		}
		headers.put("debtDepositFlag", orderBean.getDebtDepositFlag() + "");
		if (orderBean.getPenalty() != null) {
			headers.put("penalty", orderBean.getPenalty() + "");
		}
		headers.put("id", orderBean.getId() + "");
		headers.put("checkInAt", orderBean.getCheckInAt());
		headers.put("checkOutAt", orderBean.getCheckOutAt());
		headers.put("orderAction", orderAction + "");
		headers.put("orderStatus", orderStatus + "");
		headers.put("paidAmount", orderBean.getPaidAmount() + "");
		headers.put("paidPayment", orderBean.getPaidPayment() + "");
		headers.put("roomFee", orderBean.getRoomFee() + "");
		headers.put("totalAmount", orderBean.getTotalAmount() + "");
		ArrayList<PersonBean> personBeans = orderBean.getPersons();
		if (personBeans != null) {
			for (int i = 0; i < personBeans.size(); i++) {
				headers.put("persons[" + i + "].id", personBeans.get(i).getId()
						+ "");
				headers.put("persons[" + i + "].name", personBeans.get(i)
						.getName());
				headers.put("persons[" + i + "].phone", personBeans.get(i)
						.getPhone());
				headers.put("persons[" + i + "].isPayMan",
						personBeans.get(i).getIsPayMan() + "");
				if (personBeans.get(i).getDiscountPercent() != null) {
					headers.put(
							"persons[" + i + "].discountPercent",
							personBeans.get(i).getDiscountPercent() + "");
				}
				if (personBeans.get(i).getGradeName() != null) {
					headers.put("persons[" + i + "].gradeName",
							personBeans.get(i).getGradeName());
				}
				if (personBeans.get(i).getUnionId() != null) {
					headers.put("persons[" + i + "].unionId",
							personBeans.get(i).getUnionId() + "");

				}

			}
		}
		ArrayList<RemindBean> reminds = orderBean.getReminds();
		if (reminds != null) {
			for (int i = 0; i < reminds.size(); i++) {
				headers.put("reminds[" + i + "].id", reminds.get(i).getId()
						+ "");
				headers.put("reminds[" + i + "].content", reminds.get(i)
						.getContent());
				headers.put("reminds[" + i + "].remindTime", reminds.get(i)
						.getRemindTime());

			}
		}
		if (orderBean.getOrderNo() != null && !orderBean.getOrderNo().equals("")) {
            headers.put("orderNo", orderBean.getOrderNo());
		}
		if (orderBean.getRmk() != null) {
			headers.put("rmk", orderBean.getRmk());
		}
		// Sends each room's current status, leave date, price and nightly prices, which are the
		// values set by initView, initOrder or the checkbox callback.
		for (int i = 0; i < subOrderBeans.size(); i++) {
			headers.put("subOrders[" + i + "].id", subOrderBeans.get(i).getId()
					+ "");
			headers.put("subOrders[" + i + "].checkInAt", subOrderBeans.get(i)
					.getCheckInAt());
			headers.put("subOrders[" + i + "].checkOutAt", subOrderBeans.get(i)
					.getCheckOutAt());
			headers.put("subOrders[" + i + "].status", subOrderBeans.get(i)
					.getStatus() + "");
			headers.put("subOrders[" + i + "].roomPrice", subOrderBeans.get(i)
					.getRoomPrice() + "");
			if (subOrderBeans.get(i).getRoom() != null) {
				headers.put("subOrders[" + i + "].room.id", subOrderBeans
						.get(i).getRoom().getId()
						+ "");
				headers.put("subOrders[" + i + "].room.roomNo", subOrderBeans
						.get(i).getRoom().getRoomNo());
			}
			if (subOrderBeans.get(i).getSubOrderPrices() != null) {
				for (int j = 0; j < subOrderBeans.get(i).getSubOrderPrices().size(); j++) {
					headers.put(
							"subOrders[" + i + "].subOrderPrices[" + j
									+ "].cdate", subOrderBeans.get(i)
									.getSubOrderPrices().get(j).getCdate());
					headers.put("subOrders[" + i + "].subOrderPrices[" + j
							+ "].price", subOrderBeans.get(i)
							.getSubOrderPrices().get(j).getPrice()
							+ "");
					headers.put("subOrders[" + i + "].subOrderPrices[" + j
							+ "].id", subOrderBeans.get(i).getSubOrderPrices()
							.get(j).getId()
							+ "");
				}
			}
		}

		// Finance records are indexed in the order they were added: the room fee first, then the
		// deposit.
		if (financeRecordBeans.size() >= 1) {
			for (int i = 0; i < financeRecordBeans.size(); i++) {
				if (financeRecordBeans.get(i).getId() != null) {
					headers.put("financeRecords[" + i + "].id",
							financeRecordBeans.get(i).getId() + "");
				}
				headers.put("financeRecords[" + i + "].item",
						financeRecordBeans.get(i).getItem() + "");
				headers.put("financeRecords[" + i + "].price",
						financeRecordBeans.get(i).getPrice() + "");
				if (financeRecordBeans.get(i).getPayChannel() != null) {
					headers.put("financeRecords[" + i + "].payChannel.id",
							financeRecordBeans.get(i).getPayChannel().getId()
									+ "");
				}
			}
		}
		// The icon key uses orderBean's own status, not the orderStatus computed above.
		if (orderBean.getCustomerFrom() != null &&
				orderBean.getCustomerFrom().getId() == 8 &&
				orderBean.getOrderStatus() == 5) {
			headers.put("icon", "4");
		}
		headers.put("updatedAt", orderBean.getUpdatedAt());
		JSONObject paras = new JSONObject(headers);
		// The server reply is decoded with the charset named in its headers and parsed as a JSON
		// object. Any failure becomes a ParseError for the error listener. Both listeners receive
		// this activity.
		com.android.volley.Request request = new JsonObjectRequest(
				com.android.volley.Request.Method.POST, url, paras,
				new CheckInOrCheckoutSubmitListener(this), new CheckInOrCheckoutSubmitErrorListener(this)) {
			@Override
			public com.android.volley.Response<JSONObject> parseNetworkResponse(
					NetworkResponse response) {
				String parsed = null;
				try {
					parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
					return com.android.volley.Response.success(
							new JSONObject(parsed),
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (Exception je) {
					return com.android.volley.Response.error(new ParseError(je));
				}
			}

		};
		TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * Everything except the analytics call depends on the Bundle. Without a Bundle or an order, no
     * layout is set and the screen stays empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        Intent intent = getIntent();

        mCategoryId = intent.getStringExtra("Category");
        Bundle bundle = intent.getBundleExtra(BUNDLE_TAG);
        if (bundle != null) {
            orderBean = (OrderBean) bundle.getSerializable("orderBean");
            abolishBook = bundle.getBoolean("abolishBook", false);
            isOrderIn = bundle.getBoolean("isOrderIn", false);
            if (orderBean != null) {
                TempOrderEntity tempOrderEntity = new TempOrderEntity();
                tempOrderEntity.setSubOrderBeens(orderBean.getSubOrders());
                // The snapshot is taken before initBookOrder and initView change any sub-order, so
                // it keeps the original statuses the checkbox callback needs.
                tempSubOrderBeans = new Gson().toJson(tempOrderEntity);
                subOrderBeans = orderBean.getSubOrders();
                // compareDate also fills dateList, which the early-checkout branch below reads.
                // The flag is then cleared for any status other than 3 and 4.
                aheadFlag = compareDate(subOrderBeans);
                if (orderBean.getOrderStatus() != 3
						&& orderBean.getOrderStatus() != 4) {
                    aheadFlag = false;
                }
                if (orderBean.getOrderStatus() == 1
						&& abolishBook) {
                    initBookOrder();
                }
                populate(mCategoryId);
                if (category == null) {
                    return;
                }
                // An early checkout shows the date row, defaults to the first date in dateList,
                // labels it with characters five to nine of that string, and reprices the order
                // for it.
                if (aheadFlag &&
                        (orderBean.getOrderStatus() == 3
								|| orderBean.getOrderStatus() == 4)) {
                    dateView.setVisibility(View.VISIBLE);
                    selectedDate.setText(dateList.get(0).substring(5, 10)
                            + "离店");
                    selectedCheckOutDate = dateList.get(0);
                    initOrder(selectedCheckOutDate);

                } else {
                    dateView.setVisibility(View.GONE);
                }
                // The dialog's returned date is used at once to reprice the order. The room amount
                // is then refilled, but for check-ins only when the order status is 3.
                dateView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
                        selectedCheckOutDate = CommUtil
                                .showDateDialog(
                                        aheadFlag ? "提前离店日期"
                                                : "离店日期",
                                        context, selectedDate,
                                        dateList,
                                        CheckInOrCheckoutActivity.this);
                        selectedDateIndex = dateList.indexOf(selectedCheckOutDate);
                        initOrder(selectedCheckOutDate);
                        if (isOrderIn) {
							if (orderBean.getOrderStatus() == 3) {
                                payingRoomPrice.setText(needPaidMoney + "");
                            }
                        } else {
                            payingRoomPrice.setText(needPaidMoney + "");
                        }

                    }
                });
            }
        }
    }

    @Override
    protected void onPause() {
        // Page timing is ended on pause and started again on resume under the same page name, so
        // each visible period is tracked once.
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        super.onResume();
    }
}
