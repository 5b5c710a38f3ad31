/* Part of the stand-in for the inn app's server (see Backend.java). */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The report and the operating log. The report for a range of days (REPORT_URL) is computed from
 * the inn's stored orders: for each day the rooms sold that night (bars) and their room fees
 * (line), and per guest channel the orders, room nights and room fees within the range. Cancelled
 * orders and rooms count for nothing. The operating log (RECORD_URL) lists what State.log
 * recorded for the inn, newest first.
 */
public class Reports {

    static void register(Backend backend) {
        State state = backend.state;
        backend.on(Backend.HOST, "/inns/reports/getApiReportJson", request -> report(state, request));
        backend.on(Backend.HOST, "/inns/getLogs", request -> logs(state, request));
    }

    private static boolean allowed(Sessions.Session session, String permission) {
        return ("," + session.user.getString("auth") + ",").contains("," + permission + ",");
    }

    private static Object report(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        if (!allowed(session, "report_view")) {
            return Sessions.answer(403, "你没有查看报表的权限");
        }
        String from = request.param("from");
        String to = request.param("to");
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            day.setTime(format.parse(from));
            format.parse(to);
        } catch (ParseException | NullPointerException e) {
            return Sessions.answer(400, "日期格式错误");
        }
        if (from.compareTo(to) > 0) {
            return Sessions.answer(400, "开始时间不能大于结束时间");
        }
        Map<String, float[]> days = new LinkedHashMap<>();
        for (String date = from; date.compareTo(to) <= 0; day.add(Calendar.DAY_OF_MONTH, 1), date = format.format(day.getTime())) {
            days.put(date, new float[2]);
        }
        Map<String, JSONObject> channels = new LinkedHashMap<>();
        for (Object item : state.where("orders", "innId", session.innId())) {
            JSONObject order = (JSONObject) item;
            if (order.getIntValue("orderStatus") == 0) {
                continue;
            }
            int nights = 0;
            float money = 0;
            for (Object sub : order.getJSONArray("subOrders")) {
                JSONObject room = (JSONObject) sub;
                if (room.getIntValue("status") == 5) {
                    continue;
                }
                for (Map.Entry<String, Float> night : nights(room).entrySet()) {
                    float[] figures = days.get(night.getKey());
                    if (figures != null) {
                        figures[0]++;
                        figures[1] += night.getValue();
                        nights++;
                        money += night.getValue();
                    }
                }
            }
            if (nights == 0) {
                continue;
            }
            JSONObject customerFrom = order.getJSONObject("customerFrom");
            String name = customerFrom == null || customerFrom.getString("name") == null ? "散客" : customerFrom.getString("name");
            JSONObject channel = channels.get(name);
            if (channel == null) {
                channel = new JSONObject(true);
                channel.put("name", name);
                channel.put("count", 0);
                channel.put("days", 0);
                channel.put("money", 0f);
                channels.put(name, channel);
            }
            channel.put("count", channel.getIntValue("count") + 1);
            channel.put("days", channel.getIntValue("days") + nights);
            channel.put("money", channel.getFloatValue("money") + money);
        }
        JSONArray barinfo = new JSONArray();
        JSONArray lineinfo = new JSONArray();
        for (Map.Entry<String, float[]> entry : days.entrySet()) {
            barinfo.add(point(entry.getKey(), entry.getValue()[0]));
            lineinfo.add(point(entry.getKey(), entry.getValue()[1]));
        }
        JSONObject answer = Sessions.answer(200, null);
        answer.put("barinfo", barinfo);
        answer.put("lineinfo", lineinfo);
        answer.put("channel", new JSONArray(new java.util.ArrayList<Object>(channels.values())));
        return answer;
    }

    /** The nights a room of an order is sold for, each with its price: its day prices, else its room price from check-in up to check-out. */
    private static Map<String, Float> nights(JSONObject room) {
        Map<String, Float> nights = new LinkedHashMap<>();
        JSONArray prices = room.getJSONArray("subOrderPrices");
        if (prices != null && !prices.isEmpty()) {
            for (Object item : prices) {
                JSONObject price = (JSONObject) item;
                nights.put(price.getString("cdate").substring(0, 10), price.getFloatValue("price"));
            }
            return nights;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String checkOut = room.getString("checkOutAt").substring(0, 10);
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(format.parse(room.getString("checkInAt").substring(0, 10)));
        } catch (ParseException e) {
            return nights;
        }
        for (String date = format.format(day.getTime()); date.compareTo(checkOut) < 0; day.add(Calendar.DAY_OF_MONTH, 1), date = format.format(day.getTime())) {
            nights.put(date, room.getFloatValue("roomPrice"));
        }
        return nights;
    }

    private static JSONObject point(String date, float num) {
        JSONObject point = new JSONObject(true);
        point.put("time", date);
        point.put("num", num);
        return point;
    }

    /** The inn's operating log as RecordBean JSON, newest first. */
    private static Object logs(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        if (!allowed(session, "log_view")) {
            return Sessions.answer(403, "你没有查看操作记录的权限");
        }
        JSONArray logs = new JSONArray();
        for (Object item : state.where("logs", "innId", session.innId())) {
            JSONObject entry = (JSONObject) item;
            JSONObject user = state.find("users", "userCode", entry.getString("userCode"));
            JSONObject record = new JSONObject(true);
            record.put("operatorAccount", entry.getString("userCode"));
            record.put("operatorName", user == null ? entry.getString("userCode") : user.getString("name"));
            record.put("operatorTime", entry.getString("createdAt"));
            record.put("typeName", entry.getString("type"));
            // The list shows the content alone (the adapter breaks lines after "：").
            record.put("content", entry.getString("type") + "：" + entry.getString("content"));
            logs.add(0, record);
        }
        JSONObject answer = Sessions.answer(200, null);
        answer.put("logs", logs);
        return answer;
    }
}
