/*
 * Shows the inn's micro shop and lets the user share it. onCreate finds the views, wires the
 * toolbar to finish and the share button, then starts one GET request. A successful reply fills
 * the three text views and stores the bean in shop, which the share button reads. Until such a
 * reply arrives, or after a failed one, shop stays null and the share button does nothing.
 */
package com.quavoto.tomasky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.WeishopBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.WeishopEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.StringUtil;

/**
 * 分享客栈：the inn's micro shop (name, note, link) from the server, and a button that shares
 * the link through the apps the device offers.
 */
public class WeishopActivity extends AppCompatActivity {

    TextView innNameView;
    TextView noteView;
    TextView urlView;
    Button shareButton;
    /**
     * Set only by a reply with status 200 and a non-null shop; it stays null before that, which
     * the share button checks.
     */
    WeishopBean shop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weishop);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity_weishop);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        innNameView = (TextView) findViewById(R.id.weishop_inn_name);
        noteView = (TextView) findViewById(R.id.weishop_note);
        urlView = (TextView) findViewById(R.id.weishop_url);
        shareButton = (Button) findViewById(R.id.weishop_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the reply, or after a failed one, is ignored instead of sharing
                // missing fields.
                if (shop != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, shop.getInnName());
                    // The shared text is the inn name, a space and the link: name "A" with url "u"
                    // gives "A u". The subject carries the name alone.
                    intent.putExtra(Intent.EXTRA_TEXT, shop.getInnName() + " " + shop.getUrl());
                    // createChooser makes the system ask which app to send with, under the
                    // weishop_share title.
                    startActivity(Intent.createChooser(intent, getString(R.string.weishop_share)));
                }
            }
        });
        // Called after every view is found, so the reply always has its target views set.
        getWeishopInfo();
    }

    private void getWeishopInfo() {
        // The session's query string is appended after "?" to the shop URL.
        String url = Constants.GET_WEISHOP_INFO_URL + "?" + SessionStore.getQueryString(this);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // When StringUtil.isNullOrEmpty reports the body, no parse is tried and
                        // entity stays null, which leads to the failure branch.
                        WeishopEntity entity = StringUtil.isNullOrEmpty(response) ? null : JSON.parseObject(response, WeishopEntity.class);
                        if (entity != null && entity.getStatus() == 200 && entity.getShop() != null) {
                            shop = entity.getShop();
                            innNameView.setText(shop.getInnName());
                            noteView.setText(shop.getNote());
                            urlView.setText(shop.getUrl());
                        } else {
                            // The failure toast prefers the server's message. With no entity or no
                            // message it falls back to failed_to_get_the_data.
                            PromptManager.showToast(WeishopActivity.this, entity == null || entity.getMessage() == null ? getString(R.string.failed_to_get_the_data) : entity.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A request that fails without a usable reply gets the network toast. The
                        // text views are left as they are.
                        PromptManager.showToast(WeishopActivity.this, R.string.network_connection_is_failed);
                    }
                });
        // Goes on the app-wide Volley queue, whose listeners run on the main thread, so they can
        // set views directly.
        TomatoApplication.volleyRequestQueue.add(request);
    }
}
