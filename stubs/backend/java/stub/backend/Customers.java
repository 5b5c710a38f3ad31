/* Part of the stand-in for the inn app's server (see Backend.java). */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The inn's customers: search by name or number (the customer list and the incoming-call
 * lookup), the SMS templates, and the customers changed between two times, counted and in pages
 * of 20 (the app's customer sync).
 */
public class Customers {

    static final int PAGE_SIZE = 20;

    static void register(Backend backend) {
        State state = backend.state;
        backend.on(Backend.HOST, "/inns/customers/search", request -> search(state, request));
        backend.on(Backend.HOST, "/msg/getMsgTemplates", request -> templates(state, request));
        backend.on(Backend.HOST, "/inns/customers/isNeedUpdate", request -> updatedSize(state, request));
        backend.on(Backend.HOST, "/inns/customers/getUpdatedCustomers", request -> updatedPage(state, request));
    }

    private static JSONObject page(List<JSONObject> found, int pageNo) {
        JSONArray customers = new JSONArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < found.size() && i < pageNo * PAGE_SIZE; i++) {
            customers.add(found.get(i));
        }
        JSONObject answer = Sessions.answer(200, "");
        answer.put("customers", customers);
        answer.put("totalPages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return answer;
    }

    /** Customers whose name or number holds the input (all without one), latest check-out first. */
    private static JSONObject search(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String input = request.param("input", "");
        List<JSONObject> found = new ArrayList<>();
        for (Object item : state.where("customers", "innId", session.innId())) {
            JSONObject customer = (JSONObject) item;
            if (customer.getString("name").contains(input) || customer.getString("contact").contains(input)) {
                found.add(customer);
            }
        }
        Comparator<JSONObject> byCheckOut = Comparator.comparing(c -> c.getString("lastCheckOut"));
        found.sort("customer_out_down".equals(request.param("sortTypeOut")) ? byCheckOut.reversed() : byCheckOut);
        return page(found, request.intParam("pageNo", 1));
    }

    private static JSONObject templates(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        JSONObject answer = Sessions.answer(200, "");
        answer.put("list", state.where("messageTemplates", "innId", session.innId()));
        return answer;
    }

    /** The inn's customers changed after "from" and up to "to", oldest change first. */
    private static List<JSONObject> updated(State state, Request request) throws Backend.Reply {
        Sessions.Session session = Sessions.of(state, request);
        String from = request.param("from", "");
        String to = request.param("to", State.now());
        List<JSONObject> found = new ArrayList<>();
        for (Object item : state.where("customers", "innId", session.innId())) {
            JSONObject customer = (JSONObject) item;
            String updatedAt = customer.getString("updatedAt");
            if (updatedAt.compareTo(from) > 0 && updatedAt.compareTo(to) <= 0) {
                found.add(customer);
            }
        }
        found.sort(Comparator.comparing((JSONObject c) -> c.getString("updatedAt")).thenComparing(c -> c.getIntValue("id")));
        return found;
    }

    private static JSONObject updatedSize(State state, Request request) throws Backend.Reply {
        JSONObject answer = Sessions.answer(200, "");
        answer.put("customerSize", updated(state, request).size());
        return answer;
    }

    private static JSONObject updatedPage(State state, Request request) throws Backend.Reply {
        return page(updated(state, request), request.intParam("pageNo", 1));
    }
}
