package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.analytics.agent.StatisticsAgent;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.GoodsEditAdapter;
import com.quavoto.tomasky.bean.AccountBookDetailBean;
import com.quavoto.tomasky.bean.GoodsBean;
import com.quavoto.tomasky.bean.GoodsSpendBean;
import com.quavoto.tomasky.bean.OrderAndRecordBean;
import com.quavoto.tomasky.bean.PayChannelBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.AccountBookDetailEntity;
import com.quavoto.tomasky.entity.BaseInfoEntity;
import com.quavoto.tomasky.entity.CommonEntity;
import com.quavoto.tomasky.helper.SessionStore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Edits a goods sale of the payment list: its goods lines, pay channel and time, saved with
 * SAVE_GOODS and announced with the SUBMIT_ACCOUNT_SUCCESS broadcast.
 */
public class EditGoodsActivity extends AppCompatActivity {

    private static final String GOODS_RECORD = "goodsRecord";
    private static final String pageName = "编辑商品收入";

    static PayChannelBean defaultPayChannelBean;

    Context context;
    EditGoodsActivity$MyHandler handler;
    OrderAndRecordBean record;
    ArrayList<GoodsSpendBean> goodsSpendBeans;
    ArrayList<GoodsBean> goodsBeans;
    String[] itemGoods;
    List<PayChannelBean> payChannels;
    String[] itemPayChannels;
    GoodsEditAdapter goodsAdapter;
    TextView mSpinnerPayChannel;
    TextView mOptionTime;
    TextView mAddGood;
    TextView mTotalPrice;

    public static Intent getStartIntent(Context context, OrderAndRecordBean record) {
        Intent intent = new Intent(context, EditGoodsActivity.class);
        intent.putExtra(GOODS_RECORD, record);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        context = this;
        record = (OrderAndRecordBean) getIntent().getSerializableExtra(GOODS_RECORD);
        defaultPayChannelBean = null;
        handler = new EditGoodsActivity$MyHandler(this);
        setContentView(R.layout.activity_edit_goods);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_edit_goods);
        toolbar.setTitle(pageName);
        toolbar.setNavigationOnClickListener(new EditGoodsActivity$7(this));
        mSpinnerPayChannel = (TextView) findViewById(R.id.goods_pay_channel);
        mOptionTime = (TextView) findViewById(R.id.goods_time);
        mAddGood = (TextView) findViewById(R.id.add_good);
        mTotalPrice = (TextView) findViewById(R.id.goods_total_price);
        mSpinnerPayChannel.setText(record.getPayChannelName());
        mOptionTime.setText(record.getRecordAt().substring(0, 16));
        goodsAdapter = new GoodsEditAdapter(context, goodsSpendBeans);
        goodsAdapter.setItemClickListener(new EditGoodsActivity$3(this));
        goodsAdapter.setItemLongClickListener(new EditGoodsActivity$4(this));
        RecyclerView goodsList = (RecyclerView) findViewById(R.id.goods_list);
        goodsList.setLayoutManager(new LinearLayoutManager(context));
        goodsList.setAdapter(goodsAdapter);
        mAddGood.setOnClickListener(new EditGoodsActivity$2(this));
        mSpinnerPayChannel.setOnClickListener(new EditGoodsActivity$5(this));
        mOptionTime.setOnClickListener(new EditGoodsActivity$6(this));
        findViewById(R.id.goods_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveGoods();
            }
        });
        String q = SessionStore.getQueryString(context);
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET, Constants.GET_BASEINFO + "cf,gs?" + q,
                new EditGoodsActivity$8(this), new EditGoodsActivity$9(this)));
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET, Constants.GET_BASEINFO + "pc?" + q,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        BaseInfoEntity entity = JSON.parseObject(response, BaseInfoEntity.class);
                        if (entity != null && entity.getStatus() == 200 && entity.getResult().getPc() != null
                                && !entity.getResult().getPc().isEmpty()) {
                            payChannels = entity.getResult().getPc();
                            itemPayChannels = new String[payChannels.size()];
                            defaultPayChannelBean = payChannels.get(0);
                            for (int i = 0; i < payChannels.size(); i++) {
                                itemPayChannels[i] = payChannels.get(i).getName();
                                if (payChannels.get(i).getId() == record.getPayChannelId()) {
                                    defaultPayChannelBean = payChannels.get(i);
                                }
                            }
                            handler.sendEmptyMessage(12);
                        }
                    }
                }, null));
        // The sale's goods lines.
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET,
                Constants.ACCOUNTBOOKINFO_URL + "?accountBookId=" + record.getAccountBookId() + "&" + q,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AccountBookDetailEntity entity = JSON.parseObject(response, AccountBookDetailEntity.class);
                        if (entity != null && entity.getStatus() == 200 && entity.getBooks().size() > 0) {
                            goodsSpendBeans = new ArrayList<>();
                            for (AccountBookDetailBean book : entity.getBooks()) {
                                GoodsBean good = new GoodsBean();
                                good.setId(book.getId());
                                good.setName(book.getItem());
                                GoodsSpendBean spend = new GoodsSpendBean();
                                spend.setGood(good);
                                spend.setGoodNum(book.getNums());
                                spend.setRealPrice(book.getStreamMoney() / book.getNums());
                                goodsSpendBeans.add(spend);
                            }
                            goodsAdapter.setGoods(goodsSpendBeans);
                            setPrice();
                        }
                    }
                }, null));
    }

    /** Shows the total of the goods lines. */
    void setPrice() {
        float total = 0;
        if (goodsSpendBeans != null) {
            for (GoodsSpendBean bean : goodsSpendBeans) {
                total += bean.getRealPrice() * bean.getGoodNum();
            }
        }
        mTotalPrice.setText("￥" + new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /** Saves the sale; one without goods is not sent. */
    private void saveGoods() {
        if (goodsSpendBeans == null) {
            PromptManager.showToast(context, "请添加商品");
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, Constants.SAVE_GOODS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CommonEntity entity = JSON.parseObject(response, CommonEntity.class);
                if (entity != null && entity.getStatus() == 200) {
                    PromptManager.showToast(context, "保存成功");
                    sendBroadcast(new Intent("com.quavoto.tomasky.activity.SUBMIT_ACCOUNT_SUCCESS"));
                    finish();
                } else {
                    PromptManager.showToast(context, "保存失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.showToast(context, R.string.webservice_connection_failed);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = SessionStore.getHeaders(context);
                params.put("id", String.valueOf(record.getAccountBookId()));
                params.put("goods", JSON.toJSONString(goodsSpendBeans));
                params.put("payChannelId", defaultPayChannelBean == null ? String.valueOf(record.getPayChannelId())
                        : String.valueOf(defaultPayChannelBean.getId()));
                params.put("recordAt", mOptionTime.getText() + ":00");
                return params;
            }
        };
        TomatoApplication.volleyRequestQueue.add(request);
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
}
