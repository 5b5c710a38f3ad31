/*
 * Lets the user edit room counts for several room types over a date range and sends them in one
 * POST. onCreate reads the room rows and the ota entry from the intent, and builds a deduplicated
 * row list when otaId is 107. populate then sets the theme and default dates before the layout,
 * ButterKnife binding and listeners are set up. The adapter, edit, reset and save paths all switch
 * on otaId 107 to use the same list, so row positions line up. Saving collects rows with a nonzero
 * edit and posts them through Volley, and a main-thread Handler either closes the screen or
 * re-enables the buttons.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.analytics.agent.StatisticsAgent;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.RoomNumAdapter;
import com.quavoto.tomasky.bean.RoomChangeBean;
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
import com.quavoto.tomasky.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class BatchChangeRoomNumActivity extends AppCompatActivity {
    private static final String TAG = "BatchChangeRoomNum";
    private static final String pageName = "批量修改房量";
    private static final int UNDEFINED = -1;
    /**
     * Message codes for MyHandler; the save callbacks send 15 or 16 and handleMessage switches on
     * them.
     */
    private static final int NETWORK_FAILURE = 14;
    private static final int SAVE_CHANGE_ROOM_NUM_SUCCESS = 15;
    private static final int SAVE_CHANGE_ROOM_NUM__FAILED = 16;
    private String mCategoryId;
    private Toolbar mToolbar;
    MyHandler handler;

    Button startDateButton;
    Button toDateButton;
    RecyclerView roomTypeListView;
    TextView save;
    TextView reset;
    ScrollView scrollView;
    TextView forcusText;

    RoomNumAdapter adapter;
    /**
     * Rows passed in the intent. For otaId 107 this full list is still read at save time to expand
     * each changed row to every matching otaRoomTypeId.
     */
    ArrayList<RoomNumEntity.ListBean> roomTypeList;
    /**
     * Deduplicated view of roomTypeList, set only in onCreate for otaId 107. Its elements are the
     * same objects as in roomTypeList, so edits made through it also show in the full list.
     */
    ArrayList<RoomNumEntity.ListBean> roomTypeListQunaer;
    /**
     * Rows with a nonzero editNum, rebuilt by getChangedRoom before each save and read again
     * inside getParams.
     */
    ArrayList<RoomNumEntity.ListBean> changedRoomList;
    OtaListEntity.OtaListBean otaList;
    /**
     * Both dates hold strings from DateUtil.dateFormat. They default to today in populate, change
     * through the date pickers, and are sent as the from and to parameters.
     */
    String startDate;
    String endDate;
    Context context;
    private ProgressDialog progressDialog;

    /**
     * Extra keys must match what onCreate reads. The ota bean must be present, because onCreate
     * calls getOtaId on it without a null check.
     */
    public static Intent getStartIntent(Context context, Category quiz, ArrayList<RoomNumEntity.ListBean> roomTypeListBean, OtaListEntity.OtaListBean otaListBean) {
        Intent intent = new Intent(context, BatchChangeRoomNumActivity.class);
        intent.putExtra("Category", quiz.getId());
        intent.putExtra("RoomTypeListBean", roomTypeListBean);
        intent.putExtra("OtaListBean", otaListBean);
        return intent;
    }

    //region initializers & readers
    private void initLayout() {
        setContentView(R.layout.activity_batch_change_room_num);
        // Fills the view fields through the generated ViewBinder; initView must come after this
        // because it dereferences every one of them.
        ButterKnife.bind(this);

        initView();
    }

    private void initToolbar(Category category) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_statement);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, category.getTheme().getPrimaryColor()));
        mToolbar.setTitle(category.getName());

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CharSequence contentDescription = view.getContentDescription();
                if (contentDescription != null) {
                    // Back navigation happens only when the clicked view's content description
                    // equals the up string; a click with any other description, or none, is
                    // ignored.
                    if (contentDescription.equals(getString(R.string.up))) {
                        BatchChangeRoomNumActivity.super.onBackPressed();
                    }
                }
            }
        });
    }

    private void initView() {

        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("等待数据返回..");
        progressDialog.setCancelable(false);


        // Shows the defaults that populate set just before calling initLayout.
        startDateButton.setText(startDate);
        toDateButton.setText(endDate);
        startDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        // The picker's millis are formatted and stored both in the button text and
                        // in startDate, which getParams later sends.
                        java.util.Date date = new java.util.Date(dialog.getDate());
                        String dateStr = DateUtil.dateFormat(date.getTime());
                        startDateButton.setText(dateStr);
                        startDate = dateStr;
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                        fragment.dismiss();
                    }
                };
                builder.positiveAction(context.getResources().getString(R.string.confirm))
                        .negativeAction(context.getResources().getString(R.string.cancel));
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });
        toDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        java.util.Date date = new java.util.Date(dialog.getDate());
                        String dateStr = DateUtil.dateFormat(date.getTime());
                        toDateButton.setText(dateStr);
                        endDate = dateStr;
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                        fragment.dismiss();
                    }
                };
                builder.positiveAction(context.getResources().getString(R.string.confirm))
                        .negativeAction(context.getResources().getString(R.string.cancel));
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });

        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);
        roomTypeListView.setHasFixedSize(true);
        roomTypeListView.setLayoutManager(linearLayoutManager);
        // For otaId 107 the adapter gets the deduplicated list, and the edit and reset listeners
        // below pick the same list; if they differed, a row position would index the wrong list.
        if (otaList.getOtaId() == 107)
        {
            adapter = new RoomNumAdapter(context, roomTypeListQunaer);
        }else{
            adapter = new RoomNumAdapter(context, roomTypeList);
        }
        roomTypeListView.setAdapter(adapter);
        adapter.setClickListener(new OnTextViewClickListener() {
            @Override
            public void OnTextViewClick(int editNum, int position) {
                // editNum is written into the row the adapter showed at that position. Because
                // rows are shared objects, this is the value getChangedRoom reads later.
                if (otaList.getOtaId() == 107)
                {
                    roomTypeListQunaer.get(position).setEditNum(editNum);
                }else
                {
                    roomTypeList.get(position).setEditNum(editNum);
                }

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save is refused with a toast when DateUtil.compareToCalendar returns true
                // for today against startDate, and again for startDate against endDate. The
                // request starts only when both checks pass.
                if (DateUtil.compareToCalendar(DateUtil.dateFormat(new Date()), startDate, DateUtil.DATE_FORMAT)) {
                    PromptManager.showToast(context, "请选择今天或今天以后的日期");
                    return;
                }
                if (DateUtil.compareToCalendar(startDate, endDate, DateUtil.DATE_FORMAT)) {
                    PromptManager.showToast(context, "开始时间不能大于结束时间");
                    return;
                }

                saveRoomNumChange();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zeroes every row's editNum in the shown list and hands the list back to the
                // adapter; with an empty list the adapter is not called.
                if (otaList.getOtaId() == 107) {
                    for (int i = 0; i < roomTypeListQunaer.size(); i++) {
                        roomTypeListQunaer.get(i).setEditNum(0);
                        adapter.setRoomNumList(roomTypeListQunaer);
                    }
                }else
                {
                    for (int i = 0; i < roomTypeList.size(); i++) {
                        roomTypeList.get(i).setEditNum(0);
                        adapter.setRoomNumList(roomTypeList);
                    }
                }

            }
        });

        forcusText.setFocusable(true);
        forcusText.setFocusableInTouchMode(true);
        // Gives this text view the initial focus when the screen opens.
        forcusText.requestFocus();
    }
    private void getChangedRoom() {
        // The list is created once and cleared on each call, so it holds only the current edits.
        if (changedRoomList==null){
            changedRoomList = new ArrayList<>();
        }
        changedRoomList.clear();
        if (otaList.getOtaId() == 107) {
            for (RoomNumEntity.ListBean listBean :roomTypeListQunaer) {
                // A zero editNum means the row was not edited and is left out of the request; any
                // nonzero value, negative included, counts as a change.
                if (listBean.getEditNum()!=0) {
                    changedRoomList.add(listBean);
                }
            }
        }else{
            for (RoomNumEntity.ListBean listBean :roomTypeList) {
                if (listBean.getEditNum()!=0) {
                    changedRoomList.add(listBean);
                }
            }
        }

    }

    //endregion

    //region helpers
    private void populate(String categoryName) {
        if (categoryName == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
            return;
        }

        // Looks up the category by the string taken from the intent; a null string has already
        // finished the activity above, before this lookup.
        Category category = QuizDatabaseHelper.getCategory(this, categoryName);
        // setTheme runs before initLayout inflates the views, so the category theme applies to
        // them.
        setTheme(category.getTheme().getStyleId());

        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, category.getTheme().getPrimaryDarkColor()));
        }
        endDate = DateUtil.dateFormat(new Date());
        startDate =DateUtil.dateFormat(new Date());
        // initLayout must run before initToolbar, which finds the toolbar in the inflated layout.
        initLayout();
        initToolbar(category);
    }
    //endregion

    //region overrides
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Read before populate, which finishes the screen when this value is null.
        mCategoryId = intent.getStringExtra("Category");
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        context = this;
        roomTypeList = (ArrayList<RoomNumEntity.ListBean>) intent.getSerializableExtra("RoomTypeListBean");
        otaList = (OtaListEntity.OtaListBean) intent.getSerializableExtra("OtaListBean");
        // Only otaId 107 with a non-empty list gets the deduplicated copy. otaId 107 without rows
        // gets an empty list; in every other case roomTypeListQunaer stays null.
        if (otaList.getOtaId()==107&&roomTypeList!=null&&roomTypeList.size()>0)
        {
             roomTypeListQunaer = removeDuplicteDatas(roomTypeList);
        }
        else if (otaList.getOtaId()==107)
        {
             roomTypeListQunaer = new ArrayList<>();
        }

        populate(mCategoryId);
        // Created after populate; the save listeners reach it only after a save click, by which
        // time it exists.
        handler = new MyHandler();
    }

    @Override
    protected void onPause() {

        // Page tracking ends on pause and starts again on resume under the same page name.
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

    /**
     * Created in onCreate on the main thread, so messages are handled there. Success closes the
     * screen; failure hides the popup and enables the buttons again.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The failure case re-enables the two buttons that saveRoomNumChange disabled. Success
            // closes the screen instead, so the buttons stay disabled.
            switch (msg.what) {
                case NETWORK_FAILURE:
                    PromptManager.showToast(context, R.string.network_connection_is_failed);
                    break;
                case SAVE_CHANGE_ROOM_NUM_SUCCESS:
                    PromptManager.showToast(context, "修改成功");
                    PromptManager.hidePopupWindow();
                    finish();
                    break;
                case SAVE_CHANGE_ROOM_NUM__FAILED:
                    PromptManager.showToast(context, "修改失败");
                    PromptManager.hidePopupWindow();
                    reset.setEnabled(true);
                    save.setEnabled(true);
                    break;
            }
        }
    }

    final void saveRoomNumChange() {

        getChangedRoom();
        // With no edited rows nothing is sent and the buttons stay enabled.
        if (changedRoomList.size()==0)
        {
            PromptManager.showToast(context, "没有可修改的房型");
            return;
        }
        PromptManager.showPopupWindow(context, getWindow().getDecorView());
        // Both buttons stay disabled until MyHandler processes a success or failure message, so no
        // second save or reset can run while the request is in flight.
        reset.setEnabled(false);
        save.setEnabled(false);
        StringRequest request = new StringRequest(Request.Method.POST, Constants.SAVE_ROOM_NUNM_CHANGE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response == null) {
                    return;

                } else {
                    SaveRoomChangeEntity result = JSON.parseObject(response.toString(), SaveRoomChangeEntity.class);
                    // Success needs a parsed result with status 200; a null result or any other
                    // status is handled as a failure.
                    if (result != null && 200 == result.getStatus()) {
                        handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM__FAILED);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Any Volley error, including a timeout or a non-2xx reply, ends in the same
                // failure message as a rejected status.
                handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM__FAILED);
            }
        }) {
            //添加Request的参数
            @Override
            protected Map<String, String> getParams() {

                // Starts from the map returned by SessionStore.getFisHeaders and adds the request
                // fields to it.
                Map<String, String> map = SessionStore.getFisHeaders(context);
                map.put("otaId", "" + otaList.getOtaId());
                map.put("from", startDate);
                map.put("to", endDate);
                // With more than one account strategy, accountId comes from the entries whose
                // strategyType is 2. If several match, the last one wins; if none match, no
                // accountId is sent. Example: entries (type 1, account A) and (type 2, account B)
                // give accountId B. With zero or one entry, the ota bean's own accountId is used.
                if (otaList.getAccountStrategyMap() != null && otaList.getAccountStrategyMap().size() > 1) {
                    for (OtaListEntity.OtaListBean.AccountStrategyMapBean accountStrategyMapBean : otaList.getAccountStrategyMap()) {
                        Integer type = (Integer) accountStrategyMapBean.getStrategyType();
                        if (type!=null&&type.intValue()==2) {
                            map.put("accountId", "" + accountStrategyMapBean.getAccountId());
                        }
                    }
                } else {
                    map.put("accountId", "" + otaList.getAccountId());
                }

                ArrayList<RoomChangeBean> roomChangeBeans = new ArrayList<>();
                // For otaId 107 each changed row is expanded to every full row sharing its
                // qunarRoomTypeId. The otaRoomTypeId comes from the full row, and the count and
                // binding number come from the edited row. Example: full rows X and Y share a
                // qunarRoomTypeId and have otaRoomTypeIds a and b, and are deduplicated to X;
                // editing X to 5 sends two changes, a with 5 and b with 5.
                if (otaList.getOtaId() == 107) {
                    for (RoomNumEntity.ListBean listBean : changedRoomList) {
                        for (RoomNumEntity.ListBean listBean1 : roomTypeList) {
                            if (listBean.getQunarRoomTypeId().equals(listBean1.getQunarRoomTypeId())) {
                                RoomChangeBean roomChangeBean = new RoomChangeBean();
                                roomChangeBean.setBindingRoomNumber(listBean.getBindingRoomNumber()+"");
                                roomChangeBean.setOtaRoomTypeId(listBean1.getOtaRoomTypeId());
                                roomChangeBean.setRoomNum(listBean.getEditNum() + "");
                                roomChangeBeans.add(roomChangeBean);
                            }
                        }
                    }
                }else{
                    for (RoomNumEntity.ListBean listBean : changedRoomList) {
                        RoomChangeBean roomChangeBean = new RoomChangeBean();
                        roomChangeBean.setBindingRoomNumber(listBean.getBindingRoomNumber()+"");
                        roomChangeBean.setOtaRoomTypeId(listBean.getOtaRoomTypeId());
                        roomChangeBean.setRoomNum(listBean.getEditNum() + "");
                        roomChangeBeans.add(roomChangeBean);
                    }
                }
                Gson jsonSerializer = new Gson();
                // The change list goes out as one JSON string under the changes key.
                map.put("changes", jsonSerializer.toJson(roomChangeBeans));

                return map;
            }
        };
        // Queued for asynchronous dispatch; the listeners above run later and report back through
        // handler.
        TomatoApplication.volleyRequestQueue.add(request);

    }

    //去除QunarRoomTypeId重复的房型
    public ArrayList<RoomNumEntity.ListBean> removeDuplicteDatas(ArrayList<RoomNumEntity.ListBean> datas) {
        // The comparator treats rows as equal when their qunarRoomTypeId is equal, so the set
        // keeps the first row for each id and drops later ones. Ids must be non-null, because
        // compareTo is called on them.
        Set<RoomNumEntity.ListBean> set = new TreeSet<>(new Comparator<RoomNumEntity.ListBean>() {

            @Override
            public int compare(RoomNumEntity.ListBean o1, RoomNumEntity.ListBean o2) {
                return o1.getQunarRoomTypeId().compareTo(o2.getQunarRoomTypeId());
            }
        });

        set.addAll(datas);
        // The result is ordered by qunarRoomTypeId, not by input order. Example: ids B, A, B give
        // A, then the first B.
        return new ArrayList<RoomNumEntity.ListBean>(set);
    }

}
