/* Part of the stand-in for the inn app's server (see Backend.java). */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The account book: the inn's own entries (list "accountBooks": other incomes, expenses and goods
 * sales) and the money of its orders (finance records and goods lines of "orders"), as totals for
 * a range, sums per pay channel, order and entry listings, and saving, editing and deleting
 * entries and goods sales.
 */
public class Accounts {

    private static final Pattern TODAY = Pattern.compile("^today([+-]\\d+)?(.*)$");
    /** Names of the finance record items (the app's Constants FINANCE_ITEM_*). */
    private static final String[] ITEMS = {"", "收取定金", "收取房费", "收取押金", "退还定金", "退还房费", "退还押金", "", "", "其他收入", "其他支出"};
    /** Items paid back to the guest. */
    private static final List<Integer> OUT_ITEMS = Arrays.asList(4, 5, 6, 10);
    private static final String GOODS = "商品收入";
    private static final String INCOME = "1";
    private static final String EXPEND = "2";

    static void register(Backend backend) {
        State state = backend.state;
        for (Object entry : state.list("accountBooks")) {
            seedDate((JSONObject) entry, "recordAt");
            seedDate((JSONObject) entry, "createdAt");
        }
        backend.on(Backend.HOST, "/inns/reports/getFinancialCountJson", request -> totals(state, request));
        backend.on(Backend.RP_HOST, "/finance/getBopReport", request -> channelReport(state, request));
        backend.on(Backend.RP_HOST, "/finance/getOrderFiDetail", request -> orderFlows(state, request));
        backend.on(Backend.RP_HOST, "/finance/getOrderAcDetail", request -> bookFlows(state, request));
        backend.on(Backend.HOST, "/innBook/ajaxGetInnAccountBooks", request -> books(state, request));
        backend.on(Backend.HOST, "/innBook/saveAccountBook", request -> save(state, request));
        backend.on(Backend.HOST, "/innBook/removeAccount", request -> remove(state, request));
        backend.on(Backend.HOST, "/goods/order/save", request -> saveGoods(state, request));
    }

    /** Seed times are written "today" or "today-1 10:00:00" so the seed stays current. */
    private static void seedDate(JSONObject entry, String field) {
        Matcher today = TODAY.matcher(String.valueOf(entry.get(field)));
        if (today.matches()) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, today.group(1) == null ? 0 : Integer.parseInt(today.group(1).replace("+", "")));
            entry.put(field, new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + today.group(2));
        }
    }

    /** The from..to range of a request ("yyyy-MM-dd HH:mm:ss"); a reversed range or one over 31 days is refused. */
    private static String[] range(Request request) throws Backend.Reply {
        String from = request.param("from", "");
        String to = request.param("to", "");
        if (from.length() < 10 || to.length() < 10) {
            throw new Backend.Reply(200, Sessions.answer(400, "请选择查询日期"));
        }
        if (from.compareTo(to) > 0) {
            throw new Backend.Reply(200, Sessions.answer(400, "开始时间不能大于结束时间"));
        }
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            long days = (day.parse(to.substring(0, 10)).getTime() - day.parse(from.substring(0, 10)).getTime()) / 86400000L;
            if (days > 30) {
                throw new Backend.Reply(200, Sessions.answer(400, "查询日期不能超过31天"));
            }
        } catch (java.text.ParseException e) {
            throw new Backend.Reply(200, Sessions.answer(400, "查询日期不正确"));
        }
        return new String[]{from, to.length() == 10 ? to + " 23:59:59" : to};
    }

    private static boolean within(String at, String[] range) {
        return at != null && at.compareTo(range[0]) >= 0 && at.compareTo(range[1]) <= 0;
    }

    private static JSONObject flow(String kind, String type, float fee, JSONObject payChannel, String item, String note,
                                   String recordAt, String recordUser, String uniqueCode) {
        JSONObject flow = new JSONObject(true);
        flow.put("kind", kind);
        flow.put("type", type);
        flow.put("fee", fee);
        flow.put("payChannelId", payChannel == null ? 0 : payChannel.getIntValue("id"));
        flow.put("payChannelName", payChannel == null ? "" : payChannel.getString("name"));
        flow.put("item", item);
        flow.put("note", note == null ? "" : note);
        flow.put("recordAt", recordAt);
        flow.put("recordUser", recordUser);
        flow.put("uniqueCode", uniqueCode == null ? "" : uniqueCode);
        return flow;
    }

    /**
     * The money of one order in the range: its finance records (kind room or deposit, type 2 for
     * items paid back) and its goods lines (kind goods).
     */
    private static List<JSONObject> orderFlows(State state, JSONObject order, String[] range) {
        List<JSONObject> flows = new ArrayList<>();
        String code = order.getString("uniqueCode");
        for (Object item : jsonArray(order, "financeRecords")) {
            JSONObject record = (JSONObject) item;
            int what = record.getIntValue("item");
            if (within(record.getString("recordAt"), range)) {
                flows.add(flow(what == 3 || what == 6 ? "payMent" : "roomFee", OUT_ITEMS.contains(what) ? EXPEND : INCOME,
                        record.getFloatValue("price"), payChannel(state, record.getJSONObject("payChannel")),
                        what < ITEMS.length ? ITEMS[what] : "", record.getString("rmk"), record.getString("recordAt"),
                        record.getString("recordUser"), code));
            }
        }
        for (Object item : jsonArray(order, "goodSpends")) {
            JSONObject spend = (JSONObject) item;
            JSONObject record = spend.getJSONObject("innFinanceRecord");
            String at = spend.getString("spendTime");
            if (within(at, range)) {
                JSONObject good = spend.getJSONObject("good");
                flows.add(flow("goods", INCOME, spend.getFloatValue("realPrice") * spend.getIntValue("goodNum"),
                        record == null ? null : payChannel(state, record.getJSONObject("payChannel")), GOODS,
                        (good == null ? "" : good.getString("name")) + "x" + spend.getIntValue("goodNum"), at,
                        order.getString("createdUser"), code));
            }
        }
        return flows;
    }

    /** An account-book entry as a flow (kind accountBook, or goods for a goods sale). */
    private static JSONObject bookFlow(State state, JSONObject entry) {
        JSONObject flow = flow(GOODS.equals(entry.getString("item")) ? "goods" : "accountBook", entry.getString("type"),
                entry.getFloatValue("fee"), payChannel(state, entry.get("payChannelId")), entry.getString("item"),
                entry.getString("note"), entry.getString("recordAt"), entry.getString("recordUser"), entry.getString("uniqueCode"));
        flow.put("accountBookId", entry.getIntValue("id"));
        return flow;
    }

    private static List<JSONObject> bookFlows(State state, int innId, String[] range) {
        List<JSONObject> flows = new ArrayList<>();
        for (Object item : state.where("accountBooks", "innId", innId)) {
            JSONObject entry = (JSONObject) item;
            if (within(entry.getString("recordAt"), range)) {
                flows.add(bookFlow(state, entry));
            }
        }
        return flows;
    }

    private static List<JSONObject> allFlows(State state, int innId, String[] range) {
        List<JSONObject> flows = new ArrayList<>();
        for (Object order : state.where("orders", "innId", innId)) {
            flows.addAll(orderFlows(state, (JSONObject) order, range));
        }
        flows.addAll(bookFlows(state, innId, range));
        flows.sort(Comparator.comparing((JSONObject flow) -> flow.getString("recordAt")).reversed());
        return flows;
    }

    private static JSONArray jsonArray(JSONObject object, String field) {
        JSONArray array = object.getJSONArray(field);
        return array == null ? new JSONArray() : array;
    }

    private static JSONObject payChannel(State state, Object channel) {
        Object id = channel instanceof JSONObject ? ((JSONObject) channel).get("id") : channel;
        return state.find("payChannels", "id", id);
    }

    /** The totals of the range per kind, in and out, all channels and cash only (AccountBookBean). */
    private static JSONObject totals(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String[] range = range(request);
        JSONObject account = new JSONObject(true);
        for (String kind : new String[]{"roomFee", "payMent", "accountBook", "goods"}) {
            for (String side : new String[]{"InCome", "PayOut"}) {
                account.put(kind + side, 0f);
                account.put(kind + side + "Cash", 0f);
            }
        }
        for (JSONObject flow : allFlows(state, session.innId(), range)) {
            String key = flow.getString("kind") + (EXPEND.equals(flow.getString("type")) ? "PayOut" : "InCome");
            account.put(key, account.getFloatValue(key) + flow.getFloatValue("fee"));
            if ("现金".equals(flow.getString("payChannelName"))) {
                account.put(key + "Cash", account.getFloatValue(key + "Cash") + flow.getFloatValue("fee"));
            }
        }
        JSONObject answer = Sessions.answer(200, null);
        answer.put("account", account);
        return answer;
    }

    /** The range's account-book entries (account) and order money (finance), for the sums per pay channel. */
    private static JSONObject channelReport(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String[] range = range(request);
        JSONArray account = new JSONArray();
        JSONArray finance = new JSONArray();
        for (JSONObject flow : allFlows(state, session.innId(), range)) {
            (flow.containsKey("accountBookId") ? account : finance).add(flow);
        }
        JSONObject answer = Sessions.answer(200, null);
        answer.put("account", account);
        answer.put("finance", finance);
        return answer;
    }

    private static boolean ofChannels(JSONObject flow, String pcIds) {
        return pcIds == null || pcIds.isEmpty() || Arrays.asList(pcIds.split(",")).contains(flow.getString("payChannelId"));
    }

    /** One page of a list (pageNo from 1, pageSize 10 unless asked). */
    private static JSONObject page(Request request, List<?> all) {
        int size = request.intParam("pageSize", 10);
        int no = request.intParam("pageNo", 1);
        int pages = (all.size() + size - 1) / size;
        JSONObject page = new JSONObject(true);
        page.put("pageNo", no);
        page.put("pageSize", size);
        page.put("totalCount", all.size());
        page.put("totalPages", pages);
        page.put("hasNext", no < pages);
        page.put("hasPre", no > 1);
        page.put("result", new JSONArray(new ArrayList<Object>(all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size)))));
        return page;
    }

    /** The orders with money in the range (of the asked channels), each with its rooms and money. */
    private static JSONObject orderFlows(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String[] range = range(request);
        List<JSONObject> orders = new ArrayList<>();
        for (Object item : state.where("orders", "innId", session.innId())) {
            JSONObject order = (JSONObject) item;
            JSONArray bops = new JSONArray();
            for (JSONObject flow : orderFlows(state, order, range)) {
                if (ofChannels(flow, request.param("pcIds"))) {
                    bops.add(flow);
                }
            }
            if (!bops.isEmpty()) {
                StringBuilder rooms = new StringBuilder();
                for (Object sub : jsonArray(order, "subOrders")) {
                    JSONObject room = ((JSONObject) sub).getJSONObject("room");
                    if (room != null) {
                        rooms.append(rooms.length() == 0 ? "" : ",").append(room.getString("roomNo"));
                    }
                }
                JSONObject result = new JSONObject(true);
                result.put("roomNos", rooms.toString());
                result.put("uniqueCode", order.getString("uniqueCode"));
                result.put("consumer", order.getString("contactUser"));
                result.put("bops", bops);
                orders.add(result);
            }
        }
        JSONObject answer = Sessions.answer(200, null);
        answer.put("page", page(request, orders));
        return answer;
    }

    /** The account-book entries of the range (of the asked channels), newest first. */
    private static JSONObject bookFlows(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String[] range = range(request);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject flow : bookFlows(state, session.innId(), range)) {
            if (ofChannels(flow, request.param("pcIds"))) {
                rows.add(flow);
            }
        }
        rows.sort(Comparator.comparing((JSONObject flow) -> flow.getString("recordAt")).reversed());
        JSONObject answer = Sessions.answer(200, null);
        answer.put("page", page(request, rows));
        return answer;
    }

    /**
     * The book lines (AccountBookDetailEntity): every movement of the range with the net total, or,
     * asked with accountBookId, the goods lines of that goods sale.
     */
    private static JSONObject books(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONArray books = new JSONArray();
        float total = 0;
        if (request.param("accountBookId") != null) {
            JSONObject entry = entry(state, session, request.param("accountBookId"));
            for (Object item : jsonArray(entry, "goodSpends")) {
                JSONObject spend = (JSONObject) item;
                JSONObject book = new JSONObject(true);
                book.put("id", spend.getJSONObject("good").getIntValue("id"));
                book.put("item", spend.getJSONObject("good").getString("name"));
                book.put("nums", spend.getIntValue("goodNum"));
                book.put("streamMoney", spend.getFloatValue("realPrice") * spend.getIntValue("goodNum"));
                book.put("streamType", "收入");
                book.put("recordingTime", entry.getString("recordAt"));
                books.add(book);
                total += book.getFloatValue("streamMoney");
            }
        } else {
            for (JSONObject flow : allFlows(state, session.innId(), range(request))) {
                boolean out = EXPEND.equals(flow.getString("type"));
                JSONObject book = new JSONObject(true);
                book.put("id", books.size() + 1);
                book.put("item", flow.getString("item"));
                book.put("streamType", out ? "支出" : "收入");
                book.put("streamMoney", flow.getFloatValue("fee"));
                book.put("recordingTime", flow.getString("recordAt"));
                book.put("recordingUser", flow.getString("recordUser"));
                book.put("payChannelName", flow.getString("payChannelName"));
                book.put("notes", flow.getString("note"));
                book.put("uniqueCode", flow.getString("uniqueCode"));
                books.add(book);
                total += out ? -flow.getFloatValue("fee") : flow.getFloatValue("fee");
            }
        }
        JSONObject answer = Sessions.answer(200, null);
        answer.put("books", books);
        answer.put("totalMoney", total);
        answer.put("totalNumber", books.size());
        answer.put("totalPageNums", 1);
        answer.put("nowPageNums", 1);
        return answer;
    }

    /** The inn's entry of that id; a reply of status 404 when there is none. */
    private static JSONObject entry(State state, Sessions.Session session, String id) throws Backend.Reply {
        JSONObject entry = state.find("accountBooks", "id", id);
        if (entry == null || entry.getIntValue("innId") != session.innId()) {
            throw new Backend.Reply(200, Sessions.answer(404, "账目不存在"));
        }
        return entry;
    }

    /** The entry to change (id above 0) or a new one of the inn. */
    private static JSONObject entryToSave(State state, Sessions.Session session, Request request) throws Backend.Reply {
        if (request.intParam("id", 0) > 0) {
            return entry(state, session, request.param("id"));
        }
        JSONObject entry = new JSONObject(true);
        entry.put("id", state.nextId("accountBooks"));
        entry.put("innId", session.innId());
        entry.put("createdAt", State.now());
        entry.put("recordUser", session.userCode());
        return entry;
    }

    private static void store(State state, Sessions.Session session, JSONObject entry, Request request) {
        entry.put("recordAt", request.param("recordAt", entry.containsKey("recordAt") ? entry.getString("recordAt") : State.now()));
        JSONObject channel = payChannel(state, request.param("payChannelId"));
        if (channel != null) {
            entry.put("payChannelId", channel.getIntValue("id"));
        }
        boolean added = !state.list("accountBooks").contains(entry);
        if (added) {
            state.list("accountBooks").add(entry);
        }
        state.log(session.innId(), session.userCode(), "记账", (added ? "新增" : "修改") + "账目：" + entry.getString("item")
                + (EXPEND.equals(entry.getString("type")) ? " 支出 ￥" : " 收入 ￥") + entry.getFloatValue("fee"));
    }

    /** Saves an other income or expense (new, or the entry of id); no amount or no item is refused. */
    private static JSONObject save(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        float fee = request.floatParam("fee", 0);
        String type = request.param("type");
        if (fee <= 0) {
            return Sessions.answer(400, "请输入金额");
        }
        if (request.param("item", "").isEmpty() || !(INCOME.equals(type) || EXPEND.equals(type))) {
            return Sessions.answer(400, "请选择项目");
        }
        JSONObject entry = entryToSave(state, session, request);
        entry.put("type", type);
        entry.put("item", request.param("item"));
        if (request.intParam("itemId", 0) > 0) {
            entry.put("itemId", request.intParam("itemId", 0));
        }
        entry.put("fee", fee);
        entry.put("note", request.param("note", ""));
        store(state, session, entry, request);
        return Sessions.answer(200, "保存成功");
    }

    private static JSONObject remove(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONObject entry = entry(state, session, request.param("id"));
        state.list("accountBooks").remove(entry);
        state.log(session.innId(), session.userCode(), "记账", "删除账目：" + entry.getString("item") + " ￥" + entry.getFloatValue("fee"));
        return Sessions.answer(200, "删除成功");
    }

    /**
     * Saves a goods sale (new, or the entry of id): goods lines (GoodsSpendBean JSON), pay channel,
     * time and a remark; a sale without goods or without an amount is refused.
     */
    private static JSONObject saveGoods(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONArray goods = JSON.parseArray(request.param("goods", "[]"));
        float fee = 0;
        StringBuilder names = new StringBuilder();
        for (Object item : goods) {
            JSONObject spend = (JSONObject) item;
            fee += spend.getFloatValue("realPrice") * spend.getIntValue("goodNum");
            names.append(names.length() == 0 ? "" : ",").append(spend.getJSONObject("good").getString("name"))
                    .append("x").append(spend.getIntValue("goodNum"));
        }
        if (goods.isEmpty()) {
            return Sessions.answer(400, "请添加商品");
        }
        if (fee <= 0) {
            return Sessions.answer(400, "请输入金额");
        }
        JSONObject entry = entryToSave(state, session, request);
        entry.put("type", INCOME);
        entry.put("item", GOODS);
        entry.put("fee", fee);
        entry.put("goodSpends", goods);
        entry.put("remark", request.param("note", entry.containsKey("remark") ? entry.getString("remark") : ""));
        entry.put("note", names + "[" + entry.getString("remark") + "]");
        store(state, session, entry, request);
        return Sessions.answer(200, "保存成功");
    }
}
