/* Part of the stand-in for the inn app's server (see Backend.java). */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Festival prices (channel system, OMS_HOST): a festival waits for the inn to set and confirm the
 * prices of its OTA room types over the festival's days; until confirmed, those days of those OTAs
 * are not on sale (FESTIVAL_CLOSE in the OTA room grid).
 */
public class Festivals {

    static void register(Backend backend) {
        State state = backend.state;
        backend.on(Backend.OMS_HOST, "/festival/getFestivalInnInfo", request -> waitingFestivals(state, request));
        backend.on(Backend.OMS_HOST, "/channel/price/create_update_price_record", request -> savePrices(state, request));
        backend.on(Backend.OMS_HOST, "/festival/confirm", request -> confirm(state, request));
    }

    /** The festival's first day; a seed gives it as days from today (startInDays), fixed at first use. */
    private static String startDate(JSONObject festival) {
        if (festival.getString("startDate") == null) {
            festival.put("startDate", LocalDate.now().plusDays(festival.getIntValue("startInDays")).toString());
        }
        return festival.getString("startDate");
    }

    /** The inn's festivals still waiting for their prices to be confirmed. */
    private static List<JSONObject> waiting(State state, int innId) {
        List<JSONObject> waiting = new ArrayList<>();
        for (Object item : state.where("festivals", "innId", innId)) {
            if (!((JSONObject) item).getBooleanValue("confirmed")) {
                waiting.add((JSONObject) item);
            }
        }
        return waiting;
    }

    /** True when a waiting festival of the inn covers the date for the OTA. */
    static boolean waiting(State state, int innId, int otaId, String date) {
        for (JSONObject festival : waiting(state, innId)) {
            String start = startDate(festival);
            String end = LocalDate.parse(start).plusDays(festival.getIntValue("days") - 1).toString();
            if (festival.getJSONArray("otaIds").contains(otaId) && date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                return true;
            }
        }
        return false;
    }

    /** CHECK_FESTIVAL_INFO: the waiting festivals, each with its room types, their OTA room types and their prices per day. */
    private static JSONObject waitingFestivals(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONArray list = new JSONArray();
        for (JSONObject festival : waiting(state, session.innId())) {
            List<String> days = Ota.days(startDate(festival), LocalDate.parse(startDate(festival)).plusDays(festival.getIntValue("days") - 1).toString());
            Map<Integer, JSONObject> details = new LinkedHashMap<>();
            for (Object item : state.where("otaRoomTypes", "innId", session.innId())) {
                JSONObject otaRoomType = (JSONObject) item;
                JSONObject account = Ota.account(state, session.innId(), otaRoomType.get("accountId"));
                if (account == null || account.getIntValue("status") != 3 || !festival.getJSONArray("otaIds").contains(account.getIntValue("otaId"))) {
                    continue;
                }
                int roomTypeId = otaRoomType.getIntValue("roomTypeId");
                JSONObject detail = details.get(roomTypeId);
                if (detail == null) {
                    detail = new JSONObject(true);
                    detail.put("roomTypeId", roomTypeId);
                    detail.put("roomTypeName", Ota.roomTypeName(state, session.innId(), otaRoomType));
                    detail.put("roomTypeDetail", new JSONArray());
                    details.put(roomTypeId, detail);
                }
                detail.getJSONArray("roomTypeDetail").add(roomTypeDetail(state, session, account, otaRoomType, days));
            }
            JSONObject bean = new JSONObject(true);
            bean.put("festivalId", festival.getIntValue("festivalId"));
            bean.put("festivalInnId", festival.getIntValue("festivalInnId"));
            bean.put("festivalName", festival.getString("festivalName"));
            bean.put("startDate", startDate(festival));
            bean.put("days", festival.getIntValue("days"));
            bean.put("festivalDetail", new JSONArray(new ArrayList<>(details.values())));
            list.add(bean);
        }
        JSONObject answer = Sessions.answer(200, null);
        answer.put("festivalList", list);
        return answer;
    }

    private static JSONObject roomTypeDetail(State state, Sessions.Session session, JSONObject account, JSONObject otaRoomType, List<String> days) {
        JSONObject detail = new JSONObject(true);
        String roomTypeName = Ota.roomTypeName(state, session.innId(), otaRoomType);
        detail.put("otaName", account.getString("name"));
        detail.put("otaRoomTypeId", otaRoomType.getIntValue("otaRoomTypeId"));
        String channelName = otaRoomType.getString(otaRoomType.containsKey("ctripRoomtypeName") ? "ctripRoomtypeName" : "qunarRoomTypeName");
        detail.put("channelRoomTypeName", channelName != null ? channelName : roomTypeName);
        for (String key : new String[]{"channelProductionCode", "ctripHotelId", "qunarHotelId", "ctripRatePlanCode", "qunarRatePlanCode",
                "ratePlanName", "ratePlanConfig", "ctripRoomtypeId", "qunarRoomTypeId", "commissionPercent"}) {
            detail.put(key, otaRoomType.get(key));
        }
        JSONArray prices = new JSONArray();
        for (String date : days) {
            JSONObject price = new JSONObject(true);
            price.put("otaName", account.getString("name"));
            price.put("accountId", otaRoomType.getIntValue("accountId"));
            price.put("innId", session.inn.getIntValue("fisId"));
            price.put("otaId", otaRoomType.getIntValue("otaId"));
            price.put("otaRoomTypeId", otaRoomType.getIntValue("otaRoomTypeId"));
            price.put("roomTypeId", otaRoomType.getIntValue("roomTypeId"));
            price.put("roomTypeName", roomTypeName);
            price.put("ratePlanCode", otaRoomType.getString("ratePlanCode"));
            price.put("priceType", Ota.priceRecord(state, otaRoomType.getIntValue("otaRoomTypeId"), date) != null ? 1 : 0);
            price.put("basePrice", otaRoomType.getIntValue("basePrice"));
            price.put("sellingPrice", Ota.price(state, otaRoomType, date));
            price.put("date", date);
            price.put("ratePlanConfig", otaRoomType.getString("ratePlanConfig"));
            prices.add(price);
        }
        detail.put("otaRoomTypeDetail", prices);
        return detail;
    }

    /** SAVE_FESTIVAL_PRICE_CHANGED: festival prices (jsonData, a SaveFestivalPriceEntity); answers status "success". */
    private static JSONObject savePrices(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONObject data = JSON.parseObject(request.param("jsonData", "{}"));
        JSONArray pages = data.getJSONArray("priceRecordPageVos");
        JSONObject answer = new JSONObject(true);
        answer.put("status", "fail");
        if (pages == null || pages.isEmpty()) {
            answer.put("message", "没有可修改的房型");
            return answer;
        }
        for (Object page : pages) {
            JSONObject priceRecordPage = (JSONObject) page;
            Object accountId = priceRecordPage.get("accountId");
            JSONArray changes = priceRecordPage.getJSONArray("jsonData");
            JSONObject refused = Ota.account(state, session.innId(), accountId) == null ? Sessions.answer(404, "没有这个渠道账号")
                    : changes == null || changes.isEmpty() ? Sessions.answer(400, "没有可修改的房型") : null;
            for (int i = 0; refused == null && i < changes.size(); i++) {
                refused = Ota.refusal(state, accountId, changes.getJSONObject(i));
            }
            if (refused != null) {
                answer.put("message", refused.getString("message"));
                return answer;
            }
        }
        List<String> changed = new ArrayList<>();
        for (Object page : pages) {
            JSONObject priceRecordPage = (JSONObject) page;
            for (Object change : priceRecordPage.getJSONArray("jsonData")) {
                Ota.storeChange(state, session, priceRecordPage.get("accountId"), (JSONObject) change, changed);
            }
        }
        state.log(session.innId(), session.userCode(), "节日改价", String.join("，", changed));
        answer.put("status", "success");
        return answer;
    }

    /** AFFIRM_FESTIVAL_PRICE: the inn confirms a festival's prices; it no longer waits. */
    private static JSONObject confirm(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        for (JSONObject festival : waiting(state, session.innId())) {
            if (festival.getString("festivalId").equals(request.param("festivalId"))
                    && festival.getString("festivalInnId").equals(request.param("festivalInnId"))) {
                festival.put("confirmed", true);
                festival.put("confirmedBy", session.userCode());
                festival.put("confirmedAt", State.now());
                state.log(session.innId(), session.userCode(), "节日改价", "确认" + festival.getString("festivalName") + "房价");
                return Sessions.answer(200, "确认成功");
            }
        }
        return Sessions.answer(404, "没有待确认的节日");
    }
}
