/*
 * Shows a dialog listing rooms with check boxes and, on confirm, sends the ids of all checked
 * rooms in one request to the room-clean endpoint. onCreate reads the room list and an initially
 * checked room id from the arguments and fills checkMap, which maps each room id to its checked
 * state. The list's click handler flips entries in that map, and the adapter reads them when it
 * draws rows. The positive button joins the checked ids and calls cleanRoom, which reports success
 * to the registered listener.
 */
package com.quavoto.tomasky.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.InnRoomBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

public class DirtyDialogFragment extends DialogFragment {


    List<InnRoomBean> roomList;


    /**
     * Maps room id to checked flag; the rows and the confirm button both read it, so it holds the
     * whole selection.
     */
    HashMap<Integer, Boolean> checkMap;
    /**
     * Comma-joined checked ids, rebuilt from empty on each confirm press.
     */
    String roomIds = "";
    RoomAdapter roomAdapter;
    public interface DirtyDialogListener {
        void onSelected(boolean succ);
    }
    /**
     * Called with true once the server accepts the request; if no listener is set, the dialog
     * stays open even on success.
     */
    DirtyDialogListener dirtyDialogListener;

    public void setDirtyDialogListener(DirtyDialogListener dirtyDialogListener){
        this.dirtyDialogListener = dirtyDialogListener;
    }
    private int selectedRoomId;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkMap = new HashMap<>();
        Bundle bundle = getArguments();
        // The arguments must carry the room list under "roomlist"; "roomId" defaults to 0, so
        // without it only a room whose id is 0 starts checked.
        roomList = (List<InnRoomBean>) bundle.getSerializable("roomlist");
        selectedRoomId = bundle.getInt("roomId",0);

        // Every listed room gets an entry, so later lookups by id find one; rooms that share an id
        // share one entry and so one check state.
        for(InnRoomBean innRoomBean : roomList){

            if(innRoomBean.getId() == selectedRoomId){
                checkMap.put(innRoomBean.getId(),true);
                continue;
            }
            checkMap.put(innRoomBean.getId(),false);
        }
        roomAdapter = new RoomAdapter();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog =  new Dialog(getActivity(),R.style.SimpleDialog);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        // The list view is built in code and set as the dialog content, then given the adapter and
        // the item click listener.
        View view = new ListView(getActivity());
        dialog.setTitle("将房间置为净房");
        dialog.positiveAction("确定").positiveActionClickListener(positiveListener).negativeAction("取消")
                .negativeActionClickListener(negativeListener)
                .setContentView(view);

        ((ListView)view).setAdapter(roomAdapter);
        ((ListView)view).setOnItemClickListener(onItemClickListener);

        return dialog;
    }
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The tapped position is turned into a room id, and that id's flag is flipped.
            int roomId = roomAdapter.getRoomId(position);
            if(checkMap.get(roomId)){
                checkMap.put(roomId,false);
            }else{
                checkMap.put(roomId,true);
            }
            roomAdapter.notifyDataSetChanged();
        }
    };

    View.OnClickListener negativeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    View.OnClickListener positiveListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            roomIds = "";
            // Ids come out in HashMap iteration order, not list order; for checked ids 3 and 7
            // this builds "3,7,".
            Iterator iter = checkMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Boolean value = (Boolean) entry.getValue();
                Integer roomId = Integer.parseInt(entry.getKey().toString());
                if (value) {
                    roomIds += roomId + ",";
                }
            }
            // With nothing checked, a toast is shown and no request is sent.
            if(roomIds.length() ==0){
                Toast.makeText(getContext(),"请选择一个房间",Toast.LENGTH_SHORT).show();

            }else {
                // The call is posted to the current thread's handler, so it runs after this click
                // returns; the substring drops the trailing comma, turning "3,7," into "3,7".
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        cleanRoom(roomIds.substring(0, roomIds.length() - 1));
                    }
                });



            }
        }
    };

    final void cleanRoom(String selectedRoomId){
        String jsonString = SessionStore.getQueryString(getContext());
        // The ids go in as one path segment, followed by a fixed 0 segment and the session query
        // string, for example base/3,7/0?query.
        String url = Constants.GET_ROOM_CLEAN_URL + "/"+selectedRoomId+"/" + 0 + "?" + jsonString;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(!StringUtil.isNullOrEmpty(response)){
                            try {
                                JSONObject res = new JSONObject(response);
                                int status = res.getInt("status");
                                // Only status 200 counts as success. Any other status leaves the
                                // dialog open with no message, while JSON that cannot be parsed
                                // shows the failure toast.
                                if(200 == status){
                                    if(dirtyDialogListener != null) {
                                        dismiss();

                                        dirtyDialogListener.onSelected(true);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), "置净失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or server errors reported by Volley show the same failure toast and keep
                // the dialog open.
                Toast.makeText(getContext(), "置净失败", Toast.LENGTH_SHORT).show();
            }
        });
        TomatoApplication.volleyRequestQueue.add( stringRequest);
    }




    class RoomAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // A missing list yields no rows.
            return roomList == null ? 0 : roomList.size();
        }

        @Override
        public Object getItem(int position) {
            return roomList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions; getRoomId maps a position to the room's own id.
            return position;
        }

        public int getRoomId(int position){
            return roomList.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_dialog_dirty, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            InnRoomBean bean = roomList.get(position);
            // When the room type is null, the row shows the room number alone.
            if(bean.getRoomType() !=null) {
                holder.tvRoom.setText(bean.getRoomNo() + "(" + bean.getRoomType().getName() + ")");
            }else{
                holder.tvRoom.setText(String.valueOf(bean.getRoomNo()));
            }
            // Rooms with no map entry are drawn unchecked. The check box is set on every call
            // because recycled rows keep the previous row's state.
            if(checkMap.containsKey(bean.getId())){
                holder.roomCheck.setChecked(checkMap.get(bean.getId()));
            }else{
                holder.roomCheck.setChecked(false);
            }
            return convertView;
        }

        class ViewHolder {

            // Views below are filled in by DirtyDialogFragment$RoomAdapter$ViewHolder$$ViewBinder
            CheckBox roomCheck;
            TextView tvRoom;
            LinearLayout llDirtyRoom;

            ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }
}
