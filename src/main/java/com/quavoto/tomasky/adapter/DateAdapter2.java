/*
 * Binds a list of yyyy-MM-dd date strings to cells that show a weekday name and either 今天, 昨天, a
 * holiday name or a month.day label. getView parses each date twice: once in getWeekByDate for the
 * weekday, and once in getStrDate, which looks the date up in TomatoApplication.vacationMap by
 * solar key and then by ChineseCalendar key. Today's and yesterday's strings are fixed when the
 * adapter is built, so they stay the same if it outlives midnight. Taps go through
 * DateClickListener, which reads the date from the cell tag and calls the subclass's
 * convertViewClick.
 */
package com.quavoto.tomasky.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.utils.ChineseCalendar;
import com.quavoto.tomasky.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

abstract public class DateAdapter2 extends BaseAdapter {
    private Context mContext;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd");
    private int selectedPosition = 0;
    private List<String> mlist ;
    /**
     * Date text view of the cell bound last, kept between getView calls so the cell bound after it
     * can relabel it.
     */
    private TextView dateText ;
    private int roomCount ;
    private String yesToaday ;
    private String currDateStr ;

    private int itemWidth ;
    private int itemHeight ;

    public DateAdapter2(Context context, List<String> list, int count ,int itemWidth ,int itemHeight) {
        mContext = context;
        mlist = list;
        roomCount = count ;
        this.itemWidth = itemWidth ;
        this.itemHeight = itemHeight ;
        // Computes today's and yesterday's strings once; cal.add with -1 rolls back across month
        // and year bounds.
        Calendar cal=Calendar.getInstance();
        currDateStr = sdf.format(cal.getTime());
        cal.add(Calendar.DATE, -1);
        yesToaday = sdf.format(cal.getTime());
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still expect a non-null list.
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null instead of throwing.
        return position < mlist.size() ? mlist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DateViewHolder2 holder = null;
        // Inflates and sizes a cell only when no recycled view comes in; a recycled view carries
        // its holder in its tag.
        if (convertView == null) {
            LayoutInflater infalter = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder =new DateViewHolder2();
            convertView = infalter.inflate(R.layout.setting_date_view, null);
            holder.dateView = (LinearLayout)convertView.findViewById(R.id.date_view);
            holder.dateTextView = (TextView)convertView.findViewById(R.id.tv);
            // AbsListView params fix each cell to the given pixel size inside the grid.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,itemHeight));

            holder.weekView = (TextView)convertView.findViewById(R.id.week);

            convertView.setTag(holder);
        } else {
            holder = (DateViewHolder2) convertView.getTag();
        }

        // This date string on the tag is what DateClickListener hands to convertViewClick.
        holder.dateView.setTag(mlist.get(position));
        holder.dateView.setOnClickListener(new DateClickListener(this));
        String weekStrDate = getWeekByDate(mlist.get(position));
        holder.weekView.setText(weekStrDate);
        // 六 and 日 get the green weekend colour and every other weekday is grey.
        if("六".equals(weekStrDate)||"日".equals(weekStrDate)){
            holder.weekView.setTextColor(Color.parseColor("#6aa100"));
        }else{
            holder.weekView.setTextColor(Color.parseColor("#999999"));
        }
        // Today is checked before yesterday, and both skip the holiday lookup and clear any
        // background left by a recycled holiday cell.
        if(currDateStr.equals(mlist.get(position))){
            holder.dateTextView.setText("今天");
            holder.dateTextView.setBackgroundResource(0);
            holder.dateTextView.setTextColor(Color.parseColor("#ca0207"));
            // Only the today branch also recolours the weekday text red.
            holder.weekView.setTextColor(Color.parseColor("#ca0207"));
        } else if(yesToaday .equals(mlist.get(position))){
            holder.dateTextView.setText("昨天");
            holder.dateTextView.setBackgroundResource(0);
            if("六".equals(weekStrDate)||"日".equals(weekStrDate)){
                 holder.dateTextView.setTextColor(Color.parseColor("#6aa100"));
            }else{
                holder.dateTextView.setTextColor(Color.parseColor("#666666"));
            }
        }else {
            // result[0] is the label and result[1] the holiday flag; for a non-holiday in month 3
            // on day 5, getStrDate returns 3.5_0, so the cell shows 3.5.
            String[] result = getStrDate(mlist.get(position)).split("_");
            // 春节前一天的日期格标为除夕
            if("春节".equals(result[0]) && dateText != null){
                dateText.setText("除夕");
                dateText.setTextColor(Color.parseColor("#ffffff"));
                dateText.setBackgroundResource(R.drawable.icon_vacation_bg);
            }
            holder.dateTextView.setText(result[0]);
            if("六".equals(weekStrDate)||"日".equals(weekStrDate)){
                holder.dateTextView.setTextColor(Color.parseColor("#6aa100"));
            }else{
                holder.dateTextView.setTextColor(Color.parseColor("#666666"));
            }
            // Holiday cells get white text on the vacation drawable, overriding the weekend colour
            // set just above; other cells clear the background so a recycled holiday cell does not
            // keep it.
            if("1".equals(result[1])){ //节假日
                holder.dateTextView.setTextColor(Color.parseColor("#ffffff"));
                holder.dateTextView.setBackgroundResource(R.drawable.icon_vacation_bg);
            }else{
                holder.dateTextView.setBackgroundResource(0);
            }
        }
        // Saved after every branch, including today and yesterday, so the next bound cell can
        // reach it.
        dateText = holder.dateTextView;

        return convertView;
    }

    /**
     * 返回是否是节假日判断,_0表示非节假日
     *
     * _1表示是节假日
     */
    private String getStrDate(String date){
        // A parse failure only prints the stack trace and leaves d null.
        Date  d=null;
        try {
            d=sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Date.getMonth is zero-based, hence the +1; the key has no zero padding, so month 10 day
        // 1 gives 10.1.
        int month = d.getMonth() + 1;
        int day = d.getDate();

        String monthKey = month +"."+day;
        // A solar-date entry wins; the lunar key from ChineseCalendar.toString is tried only when
        // this lookup is null or empty.
        String calInfo = TomatoApplication.vacationMap.get(monthKey);
        if(StringUtil.isNullOrEmpty(calInfo)){
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            ChineseCalendar ccal = new ChineseCalendar(cal);
            String lunarInfo = TomatoApplication.vacationMap.get(ccal.toString());
            if(!StringUtil.isNullOrEmpty(lunarInfo)){
                return lunarInfo +"_1" ;
            }
            // When neither lookup matches, the month.day key itself becomes the label, with flag
            // 0.
            return monthKey +"_0";
        }
        return calInfo +"_1";

    }
    //根据日期获得星期数
    private String getWeekByDate(String date){
        // If parsing fails, d stays null and the calendar keeps the current time, so today's
        // weekday is returned.
        Date  d=null;
        try {
            d=sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        if(d!=null)
            cal.setTime(d);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so i is 0 to 6 and index 0 of
        // week_names is used for Sunday.
        int i = cal.get(Calendar.DAY_OF_WEEK)-1;
        String  week=mContext.getResources().getStringArray(R.array.week_names)[i];
        return week ;
    }


    /**
     * Called by DateClickListener with the tapped cell's date string.
     */
    abstract public void convertViewClick(String date);

    /**
     * Stores the given list itself and redraws; RoomSettingRefreshTask calls this to refresh the
     * date header.
     */
    public void setDatas(List<String> list){
        this.mlist = list ;
        notifyDataSetChanged();
    }


}
