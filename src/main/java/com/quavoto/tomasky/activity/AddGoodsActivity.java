/*
 * Lets the user add consumed goods to an existing order and saves them. onCreate copies the
 * order's current goods into the shown list and fetches the goods that can be chosen. chooseGoods
 * appends one entry per pick to both the shown list and addedGoods. submit posts only addedGoods,
 * together with a recomputed order total. The goods request answers asynchronously, and until it
 * succeeds the picker only shows a toast.
 */
package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.GoodsSpendAdapter;
import com.quavoto.tomasky.bean.GoodsBean;
import com.quavoto.tomasky.bean.GoodsSpendBean;
import com.quavoto.tomasky.bean.OrderBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.BaseInfoEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.SerializeUtils;
import com.quavoto.tomasky.view.CustomLinearLayoutManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 为订单添加消费商品：列出订单已有的商品，从客栈商品（GET_BASEINFO "gs"）中选择添加，提交时把新增
 * 的商品随订单保存（SAVE_ORDER），成功后广播 SUBMIT_SUCCESS。
 */
public class AddGoodsActivity extends AppCompatActivity {

    /**
     * Read from the bundle's serialized "orderBean". Its id and totalAmount are used when the
     * order is submitted.
     */
    private OrderBean orderBean;
    /**
     * Holds everything the list shows: the order's existing goods first, then each new pick.
     */
    private ArrayList<GoodsSpendBean> goodsSpendBeans = new ArrayList<>();
    /**
     * Holds only the goods picked on this screen. Only these are sent on submit, so the order's
     * existing goods are not posted again.
     */
    private ArrayList<GoodsSpendBean> addedGoods = new ArrayList<>();
    /**
     * Stays null until the base-info request answers with status 200 and a result. chooseGoods
     * checks for null before using it.
     */
    private List<GoodsBean> goodsBeans;
    private GoodsSpendAdapter adapter;

    public static Intent getStartIntent(Context context, Category category, Bundle bundle) {
        Intent intent = new Intent(context, AddGoodsActivity.class);
        intent.putExtra("bundle", bundle);
        // A null category falls back to the id "room".
        intent.putExtra("Category", category == null ? "room" : category.getId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        // The bundle must contain a serialized OrderBean under "orderBean", or the calls on
        // orderBean below fail.
        orderBean = (OrderBean) getIntent().getBundleExtra("bundle").getSerializable("orderBean");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity_add_goods);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A null goods list on the order leaves the shown list empty.
        if (orderBean.getGoodSpends() != null) {
            goodsSpendBeans.addAll(orderBean.getGoodSpends());
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.goods_list);
        list.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new GoodsSpendAdapter(this, goodsSpendBeans);
        list.setAdapter(adapter);
        findViewById(R.id.add_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseGoods();
            }
        });
        // No error listener is given, so a failed request leaves goodsBeans null and chooseGoods
        // shows its toast.
        StringRequest request = new StringRequest(Request.Method.GET,
                Constants.GET_BASEINFO + "gs?" + SessionStore.getQueryString(this), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                BaseInfoEntity entity = JSON.parseObject(response, BaseInfoEntity.class);
                if (entity != null && entity.getStatus() == 200 && entity.getResult() != null) {
                    goodsBeans = entity.getResult().getGs();
                }
            }
        }, null);
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /** One more of the chosen good, at its price. */
    private void chooseGoods() {
        if (goodsBeans == null) {
            PromptManager.showToast(this, "没有获取到相关选项");
            return;
        }
        // Names are built in goodsBeans order, so the dialog's which index points straight back
        // into goodsBeans.
        String[] names = new String[goodsBeans.size()];
        for (int i = 0; i < goodsBeans.size(); i++) {
            names[i] = goodsBeans.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.select_goods).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each pick becomes its own entry with quantity 1 at the good's list price.
                // Picking the same good twice gives two entries, not a quantity of 2.
                GoodsSpendBean spend = new GoodsSpendBean();
                spend.setGood(goodsBeans.get(which));
                spend.setGoodNum(1);
                spend.setRealPrice(goodsBeans.get(which).getPrice());
                addedGoods.add(spend);
                goodsSpendBeans.add(spend);
                // The same list instance is handed back to the adapter so that the new row is
                // shown.
                adapter.setGoodsList(goodsSpendBeans);
            }
        }).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.submit_menu) {
            submit();
        }
        // The superclass still receives the item after submit is started.
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        // The session headers map is the base of the request body, and the order fields are added
        // to it. new JSONObject(map) then sends every entry as a JSON field.
        Map<String, String> map = SessionStore.getHeaders(this);
        map.put("orderFrom", "-3");
        // The order's id is sent along with the new goods. If addedGoods is empty, the post
        // carries only the id and the unchanged total.
        map.put("id", orderBean.getId() + "");
        // The new total is the stored order total plus price times quantity for each new entry.
        // For example, a total of 100 with two picks at 15 each gives 130.0.
        float total = orderBean.getTotalAmount();
        for (int i = 0; i < addedGoods.size(); i++) {
            GoodsSpendBean spend = addedGoods.get(i);
            // Keys are indexed from 0 over addedGoods only, for example goodSpends[0].good.id,
            // goodSpends[0].goodNum and goodSpends[0].realPrice.
            map.put("goodSpends[" + i + "].good.id", spend.getGood().getId() + "");
            map.put("goodSpends[" + i + "].goodNum", spend.getGoodNum() + "");
            map.put("goodSpends[" + i + "].realPrice", spend.getRealPrice() + "");
            total = total + spend.getRealPrice() * spend.getGoodNum();
        }
        // total is a float, so its text always carries a decimal part, such as "130.0".
        map.put("totalAmount", total + "");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.SAVE_ORDER, new JSONObject(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // On status 200 the SUBMIT_SUCCESS broadcast goes out before the screen
                        // closes; otherwise the server's message is shown and the screen stays
                        // open.
                        if (response.optInt("status") == 200) {
                            sendBroadcast(new Intent("com.quavoto.tomasky.activity.SUBMIT_SUCCESS"));
                            finish();
                        } else {
                            PromptManager.showToast(AddGoodsActivity.this, response.optString("message"));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // SerializeUtils.handleError turns the Volley error into the text shown in the
                // toast.
                PromptManager.showToast(AddGoodsActivity.this, SerializeUtils.handleError(error, AddGoodsActivity.this));
            }
        });
        TomatoApplication.volleyRequestQueue.add(request);
    }
}
