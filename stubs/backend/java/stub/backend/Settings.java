/* Part of the stand-in for the inn app's server (see Backend.java). */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The account screen's endpoints: the inn's city manager (BD), the push switches (the inn's
 * plug-in functions push_func / remind_func), the inn's micro shop, and the app's visit-log
 * upload.
 */
public class Settings {

    static void register(Backend backend) {
        State state = backend.state;
        backend.on(Backend.CRM_HOST, "/api/pms/getBDInfo", request -> bdInfo(state, request));
        backend.on(Backend.HOST, "/api/device/getPushStatus", request -> pushStatus(state, request));
        backend.on(Backend.HOST, "/api/device/setPushStatus", request -> setPushStatus(state, request));
        backend.on(Backend.HOST, "/api/device/getWeiShopInfo", request -> weishop(state, request));
        backend.on(Backend.HOST, "/log/add", request -> addLogs(state, request));
    }

    /** The city manager who looks after the inn; data is null when the inn has none. */
    private static JSONObject bdInfo(State state, Request request) {
        JSONObject bd = state.find("bdInfos", "innId", request.param("pmsInnId"));
        JSONObject answer = Sessions.answer(200, null);
        if (bd != null) {
            JSONObject data = new JSONObject(true);
            data.put("name", bd.getString("name"));
            data.put("mobile", bd.getString("mobile"));
            answer.put("data", data);
        }
        return answer;
    }

    private static JSONObject pushStatus(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONObject answer = Sessions.answer(200, null);
        answer.put("plugFuncsStatus", session.inn.getJSONArray("func"));
        return answer;
    }

    /** Opens or closes one push function of the inn. */
    private static JSONObject setPushStatus(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String funcCode = request.param("funcCode");
        String status = request.param("status");
        String name = "push_func".equals(funcCode) ? "订单推送" : "remind_func".equals(funcCode) ? "提醒推送" : null;
        if (name == null || !("open".equals(status) || "close".equals(status))) {
            JSONObject answer = Sessions.answer(400, null);
            answer.put("errors", "参数错误");
            return answer;
        }
        JSONArray funcs = session.inn.getJSONArray("func");
        funcs.remove(funcCode);
        if ("open".equals(status)) {
            funcs.add(funcCode);
        }
        state.log(session.innId(), session.userCode(), "设置", ("open".equals(status) ? "开启" : "关闭") + name);
        return Sessions.answer(200, null);
    }

    private static JSONObject weishop(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONObject seed = state.find("weishops", "innId", session.innId());
        if (seed == null) {
            return Sessions.answer(404, "客栈还没有开通微店");
        }
        JSONObject shop = new JSONObject(true);
        shop.put("innName", session.inn.getString("name"));
        shop.put("imgUrl", seed.getString("imgUrl"));
        shop.put("note", seed.getString("note"));
        shop.put("url", seed.getString("url"));
        JSONObject answer = Sessions.answer(200, null);
        answer.put("shop", shop);
        return answer;
    }

    /** Stores the uploaded entries (visitLogs[i].name/time/type) as they came. */
    private static JSONObject addLogs(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        for (int i = 0; request.param("visitLogs[" + i + "].name") != null; i++) {
            JSONObject entry = new JSONObject(true);
            entry.put("innId", session.innId());
            entry.put("userCode", session.userCode());
            entry.put("logFrom", request.intParam("logFrom", 0));
            entry.put("logType", request.intParam("logType", 0));
            entry.put("name", request.param("visitLogs[" + i + "].name"));
            entry.put("time", request.intParam("visitLogs[" + i + "].time", 0));
            entry.put("type", request.intParam("visitLogs[" + i + "].type", 0));
            state.list("visitLogs").add(entry);
        }
        return Sessions.answer(200, null);
    }
}
