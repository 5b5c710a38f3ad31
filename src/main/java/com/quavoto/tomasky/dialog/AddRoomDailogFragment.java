/*
 * Builds a dialog for adding one room to an order: the user picks a room, a check-in date and a
 * number of nights, and the dialog prices each night and hands the result to
 * AddRoomDialogListener. Every picker edits the shared subOrderBean and then calls
 * setSubOrderPrice, which rebuilds the per-night prices from special date prices, weekday prices
 * or the room's base price. Changing the date or the nights also calls getAliveRoom, whose
 * response passes through groupData and the handler to refresh the list of free rooms. When OK is
 * pressed, the typed total is spread over the nights before the listener is called.
 */
package com.quavoto.tomasky.dialog;

import butterknife.ButterKnife;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.EditText;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.InnRoomBean;
import com.quavoto.tomasky.bean.SpecialPriceBean;
import com.quavoto.tomasky.bean.SubOrderBean;
import com.quavoto.tomasky.bean.SubOrderDayPrice;
import com.quavoto.tomasky.bean.WeekPriceBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.ValidRoomEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddRoomDailogFragment extends DialogFragment {

    TextView editRoomNo;
    TextView editCheckinDate;
    TextView editCheckInDays;
    EditText editRoomPrice;

    SubOrderBean subOrderBean;
    List<ValidRoomEntity.BookValidRoomInfosBean.RoomsBean> roomBeanList;
    /**
     * Ids of rooms the server reported as free for the current dates; groupData keeps only the
     * rooms whose id is in this list.
     */
    List<Integer> roomIdsList;
    private LoadingDialog loadingDialog;
    private int orderStatus;
    /**
     * Id list sent to the server; getAliveRoom drops its first character with substring(1), so it
     * must be non-empty by the time that runs.
     */
    private String roomIds="";
    private String[] itemInnRooms;//所有房间列表
    private SimpleDialog.Builder roomBuilder;
    private ArrayList<InnRoomBean> innRoomBeans;
    /**
     * Rooms offered in the room picker, in the same order as the labels in itemInnRooms; index i
     * of one matches index i of the other, and setEditRoomNo relies on that.
     */
    ArrayList<InnRoomBean> mInnRooms;
    private String fromDate;
    private String toDate;
    private ArrayList<SpecialPriceBean> specialPrices;
    private ArrayList<WeekPriceBean> weekPrices;
    AddRoomDialogListener addRoomDialogListener;

    /**
     * The what code of the message that groupData sends to the handler after rebuilding the room
     * list.
     */
    private final int MODIFY_ROOM = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dates default to today and tomorrow as DateUtil.dateFormat strings; getAliveRoom
        // later overwrites them from subOrderBean.
        subOrderBean = new SubOrderBean();
        fromDate = DateUtil.dateFormat(new Date());
        toDate = DateUtil.dateFormat(DateUtil.addDay(new Date(), 1));
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomIds = arguments.getString("roomIds", "");
            specialPrices = (ArrayList<SpecialPriceBean>) arguments.getSerializable("specialPrices");
            weekPrices = (ArrayList<WeekPriceBean>) arguments.getSerializable("weekPrices");
            innRoomBeans = (ArrayList<InnRoomBean>) arguments.getSerializable("innRoomBeans");
            mInnRooms = (ArrayList<InnRoomBean>) arguments.getSerializable("mInnRooms");
            itemInnRooms = arguments.getStringArray("itemInnRooms");
            // Without an orderStatus argument the status defaults to 2. initView reads
            // mInnRooms.get(0), so the caller must pass a non-empty mInnRooms list.
            orderStatus = arguments.getInt("orderStatus", 2);

        }
    }

    /**
     * Must be called before the user presses OK; with no listener, the OK button keeps the dialog
     * open and reports nothing.
     */
    public void AddRoomDialogListener(AddRoomDialogListener addRoomDialogListener) {
        this.addRoomDialogListener = addRoomDialogListener;
    }

    /**
     * Created without a Looper argument, so it runs messages on the Looper of the thread that
     * builds the fragment; groupData posts MODIFY_ROOM here instead of touching the views itself.
     */
    private Handler handler = new Handler() {
        //当有消息发送出来的时候就执行Handler的这个方法
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An empty mInnRooms keeps the current selection. Otherwise the selection is reset
            // to the first available room.
            if (msg.what == MODIFY_ROOM) {
                hideLoadingDialog();
                if (mInnRooms.isEmpty()) {
                    return;
                }
                subOrderBean.setRoom(mInnRooms.get(0));
                subOrderBean = setSubOrderPrice(subOrderBean);
                // editRoomNo is null once onDestroyView has unbound the views, so a response that
                // arrives after the dialog closed still updates subOrderBean but leaves the views
                // alone.
                if (editRoomNo == null) {
                    return;
                }
                editRoomPrice.setText(subOrderBean.getRoomPrice() + "");
                // The label is only rewritten when the room has a type, because the label shows
                // the type name.
                if (subOrderBean.getRoom().getRoomType() != null) {
                    editRoomNo.setText(subOrderBean.getRoom().getRoomNo() + " (" + subOrderBean.getRoom().getRoomType().getName() + ")");
                }
            }
        }
    };


    final void getAliveRoom() {

        // The loading dialog cannot be cancelled by the user; it is hidden only by the handler
        // after groupData or by the error callback.
        showLoadingDialog(false);
        // Both lists are replaced before the request, so results from this call are not mixed with
        // those from an earlier one.
        roomBeanList = new ArrayList<>();
        roomIdsList = new ArrayList<>();
        fromDate = subOrderBean.getCheckInAt();
        toDate = subOrderBean.getCheckOutAt();
        String params = SessionStore.getQueryString(getContext());
        // The URL is GET_ALIVE_ROOM, then roomIds without its first character, then the check-in
        // and check-out dates taken from subOrderBean, followed by the session query string.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                Constants.GET_ALIVE_ROOM + "/" + roomIds.substring(1) + "/" + fromDate + "/" + toDate + "?" + params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!(StringUtil.isNullOrEmpty(response))) {
                    ValidRoomEntity alive = JSON.parseObject(response, ValidRoomEntity.class);
                    // Only a status of 200 fills the lists. With any other status they stay empty,
                    // groupData leaves mInnRooms empty, and the handler keeps the current
                    // selection.
                    if (alive.getStatus() == 200) {
                        List<ValidRoomEntity.BookValidRoomInfosBean> bookValidRoomInfos = alive.getBookValidRoomInfos();
                        for (int i = 0; i < bookValidRoomInfos.size(); i++) {
                            List<ValidRoomEntity.BookValidRoomInfosBean.RoomsBean> rooms = bookValidRoomInfos.get(i).getRooms();
                            roomBeanList.addAll(rooms);
                            // 记录每个可用房间的id
                            for (ValidRoomEntity.BookValidRoomInfosBean.RoomsBean room : rooms) {
                                roomIdsList.add(room.getId());
                            }
                        }
                    }
                    groupData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoadingDialog();
                // getContext() is null once the fragment is detached, so the toast is skipped in
                // that case.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "获取可用房间失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TomatoApplication.volleyRequestQueue.add(stringRequest);
    }


    @Override
    public SimpleDialog onCreateDialog(Bundle savedInstanceState) {
        SimpleDialog dialog = new SimpleDialog(getActivity(), R.style.SimpleDialogLight);
        dialog.setTitle("添加房间");

        // OK and Cancel use the fragment's own positiveListener and negativeListener rather than
        // Builder callbacks.
        dialog.positiveAction(getContext().getResources().getString(R.string.dialog_ok))
                .positiveActionClickListener(positiveListener)
                .negativeAction(getContext().getResources().getString(R.string.cancel))
                .negativeActionClickListener(negativeListener)
                .setContentView(R.layout.layout_edit_room);

        // Binding must come before initView, which writes to the four bound views; ButterKnife
        // finds them in the content view set just above.
        ButterKnife.bind(this, dialog);

        initView();

        return dialog;
    }

    /**
     * Returns the price of the first special entry whose room type id and date both match, with
     * ids compared as strings. A result of 0 means there is no special price, and callers treat
     * anything at or below 0.0001 the same way.
     */
    private float getSpecialPrice(String cdate, String roomTypeId) {
        // 特价
        float specialPrice = 0;
        if (specialPrices != null) {
            for (int i = 0; i < specialPrices.size(); i++) {
                SpecialPriceBean spBean = specialPrices.get(i);
                String rt = String.valueOf(spBean.getRoomTypeId());
                if (roomTypeId.equals(rt)) {
                    if (cdate.equals(spBean.getSpecialDate())) {
                        specialPrice = spBean.getPrice();
                        break;
                    }
                }
            }
        }
        return specialPrice;
    }

    /**
     * Each matching entry holds comma-separated weekdays and a matching comma-separated price
     * list; the price at the position of cdate's weekday is returned with any fraction cut off.
     * For example, week "1,3" with price "150,180.5" on a day where getWeekOfDate gives 3 yields
     * 180. Returns 0 when nothing matches.
     */
    private int getWeekPrice(String cdate, String roomTypeId) {
        //周特价
        int weekPrice = 0;
        if (weekPrices != null) {
            // 取出对应的星期
            int week = DateUtil.getWeekOfDate(cdate);

            // The outer loop stops at the first entry that yields a non-zero price.
            for (int i = 0; i < weekPrices.size() && weekPrice == 0; i++) {
                WeekPriceBean weekBean = weekPrices.get(i);
                String rt = String.valueOf(weekBean.getRoomTypeId());
                if (roomTypeId.equals(rt)) {
                    String sweek = weekBean.getWeek();
                    String sprice = weekBean.getPrice() + "";

                    String[] weeks = sweek.split(",");
                    String[] prices = sprice.split(",");

                    for (int j = 0; j < weeks.length; j++) {
                        // Integer.parseInt throws NumberFormatException if a weekday, or a price
                        // after its fraction is cut, is not a whole number.
                        int w = Integer.parseInt(weeks[j]);
                        if (week == w) {
                            if (prices[j].contains(".")) {
                                prices[j] = prices[j].split("\\.")[0];
                            }
                            weekPrice = Integer.parseInt(prices[j]);
                            break;
                        }
                    }
                }
            }
        }
        return weekPrice;
    }

    /**
     * 讲房间信息从innRoomBeans中拆分出来.得到能看的给用的房型下面的房号
     */
    final void groupData() {

        // Rooms are grouped by room type name, in the order each name first appears in
        // innRoomBeans, and only rooms whose id is in roomIdsList are kept. For example,
        // innRoomBeans [101 Std, 201 Suite, 102 Std], all free, gives mInnRooms [101, 102, 201].
        mInnRooms = new ArrayList<InnRoomBean>();
        List<String> roomTypeName = new ArrayList<String>();
        String name, name_i;
        for (int i = 0; i < innRoomBeans.size(); i++) {
            name = innRoomBeans.get(i).getRoomType().getName();
            if (!roomTypeName.contains(name)) {
                roomTypeName.add(name);
            }
        }

        for (int i = 0; i < roomTypeName.size(); i++) {
            for (int j = 0; j < innRoomBeans.size(); j++) {
                name_i = innRoomBeans.get(j).getRoomType().getName();
                if (roomTypeName.get(i).equals(name_i) && roomIdsList.contains(innRoomBeans.get(j).getId())) {
                    mInnRooms.add(innRoomBeans.get(j));
                }
            }
        }

        int size = mInnRooms.size();
        // The labels are rebuilt from mInnRooms in the same order, which keeps both arrays aligned
        // for the room picker.
        itemInnRooms = new String[size];
        InnRoomBean br;
        for (int m = 0; m < size; m++) {
            br = mInnRooms.get(m);
            itemInnRooms[m] = br.getRoomNo() + " (" + br.getRoomType().getName() + ")";
        }
        // The message is sent even when no room is free; the handler then only hides the loading
        // dialog.
        handler.sendEmptyMessage(MODIFY_ROOM);
    }

    private void initView() {
        // Defaults to a one-night stay from today, with the first room in mInnRooms preselected
        // and priced.
        subOrderBean.setCheckInAt(DateUtil.dateFormat(new Date()));
        subOrderBean.setCheckOutAt(DateUtil.dateFormat(DateUtil.addDay(new Date(), 1)));
        subOrderBean.setRoom(mInnRooms.get(0));
        subOrderBean.setStatus(orderStatus);
        subOrderBean = setSubOrderPrice(subOrderBean);
        editRoomNo.setText(subOrderBean.getRoom().getRoomNo() + " (" + subOrderBean.getRoom().getRoomType().getName() + ")");
        editCheckinDate.setText(subOrderBean.getCheckInAt());
        int num = DateUtil.daysBetween(subOrderBean.getCheckInAt(), subOrderBean.getCheckOutAt());
        // A night count of zero or less is shown as 0 nights.
        if (num <= 0) {
            num = 0;
        }
        editCheckInDays.setText(this.getContext().getResources().getString(R.string.night, num));
        editRoomPrice.setText(subOrderBean.getRoomPrice() + "");
    }

    /**
     * 填充订单每个房间的价格信息
     */
    final SubOrderBean setSubOrderPrice(SubOrderBean mSubOrder) {
        // When an order already has a per-night list, that same list object is updated in place
        // rather than replaced.
        ArrayList<SubOrderDayPrice> oldOrderPrices = mSubOrder.getSubOrderPrices();
        ArrayList<SubOrderDayPrice> newOrderPrices = new ArrayList<SubOrderDayPrice>();
        if (oldOrderPrices != null) {
            newOrderPrices = oldOrderPrices;
        }
        SubOrderDayPrice price;

        // 计算日期数量
        int day_num = DateUtil.daysBetween(mSubOrder.getCheckInAt(), mSubOrder.getCheckOutAt());

        // 补全日期信息
        float total = 0;
        float special = 0;
        float weekPrice = 0;
        String cdate = "";
        InnRoomBean room = mSubOrder.getRoom();
        String roomTypeId = String.valueOf(room.getRoomType().getId());

        // Builds one entry per night, starting at check-in: an existing entry at index i is
        // updated, otherwise a new one is inserted. Each night takes the special price, else the
        // weekday price, else the room's base price. For two nights where night one has a 300
        // special and night two has neither, with a base price of 200, the total is 500.
        for (int i = 0; i < day_num; i++) {
            cdate = DateUtil.addDate(mSubOrder.getCheckInAt(), i);
            if (newOrderPrices.size() > i) {
                price = newOrderPrices.get(i);
            } else {
                price = new SubOrderDayPrice();
            }

            // 特价
            special = getSpecialPrice(cdate, roomTypeId);

            // 周特价
            weekPrice = getWeekPrice(cdate, roomTypeId);

            // 此处价格优先级 特价 > 周特价 > 房间价格
            if (special > 0.0001) {
                price.setPrice(special);
            } else if (weekPrice > 0.0001) {
                price.setPrice(weekPrice);
            } else {
                price.setPrice(room.getPrice());
            }

            price.setCdate(cdate);
            if (newOrderPrices.size() > i && newOrderPrices.size() > 0) {
                newOrderPrices.set(i, price);
            } else {
                newOrderPrices.add(i, price);
            }
        }
        // 去除多余的日期价格
        while (newOrderPrices.size() > day_num) {
            newOrderPrices.remove(newOrderPrices.size() - 1);
        }

        for (int i = 0; i < newOrderPrices.size(); i++) {
            total += newOrderPrices.get(i).getPrice();
        }

        // roomPrice is the sum of the per-night prices, and that sum is what the dialog shows in
        // editRoomPrice.
        mSubOrder.setRoomPrice(total);
        mSubOrder.setSubOrderPrices(newOrderPrices);
        return mSubOrder;
    }

    /*改变房间价格来优先房间设置价格*/

    final SubOrderBean setSubOrderPrice(SubOrderBean mSubOrder, float price1) {
        // Stores price1, the total typed by the user, as the room price, then rebuilds the
        // per-night prices and scales them so the nights carry that total instead of the computed
        // one.
        mSubOrder.setRoomPrice(price1);
        ArrayList<SubOrderDayPrice> oldOrderPrices = mSubOrder.getSubOrderPrices();
        ArrayList<SubOrderDayPrice> newOrderPrices = new ArrayList<SubOrderDayPrice>();
        if (oldOrderPrices != null) {
            newOrderPrices = oldOrderPrices;
        }
        SubOrderDayPrice price;
        // 计算日期数量
        int day_num = DateUtil.daysBetween(mSubOrder.getCheckInAt(), mSubOrder.getCheckOutAt());

        // 补全日期信息
        float total = 0;
        float special = 0;
        float weekPrice = 0;
        String cdate = "";
        InnRoomBean room = mSubOrder.getRoom();
        String roomTypeId = String.valueOf(room.getRoomType().getId());

        // total collects each night's computed price, using the same priority as the other
        // overload.
        for (int i = 0; i < day_num; i++) {
            cdate = DateUtil.addDate(mSubOrder.getCheckInAt(), i);
            if (newOrderPrices.size() > i) {
                price = newOrderPrices.get(i);
            } else {
                price = new SubOrderDayPrice();
            }

            // 特价
            special = getSpecialPrice(cdate, roomTypeId);

            // 周特价
            weekPrice = getWeekPrice(cdate, roomTypeId);

            // 此处价格优先级 特价 > 周特价 > 房间价格
            if (special > 0.0001) {
                total = total + special;
                price.setPrice(special);
            } else if (weekPrice > 0.0001) {
                total = total + weekPrice;
                price.setPrice(weekPrice);
            } else {
                total = total + room.getPrice();
                price.setPrice(room.getPrice());
            }

            price.setCdate(cdate);
            newOrderPrices.add(price);
        }
        // 去除多余的日期价格
        while (newOrderPrices.size() > day_num) {
            newOrderPrices.remove(newOrderPrices.size() - 1);
        }

        // With a computed total of zero, the typed total is split evenly; for example, 300 over 3
        // nights gives 100 each.
        if (total < 0.0001) {
            for (int i = 0; i < newOrderPrices.size(); i++) {
                price = newOrderPrices.get(i);
                price.setPrice(price1 / newOrderPrices.size());
                newOrderPrices.set(i, price);
            }

        } else {
            // Otherwise each night keeps its share of the computed total: nights of 200 and 300
            // (total 500) with a typed 400 give a proportion of 0.8 and nights of 160 and 240.
            float proportion = price1 / total;
            DecimalFormat df = new DecimalFormat("#.00");
            String format = df.format(proportion);
            for (int i = 0; i < newOrderPrices.size(); i++) {
                price = newOrderPrices.get(i);
                price.setPrice(price.getPrice() * proportion);
                newOrderPrices.set(i, price);
            }

        }

        mSubOrder.setSubOrderPrices(newOrderPrices);
        return mSubOrder;
    }

    /**
     * Opens a single-choice list of free rooms; pressing OK stores the chosen room in subOrderBean
     * and reprices the nights for the same dates.
     */
    public void setEditRoomNo() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
                fragment.dismiss();
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                editRoomNo.setText(this.getSelectedValue());
                // getSelectedIndex indexes mInnRooms directly, which works because itemInnRooms
                // was built in the same order.
                InnRoomBean room = mInnRooms.get(this.getSelectedIndex());
                subOrderBean.setRoom(room);
                subOrderBean = setSubOrderPrice(subOrderBean);
                editRoomPrice.setText(subOrderBean.getRoomPrice() + "");
                super.onPositiveActionClicked(fragment);
            }
        };
        InnRoomBean orderRoomBean = subOrderBean.getRoom();
        // The current room is preselected by id; if it is no longer in mInnRooms, the first entry
        // is selected.
        int position = 0;
        for (int i = 0; i < mInnRooms.size(); i++) {
            if (orderRoomBean.getId().equals(mInnRooms.get(i).getId())) {
                position = i;
                break;
            }
        }

        builder
                .items(itemInnRooms, position)
                .title(getContext().getResources().getString(R.string.select_room))
                .positiveAction(getContext().getResources().getString(R.string.dialog_ok))
                .negativeAction(getContext().getResources().getString(R.string.dialog_cancel));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getFragmentManager(), null);
    }

    /**
     * Opens a date picker; the stay keeps its number of nights and moves with the new check-in
     * date.
     */
    public void setEditCheckinDate() {
        Dialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                String newCdate = DateUtil.dateFormat(dialog.getDate());
                // num has to be read before setCheckInAt replaces the check-in date, or the old
                // night count could no longer be worked out.
                int num = DateUtil.daysBetween(subOrderBean.getCheckInAt(), subOrderBean.getCheckOutAt());
                subOrderBean.setCheckInAt(newCdate);
                editCheckinDate.setText(newCdate);
                String endDat = DateUtil.getBeforeDay(newCdate, num);
                subOrderBean.setCheckOutAt(endDat);

                subOrderBean = setSubOrderPrice(subOrderBean);
                editRoomPrice.setText(subOrderBean.getRoomPrice() + "");

                super.onPositiveActionClicked(fragment);
                // Availability is fetched again for the new dates, and the handler then switches
                // to the first free room, if there is one.
                getAliveRoom();
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
                fragment.dismiss();
            }
        };
        builder.positiveAction(this.getContext().getResources().getString(R.string.confirm))
                .negativeAction(this.getContext().getResources().getString(R.string.cancel));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getFragmentManager(), null);
    }

    public void setEditRoomPrice() {

    }

    /**
     * Offers night counts from the night_num array. List index i means i + 1 nights, so index 2
     * sets check-out to check-in plus 3 days.
     */
    public void setEditCheckInDays() {

        String[] strs = getResources().getStringArray(R.array.night_num);

        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
                fragment.dismiss();
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {

                editCheckInDays.setText(AddRoomDailogFragment.this.getContext().getResources().getString(R.string.night, this.getSelectedIndex() + 1));
                String end_date = DateUtil.addDate(subOrderBean.getCheckInAt(), this.getSelectedIndex() + 1);
                subOrderBean.setCheckOutAt(end_date);
                subOrderBean = setSubOrderPrice(subOrderBean);
                editRoomPrice.setText(subOrderBean.getRoomPrice() + "");
                super.onPositiveActionClicked(fragment);
                getAliveRoom();

            }
        };

        // The list always opens on its first item, whatever the current night count is.
        builder.items(strs, 0)
                .title(this.getContext().getResources().getString(R.string.select_nights))
                .positiveAction(this.getContext().getResources().getString(R.string.dialog_ok))
                .negativeAction(this.getContext().getResources().getString(R.string.dialog_cancel));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getFragmentManager(), null);
    }

    View.OnClickListener negativeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel closes the dialog without calling the listener.
            dismiss();
        }
    };

    View.OnClickListener positiveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty field counts as 0. Text that is not a number shows a prompt and keeps the
            // dialog open.
            float price;
            try {
                price = Float.valueOf(StringUtil.isNullOrEmpty(editRoomPrice.getText().toString().trim()) ? "0" : editRoomPrice.getText().toString().trim());
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), "价格格式不正确！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The typed total is spread across the nights before the order is handed to the
            // listener.
            subOrderBean = setSubOrderPrice(subOrderBean, price);

            // The dialog closes only when a listener was set.
            if (addRoomDialogListener != null) {
                addRoomDialogListener.onSelected(subOrderBean);
                dismiss();
            }

        }
    };

    /**
     * The loading dialog is created once and reused; it is shown only while the fragment has a
     * view and the dialog is not already showing.
     */
    public void showLoadingDialog(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), R.style.loadingDialog);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        if (getView() != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (getView() != null && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four view fields through the ViewBinder, so later handler messages skip the
        // views.
        ButterKnife.unbind(this);
    }

    /**
     * Receives the priced SubOrderBean when OK is pressed with a valid price.
     */
    public interface AddRoomDialogListener {
        void onSelected(SubOrderBean subOrderBean);
    }
}
