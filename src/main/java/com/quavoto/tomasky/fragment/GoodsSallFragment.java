/*
 * Records one goods sale. onCreateView wires three taps and starts a GET of GET_BASEINFO with the
 * keys "pc,gs". Its reply fills the goods catalogue and the pay channels and preselects the
 * default channel. Until that reply arrives, both pickers only show a toast. Confirming a good
 * sets goodsBean and copies its price into the price field; confirming a channel sets
 * payChannelBean. save() checks these fields and the typed numbers, then POSTs the one good as a
 * JSON list with the channel, the current time and the note, and finishes the activity on status
 * 200.
 */
package com.quavoto.tomasky.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.GoodsBean;
import com.quavoto.tomasky.bean.GoodsSpendBean;
import com.quavoto.tomasky.bean.PayChannelBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.BaseInfoEntity;
import com.quavoto.tomasky.entity.CommonEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * "记一笔" page for a goods sale: a good of the catalogue, its price and quantity, the pay
 * channel and a note, saved with SAVE_GOODS.
 */
public class GoodsSallFragment extends Fragment {

    /**
     * The hosting activity, captured in onCreateView; toasts and the success broadcast go through
     * it.
     */
    Context context;
    /**
     * Goods catalogue from the base-info reply; null until that reply arrives with status 200 and
     * a result.
     */
    ArrayList<GoodsBean> goodsBeans;
    ArrayList<PayChannelBean> payChannels;
    /**
     * The good confirmed in the dialog; it stays null until the user confirms one, and save()
     * refuses to send while it is null.
     */
    GoodsBean goodsBean;
    /**
     * Set either by the default channel in the base-info reply or by the picker; if it stays null,
     * payChannelId is sent as an empty string.
     */
    PayChannelBean payChannelBean;

    TextView goodsView;
    EditText priceEdit;
    EditText numEdit;
    TextView payType;
    EditText noteEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before any listener or request below can use it.
        context = getActivity();
        View root = inflater.inflate(R.layout.fragment_goods_sall, container, false);
        goodsView = (TextView) root.findViewById(R.id.sall_goods);
        priceEdit = (EditText) root.findViewById(R.id.sall_price);
        numEdit = (EditText) root.findViewById(R.id.sall_num);
        payType = (TextView) root.findViewById(R.id.sall_pay_type);
        noteEdit = (EditText) root.findViewById(R.id.sall_note);
        goodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is empty or null before the base-info reply, or when the server
                // returned no goods.
                if (goodsBeans == null || goodsBeans.isEmpty()) {
                    PromptManager.showToast(context, "没有获取到商品信息");
                    return;
                }
                // Names are built in list order, so the dialog's selected index is also the index
                // into goodsBeans used on confirm.
                String[] names = new String[goodsBeans.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = goodsBeans.get(i).getName();
                }
                SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        // getSelectedIndex is the position in names, which maps one to one onto
                        // goodsBeans because both were built in the same order.
                        goodsBean = goodsBeans.get(getSelectedIndex());
                        goodsView.setText(goodsBean.getName());
                        // Prefills the catalogue price as text, e.g. 12.5 becomes "12.5"; the user
                        // may edit it, and save() sends the edited value as the real price.
                        priceEdit.setText("" + goodsBean.getPrice());
                        super.onPositiveActionClicked(fragment);
                    }
                };
                // items(names, 0) preselects the first entry, so confirming without touching the
                // list picks goodsBeans.get(0).
                show(builder.items(names, 0), R.string.select_goods);
            }
        });
        payType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payChannels == null || payChannels.isEmpty()) {
                    PromptManager.showToast(context, "没有获取到支付选项");
                    return;
                }
                String[] names = new String[payChannels.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = payChannels.get(i).getName();
                }
                SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        // Same index mapping as for goods: names were built from payChannels in
                        // order.
                        payChannelBean = payChannels.get(getSelectedIndex());
                        payType.setText(payChannelBean.getName());
                        super.onPositiveActionClicked(fragment);
                    }
                };
                show(builder.items(names, 0), R.string.hint_pay_channel);
            }
        });
        root.findViewById(R.id.sall_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        // The session query string is appended after "?" to the base-info URL.
        String q = SessionStore.getQueryString(context);
        // "pc,gs" asks for pay channels and goods in one request; with a null error listener a
        // failed request leaves both lists null.
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET, Constants.GET_BASEINFO + "pc,gs?" + q,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        BaseInfoEntity entity = JSON.parseObject(response, BaseInfoEntity.class);
                        if (entity != null && entity.getStatus() == 200 && entity.getResult() != null) {
                            goodsBeans = entity.getResult().getGs();
                            payChannels = entity.getResult().getPc();
                            // Every channel flagged default is applied in turn, so if several are
                            // flagged the last one is the one shown and kept.
                            for (int i = 0; payChannels != null && i < payChannels.size(); i++) {
                                if (payChannels.get(i).getIsDefault()) {
                                    payChannelBean = payChannels.get(i);
                                    payType.setText(payChannelBean.getName());
                                }
                            }
                        }
                    }
                }, null));
        return root;
    }

    /**
     * Adds the title, OK and cancel to the builder and shows it through the fragment manager
     * without a tag.
     */
    private void show(SimpleDialog.Builder builder, int title) {
        builder.title(getString(title)).positiveAction(getString(R.string.dialog_ok))
                .negativeAction(getString(R.string.dialog_cancel));
        DialogFragment.newInstance(builder).show(getFragmentManager(), null);
    }

    /** Saves the sale; one without a good, a quantity or an amount is not sent. */
    private void save() {
        // Both inputs are trimmed, so input of only spaces counts as empty in the check below.
        String price = priceEdit.getText().toString().trim();
        String num = numEdit.getText().toString().trim();
        if (goodsBean == null) {
            PromptManager.showToast(context, getString(R.string.select_goods));
            return;
        }
        // An empty price or an empty quantity both stop the save with the same toast.
        if (StringUtil.isNullOrEmpty(price) || StringUtil.isNullOrEmpty(num)) {
            PromptManager.showToast(context, "请输入金额");
            return;
        }
        final GoodsSpendBean spend = new GoodsSpendBean();
        spend.setGood(goodsBean);
        // Float.valueOf and Integer.valueOf throw NumberFormatException on text such as "abc" or,
        // for the quantity, "1.5"; that is caught and shown with the same toast. Price "12.5" and
        // quantity "2" give 12.5f and 2.
        try {
            spend.setRealPrice(Float.valueOf(price));
            spend.setGoodNum(Integer.valueOf(num));
        } catch (NumberFormatException e) {
            PromptManager.showToast(context, "请输入金额");
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, Constants.SAVE_GOODS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CommonEntity entity = JSON.parseObject(response, CommonEntity.class);
                if (entity != null && entity.getStatus() == 200) {
                    PromptManager.showToast(context, R.string.account_add_success);
                    // The broadcast tells other screens that an entry was saved before this
                    // activity is closed.
                    context.sendBroadcast(new Intent("com.quavoto.tomasky.activity.SUBMIT_ACCOUNT_SUCCESS"));
                    getActivity().finish();
                } else {
                    PromptManager.showToast(context, R.string.account_add_fail);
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
                // Volley calls getParams when it builds the request body, so the channel and note
                // are read at send time. The session headers map doubles as the form parameters.
                Map<String, String> params = SessionStore.getHeaders(context);
                // The server receives a JSON array holding the single spend, built from the chosen
                // good, real price and quantity.
                params.put("goods", JSON.toJSONString(Collections.singletonList(spend)));
                params.put("payChannelId", payChannelBean == null ? "" : String.valueOf(payChannelBean.getId()));
                // recordAt is the moment of sending, formatted by DateUtil.dateFormat1.
                params.put("recordAt", DateUtil.dateFormat1(System.currentTimeMillis()));
                params.put("note", noteEdit.getText().toString());
                return params;
            }
        };
        TomatoApplication.volleyRequestQueue.add(request);
    }
}
