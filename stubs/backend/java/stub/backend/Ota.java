/* Part of the stand-in for the inn app's server (see Backend.java). */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The inn's OTA channels (channel system, OMS_HOST, called with the FIS session): its OTA accounts;
 * the OTA room types of each account, bound to the inn's room types; per OTA room type and date the
 * count offered, the open/closed state and the price records.
 */
public class Ota {

    static void register(Backend backend) {
        State state = backend.state;
        backend.on(Backend.OMS_HOST, "/account/queryOta", request -> otas(state, request));
        backend.on(Backend.OMS_HOST, "/tomatoOmsOtaRoomtype/getRoomtype", request -> roomTypes(state, request));
        backend.on(Backend.OMS_HOST, "/close/room/open_or_close", request -> openOrClose(state, request));
        backend.on(Backend.OMS_HOST, "/tomatoOmsRoomNumChange/save", request -> saveRoomNum(state, request));
        backend.on(Backend.OMS_HOST, "/price/create_update_price_record", request -> savePrices(state, request));
    }

    /** GET_OTAS: the inn's OTA accounts. */
    private static JSONObject otas(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONArray list = new JSONArray();
        for (Object item : state.where("otaAccounts", "innId", session.innId())) {
            JSONObject ota = (JSONObject) ((JSONObject) item).clone();
            ota.remove("innId");
            list.add(ota);
        }
        JSONObject answer = Sessions.answer(200, null);
        answer.put("otaList", list);
        return answer;
    }

    /** The inn's OTA account that the account id (its own or one of its strategy accounts) belongs to; null when none. */
    static JSONObject account(State state, int innId, Object accountId) {
        for (Object item : state.where("otaAccounts", "innId", innId)) {
            JSONObject account = (JSONObject) item;
            if (String.valueOf(accountId).equals(account.getString("accountId"))) {
                return account;
            }
            for (Object strategy : account.getJSONArray("accountStrategyMap")) {
                if (String.valueOf(accountId).equals(((JSONObject) strategy).getString("accountId"))) {
                    return account;
                }
            }
        }
        return null;
    }

    /** The name of the inn's room type (room types list), else the name the OTA room type was bound under. */
    static String roomTypeName(State state, int innId, JSONObject otaRoomType) {
        for (Object item : state.where("roomTypes", "id", otaRoomType.get("roomTypeId"))) {
            JSONObject roomType = (JSONObject) item;
            if (String.valueOf(innId).equals(roomType.getString("innId"))) {
                return roomType.getString("name");
            }
        }
        return otaRoomType.getString("roomTypeName");
    }

    static List<String> days(String from, String to) {
        List<String> days = new ArrayList<>();
        for (LocalDate day = LocalDate.parse(from); !day.isAfter(LocalDate.parse(to)); day = day.plusDays(1)) {
            days.add(day.toString());
        }
        return days;
    }

    /** The stored state of an OTA room type on a date (count offered, closed); created when asked to. */
    private static JSONObject day(State state, int otaRoomTypeId, String date, boolean create) {
        for (Object item : state.where("otaRoomDays", "otaRoomTypeId", otaRoomTypeId)) {
            if (date.equals(((JSONObject) item).getString("date"))) {
                return (JSONObject) item;
            }
        }
        if (!create) {
            return null;
        }
        JSONObject day = new JSONObject(true);
        day.put("otaRoomTypeId", otaRoomTypeId);
        day.put("date", date);
        state.list("otaRoomDays").add(day);
        return day;
    }

    /** The current price record of an OTA room type on a date; null when none was saved. */
    static JSONObject priceRecord(State state, int otaRoomTypeId, String date) {
        for (Object item : state.where("otaPriceRecords", "otaRoomTypeId", otaRoomTypeId)) {
            JSONObject record = (JSONObject) item;
            if (date.equals(record.getString("date")) && !record.getBooleanValue("old")) {
                return record;
            }
        }
        return null;
    }

    /** The selling price of an OTA room type on a date: the saved price, else its base price. */
    static int price(State state, JSONObject otaRoomType, String date) {
        JSONObject record = priceRecord(state, otaRoomType.getIntValue("otaRoomTypeId"), date);
        return record != null ? record.getIntValue("sellingPrice") : otaRoomType.getIntValue("basePrice");
    }

    /** Rooms of the inn's room type not held on the date (a night) by a booked or staying sub-order. */
    private static int freeRooms(State state, int innId, int roomTypeId, String date) {
        List<String> roomIds = new ArrayList<>();
        for (Object item : state.where("rooms", "innId", innId)) {
            JSONObject room = (JSONObject) item;
            JSONObject roomType = room.getJSONObject("roomType");
            if (roomType != null && roomType.getIntValue("id") == roomTypeId) {
                roomIds.add(room.getString("id"));
            }
        }
        int free = roomIds.size();
        for (Object item : state.where("orders", "innId", innId)) {
            JSONArray subOrders = ((JSONObject) item).getJSONArray("subOrders");
            for (Object sub : subOrders == null ? new JSONArray() : subOrders) {
                JSONObject subOrder = (JSONObject) sub;
                String roomId = subOrder.containsKey("roomId") ? subOrder.getString("roomId") : subOrder.getJSONObject("room").getString("id");
                String in = subOrder.getString("checkInAt");
                String out = subOrder.getString("checkOutAt");
                int status = subOrder.getIntValue("status");
                if ((status == 2 || status == 3) && roomIds.contains(roomId) && in != null && out != null
                        && in.substring(0, 10).compareTo(date) <= 0 && out.substring(0, 10).compareTo(date) > 0) {
                    free--;
                }
            }
        }
        return Math.max(free, 0);
    }

    /** GET_OTA_ROOM_TYPE: the account's OTA room types with their count, state and price per date from..to. */
    private static JSONObject roomTypes(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String accountId = request.param("accountId");
        JSONObject account = account(state, session.innId(), accountId);
        if (account == null) {
            return Sessions.answer(404, "没有这个渠道账号");
        }
        List<String> days = days(request.param("from"), request.param("to"));
        JSONArray list = new JSONArray();
        for (Object item : state.where("otaRoomTypes", "accountId", accountId)) {
            JSONObject otaRoomType = (JSONObject) item;
            JSONObject bean = (JSONObject) otaRoomType.clone();
            bean.remove("basePrice");
            bean.remove("innId");
            bean.put("roomTypeName", roomTypeName(state, session.innId(), otaRoomType));
            int otaRoomTypeId = otaRoomType.getIntValue("otaRoomTypeId");
            JSONArray details = new JSONArray();
            for (String date : days) {
                JSONObject day = day(state, otaRoomTypeId, date, false);
                int otaRoomNum = day != null && day.containsKey("otaRoomNum") ? day.getIntValue("otaRoomNum") : otaRoomType.getIntValue("bindingRoomNumber");
                JSONObject detail = new JSONObject(true);
                detail.put("otaRoomTypeId", otaRoomTypeId);
                detail.put("roomDate", date);
                detail.put("roomNum", freeRooms(state, session.innId(), otaRoomType.getIntValue("roomTypeId"), date));
                detail.put("otaRoomNum", otaRoomNum);
                detail.put("roomPrice", price(state, otaRoomType, date));
                detail.put("status", Festivals.waiting(state, session.innId(), account.getIntValue("otaId"), date) ? "FESTIVAL_CLOSE"
                        : day != null && day.getBooleanValue("closed") ? "CLOSE" : otaRoomNum <= 0 ? "NO_SALE" : "OPEN");
                details.add(detail);
            }
            bean.put("roomDetail", details);
            list.add(bean);
        }
        JSONObject answer = Sessions.answer(200, null);
        answer.put("list", list);
        return answer;
    }

    /** The account's OTA room type; null when the account has none of that id. */
    private static JSONObject otaRoomType(State state, Object accountId, int otaRoomTypeId) {
        JSONObject otaRoomType = state.find("otaRoomTypes", "otaRoomTypeId", otaRoomTypeId);
        return otaRoomType != null && otaRoomType.getString("accountId").equals(String.valueOf(accountId)) ? otaRoomType : null;
    }

    /** SET_ROOM_NUNM_CHANGE: opens or closes OTA room types on dates (closeRoomParam). */
    private static JSONObject openOrClose(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONObject param = JSON.parseObject(request.param("closeRoomParam", "{}"));
        JSONObject account = account(state, session.innId(), param.get("accountId"));
        String type = param.getString("type");
        JSONArray closeRoomTypes = param.getJSONArray("closeRoomTypes");
        if (account == null) {
            return Sessions.answer(404, "没有这个渠道账号");
        }
        if (!"OPEN".equals(type) && !"CLOSE".equals(type) || closeRoomTypes == null || closeRoomTypes.isEmpty()) {
            return Sessions.answer(400, "没有可修改的房型");
        }
        List<String> changed = new ArrayList<>();
        for (Object item : closeRoomTypes) {
            JSONObject closeRoomType = (JSONObject) item;
            JSONObject otaRoomType = otaRoomType(state, param.get("accountId"), closeRoomType.getIntValue("otaRoomTypeId"));
            if (otaRoomType == null) {
                return Sessions.answer(404, "没有这个渠道房型");
            }
            for (Object date : closeRoomType.getJSONArray("closeDates")) {
                String closeDate = ((JSONObject) date).getString("closeDate");
                day(state, otaRoomType.getIntValue("otaRoomTypeId"), closeDate, true).put("closed", "CLOSE".equals(type));
                changed.add(roomTypeName(state, session.innId(), otaRoomType) + " " + closeDate);
            }
        }
        state.log(session.innId(), session.userCode(), "开关房",
                account.getString("name") + ("CLOSE".equals(type) ? " 关房：" : " 开房：") + String.join("，", changed));
        return Sessions.answer(200, "修改成功");
    }

    /** SAVE_ROOM_NUNM_CHANGE: the count offered of OTA room types on every date from..to (changes). */
    private static JSONObject saveRoomNum(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String accountId = request.param("accountId");
        JSONObject account = account(state, session.innId(), accountId);
        JSONArray changes = JSON.parseArray(request.param("changes", "[]"));
        if (account == null) {
            return Sessions.answer(404, "没有这个渠道账号");
        }
        if (changes.isEmpty()) {
            return Sessions.answer(400, "没有可修改的房型");
        }
        List<String> days = days(request.param("from"), request.param("to"));
        List<String> changed = new ArrayList<>();
        for (Object item : changes) {
            JSONObject change = (JSONObject) item;
            JSONObject otaRoomType = otaRoomType(state, accountId, change.getIntValue("otaRoomTypeId"));
            if (otaRoomType == null) {
                return Sessions.answer(404, "没有这个渠道房型");
            }
            if (change.getIntValue("roomNum") < 0) {
                return Sessions.answer(400, "房量不能小于0");
            }
        }
        for (Object item : changes) {
            JSONObject change = (JSONObject) item;
            JSONObject otaRoomType = state.find("otaRoomTypes", "otaRoomTypeId", change.getIntValue("otaRoomTypeId"));
            for (String date : days) {
                day(state, otaRoomType.getIntValue("otaRoomTypeId"), date, true).put("otaRoomNum", change.getIntValue("roomNum"));
            }
            changed.add(roomTypeName(state, session.innId(), otaRoomType) + " " + change.getIntValue("roomNum") + "间");
        }
        state.log(session.innId(), session.userCode(), "设置房量", account.getString("name") + " "
                + days.get(0) + "~" + days.get(days.size() - 1) + "：" + String.join("，", changed));
        return Sessions.answer(200, "修改成功");
    }

    /**
     * Stores a price for the OTA room type on each date from begin to end whose weekday (1 Monday ..
     * 7 Sunday) is in weeks; the record it replaces becomes an old record. Answers the number of dates.
     */
    static int storePrices(State state, Sessions.Session session, JSONObject otaRoomType, String begin, String end, JSONArray weeks, int price) {
        int stored = 0;
        for (String date : days(begin, end)) {
            if (weeks != null && !weeks.contains(LocalDate.parse(date).getDayOfWeek().getValue())) {
                continue;
            }
            int otaRoomTypeId = otaRoomType.getIntValue("otaRoomTypeId");
            JSONObject current = priceRecord(state, otaRoomTypeId, date);
            if (current != null) {
                current.put("old", true);
            }
            JSONObject record = new JSONObject(true);
            record.put("id", state.nextId("otaPriceRecords"));
            record.put("accountId", otaRoomType.getIntValue("accountId"));
            record.put("otaId", otaRoomType.getIntValue("otaId"));
            record.put("otaRoomTypeId", otaRoomTypeId);
            record.put("roomTypeId", otaRoomType.getIntValue("roomTypeId"));
            record.put("date", date);
            record.put("sellingPrice", price);
            record.put("userCode", session.userCode());
            record.put("createdAt", State.now());
            record.put("old", false);
            state.list("otaPriceRecords").add(record);
            stored++;
        }
        return stored;
    }

    /**
     * The refusal of one price change (ChangeRoomPriceBean or the festival's JsonDataBean) for the
     * account: no special price, an OTA room type not of the account, a price empty or not above 0.
     */
    static JSONObject refusal(State state, Object accountId, JSONObject change) {
        JSONArray specialPrices = change.getJSONArray("specialPrices");
        if (specialPrices == null || specialPrices.isEmpty()) {
            return Sessions.answer(400, "没有可修改的房型");
        }
        for (Object item : specialPrices) {
            JSONObject special = (JSONObject) item;
            String price = special.getString("otherSellingPrice");
            if (otaRoomType(state, accountId, special.getIntValue("otaRoomTypeId")) == null) {
                return Sessions.answer(404, "没有这个渠道房型");
            }
            if (price == null || !price.trim().matches("\\d+(\\.\\d+)?") || Double.parseDouble(price) <= 0) {
                return Sessions.answer(400, "价格不能为空或0");
            }
        }
        return null;
    }

    /** Stores the special prices of a checked price change; adds what changed to changed. */
    static void storeChange(State state, Sessions.Session session, Object accountId, JSONObject change, List<String> changed) {
        for (Object item : change.getJSONArray("specialPrices")) {
            JSONObject special = (JSONObject) item;
            JSONObject otaRoomType = otaRoomType(state, accountId, special.getIntValue("otaRoomTypeId"));
            String price = special.getString("otherSellingPrice").trim();
            String begin = special.getString("specialBeginDate");
            String end = special.getString("specialEndDate");
            int stored = storePrices(state, session, otaRoomType, begin, end, special.getJSONArray("weeks"), (int) Double.parseDouble(price));
            changed.add(roomTypeName(state, session.innId(), otaRoomType) + " " + begin + "~" + end + " " + stored + "天 ￥" + price);
        }
    }

    /** SAVE_ROOM_PRICE_CHANGE: new selling prices (jsonData, a list of ChangeRoomPriceBean). */
    private static JSONObject savePrices(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String accountId = request.param("accountId");
        JSONObject account = account(state, session.innId(), accountId);
        JSONArray changes = JSON.parseArray(request.param("jsonData", "[]"));
        if (account == null) {
            return Sessions.answer(404, "没有这个渠道账号");
        }
        if (changes.isEmpty()) {
            return Sessions.answer(400, "没有可修改的房型");
        }
        List<String> changed = new ArrayList<>();
        for (Object item : changes) {
            JSONObject refused = refusal(state, accountId, (JSONObject) item);
            if (refused != null) {
                return refused;
            }
        }
        for (Object item : changes) {
            storeChange(state, session, accountId, (JSONObject) item, changed);
        }
        state.log(session.innId(), session.userCode(), "修改房价", account.getString("name") + "：" + String.join("，", changed));
        return Sessions.answer(200, "修改成功");
    }
}
