/*
 * Shows the inn's guest sources as a step of creating a hotel. onCreateView wires the back label,
 * the agreement dialog and the finish button, then calls getGuestComeFrom. That method requests
 * base info with the key "cf" and, on a good reply, fills the ListView with the source names.
 * Finish opens CreateHotelSuccessActivity and finishes the hosting activity whether or not the
 * list has loaded.
 */
package com.quavoto.tomasky.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.activity.CreateHotelSuccessActivity;
import com.quavoto.tomasky.bean.CustomerFromBean;
import com.quavoto.tomasky.comm.BaseFragment;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.dialog.AgreementDialogFragment;
import com.quavoto.tomasky.entity.BaseInfoEntity;
import com.quavoto.tomasky.helper.SessionStore;

import java.util.ArrayList;

/**
 * 客人来源：列出客栈的客人来源，完成后进入创建成功页
 */
public class GuestComeFromFragment extends BaseFragment {

    ListView guestComeFromList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guest_come_from, container, false);
        TextView back = (TextView) rootView.findViewById(R.id.back);
        // The last_action string is formatted with "<" as its argument.
        back.setText(getString(R.string.last_action, "<"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        guestComeFromList = (ListView) rootView.findViewById(R.id.lv_guest_come_from);
        rootView.findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AgreementDialogFragment().show(getFragmentManager(), null);
            }
        });
        rootView.findViewById(R.id.finish_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The success screen is started first and this activity then finished, so pressing
                // back from the success screen does not return here.
                CreateHotelSuccessActivity.start(getActivity());
                getActivity().finish();
            }
        });
        getGuestComeFrom();
        return rootView;
    }

    private void getGuestComeFrom() {
        // "cf" selects the guest sources from the base-info service, with the session query string
        // after "?".
        String url = Constants.GET_BASEINFO + "cf?" + SessionStore.getQueryString(getContext());
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                BaseInfoEntity entity = JSON.parseObject(response, BaseInfoEntity.class);
                // getView() != null drops a reply that arrives after the view was destroyed. A
                // missing result or source list also leaves the list untouched.
                if (entity != null && entity.getStatus() == 200 && getView() != null
                        && entity.getResult() != null && entity.getResult().getCf() != null) {
                    // Only the names are kept; each becomes one row in server order.
                    ArrayList<String> names = new ArrayList<String>();
                    for (CustomerFromBean customerFrom : entity.getResult().getCf()) {
                        names.add(customerFrom.getName());
                    }
                    // simple_list_item_1 shows one plain text row per name, and the list is
                    // replaced as a whole on each reply.
                    guestComeFromList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only shows a toast; the list keeps whatever it had.
                PromptManager.showToast(getContext(), R.string.network_connection_is_failed);
            }
        });
        TomatoApplication.volleyRequestQueue.add(request);
    }
}
