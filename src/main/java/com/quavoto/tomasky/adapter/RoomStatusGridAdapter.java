/*
 * Binds the room-status grid: each cell is one room on one date. Cells are laid out with dates
 * across and rooms down, or the other way round when isHorizon is set. A cell is drawn in one of
 * three ways, tried in this order: locked; as an order (booked, checked in or checked out, with
 * guest name, arrears badge and customer source); or as that date's price. During binding, each
 * cell is counted toward its date in roomNumber on its first bind. When the last position is
 * bound, a Runnable is posted to the main looper to rebuild the date header dateGv from those
 * counts. All lookup maps are keyed by "date_roomId".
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

public abstract class RoomStatusGridAdapter extends BaseAdapter {



    /**
     * Source color key that, together with the source name "其它渠道", hides the source label.
     */
    private static final String CF_NAME_OTHER_COLOR = "c_touming";

    private ArrayList<RoomStatusBean> showStatusList;
    private ArrayList<WeekPriceBean> weekPrices;

    private ArrayList<SpecialPriceBean> specialPrices;

    /**
     * Cell size in px, also read by the header runnables.
     */
    int itemWidth;
    int itemHeight;

    /**
     * Recomputed at the start of each getView and meaningful only during that call.
     */
    private int dateIndex;
    private int roomIndex;

    private Handler handler;
    /**
     * Per-date count of cells marked in isCountMap. It is passed to DateAdapter3 for the header.
     */
    public HashMap<String, Integer> roomNumber;
    /**
     * Maps a coordinate to an order status code. Presence of the key alone marks a cell as an
     * order; codes 2, 3 and 4 select the drawn state.
     */
    private HashMap<String, Integer> statusMap;
    Context context;
    ArrayList<String> dateList;
    boolean isHorizon;



    /**
     * Maps a coordinate to the order details: guest name, amounts, source and icon.
     */
    private HashMap<String, RoomStatusBean> roomStatusMap;
    ArrayList<InnRoomBean> roomList;
    /**
     * Maps a position to 1 after the first bind that counted it. An order cell's entry is set to 0
     * on later binds so it is not counted again.
     */
    private HashMap<Integer, Integer> isCountMap;
    /**
     * Only the keys are read: each key is the coordinate of a locked cell.
     */
    private HashMap<String, LockedRoomBean> lockedRoomMap;
    GridView dateGv;


    public RoomStatusGridAdapter(Context context, HashMap<String, Integer> statusMap,
                                 ArrayList<RoomStatusBean> showStatusList, HashMap<String,
            RoomStatusBean> roomStatusList, ArrayList<String> dateList, ArrayList<InnRoomBean> roomList,
                                 HashMap<String, LockedRoomBean> lockedRooms, ArrayList<SpecialPriceBean> specialList,
                                 ArrayList<WeekPriceBean> weekList, int itemWidth, int itemHeight, GridView mGv, boolean isHorizon) {
        super();
        this.context = context;
        this.showStatusList = showStatusList;
        this.dateList = dateList;
        this.lockedRoomMap = lockedRooms;
        this.specialPrices = specialList;
        this.weekPrices = weekList;

        this.roomList = roomList;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.dateGv = mGv;
        this.roomStatusMap = roomStatusList;
        this.statusMap = statusMap;
        roomNumber = new HashMap<String, Integer>();
        isCountMap = new HashMap<Integer, Integer>();
        this.isHorizon = isHorizon;

        // Using a Handler on the main looper defers the header rebuild until after the current
        // getView call returns.
        handler = new Handler(context.getMainLooper());

    }


    /**
     * Adds nothing when the position's mark is 0. The first count for a date unboxes a null map
     * value, which throws inside the try, so the catch stores 1; later counts add one. Callers
     * must put the position into isCountMap first, because the unboxing on the first line is
     * outside the try.
     */
    private void addRoomNumber(String date, int position) {
        int mark = isCountMap.get(position);
        if (mark != 0) {
            try {
                int mNumber = roomNumber.get(date);
                roomNumber.put(date, mNumber + 1);
            } catch (Exception e) {
                roomNumber.put(date, 1);
            }
        }
    }

    @Override
    public int getCount() {
        // The last entry of dateList gets no cells. For example, 8 dates and 10 rooms give 70
        // cells.
        return (dateList.size() - 1) * roomList.size();
    }

    @Override
    public Object getItem(int position) {
        // Cell data lives in each cell's view tag, not in getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StatusCellHolder holder;
        if (convertView == null) {
            LayoutInflater factory= (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

            holder = new StatusCellHolder();
            convertView = factory.inflate(R.layout.stateview, null);
            holder.customerFromView = (TextView) convertView.findViewById(R.id.tv_customerfrom);
            holder.contentView = (TextView) convertView.findViewById(R.id.textview);
            holder.arrearsIcon = (ImageView) convertView.findViewById(R.id.img_arrears);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.img);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_roomprice);
            holder.verticalLineView = convertView.findViewById(R.id.shu_line);
            holder.horizontalLineView = convertView.findViewById(R.id.hen_line);
            // Both icons start hidden. On reuse only statusIcon is re-hidden, because only the
            // checked-out state shows it.
            holder.statusIcon.setVisibility(View.GONE);
            holder.arrearsIcon.setVisibility(View.GONE);
            holder.contentView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));
            holder.contentView.setBackgroundResource(R.drawable.bg_date_item);
            convertView.setTag(holder);
        } else {
            holder = (StatusCellHolder) convertView.getTag();
            holder.statusIcon.setVisibility(View.GONE);
        }

        //  判断位置竖线
        if (isHorizon) {
            // Horizontal layout runs through all rooms for each date. With 10 rooms, position 23
            // is date 2, room 3. Vertical layout with 7 shown dates makes position 23 date 2 (23 %
            // 7), room 3 (23 / 7).
            this.dateIndex = position / roomList.size();
            this.roomIndex = position % roomList.size();
            holder.verticalLineView.setVisibility(View.GONE);
            // A divider appears on the first room of a new room-type group, compared by name. It
            // is hidden first because a recycled view may still show one.
            if (this.roomIndex > 0) {
                String roomTypid=roomList.get(roomIndex).getRoomType().getName();
                String rooms=roomList.get(roomIndex-1).getRoomType().getName();
                if (!roomTypid.equals(rooms)) {
                    holder.verticalLineView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            this.dateIndex = position % (dateList.size() - 1);
            this.roomIndex = position / (dateList.size() - 1);
            holder.horizontalLineView.setVisibility(View.GONE);
            if (this.roomIndex > 0) {
                String roomTypid = roomList.get(roomIndex).getRoomType().getName();
                String rooms=roomList.get(roomIndex-1).getRoomType().getName();
                if (!roomTypid.equals(rooms)) {
                    holder.horizontalLineView.setVisibility(View.VISIBLE);

                }
            }
        }


        String date = dateList.get(this.dateIndex);
        InnRoomBean bean = roomList.get(this.roomIndex);
        // This key format must match the keys of statusMap, roomStatusMap and lockedRoomMap, and
        // the key CellClickListener rebuilds.
        String coordinate = date + "_" + bean.getId();

        RoomStatusBean roomStatusBean = null;

        // A locked cell takes precedence over any order or price for the same coordinate.
        if (isLockedRoom(coordinate)) {
            // 如果锁房，则填充数据
            holder.contentView.setText("");
            holder.priceView.setText("");
            holder.contentView.setBackgroundResource(R.drawable.icon_clock_room);
            holder.arrearsIcon.setVisibility(View.GONE);
            holder.customerFromView.setVisibility(View.GONE);
            // A locked cell is marked and counted on its first bind only.
            if (!this.isCountMap.containsKey(position)) {
                this.isCountMap.put(position, 1);
                this.addRoomNumber(date, position);
            }
            // Binding the final position posts the header rebuild from this branch. The unlocked
            // branch posts DateGridRefresher, which does the same work.
            if (position == this.getCount() - 1) {
                this.handler.post(new DateGridUpdater(this));
            }

        } else {
            holder.contentView.setBackgroundResource(R.drawable.bg_date_item);

            // An order cell is counted for its date on its first bind only. A later bind of the
            // same position sets its mark to 0 instead, so scrolling back does not inflate
            // roomNumber.
            if (this.isInOrderRoom(coordinate)) {
                if (this.isCountMap.containsKey(position)) {
                    this.isCountMap.put(position, 0);
                } else {
                    this.isCountMap.put(position, 1);
                    this.addRoomNumber(date, position);
                }

                roomStatusBean = this.getShowRoomStatus(coordinate);
                // A key present with a null value becomes status 0. That falls to the default case
                // and draws no order state.
                Integer status = (this.statusMap.get(coordinate) == null ? 0 : this.statusMap.get(coordinate));
                this.setBackgroundAndData(holder, status, roomStatusBean,
                        R.drawable.tv_bg_checkbook, R.drawable.tv_bg_checkin, R.drawable.tv_bg_checkout);

            } else {
                // 填充价格
                roomStatusBean = null;
                holder.contentView.setText("");
                holder.arrearsIcon.setVisibility(View.GONE);
                holder.customerFromView.setVisibility(View.GONE);
                // A special price of at least 0.0001 beats the weekday price, and a special price
                // of 0 means none. Special 0 with weekday 188 shows "188"; special 199.5 shows
                // "199.5"; no price of either kind shows blank.
                float specialPrice = this.getSpecialPrice(date, bean.getRoomType().getId().toString());
                int weekPrice = this.getWeekPrice(date, bean.getRoomType().getId().toString());
                if (0.0001 <= specialPrice) {
                    holder.priceView.setText(specialPrice + "");
                } else {
                    if (weekPrice > 0) {
                        holder.priceView.setText(weekPrice + "");
                    } else {
                        holder.priceView.setText("");
                    }

                }
            }




            // Slot order is fixed and read by index in CellClickListener: status bean or null,
            // date, room, toggle. A fresh array resets the toggle to 0 on every bind.
            Object[] datas = new Object[] { roomStatusBean, date, bean, 0 };
            holder.contentView.setTag(datas);
            holder.contentView.setOnClickListener(new CellClickListener(this));
            // When the last position is bound, the header rebuild is posted.
            if (position == this.getCount() - 1) {
                this.handler.post(new DateGridRefresher(this));
            }

        }
        return convertView;
    }

    private RoomStatusBean getShowRoomStatus(String coordinate) {

        RoomStatusBean roomStatusBean = this.roomStatusMap.get(coordinate);
        return roomStatusBean;
    }


    /**
     * Returns the price of the first entry whose room type id, compared as a string, and date both
     * match. It returns 0 when there is no match or no list.
     */
    private float getSpecialPrice(String date, String rommTypeId) {
        if (specialPrices != null) {
            for (int i = 0; i < specialPrices.size(); i++) {
                SpecialPriceBean specialPriceBean = specialPrices.get(i);
                if (rommTypeId.equals(specialPriceBean.getRoomTypeId() + "")
                        && date.equals(specialPriceBean.getSpecialDate())) {
                    return specialPriceBean.getPrice();
                }
            }

        }
        return 0;
    }

    /**
     * Each WeekPriceBean holds comma-separated weekdays and prices, matched by index. The decimal
     * part of a price is dropped. For example, weeks "1,2,3" and prices "100,120.5,130" give 120
     * for weekday 2. The outer loop stops at the first nonzero price found.
     */
    private int getWeekPrice(String date, String roomTypeId) {
        int weekPriceValue = 0;

        if (weekPrices != null) {
            int week = DateUtil.getWeekOfDate(date);

            for (int i = 0; i < weekPrices.size() && weekPriceValue == 0; i++) {
                WeekPriceBean weekPriceBean = weekPrices.get(i);
                if (roomTypeId.equals(weekPriceBean.getRoomTypeId() + "")) {
                    String weekS = weekPriceBean.getWeek();
                    String price = weekPriceBean.getPrice() + "";
                    String[] weeks = weekS.split(",");
                    String[] prices = price.split(",");
                    for (int j = 0; j < weeks.length; j++) {
                        if (week == Integer.parseInt(weeks[j])) {
                            // 表示 一个数中有 浮点型，故处理之
                            if (prices[j].contains(".")) {
                                prices[j] = prices[j].split("\\.")[0];
                            }
                            weekPriceValue = Integer.parseInt(prices[j]);
                            break;
                        }
                    }

                }

            }
        }

        return weekPriceValue;
    }

    /**
     * Only the presence of the key counts; the stored status value is not checked here.
     */
    private boolean isInOrderRoom(String coordinate) {

        if (this.statusMap.containsKey(coordinate)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Package-private so CellClickListener can re-check the lock state when the cell is tapped.
     */
    final boolean isLockedRoom(String coordinate) {

        if (this.lockedRoomMap.containsKey(coordinate)) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Each caller passes one drawable per state. For statuses 2, 3 and 4, showRoom must be
     * non-null because its fields are read.
     */
    private void setBackgroundAndData(StatusCellHolder holder,int status,RoomStatusBean showRoom,
                  int bookColorId,int checkinColorId,int checkoutColorId)
    {
        switch (status) {
            case 2:// 预订
                holder.contentView.setBackgroundResource(bookColorId);
                holder.contentView.setTextColor(context.getResources().getColor(R.color.book_text_color));
                holder.priceView.setText("");
                break;
            case 3:// 在住
                holder.contentView.setBackgroundResource(checkinColorId);
                holder.contentView.setTextColor(context.getResources().getColor(R.color.checkin_text_color));
                holder.priceView.setText("");
                break;
            case 4:// 已退房
                holder.contentView.setBackgroundResource(checkoutColorId);
                holder.contentView.setTextColor(context.getResources().getColor(R.color.checkout_text_color));
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.back_room);
                holder.priceView.setText("");
                break;
            default:
                break;
        }

        if (2 == status || 3 == status || 4 == status) {
            String userName = showRoom.getUserName();
            String tempUserName = userName == null ? "" : userName;
            holder.contentView.setText(tempUserName);

            //设置欠费角标
            if (showRoom.getTotalAmount() - showRoom.getPaidAmount() > 0) {

                holder.arrearsIcon.setVisibility(View.VISIBLE);
                holder.arrearsIcon.setImageResource(R.drawable.icon_arrears);
            }else {
                holder.arrearsIcon.setVisibility(View.GONE);
            }

            // 设置客源
            setCustomerFrom(holder, showRoom);

            // Runs after the arrears check, so an icon value of 4 replaces the badge image even
            // when arrears already showed it.
            if (showRoom.getIcon() == 4) {

                holder.arrearsIcon.setVisibility(View.VISIBLE);
                holder.arrearsIcon.setImageResource(R.drawable.xin);
            }
        }

    }

    private void setCustomerFrom(StatusCellHolder holder, RoomStatusBean showRoom) {
        // Copies the source fields into a CustomerFromBean and reads the color value back from it.
        CustomerFromBean customerFromBean = new CustomerFromBean();
        customerFromBean.setColor(showRoom.getCfColor());
        customerFromBean.setName(showRoom.getCfName());
        customerFromBean.setCfColorValue(showRoom.getCfColorValue());
        String customerColor = customerFromBean.getCfColorValue();

        if (CF_NAME_OTHER_COLOR.equals(customerFromBean.getColor()) && customerFromBean.getName().equals("其它渠道")) {
            holder.customerFromView.setVisibility(View.GONE);
        } else {
            holder.customerFromView.setVisibility(View.VISIBLE);
            holder.customerFromView.setText(customerFromBean.getName());
            // Color.parseColor throws IllegalArgumentException on strings it cannot parse. An
            // empty or null color leaves whatever background the recycled label already had.
            if (!StringUtil.isNullOrEmpty(customerColor)) {
                holder.customerFromView.setBackgroundColor(Color.parseColor(customerColor));
            }
        }

    }

    /**
     * CellClickListener calls this with the tapped cell's tag array after any toggle has been
     * applied.
     */
    public abstract void convertViewClick(Object[] data);

}
