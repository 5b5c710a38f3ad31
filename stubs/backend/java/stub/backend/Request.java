/* Part of the stand-in for the inn app's server (see Backend.java). */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request as the app sends it: query string, form fields or a JSON body. */
public class Request {

    public final String method;
    public final String host;
    public final String path;
    /** The part of the path after the endpoint's prefix (an order id ...). */
    public String tail = "";
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    public final JSONObject json;
    public final String body;

    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        String h = uri.getHost() != null ? uri.getHost() : hostHeader;
        host = h == null ? "" : h.replaceAll(":\\d+$", "");
        path = uri.getRawPath();
        parse(uri.getRawQuery(), query);
        body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JSONObject parsed = null;
        if (body.trim().startsWith("{")) {
            parsed = JSON.parseObject(body);
        } else if (type != null && type.contains("form")) {
            parse(body, form);
        }
        json = parsed == null ? new JSONObject() : parsed;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parse(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    /** A value from the query string, the form fields or the JSON body, in that order; null when absent. */
    public String param(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        Object value = json.get(name);
        return value == null ? null : String.valueOf(value);
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
    }

    public float floatParam(String name, float fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : Float.parseFloat(value);
    }
}
