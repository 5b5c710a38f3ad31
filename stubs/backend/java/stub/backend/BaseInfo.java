/* Part of the stand-in for the inn app's server (see Backend.java). */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The inn's base lists, asked for by code after /inn/info/base/: pay channels (ALLPC, PC, pc),
 * customer channels (cf), commissions (cn), goods (gs) and account items (AC).
 */
public class BaseInfo {

    static void register(Backend backend) {
        State state = backend.state;
        backend.on(Backend.HOST, "/inn/info/base/", request -> {
            Sessions.Session session = Sessions.of(state, request);
            JSONObject result = new JSONObject(true);
            for (String code : request.tail.split(",")) {
                String list = code.equalsIgnoreCase("pc") || code.equals("ALLPC") ? "payChannels"
                        : code.equals("cf") ? "customerFroms" : code.equals("cn") ? "commissions"
                        : code.equals("gs") ? "goods" : code.equals("AC") ? "accountItems" : null;
                if (list != null) {
                    result.put(code.equals("PC") ? "pc" : code, ofInn(state, list, session.innId()));
                }
            }
            JSONObject answer = Sessions.answer(200, null);
            answer.put("result", result);
            return answer;
        });
    }

    /** The items of a list that belong to the inn. */
    public static JSONArray ofInn(State state, String list, int innId) {
        return state.where(list, "innId", innId);
    }
}
