/*
 * Lets the user create or edit a room type; the edited type comes in the "roomType" argument and
 * fills the fields. The weekend dialog stores three prices. Saving first posts the type to
 * ROOMTYPE_SAVE_UPDATE. Only when that reply has status 200 does it post the non-empty weekend
 * prices under the returned id to PRICE_SAVE_UPDATE, then go back. Both requests go through post,
 * which adds the session query and uses the app-wide Volley queue.
 */
package com.quavoto.tomasky.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.BaseFragment;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.dialog.WeekendPriceDialogFragment;
import com.quavoto.tomasky.entity.RoomTypesEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建或修改一个房型：名称、简称、平日价，以及周五、周六、周日的周末价
 */
public class CreateRoomTypeFragment extends BaseFragment {

    EditText nameEdit;
    EditText shortNameEdit;
    EditText priceEdit;
    TextView weekendPriceView;
    /** The room type being edited (argument "roomType"); null when a new one is created. */
    RoomTypesEntity roomType;
    /** Weekend prices by week day as DateUtil.getWeekOfDate numbers them (5 = Friday, 6, 7 = Sunday). */
    String[] weekendPrices = {"", "", ""};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create_room_type, container, false);
        TextView back = (TextView) rootView.findViewById(R.id.back);
        back.setText(getString(R.string.last_action, "<"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        nameEdit = (EditText) rootView.findViewById(R.id.edit_room_type_name);
        shortNameEdit = (EditText) rootView.findViewById(R.id.edit_short_name);
        priceEdit = (EditText) rootView.findViewById(R.id.edit_normal_price);
        weekendPriceView = (TextView) rootView.findViewById(R.id.weekend_price);
        // getArguments is null when the fragment was made without a Bundle. That case, or a Bundle
        // without "roomType", leaves roomType null and the form empty for a new type.
        roomType = getArguments() == null ? null : (RoomTypesEntity) getArguments().getSerializable("roomType");
        if (roomType != null) {
            nameEdit.setText(roomType.getName());
            shortNameEdit.setText(roomType.getShortName());
            priceEdit.setText(roomType.getNormalPrice());
        }
        weekendPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeekendPriceDialogFragment dialog = new WeekendPriceDialogFragment();
                dialog.setWeekendPriceListener(new WeekendPriceDialogFragment.WeekendPriceListener() {
                    @Override
                    public void onSelected(String friday, String saturday, String sunday) {
                        // All three prices are replaced at once, in Friday, Saturday, Sunday
                        // order. savePrices maps them by index to weeks 5, 6 and 7.
                        weekendPrices = new String[]{friday, saturday, sunday};
                        weekendPriceView.setText(friday + " / " + saturday + " / " + sunday);
                    }
                });
                dialog.show(getFragmentManager(), null);
            }
        });
        rootView.findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRoomType();
            }
        });
        return rootView;
    }

    final void saveRoomType() {
        final String name = nameEdit.getText().toString().trim();
        // Only the name is required. The short name and normal price are sent trimmed even when
        // empty.
        if (StringUtil.isNullOrEmpty(name)) {
            PromptManager.showToast(getContext(), "请输入房型名称");
            return;
        }
        final Map<String, String> params = new HashMap<String, String>();
        // Only an edited type sends its id; a new type posts without one.
        if (roomType != null) {
            params.put("id", roomType.getId());
        }
        params.put("name", name);
        params.put("shortName", shortNameEdit.getText().toString().trim());
        params.put("normalPrice", priceEdit.getText().toString().trim());
        post(Constants.ROOMTYPE_SAVE_UPDATE, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject entity = JSON.parseObject(response);
                if (entity.getIntValue("status") == 200) {
                    // The price save needs the type's id, which for a new type exists only in this
                    // reply. Prices are therefore posted only after the type save succeeds.
                    savePrices(entity.getJSONObject("result").getString("id"));
                } else {
                    // On any other status the server's message is toasted and the screen stays
                    // open with the typed values.
                    PromptManager.showToast(getContext(), entity.getString("message"));
                }
            }
        });
    }

    /** Saves the weekend prices that were typed, then goes back to the room type list. */
    final void savePrices(String roomTypeId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("roomTypeId", roomTypeId);
        int index = 0;
        // Empty prices are skipped, and index counts only the kept ones, so weekPrices stays
        // numbered from 0 without gaps. Example: {"", "200", "180"} gives weekPrices[0].week=6
        // with price 200, and weekPrices[1].week=7 with price 180.
        for (int i = 0; i < weekendPrices.length; i++) {
            if (!StringUtil.isNullOrEmpty(weekendPrices[i])) {
                params.put("weekPrices[" + index + "].week", String.valueOf(5 + i));
                params.put("weekPrices[" + index + "].price", weekendPrices[i]);
                index++;
            }
        }
        // With no weekend price typed there is nothing to post, so the screen closes right after
        // the room-type save.
        if (index == 0) {
            handleBack();
            return;
        }
        post(Constants.PRICE_SAVE_UPDATE, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject entity = JSON.parseObject(response);
                if (entity.getIntValue("status") == 200) {
                    handleBack();
                } else {
                    PromptManager.showToast(getContext(), entity.getString("message"));
                }
            }
        });
    }

    /**
     * Session values go in the URL query, while the form fields go in the POST body through
     * getParams. The error listener only toasts, so a failed save leaves the screen open for
     * another try.
     */
    private void post(String url, final Map<String, String> params, Response.Listener<String> listener) {
        StringRequest request = new StringRequest(Request.Method.POST, url + "?" + SessionStore.getQueryString(getContext()),
                listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.showToast(getContext(), R.string.network_connection_is_failed);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // Volley delivers replies on the main thread, so the listeners may update views and toast.
        TomatoApplication.volleyRequestQueue.add(request);
    }
}
