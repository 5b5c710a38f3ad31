/*
 * Edits a goods sale. onCreate shows the record's channel and time and then starts three GET
 * requests: the goods catalogue ("cf,gs"), the pay channels ("pc") and the sale's own lines,
 * looked up by accountBookId. GoodsInfoListener stores goodsBeans and posts message 13 to build
 * the picker names. The channel response fills payChannels and defaultPayChannelBean and posts
 * message 12. The add, edit and delete dialogs all change goodsSpendBeans, then hand it to
 * goodsAdapter.setGoods and call setPrice. saveGoods posts the list as JSON together with the
 * chosen channel and time.
 */
package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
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
import com.quavoto.tomasky.bean.BaseInfoBean;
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
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemLongClickListener;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.TimePickerDialog;
import com.rey.material.widget.EditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Edits a goods sale of the payment list: its goods lines, pay channel and time, saved with
 * SAVE_GOODS and announced with the SUBMIT_ACCOUNT_SUCCESS broadcast.
 */
public class EditGoodsActivity extends AppCompatActivity {

    /**
     * Intent extra key shared by getStartIntent and onCreate.
     */
    private static final String GOODS_RECORD = "goodsRecord";
    /**
     * Serves as the toolbar title and as the StatisticsAgent page name.
     */
    private static final String pageName = "编辑商品收入";

    /**
     * Static, so every instance shares it. onCreate resets it to null, which stops an earlier
     * screen's channel from reaching a new one. saveGoods posts its id, or the record's channel id
     * while it is null.
     */
    static PayChannelBean defaultPayChannelBean;

    Context context;
    MyHandler handler;
    OrderAndRecordBean record;
    /**
     * The goods lines being edited. It is null until the lines load or a good is added, and it
     * goes back to null when the last line is deleted.
     */
    ArrayList<GoodsSpendBean> goodsSpendBeans;
    /**
     * The catalogue from the "cf,gs" response. Its indexes match itemGoods.
     */
    ArrayList<GoodsBean> goodsBeans;
    /**
     * Picker names built by message 13. While null, the add dialog's goods field only shows a
     * toast.
     */
    String[] itemGoods;
    List<PayChannelBean> payChannels;
    /**
     * Channel names in payChannels order, so a picker index selects the matching channel.
     */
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
        handler = new MyHandler(this);
        setContentView(R.layout.activity_edit_goods);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_edit_goods);
        toolbar.setTitle(pageName);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        mSpinnerPayChannel = (TextView) findViewById(R.id.goods_pay_channel);
        mOptionTime = (TextView) findViewById(R.id.goods_time);
        mAddGood = (TextView) findViewById(R.id.add_good);
        mTotalPrice = (TextView) findViewById(R.id.goods_total_price);
        // The record's channel name is shown until message 12 replaces it with
        // defaultPayChannelBean's name.
        mSpinnerPayChannel.setText(record.getPayChannelName());
        // Keeps the first 16 characters of recordAt, which therefore needs at least 16. saveGoods
        // appends ":00" to this text, and TimeDialogBuilder overwrites it in DateUtil.SDF2 format.
        mOptionTime.setText(record.getRecordAt().substring(0, 16));
        // goodsSpendBeans is still null here. The real list reaches the adapter later through
        // setGoods.
        goodsAdapter = new GoodsEditAdapter(context, goodsSpendBeans);
        goodsAdapter.setItemClickListener(new GoodItemClickListener(this));
        goodsAdapter.setItemLongClickListener(new GoodItemLongClickListener(this));
        RecyclerView goodsList = (RecyclerView) findViewById(R.id.goods_list);
        goodsList.setLayoutManager(new LinearLayoutManager(context));
        goodsList.setAdapter(goodsAdapter);
        mAddGood.setOnClickListener(new AddGoodClickListener(this));
        mSpinnerPayChannel.setOnClickListener(new PayChannelClickListener(this));
        mOptionTime.setOnClickListener(new TimeClickListener(this));
        findViewById(R.id.goods_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveGoods();
            }
        });
        String q = SessionStore.getQueryString(context);
        // Goods are offered only when the response holds non-empty cf and gs lists. Otherwise the
        // add button is disabled.
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET, Constants.GET_BASEINFO + "cf,gs?" + q,
                new GoodsInfoListener(this), new GoodsInfoErrorListener(this)));
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET, Constants.GET_BASEINFO + "pc?" + q,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        BaseInfoEntity entity = JSON.parseObject(response, BaseInfoEntity.class);
                        if (entity != null && entity.getStatus() == 200 && entity.getResult().getPc() != null
                                && !entity.getResult().getPc().isEmpty()) {
                            payChannels = entity.getResult().getPc();
                            itemPayChannels = new String[payChannels.size()];
                            // Starts with the first channel and switches to the one whose id
                            // equals the record's. For example, with channel ids 3 and 5 and
                            // record id 5, id 5 is used; with record id 9, id 3 is shown and
                            // saved.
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
                        // A sale with no lines leaves goodsSpendBeans null, so saveGoods refuses
                        // to send until a good is added.
                        if (entity != null && entity.getStatus() == 200 && entity.getBooks().size() > 0) {
                            goodsSpendBeans = new ArrayList<>();
                            for (AccountBookDetailBean book : entity.getBooks()) {
                                // The rebuilt good carries only id and name from the line. Its
                                // price is never set here.
                                GoodsBean good = new GoodsBean();
                                good.setId(book.getId());
                                good.setName(book.getItem());
                                GoodsSpendBean spend = new GoodsSpendBean();
                                spend.setGood(good);
                                spend.setGoodNum(book.getNums());
                                // Stores the unit price as line total divided by quantity, so
                                // setPrice's price times quantity gives back the line total.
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
        // Sums price times quantity as a float and rounds half up to two places. For example, 7.5
        // × 4 plus 2.25 × 2 is 34.5, shown as "￥34.50". A null list shows "￥0.00".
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
        // Only null is checked. Deleting the last line sets the list to null, so an emptied sale
        // is refused as well.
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
                // The whole line list is serialized as one JSON string from the beans' getters.
                params.put("goods", JSON.toJSONString(goodsSpendBeans));
                params.put("payChannelId", defaultPayChannelBean == null ? String.valueOf(record.getPayChannelId())
                        : String.valueOf(defaultPayChannelBean.getId()));
                // The shown minute-precision text gets ":00" appended as its seconds.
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

    /**
     * Opens the add dialog unless the list already holds five or more lines.
     */
    static class AddGoodClickListener implements View.OnClickListener {
        final EditGoodsActivity activity;

        AddGoodClickListener(EditGoodsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // A null list counts as no goods yet. At five or more entries no dialog opens, and a toast
            // asks the user to add goods in batches.
            if(this.activity.goodsSpendBeans != null && this.activity.goodsSpendBeans.size() >= 5) {
                PromptManager.showToast(this.activity.context, "一次性最多可以添加5件商品，若是需要请分批添加");
            } else {
                Dialog.Builder builder = new AddGoodDialogBuilder(this, R.style.SimpleDialogLight);
                // The add dialog uses the same layout_edit_goods content view as the edit dialog.
                builder.title(this.activity.context.getResources().getString(R.string.add_goods)).positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel)).contentView(R.layout.layout_edit_goods);
                DialogFragment.newInstance(builder).show(this.activity.getSupportFragmentManager(), null);
            }

        }
    }

    /**
     * Add dialog for one goods line: a good from the catalogue, its price and quantity.
     */
    static class AddGoodDialogBuilder extends SimpleDialog.Builder {
        /**
         * The catalogue good picked in this dialog. It stays null until a pick is made, and
         * confirming while it is null is refused.
         */
        GoodsBean goodsBean;
        TextView editGoods;
        EditText editGoodsPrice;
        EditText editGoodsNum;
        final AddGoodClickListener parent;

        AddGoodDialogBuilder(AddGoodClickListener parent, int styleId) {
            super(styleId);
            this.parent = parent;
        }

        @Override
        protected void onBuildDone(Dialog dialog) {
            dialog.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.editGoods = (TextView) dialog.findViewById(R.id.edit_goods);
            this.editGoodsPrice = (EditText) dialog.findViewById(R.id.edit_goods_price);
            this.editGoodsNum = (EditText) dialog.findViewById(R.id.edit_goods_num);
            // The quantity defaults to 1, so confirming right after a pick adds a single unit.
            this.editGoodsNum.setText("1");
            this.editGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final EditGoodsActivity activity = parent.activity;
                    if (activity.itemGoods == null) {
                        PromptManager.showToast(activity.context, "没有获取到商品信息");
                        return;
                    }
                    SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                        @Override
                        public void onPositiveActionClicked(DialogFragment fragment) {
                            // getSelectedIndex is used directly on goodsBeans, which works because
                            // message 13 builds itemGoods in that list's order.
                            goodsBean = activity.goodsBeans.get(getSelectedIndex());
                            editGoods.setText(goodsBean.getName());
                            // The catalogue price is prefilled, and the user may overwrite it
                            // before confirming.
                            editGoodsPrice.setText("" + goodsBean.getPrice());
                            super.onPositiveActionClicked(fragment);
                        }
                    };
                    builder.items(activity.itemGoods, 0).title(activity.getString(R.string.select_goods))
                            .positiveAction(activity.getString(R.string.dialog_ok))
                            .negativeAction(activity.getString(R.string.dialog_cancel));
                    DialogFragment.newInstance(builder).show(activity.getSupportFragmentManager(), null);
                }
            });
        }

        @Override
        public void onPositiveActionClicked(DialogFragment fragment) {
            EditGoodsActivity activity = this.parent.activity;
            String priceText = this.editGoodsPrice.getText().toString().trim();
            String numText = this.editGoodsNum.getText().toString().trim();
            // A missing good or a blank quantity stops the add with a toast, and the list is left
            // untouched.
            if (this.goodsBean == null || StringUtil.isNullOrEmpty(numText)) {
                PromptManager.showToast(activity.context, activity.getString(R.string.select_goods));
                return;
            }
            GoodsSpendBean goodsSpendBean = new GoodsSpendBean();
            goodsSpendBean.setGood(this.goodsBean);
            try {
                // An empty price stores 0.0. For example, price "12.5" and quantity "3" add 37.5
                // to the total. A quantity such as "2.5" fails Integer.valueOf and ends in the
                // toast below.
                goodsSpendBean.setRealPrice(StringUtil.isNullOrEmpty(priceText) ? 0.0F : Float.valueOf(priceText));
                goodsSpendBean.setGoodNum(Integer.valueOf(numText));
            } catch (NumberFormatException e) {
                PromptManager.showToast(activity.context, activity.getString(R.string.select_goods));
                return;
            }
            // The list is created on the first add, because it can be null after a failed load or
            // after deleting every line.
            if (activity.goodsSpendBeans == null) {
                activity.goodsSpendBeans = new ArrayList<>();
            }
            // The entry refers to the catalogue GoodsBean object itself.
            activity.goodsSpendBeans.add(goodsSpendBean);
            activity.goodsAdapter.setGoods(activity.goodsSpendBeans);
            activity.setPrice();
            super.onPositiveActionClicked(fragment);
        }

        @Override
        public void onNegativeActionClicked(DialogFragment fragment) {
            // Dismisses the fragment explicitly after the superclass call.
            super.onNegativeActionClicked(fragment);
            fragment.dismiss();
        }
    }

    /**
     * Tapping a goods row opens the edit dialog for that row.
     */
    static class GoodItemClickListener implements OnRecyclerViewItemClickListener {
        final EditGoodsActivity activity;

        GoodItemClickListener(EditGoodsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(View view, int position) {
            // position must be a valid index into goodsSpendBeans, because the builder reads that
            // entry in its constructor before the dialog is shown.
            Dialog.Builder builder = new EditGoodDialogBuilder(this, R.style.SimpleDialogLight, position);
            builder.title(this.activity.context.getResources().getString(R.string.edit_goods)).positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel)).contentView(R.layout.layout_edit_goods);
            DialogFragment.newInstance(builder).show(this.activity.getSupportFragmentManager(), null);
        }
    }

    /**
     * Edit dialog for one existing entry. The entry object from goodsSpendBeans is changed in place
     * and written back at the same position.
     */
    static class EditGoodDialogBuilder extends SimpleDialog.Builder {
       /**
        * The same object as the list entry at position, so the setters below change the list in
        * place.
        */
       GoodsSpendBean goodsSpendBean;
        /**
         * The entry's good before editing, used to seed goodsBean.
         */
        GoodsBean oldGoodsBean;
       GoodsBean goodsBean;
       TextView editGoods;
        EditText editGoodsPrice;
        EditText editGoodsNum;
        final int position;
        final GoodItemClickListener parent;


        EditGoodDialogBuilder(GoodItemClickListener parent, int styleId, int position) {
            super(styleId);
            this.parent = parent;
            // Reads the entry when the builder is constructed, so it edits the list as it was at
            // tap time.
            this.goodsSpendBean = parent.activity.goodsSpendBeans.get(position);
            this.oldGoodsBean = this.goodsSpendBean.getGood();
            // Starts empty. onBuildDone copies price, id and name from the current good, so confirming
            // without picking another good stores an equivalent bean.
            this.goodsBean = new GoodsBean();
            this.position = position;
        }

        @Override
        protected void onBuildDone(Dialog dialog) {
            // Full width, with height wrapping the content.
            dialog.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.editGoods = (TextView)dialog.findViewById(R.id.edit_goods);
            this.editGoodsPrice = (EditText)dialog.findViewById(R.id.edit_goods_price);
            this.editGoodsNum = (EditText)dialog.findViewById(R.id.edit_goods_num);
            // All three fields start from the entry's current good, unit price and quantity.
            this.editGoods.setText(this.goodsSpendBean.getGood().getName());
            this.editGoodsPrice.setText("" + this.goodsSpendBean.getRealPrice());
            this.editGoodsNum.setText("" + this.goodsSpendBean.getGoodNum());
            this.goodsBean.setPrice(this.oldGoodsBean.getPrice());
            this.goodsBean.setId(this.oldGoodsBean.getId());
            this.goodsBean.setName(this.oldGoodsBean.getName());
            // Lets the user swap the good through EditGoodPickClickListener, which replaces
            // goodsBean.
            this.editGoods.setOnClickListener(new EditGoodPickClickListener(this));
        }

        @Override
        public void onPositiveActionClicked(DialogFragment fragment) {
            // The price text is checked for emptiness before trimming. A blank value such as "  "
            // trims to an empty string, fails Float.valueOf and shows the toast.
            String priceText = this.editGoodsPrice.getText().toString();
            String numText = this.editGoodsNum.getText().toString();
            // Both fields are parsed before the entry is changed, so text that does not parse leaves
            // it as it was.
            float realPrice;
            Integer goodNum;
            try {
                // An empty price stores 0.0. Otherwise the trimmed text is parsed as a float.
                if(StringUtil.isNullOrEmpty(priceText)) {
                    realPrice = 0.0F;
                } else {
                    realPrice = Float.valueOf(priceText.trim()).floatValue();
                }
                // An empty or blank quantity stores 0.
                if(StringUtil.isNullOrEmpty(numText.trim())) {
                    goodNum = Integer.valueOf(0);
                } else {
                    goodNum = Integer.valueOf(numText.trim());
                }
            } catch (NumberFormatException e) {
                PromptManager.showToast(this.parent.activity.context, this.parent.activity.getString(R.string.select_goods));
                return;
            }
            // Price, good and quantity are written only after both values have parsed.
            this.goodsSpendBean.setRealPrice(realPrice);
            this.goodsSpendBean.setGood(this.goodsBean);
            this.goodsSpendBean.setGoodNum(goodNum);
            // setPrice runs only after the edited entry is back in the list and the adapter has the
            // new data.
            this.parent.activity.goodsSpendBeans.set(this.position, this.goodsSpendBean);
            this.parent.activity.goodsAdapter.setGoods(this.parent.activity.goodsSpendBeans);
            this.parent.activity.setPrice();
            super.onPositiveActionClicked(fragment);
        }

        @Override
        public void onNegativeActionClicked(DialogFragment fragment) {
            super.onNegativeActionClicked(fragment);
            fragment.dismiss();
        }
    }

    /**
     * Opens the goods picker from inside the edit dialog, and its result goes back to the owning
     * EditGoodDialogBuilder.
     */
    static class EditGoodPickClickListener implements View.OnClickListener {
        final EditGoodDialogBuilder parent;

        EditGoodPickClickListener(EditGoodDialogBuilder parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View view) {
            // Opens the goods picker with the first entry preselected. itemGoods is passed as the item
            // list and is filled when message 13 is handled.
            SimpleDialog.Builder builder = new EditGoodPickDialogBuilder(this, R.style.SimpleDialogLight);
            builder.items(this.parent.parent.activity.itemGoods, 0).title(this.parent.parent.activity.context.getResources().getString(R.string.select_goods)).positiveAction(this.parent.parent.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.parent.parent.activity.context.getResources().getString(R.string.dialog_cancel));
            DialogFragment.newInstance(builder).show(this.parent.parent.activity.getSupportFragmentManager(), null);
        }
    }

    /**
     * Confirming copies the chosen name, good and catalogue price into the edit dialog's fields.
     * Nothing is stored in the list until that dialog is confirmed.
     */
    static class EditGoodPickDialogBuilder extends SimpleDialog.Builder {
        final EditGoodPickClickListener parent;

        EditGoodPickDialogBuilder(EditGoodPickClickListener parent, int styleId) {
            super(styleId);
            this.parent = parent;
        }

        @Override
        public void onNegativeActionClicked(DialogFragment fragment) {
            super.onNegativeActionClicked(fragment);
            fragment.dismiss();
        }

        @Override
        public void onPositiveActionClicked(DialogFragment fragment) {
            // The selected index maps straight into goodsBeans because itemGoods is built from that
            // list in the same order.
            this.parent.parent.editGoods.setText(this.getSelectedValue());
            this.parent.parent.goodsBean = this.parent.parent.parent.activity.goodsBeans.get(this.getSelectedIndex());
            // Picking a good replaces any price the user typed with the catalog price.
            this.parent.parent.editGoodsPrice.setText("" + this.parent.parent.goodsBean.getPrice());
            super.onPositiveActionClicked(fragment);
        }
    }

    /**
     * A long press on a goods row asks for confirmation. Nothing is removed unless the positive action
     * is chosen.
     */
    static class GoodItemLongClickListener implements OnRecyclerViewItemLongClickListener {
        /**
         * Opens the delete confirmation for the long-pressed row.
         */
        final EditGoodsActivity activity;

        GoodItemLongClickListener(EditGoodsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemLongClick(View view, int position) {
            // The pressed position is stored in the builder and used later as the removal index.
            SimpleDialog.Builder builder = new DeleteGoodDialogBuilder(this, R.style.SimpleDialogLight, position);
            builder.message(this.activity.context.getResources().getString(R.string.delete_goods_reminder)).title(this.activity.context.getResources().getString(R.string.delete_goods)).positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel));
            DialogFragment.newInstance(builder).show(this.activity.getSupportFragmentManager(), null);
        }
    }

    /**
     * Removes one line by index once the user confirms.
     */
    static class DeleteGoodDialogBuilder extends SimpleDialog.Builder {
        final GoodItemLongClickListener parent;
        final int position;

        DeleteGoodDialogBuilder(GoodItemLongClickListener parent, int styleId, int position) {
            super(styleId);
            this.parent = parent;
            this.position = position;
        }

        @Override
        public void onNegativeActionClicked(DialogFragment fragment) {
            super.onNegativeActionClicked(fragment);
            fragment.dismiss();
        }

        @Override
        public void onPositiveActionClicked(DialogFragment fragment) {
            // Removal is by index, so position must still match the row that was long-pressed.
            this.parent.activity.goodsSpendBeans.remove(this.position);
            // An emptied list is replaced with null, which the add click listener treats as zero
            // goods.
            if(this.parent.activity.goodsSpendBeans.size() == 0) {
                this.parent.activity.goodsSpendBeans = null;
            }

            // setPrice accepts the null list and shows "￥0.00", and the adapter also receives null
            // when no lines remain.
            this.parent.activity.setPrice();
            this.parent.activity.goodsAdapter.setGoods(this.parent.activity.goodsSpendBeans);
            super.onPositiveActionClicked(fragment);
        }
    }

    /**
     * Opens the pay-channel picker once the channel names exist.
     */
    static class PayChannelClickListener implements View.OnClickListener {
        final EditGoodsActivity activity;

        PayChannelClickListener(EditGoodsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The builder is created even when no channel names exist and no dialog is shown.
            SimpleDialog.Builder builder = new PayChannelDialogBuilder(this, R.style.SimpleDialogLight);
            // Without loaded channel names the picker is not shown, and a toast reports that no
            // options were received. Otherwise the first item is preselected.
            if(this.activity.itemPayChannels == null) {
                PromptManager.showToast(this.activity.context, "没有获取到相关选项");
            } else {
                builder.items(this.activity.itemPayChannels, 0).title(this.activity.context.getResources().getString(R.string.hint_pay_channel)).positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel));
                DialogFragment.newInstance(builder).show(this.activity.getSupportFragmentManager(), null);
            }

        }
    }

    /**
     * Confirming shows the chosen channel and stores it for saveGoods.
     */
    static class PayChannelDialogBuilder extends SimpleDialog.Builder {
        final PayChannelClickListener parent;

        PayChannelDialogBuilder(PayChannelClickListener parent, int styleId) {
            super(styleId);
            this.parent = parent;
        }

        @Override
        public void onNegativeActionClicked(DialogFragment fragment) {
            // Unlike the other builders, no explicit dismiss follows the superclass call.
            super.onNegativeActionClicked(fragment);
        }

        @Override
        public void onPositiveActionClicked(DialogFragment fragment) {
            // Only the label and defaultPayChannelBean change; the record keeps its channel until
            // saveGoods posts.
            this.parent.activity.mSpinnerPayChannel.setText(this.getSelectedValue());
            // defaultPayChannelBean is static, so the chosen channel is shared across activity
            // instances. The index maps into payChannels, so itemPayChannels must keep the same order.
            EditGoodsActivity.defaultPayChannelBean = this.parent.activity.payChannels.get(this.getSelectedIndex());
            super.onPositiveActionClicked(fragment);
        }
    }

    /**
     * Opens the date picker, which then opens the time picker.
     */
    static class TimeClickListener implements View.OnClickListener {
        final EditGoodsActivity activity;


        TimeClickListener(EditGoodsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Changing the time requires SessionStore.canEditFinance. Without it a toast is shown and
            // no picker opens.
            if(!SessionStore.canEditFinance(this.activity.context)) {
                PromptManager.showToast(this.activity.context, "你没有修改时间的权限");
            } else {
                Dialog.Builder builder = new DateDialogBuilder(this, R.style.Material_App_Dialog_DatePicker_Light);
                builder.positiveAction(this.activity.context.getResources().getString(R.string.confirm)).negativeAction(this.activity.context.getResources().getString(R.string.cancel));
                DialogFragment.newInstance(builder).show(this.activity.getSupportFragmentManager(), null);
            }

        }
    }

    /**
     * First step of a two-step picker. Confirming a date opens a time picker, and only that second
     * confirmation writes the time text.
     */
    static class DateDialogBuilder extends DatePickerDialog.Builder {
        /**
         * Captured when the builder is created, and used only to seed the hour and minute.
         */
        Date dateNow = new Date();
        int mSelectYear;
        int mSelectMonth;
        int mSelectDay;
        int mSelectHour;
        int mSelectMinute;
        final TimeClickListener parent;


        DateDialogBuilder(TimeClickListener parent, int styleId) {
            super(styleId);
            // Hour and minute default to the moment this builder was created, not the moment the time
            // picker opens.
            this.mSelectHour = this.dateNow.getHours();
            this.mSelectMinute = this.dateNow.getMinutes();
            this.parent = parent;
        }

        @Override
        public void onNegativeActionClicked(DialogFragment fragment) {
            super.onNegativeActionClicked(fragment);
            fragment.dismiss();
        }

        @Override
        public void onPositiveActionClicked(DialogFragment fragment) {
            // The month from the date picker goes straight into Calendar.set, so both must use the
            // same month numbering.
            DatePickerDialog dialog = (DatePickerDialog)fragment.getDialog();
            this.mSelectYear = dialog.getYear();
            this.mSelectMonth = dialog.getMonth();
            this.mSelectDay = dialog.getDay();
            // If the time picker is cancelled, mOptionTime stays unchanged even though a date was
            // confirmed.
            Dialog.Builder builder = new TimeDialogBuilder(this, R.style.Material_App_Dialog_TimePicker_Light, this.mSelectHour, this.mSelectMinute);
            builder.positiveAction(this.parent.activity.context.getResources().getString(R.string.confirm)).negativeAction(this.parent.activity.context.getResources().getString(R.string.cancel));
            DialogFragment.newInstance(builder).show(this.parent.activity.getSupportFragmentManager(), null);
            super.onPositiveActionClicked(fragment);
        }
    }

    /**
     * Second step of the time picker, seeded with the date builder's hour and minute.
     */
    static class TimeDialogBuilder extends TimePickerDialog.Builder {
        final DateDialogBuilder parent;

        TimeDialogBuilder(DateDialogBuilder parent, int styleId, int hour, int minute) {
            super(styleId, hour, minute);
            this.parent = parent;
        }

        @Override
        public void onNegativeActionClicked(DialogFragment fragment) {
            super.onNegativeActionClicked(fragment);
            fragment.dismiss();
        }

        @Override
        public void onPositiveActionClicked(DialogFragment fragment) {
            // The confirmed hour and minute are written back to the date builder before the date
            // is assembled.
            TimePickerDialog dialog = (TimePickerDialog)fragment.getDialog();
            this.parent.mSelectHour = dialog.getHour();
            this.parent.mSelectMinute = dialog.getMinute();
            Calendar calendar = Calendar.getInstance();
            // Seconds are forced to 0. Year, month and day come from the date step, so this dialog is
            // reached only after the date picker is confirmed.
            calendar.set(this.parent.mSelectYear, this.parent.mSelectMonth, this.parent.mSelectDay, this.parent.mSelectHour, this.parent.mSelectMinute, 0);
            Date time = calendar.getTime();
            // The result is formatted with DateUtil.SDF2 and shown in mOptionTime.
            this.parent.parent.activity.mOptionTime.setText(DateUtil.dateFormat(time, DateUtil.SDF2));
            super.onPositiveActionClicked(fragment);
        }
    }

    /**
     * Handles the toolbar navigation click.
     */
    static class NavigationClickListener implements View.OnClickListener {
        final EditGoodsActivity activity;

        NavigationClickListener(EditGoodsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Only reacts to the up navigation button
            CharSequence contentDescription = view.getContentDescription();
            // A view with no content description is ignored. Otherwise the description must equal the
            // up string exactly.
            if(contentDescription != null && contentDescription.equals(this.activity.getString(R.string.up))) {
                this.activity.onBackPressed();
            }

        }
    }

    /**
     * Receives the "cf,gs" catalogue response.
     */
    static class GoodsInfoListener implements Response.Listener<String> {
        final EditGoodsActivity activity;

        GoodsInfoListener(EditGoodsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String response) {
            // Empty or null responses, any status other than 200 and a missing result are ignored,
            // and the add button stays as it was.
            if(!StringUtil.isNullOrEmpty(response)) {
                BaseInfoEntity entity = JSON.parseObject(response, BaseInfoEntity.class);
                // A parse result of null, a status other than 200 or a null result leaves the
                // button and goodsBeans unchanged.
                if(entity != null && entity.getStatus() == 200 && entity.getResult() != null) {
                    BaseInfoBean result = entity.getResult();
                    // A missing or empty getCf() list disables the add button and shows a message.
                    // Otherwise goodsBeans is stored and message 13 builds the names.
                    if(result.getCf() != null && result.getCf().size() > 0
                            && result.getGs() != null && result.getGs().size() > 0) {
                        this.activity.goodsBeans = result.getGs();
                        this.activity.handler.sendEmptyMessage(13);
                    } else {
                        this.activity.mAddGood.setEnabled(false);
                        this.activity.mAddGood.setText("没有获取到商品信息");
                    }
                }
            }

        }
    }

    /**
     * Handles a failed catalogue request.
     */
    static class GoodsInfoErrorListener implements Response.ErrorListener {
        final EditGoodsActivity activity;

        GoodsInfoErrorListener(EditGoodsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Any request error disables adding goods and shows the failure text on the button.
            this.activity.mAddGood.setEnabled(false);
            this.activity.mAddGood.setText("没有获取到商品信息");
        }
    }

    /**
     * Runs on the thread that created it in onCreate. Message 12 shows the default channel name
     * and message 13 builds the goods names.
     */
    static class MyHandler extends Handler {
        final EditGoodsActivity activity;

        MyHandler(EditGoodsActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch(message.what) {
                // The channel listener sets defaultPayChannelBean before posting message 12, so
                // this read has a channel to show.
                case 12:
                    // Message 12 requires defaultPayChannelBean to be set already.
                    this.activity.mSpinnerPayChannel.setText(EditGoodsActivity.defaultPayChannelBean.getName());
                    break;
                case 13:
                    // Message 13 rebuilds itemGoods in goodsBeans order, so a picker index selects the
                    // matching GoodsBean.
                    this.activity.itemGoods = new String[this.activity.goodsBeans.size()];

                    // For example, goods A and B in goodsBeans give itemGoods {"A", "B"}, so
                    // picker index 1 selects B.
                    for(int i = 0; i < this.activity.goodsBeans.size(); ++i) {
                        GoodsBean bean = this.activity.goodsBeans.get(i);
                        this.activity.itemGoods[i] = bean.getName();
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
