/*
 * Lists room types fetched by a GET request and shows an empty text while there are none. Tapping
 * a row opens CreateRoomTypeFragment filled from that entry, and the create button opens it empty.
 * onCreateView binds the views, shows the current state, then starts the request. Both the reply
 * and the error path end in nodifyRoomType, which reads the shared roomTypesEntity list.
 * onDestroyView unbinds the views and drops the adapter so the next view starts clean.
 */
package com.quavoto.tomasky.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.BaseFragment;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.RoomTypesEntity;
import com.quavoto.tomasky.entity.RoomTypesInfoEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.StringUtil;
import com.quavoto.tomasky.widget.MyGridView;

import java.util.List;

import butterknife.ButterKnife;

public class AddRoomTypeFragment extends BaseFragment {
    TextView back;
    TextView title;
    RelativeLayout top;
    TextView yourRoomType;
    LinearLayout llBottom;
    TextView noRoomType;
    ListView lvRoomType;
    Button createButton;
    Button nextButton;

    private View rootView;

    /**
     * This list is not cleared in onDestroyView, so a recreated view shows the last loaded list at
     * once while a new request runs.
     */
    List<RoomTypesEntity> roomTypesEntity = null;

    /**
     * The session query string is appended after "?" to the room types endpoint; Volley delivers
     * the reply on the main thread.
     */
    private void getRoomTypes() {
        String params = SessionStore.getQueryString(getContext());
        String url = Constants.GET_ROOMTYPES + "?" + params;

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // An empty body or a status other than 200 keeps the earlier list in
                        // place.
                        if (!StringUtil.isNullOrEmpty(response)) {
                            RoomTypesInfoEntity entity = JSON.parseObject(response, RoomTypesInfoEntity.class);
                            if (entity.getStatus() == 200) {
                                roomTypesEntity = entity.getResult();
                            }
                        }
                        // This runs after success and failure alike, so a failed load still shows
                        // the empty text instead of leaving the view unchanged.
                        nodifyRoomType();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                nodifyRoomType();
            }
        });
        // The request is asynchronous, so initView returns before any data arrives.
        TomatoApplication.volleyRequestQueue.add(request);
    }

    private void initView() {
        // The "<" is passed as the argument of the last_action format string.
        back.setText(getString(R.string.last_action, "<"));
        // The list is shown before the fetch so the screen reflects roomTypesEntity immediately,
        // even when it is still null.
        nodifyRoomType();
        getRoomTypes();
    }

    /**
     * This adapter belongs to the current ListView; onDestroyView resets it so a new view gets
     * setAdapter again.
     */
    private RoomTypeAdapter roomTypeAdapter;

    /**
     * Switches between the list and the empty text. The adapter is created on the first
     * non-empty result of each view; later calls just notify it. With the views unbound it does
     * nothing.
     */
    final void nodifyRoomType() {
        // A reply can arrive after the view is gone (the user went on or back meanwhile).
        if (lvRoomType == null) {
            return;
        }
        if (roomTypesEntity == null || roomTypesEntity.size() == 0) {
            lvRoomType.setVisibility(View.GONE);
            noRoomType.setVisibility(View.VISIBLE);
        } else {
            noRoomType.setVisibility(View.GONE);
            lvRoomType.setVisibility(View.VISIBLE);
            if(roomTypeAdapter == null) {
                roomTypeAdapter = new RoomTypeAdapter();
                lvRoomType.setAdapter(roomTypeAdapter);
            }else{
                roomTypeAdapter.notifyDataSetChanged();
            }
        }

        // The listener is set again on every call, including when the list is empty; the position
        // indexes roomTypesEntity directly, which is the list getCount sizes.
        lvRoomType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RoomTypesEntity vo = roomTypesEntity.get(position);
                CreateRoomTypeFragment fragment = new CreateRoomTypeFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("roomType", vo);
                fragment.setArguments(bundle);
                pushFragment(fragment);
            }
        });
    }

    /**
     * The adapter reads the fragment's list field directly, so after a new list is assigned,
     * notifyDataSetChanged shows it without passing data in.
     */
    class RoomTypeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list gives zero rows, so the adapter never indexes a missing list.
            return roomTypesEntity == null ? 0 : roomTypesEntity.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their holder in the view tag, so the row layout is inflated and
            // bound only once.
            ViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_room_type_info, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            RoomTypesEntity rt = roomTypesEntity.get(position);
            // For example, a name of "Double" and a short name of "DB" display as "Double|DB".
            holder.name.setText(rt.getName() + "|" + rt.getShortName());
            holder.defaultPrice.setText(rt.getNormalPrice());

            return convertView;
        }

        class ViewHolder {
            TextView defaultPrice;
            LinearLayout llRight;
            TextView name;
            MyGridView gvRoomNo;
            LinearLayout llLeft;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.activity_add_room_type, container, false);
        // Binding must come before initView, which uses back, lvRoomType and noRoomType.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, lvRoomType is null, the condition nodifyRoomType checks before touching
        // views.
        ButterKnife.unbind(this);
        // The list view goes with the view; a new one needs its adapter set again.
        roomTypeAdapter = null;
    }

    protected void setBack() {
        handleBack();
    }

    protected void setCreateButton() {
        // Unlike a row tap, this passes no "roomType" argument to the new fragment.
        pushFragment(new CreateRoomTypeFragment());
    }

    protected void setNextButton() {
        pushFragment(new GuestComeFromFragment());
    }
}
