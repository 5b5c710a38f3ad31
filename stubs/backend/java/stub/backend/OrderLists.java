/* Part of the stand-in for the inn app's server (see Backend.java). */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The order tabs (the inn's stored orders by kind and date) and the channel orders waiting to be
 * handled: listing them, accepting one on rooms (it is stored as an order) or refusing it with a
 * reason. A seeded channel order's dates "+N" mean N days after the day the stand-in starts.
 */
public class OrderLists {

    static void register(Backend backend) {
        State state = backend.state;
        for (Object item : state.list("receiveOrders")) {
            JSONObject receive = (JSONObject) item;
            datesFromToday(receive);
            for (Object line : receive.getJSONArray("orders")) {
                datesFromToday((JSONObject) line);
            }
        }
        backend.on(Backend.HOST, "/inn/orders/query", request -> query(state, request));
        backend.on(Backend.HOST, "/inns/all/poll", request -> pending(state, request));
        backend.on(Backend.HOST, "/ims/operateReceiveOrder", request -> handle(state, request));
    }

    private static void datesFromToday(JSONObject item) {
        for (String field : new String[]{"checkInAt", "checkOutAt"}) {
            String value = item.getString(field);
            if (value.startsWith("+")) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DATE, Integer.parseInt(value.substring(1)));
                item.put(field, day(day.getTime()));
            }
        }
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private static String day(String dateTime) {
        return dateTime == null ? "" : dateTime.substring(0, Math.min(10, dateTime.length()));
    }

    /**
     * queryType is the app's date type: 0 booked orders arriving on or after the date, 1 orders
     * checked in (to check out), 3 orders made on the date, 4 all orders.
     */
    private static JSONObject query(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        int type = request.intParam("queryType", 4);
        String date = request.param("date", day(new Date()));
        List<JSONObject> found = new ArrayList<>();
        for (Object item : state.where("orders", "innId", session.innId())) {
            JSONObject order = (JSONObject) item;
            int status = order.getIntValue("orderStatus");
            boolean kind = type == 0 ? (status == 1 || status == 2) && day(order.getString("checkInAt")).compareTo(date) >= 0
                    : type == 1 ? status == 3 || status == 4
                    : type == 3 ? day(order.getString("createdAt")).equals(date)
                    : true;
            if (kind) {
                found.add(order);
            }
        }
        String field = type == 0 ? "checkInAt" : type == 1 ? "checkOutAt" : "createdAt";
        Comparator<JSONObject> order = Comparator.comparing(o -> String.valueOf(o.getString(field)));
        found.sort(type == 0 || type == 1 ? order : order.reversed());
        // The tabs compare createdAt with today's date: the rows give its day.
        JSONArray rows = new JSONArray();
        for (JSONObject item : found) {
            JSONObject row = new JSONObject(true);
            row.putAll(item);
            row.put("createdAt", day(item.getString("createdAt")));
            rows.add(row);
        }
        JSONObject answer = Sessions.answer(200, "");
        answer.put("orders", rows);
        return answer;
    }

    /** The inn's channel orders not yet handled; each line offers the inn's rooms. */
    private static JSONObject pending(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        StringBuilder roomIds = new StringBuilder();
        for (Object room : state.where("rooms", "innId", session.innId())) {
            roomIds.append(roomIds.length() > 0 ? "," : "").append(((JSONObject) room).getString("id"));
        }
        JSONArray orders = new JSONArray();
        for (Object item : state.where("receiveOrders", "innId", session.innId())) {
            JSONObject receive = (JSONObject) item;
            if ("pending".equals(receive.getString("state"))) {
                for (Object line : receive.getJSONArray("orders")) {
                    ((JSONObject) line).put("roomIds", roomIds.toString());
                }
                orders.add(receive);
            }
        }
        JSONObject answer = Sessions.answer(200, "");
        answer.put("receiveOmsOrders", orders);
        return answer;
    }

    /** operate 1 accepts the order on roomIds (one room each), 2 refuses it for the reason. */
    private static JSONObject handle(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONObject receive = state.find("receiveOrders", "id", request.param("id"));
        if (receive == null || receive.getIntValue("innId") != session.innId() || !"pending".equals(receive.getString("state"))) {
            return Sessions.answer(400, "订单不存在或已处理");
        }
        if ("2".equals(request.param("operate"))) {
            String reason = request.param("reason", "");
            if (reason.isEmpty()) {
                return Sessions.answer(400, "请选择拒单原因");
            }
            receive.put("state", "refused");
            receive.put("refuseReason", reason);
            state.log(session.innId(), session.userCode(), "拒单", receive.getString("channelName") + "订单"
                    + receive.getString("otaOrderNo") + "已拒绝：" + reason);
            return Sessions.answer(200, "拒单成功");
        }
        List<JSONObject> rooms = new ArrayList<>();
        for (String id : request.param("roomIds", "").split(",")) {
            JSONObject room = state.find("rooms", "id", id);
            if (room == null || room.getIntValue("innId") != session.innId()) {
                return Sessions.answer(400, "房间不存在");
            }
            rooms.add(room);
        }
        if (rooms.size() != receive.getIntValue("roomTypeNum")) {
            return Sessions.answer(400, "请为每间房选择房间");
        }
        JSONObject order = Orders.store(state, session.innId(), session.userCode(), order(state, receive, rooms));
        receive.put("state", "accepted");
        receive.put("orderId", order.get("id"));
        state.log(session.innId(), session.userCode(), "接单", receive.getString("channelName") + "订单"
                + receive.getString("otaOrderNo") + "已接单，" + receive.getString("contactUser") + "入住" + rooms.size() + "间");
        return Sessions.answer(200, "分房成功");
    }

    /** The channel order as a booked order (OrderBean JSON) on the rooms. */
    private static JSONObject order(State state, JSONObject receive, List<JSONObject> rooms) {
        JSONObject line = receive.getJSONArray("orders").getJSONObject(0);
        JSONObject order = new JSONObject(true);
        order.put("orderStatus", 1);
        order.put("otaOrderNo", receive.getString("otaOrderNo"));
        order.put("contactUser", receive.getString("contactUser"));
        order.put("contactPhone", receive.getString("contactPhone"));
        order.put("checkInAt", receive.getString("checkInAt"));
        order.put("checkOutAt", receive.getString("checkOutAt"));
        order.put("totalAmount", receive.getFloatValue("totalAmount"));
        order.put("paidAmount", receive.getFloatValue("paidAmount"));
        order.put("roomFee", receive.getFloatValue("totalAmount"));
        for (Object item : state.where("customerFroms", "innId", receive.getIntValue("innId"))) {
            if (((JSONObject) item).getIntValue("otaId") == receive.getIntValue("otaId")) {
                order.put("customerFrom", item);
            }
        }
        JSONArray persons = new JSONArray();
        JSONObject person = new JSONObject(true);
        person.put("name", receive.getString("contactUser"));
        person.put("phone", receive.getString("contactPhone"));
        person.put("isPayMan", 1);
        persons.add(person);
        order.put("persons", persons);
        JSONArray subOrders = new JSONArray();
        for (JSONObject room : rooms) {
            JSONObject sub = new JSONObject(true);
            sub.put("checkInAt", line.getString("checkInAt"));
            sub.put("checkOutAt", line.getString("checkOutAt"));
            sub.put("status", 2);
            sub.put("roomPrice", line.getFloatValue("roomPrice"));
            sub.put("roomId", room.getIntValue("id"));
            sub.put("room", room);
            JSONArray prices = new JSONArray();
            Calendar night = Calendar.getInstance();
            try {
                night.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(line.getString("checkInAt")));
            } catch (java.text.ParseException e) {
                throw new IllegalArgumentException(e);
            }
            while (day(night.getTime()).compareTo(line.getString("checkOutAt")) < 0) {
                JSONObject price = new JSONObject(true);
                price.put("cdate", day(night.getTime()));
                price.put("price", line.getFloatValue("roomPrice"));
                prices.add(price);
                night.add(Calendar.DATE, 1);
            }
            sub.put("subOrderPrices", prices);
            subOrders.add(sub);
        }
        order.put("subOrders", subOrders);
        return order;
    }
}
