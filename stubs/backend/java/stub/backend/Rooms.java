/* Part of the stand-in for the inn app's server (see Backend.java). */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The room-status screens: the inn's rooms (list "rooms": InnRoomBean JSON plus innId; room types
 * in "roomTypes"), their prices by week day, the room status computed from the stored orders,
 * cleaning dirty rooms and the shared room-status page (keys in list "roomShares").
 */
public class Rooms {

    /** Days the room-status grid shows after its first day. */
    private static final int DAYS = 15;
    /** Constants.ROOM_STATE_HEAD: the shared room-status page, followed by the inn's house key. */
    private static final String ROOM_STATE_HEAD = "http://" + Backend.SHARE_HOST + "/roomState/";

    static void register(Backend backend) {
        State state = backend.state;
        backend.on(Backend.HOST, "/room/getRooms/", request -> rooms(state, request));
        backend.on(Backend.HOST, "/index/roomStatus/priceLocked", request -> priceLocked(state, request));
        backend.on(Backend.HOST, "/index/roomStatus/", request -> roomStatus(state, request));
        backend.on(Backend.HOST, "/room/clean/", request -> clean(state, request));
        backend.on(Backend.HOST, "/api/device/miniMap/getShareRoomStatus", request -> share(state, request));
        backend.on(Backend.SHARE_HOST, "/roomState/", request -> sharedPage(state, request));
    }

    /**
     * GET_ROOMS: the inn's rooms in their order, each with the days (MM-dd) a sales channel holds
     * it from today on. Answered in both the status/innRooms and the errcode/rooms form.
     */
    private static Object rooms(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String today = day(0);
        JSONArray rooms = new JSONArray();
        for (Object item : state.where("rooms", "innId", session.innId())) {
            JSONObject room = (JSONObject) item;
            JSONObject bean = new JSONObject(true);
            bean.putAll(room);
            bean.remove("innId");
            JSONArray channelDays = new JSONArray();
            for (JSONObject[] held : held(state, session.innId())) {
                JSONObject order = held[0];
                JSONObject sub = held[1];
                JSONObject from = order.getJSONObject("customerFrom");
                if (room.getIntValue("id") == roomId(sub) && from != null && from.getIntValue("otaId") > 0 && (sub.getIntValue("status") == 2 || sub.getIntValue("status") == 3)) {
                    for (String night : nights(sub)) {
                        if (night.compareTo(today) >= 0) {
                            channelDays.add(night.substring(5));
                        }
                    }
                }
            }
            JSONObject channelOutDate = new JSONObject(true);
            channelOutDate.put("dateList", channelDays);
            JSONArray channelOutDates = new JSONArray();
            channelOutDates.add(channelOutDate);
            bean.put("channelOutDateList", channelOutDates);
            bean.put("roomPMSSubModel", new JSONArray());
            rooms.add(bean);
        }
        rooms.sort((a, b) -> ((JSONObject) a).getIntValue("serialNo") - ((JSONObject) b).getIntValue("serialNo"));
        JSONObject answer = Sessions.answer(200, null);
        answer.put("errcode", "0");
        answer.put("innRooms", rooms);
        answer.put("rooms", rooms);
        return written(answer);
    }

    /**
     * GET_PRICE_LOCKED (JSON body with start and end): each room type's price by week day (the
     * saved week price, else the type's normal price). No endpoint locks rooms or sets special
     * prices, so those lists are empty.
     */
    private static Object priceLocked(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONArray weekPrices = new JSONArray();
        for (Object item : state.where("roomTypes", "innId", session.innId())) {
            JSONObject roomType = (JSONObject) item;
            StringBuilder weeks = new StringBuilder();
            StringBuilder prices = new StringBuilder();
            for (int week = 1; week <= 7; week++) {
                Object price = roomType.get("normalPrice");
                for (Object saved : state.where("weekPrices", "roomTypeId", roomType.getIntValue("id"))) {
                    if (((JSONObject) saved).getIntValue("week") == week) {
                        price = ((JSONObject) saved).get("price");
                    }
                }
                weeks.append(week == 1 ? "" : ",").append(week);
                prices.append(week == 1 ? "" : ",").append(price(Float.parseFloat(String.valueOf(price))));
            }
            JSONObject weekPrice = new JSONObject(true);
            weekPrice.put("roomTypeId", roomType.getIntValue("id"));
            weekPrice.put("week", weeks.toString());
            weekPrice.put("price", prices.toString());
            weekPrices.add(weekPrice);
        }
        JSONObject answer = Sessions.answer(200, null);
        answer.put("lockedRooms", new JSONArray());
        answer.put("specialPrices", new JSONArray());
        answer.put("weekPrices", weekPrices);
        return answer;
    }

    /**
     * GET_ROOM_STATUS/{day}: one status per room of an order (booked, in or out) with a night
     * from that day to 15 days later: the room, the order (its id, status, guest, channel and
     * money), the room's sub-order, the order and, while the guest is in, the stay. Answered in
     * both the status "ok"/roomStatuses and the success/result form.
     */
    private static Object roomStatus(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String first = request.tail.replaceFirst("^/", "");
        String end;
        try {
            end = addDays(first, DAYS + 1);
        } catch (ParseException e) {
            return Sessions.answer(400, "日期格式错误");
        }
        JSONArray statuses = new JSONArray();
        for (JSONObject[] held : held(state, session.innId())) {
            JSONObject order = held[0];
            JSONObject sub = held[1];
            if (day(sub, "checkInAt").compareTo(end) >= 0 || day(sub, "checkOutAt").compareTo(first) <= 0) {
                continue;
            }
            JSONObject from = order.getJSONObject("customerFrom");
            JSONObject status = new JSONObject(true);
            status.put("roomId", roomId(sub));
            status.put("mainId", order.getInteger("id"));
            status.put("status", order.getIntValue("orderStatus"));
            status.put("userName", order.getString("contactUser"));
            status.put("contact", order.getString("contactPhone"));
            status.put("createdAt", order.getString("createdAt"));
            status.put("customerFrom", from);
            status.put("cfName", from == null ? null : from.getString("name"));
            status.put("cfColor", from == null ? null : from.getString("color"));
            status.put("cfColorValue", from == null ? null : from.getString("cfColorValue"));
            status.put("icon", order.getIntValue("icon"));
            status.put("paidAmount", order.getFloatValue("paidAmount"));
            status.put("paidPayment", order.getFloatValue("paidPayment"));
            status.put("totalAmount", order.getFloatValue("totalAmount"));
            status.put("reminds", order.getJSONArray("reminds"));
            JSONArray subs = new JSONArray();
            subs.add(sub);
            status.put("subs", subs);
            JSONArray orders = new JSONArray();
            orders.add(order);
            status.put("orders", orders);
            JSONArray inRooms = new JSONArray();
            if (sub.getIntValue("status") == 3) {
                JSONObject stay = new JSONObject(true);
                stay.put("checkInTime", sub.getString("checkInAt"));
                stay.put("checkOutTime", sub.getString("checkOutAt"));
                inRooms.add(stay);
            }
            status.put("inRooms", inRooms);
            statuses.add(status);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("status", "ok");
        answer.put("roomStatuses", statuses);
        answer.put("success", true);
        answer.put("result", statuses);
        return written(answer);
    }

    /** GET_ROOM_CLEAN_URL/{room ids}/{dirty flag}: the inn's rooms marked clean ("0") or dirty. */
    private static Object clean(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String[] parts = request.tail.replaceFirst("^/", "").split("/");
        String flag = parts.length > 1 ? parts[1] : "0";
        StringBuilder roomNos = new StringBuilder();
        for (String id : parts[0].split(",")) {
            JSONObject room = state.find("rooms", "id", id);
            if (room == null || room.getIntValue("innId") != session.innId()) {
                return Sessions.answer(404, "房间不存在");
            }
            room.put("isDirty", flag);
            roomNos.append(roomNos.length() == 0 ? "" : ",").append(room.getString("roomNo"));
        }
        state.log(session.innId(), session.userCode(), "房间", "房间" + roomNos + ("0".equals(flag) ? "置为净房" : "置为脏房"));
        return Sessions.answer(200, null);
    }

    /**
     * GET_ROOM_STATUS_URL: the inn's shared room-status page (its house key, made once) and the
     * inn's name, also as the page's full address in the success/result form.
     */
    private static Object share(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONObject share = state.find("roomShares", "innId", session.innId());
        if (share == null) {
            share = new JSONObject(true);
            share.put("innId", session.innId());
            share.put("houseKey", UUID.randomUUID().toString().replace("-", ""));
            state.list("roomShares").add(share);
        }
        JSONObject answer = Sessions.answer(200, null);
        answer.put("houseKey", share.getString("houseKey"));
        answer.put("merchant", session.inn.getString("name"));
        answer.put("success", true);
        answer.put("result", ROOM_STATE_HEAD + share.getString("houseKey"));
        return answer;
    }

    /** The shared page: the inn's rooms and whether each is free tonight. */
    private static Object sharedPage(State state, Request request) throws Backend.Reply {
        JSONObject share = state.find("roomShares", "houseKey", request.tail.replaceFirst("^/", ""));
        if (share == null) {
            throw new Backend.Reply(404, "no such page".getBytes(StandardCharsets.UTF_8), "text/plain");
        }
        int innId = share.getIntValue("innId");
        String today = day(0);
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>房态展示</title></head><body><h1>")
                .append(state.find("inns", "id", innId).getString("name")).append("</h1><p>").append(today).append("</p><ul>");
        for (Object item : state.where("rooms", "innId", innId)) {
            JSONObject room = (JSONObject) item;
            boolean taken = false;
            for (JSONObject[] held : held(state, innId)) {
                int status = held[1].getIntValue("status");
                if (roomId(held[1]) == room.getIntValue("id") && (status == 2 || status == 3) && nights(held[1]).contains(today)) {
                    taken = true;
                }
            }
            page.append("<li>").append(room.getString("roomNo")).append(" ")
                    .append(room.getJSONObject("roomType").getString("name")).append(taken ? " 已满" : " 可订").append("</li>");
        }
        page.append("</ul></body></html>");
        throw new Backend.Reply(200, page.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
    }

    /** The answer as text, an object that stands twice written out twice (not as a reference). */
    private static String written(JSONObject answer) {
        return JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect);
    }

    /** The inn's orders with each room they book, hold or held: booked, in or out (not cancelled). */
    private static List<JSONObject[]> held(State state, int innId) {
        List<JSONObject[]> held = new ArrayList<>();
        for (Object item : state.where("orders", "innId", innId)) {
            JSONObject order = (JSONObject) item;
            JSONArray subs = order.getJSONArray("subOrders");
            if (subs == null) {
                continue;
            }
            for (Object other : subs) {
                JSONObject sub = (JSONObject) other;
                int status = sub.getIntValue("status");
                if (status == 2 || status == 3 || status == 4) {
                    held.add(new JSONObject[]{order, sub});
                }
            }
        }
        return held;
    }

    private static int roomId(JSONObject sub) {
        Integer id = sub.getInteger("roomId");
        return id != null ? id : sub.getJSONObject("room").getIntValue("id");
    }

    /** The nights of a stay (yyyy-MM-dd): check-in up to the day before check-out. */
    private static List<String> nights(JSONObject sub) {
        List<String> nights = new ArrayList<>();
        try {
            String out = day(sub, "checkOutAt");
            for (String night = day(sub, "checkInAt"); night.compareTo(out) < 0; night = addDays(night, 1)) {
                nights.add(night);
            }
        } catch (ParseException e) {
            // a stay without readable dates holds no night
        }
        return nights;
    }

    private static String day(JSONObject sub, String field) {
        String value = sub.getString(field);
        return value == null || value.length() < 10 ? String.valueOf(value) : value.substring(0, 10);
    }

    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    private static String addDays(String day, int days) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = format.parse(day);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /** 168.0 as "168", 168.5 as "168.5". */
    private static String price(float price) {
        return price == (long) price ? String.valueOf((long) price) : String.valueOf(price);
    }
}
