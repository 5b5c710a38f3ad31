/* Part of the stand-in for the inn app's server (see Backend.java). */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Setting up a hotel (the create-hotel wizard): the inn's room types (list "roomTypes",
 * RoomTypeBean JSON plus innId) listed with their rooms, a room type saved (new or changed),
 * its week prices saved (list "weekPrices", WeekPriceBean JSON plus innId; week 1 Monday ...
 * 7 Sunday) and the inn's guide: how far the inn is set up.
 */
public class Hotels {

    static void register(Backend backend) {
        State state = backend.state;
        backend.on(Backend.HOST, "/room/roomTypes", request -> roomTypes(state, request));
        backend.on(Backend.HOST, "/inns/roomtype/saveOrUpdate", request -> saveRoomType(state, request));
        backend.on(Backend.HOST, "/room/price/saveOrUpdate", request -> savePrices(state, request));
        backend.on(Backend.HOST, "/guide/getInnGuide", request -> guide(state, request));
    }

    /** GET_ROOMTYPES: RoomTypesInfoEntity, each room type with its rooms. */
    private static Object roomTypes(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONArray result = new JSONArray();
        for (Object item : state.where("roomTypes", "innId", session.innId())) {
            JSONObject roomType = (JSONObject) item;
            JSONObject entity = new JSONObject(true);
            entity.put("id", roomType.getString("id"));
            entity.put("name", roomType.getString("name"));
            entity.put("shortName", roomType.getString("shortName"));
            entity.put("normalPrice", price(roomType.getFloatValue("normalPrice")));
            entity.put("serialNo", roomType.getString("serialNo"));
            JSONArray rooms = new JSONArray();
            for (Object other : state.where("rooms", "innId", session.innId())) {
                JSONObject room = (JSONObject) other;
                JSONObject type = room.getJSONObject("roomType");
                if (type != null && roomType.getString("id").equals(type.getString("id"))) {
                    JSONObject entry = new JSONObject(true);
                    entry.put("id", room.getIntValue("id"));
                    entry.put("name", room.getString("roomNo"));
                    entry.put("serialNo", room.getString("serialNo"));
                    entry.put("isDirty", room.getString("isDirty"));
                    entry.put("status", room.getString("status"));
                    rooms.add(entry);
                }
            }
            entity.put("rooms", rooms);
            result.add(entity);
        }
        JSONObject answer = Sessions.answer(200, null);
        answer.put("result", result);
        return answer;
    }

    /** 300.0 as "300", 288.5 as "288.5". */
    private static String price(float price) {
        return price == (long) price ? String.valueOf((long) price) : String.valueOf(price);
    }

    /**
     * ROOMTYPE_SAVE_UPDATE: a new room type of the inn, or (with id) a change of one; its rooms
     * carry the new name and price. A name is required and unique within the inn.
     */
    private static Object saveRoomType(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String name = request.param("name", "").trim();
        if (name.isEmpty()) {
            return Sessions.answer(400, "房型名称不能为空");
        }
        float normalPrice;
        try {
            normalPrice = request.floatParam("normalPrice", 0);
        } catch (NumberFormatException e) {
            return Sessions.answer(400, "价格格式错误");
        }
        String id = request.param("id");
        JSONObject roomType = null;
        if (id != null && !id.isEmpty()) {
            roomType = state.find("roomTypes", "id", id);
            if (roomType == null || roomType.getIntValue("innId") != session.innId()) {
                return Sessions.answer(400, "房型不存在");
            }
        }
        for (Object item : state.where("roomTypes", "innId", session.innId())) {
            JSONObject other = (JSONObject) item;
            if (other != roomType && name.equals(other.getString("name"))) {
                return Sessions.answer(400, "房型名称已存在");
            }
        }
        boolean created = roomType == null;
        if (created) {
            roomType = new JSONObject(true);
            roomType.put("id", state.nextId("roomTypes"));
            roomType.put("innId", session.innId());
            roomType.put("serialNo", state.where("roomTypes", "innId", session.innId()).size() + 1);
            roomType.put("quotationId", 1);
            state.list("roomTypes").add(roomType);
        }
        roomType.put("name", name);
        roomType.put("shortName", request.param("shortName", ""));
        roomType.put("normalPrice", normalPrice);
        for (Object item : state.where("rooms", "innId", session.innId())) {
            JSONObject type = ((JSONObject) item).getJSONObject("roomType");
            if (type != null && roomType.getString("id").equals(type.getString("id"))) {
                type.put("name", name);
                type.put("shortName", roomType.getString("shortName"));
                type.put("normalPrice", normalPrice);
            }
        }
        state.log(session.innId(), session.userCode(), created ? "新增房型" : "修改房型",
                name + "，平日价" + price(normalPrice) + "元");
        JSONObject result = new JSONObject(true);
        result.put("id", roomType.getString("id"));
        result.put("name", name);
        result.put("shortName", roomType.getString("shortName"));
        result.put("normalPrice", price(normalPrice));
        JSONObject answer = Sessions.answer(200, "保存成功");
        answer.put("result", result);
        return answer;
    }

    /** PRICE_SAVE_UPDATE: the room type's prices by week day ("weekPrices[i].week", "weekPrices[i].price"). */
    private static Object savePrices(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONObject roomType = state.find("roomTypes", "id", request.param("roomTypeId"));
        if (roomType == null || roomType.getIntValue("innId") != session.innId()) {
            return Sessions.answer(400, "房型不存在");
        }
        StringBuilder content = new StringBuilder(roomType.getString("name"));
        for (int i = 0; request.param("weekPrices[" + i + "].week") != null; i++) {
            int week = request.intParam("weekPrices[" + i + "].week", 0);
            float price;
            try {
                price = request.floatParam("weekPrices[" + i + "].price", -1);
            } catch (NumberFormatException e) {
                price = -1;
            }
            if (week < 1 || week > 7 || price < 0) {
                return Sessions.answer(400, "价格格式错误");
            }
            JSONObject weekPrice = null;
            for (Object item : state.where("weekPrices", "roomTypeId", roomType.getIntValue("id"))) {
                if (((JSONObject) item).getIntValue("week") == week) {
                    weekPrice = (JSONObject) item;
                }
            }
            if (weekPrice == null) {
                weekPrice = new JSONObject(true);
                weekPrice.put("innId", session.innId());
                weekPrice.put("roomTypeId", roomType.getIntValue("id"));
                weekPrice.put("week", String.valueOf(week));
                state.list("weekPrices").add(weekPrice);
            }
            weekPrice.put("price", price(price));
            content.append("，周").append("一二三四五六日".charAt(week - 1)).append(price(price)).append("元");
        }
        state.log(session.innId(), session.userCode(), "修改房价", content.toString());
        return Sessions.answer(200, "保存成功");
    }

    /** GET_HOTEL_INN_GUIDE: the inn and how far it is set up (room types, rooms, guest channels). */
    private static Object guide(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONObject guide = new JSONObject(true);
        guide.put("innId", session.innId());
        guide.put("innName", session.inn.getString("name"));
        guide.put("roomTypes", state.where("roomTypes", "innId", session.innId()).size());
        guide.put("rooms", state.where("rooms", "innId", session.innId()).size());
        guide.put("customerFroms", state.where("customerFroms", "innId", session.innId()).size());
        JSONObject answer = Sessions.answer(200, null);
        answer.put("result", guide);
        return answer;
    }
}
