/* Part of the stand-in for the inn app's server (see Backend.java). */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The inn's orders (list "orders": OrderBean JSON plus innId): saving an order as the order
 * screens send it (new booking or check-in, edits, check-in, check-out, cancel), one order, the
 * rooms free on some dates, revoking a check-out and deleting an order. Order status: 1 booked,
 * 2 partly checked in, 3 checked in, 4 partly checked out, 5 checked out, 0 cancelled; a room
 * (sub-order) is 2 booked, 3 in, 4 out, 5 cancelled and holds its room from check-in up to the
 * check-out day while booked or in.
 */
public class Orders {

    private static final Pattern TODAY = Pattern.compile("^today([+-]\\d+)?(.*)$");
    private static final Pattern INDEX = Pattern.compile("^(\\w+)\\[(\\d+)]$");
    /** Fields the app sends as text that are numbers in the order. */
    private static final Set<String> NUMBERS = new HashSet<>(java.util.Arrays.asList(
            "id", "orderStatus", "orderAction", "paidAmount", "paidPayment", "roomFee", "totalAmount",
            "commission", "debtDepositFlag", "penalty", "isPayMan", "discountPercent", "unionId",
            "status", "roomPrice", "price", "item", "icon", "isToCharge", "orderFrom", "goodNum", "realPrice"));

    static void register(Backend backend) {
        State state = backend.state;
        for (Object order : state.list("orders")) {
            seedDates((JSONObject) order, state);
        }
        backend.on(Backend.HOST, "/order/save", request -> save(state, request));
        backend.on(Backend.HOST, "/order/revokeCheckOut/", request -> revokeCheckOut(state, request));
        backend.on(Backend.HOST, "/order/delOrder/", request -> delete(state, request));
        backend.on(Backend.HOST, "/order/", request -> {
            Sessions.Session session = Sessions.of(state, request);
            JSONObject order = order(state, session.innId(), request.tail);
            return order == null ? error("订单不存在") : order;
        });
        backend.on(Backend.HOST, "/index/bookValidRoom", request -> freeRooms(state, request));
    }

    /**
     * Stores a new order of the inn (OrderBean JSON: subOrders with room.id, persons, reminds,
     * financeRecords with payChannel.id ...): gives it and its parts ids, fills in the rooms,
     * channel and pay channels from the inn's lists, its dates, number and times, and logs it.
     * Other areas call it for orders they take in (an accepted channel order). Throws a reply of
     * status 400 when a room is taken on those dates.
     */
    public static JSONObject store(State state, int innId, String userCode, JSONObject order) throws Backend.Reply {
        order.put("id", state.nextId("orders"));
        order.put("innId", innId);
        order.put("createdAt", State.now());
        order.put("createdUser", userCode);
        order.put("uniqueCode", UUID.randomUUID().toString().replace("-", ""));
        if (empty(order.getString("orderNo"))) {
            order.put("orderNo", new SimpleDateFormat("yyyyMMdd").format(new Date()) + order.getIntValue("id"));
        }
        complete(state, innId, userCode, order);
        state.list("orders").add(order);
        state.log(innId, userCode, "新增订单", describe(order));
        return order;
    }

    /** SAVE_ORDER: the flat keys of the body ("subOrders[0].room.id" ...) make the order. */
    private static Object save(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONObject sent = unflatten(request.json);
        int action = sent.getIntValue("orderAction");
        if (sent.getInteger("id") == null) {
            if (action != 2 && action != 3) {
                return Sessions.answer(400, "订单不存在");
            }
            JSONObject order = new JSONObject(true);
            order.put("orderFrom", sent.getIntValue("orderFrom"));
            apply(sent, order);
            JSONObject stored = store(state, session.innId(), session.userCode(), order);
            return saved(stored);
        }
        JSONObject order = order(state, session.innId(), sent.getString("id"));
        if (order == null) {
            return Sessions.answer(400, "订单不存在");
        }
        JSONObject changed = JSONObject.parseObject(order.toJSONString());
        apply(sent, changed);
        complete(state, session.innId(), session.userCode(), changed);
        order.clear();
        order.putAll(changed);
        state.log(session.innId(), session.userCode(), actionName(action), describe(order));
        return saved(order);
    }

    private static JSONObject saved(JSONObject order) {
        JSONObject answer = Sessions.answer(200, "保存成功");
        answer.put("id", order.getIntValue("id"));
        answer.put("orderNo", order.getString("orderNo"));
        return answer;
    }

    /** Takes what the app sent into the order: its figures, guests, reminders, rooms and new payments. */
    private static void apply(JSONObject sent, JSONObject order) {
        for (String key : new String[]{"orderStatus", "paidAmount", "paidPayment", "roomFee", "totalAmount",
                "commission", "debtDepositFlag", "penalty", "orderNo", "contactUser", "contactPhone", "rmk"}) {
            if (sent.containsKey(key)) {
                order.put(key, sent.get(key));
            }
        }
        JSONObject from = sent.getJSONObject("customerFrom");
        if (from != null) {
            order.put("customerFrom", from);
        }
        JSONArray persons = sent.getJSONArray("persons");
        JSONArray stored = order.getJSONArray("persons");
        for (int i = 0; persons != null && stored != null && i < persons.size(); i++) {
            // A guest named by id keeps the fields the form leaves out (ID card ...).
            JSONObject known = byId(stored, persons.getJSONObject(i).getInteger("id"));
            if (known != null) {
                JSONObject person = new JSONObject(true);
                person.putAll(known);
                person.putAll(persons.getJSONObject(i));
                persons.set(i, person);
            }
        }
        for (String list : new String[]{"persons", "reminds", "subOrders"}) {
            if (sent.containsKey(list)) {
                order.put(list, sent.getJSONArray(list));
            }
        }
        JSONArray spends = sent.getJSONArray("goodSpends");
        if (spends != null) {
            if (order.getJSONArray("goodSpends") == null) {
                order.put("goodSpends", new JSONArray());
            }
            order.getJSONArray("goodSpends").addAll(spends);
        }
        JSONArray records = order.getJSONArray("financeRecords");
        if (records == null) {
            records = new JSONArray();
            order.put("financeRecords", records);
        }
        JSONArray payments = sent.getJSONArray("financeRecords");
        for (int i = 0; payments != null && i < payments.size(); i++) {
            JSONObject payment = payments.getJSONObject(i);
            JSONObject record = payment.getInteger("id") == null ? null : byId(records, payment.getInteger("id"));
            if (record == null) {
                payment.remove("id");
                records.add(payment);
            } else {
                record.putAll(payment);
            }
        }
    }

    /**
     * Fills in what the app leaves to the server: ids of new parts, full rooms, channel and pay
     * channels, the order's dates, the update time; refuses rooms taken by another order.
     */
    private static void complete(State state, int innId, String userCode, JSONObject order) throws Backend.Reply {
        for (String list : new String[]{"persons", "reminds", "financeRecords", "goodSpends", "subOrders"}) {
            if (order.getJSONArray(list) == null) {
                order.put(list, new JSONArray());
            }
        }
        JSONObject from = order.getJSONObject("customerFrom");
        if (from != null) {
            JSONObject known = state.find("customerFroms", "id", from.get("id"));
            if (known != null) {
                order.put("customerFrom", known);
            }
        }
        int nextSub = nextId(state, "subOrders", null);
        int nextPrice = nextId(state, "subOrders", "subOrderPrices");
        String checkInAt = null;
        String checkOutAt = null;
        for (Object item : order.getJSONArray("subOrders")) {
            JSONObject sub = (JSONObject) item;
            if (sub.getInteger("id") == null) {
                sub.put("id", nextSub++);
            }
            JSONObject room = sub.getJSONObject("room");
            JSONObject known = room == null ? null : state.find("rooms", "id", room.get("id"));
            if (known != null && known.getIntValue("innId") == innId) {
                sub.put("room", known);
            }
            if (sub.getJSONObject("room") != null) {
                sub.put("roomId", sub.getJSONObject("room").getInteger("id"));
            }
            JSONArray prices = sub.getJSONArray("subOrderPrices");
            if (prices == null) {
                sub.put("subOrderPrices", prices = new JSONArray());
            }
            for (Object price : prices) {
                if (((JSONObject) price).getInteger("id") == null) {
                    ((JSONObject) price).put("id", nextPrice++);
                }
            }
            if (checkInAt == null || sub.getString("checkInAt").compareTo(checkInAt) < 0) {
                checkInAt = sub.getString("checkInAt");
            }
            if (checkOutAt == null || sub.getString("checkOutAt").compareTo(checkOutAt) > 0) {
                checkOutAt = sub.getString("checkOutAt");
            }
        }
        order.put("checkInAt", checkInAt);
        order.put("checkOutAt", checkOutAt);
        int nextPerson = nextId(state, "persons", null);
        for (Object person : order.getJSONArray("persons")) {
            if (((JSONObject) person).getInteger("id") == null) {
                ((JSONObject) person).put("id", nextPerson++);
            }
        }
        JSONArray persons = order.getJSONArray("persons");
        if (!persons.isEmpty() && empty(order.getString("contactUser"))) {
            order.put("contactUser", persons.getJSONObject(0).getString("name"));
            order.put("contactPhone", persons.getJSONObject(0).getString("phone"));
        }
        int nextReminder = nextId(state, "reminds", null);
        for (Object remind : order.getJSONArray("reminds")) {
            if (((JSONObject) remind).getInteger("id") == null) {
                ((JSONObject) remind).put("id", nextReminder++);
            }
        }
        int nextRecord = nextId(state, "financeRecords", null);
        for (Object item : order.getJSONArray("financeRecords")) {
            JSONObject record = (JSONObject) item;
            if (record.getInteger("id") == null) {
                record.put("id", nextRecord++);
                record.put("recordAt", State.now());
                record.put("recordUser", userCode);
                record.put("createdAt", State.now());
                record.put("createdUser", userCode);
                record.put("uniqueCode", order.getString("uniqueCode"));
            }
            JSONObject channel = record.getJSONObject("payChannel");
            JSONObject known = channel == null ? null : state.find("payChannels", "id", channel.get("id"));
            if (known != null) {
                record.put("payChannel", known);
            }
        }
        int nextSpend = nextId(state, "goodSpends", null);
        for (Object item : order.getJSONArray("goodSpends")) {
            JSONObject spend = (JSONObject) item;
            if (spend.getInteger("id") == null) {
                spend.put("id", nextSpend++);
                spend.put("spendTime", State.now());
            }
            JSONObject good = spend.getJSONObject("good");
            JSONObject known = good == null ? null : state.find("goods", "id", good.get("id"));
            if (known != null) {
                spend.put("good", known);
            }
        }
        order.put("updatedAt", State.now());
        order.put("updatedUser", userCode);
        String taken = taken(state, innId, order);
        if (taken != null) {
            throw new Backend.Reply(200, Sessions.answer(400, taken));
        }
    }

    /** A message naming the first room of the order another order holds on the same nights; null when none. */
    private static String taken(State state, int innId, JSONObject order) {
        for (Object item : order.getJSONArray("subOrders")) {
            JSONObject sub = (JSONObject) item;
            if (!holds(sub)) {
                continue;
            }
            for (Object other : state.where("orders", "innId", innId)) {
                JSONObject otherOrder = (JSONObject) other;
                if (otherOrder.getIntValue("id") == order.getIntValue("id")) {
                    continue;
                }
                for (Object otherItem : otherOrder.getJSONArray("subOrders")) {
                    JSONObject otherSub = (JSONObject) otherItem;
                    if (holds(otherSub) && sameRoom(sub, otherSub) && overlaps(sub, otherSub)) {
                        return "房间" + sub.getJSONObject("room").getString("roomNo") + "在"
                                + sub.getString("checkInAt") + "至" + sub.getString("checkOutAt") + "已有订单";
                    }
                }
            }
        }
        return null;
    }

    /** A booked or checked-in room holds its room. */
    private static boolean holds(JSONObject sub) {
        int status = sub.getIntValue("status");
        return status == 2 || status == 3;
    }

    private static boolean sameRoom(JSONObject a, JSONObject b) {
        return a.getInteger("roomId") != null && a.getInteger("roomId").equals(b.getInteger("roomId"));
    }

    private static boolean overlaps(JSONObject a, JSONObject b) {
        return a.getString("checkInAt").compareTo(b.getString("checkOutAt")) < 0
                && b.getString("checkInAt").compareTo(a.getString("checkOutAt")) < 0;
    }

    /**
     * GET_ALIVE_ROOM, /index/bookValidRoom/{room ids}/{from}/{to}[/{order id}]: those rooms free
     * from one day up to the other (the order being edited holds none), grouped by room type.
     */
    private static Object freeRooms(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String[] parts = request.tail.replaceFirst("^/", "").split("/");
        if (parts.length < 3) {
            return Sessions.answer(400, "参数错误");
        }
        JSONObject stay = new JSONObject();
        stay.put("checkInAt", parts[1]);
        stay.put("checkOutAt", parts[2]);
        int editing = parts.length > 3 ? Integer.parseInt(parts[3]) : -1;
        JSONArray types = new JSONArray();
        for (String id : parts[0].split(",")) {
            JSONObject room = state.find("rooms", "id", id);
            if (room == null || room.getIntValue("innId") != session.innId() || !free(state, session.innId(), room, stay, editing)) {
                continue;
            }
            JSONObject roomType = room.getJSONObject("roomType");
            JSONObject type = byId(types, roomType.getInteger("id"));
            if (type == null) {
                type = new JSONObject(true);
                type.put("id", roomType.getInteger("id"));
                type.put("name", roomType.getString("name"));
                type.put("normalPrice", roomType.get("normalPrice"));
                type.put("serialNo", roomType.get("serialNo"));
                type.put("shortName", roomType.get("shortName"));
                type.put("rooms", new JSONArray());
                types.add(type);
            }
            JSONObject free = new JSONObject(true);
            free.put("id", room.getInteger("id"));
            free.put("name", room.getString("roomNo"));
            free.put("serialNo", room.get("serialNo"));
            free.put("isDirty", room.get("isDirty"));
            free.put("status", room.get("status"));
            type.getJSONArray("rooms").add(free);
        }
        JSONObject answer = Sessions.answer(200, null);
        answer.put("bookValidRoomInfos", types);
        return answer;
    }

    private static boolean free(State state, int innId, JSONObject room, JSONObject stay, int editing) {
        stay.put("roomId", room.getInteger("id"));
        for (Object item : state.where("orders", "innId", innId)) {
            JSONObject order = (JSONObject) item;
            if (order.getIntValue("id") == editing) {
                continue;
            }
            for (Object sub : order.getJSONArray("subOrders")) {
                if (holds((JSONObject) sub) && sameRoom(stay, (JSONObject) sub) && overlaps(stay, (JSONObject) sub)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** REPEAL_URL: a checked-out order (all or part) goes back to checked in, its left rooms in again. */
    private static Object revokeCheckOut(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONObject order = order(state, session.innId(), request.tail);
        if (order == null) {
            return error("订单不存在");
        }
        int status = order.getIntValue("orderStatus");
        if (status != 4 && status != 5) {
            return error("订单未退房，无法撤销退房");
        }
        JSONObject changed = JSONObject.parseObject(order.toJSONString());
        for (Object sub : changed.getJSONArray("subOrders")) {
            if (((JSONObject) sub).getIntValue("status") == 4) {
                ((JSONObject) sub).put("status", 3);
            }
        }
        changed.put("orderStatus", 3);
        String taken = taken(state, session.innId(), changed);
        if (taken != null) {
            return error(taken);
        }
        changed.put("updatedAt", State.now());
        changed.put("updatedUser", session.userCode());
        order.clear();
        order.putAll(changed);
        state.log(session.innId(), session.userCode(), "撤销退房", describe(order));
        return Sessions.answer(200, "撤销成功");
    }

    /** DELETE_URL, /order/delOrder/{id}/{from}: the order leaves the list for "deletedOrders"; needs the del_order right. */
    private static Object delete(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        if (!("," + session.user.getString("auth") + ",").contains(",del_order,")) {
            return error("你没有删除订单的权限");
        }
        JSONObject order = order(state, session.innId(), request.tail.split("/")[0]);
        if (order == null) {
            return error("订单不存在");
        }
        state.list("orders").remove(order);
        order.put("deletedAt", State.now());
        order.put("deletedUser", session.userCode());
        state.list("deletedOrders").add(order);
        state.log(session.innId(), session.userCode(), "删除订单", describe(order));
        return Sessions.answer(200, "删除成功");
    }

    /** The inn's order with the id; null when none. */
    private static JSONObject order(State state, int innId, String id) {
        JSONObject order = state.find("orders", "id", id.replaceAll("/", ""));
        return order != null && order.getIntValue("innId") == innId ? order : null;
    }

    /** The reply the order screens read as a failure: an "error" key and a "message". */
    private static JSONObject error(String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("error", message);
        answer.put("message", message);
        return answer;
    }

    private static String actionName(int action) {
        switch (action) {
            case 22: return "修改预订";
            case 33: return "修改入住";
            case 44: return "修改退房";
            case 23: return "办理入住";
            case 4: return "办理退房";
            case 34: return "部分退房";
            case 5: return "取消预订";
            default: return "修改订单";
        }
    }

    private static String describe(JSONObject order) {
        StringBuilder rooms = new StringBuilder();
        for (Object sub : order.getJSONArray("subOrders")) {
            JSONObject room = ((JSONObject) sub).getJSONObject("room");
            rooms.append(rooms.length() == 0 ? "" : ",").append(room == null ? "" : room.getString("roomNo"));
        }
        return "订单" + order.getString("orderNo") + " " + (order.getString("contactUser") == null ? "" : order.getString("contactUser"))
                + " 房间" + rooms + " " + order.getString("checkInAt") + "至" + order.getString("checkOutAt");
    }

    /** An id above every id of the inner list (of the orders' lists, or of their sub-orders' lists). */
    private static int nextId(State state, String list, String inner) {
        int max = 0;
        for (Object order : state.list("orders")) {
            JSONArray items = ((JSONObject) order).getJSONArray(list);
            for (int i = 0; items != null && i < items.size(); i++) {
                JSONArray found = inner == null ? new JSONArray() : items.getJSONObject(i).getJSONArray(inner);
                if (inner == null) {
                    found.add(items.getJSONObject(i));
                }
                for (int j = 0; found != null && j < found.size(); j++) {
                    Integer id = found.getJSONObject(j).getInteger("id");
                    if (id != null && id > max) {
                        max = id;
                    }
                }
            }
        }
        return max + 1;
    }

    private static JSONObject byId(JSONArray list, Integer id) {
        for (Object item : list) {
            if (id != null && id.equals(((JSONObject) item).getInteger("id"))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty() || "null".equals(text);
    }

    /** The body's flat keys ("persons[0].name", "customerFrom.id") as nested objects and lists; "null" drops a value. */
    static JSONObject unflatten(JSONObject flat) {
        JSONObject root = new JSONObject(true);
        for (Map.Entry<String, Object> entry : flat.entrySet()) {
            String value = entry.getValue() == null ? null : String.valueOf(entry.getValue());
            if (value == null || "null".equals(value)) {
                continue;
            }
            String[] path = entry.getKey().trim().split("\\.");
            JSONObject node = root;
            for (int i = 0; i < path.length; i++) {
                Matcher indexed = INDEX.matcher(path[i]);
                boolean last = i == path.length - 1;
                if (indexed.matches()) {
                    JSONArray list = node.getJSONArray(indexed.group(1));
                    if (list == null) {
                        node.put(indexed.group(1), list = new JSONArray());
                    }
                    int index = Integer.parseInt(indexed.group(2));
                    while (list.size() <= index) {
                        list.add(new JSONObject(true));
                    }
                    node = list.getJSONObject(index);
                } else if (last) {
                    node.put(path[i], typed(path[i], value));
                } else {
                    JSONObject child = node.getJSONObject(path[i]);
                    if (child == null) {
                        node.put(path[i], child = new JSONObject(true));
                    }
                    node = child;
                }
            }
        }
        return root;
    }

    private static Object typed(String key, String value) {
        if (!NUMBERS.contains(key) || value.isEmpty()) {
            return value;
        }
        double number = Double.parseDouble(value);
        return number == Math.rint(number) && !value.contains(".") ? (Object) (int) number : (Object) number;
    }

    /** Seed dates are written "today", "today+2" or "today-1 14:00:00" so the seed stays current. */
    private static void seedDates(JSONObject object, State state) {
        for (Map.Entry<String, Object> entry : object.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                Matcher today = TODAY.matcher((String) value);
                if (today.matches()) {
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DAY_OF_MONTH, today.group(1) == null ? 0 : Integer.parseInt(today.group(1).replace("+", "")));
                    entry.setValue(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + today.group(2));
                }
            } else if (value instanceof JSONObject) {
                seedDates((JSONObject) value, state);
            } else if (value instanceof JSONArray) {
                for (Object item : (JSONArray) value) {
                    if (item instanceof JSONObject) {
                        seedDates((JSONObject) item, state);
                    }
                }
            }
        }
        JSONObject room = object.getJSONObject("room");
        JSONObject known = room == null ? null : state.find("rooms", "id", room.get("id"));
        if (known != null) {
            object.put("room", known);
        }
        JSONObject from = object.getJSONObject("customerFrom");
        JSONObject channel = from == null ? null : state.find("customerFroms", "id", from.get("id"));
        if (channel != null) {
            object.put("customerFrom", channel);
        }
        JSONObject payChannel = object.getJSONObject("payChannel");
        JSONObject pay = payChannel == null ? null : state.find("payChannels", "id", payChannel.get("id"));
        if (pay != null) {
            object.put("payChannel", pay);
        }
    }
}
