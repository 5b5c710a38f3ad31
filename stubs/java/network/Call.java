/*
 * Stand-in for the HTTP helper's built request (see com.network.http.client.HttpClient): execute
 * sends the GET with HttpURLConnection on a worker thread and calls back on the main thread. As an
 * HTTP client does, it percent-encodes the URL's characters outside ASCII as UTF-8.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.network.http.client.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Call {

    private final String url;

    public Call(String url) {
        this.url = url;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(encoded(url)).openConnection();
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        throw new java.io.IOException("HTTP " + code + " for " + url);
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    final String body = new String(out.toByteArray(), "UTF-8");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, 0);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(Call.this, e, 0);
                        }
                    });
                }
            }
        }).start();
    }

    private static String encoded(String url) throws java.io.UnsupportedEncodingException {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < url.length(); i = url.offsetByCodePoints(i, 1)) {
            int c = url.codePointAt(i);
            out.append(c < 0x80 ? String.valueOf((char) c) : URLEncoder.encode(new String(Character.toChars(c)), "UTF-8"));
        }
        return out.toString();
    }
}
