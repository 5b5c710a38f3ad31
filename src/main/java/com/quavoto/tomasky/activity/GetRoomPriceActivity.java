/*
 * Shows a read-only detail view of one room-fee record passed as an OrderAndRecordBean extra.
 * onCreate reads the record and takes the payment-channel list from TomatoApplication.getmTypes,
 * then populate inflates, binds and fills the views. The room number and payment channel name come
 * from lookups against application-wide lists rather than from the record. The only action is the
 * toolbar back area, which finishes the activity.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.OrderAndRecordBean;
import com.quavoto.tomasky.bean.RoomNumBean;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.PayTypeEntity;

import java.util.List;

public class GetRoomPriceActivity extends AppCompatActivity {


    /**
     * Toolbar相关
     */

    LinearLayout toolbarBack;
    TextView toolbarTitle;
    TextView toolbarRecord;

    TextView roomTime;
    TextView roomName;
    TextView roomTitle;
    TextView roomPaytype;
    TextView roomPrice;
    TextView roomPhone;
    TextView roomMsg;



    private TomatoApplication mApplication;
    private OrderAndRecordBean mBops;
    private List<RoomNumBean> roomNumList;
    private List<PayTypeEntity.ResultBean.ALLPCBean> mAllPCList;
    private String uniqueCode;
    private String roomNos;
    private Context context;
    private static final String pageName = "收取房费";//自定义页面的名称
    /**
     * Puts the record under ACCOUNT_BOOK, the same key onCreate reads back with
     * getSerializableExtra.
     */
    public static Intent getStartIntent(Context context, OrderAndRecordBean bops){
        Intent intent = new Intent(context , GetRoomPriceActivity.class);
        intent.putExtra(ACCOUNT_BOOK, bops);
        return intent;
    }

    @Override
    protected void onResume() {
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    private void initView() {
        // The record action in the toolbar is hidden, and the item text serves as both toolbar
        // title and room title.
        toolbarRecord.setVisibility(View.GONE);
        toolbarTitle.setText(mBops.getItem());

        roomTime.setText(mBops.getRecordAt());
        roomTitle.setText(mBops.getItem());
        // Linear search for the channel whose id matches the record's. The first match sets the
        // text; with no match, roomPaytype keeps its layout text.
        int id = mBops.getPayChannelId();
        for (int i = 0; i < mAllPCList.size(); i++) {
            PayTypeEntity.ResultBean.ALLPCBean allpcBean = mAllPCList.get(i);
            if(id == allpcBean.getId()){
                roomPaytype.setText(allpcBean.getName());
                break;
            }
        }
        roomPhone.setText(mBops.getRecordUser());
        roomPrice.setText("￥"+mBops.getFee());

        String note = mBops.getNote();

        // Only an exactly empty note is replaced by the placeholder text, and any other value,
        // including whitespace, is shown as it is.
        if("".equals(note)){
            roomMsg.setText("暂无备注");
        }else{
            roomMsg.setText(note);
        }
        uniqueCode = mBops.getUniqueCode();
        roomNumList = mApplication.getRoomNumList();
        // Matches the record's unique code against the application's room list to find the room
        // number. The first match wins, and no match leaves roomName unchanged.
        for (int i = 0; i < roomNumList.size(); i++) {
            RoomNumBean roomNumBean = roomNumList.get(i);
            if(uniqueCode.equals(roomNumBean.getUniqueCode())){
                roomName.setText(roomNumBean.getRoomNum());
                break;
            }
        }
        setListener();
    }

    private static final String ACCOUNT_BOOK = "bookdetail";

    /**
     * 渲染页面
     */
    private void populate() {

        setContentView(R.layout.activity_get_room_price);
        ButterKnife.bind(this);
        initView();
    }

    private void setListener() {

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        mBops = (OrderAndRecordBean) getIntent().getSerializableExtra(ACCOUNT_BOOK);
        context = this;

        mApplication = (TomatoApplication) getApplication();
        mAllPCList = TomatoApplication.getmTypes();

        populate();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
