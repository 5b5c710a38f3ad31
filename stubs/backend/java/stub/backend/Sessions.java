/* Part of the stand-in for the inn app's server (see Backend.java). */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * Login, the session every other endpoint checks, the FIS (channel system) session and switching
 * inn. A session is a token issued at login for one user and inn; channel endpoints take the FIS
 * token and the inn's FIS id instead.
 */
public class Sessions {

    /** The user and inn a request's token belongs to. */
    public static class Session {
        public final JSONObject user;
        public final JSONObject inn;
        public final JSONObject record;

        Session(JSONObject user, JSONObject inn, JSONObject record) {
            this.user = user;
            this.inn = inn;
            this.record = record;
        }

        public int innId() {
            return inn.getIntValue("id");
        }

        public String userCode() {
            return user.getString("userCode");
        }
    }

    static void register(Backend backend) {
        State state = backend.state;
        backend.on(Backend.HOST, "/api/client/login", request -> login(state, request));
        backend.on(Backend.HOST, "/fis/inn/info", request -> fisInfo(state, request));
        backend.on(Backend.HOST, "/api/device/changeInn", request -> changeInn(state, request));
    }

    public static JSONObject answer(int status, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    /** The request's session; a missing or stale token answers status 401. */
    public static Session of(State state, Request request) throws Backend.Reply {
        String token = request.param("token");
        String innId = request.param("innId");
        for (Object item : state.list("sessions")) {
            JSONObject record = (JSONObject) item;
            JSONObject inn = state.find("inns", "id", record.get("innId"));
            boolean pms = record.getString("token").equals(token) && inn.getString("id").equals(innId);
            boolean fis = token != null && token.equals(record.getString("fisToken")) && inn.getString("fisId").equals(innId);
            if (pms || fis) {
                return new Session(state.find("users", "userCode", record.get("userCode")), inn, record);
            }
        }
        throw new Backend.Reply(200, answer(401, "登录已失效，请重新登录"));
    }

    private static JSONObject secure(JSONObject record) {
        JSONObject secure = new JSONObject(true);
        secure.put("appId", "tomasky");
        secure.put("innId", record.getIntValue("innId"));
        secure.put("timestamp", record.getLongValue("timestamp"));
        secure.put("token", record.getString("token"));
        secure.put("userCode", record.getString("userCode"));
        return secure;
    }

    private static JSONObject open(State state, JSONObject user, int innId) {
        JSONObject record = new JSONObject(true);
        record.put("userCode", user.getString("userCode"));
        record.put("innId", innId);
        record.put("timestamp", System.currentTimeMillis());
        record.put("token", UUID.randomUUID().toString());
        state.list("sessions").add(record);
        return record;
    }

    private static JSONObject login(State state, Request request) {
        JSONObject user = state.find("users", "userCode", request.param("userCode"));
        if (user == null || !user.getString("password").equals(request.param("password"))) {
            return answer(400, "用户名或密码错误");
        }
        JSONArray inns = new JSONArray();
        for (Object id : user.getJSONArray("inns")) {
            JSONObject inn = state.find("inns", "id", id);
            JSONObject bean = new JSONObject(true);
            bean.put("id", inn.getString("id"));
            bean.put("name", inn.getString("name"));
            inns.add(bean);
        }
        JSONObject first = state.find("inns", "id", user.getJSONArray("inns").get(0));
        JSONObject record = open(state, user, first.getIntValue("id"));
        JSONObject admin = new JSONObject(true);
        for (String key : new String[]{"name", "mobile", "userCode", "appKey", "roomStatus"}) {
            admin.put(key, user.get(key));
        }
        admin.put("innId", first.getIntValue("id"));
        admin.put("innName", first.getString("name"));
        JSONObject answer = answer(200, "登录成功");
        answer.put("user", admin);
        answer.put("secure", secure(record));
        answer.put("inns", inns);
        answer.put("func", first.getJSONArray("func"));
        answer.put("auth", user.getString("auth"));
        state.log(first.getIntValue("id"), user.getString("userCode"), "登录", user.getString("name") + " 登录");
        return answer;
    }

    private static JSONObject fisInfo(State state, Request request) throws Backend.Reply {
        Session session = of(state, request);
        String fisToken = UUID.randomUUID().toString();
        session.record.put("fisToken", fisToken);
        JSONObject answer = answer(200, null);
        answer.put("fisId", session.inn.getIntValue("fisId"));
        answer.put("token", fisToken);
        return answer;
    }

    private static JSONObject changeInn(State state, Request request) throws Backend.Reply {
        Session session = of(state, request);
        String innId = request.param("changeInnId");
        if (!session.user.getJSONArray("inns").contains(Integer.valueOf(innId))) {
            return answer(403, "没有这家客栈的权限");
        }
        JSONObject inn = state.find("inns", "id", innId);
        JSONObject record = open(state, session.user, inn.getIntValue("id"));
        JSONObject answer = answer(200, "切换成功");
        answer.put("authoritys", session.user.getString("auth"));
        answer.put("secure", secure(record));
        answer.put("func", inn.getJSONArray("func"));
        return answer;
    }
}
