package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.network.http.client.HttpClient;
import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;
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
import com.quavoto.tomasky.entity.PaymentInfoEntity;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.widget.MyList;

import butterknife.ButterKnife;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows payment rows for a date range in two modes. With isWrite false, getAccount requests
 * GET_ORDER_FIDETAIL; with isWrite true, getRecordAccount requests GET_ORDER_ACDETAIL. Network
 * callbacks post result codes to handler, which updates the views.
 */
public class PaymentListActivity extends AppCompatActivity {
	 /**
	  * Keys of the bundle built for getStartIntent. In onCreate, a missing name or date becomes an
	  * empty string.
	  */
	 private static final String BUNDLE_FLAG = "bundle";
	 private static final String NAME_FLAG = "name";
	 private static final String END_FLAG = "enddate";
	 private static final String START_FLAG = "startdate";
	/**
	 * Handler codes are 1/2 for the channel list, 3/4 for getAccount, 6/7 for getRecordAccount and
	 * 5 for a reload. The callbacks send these numbers as literals, so changing a value here means
	 * changing them too.
	 */
	private static final int GET_PAYTYPE_SUCCESS = 1;
    private static final int GET_PAYTYPE_FIELD = 2;
    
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
	 private int width;
	 TomatoApplication mApplication;
	 String startDate,endDate;
	 /**
	  * One-based page to request next. It is reset to 1 when the dates, channel or mode change,
	  * and raised by the scroll listener while below totalPageNums.
	  */
	 int pageNum=1;
    private List<PaymentInfoEntity.PageBean.ResultBean> resultBeanList;
    /**
     * Rows accumulated across pages. A page-1 reload replaces it with a new list so old rows are
     * dropped.
     */
    List<OrderAndRecordBean> mAllBopsList;
    private int totalNumber=0;
    private List<OrderAndRecordBean> ORBeanList;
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
     * Open/close counter for the channel popup. An even value opens it and an odd value dismisses
     * it.
     */
    int count2;
    boolean mBookOut;
    boolean mBookIn;
   private static final int GET_PAYMENT_SUCCESS=3;
    private static final int GET_PAYMENT_FIELD=4;
    private static final int REFRESH_DATA=5;
	private static final int GET_RECORD_FIELD = 7;
	private static final int GET_RECORD_SUCCESS = 6;
    PayTypeAdapter mNameAdapter;
    List<RoomNumBean> mRoomNumList;
    List<PayTypeEntity.ResultBean.ALLPCBean> mTypes;
	private static final String pageName="收支流水";
    private PaymentTypeAdapter mTypeAdapter;
    LinearLayoutManager layoutManager;
    int lastVisibleItemPosition;
    PaymentListActivity$MyHandler handler;
    /**
     * Empty means no channel filter is sent. Otherwise it holds the id of the mTypes entry whose
     * name equals channelName.
     */
    String channleId="";
    private MyList nameList;
    private int count;
    int totalPageNums;
    boolean isWrite=false;
    /**
     * Counts successful loads. The loading popup is hidden only once this is above zero, and
     * onResume shows it only after the first load.
     */
    int refresh=0;

	//获取流水
    final void getAccount(){
        String userInfo = SessionStore.getQueryString(context);
		String from = "";
        String to = "";
        try {
            // UTF-8 is always supported, so the catch cannot leave the empty defaults in practice.
            from = URLEncoder.encode(startDate, "UTF-8");
            to = URLEncoder.encode(endDate, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if("".equals(channleId)){
            // Stored in the url field, which getRecordAccount also writes.
            url = Constants.GET_ORDER_FIDETAIL+"?"+userInfo+"&from="+from+"&to="+to+"&pageNo="+pageNum;
		}else{
            url = Constants.GET_ORDER_FIDETAIL+"?"+userInfo+"&from="+from+"&to="+to+"&pageNo="+pageNum+"&pcIds="+channleId;
		}
        StringRequest request = new StringRequest(Request.Method.GET, url, new PaymentListActivity$11(this),
                new PaymentListActivity$12(this));

        TomatoApplication.volleyRequestQueue.add(request);
    }

	/**
	 * Same query against GET_ORDER_ACDETAIL, sent through HttpClient, with PaymentListActivity$10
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
			pcNames = URLEncoder.encode(channelName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if("".equals(channleId)){
			url = Constants.GET_ORDER_ACDETAIL+"?"+userInfo+"&from="+from+"&to="+to+"&pageNo="+pageNum;
		}else{
			url = Constants.GET_ORDER_ACDETAIL+"?"+userInfo+"&from="+from+"&to="+to+"&pageSize=10&pageNo="+pageNum+"&pcIds="+channleId+"&pcNames="+pcNames;
		}
		HttpClient.newRequest().url(url).build().execute(new PaymentListActivity$10(this));
	}

    private String url;

    //获取支付渠道信息
    private void getPayTypeList(){
        // Replaces the list taken from TomatoApplication in onCreate; $13 appends the fetched
        // channels to this new list.
        mTypes = new ArrayList<>();
        String userInfo = SessionStore.getQueryString(context);
        String url = Constants.GET_PAYTYPE + "?"+userInfo;
        StringRequest request = new StringRequest(Request.Method.GET, url, new PaymentListActivity$13(this),
                new PaymentListActivity$14(this));
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * Callers put name, startdate and enddate into b, and onCreate reads them back from this
     * extra.
     */
    public static Intent getStartIntent(Context context, Bundle b){
        Intent intent=new Intent(context, PaymentListActivity.class);
        intent.putExtra(BUNDLE_FLAG,b);
        return intent;
    }

    /**
     * Must run after ViewInjector.inject, because it writes to the injected views.
     */
    private void initView() {
		//从服务器获取支付渠道信息
		getPayTypeList();
		mBookIn = SessionStore.canBookIn(context);
		mBookOut = SessionStore.canBookOut(context);
        refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.red));
        refreshLayout.setOnRefreshListener(new PaymentListActivity$1(this));
        refreshLayout.setProgressViewOffset(false,0,(int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,getResources().getDisplayMetrics()));
        // Screen width is read once here; if it is absent it is 0, and both popups then get zero
        // width.
        SharedPreferences preferences = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
        width = preferences.getInt(SessionStore.screenWidthKey, 0);
        toolbarTitle.setText(pageName);
        beginDateView.setText(DateUtil.StringToString(startDate));
        endDateView.setText(DateUtil.StringToString(endDate));
		if("".equals(channelName)){
			paymentName.setText("支付方式(全部)");
		}else{
			paymentName.setText(channelName);
		}
        // The adapter starts with ORBeanList; loaded rows reach it later through setRecords in the
        // handler.
        mPaymentAdapter = new PaymentRecordAdapter(context, isWrite, ORBeanList);
        layoutManager = new LinearLayoutManager(context);
        paymentList.setLayoutManager(layoutManager);
        paymentList.setHasFixedSize(true);
        paymentList.setOnScrollListener(new PaymentListActivity$2(this));
        paymentList.setAdapter(mPaymentAdapter);
        setListener();
    }

    private void populate() {
        setContentView(R.layout.activity_payment_list);
        ButterKnife.bind(this);
        handler=new PaymentListActivity$MyHandler(this);
        initView();
    }

    private void setListener() {

        toolbarBack.setOnClickListener(new PaymentListActivity$3(this));
        toolbarRecord.setOnClickListener(new PaymentListActivity$4(this));

        beginDateView.setOnClickListener(new PaymentListActivity$5(this));

        endDateView.setOnClickListener(new PaymentListActivity$6(this));

		mPaymentAdapter.setItemClickCallback(new PaymentListActivity$7(this));
		paymentRadio.setOnCheckedChangeListener(new PaymentListActivity$8(this));
		paymentName.setOnClickListener(new PaymentListActivity$9(this));
    }

	final void showNameWindow(View root){
		View vv = LayoutInflater.from(context).inflate(R.layout.payment_name_layout, null);
		LinearLayout typeLayout = (LinearLayout) vv.findViewById(R.id.name_layout);
		// Two fifths of the stored width, right aligned. For example, 1080 px gives 432 px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*2/5, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		typeLayout.setLayoutParams(params);
		nameList = (MyList) vv.findViewById(R.id.list_name);
		nameList.setAdapter(mNameAdapter);
		nameWindow = new PopupWindow(vv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		nameWindow.showAsDropDown(root);
		nameList.setOnItemClickListener(new PaymentListActivity$17(this));
	}
	
	private void showTypeWindow(View root){
		// Recreated on each open, so $16 appends only this session's checked names.
		buffer=new StringBuffer();
		View vv = LayoutInflater.from(context).inflate(R.layout.payment_type_layout, null);
		typeLayout = (LinearLayout) vv.findViewById(R.id.type_layout);
		// Three fifths of the stored width. For example, 1080 px gives 648 px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*3/5, RelativeLayout.LayoutParams.WRAP_CONTENT);
		typeLayout.setLayoutParams(params);
		typeList = (MyList) vv.findViewById(R.id.list_type);
		selectAllBtn = (android.widget.Button) vv.findViewById(R.id.btn_all);
		sureBtn = (android.widget.Button) vv.findViewById(R.id.btn_sure);
		typeList.setAdapter(mTypeAdapter);
		typeWindow = new PopupWindow(vv,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		typeWindow.showAsDropDown(root);
		selectAllBtn.setOnClickListener(new PaymentListActivity$15(this));
		sureBtn.setOnClickListener(new PaymentListActivity$16(this));
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
		Intent intent = getIntent();
		Bundle b = intent.getBundleExtra(BUNDLE_FLAG);
		channelName = b.getString(NAME_FLAG, "");
		startDate = b.getString(START_FLAG, "");
		endDate = b.getString(END_FLAG, "");
        context=this;
        this.mApplication = (TomatoApplication) getApplication();
        this.mTypes = TomatoApplication.getmTypes();
        this.mRoomNumList = new ArrayList<>();
		// Resolves channleId before populate, using the cached channel list. If no name matches,
		// channleId stays empty and no filter is sent.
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
        // Clears the injected view fields before the activity is torn down.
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
        // Every resume reloads from page 1, so returning from an edit screen shows current data.
        pageNum=1;
        // Skipped on the first resume, while refresh is still 0.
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
    
    StringBuffer buffer;
}
