/*
 * Shows a paged list of payment entries for a date range, optionally filtered to one payment
 * channel, in two modes chosen by isWrite: order payments fetched through Volley by getAccount, or
 * account-book records fetched through HttpClient by getRecordAccount. onCreate reads the channel
 * name and dates from the launch bundle, populate binds the views, creates the PaymentListHandler
 * and wires the listeners, and onResume loads page 1. Each reload path (pull to refresh, date
 * pickers, mode radio, channel popup) resets pageNum and replaces mAllBopsList before fetching.
 * Response listeners append rows to mAllBopsList and post a message code, and the handler pushes
 * the list into the adapter. Scrolling to the last row requests further pages until totalPageNums
 * is reached.
 */
package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.network.http.client.HttpClient;
import com.network.http.client.callback.StringCallback;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.ItemClickCallback;
import com.quavoto.tomasky.adapter.PayTypeAdapter;
import com.quavoto.tomasky.adapter.PaymentRecordAdapter;
import com.quavoto.tomasky.adapter.PaymentTypeAdapter;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.bean.OrderAndRecordBean;
import com.quavoto.tomasky.bean.RoomNumBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.PayTypeEntity;
import com.quavoto.tomasky.entity.OrderInfoEntity;
import com.quavoto.tomasky.entity.PaymentInfoEntity;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;
import com.quavoto.tomasky.widget.MyList;

import butterknife.ButterKnife;

import network.Call;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The listeners and callbacks below are static nested classes holding an explicit activity
 * reference; like PaymentListHandler they read and write the activity's package-private fields
 * directly.
 */
public class PaymentListActivity extends AppCompatActivity {
	 /**
	  * Keys of the Bundle carried under BUNDLE_FLAG; getStartIntent stores the caller's bundle
	  * under it and onCreate reads the channel name and both dates back with empty defaults.
	  */
	 private static final String BUNDLE_FLAG = "bundle";
	 private static final String NAME_FLAG = "name";
	 private static final String END_FLAG = "enddate";
	 private static final String START_FLAG = "startdate";
	/**
	 * Handler codes are 1/2 for the channel list, 3/4 for getAccount, 6/7 for getRecordAccount and
	 * 5 for a reload.
	 */
	static final int GET_PAYTYPE_SUCCESS = 1;
    static final int GET_PAYTYPE_FIELD = 2;
    
	/**
	 * View fields filled by PaymentListActivity$$ViewBinder in populate; they are null before
	 * ButterKnife.bind and after onDestroy.
	 */
	LinearLayout toolbarBack;
	TextView toolbarTitle;
	TextView toolbarRecord;
	Button beginDateView;
	Button endDateView;
	RecyclerView paymentList;
	TextView paymentName;
	TextView paymentType;
	SwipeRefreshLayout refreshLayout;
	TextView paymentTotal;
	TextView paymentMoney;
	RadioButton paymentOrder;
	RadioButton paymentRecord;
	RadioGroup paymentRadio;
	TextView paymentEmpty;
	PaymentRecordAdapter mPaymentAdapter ;
	 /**
	  * Screen width in pixels read in initView, 0 if never stored; popup widths derive from it,
	  * e.g. 1080 gives a 432-pixel channel panel and a 648-pixel type panel.
	  */
	 private int width;
	 TomatoApplication mApplication;
	 /**
	  * Query bounds in the format the server expects; the pickers rewrite them through
	  * DateUtil.dateFormat1 plus getZeroDay or getEndDay, and both fetch methods URL-encode them.
	  */
	 String startDate,endDate;
	 /**
	  * 1-based page to request; reset to 1 on every reload and advanced only by
	  * LoadMoreScrollListener while below totalPageNums.
	  */
	 int pageNum=1;
    private List<PaymentInfoEntity.PageBean.ResultBean> resultBeanList;
    /**
     * Rows shown in the list, accumulated across pages; a new list is assigned before page 1 of
     * any reload and the response callbacks append to it, so pages concatenate in arrival order.
     * RowClickCallback indexes it by adapter position.
     */
    List<OrderAndRecordBean> mAllBopsList;
    private int totalNumber=0;
    private List<OrderAndRecordBean> ORBeanList;
    /**
     * Selected channel name, empty for all channels; channleId is found by matching it against the
     * names in mTypes.
     */
    String channelName="";
    Context context;
    static String event_id="recordAccount";
    MyList typeList;
    private android.widget.Button selectAllBtn;
    private android.widget.Button sureBtn;
    private LinearLayout typeLayout;
    private static final String TAG="PaymentListActivity";
    PopupWindow nameWindow,typeWindow;
    /**
     * Counts taps on paymentName; its parity decides whether ChannelNameClickListener opens or
     * dismisses the channel popup.
     */
    int count2;
    /**
     * Permissions read from SessionStore in initView; RecordClickListener accepts either one.
     */
    boolean mBookOut;
    boolean mBookIn;
   static final int GET_PAYMENT_SUCCESS=3;
    static final int GET_PAYMENT_FIELD=4;
    static final int REFRESH_DATA=5;
	static final int GET_RECORD_FIELD = 7;
	static final int GET_RECORD_SUCCESS = 6;
    PayTypeAdapter mNameAdapter;
    /**
     * Room numbers gathered from order responses; created once in onCreate, appended to by every
     * getAccount response and handed to the application.
     */
    List<RoomNumBean> mRoomNumList;
    /**
     * Channel list: first the application's cached list, used in onCreate for the name lookup,
     * then replaced by getPayTypeList with a new list filled from the server.
     */
    List<PayTypeEntity.ResultBean.ALLPCBean> mTypes;
	private static final String pageName="收支流水";
    private PaymentTypeAdapter mTypeAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Updated on every scroll event and compared with the adapter's item count when scrolling
     * stops.
     */
    int lastVisibleItemPosition;
    PaymentListHandler handler;
    /**
     * Id of the channel matched by name, as text; empty means no pcIds parameter is sent.
     */
    String channleId="";
    private MyList nameList;
    private int count;
    /**
     * Total pages from the latest successful response of either fetch; 0 until one arrives, so
     * load-more shows the no-more toast before that.
     */
    int totalPageNums;
    /**
     * Mode flag: false loads order payments through getAccount, true loads account-book records
     * through getRecordAccount; it is also handed to the adapter with each setRecords call.
     */
    boolean isWrite=false;
    /**
     * Counts successful loads, raised by the handler's success cases; while it is 0, onResume
     * skips the loading popup and the handler skips hiding it, and REFRESH_DATA lifts it to 1
     * before showing the popup.
     */
    int refresh=0;

	//获取流水
    final void getAccount(){
        // Builds the GET_ORDER_FIDETAIL query from the session query string, the encoded dates and
        // pageNum, adding pcIds only when a channel is chosen; e.g. page 2 with channel id 7 ends
        // in &pageNo=2&pcIds=7. AccountResponseListener and AccountErrorListener receive the
        // outcome.
        String userInfo = SessionStore.getQueryString(context);
		String from = "";
        String to = "";
        // UTF-8 support is required of every Java platform, so the catch only logs; from and to
        // would stay empty if it ever fired.
        try {
            from = URLEncoder.encode(startDate, "UTF-8");
            to = URLEncoder.encode(endDate, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if("".equals(channleId)){
            url = Constants.GET_ORDER_FIDETAIL+"?"+userInfo+"&from="+from+"&to="+to+"&pageNo="+pageNum;
		}else{
            url = Constants.GET_ORDER_FIDETAIL+"?"+userInfo+"&from="+from+"&to="+to+"&pageNo="+pageNum+"&pcIds="+channleId;
		}
        StringRequest request = new StringRequest(Request.Method.GET, url, new AccountResponseListener(this),
                new AccountErrorListener(this));

        // The application-wide Volley queue runs the request and delivers the listeners' callbacks
        // on the main thread.
        TomatoApplication.volleyRequestQueue.add(request);
    }

	/**
	 * Same query against GET_ORDER_ACDETAIL, sent through HttpClient, with RecordAccountCallback
	 * handling both outcomes. With a channel chosen it also sends pageSize and pcNames.
	 */
	final void getRecordAccount(){
		String userInfo = SessionStore.getQueryString(context);
		String from = "";
		String to = "";
		String pcNames = "";
		try {
			from = URLEncoder.encode(startDate, "UTF-8");
			to = URLEncoder.encode(endDate, "UTF-8");
			// The channel name is encoded as well since it goes into the query as pcNames, but
			// only the filtered branch uses it.
			pcNames = URLEncoder.encode(channelName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if("".equals(channleId)){
			url = Constants.GET_ORDER_ACDETAIL+"?"+userInfo+"&from="+from+"&to="+to+"&pageNo="+pageNum;
		}else{
			// Only the filtered branch fixes pageSize at 10; the unfiltered query leaves page size
			// to the server.
			url = Constants.GET_ORDER_ACDETAIL+"?"+userInfo+"&from="+from+"&to="+to+"&pageSize=10&pageNo="+pageNum+"&pcIds="+channleId+"&pcNames="+pcNames;
		}
		// Asynchronous; RecordAccountCallback appends to mAllBopsList and posts GET_RECORD_SUCCESS
		// or GET_RECORD_FIELD.
		HttpClient.newRequest().url(url).build().execute(new RecordAccountCallback(this));
	}

    /**
     * Last URL built by getAccount or getRecordAccount, overwritten on each call.
     */
    private String url;

    //获取支付渠道信息
    private void getPayTypeList(){
        // Replaces the list taken from TomatoApplication in onCreate; PayTypeResponseListener
        // appends the fetched channels to this new list.
        mTypes = new ArrayList<>();
        String userInfo = SessionStore.getQueryString(context);
        String url = Constants.GET_PAYTYPE + "?"+userInfo;
        StringRequest request = new StringRequest(Request.Method.GET, url, new PayTypeResponseListener(this),
                new PayTypeErrorListener(this));
        // Success posts GET_PAYTYPE_SUCCESS, whose case builds mNameAdapter from mTypes; until
        // then mNameAdapter is null.
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * Callers put the name, startdate and enddate keys into b; onCreate reads b without a null
     * check, so the bundle itself must be present.
     */
    public static Intent getStartIntent(Context context, Bundle b){
        Intent intent=new Intent(context, PaymentListActivity.class);
        intent.putExtra(BUNDLE_FLAG,b);
        return intent;
    }

    /**
     * Runs once from populate after binding, so the view fields are set; it starts the channel
     * fetch, reads permissions and screen width, shows the current filter and attaches the adapter
     * and listeners.
     */
    private void initView() {
		//从服务器获取支付渠道信息
		getPayTypeList();
		mBookIn = SessionStore.canBookIn(context);
		mBookOut = SessionStore.canBookOut(context);
        refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.red));
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        // Moves the refresh spinner 24dp down, converted to pixels for the display density, e.g.
        // 72 px at density 3.
        refreshLayout.setProgressViewOffset(false,0,(int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,getResources().getDisplayMetrics()));
        // Reads the width stored under SessionStore.screenWidthKey; a missing entry yields 0.
        SharedPreferences preferences = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
        width = preferences.getInt(SessionStore.screenWidthKey, 0);
        toolbarTitle.setText(pageName);
        // The buttons show dates converted by DateUtil.StringToString, while startDate and endDate
        // keep the query format.
        beginDateView.setText(DateUtil.StringToString(startDate));
        endDateView.setText(DateUtil.StringToString(endDate));
		// An empty name means all channels, matching the empty channleId that the fetch methods
		// send without pcIds.
		if("".equals(channelName)){
			paymentName.setText("支付方式(全部)");
		}else{
			paymentName.setText(channelName);
		}
        // isWrite is still false here, so the adapter starts in order mode; rows arrive later
        // through setRecords from the handler.
        mPaymentAdapter = new PaymentRecordAdapter(context, isWrite, ORBeanList);
        layoutManager = new LinearLayoutManager(context);
        paymentList.setLayoutManager(layoutManager);
        paymentList.setHasFixedSize(true);
        paymentList.setOnScrollListener(new LoadMoreScrollListener(this));
        paymentList.setAdapter(mPaymentAdapter);
        setListener();
    }

    /**
     * Order matters: setContentView precedes ButterKnife.bind so the ids resolve, and the handler
     * exists before initView because the channel request started there posts to it.
     */
    private void populate() {
        setContentView(R.layout.activity_payment_list);
        ButterKnife.bind(this);
        handler=new PaymentListHandler(this);
        initView();
    }

    private void setListener() {

        toolbarBack.setOnClickListener(new BackClickListener(this));
        toolbarRecord.setOnClickListener(new RecordClickListener(this));

        beginDateView.setOnClickListener(new StartDateClickListener(this));

        endDateView.setOnClickListener(new EndDateClickListener(this));

		// The adapter must already exist, which is why setListener runs at the end of initView.
		mPaymentAdapter.setItemClickCallback(new RowClickCallback(this));
		paymentRadio.setOnCheckedChangeListener(new ModeCheckedChangeListener(this));
		paymentName.setOnClickListener(new ChannelNameClickListener(this));
    }

	/**
	 * Inflates a new full-screen popup on each call, with the list panel right-aligned at two
	 * fifths of the screen width, and shows it below root. Picking an item goes to
	 * ChannelItemClickListener, which dismisses the window.
	 */
	final void showNameWindow(View root){
		View vv = LayoutInflater.from(context).inflate(R.layout.payment_name_layout, null);
		LinearLayout typeLayout = (LinearLayout) vv.findViewById(R.id.name_layout);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*2/5, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		typeLayout.setLayoutParams(params);
		nameList = (MyList) vv.findViewById(R.id.list_name);
		nameList.setAdapter(mNameAdapter);
		nameWindow = new PopupWindow(vv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		nameWindow.showAsDropDown(root);
		nameList.setOnItemClickListener(new ChannelItemClickListener(this));
	}
	
	/**
	 * Builds the multi-select channel popup at three fifths of the screen width; each list row
	 * must contain the select_box check box and type_name text that SelectAllClickListener and
	 * ConfirmTypesClickListener read.
	 */
	private void showTypeWindow(View root){
		// Recreated on each open, so ConfirmTypesClickListener appends only this session's checked
		// names.
		buffer=new StringBuffer();
		View vv = LayoutInflater.from(context).inflate(R.layout.payment_type_layout, null);
		typeLayout = (LinearLayout) vv.findViewById(R.id.type_layout);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*3/5, RelativeLayout.LayoutParams.WRAP_CONTENT);
		typeLayout.setLayoutParams(params);
		typeList = (MyList) vv.findViewById(R.id.list_type);
		selectAllBtn = (android.widget.Button) vv.findViewById(R.id.btn_all);
		sureBtn = (android.widget.Button) vv.findViewById(R.id.btn_sure);
		typeList.setAdapter(mTypeAdapter);
		typeWindow = new PopupWindow(vv,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		typeWindow.showAsDropDown(root);
		selectAllBtn.setOnClickListener(new SelectAllClickListener(this));
		sureBtn.setOnClickListener(new ConfirmTypesClickListener(this));
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
		Intent intent = getIntent();
		Bundle b = intent.getBundleExtra(BUNDLE_FLAG);
		// Missing keys default to empty strings; an empty channelName means no channel filter.
		channelName = b.getString(NAME_FLAG, "");
		startDate = b.getString(START_FLAG, "");
		endDate = b.getString(END_FLAG, "");
        // context must be assigned before populate, because initView, the fetch methods and every
        // listener read it.
        context=this;
        this.mApplication = (TomatoApplication) getApplication();
        // The cached channel list turns the incoming name into channleId before any request runs;
        // the first name match wins and no match leaves the filter empty.
        this.mTypes = TomatoApplication.getmTypes();
        this.mRoomNumList = new ArrayList<>();
		if(!channelName.equals("")){
			for (int i = 0; i < mTypes.size(); i++) {
				PayTypeEntity.ResultBean.ALLPCBean allpcBean = mTypes.get(i);
				if(channelName.equals(allpcBean.getName())){
					channleId = allpcBean.getId()+"";
					break;
				}
			}
		}

        populate();
    }

    @Override
    protected void onDestroy() {
        // Runs the binder's unbind, which nulls every bound view field.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        // Every resume reloads page 1 of the current mode, including the first one after onCreate
        // and returns from the screens opened by row clicks or the record button.
        pageNum=1;
        // The first load skips the loading popup because refresh is still 0.
        if(refresh>0){
            PromptManager.showPopupWindow(context,getWindow().getDecorView());
        }
        mAllBopsList = new ArrayList<OrderAndRecordBean>();
		if(!isWrite){
			getAccount();
		}else{
			getRecordAccount();
		}
        super.onResume();
    }
    
    /**
     * Collects the names of checked rows in ConfirmTypesClickListener, appended without
     * separators; showTypeWindow gives it a new buffer each time it opens.
     */
    StringBuffer buffer;

    /**
     * The swipe gesture reloads page 1 of the current mode; the spinner is stopped in the
     * handler's success cases.
     */
    static class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final PaymentListActivity activity;

        PullRefreshListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh() {
            this.activity.pageNum = 1;
            this.activity.mAllBopsList = new ArrayList<>();
            if (!activity.isWrite) {
                activity.getAccount();
            } else {
                activity.getRecordAccount();
            }
        }
    }

    static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        final PaymentListActivity activity;

        LoadMoreScrollListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Fires only when scrolling settles with the last row visible; AbsListView's idle
            // constant has the same value 0 as RecyclerView's. E.g. 20 rows, last visible 19,
            // pageNum 1 and totalPageNums 3: page 2 is requested and appended; at pageNum 3 the
            // spinner stops and a no-more toast shows.
            if(newState==android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    &&activity.lastVisibleItemPosition+1==activity.mPaymentAdapter.getItemCount()){
                activity.refreshLayout.setRefreshing(true);
                if (activity.pageNum < activity.totalPageNums) {
                    activity.pageNum ++;
                    if(!activity.isWrite){
                        activity.getAccount();
                    }else{
                        activity.getRecordAccount();
                    }
                }else{
                    activity.refreshLayout.setRefreshing(false);
                    PromptManager.showToast(activity.context,"没有更多数据了");
                    return;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // findLastVisibleItemPosition returns -1 when no row is shown, so with an adapter
            // count of 0 the check -1+1 == 0 still passes and an idle scroll reaches the paging
            // branch.
            activity.lastVisibleItemPosition = activity.layoutManager.findLastVisibleItemPosition();
        }
    }

    static class BackClickListener implements View.OnClickListener {
        final PaymentListActivity activity;

        BackClickListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    static class RecordClickListener implements View.OnClickListener {
        final PaymentListActivity activity;

        RecordClickListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Opening RecordAccountActivity needs book-in or book-out permission; the tap is also
            // sent to StatisticsAgent as the recordAccount event.
            if(activity.mBookOut||activity.mBookIn){
                StatisticsAgent.onEvent(activity.context,PaymentListActivity.event_id);
                activity.startActivity(new Intent(activity.context, RecordAccountActivity.class));
            }else{
                PromptManager.showToast(activity.context,"对不起，你的权限不足");
            }
        }
    }

    /**
     * Opens the start date picker preset to startDate. The dialog's buttons are handled by the
     * overrides in StartDatePickerBuilder.
     */
    static class StartDateClickListener implements View.OnClickListener {
        final PaymentListActivity activity;

        StartDateClickListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Dialog.Builder builder;
            builder = new StartDatePickerBuilder(this, R.style.Material_App_Dialog_DatePicker_Light)
                    .date(DateUtil.dateStrToMills(activity.startDate));
            builder.positiveAction(activity.context.getResources().getString(R.string.confirm))
                    .negativeAction(activity.context.getResources().getString(R.string.cancel));

            DialogFragment fragment = DialogFragment.newInstance(builder);
            fragment.show(activity.getSupportFragmentManager(), null);
        }
    }

    /**
     * Keeps the click listener so the dialog callbacks can reach the activity through
     * outer.activity.
     */
    static class StartDatePickerBuilder extends DatePickerDialog.Builder {
        final StartDateClickListener outer;

        StartDatePickerBuilder(StartDateClickListener outer, int i) {
            super(i);
            this.outer = outer;
        }

        @Override
        public void onNegativeActionClicked(DialogFragment fragment) {
            super.onNegativeActionClicked(fragment);
            fragment.dismiss();
        }

        @Override
        public void onPositiveActionClicked(DialogFragment fragment) {
            // Shows the picked day in display format, stores it in query format moved to the day
            // start by getZeroDay, then reloads page 1 with the loading popup; the range itself is
            // only checked by the handler's failure cases.
            DatePickerDialog dialog = (DatePickerDialog)fragment.getDialog();
            outer.activity.beginDateView.setText(DateUtil.dateFormat(dialog.getDate()));
            outer.activity.startDate = DateUtil.dateFormat1(dialog.getDate());
            outer.activity.startDate = DateUtil.getZeroDay(outer.activity.startDate);
            outer.activity.pageNum = 1;
            outer.activity.mAllBopsList = new ArrayList<>();
            PromptManager.showPopupWindow(outer.activity.context, outer.activity.getWindow().getDecorView());
            if(!outer.activity.isWrite){
                outer.activity.getAccount();
            }else{
                outer.activity.getRecordAccount();
            }

            super.onPositiveActionClicked(fragment);
        }
    }

    /**
     * Opens the end date picker preset to endDate. The dialog's buttons are handled by the overrides
     * in EndDatePickerBuilder.
     */
    static class EndDateClickListener implements View.OnClickListener {
        final PaymentListActivity activity;

        EndDateClickListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Dialog.Builder builder;

            builder = new EndDatePickerBuilder(this, R.style.Material_App_Dialog_DatePicker_Light)
                    .date(DateUtil.dateStrToMills(activity.endDate));
            builder.positiveAction(activity.context.getResources().getString(R.string.confirm))
                    .negativeAction(activity.context.getResources().getString(R.string.cancel));

            DialogFragment fragment = DialogFragment.newInstance(builder);
            fragment.show(activity.getSupportFragmentManager(), null);
        }
    }

    static class EndDatePickerBuilder extends DatePickerDialog.Builder {
        final EndDateClickListener outer;

        EndDatePickerBuilder(EndDateClickListener outer, int i) {
            super(i);
            this.outer = outer;
        }

        @Override
        public void onNegativeActionClicked(DialogFragment fragment) {
            super.onNegativeActionClicked(fragment);
            fragment.dismiss();
        }

        @Override
        public void onPositiveActionClicked(DialogFragment fragment) {

            DatePickerDialog dialog = (DatePickerDialog)fragment.getDialog();
            outer.activity.endDateView.setText(DateUtil.dateFormat(dialog.getDate()));
            outer.activity.endDate = DateUtil.dateFormat1(dialog.getDate());
            // getEndDay is the end-side counterpart of the getZeroDay call made for the start
            // date; the reload then follows the same steps as the start picker.
            outer.activity.endDate = DateUtil.getEndDay(outer.activity.endDate);
            outer.activity.pageNum = 1;
            outer.activity.mAllBopsList = new ArrayList<>();
            PromptManager.showPopupWindow(outer.activity.context, outer.activity.getWindow().getDecorView());
            if(!outer.activity.isWrite){
                outer.activity.getAccount();
            }else{
                outer.activity.getRecordAccount();
            }

            super.onPositiveActionClicked(fragment);
        }
    }

    static class RowClickCallback implements ItemClickCallback {
        final PaymentListActivity activity;

        RowClickCallback(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRecyclerItemClickListener(View v,int position) {
            // position indexes mAllBopsList, so this works only while that list matches what the
            // adapter last received through setRecords.
            OrderAndRecordBean obo = activity.mAllBopsList.get(position);
            // Order rows open GetRoomPriceActivity; in record mode, rows whose item is 商品收入 open
            // EditGoodsActivity and all other rows EditAccountBookItemActivity.
            if(!activity.isWrite){
                ActivityCompat.startActivity(activity, GetRoomPriceActivity.getStartIntent(activity.context ,obo), null);
            }else{
                if("商品收入".equals(obo.getItem())){
                    ActivityCompat.startActivity(activity, EditGoodsActivity.getStartIntent(activity.context ,obo), null);
                }else{
                    ActivityCompat.startActivity(activity, EditAccountBookItemActivity.getStartIntent(activity.context ,obo), null);
                }
            }
        }
    }

    static class ModeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        final PaymentListActivity activity;

        ModeCheckedChangeListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            PromptManager.showPopupWindow(activity.context,activity.getWindow().getDecorView());
            // Each branch sets isWrite before fetching because the handler passes it to the
            // adapter with the new rows; any other id only shows the popup.
            switch (checkedId){
                case R.id.payment_order:
                    activity.isWrite=false;
                    activity.pageNum=1;
                    activity.mAllBopsList=new ArrayList<>();
                    activity.getAccount();
                    break;
                case R.id.payment_record:
                    activity.isWrite=true;
                    activity.pageNum=1;
                    activity.mAllBopsList=new ArrayList<>();
                    activity.getRecordAccount();
                    break;

            }
        }
    }

    static class ChannelNameClickListener implements View.OnClickListener {
        final PaymentListActivity activity;

        ChannelNameClickListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Parity toggle: taps 1, 3 and 5 open a new popup and taps 2 and 4 dismiss the one
            // stored in nameWindow.
            if(activity.count2%2==0){
                activity.showNameWindow(v);
            }else{
                activity.nameWindow.dismiss();
            }
            activity.count2++;
        }
    }

    static class RecordAccountCallback extends StringCallback {
        final PaymentListActivity activity;

        RecordAccountCallback(PaymentListActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            this.activity.handler.sendEmptyMessage(GET_RECORD_FIELD);
        }

        @Override
        public void onResponse(String response, int id) {
            // A null or empty body posts no message, so neither success nor failure handling runs
            // for it.
            if(!StringUtil.isNullOrEmpty(response)) {
                PaymentInfoEntity bean = JSON.parseObject(response, PaymentInfoEntity.class);
                if (bean != null && bean.getStatus() == 200) {
                    // totalPageNums is taken from every page received, so the load-more limit
                    // follows the latest response.
                    activity.totalPageNums = bean.getPage().getTotalPages();
                    List<PaymentInfoEntity.PageBean.ResultBean> result = bean.getPage().getResult();
                    for (int i = 0; i < result.size(); i++) {
                        PaymentInfoEntity.PageBean.ResultBean resultBean =result.get(i);
                        // Copies the record fields one to one, including accountBookId,
                        // financeRecordId and type, which AccountResponseListener does not set on
                        // order rows.
                        OrderAndRecordBean obo = new OrderAndRecordBean();
                        obo.setFee(resultBean.getFee());
                        obo.setAccountBookId(resultBean.getAccountBookId());
                        obo.setFinanceRecordId(resultBean.getFinanceRecordId());
                        obo.setItem(resultBean.getItem());
                        obo.setPayChannelId(resultBean.getPayChannelId());
                        obo.setPayChannelName(resultBean.getPayChannelName());
                        obo.setRecordAt(resultBean.getRecordAt());
                        obo.setNote(resultBean.getNote());
                        obo.setType(resultBean.getType());
                        obo.setRecordUser(resultBean.getRecordUser());
                        obo.setUniqueCode(resultBean.getUniqueCode());
                        activity.mAllBopsList.add(obo);
                    }

                    activity.handler.sendEmptyMessage(GET_RECORD_SUCCESS);
                } else {
                    activity.handler.sendEmptyMessage(GET_RECORD_FIELD);
                }
            }
        }
    }

    static class AccountResponseListener implements Response.Listener<String> {
        final PaymentListActivity activity;

        AccountResponseListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String response) {
            if(!StringUtil.isNullOrEmpty(response)) {
                OrderInfoEntity bean = JSON.parseObject(response, OrderInfoEntity.class);
                if (bean != null && bean.getStatus() == 200) {
                    activity.totalPageNums = bean.getPage().getTotalPages();
                    List<OrderInfoEntity.PageBean.ResultBean> result = bean.getPage().getResult();
                    // Each order adds one RoomNumBean and one row per entry of its bops list; e.g.
                    // two orders with 2 and 3 payments add 2 room entries and 5 rows.
                    int size = result.size();
                    for (int i = 0; i < size; i++) {
                        OrderInfoEntity.PageBean.ResultBean resultBean =result.get(i);
                        RoomNumBean rnb = new RoomNumBean();
                        rnb.setRoomNum(resultBean.getRoomNos());
                        rnb.setUniqueCode(resultBean.getUniqueCode());
                        activity.mRoomNumList.add(rnb);
                        for (int j = 0; j < resultBean.getBops().size(); j++) {
                            OrderInfoEntity.PageBean.ResultBean.BopsBean bopsBean = resultBean.getBops().get(j);
                            OrderAndRecordBean obo = new OrderAndRecordBean();
                            obo.setFee(bopsBean.getFee());
                            obo.setItem(bopsBean.getItem());
                            obo.setPayChannelId(bopsBean.getPayChannelId());
                            obo.setPayChannelName(bopsBean.getPayChannelName());
                            obo.setRecordAt(bopsBean.getRecordAt());
                            obo.setNote(bopsBean.getNote());
                            obo.setRecordUser(bopsBean.getRecordUser());
                            obo.setUniqueCode(bopsBean.getUniqueCode());
                            activity.mAllBopsList.add(obo);
                        }
                    }
                    // The accumulated room numbers are handed to the application object before the
                    // handler is notified.
                    activity.mApplication.setRoomNumList(activity.mRoomNumList);
                    activity.handler.sendEmptyMessage(GET_PAYMENT_SUCCESS);
                } else {
                    activity.handler.sendEmptyMessage(GET_PAYMENT_FIELD);
                }
            }
        }
    }

    static class AccountErrorListener implements Response.ErrorListener {
        final PaymentListActivity activity;

        AccountErrorListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            activity.handler.sendEmptyMessage(GET_PAYMENT_FIELD);
        }
    }

    static class PayTypeResponseListener implements Response.Listener<String> {
        final PaymentListActivity activity;

        PayTypeResponseListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String response) {
            if(!StringUtil.isNullOrEmpty(response)){
                PayTypeEntity payTypeEntity = JSON.parseObject(response, PayTypeEntity.class);
                if(payTypeEntity != null && payTypeEntity.getStatus()==200){
                    // Appends to the list created in getPayTypeList; the handler's success case
                    // then wraps mTypes in a new PayTypeAdapter.
                    activity.mTypes.addAll(payTypeEntity.getResult().getALLPC());
                    activity.handler.sendEmptyMessage(GET_PAYTYPE_SUCCESS);
                }else{
                    activity.handler.sendEmptyMessage(GET_PAYTYPE_FIELD);
                }
            }
        }
    }

    static class PayTypeErrorListener implements Response.ErrorListener {
        final PaymentListActivity activity;

        PayTypeErrorListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            activity.handler.sendEmptyMessage(GET_PAYTYPE_FIELD);
        }
    }

    static class SelectAllClickListener implements View.OnClickListener {
        final PaymentListActivity activity;

        SelectAllClickListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Walks child views up to the adapter's item count and checks each row's select_box,
            // which requires every item to have a laid-out child at its index.
            int ii = activity.typeList.getCount();
            for (int i = 0; i < ii; i++) {
                View itemView = activity.typeList.getChildAt(i);
                CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.select_box);
                checkBox.setChecked(true);
            }
        }
    }

    static class ConfirmTypesClickListener implements View.OnClickListener {
        final PaymentListActivity activity;

        ConfirmTypesClickListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            int ii = activity.typeList.getCount();
            int checkedNum=0;
            for (int i = 0; i < ii; i++) {
                View view = activity.typeList.getChildAt(i);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.select_box);
                TextView tv = (TextView) view.findViewById(R.id.type_name);
                if (checkBox.isChecked()) {
                    String string = tv.getText().toString();
                    checkedNum=checkedNum+1;
                    activity.buffer.append(string);
                }
            }
            // The label changes only for a partial selection: e.g. 2 of 5 checked shows a count of
            // 2, while none or all checked leaves paymentType as it was.
            if(checkedNum!=0){
                if(checkedNum!=activity.mTypes.size()){
                    activity.paymentType.setText("支付方式(共"+checkedNum+"项)");
                }
            }
            activity.typeWindow.dismiss();
        }
    }

    static class ChannelItemClickListener implements AdapterView.OnItemClickListener {
        final PaymentListActivity activity;

        ChannelItemClickListener(PaymentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Matches on the row's displayed text: the 全部 row clears name and id, any other name
            // is looked up in mTypes with the first match winning; without a match channleId keeps
            // its previous value.
            String s = ((TextView)view.findViewById(R.id.item_name)).getText().toString();
            if(!"全部".equals(s)){
                activity.paymentName.setText(s);
                activity.channelName = s;
                for (int i = 0; i < activity.mTypes.size(); i++) {
                    PayTypeEntity.ResultBean.ALLPCBean allpcBean = activity.mTypes.get(i);
                    if(s.equals(allpcBean.getName())){
                        activity.channleId = allpcBean.getId()+"";
                        break;
                    }
                }
            }else{
                activity.channelName="";
                activity.paymentName.setText("支付方式(全部)");
                activity.channleId="";
            }

            // The reload goes through the handler, whose REFRESH_DATA case resets the page and
            // list and picks the fetch for the current mode.
            activity.handler.sendEmptyMessage(REFRESH_DATA);
            activity.nameWindow.dismiss();

        }
    }
}
