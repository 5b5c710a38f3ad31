/* Part of the stand-in for the inn app's server (see Backend.java). */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * The backend's data: every JSON file in stubs/backend/data merged into one object of named
 * lists (inns, users, rooms, orders ...), changed in memory as the app calls the endpoints.
 */
public class State {

    public final JSONObject data = new JSONObject(true);

    public static State load() throws IOException {
        File dir = new File(System.getProperty("backend.data", "stubs/backend/data"));
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no backend data in " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        State state = new State();
        for (File file : files) {
            JSONObject part = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (String key : part.keySet()) {
                if (state.data.containsKey(key)) {
                    throw new IOException(key + " is seeded twice (" + file.getName() + ")");
                }
                state.data.put(key, part.get(key));
            }
        }
        return state;
    }

    /** The named list, created empty when the seed has none. */
    public JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    /** The first item of the list whose field has the value (compared as text); null when none. */
    public JSONObject find(String list, String field, Object value) {
        for (Object item : list(list)) {
            JSONObject object = (JSONObject) item;
            if (value != null && String.valueOf(value).equals(object.getString(field))) {
                return object;
            }
        }
        return null;
    }

    /** The items of the list whose field has the value (compared as text). */
    public JSONArray where(String list, String field, Object value) {
        JSONArray found = new JSONArray();
        for (Object item : list(list)) {
            JSONObject object = (JSONObject) item;
            if (value != null && String.valueOf(value).equals(object.getString(field))) {
                found.add(object);
            }
        }
        return found;
    }

    /** An id above every id the list holds. */
    public int nextId(String list) {
        int max = 0;
        for (Object item : list(list)) {
            Integer id = ((JSONObject) item).getInteger("id");
            if (id != null && id > max) {
                max = id;
            }
        }
        return max + 1;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Appends to the inn's operating log, which the operating-records screen lists. */
    public void log(int innId, String user, String type, String content) {
        JSONObject entry = new JSONObject(true);
        entry.put("id", nextId("logs"));
        entry.put("innId", innId);
        entry.put("userCode", user);
        entry.put("type", type);
        entry.put("content", content);
        entry.put("createdAt", now());
        list("logs").add(entry);
    }
}
