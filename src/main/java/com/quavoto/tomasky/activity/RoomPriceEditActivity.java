/*
 * Lets the user enter a new selling price per room type, together with a date range and a set of
 * week days, and posts those edits to the server. onCreate reads the room list and the OTA record
 * from the Intent; for OTA id 107 it also derives a list with one bean per getQunarRoomTypeId. It
 * then creates weeks and calls populate, which sets the theme and today's dates before initLayout
 * binds the views and initView wires every listener. The adapter writes prices into the shown
 * list's beans, the day buttons keep weeks and their flags in step, and Save checks the dates
 * before saveRoomNumChange collects the edited beans and queues a Volley POST. MyHandler hides the
 * popup, shows the outcome and finishes the screen on success.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.analytics.agent.StatisticsAgent;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.widget.Button;
import com.google.gson.Gson;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.RoomPriceEditAdapter;
import com.quavoto.tomasky.bean.ChangeRoomPriceBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.entity.OtaListEntity;
import com.quavoto.tomasky.entity.RoomNumEntity;
import com.quavoto.tomasky.entity.SaveRoomChangeEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.interfaces.OnTextViewClickListener;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;
import com.quavoto.tomasky.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class RoomPriceEditActivity extends AppCompatActivity {
    /**
     * These are the Message.what codes that MyHandler switches on. The two save codes are sent
     * from the Volley listeners in saveRoomNumChange.
     */
    private static final int NETWORK_FAILURE = 14;
    private static final int SAVE_CHANGE_ROOM_NUM__FAILED = 16;
    private static final int SAVE_CHANGE_ROOM_NUM_SUCCESS = 15;
    private static final String TAG = "RoomPriceEditActivity";
    private static final int UNDEFINED = -1;
    /**
     * Page label sent to StatisticsAgent in onResume and onPause. Both calls use this same
     * constant, so every page start is paired with a page end under one name.
     */
    private static final String pageName = "批量修改房价";
    /**
     * Built once in initView, over either roomTypeListQunaer or roomTypeList depending on the OTA
     * id. The reset button later passes it the same list again after zeroing the prices.
     */
    RoomPriceEditAdapter adapter;
    TextView allSelectedBut;
    /**
     * Set to 1 while the all button is highlighted, 0 otherwise. The all button reads it to choose
     * between selecting and clearing. Each day button sets it when weeks reaches seven entries and
     * clears it when that day is deselected.
     */
    int allSelectedFalg = 0;
    /**
     * Rebuilt on each save attempt by getChangedRoom. It holds references to beans of the shown
     * list, so it reflects whatever prices those beans carry.
     */
    ArrayList<RoomNumEntity.ListBean> changedRoomList;
    Context context;
    /**
     * Date strings in the form DateUtil.dateFormat produces. populate and reset set both to today,
     * and the pickers overwrite them. Save compares them and sends them unchanged in every
     * SpecialPricesBean.
     */
    String endDate;
    TextView forcusText;
    /**
     * Created at the end of onCreate. Only the Volley listeners in saveRoomNumChange send messages
     * to it.
     */
    MyHandler handler;
    private String mCategoryId;
    private Toolbar mToolbar;
    /**
     * OTA record taken from the Intent. Its getOtaId decides, in several places, which room list
     * is shown and edited. Its account fields feed the otaId and accountId request parameters.
     */
    OtaListEntity.OtaListBean otaList;
    private int oneFlag = 0;
    private ProgressDialog progressDialog;
    TextView reset;
    /**
     * Full room list from the Intent. For OTAs other than 107 it is the list shown and edited. For
     * 107 it is still read when building the request, so that each edited row can be expanded to
     * all of its rooms.
     */
    ArrayList<RoomNumEntity.ListBean> roomTypeList;
    /**
     * Set only when the OTA id is 107 and roomTypeList is non-empty; otherwise it stays null. It
     * holds one bean per distinct getQunarRoomTypeId, and those are the same objects that appear
     * in roomTypeList.
     */
    ArrayList<RoomNumEntity.ListBean> roomTypeListQunaer;
    RecyclerView roomTypeListView;
    TextView save;
    ScrollView scrollView;
    String startDate;
    Button startDateButton;
    Button toDateButton;
    /**
     * Selected days as the numbers 1 to 7, one number per day button, kept in the order they were
     * added. saveRoomNumChange refuses to send while it is empty, and passes this very list to
     * every SpecialPricesBean.
     */
    List<Integer> weeks;
    TextView zhouerBut;
    /**
     * Each per-day flag is 1 while its button is highlighted and its number has been added to
     * weeks, and 0 after it is deselected.
     */
    int zhouerSelectedFalg = 0;
    TextView zhouliuBut;
    int zhouliuSelectedFalg = 0;
    TextView zhouriBut;
    int zhouriSelectedFalg = 0;
    TextView zhousanBut;
    int zhousanSelectedFalg = 0;
    TextView zhousiBut;
    int zhousiSelectedFalg = 0;
    TextView zhouwuBut;
    int zhouwuSelectedFalg = 0;
    TextView zhouyiBut;
    int zhouyiSelectedFalg = 0;

    /**
     * Handler created with the no-argument constructor, so it runs messages on the Looper of the
     * thread that built it, which is onCreate's thread. It keeps a strong final reference to the
     * activity in order to show toasts with its context and to finish it.
     */
    static class MyHandler extends Handler {
        final RoomPriceEditActivity activity;

        MyHandler(RoomPriceEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before the switch for every message, including codes with no case. This ensures
            // the popup that saveRoomNumChange showed is hidden whatever the outcome.
            PromptManager.hidePopupWindow();
            switch (msg.what) {
                case NETWORK_FAILURE:
                    PromptManager.showToast(this.activity.context, R.string.network_connection_is_failed);
                    return;
                // Only success closes the screen. Both failure codes leave it open with the typed
                // prices still in the beans, so Save can be pressed again.
                case SAVE_CHANGE_ROOM_NUM_SUCCESS:
                    PromptManager.showToast(this.activity.context, "修改成功");
                    this.activity.finish();
                    return;
                case SAVE_CHANGE_ROOM_NUM__FAILED:
                    PromptManager.showToast(this.activity.context, "修改失败");
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Marks all seven days and the all button as selected, in both the flags and the colours, and
     * rebuilds weeks as 1 through 7. initView calls it so the screen opens with every day chosen,
     * and the all button calls it when its flag is 0.
     */
    final void selectAll() {
        this.zhouyiSelectedFalg = 1;
        this.zhouerSelectedFalg = 1;
        this.zhousanSelectedFalg = 1;
        this.zhousiSelectedFalg = 1;
        this.zhouwuSelectedFalg = 1;
        this.zhouliuSelectedFalg = 1;
        this.zhouriSelectedFalg = 1;
        this.allSelectedFalg = 1;
        this.allSelectedBut.setTextColor(getResources().getColor(R.color.text_light));
        this.allSelectedBut.setBackgroundResource(R.drawable.red_button_background);
        this.zhouyiBut.setBackgroundResource(R.drawable.red_button_background);
        this.zhouerBut.setBackgroundResource(R.drawable.red_button_background);
        this.zhousanBut.setBackgroundResource(R.drawable.red_button_background);
        this.zhousiBut.setBackgroundResource(R.drawable.red_button_background);
        this.zhouwuBut.setBackgroundResource(R.drawable.red_button_background);
        this.zhouliuBut.setBackgroundResource(R.drawable.red_button_background);
        this.zhouriBut.setBackgroundResource(R.drawable.red_button_background);
        this.zhouyiBut.setTextColor(getResources().getColor(R.color.text_light));
        this.zhouerBut.setTextColor(getResources().getColor(R.color.text_light));
        this.zhousanBut.setTextColor(getResources().getColor(R.color.text_light));
        this.zhousiBut.setTextColor(getResources().getColor(R.color.text_light));
        this.zhouwuBut.setTextColor(getResources().getColor(R.color.text_light));
        this.zhouliuBut.setTextColor(getResources().getColor(R.color.text_light));
        this.zhouriBut.setTextColor(getResources().getColor(R.color.text_light));
        // Days already picked one by one must not be added twice
        this.weeks.clear();
        this.weeks.add(Integer.valueOf(1));
        this.weeks.add(Integer.valueOf(2));
        this.weeks.add(Integer.valueOf(3));
        this.weeks.add(Integer.valueOf(4));
        this.weeks.add(Integer.valueOf(5));
        this.weeks.add(Integer.valueOf(6));
        this.weeks.add(Integer.valueOf(7));
    }

    /**
     * Reverse of selectAll: it sets all eight flags to 0, paints the buttons grey and empties
     * weeks. As a result, Save shows a prompt instead of sending until at least one day is picked
     * again. It is called by the reset button.
     */
    final void cancleAllSelect() {
        this.zhouyiSelectedFalg = 0;
        this.zhouerSelectedFalg = 0;
        this.zhousanSelectedFalg = 0;
        this.zhousiSelectedFalg = 0;
        this.zhouwuSelectedFalg = 0;
        this.zhouliuSelectedFalg = 0;
        this.zhouriSelectedFalg = 0;
        this.allSelectedFalg = 0;
        this.allSelectedBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
        this.zhouyiBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
        this.zhouerBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
        this.zhousanBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
        this.zhousiBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
        this.zhouwuBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
        this.zhouliuBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
        this.zhouriBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
        this.allSelectedBut.setTextColor(getResources().getColor(R.color.text_grey));
        this.zhouyiBut.setTextColor(getResources().getColor(R.color.text_grey));
        this.zhouerBut.setTextColor(getResources().getColor(R.color.text_grey));
        this.zhousanBut.setTextColor(getResources().getColor(R.color.text_grey));
        this.zhousiBut.setTextColor(getResources().getColor(R.color.text_grey));
        this.zhouwuBut.setTextColor(getResources().getColor(R.color.text_grey));
        this.zhouliuBut.setTextColor(getResources().getColor(R.color.text_grey));
        this.zhouriBut.setTextColor(getResources().getColor(R.color.text_grey));
        this.weeks.clear();
    }

    /**
     * Fills changedRoomList with the beans of the shown list whose edit price is not 0, in list
     * order. For OTA 107 it scans roomTypeListQunaer, otherwise roomTypeList. The result list is
     * created on first use and cleared every time, so repeated saves never stack up entries. A
     * null source list gives an empty result, which saveRoomNumChange answers with a prompt.
     */
    private void getChangedRoom() {
        if (this.changedRoomList == null) {
            this.changedRoomList = new ArrayList<>();
        }
        this.changedRoomList.clear();
        if (this.otaList.getOtaId() == 107) {
            if (this.roomTypeListQunaer != null) {
                for (RoomNumEntity.ListBean room : this.roomTypeListQunaer) {
                    // 0 marks an untouched row: reset writes 0, and the adapter callback only
                    // stores prices above 0. Example: edit prices [0, 180, 0, 220] yield the
                    // second and fourth beans.
                    if (room.getEditPrice() != 0) {
                        this.changedRoomList.add(room);
                    }
                }
            }
        } else if (this.roomTypeList != null) {
            for (RoomNumEntity.ListBean room : this.roomTypeList) {
                if (room.getEditPrice() != 0) {
                    this.changedRoomList.add(room);
                }
            }
        }
    }

    /**
     * Builds the Intent that onCreate reads. The category id goes under the key Category, and the
     * room list and the OTA bean go under RoomTypeListBean and OtaListBean. onCreate reads both of
     * these with getSerializableExtra.
     */
    public static Intent getStartIntent(Context context, Category category, ArrayList<RoomNumEntity.ListBean> arrayList, OtaListEntity.OtaListBean otaListBean) {
        Intent intent = new Intent(context, RoomPriceEditActivity.class);
        intent.putExtra("Category", category.getId());
        intent.putExtra("RoomTypeListBean", arrayList);
        intent.putExtra("OtaListBean", otaListBean);
        return intent;
    }

    private void initLayout() {
        // The content view must be set before ButterKnife.bind can find the views. initView must
        // come after bind, because it uses the bound fields immediately.
        setContentView(R.layout.activity_room_price_edit);
        ButterKnife.bind(this);
        initView();
    }

    private void initToolbar(Category category) {
        // Colours the toolbar with the category's primary colour, titles it with the category name
        // and installs it as the action bar. The navigation listener calls the superclass
        // onBackPressed only when the tapped view's content description equals the up string.
        this.mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_statement);
        this.mToolbar.setBackgroundColor(ContextCompat.getColor(this, category.getTheme().getPrimaryColor()));
        this.mToolbar.setTitle(category.getName());
        setSupportActionBar(this.mToolbar);
        this.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CharSequence contentDescription = view.getContentDescription();
                if (contentDescription != null && contentDescription.equals(RoomPriceEditActivity.this.getString(R.string.up))) {
                    RoomPriceEditActivity.super.onBackPressed();
                }
            }
        });
    }

    /**
     * Sets up every control once the views are bound: the progress dialog, the two date buttons,
     * the initial all-days selection, the room list with its adapter, and one click listener per
     * button. It reads startDate, endDate, otaList, the room lists and weeks, so onCreate and
     * populate must set those first.
     */
    private void initView() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("等待数据返回..");
        this.progressDialog.setCancelable(false);
        this.startDateButton.setText(this.startDate);
        this.toDateButton.setText(this.endDate);
        // The screen therefore opens with weeks holding 1 to 7 and every day button highlighted,
        // before any tap.
        selectAll();
        // While the picker is open the button is shown highlighted, and both picker actions
        // restore its normal look. Only the positive action stores the picked date in the button
        // text and in startDate.
        this.startDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoomPriceEditActivity.this.startDateButton.setBackgroundResource(R.drawable.red_btn_bg);
                RoomPriceEditActivity.this.startDateButton.setTextColor(Color.WHITE);
                DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                        RoomPriceEditActivity.this.startDateButton.setBackgroundResource(R.drawable.normal_btn_bg);
                        RoomPriceEditActivity.this.startDateButton.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                        fragment.dismiss();
                    }

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        // The picker's getDate value goes through the same DateUtil.dateFormat
                        // used for today's date. The strings compared by the Save listener
                        // therefore share one format.
                        String dateFormat = DateUtil.dateFormat(Long.valueOf(((DatePickerDialog) fragment.getDialog()).getDate()));
                        RoomPriceEditActivity.this.startDateButton.setText(dateFormat);
                        RoomPriceEditActivity.this.startDate = dateFormat;
                        RoomPriceEditActivity.this.startDateButton.setBackgroundResource(R.drawable.normal_btn_bg);
                        RoomPriceEditActivity.this.startDateButton.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                        // Here the base handler runs only after the date has been stored. The
                        // negative path calls the base handler first and then dismisses the
                        // fragment itself.
                        super.onPositiveActionClicked(fragment);
                    }
                };
                builder.positiveAction(RoomPriceEditActivity.this.context.getResources().getString(R.string.confirm)).negativeAction(RoomPriceEditActivity.this.context.getResources().getString(R.string.cancel));
                DialogFragment.newInstance(builder).show(RoomPriceEditActivity.this.getSupportFragmentManager(), null);
            }
        });
        // Same flow as the start button, except that the positive action writes endDate and the
        // end button's text.
        this.toDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoomPriceEditActivity.this.toDateButton.setBackgroundResource(R.drawable.red_btn_bg);
                RoomPriceEditActivity.this.toDateButton.setTextColor(Color.WHITE);
                DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                        RoomPriceEditActivity.this.toDateButton.setBackgroundResource(R.drawable.normal_btn_bg);
                        RoomPriceEditActivity.this.toDateButton.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                        fragment.dismiss();
                    }

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        // Formats the picked date exactly as the start picker does, so Save can
                        // compare startDate and endDate directly.
                        String dateFormat = DateUtil.dateFormat(Long.valueOf(((DatePickerDialog) fragment.getDialog()).getDate()));
                        RoomPriceEditActivity.this.toDateButton.setText(dateFormat);
                        RoomPriceEditActivity.this.endDate = dateFormat;
                        RoomPriceEditActivity.this.toDateButton.setBackgroundResource(R.drawable.normal_btn_bg);
                        RoomPriceEditActivity.this.toDateButton.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                        super.onPositiveActionClicked(fragment);
                    }
                };
                builder.positiveAction(RoomPriceEditActivity.this.context.getResources().getString(R.string.confirm)).negativeAction(RoomPriceEditActivity.this.context.getResources().getString(R.string.cancel));
                DialogFragment.newInstance(builder).show(RoomPriceEditActivity.this.getSupportFragmentManager(), null);
            }
        });
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this.context);
        // setHasFixedSize tells RecyclerView that changes to the adapter's items do not change the
        // RecyclerView's own size.
        this.roomTypeListView.setHasFixedSize(true);
        this.roomTypeListView.setLayoutManager(customLinearLayoutManager);
        // The 107 case shows one row per distinct getQunarRoomTypeId. If the Intent list was null
        // or empty, roomTypeListQunaer is still null at this point and the adapter is given null.
        if (this.otaList.getOtaId() == 107) {
            this.adapter = new RoomPriceEditAdapter(this.context, this.roomTypeListQunaer);
        } else {
            this.adapter = new RoomPriceEditAdapter(this.context, this.roomTypeList);
        }
        this.roomTypeListView.setAdapter(this.adapter);
        // Save runs two checks before sending. It stops when DateUtil.compareToCalendar returns
        // true for (today, startDate), and then when it returns true for (startDate, endDate).
        // Each stop shows its own toast and nothing is queued.
        this.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DateUtil.compareToCalendar(DateUtil.dateFormat(new Date()), RoomPriceEditActivity.this.startDate, DateUtil.DATE_FORMAT)) {
                    Toast.makeText(RoomPriceEditActivity.this.context, "请选择今天或今天以后的日期", Toast.LENGTH_SHORT).show();
                } else if (DateUtil.compareToCalendar(RoomPriceEditActivity.this.startDate, RoomPriceEditActivity.this.endDate, DateUtil.DATE_FORMAT)) {
                    Toast.makeText(RoomPriceEditActivity.this.context, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                } else {
                    RoomPriceEditActivity.this.saveRoomNumChange();
                }
            }
        });
        // Resets the screen: every edit price in the shown list goes back to 0 and the adapter is
        // handed the same list so it redraws. Both dates return to today and all days are
        // deselected. Unlike the opening state, which has all days selected, reset leaves no day
        // selected.
        this.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 107 branch needs roomTypeListQunaer to be non-null and non-empty. Any other
                // case falls through and zeroes roomTypeList instead.
                if (RoomPriceEditActivity.this.otaList.getOtaId() == 107 && RoomPriceEditActivity.this.roomTypeListQunaer != null && RoomPriceEditActivity.this.roomTypeListQunaer.size() > 0) {
                    for (int i = 0; i < RoomPriceEditActivity.this.roomTypeListQunaer.size(); i++) {
                        RoomPriceEditActivity.this.roomTypeListQunaer.get(i).setEditPrice(0);
                    }
                    RoomPriceEditActivity.this.adapter.setRoomList(RoomPriceEditActivity.this.roomTypeListQunaer);
                } else {
                    for (int i = 0; i < RoomPriceEditActivity.this.roomTypeList.size(); i++) {
                        RoomPriceEditActivity.this.roomTypeList.get(i).setEditPrice(0);
                    }
                    RoomPriceEditActivity.this.adapter.setRoomList(RoomPriceEditActivity.this.roomTypeList);
                }
                RoomPriceEditActivity.this.endDate = DateUtil.dateFormat(new Date());
                RoomPriceEditActivity.this.startDate = DateUtil.dateFormat(new Date());
                RoomPriceEditActivity.this.startDateButton.setText(RoomPriceEditActivity.this.startDate);
                RoomPriceEditActivity.this.toDateButton.setText(RoomPriceEditActivity.this.endDate);
                RoomPriceEditActivity.this.cancleAllSelect();
            }
        });
        // The adapter reports a typed price together with the row position. The position indexes
        // the list the adapter was built with, which is why the 107 branch writes into
        // roomTypeListQunaer. Prices of 0 or less are ignored, so a row keeps its last positive
        // price until reset zeroes it.
        this.adapter.setOnTextViewClickListener(new OnTextViewClickListener() {
            @Override
            public void OnTextViewClick(int price, int position) {
                if (RoomPriceEditActivity.this.otaList.getOtaId() == 107) {
                    if (price > 0) {
                        RoomPriceEditActivity.this.roomTypeListQunaer.get(position).setEditPrice(price);
                    }
                } else if (price > 0) {
                    RoomPriceEditActivity.this.roomTypeList.get(position).setEditPrice(price);
                }
            }
        });
        // When the all flag is 0, tapping selects everything through selectAll. When it is 1, the
        // branch below does inline the same work as cancleAllSelect: all flags go to 0, the
        // buttons turn grey and weeks is emptied.
        this.allSelectedBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RoomPriceEditActivity.this.allSelectedFalg == 0) {
                    RoomPriceEditActivity.this.selectAll();
                    return;
                }
                RoomPriceEditActivity.this.allSelectedFalg = 0;
                zhouyiSelectedFalg = zhouerSelectedFalg = zhousanSelectedFalg = zhousiSelectedFalg = zhouwuSelectedFalg = zhouliuSelectedFalg = zhouriSelectedFalg = 0;
                RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                RoomPriceEditActivity.this.zhouyiBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.zhouerBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.zhousanBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.zhousiBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.zhouwuBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.zhouliuBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.zhouriBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.zhouyiBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                RoomPriceEditActivity.this.zhouerBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                RoomPriceEditActivity.this.zhousanBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                RoomPriceEditActivity.this.zhousiBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                RoomPriceEditActivity.this.zhouwuBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                RoomPriceEditActivity.this.zhouliuBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                RoomPriceEditActivity.this.zhouriBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                RoomPriceEditActivity.this.weeks.clear();
            }
        });
        // Toggle for day value 1. The first tap highlights the button and adds 1 to weeks, and the
        // next tap greys it and takes 1 out. The six listeners after this one repeat the pattern
        // with values 2 to 7, each with its own flag and view.
        this.zhouyiBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RoomPriceEditActivity.this.zhouyiSelectedFalg == 0) {
                    RoomPriceEditActivity.this.zhouyiSelectedFalg = 1;
                    RoomPriceEditActivity.this.zhouyiBut.setBackgroundResource(R.drawable.red_button_background);
                    RoomPriceEditActivity.this.zhouyiBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_light));
                    // Once this addition brings weeks to seven entries, the all button is
                    // highlighted and its flag set, so the next tap on it clears everything.
                    // Example: after reset empties weeks, tapping each of the seven day buttons
                    // once lights the all button on the seventh tap.
                    RoomPriceEditActivity.this.weeks.add(1);
                    if (RoomPriceEditActivity.this.weeks.size() == 7) {
                        RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.red_button_background);
                        RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_light));
                        RoomPriceEditActivity.this.allSelectedFalg = 1;
                        return;
                    }
                    return;
                }
                RoomPriceEditActivity.this.zhouyiSelectedFalg = 0;
                RoomPriceEditActivity.this.zhouyiBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.zhouyiBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                // Deselecting any single day also switches the all button off, because not every
                // day is chosen any more. Both branches then remove the entry equal to 1 from
                // weeks.
                if (RoomPriceEditActivity.this.allSelectedFalg == 1) {
                    RoomPriceEditActivity.this.allSelectedFalg = 0;
                    RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                    RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                    for (int i = 0; i < RoomPriceEditActivity.this.weeks.size(); i++) {
                        if (RoomPriceEditActivity.this.weeks.get(i).intValue() == 1) {
                            // remove with an int argument deletes by position. The loop therefore
                            // passes the index it found, not the day value, because passing an
                            // Integer would call remove(Object) instead.
                            RoomPriceEditActivity.this.weeks.remove(i);
                        }
                    }
                    return;
                }
                for (int i2 = 0; i2 < RoomPriceEditActivity.this.weeks.size(); i2++) {
                    if (RoomPriceEditActivity.this.weeks.get(i2).intValue() == 1) {
                        RoomPriceEditActivity.this.weeks.remove(i2);
                    }
                }
            }
        });
        // Toggle for day value 2, with the same add, seven-entry and remove steps as the value-1
        // button.
        this.zhouerBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RoomPriceEditActivity.this.zhouerSelectedFalg == 0) {
                    RoomPriceEditActivity.this.zhouerSelectedFalg = 1;
                    RoomPriceEditActivity.this.zhouerBut.setBackgroundResource(R.drawable.red_button_background);
                    RoomPriceEditActivity.this.zhouerBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_light));
                    // The int is autoboxed into weeks. weeks keeps tap order rather than day
                    // order, so tapping day 2 after day 5 on an empty list gives [5, 2], and the
                    // request sends them in that order.
                    RoomPriceEditActivity.this.weeks.add(2);
                    if (RoomPriceEditActivity.this.weeks.size() == 7) {
                        RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.red_button_background);
                        RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_light));
                        RoomPriceEditActivity.this.allSelectedFalg = 1;
                        return;
                    }
                    return;
                }
                RoomPriceEditActivity.this.zhouerSelectedFalg = 0;
                RoomPriceEditActivity.this.zhouerBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.zhouerBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                // If all days were selected before this tap, the all button also goes grey and its
                // flag returns to 0 before value 2 is removed.
                if (RoomPriceEditActivity.this.allSelectedFalg == 1) {
                    RoomPriceEditActivity.this.allSelectedFalg = 0;
                    RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                    RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                    for (int i = 0; i < RoomPriceEditActivity.this.weeks.size(); i++) {
                        if (RoomPriceEditActivity.this.weeks.get(i).intValue() == 2) {
                            RoomPriceEditActivity.this.weeks.remove(i);
                        }
                    }
                    return;
                }
                for (int i2 = 0; i2 < RoomPriceEditActivity.this.weeks.size(); i2++) {
                    if (RoomPriceEditActivity.this.weeks.get(i2).intValue() == 2) {
                        RoomPriceEditActivity.this.weeks.remove(i2);
                    }
                }
            }
        });
        // Toggle for day value 3, using zhousanSelectedFalg and zhousanBut.
        this.zhousanBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RoomPriceEditActivity.this.zhousanSelectedFalg == 0) {
                    RoomPriceEditActivity.this.zhousanSelectedFalg = 1;
                    RoomPriceEditActivity.this.zhousanBut.setBackgroundResource(R.drawable.red_button_background);
                    RoomPriceEditActivity.this.zhousanBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_light));
                    RoomPriceEditActivity.this.weeks.add(3);
                    // Seven entries light the all button, because with seven day buttons a full
                    // list means every button has been tapped on.
                    if (RoomPriceEditActivity.this.weeks.size() == 7) {
                        RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.red_button_background);
                        RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_light));
                        RoomPriceEditActivity.this.allSelectedFalg = 1;
                        return;
                    }
                    return;
                }
                RoomPriceEditActivity.this.zhousanSelectedFalg = 0;
                RoomPriceEditActivity.this.zhousanBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.zhousanBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                if (RoomPriceEditActivity.this.allSelectedFalg == 1) {
                    RoomPriceEditActivity.this.allSelectedFalg = 0;
                    RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                    RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                    for (int i = 0; i < RoomPriceEditActivity.this.weeks.size(); i++) {
                        if (RoomPriceEditActivity.this.weeks.get(i).intValue() == 3) {
                            // The index i, not the value 3, is passed to remove, so the element at
                            // that position is deleted.
                            RoomPriceEditActivity.this.weeks.remove(i);
                        }
                    }
                    return;
                }
                for (int i2 = 0; i2 < RoomPriceEditActivity.this.weeks.size(); i2++) {
                    if (RoomPriceEditActivity.this.weeks.get(i2).intValue() == 3) {
                        RoomPriceEditActivity.this.weeks.remove(i2);
                    }
                }
            }
        });
        // Toggle for day value 4, using zhousiSelectedFalg and zhousiBut.
        this.zhousiBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RoomPriceEditActivity.this.zhousiSelectedFalg == 0) {
                    RoomPriceEditActivity.this.zhousiSelectedFalg = 1;
                    RoomPriceEditActivity.this.zhousiBut.setBackgroundResource(R.drawable.red_button_background);
                    RoomPriceEditActivity.this.zhousiBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_light));
                    RoomPriceEditActivity.this.weeks.add(4);
                    if (RoomPriceEditActivity.this.weeks.size() == 7) {
                        RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.red_button_background);
                        RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_light));
                        RoomPriceEditActivity.this.allSelectedFalg = 1;
                        return;
                    }
                    return;
                }
                RoomPriceEditActivity.this.zhousiSelectedFalg = 0;
                RoomPriceEditActivity.this.zhousiBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.zhousiBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                // Only the all-button state differs between the two branches below. Both remove
                // value 4 from weeks in the same way.
                if (RoomPriceEditActivity.this.allSelectedFalg == 1) {
                    RoomPriceEditActivity.this.allSelectedFalg = 0;
                    RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                    RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                    for (int i = 0; i < RoomPriceEditActivity.this.weeks.size(); i++) {
                        if (RoomPriceEditActivity.this.weeks.get(i).intValue() == 4) {
                            RoomPriceEditActivity.this.weeks.remove(i);
                        }
                    }
                    return;
                }
                for (int i2 = 0; i2 < RoomPriceEditActivity.this.weeks.size(); i2++) {
                    if (RoomPriceEditActivity.this.weeks.get(i2).intValue() == 4) {
                        RoomPriceEditActivity.this.weeks.remove(i2);
                    }
                }
            }
        });
        // Toggle for day value 5, using zhouwuSelectedFalg and zhouwuBut.
        this.zhouwuBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RoomPriceEditActivity.this.zhouwuSelectedFalg == 0) {
                    RoomPriceEditActivity.this.zhouwuSelectedFalg = 1;
                    RoomPriceEditActivity.this.zhouwuBut.setBackgroundResource(R.drawable.red_button_background);
                    RoomPriceEditActivity.this.zhouwuBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_light));
                    // The value added here is what saveRoomNumChange later sends inside every
                    // SpecialPricesBean through setWeeks.
                    RoomPriceEditActivity.this.weeks.add(5);
                    if (RoomPriceEditActivity.this.weeks.size() == 7) {
                        RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.red_button_background);
                        RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_light));
                        RoomPriceEditActivity.this.allSelectedFalg = 1;
                        return;
                    }
                    return;
                }
                RoomPriceEditActivity.this.zhouwuSelectedFalg = 0;
                RoomPriceEditActivity.this.zhouwuBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.zhouwuBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                if (RoomPriceEditActivity.this.allSelectedFalg == 1) {
                    RoomPriceEditActivity.this.allSelectedFalg = 0;
                    RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                    RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                    for (int i = 0; i < RoomPriceEditActivity.this.weeks.size(); i++) {
                        if (RoomPriceEditActivity.this.weeks.get(i).intValue() == 5) {
                            RoomPriceEditActivity.this.weeks.remove(i);
                        }
                    }
                    return;
                }
                for (int i2 = 0; i2 < RoomPriceEditActivity.this.weeks.size(); i2++) {
                    if (RoomPriceEditActivity.this.weeks.get(i2).intValue() == 5) {
                        RoomPriceEditActivity.this.weeks.remove(i2);
                    }
                }
            }
        });
        // Toggle for day value 6, using zhouliuSelectedFalg and zhouliuBut.
        this.zhouliuBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RoomPriceEditActivity.this.zhouliuSelectedFalg == 0) {
                    RoomPriceEditActivity.this.zhouliuSelectedFalg = 1;
                    RoomPriceEditActivity.this.zhouliuBut.setBackgroundResource(R.drawable.red_button_background);
                    RoomPriceEditActivity.this.zhouliuBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_light));
                    RoomPriceEditActivity.this.weeks.add(6);
                    if (RoomPriceEditActivity.this.weeks.size() == 7) {
                        RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.red_button_background);
                        RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_light));
                        RoomPriceEditActivity.this.allSelectedFalg = 1;
                        return;
                    }
                    return;
                }
                RoomPriceEditActivity.this.zhouliuSelectedFalg = 0;
                RoomPriceEditActivity.this.zhouliuBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.zhouliuBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                // The all flag is cleared here so that the next tap on the all button selects
                // everything, rather than clearing an already partial set.
                if (RoomPriceEditActivity.this.allSelectedFalg == 1) {
                    RoomPriceEditActivity.this.allSelectedFalg = 0;
                    RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                    RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                    for (int i = 0; i < RoomPriceEditActivity.this.weeks.size(); i++) {
                        if (RoomPriceEditActivity.this.weeks.get(i).intValue() == 6) {
                            RoomPriceEditActivity.this.weeks.remove(i);
                        }
                    }
                    return;
                }
                for (int i2 = 0; i2 < RoomPriceEditActivity.this.weeks.size(); i2++) {
                    if (RoomPriceEditActivity.this.weeks.get(i2).intValue() == 6) {
                        RoomPriceEditActivity.this.weeks.remove(i2);
                    }
                }
            }
        });
        // Toggle for day value 7, the last of the seven day buttons, using zhouriSelectedFalg and
        // zhouriBut.
        this.zhouriBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RoomPriceEditActivity.this.zhouriSelectedFalg == 0) {
                    RoomPriceEditActivity.this.zhouriSelectedFalg = 1;
                    RoomPriceEditActivity.this.zhouriBut.setBackgroundResource(R.drawable.red_button_background);
                    RoomPriceEditActivity.this.zhouriBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_light));
                    // Adding 7 behaves like the other values. Any day can be the one that
                    // completes the set of seven.
                    RoomPriceEditActivity.this.weeks.add(7);
                    if (RoomPriceEditActivity.this.weeks.size() == 7) {
                        RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.red_button_background);
                        RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_light));
                        RoomPriceEditActivity.this.allSelectedFalg = 1;
                        return;
                    }
                    return;
                }
                RoomPriceEditActivity.this.zhouriSelectedFalg = 0;
                RoomPriceEditActivity.this.zhouriBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                RoomPriceEditActivity.this.zhouriBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                if (RoomPriceEditActivity.this.allSelectedFalg == 1) {
                    RoomPriceEditActivity.this.allSelectedFalg = 0;
                    RoomPriceEditActivity.this.allSelectedBut.setBackgroundResource(R.drawable.rectangular_while_gray_line_bg);
                    RoomPriceEditActivity.this.allSelectedBut.setTextColor(RoomPriceEditActivity.this.getResources().getColor(R.color.text_grey));
                    for (int i = 0; i < RoomPriceEditActivity.this.weeks.size(); i++) {
                        if (RoomPriceEditActivity.this.weeks.get(i).intValue() == 7) {
                            RoomPriceEditActivity.this.weeks.remove(i);
                        }
                    }
                    return;
                }
                for (int i2 = 0; i2 < RoomPriceEditActivity.this.weeks.size(); i2++) {
                    if (RoomPriceEditActivity.this.weeks.get(i2).intValue() == 7) {
                        RoomPriceEditActivity.this.weeks.remove(i2);
                    }
                }
            }
        });
        // A view must be focusable in touch mode for requestFocus to take effect on a touch
        // device. Doing this last puts the initial focus on forcusText rather than on another
        // focusable view in the layout.
        this.forcusText.setFocusable(true);
        this.forcusText.setFocusableInTouchMode(true);
        this.forcusText.requestFocus();
    }

    /**
     * A null categoryId closes the screen before any layout exists. Otherwise the category's theme
     * is applied before initLayout inflates the views, so those views are created with it. The
     * status-bar colour call is guarded because Window.setStatusBarColor exists only from Lollipop
     * on.
     */
    private void populate(String categoryId) {
        if (categoryId == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
            return;
        }
        Category category = QuizDatabaseHelper.getCategory(this, categoryId);
        setTheme(category.getTheme().getStyleId());
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, category.getTheme().getPrimaryDarkColor()));
        }
        // Both dates start as today, formatted the same way as picked dates. initView puts them on
        // the buttons, so they must be set before initLayout runs.
        this.endDate = DateUtil.dateFormat(new Date());
        this.startDate = DateUtil.dateFormat(new Date());
        initLayout();
        initToolbar(category);
    }

    /**
     * Collects the edits and checks that there is at least one price and at least one day. It then
     * shows the popup that MyHandler will hide and queues a Volley POST to
     * Constants.SAVE_ROOM_PRICE_CHANGE. Volley calls getParams when it builds the request body, so
     * the parameters read startDate, endDate, weeks and changedRoomList as they are at send time.
     */
    final void saveRoomNumChange() {
        getChangedRoom();
        // Either empty case only shows a prompt: no popup appears and no request is queued.
        if (this.changedRoomList.size() == 0) {
            PromptManager.showToast(this.context, "你需要至少填写一个价格内容");
        } else if (this.weeks.size() == 0) {
            PromptManager.showToast(this.context, "请选择要修改的星期");
        } else {
            PromptManager.showPopupWindow(this.context, getWindow().getDecorView());
            StringRequest request = new StringRequest(Request.Method.POST, Constants.SAVE_ROOM_PRICE_CHANGE, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (response != null) {
                        SaveRoomChangeEntity saveRoomChangeEntity = JSON.parseObject(response.toString(), SaveRoomChangeEntity.class);
                        // Success needs a parsed entity with status 200. A null entity or any
                        // other status is reported with the save-failure code.
                        if (saveRoomChangeEntity == null || 200 != saveRoomChangeEntity.getStatus()) {
                            RoomPriceEditActivity.this.handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM__FAILED);
                        } else {
                            RoomPriceEditActivity.this.handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM_SUCCESS);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Volley errors are reported with the same save-failure code as a non-200
                    // status.
                    RoomPriceEditActivity.this.handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM__FAILED);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Starts from the map that SessionStore.getFisHeaders returns and adds otaId,
                    // accountId and jsonData to it. Because this is getParams, the whole map is
                    // sent as the POST form parameters.
                    Map<String, String> fisHeaders = SessionStore.getFisHeaders(RoomPriceEditActivity.this.context);
                    fisHeaders.put("otaId", "" + RoomPriceEditActivity.this.otaList.getOtaId());
                    // With no strategy map, or with a single entry, the OTA's own accountId is
                    // sent.
                    if (RoomPriceEditActivity.this.otaList.getAccountStrategyMap() == null || RoomPriceEditActivity.this.otaList.getAccountStrategyMap().size() <= 1) {
                        fisHeaders.put("accountId", "" + RoomPriceEditActivity.this.otaList.getAccountId());
                    } else {
                        // With several accounts, the one with strategy type 2 is used
                        for (OtaListEntity.OtaListBean.AccountStrategyMapBean strategy : RoomPriceEditActivity.this.otaList.getAccountStrategyMap()) {
                            // If several entries have strategy type 2, the last one wins because
                            // each put replaces the key. If none has type 2, no accountId
                            // parameter is added.
                            if (strategy.getStrategyType() != null && ((Integer) strategy.getStrategyType()).intValue() == 2) {
                                fisHeaders.put("accountId", "" + strategy.getAccountId());
                            }
                        }
                    }
                    ArrayList<ChangeRoomPriceBean> roomPriceList = new ArrayList<>();
                    if (RoomPriceEditActivity.this.otaList.getOtaId() == 107) {
                        // Each edited price applies to every room sharing its Qunar room type
                        for (RoomNumEntity.ListBean changedRoom : RoomPriceEditActivity.this.changedRoomList) {
                            for (RoomNumEntity.ListBean room : RoomPriceEditActivity.this.roomTypeList) {
                                // Example: roomTypeList has three rooms with getQunarRoomTypeId X
                                // and one with Y, and only the X row was given 300. Three
                                // ChangeRoomPriceBeans are built, one per X room, each with that
                                // room's own ids and price 300.
                                if (changedRoom.getQunarRoomTypeId().equals(room.getQunarRoomTypeId())) {
                                    ChangeRoomPriceBean.SpecialPricesBean specialPricesBean = new ChangeRoomPriceBean.SpecialPricesBean();
                                    specialPricesBean.setOtaRoomTypeId(room.getOtaRoomTypeId());
                                    specialPricesBean.setSpecialBeginDate(RoomPriceEditActivity.this.startDate);
                                    specialPricesBean.setSpecialEndDate(RoomPriceEditActivity.this.endDate);
                                    // The int edit price of the shown row is sent as a string.
                                    // Every room matched by the comparison above therefore gets
                                    // the same price.
                                    specialPricesBean.setOtherSellingPrice("" + changedRoom.getEditPrice());
                                    ArrayList<ChangeRoomPriceBean.SpecialPricesBean> specialPrices = new ArrayList<>();
                                    specialPrices.add(specialPricesBean);
                                    // Every SpecialPricesBean refers to the same weeks list, so
                                    // all rooms in one request carry the same days.
                                    specialPricesBean.setWeeks(RoomPriceEditActivity.this.weeks);
                                    ChangeRoomPriceBean changeRoomPriceBean = new ChangeRoomPriceBean();
                                    changeRoomPriceBean.setAccountId(RoomPriceEditActivity.this.otaList.getAccountId());
                                    changeRoomPriceBean.setRoomTypeId(room.getRoomTypeId());
                                    changeRoomPriceBean.setRoomTypeName(room.getRoomTypeName());
                                    changeRoomPriceBean.setSpecialPrices(specialPrices);
                                    // The optional codes and ids are set only when present. If a
                                    // bean field stays null, Gson's default settings leave it out
                                    // of the JSON.
                                    if (room.getRatePlanCode() != null) {
                                        changeRoomPriceBean.setRatePlanCode(room.getRatePlanCode().toString());
                                    }
                                    if (!StringUtil.isNullOrEmpty(room.getQunarRoomTypeId())) {
                                        changeRoomPriceBean.setQunarRoomTypeId(room.getQunarRoomTypeId());
                                    }
                                    if (!StringUtil.isNullOrEmpty(room.getQunarRatePlanCode())) {
                                        changeRoomPriceBean.setQunarRatePlanCode(room.getQunarRatePlanCode());
                                    }
                                    if (!StringUtil.isNullOrEmpty(room.getQunarHotelId())) {
                                        changeRoomPriceBean.setQunarHotelId(room.getQunarHotelId());
                                    }
                                    // The commission is always set, as a string built from the
                                    // row's value.
                                    changeRoomPriceBean.setCommissionPercent("" + room.getCommissionPercent());
                                    if (!StringUtil.isNullOrEmpty(room.getChannelProductionCode())) {
                                        changeRoomPriceBean.setChannelProductionCode(room.getChannelProductionCode());
                                    }
                                    roomPriceList.add(changeRoomPriceBean);
                                }
                            }
                        }
                    } else {
                        // Other OTAs send one bean per edited row, using that row's own ids.
                        // Instead of the getQunar… values, this path carries getCtripHotelId,
                        // getCtripRoomtypeId and getCtripRatePlanCode.
                        for (int i = 0; i < RoomPriceEditActivity.this.changedRoomList.size(); i++) {
                            RoomNumEntity.ListBean listBean = RoomPriceEditActivity.this.changedRoomList.get(i);
                            ChangeRoomPriceBean.SpecialPricesBean specialPricesBean = new ChangeRoomPriceBean.SpecialPricesBean();
                            specialPricesBean.setOtaRoomTypeId(listBean.getOtaRoomTypeId());
                            specialPricesBean.setSpecialBeginDate(RoomPriceEditActivity.this.startDate);
                            specialPricesBean.setSpecialEndDate(RoomPriceEditActivity.this.endDate);
                            specialPricesBean.setOtherSellingPrice("" + listBean.getEditPrice());
                            ArrayList<ChangeRoomPriceBean.SpecialPricesBean> specialPrices = new ArrayList<>();
                            specialPrices.add(specialPricesBean);
                            specialPricesBean.setWeeks(RoomPriceEditActivity.this.weeks);
                            ChangeRoomPriceBean changeRoomPriceBean = new ChangeRoomPriceBean();
                            changeRoomPriceBean.setAccountId(RoomPriceEditActivity.this.otaList.getAccountId());
                            changeRoomPriceBean.setRoomTypeId(listBean.getRoomTypeId());
                            changeRoomPriceBean.setRoomTypeName(listBean.getRoomTypeName());
                            changeRoomPriceBean.setSpecialPrices(specialPrices);
                            if (listBean.getRatePlanCode() != null) {
                                changeRoomPriceBean.setRatePlanCode(listBean.getRatePlanCode().toString());
                            }
                            changeRoomPriceBean.setCommissionPercent("" + listBean.getCommissionPercent());
                            if (!StringUtil.isNullOrEmpty(listBean.getChannelProductionCode())) {
                                changeRoomPriceBean.setChannelProductionCode(listBean.getChannelProductionCode());
                            }
                            if (listBean.getCtripHotelId() != null) {
                                changeRoomPriceBean.setCtripHotelId(listBean.getCtripHotelId().toString());
                            }
                            if (listBean.getCtripRoomtypeId() != null) {
                                changeRoomPriceBean.setCtripRoomtypeId(listBean.getCtripRoomtypeId().toString());
                            }
                            if (listBean.getCtripRatePlanCode() != null) {
                                changeRoomPriceBean.setCtripRatePlanCode(listBean.getCtripRatePlanCode().toString());
                            }
                            roomPriceList.add(changeRoomPriceBean);
                        }
                    }
                    // All room beans go into one JSON array string under jsonData. The request is
                    // serialised with Gson, while the response is parsed with fastjson.
                    fisHeaders.put("jsonData", new Gson().toJson(roomPriceList));
                    return fisHeaders;
                }
            };
            // Queued on the application-wide Volley queue. The listeners above run after this
            // method has already returned.
            TomatoApplication.volleyRequestQueue.add(request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The category id is read before super.onCreate and the beans after it. What matters is
        // that roomTypeList, otaList, roomTypeListQunaer and weeks all exist before populate,
        // because populate leads to initView, which reads them and fills weeks through selectAll.
        // handler is created last, and that is early enough because only the save listeners use
        // it.
        Intent intent = getIntent();
        this.mCategoryId = intent.getStringExtra("Category");
        super.onCreate(savedInstanceState);
        // Automatic activity tracking is switched off. onResume and onPause report the page by
        // name instead.
        StatisticsAgent.setActivityTracking(false);
        this.context = this;
        this.roomTypeList = (ArrayList) intent.getSerializableExtra("RoomTypeListBean");
        this.otaList = (OtaListEntity.OtaListBean) intent.getSerializableExtra("OtaListBean");
        // OTA 107 shows one row per Qunar room type
        if (this.otaList.getOtaId() == 107 && this.roomTypeList != null && this.roomTypeList.size() > 0) {
            this.roomTypeListQunaer = removeDuplicteDatas(this.roomTypeList);
        }
        // weeks must exist before populate, because initView calls selectAll, which clears and
        // fills this list.
        this.weeks = new ArrayList<>();
        populate(this.mCategoryId);
        this.handler = new MyHandler(this);
    }

    @Override
    protected void onPause() {
        // Ends the named page opened in onResume before the base onPause runs.
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Opens the page span under pageName, which onPause closes.
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        super.onResume();
    }

    /**
     * Returns one bean per distinct getQunarRoomTypeId, sorted by that id. TreeSet.addAll skips
     * any bean whose id compares equal to one already held, so the first occurrence in list order
     * is kept. Example: beans b1, a, b2, c with ids B, A, B, C give [a, b1, c]. A bean with a null
     * id makes compare throw.
     */
    public ArrayList<RoomNumEntity.ListBean> removeDuplicteDatas(ArrayList<RoomNumEntity.ListBean> arrayList) {
        TreeSet<RoomNumEntity.ListBean> treeSet = new TreeSet<>(new Comparator<RoomNumEntity.ListBean>() {
            @Override
            public int compare(RoomNumEntity.ListBean listBean, RoomNumEntity.ListBean otherBean) {
                return listBean.getQunarRoomTypeId().compareTo(otherBean.getQunarRoomTypeId());
            }
        });
        treeSet.addAll(arrayList);
        // The new ArrayList holds the same bean objects as the input list. A price set on a row of
        // the 107 list is therefore also visible on that bean inside roomTypeList.
        return new ArrayList<>(treeSet);
    }
}
