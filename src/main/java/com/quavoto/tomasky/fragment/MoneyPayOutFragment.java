/*
 * Records one account-book entry. OtherPayInFragment reuses it for income by changing id.
 * onCreateView fires two GETs, one for account items and one for pay channels. Each reply is
 * stored in a field and then handed to MyHandler by message code: 1 splits the items into income
 * and payout names and picks the list that matches id, 12 shows the default channel. The pickers
 * write the chosen name into a TextView. save() maps those texts back to ids by name while the
 * POST body is built, and message 14 finishes the activity after a successful save.
 */
package com.quavoto.tomasky.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.quavoto.tomasky.bean.PayChannelBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.AccountItemEntity;
import com.quavoto.tomasky.entity.BaseInfoEntity;
import com.quavoto.tomasky.entity.CommonEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "记一笔" page for an expense: account item, pay channel, amount and note, saved as an
 * account-book entry of the flag in id.
 */
public class MoneyPayOutFragment extends Fragment {

    /** The entry's flag as a number: Constants.ACCOUNT_EXPEND_FLAG here. */
    int id = Integer.parseInt(Constants.ACCOUNT_EXPEND_FLAG);
    /**
     * The hosting activity, used for toasts, the broadcast and the session data.
     */
    Context context;
    /**
     * Created with the fragment; it holds a direct reference to this fragment and runs the UI
     * updates for messages 1, 12 and 14.
     */
    MyHandler handler = new MyHandler(this);
    /**
     * Raw account items from the server; null until the item reply arrives with status 200.
     */
    List<AccountItemEntity.ResultBean.ACBean> goodsItems;
    ArrayList<String> inItems;
    ArrayList<String> outItems;
    /**
     * Names the item picker offers, rebuilt from goodsItems on each message 1 according to id.
     */
    String[] mGoodsItem;
    ArrayList<PayChannelBean> payChannels;
    /**
     * Name of the channel flagged default; if several are flagged, the last one wins.
     */
    String defaultName;
    /**
     * Becomes true only after a save returns status 200, and message 14 finishes the activity only
     * when it is set.
     */
    boolean isFinish;

    TextView itemView;
    TextView payType;
    EditText moneyEdit;
    EditText noteEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View root = inflater.inflate(R.layout.fragment_money_pay_out, container, false);
        itemView = (TextView) root.findViewById(R.id.record_item);
        payType = (TextView) root.findViewById(R.id.record_pay_type);
        moneyEdit = (EditText) root.findViewById(R.id.record_money);
        noteEdit = (EditText) root.findViewById(R.id.record_note);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before message 1 has run, or when no item fits this page's type, the picker
                // shows a toast instead of an empty dialog.
                if (mGoodsItem == null || mGoodsItem.length == 0) {
                    PromptManager.showToast(context, "没有获取到项目");
                } else {
                    pick(mGoodsItem, R.string.hint_account_item, itemView);
                }
            }
        });
        payType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payChannels == null) {
                    PromptManager.showToast(context, "没有获取到支付选项");
                    return;
                }
                // Names are built in list order; save() later finds the id by matching the shown
                // name, not by index.
                String[] names = new String[payChannels.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = payChannels.get(i).getName();
                }
                pick(names, R.string.hint_pay_channel, payType);
            }
        });
        root.findViewById(R.id.record_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        String q = SessionStore.getQueryString(context);
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET, Constants.ACCOUNTBOOKITEM_URL + "?" + q,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AccountItemEntity entity = JSON.parseObject(response, AccountItemEntity.class);
                        if (entity != null && entity.getStatus() == 200) {
                            // The items are stored first and then message 1 is posted, so the
                            // split into income and payout runs on the handler.
                            goodsItems = entity.getResult().getAC();
                            handler.sendEmptyMessage(1);
                        }
                    }
                }, null));
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET, Constants.GET_BASEINFO + "pc?" + q,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        BaseInfoEntity entity = JSON.parseObject(response, BaseInfoEntity.class);
                        // Channels are stored only for status 200 with a non-null list.
                        if (entity != null && entity.getStatus() == 200 && entity.getResult().getPc() != null) {
                            payChannels = entity.getResult().getPc();
                            for (PayChannelBean bean : payChannels) {
                                if (bean.getIsDefault()) {
                                    defaultName = bean.getName();
                                }
                            }
                        }
                        // Message 12 is sent after every reply, including failed ones, so the hint
                        // appears whenever no default name was found.
                        handler.sendEmptyMessage(12);
                    }
                }, null));
        return root;
    }

    /**
     * Writes the selected text into target. save() reads those TextViews back, so the chosen value
     * travels as its display name. items(items, 0) preselects the first entry.
     */
    private void pick(String[] items, int title, final TextView target) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                target.setText(getSelectedValue());
                super.onPositiveActionClicked(fragment);
            }
        };
        builder.items(items, 0).title(getString(title))
                .positiveAction(getString(R.string.dialog_ok))
                .negativeAction(getString(R.string.dialog_cancel));
        DialogFragment.newInstance(builder).show(getFragmentManager(), null);
    }

    /** Saves the entry; one without an amount or an item is not sent. */
    private void save() {
        // The amount is only checked for emptiness and is sent as typed, with no number parsing.
        final String money = moneyEdit.getText().toString().trim();
        if (StringUtil.isNullOrEmpty(money)) {
            PromptManager.showToast(context, "请输入金额");
            return;
        }
        // itemView stays empty until an item is picked, which the check below catches.
        final String item = itemView.getText().toString();
        if (StringUtil.isNullOrEmpty(item)) {
            PromptManager.showToast(context, getString(R.string.hint_account_item));
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, Constants.ADDACCOUNTBOOKINFO_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CommonEntity entity = JSON.parseObject(response, CommonEntity.class);
                if (entity != null && entity.getStatus() == 200) {
                    PromptManager.showToast(context, R.string.account_add_success);
                    context.sendBroadcast(new Intent("com.quavoto.tomasky.activity.SUBMIT_ACCOUNT_SUCCESS"));
                    // isFinish is set before message 14 is posted, so the handler sees it and
                    // finishes the activity.
                    isFinish = true;
                    handler.sendEmptyMessage(14);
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
                // Volley calls this when building the body, so the item and channel lookups use
                // the lists as they are at send time.
                Map<String, String> params = SessionStore.getHeaders(context);
                params.put("type", String.valueOf(id));
                params.put("item", item);
                // itemId is found by matching the picked name. If names repeat, the last match
                // wins; if none matches, itemId is left out.
                for (AccountItemEntity.ResultBean.ACBean bean : goodsItems) {
                    if (bean.getName().equals(item)) {
                        params.put("itemId", String.valueOf(bean.getId()));
                    }
                }
                // payChannelId is resolved the same way, from the text shown in payType; when it
                // matches no channel, the parameter is omitted.
                for (int i = 0; payChannels != null && i < payChannels.size(); i++) {
                    if (payChannels.get(i).getName().equals(payType.getText().toString())) {
                        params.put("payChannelId", String.valueOf(payChannels.get(i).getId()));
                    }
                }
                // fee is the trimmed text, e.g. "35.50" is sent unchanged.
                params.put("fee", money);
                params.put("recordAt", DateUtil.dateFormat1(System.currentTimeMillis()));
                params.put("note", noteEdit.getText().toString());
                return params;
            }
        };
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * Static nested handler that keeps an explicit reference to its fragment and reads and writes
     * the fragment's fields directly.
     */
    static class MyHandler extends Handler {

        private final MoneyPayOutFragment fragment;

        MyHandler(MoneyPayOutFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12://设置默认值

                    // With no default name, only the hint is set; any existing text stays.
                    if (StringUtil.isNullOrEmpty(fragment.defaultName)) {
                        fragment.payType.setHint("请选择支付方式");
                    } else {
                        fragment.payType.setText(fragment.defaultName);
                    }
                    break;
                // Finishes the hosting activity only when the save set isFinish.
                case 14:
                    if (fragment.isFinish) {
                        fragment.getActivity().finish();
                    }
                    break;
                case 1:
                    // Both lists are rebuilt on every message 1, so repeated loads never duplicate
                    // names.
                    fragment.inItems = new ArrayList<>();
                    fragment.outItems = new ArrayList<>();
                    // j caches the size so the bound is read once; goodsItems is the list stored
                    // by the item reply before message 1 was sent.
                    for (int i = 0, j = fragment.goodsItems.size(); i < j; i++) {
                        AccountItemEntity.ResultBean.ACBean item = fragment.goodsItems.get(i);
                        // Only item type "2" counts as payout. Every other type, including null, goes
                        // to the income list.
                        if ("2".equals(item.getItemType())) {
                            fragment.outItems.add(item.getName());
                        } else {
                            fragment.inItems.add(item.getName());
                        }
                    }
                    // id 1 offers the income names; any other id offers the payout names.
                    if (fragment.id == 1) {
                        fragment.mGoodsItem = fragment.inItems.toArray(new String[fragment.inItems.size()]);
                    } else {
                        fragment.mGoodsItem = fragment.outItems.toArray(new String[fragment.outItems.size()]);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
