/*
 * Shows a grid of four hotel-type images, lets the user pick at most one, and then moves on to the
 * room-type screen. onCreateView inflates the layout and binds the views before initView, because
 * initView needs those fields to attach the adapter and the click handling. The click listener
 * toggles the shared selected index, and the adapter reads that index to highlight the matching
 * cell whenever it redraws. Pressing next queues a background request and pushes the following
 * fragment at once.
 */
package com.quavoto.tomasky.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.BaseFragment;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.StringUtil;

import butterknife.ButterKnife;

public class ChooseHotelTypeFragment extends BaseFragment{

    // Views below are filled in by ChooseHotelTypeFragment$$ViewBinder
    GridView hotelType;
    Button nextButton;
    TextView title;

    hotelAdapter hotelAdapter;

    /**
     * Index of the picked grid cell, or -1 when none is picked; it drives both the next button and
     * the highlight.
     */
    int selected = -1;


    private View  rootView;



    /**
     * Builds a GET from the guide URL plus the session query string and adds it to the
     * application-wide Volley queue, so the call returns at once and the listeners run later.
     */
    private void chooseType(){
        String jsonString = SessionStore.getQueryString(getContext());
        String url = Constants.GET_HOTEL_INN_GUIDE + "?" + jsonString;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(!StringUtil.isNullOrEmpty(response)){
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        TomatoApplication.volleyRequestQueue.add( stringRequest);
    }

    protected void initView() {
        // Enabled only while a type is selected; the selection stays when the screen comes back.
        nextButton.setEnabled(selected != -1);
        hotelAdapter = new hotelAdapter();
        hotelType.setAdapter(hotelAdapter);
        hotelType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(selected == i){
                    selected = -1;
                    nextButton.setEnabled(false);
                }else{
                    selected = i;
                    nextButton.setEnabled(true);
                }
                // Redraws every cell, so the old highlight goes off and the new one comes on.
                hotelAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.activity_choose_hotel_type,container,false);
        // Binding has to come before initView, which uses the bound fields.
        ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is torn down, so the fragment no longer holds the
        // old views.
        ButterKnife.unbind(this);
    }

    // Click handler of the next button, wired up by the view binder
    protected void setNextButton() {
        // chooseType only queues the request, so the next screen is pushed before any reply
        // arrives.
        chooseType();
        pushFragment(new AddRoomTypeFragment());
    }

    class hotelAdapter extends BaseAdapter {

        /**
         * One selector drawable per grid cell, in display order; the array length is the cell
         * count.
         */
        int[] resIDs = {
                R.drawable.selector_hotel_qinglv,
                R.drawable.selector_hotel_kezhan,
                R.drawable.selector_hotel_gongyu,
                R.drawable.selector_hotel_jiudian};

        @Override
        public int getCount() {
            return resIDs.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0l;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_hotel_type, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.image.setImageResource(resIDs[i]);
            // The highlight is reset first because a recycled cell may still carry the highlight
            // of the position it showed before.
            holder.image.setSelected(false);
            if (selected == i) {
                holder.image.setSelected(true);
            }
            return convertView;
        }

        class ViewHolder{
            ImageView image;
            ViewHolder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }
}
