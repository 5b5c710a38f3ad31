/*
 * Fills the room-status grid with one cell per room and date, looking each cell up by a
 * "date_roomId" key in the caller's order, status and lock maps. getView gives each cell one of
 * three looks: locked, ordered (status 2, 3 or 4, drawn by setBackgroundAndData and
 * setCustomerFrom), or free, showing a special or weekday price. While binding, it counts per date
 * how many cells are locked or ordered. Binding the last position posts a job to the main looper
 * that passes those counts to the date header grid. Cell taps go through RoomCellClickListener to
 * the subclass's convertViewClick.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.CustomerFromBean;
import com.quavoto.tomasky.bean.InnRoomBean;
import com.quavoto.tomasky.bean.LockedRoomBean;
import com.quavoto.tomasky.bean.RoomStatusBean;
import com.quavoto.tomasky.bean.SpecialPriceBean;
import com.quavoto.tomasky.bean.WeekPriceBean;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 房态表单元格显示adapter
 */
public abstract class RoomCalendarAdapter extends BaseAdapter {

    /**
     * Size in pixels of each cell, also used by the refresh jobs to size the date header.
     */
    int itemHeight;
    int itemWidth;
    /**
     * Header grid of dates that the refresh jobs rebuild and resize.
     */
    GridView dateGv;
    ArrayList<String> dateList;
    ArrayList<InnRoomBean> roomList;
    Context context;
    /**
     * Keyed by "date_roomId"; the value is the status code that setBackgroundAndData switches on.
     */
    private HashMap<String, Integer> statusMap; //有预订信息的格子集合
    private HashMap<String, RoomStatusBean> roomStatusMap;//房间状态信息集合
    private HashMap<String, LockedRoomBean> lockedRoomMap;//已锁房bean
    private ArrayList<SpecialPriceBean> specialPrices;//特价信息bean
    private ArrayList<WeekPriceBean> weekPrices;//周价信息bean
    private Handler handler;
    private ArrayList<RoomStatusBean> showStatusList;
    private int roomIndex;
    private int dateIndex;
    /**
     * Read by DateAdapter3 through the refresh jobs; it is filled only as cells are bound, so it
     * is complete only after every position has been bound once.
     */
    public  HashMap<String,Integer> roomNumber;//存储每个日期已订数
    private static final String CF_NAME_OTHER_COLOR="c_touming";
    /**
     * Keyed by grid position, so a cell rebound during scrolling is not counted twice.
     */
    private HashMap<Integer,Integer> isCountMap;//记录每个格子的入住数是否已被统计
    /**
     * Picks the cell order: date-major when true, room-major when false.
     */
    boolean isHorizon;

    public RoomCalendarAdapter(Context context, HashMap<String, Integer> statusMap, ArrayList<RoomStatusBean> showStatusList, HashMap<String, RoomStatusBean> roomMap, ArrayList<String> datalist, ArrayList<InnRoomBean> roomList, HashMap<String, LockedRoomBean> lockedRoomMap, ArrayList<SpecialPriceBean> specialPrices, ArrayList<WeekPriceBean> weekPrices, int itemWidth, int itemHeight, GridView dateGv,boolean isHorizon) {
        this.context = context;
        this.showStatusList = showStatusList;
        dateList = datalist;
        this.lockedRoomMap = lockedRoomMap;
        this.specialPrices = specialPrices;
        this.weekPrices = weekPrices;
        this.roomList = roomList;
        this.itemWidth=itemWidth;
        this.itemHeight=itemHeight;
        this.dateGv=dateGv;
        roomStatusMap = roomMap;
        this.statusMap = statusMap;
        this.roomNumber=new HashMap<String, Integer>();
        this.isCountMap= new HashMap<Integer, Integer>();
        this.isHorizon = isHorizon;
        // Bound to the main looper so the posted refresh jobs touch the header grid on the UI
        // thread.
        handler=new Handler(context.getMainLooper());
    }

    @Override
    public int getCount() {
        // The last entry of dateList gets no cells; for example, 8 dates and 3 rooms give 7*3 = 21
        // cells.
        return (dateList.size() - 1) * roomList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * The caller has just stored 1 for this position, so the check passes on that path. A date not
     * yet in roomNumber throws on unboxing the missing value, and the catch starts that date at 1.
     */
    private void addRoomNumber(String date,int position){
        if(this.isCountMap.get(position)!=0){
            try{
                int num=this.roomNumber.get(date)+1;
                this.roomNumber.put(date,num);
            }catch(Exception e){
                this.roomNumber.put(date,1);
            }
        }
    }
    private RoomStatusBean getShowRoomStatus(String date) {
        return roomStatusMap.get(date);
    }

    /**
     * Returns the price of the first entry matching both room type id and date, or 0 when none
     * matches or the list is null.
     */
    private float getSpecialPrice(String date, String roomTypeId) {
        if (null != specialPrices) {
            for (int i = 0; i < specialPrices.size(); i++) {

                SpecialPriceBean specialPriceBean = specialPrices.get(i);
                if (!roomTypeId.equals(String.valueOf(specialPriceBean.getRoomTypeId())))
                    continue;
                String specialDate = specialPriceBean.getSpecialDate();
                if (date.equals(specialDate)) {
                    return specialPriceBean.getPrice();
                }
            }
        }
        return 0;
    }

    /**
     * Each entry pairs a comma list of weekday numbers with a comma list of prices at the same
     * index. For example, week "1,6" with prices "120,150.5" on a date whose weekday is 6 yields
     * 150. The outer loop stops at the first non-zero price, and 0 means no price.
     */
    private int getWeekPrice(String date, String roomTypeId) {
        int price = 0;
        if (null != weekPrices) {
            int weekDay = DateUtil.getWeekOfDate(date);//得到是星期几
            for (int i = 0; i < weekPrices.size() && price == 0; i++) {
                WeekPriceBean weekPrice = weekPrices.get(i);
                if (!roomTypeId.equals(String.valueOf(weekPrice.getRoomTypeId())))
                    continue;
                String weekPriceDay = weekPrice.getWeek();
                String weekDayPrice = weekPrice.getPrice() + "";

                String[] weekDayPriceArray = weekDayPrice.split(",");
                String[] weekDayArray = weekPriceDay.split(",");
                for (int j = 0; j < weekDayArray.length; j++) {
                    if (weekDay == Integer.parseInt(weekDayArray[j])) {
                        // Drops the decimal part so Integer.parseInt accepts it: "150.5" becomes
                        // "150".
                        if (weekDayPriceArray[j].contains("."))
                            weekDayPriceArray[j] = weekDayPriceArray[j].split("\\.")[0];
                        price = Integer.parseInt(weekDayPriceArray[j]);
                        break;
                    }
                }
            }
        }
        return price;
    }

    private boolean isInOrderRoom(String date) {
        if (statusMap.containsKey(date)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Package-private so RoomCellClickListener can check the lock again when a cell is tapped.
     */
    final boolean isLockedRoom(String date) {

        if (lockedRoomMap.containsKey(date))
            return true;
        return false;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        RoomStatusBean bean = null;
        final RoomCellHolder2 holder;
        // A new cell is inflated and its views are cached in a RoomCellHolder2 tag; the icons
        // start hidden, and the status view gets the fixed cell size.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new RoomCellHolder2();
            convertView = inflater.inflate(R.layout.stateview, null);
            holder.customerFrom = (TextView) convertView.findViewById(R.id.tv_customerfrom);
            holder.statusView = (TextView) convertView.findViewById(R.id.textview);
            holder.arrearsIcon = (ImageView) convertView.findViewById(R.id.img_arrears);
            holder.flagIcon= (ImageView)convertView.findViewById(R.id.img);
            holder.roomPrice= (TextView)convertView.findViewById(R.id.tv_roomprice);
            holder.flagIcon.setVisibility(View.GONE);
            holder.arrearsIcon.setVisibility(View.GONE);
            holder.statusView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth,itemHeight));
            holder.statusView.setBackgroundResource(R.drawable.bg_date_item);
            convertView.setTag(holder);
        } else {
            holder = (RoomCellHolder2) convertView.getTag();
        }

        // Maps a position to a date and room. With 3 rooms and 7 usable dates, position 9 is date
        // 3, room 0 in horizontal mode. In vertical mode it is date 2, room 1.
        if(this.isHorizon){
            dateIndex = position / roomList.size();
            roomIndex = position % roomList.size();
        }else{
            dateIndex = position % (dateList.size()-1);
            roomIndex = position / (dateList.size()-1);
        }
        String date = dateList.get(dateIndex);
        InnRoomBean innRoomBean = roomList.get(roomIndex);
        // The same key format must be used in every map passed to the constructor.
        String dateAndRoomId = date + "_" + innRoomBean.getId();
        if (isLockedRoom(dateAndRoomId)) {
            holder.statusView.setText("");
            holder.roomPrice.setText("");
            holder.statusView.setBackgroundResource(R.drawable.icon_clock_room);
            holder.customerFrom.setVisibility(View.GONE);
            holder.arrearsIcon.setVisibility(View.GONE);
            holder.flagIcon.setVisibility(View.GONE);
            // The tag layout {status bean, date, room, selected flag} is the one
            // RoomCellClickListener reads.
            holder.statusView.setTag(new Object[]{null,date,innRoomBean,0});
            // A locked cell is counted toward the date total on its first bind only.
            if (!isCountMap.containsKey(position)) {
                isCountMap.put(position,1);
                this.addRoomNumber(date, position);
            }
            // Only the locked branch posts DateGridRefreshTask, so the header is rebuilt whichever
            // look the last cell takes.
            if(position==getCount()-1){
                handler.post(new DateGridRefreshTask(this));
            }
        } else {
            int status = 0;
            if (isInOrderRoom(dateAndRoomId)) {
                // On its first bind an ordered cell is marked 1 and counted; a later bind marks it
                // 0 and does not add to the date's count again.
                if (isCountMap.containsKey(position)) {
                    isCountMap.put(position, 0);
                } else {
                    isCountMap.put(position, 1);
                    this.addRoomNumber(date, position);
                }
                // Statuses 2 to 4 read this bean's fields, so roomStatusMap needs an entry for
                // every key with those statuses.
                bean = getShowRoomStatus(dateAndRoomId);
                Integer statusInteger = statusMap.get(dateAndRoomId);
                if (statusInteger == null) {
                    status = 0;
                } else {
                    status = statusInteger;
                }

                // Passes the booking, check-in and check-out drawables that the status code
                // chooses between.
                setBackgroundAndData(holder, status, bean, R.drawable.tv_bg_checkbook, R.drawable.tv_bg_checkin, R.drawable.tv_bg_checkout);
            } else {
                holder.statusView.setText("");
                holder.statusView.setBackgroundResource(R.drawable.bg_date_item);
                holder.customerFrom.setVisibility(View.GONE);
                holder.arrearsIcon.setVisibility(View.GONE);
                holder.flagIcon.setVisibility(View.GONE);
                float specialprice = getSpecialPrice(date, innRoomBean.getRoomType().getId().toString());//特价设置
                int weekprice = getWeekPrice(date, innRoomBean.getRoomType().getId().toString());//按星期设置的价格

                // A special price of at least 0.0001 wins over a weekday price, and a zero from
                // either lookup leaves the price blank.
                if (0.0001 <= specialprice) {
                    holder.roomPrice.setText(specialprice + "");
                } else if (weekprice > 0) {
                    holder.roomPrice.setText(weekprice + "");
                } else {
                    holder.roomPrice.setText("");
                }
            }
            // The flag at index 3 starts at 0 on each bind, so a tapped selection is not kept once
            // the cell is rebound.
            Object[] tmpObject={bean,date,innRoomBean,0};
            holder.statusView.setTag(tmpObject);
            if(position==getCount()-1){
                handler.post(new DateGridRefreshJob(this));
            }
            // A new listener is created on each bind; it reads all cell data from the status
            // view's tag.
            holder.statusView.setOnClickListener(new RoomCellClickListener(this));
        }
        return convertView;
    }

    /**
     * 界面内容的显示和背景显示
     *
     * @param holder
     * @param status
     * @param bean
     * @param bookLabel 预订背景
     * @param inLabel   入住背景
     * @param outLabel  离店背景
     */
    private void setBackgroundAndData(RoomCellHolder2 holder, int status, RoomStatusBean bean, int bookLabel, int inLabel, int outLabel) {
        // Hides the checkout flag first so a recycled cell only shows it for status 4.
        holder.flagIcon.setVisibility(View.GONE);
        switch (status) {
            case 2: // 预订
                holder.statusView.setBackgroundResource(bookLabel);
                holder.statusView.setTextColor(context.getResources().getColor(R.color.book_text_color));
                holder.roomPrice.setText("");
                break;
            case 3: // 入住
                holder.statusView.setBackgroundResource(inLabel);
                holder.statusView.setTextColor(context.getResources().getColor(R.color.checkin_text_color));
                holder.roomPrice.setText("");
                break;
            case 4: // 离店
                holder.statusView.setBackgroundResource(outLabel);
                holder.statusView.setTextColor(context.getResources().getColor(R.color.checkout_text_color));
                holder.flagIcon.setVisibility(View.VISIBLE);
                holder.flagIcon.setImageResource(R.drawable.back_room);
                holder.roomPrice.setText("");
                break;
            default:
                break;
        }
        // Arrears are the total minus the paid amount. For example, 300 total and 200 paid shows
        // the arrears icon, and 300 paid hides it.
        if (2 == status || 3 == status || 4 == status) {
            //设置入住人或预定人
            String userName = bean.getUserName();
            if (userName == null) {
                userName = "";
            }
            holder.statusView.setText(userName);
            //设置欠款图标或信用房标志
            float arrears = bean.getTotalAmount() - bean.getPaidAmount();//总额-已付
            if (arrears > 0) {
                holder.arrearsIcon.setVisibility(View.VISIBLE);
                holder.arrearsIcon.setImageResource(R.drawable.icon_arrears);
            } else {
                holder.arrearsIcon.setVisibility(View.GONE);
            }
            //设置渠道及颜色
            setCustomerFrom(holder, bean);
            //显示信用房标志
            if(bean.getIcon()==4){
                //处理信用房标志
                holder.arrearsIcon.setVisibility(View.VISIBLE);
                holder.arrearsIcon.setImageResource(R.drawable.xin);
            }
        }
    }

    /**
     * 设置来源
     *
     * @param holder
     * @param bean
     */
    private void setCustomerFrom(RoomCellHolder2 holder, RoomStatusBean bean) {
        CustomerFromBean cfRoom = new CustomerFromBean();
        cfRoom.setColor(bean.getCfColor());
        cfRoom.setName(bean.getCfName());
        cfRoom.setCfColorValue(bean.getCfColorValue());
        String hexColor=cfRoom.getCfColorValue();
        // The source label is hidden only when both the color key and the name match the "other
        // channel" values.
        if(CF_NAME_OTHER_COLOR.equals(cfRoom.getColor())&&cfRoom.getName().equals("其它渠道")) {

            holder.customerFrom.setVisibility(View.GONE);

        } else {
            holder.customerFrom.setVisibility(View.VISIBLE);
            holder.customerFrom.setText(cfRoom.getName());

            if (!StringUtil.isNullOrEmpty(hexColor)) {

                // Color.parseColor throws IllegalArgumentException on a string it cannot read. An
                // empty value leaves whatever background the recycled view already had.
                holder.customerFrom.setBackgroundColor(Color.parseColor(hexColor));

            }

        }

    }


    /**
     * Receives the tag array of a tapped unlocked cell after any selection toggle has been
     * applied.
     */
    public abstract void convertViewClick(Object[] tmpObject);
}
