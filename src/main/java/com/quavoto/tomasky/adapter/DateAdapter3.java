/*
 * Turns a list of "yyyy-MM-dd" date strings into fixed-size grid cells, each showing a day label,
 * a week name and how many rooms are left that day. The constructor works out today and yesterday
 * once as strings in the same pattern, and getView compares each date with them. Any other date
 * gets its label from getHolidayLabel, which returns a "text_flag" string that picks the text and
 * background. Rooms left are totalRooms minus the booked count stored in the map under the same
 * date string. lastDayView is state shared across getView calls: it holds the date text of the
 * cell bound just before the current one.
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
import android.widget.TextView;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.utils.ChineseCalendar;
import com.quavoto.tomasky.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DateAdapter3 extends BaseAdapter{

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private List<String> dates;
    private Context context;
    private String todayStr;
    private String yesterdayStr;
    /**
     * Date text view of the cell bound by the previous getView call; it is overwritten at the end
     * of every bind.
     */
    private TextView lastDayView;
    /**
     * Booked count keyed by the same date strings as dates; a date with no entry unboxes null in
     * getView, which lands in the catch and shows all totalRooms as left.
     */
    private HashMap<String, Integer> roomsBookedByDate;
    private int totalRooms;
    /**
     * Width and height in pixels given to every inflated cell, since it is inflated without a
     * parent.
     */
    private int roomWidth;
    private int roomHeight;
    private int offset = 0;

    /**
     * Today and yesterday are read from the device clock once here, not on each bind.
     */
    public DateAdapter3(Context context, List<String> dates, HashMap<String, Integer> roomsBookedByDate, int totalRooms, int roomWidth, int roomHeight) {
        this.context = context;
        this.dates = dates;
        this.roomsBookedByDate = roomsBookedByDate;
        this.totalRooms = totalRooms;
        this.roomWidth = roomWidth;
        this.roomHeight = roomHeight;
        Calendar cal = Calendar.getInstance();
        todayStr = dateFormat.format(cal.getTime());
        // Calendar.add rolls the month and year back as needed, so the first of a month gives the
        // last day of the month before.
        cal.add(Calendar.DATE, -1);
        yesterdayStr = dateFormat.format(cal.getTime());
    }

    /**
     * Looks up a holiday name first by the Gregorian key "M.d", then by the ChineseCalendar
     * string, and returns "name_1" on a hit or "M.d_0" on a miss. For example, a plain day on the
     * 5th of March returns "3.5_0", so the cell shows "3.5" with no holiday background.
     */
    private String getHolidayLabel(String day) {
        Date date = null;
        try {
            date = dateFormat.parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String result = "";
        String lunar = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // getMonth is zero-based, and the left-to-right evaluation adds 1 before any
        // concatenation: March gives 2 + 1 = 3, then "3" + "." + 5 gives "3.5".
        result = date.getMonth() + 1 + "." + date.getDate();
        String value = TomatoApplication.vacationMap.get(result);
        if(StringUtil.isNullOrEmpty(value)) {
            ChineseCalendar c = new ChineseCalendar(calendar);
            lunar = c.toString();
            // The lunar key is tried only after the Gregorian key found nothing.
            value = TomatoApplication.vacationMap.get(lunar);
            if(!StringUtil.isNullOrEmpty(value)) {
                result = value + "_" + 1;
            } else {
                result =  result + "_" + 0;
            }
        } else {
            result = value + "_" + 1;
        }
        return result;
    }

    /**
     * DAY_OF_WEEK runs 1 to 7 from Sunday, so subtracting 1 gives an index 0 to 6 into week_names,
     * which needs seven entries with Sunday first. If parsing fails, the calendar keeps the
     * current time and the week name of the present day is returned.
     */
    private String getWeekName(String day) {
        Date date = null;
        try {
            date = dateFormat.parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String[] weekNames = context.getResources().getStringArray(R.array.week_names);
        return weekNames[dayOfWeek];
    }

    @Override
    public int getCount() {
        return dates == null ? 0 : dates.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return position < dates.size() ? dates.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses a recycled cell through the holder stored in its tag, then restyles every view,
     * because a recycled cell still carries the colors and background of its last date.
     */
    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {

        DateViewHolder3 viewHolder;
        View rowView;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder = new DateViewHolder3();
            rowView = vi.inflate(R.layout.dateview, null);
            viewHolder.dateText = (TextView) rowView.findViewById(R.id.tv);
            // The cell is inflated with a null parent, so its size has to be set here or the grid
            // would fall back to default layout params.
            rowView.setLayoutParams(new AbsListView.LayoutParams(roomWidth, roomHeight));
            viewHolder.weekText = (TextView) rowView.findViewById(R.id.week);
            viewHolder.roomNumText = (TextView) rowView.findViewById(R.id.tv_roomNum);
            rowView.setTag(viewHolder);

        } else {
            rowView = view;
            viewHolder =(DateViewHolder3) rowView.getTag();
        }

        String weekName = getWeekName(dates.get(index));
        viewHolder.weekText.setText(weekName);
        // The week names "六" and "日" get a separate color from the other five.
        if("六".equals(weekName) || "日".equals(weekName)) {
            viewHolder.weekText.setTextColor(Color.parseColor("#6aa100"));
        } else {
            viewHolder.weekText.setTextColor(Color.parseColor("#999999"));
        }

        int booked;
        try {
            // With totalRooms 10 and 7 booked, remain is 3 and "剩3间" is shown; 10 or more booked
            // gives 0 or less and shows "满房".
            booked = roomsBookedByDate.get(dates.get(index));
            int remain = totalRooms - booked;
            if(remain <= 0) {
                viewHolder.roomNumText.setText("满房");
            } else {
                viewHolder.roomNumText.setText("剩" + remain + "间");
            }
        } catch (Exception e) {
            viewHolder.roomNumText.setText("剩" + totalRooms + "间");
        }
        viewHolder.roomNumText.setTextColor(Color.parseColor("#666666"));

        if(todayStr.equals(dates.get(index))) {
            viewHolder.dateText.setText("今天");
            // Clears any holiday background a recycled cell may still have.
            viewHolder.dateText.setBackgroundResource(0);
            viewHolder.dateText.setTextColor(Color.parseColor("#ca0207"));
            viewHolder.weekText.setTextColor(Color.parseColor("#ca0207"));
        } else if(yesterdayStr.equals(dates.get(index))) {
            viewHolder.dateText.setText("昨天");
            viewHolder.dateText.setBackgroundResource(0);
            if("六".equals(weekName) || "日".equals(weekName)) {
                viewHolder.dateText.setTextColor(Color.parseColor("#6aa100"));
            } else {
                viewHolder.dateText.setTextColor(Color.parseColor("#666666"));
            }
        } else {
            String holidayStr = getHolidayLabel(dates.get(index));
            // The split yields the display text at [0] and the hit flag at [1].
            String[] holiday = holidayStr.split("_");
            // The cell bound before the Spring Festival is its eve.
            if("春节".equals(holiday[0]) && lastDayView != null) {
                lastDayView.setText("除夕");
                lastDayView.setTextColor(Color.parseColor("#ffffff"));
                lastDayView.setBackgroundResource(R.drawable.icon_vacation_bg);
            }
            viewHolder.dateText.setText(holiday[0]);
            if("六".equals(weekName) || "日".equals(weekName)) {
                viewHolder.dateText.setTextColor(Color.parseColor("#6aa100"));
            } else {
                viewHolder.dateText.setTextColor(Color.parseColor("#666666"));
            }
            // A flag of "1" replaces the weekday color with white text on the holiday background;
            // a miss clears the background so a recycled cell loses it.
            if("1".equals(holiday[1])) {
                viewHolder.dateText.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.dateText.setBackgroundResource(R.drawable.icon_vacation_bg);
            } else {
                viewHolder.dateText.setBackgroundResource(0);
            }
        }
        // Stored after the cell is filled, so the next bind sees this cell as the day before.
        lastDayView = viewHolder.dateText;
        return rowView;
    }
}
