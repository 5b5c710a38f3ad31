package com.quavoto.tomasky;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.quavoto.tomasky.activity.DealWithOrderActivity;
import com.quavoto.tomasky.activity.ModifyGuestActivity;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.LoginEntity;
import com.quavoto.tomasky.helper.SessionStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.backend.Backend;

/** The base of the app's tests: the backend stand-in runs for each test, and the app can log in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    /** The URLs of the requests the app has sent, and of those whose reply (or error) it has been handed. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> replies = new CopyOnWriteArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.startAsProxy();
        TomatoApplication.volleyRequestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                requests.add(request.getUrl());
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                replies.add(request.getUrl());
            }
        });
    }

    @After
    public void stopBackend() {
        // Each test's application starts its own queue: drop and stop it, so that no late reply
        // or retry of this test reaches the next one.
        RequestQueue queue = TomatoApplication.volleyRequestQueue;
        queue.cancelAll((RequestQueue.RequestFilter) request -> true);
        queue.stop();
        backend.stop();
    }

    /** Whether the app has been handed the reply to a request of its own whose URL holds the text. */
    protected boolean replied(String url) {
        return replies.stream().anyMatch(reply -> reply.contains(url));
    }

    /** Whether the app has been handed the reply to every request it has sent. */
    protected boolean settled() {
        return replies.size() == requests.size();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the main looper has queued. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (a reply has arrived), for up to 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /** The activity started next from the given one, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the order screen's channels and rooms. */
    protected void loaded(DealWithOrderActivity deal) throws Exception {
        TextView payChannel = (TextView) deal.findViewById(R.id.order_room_channel);
        TextView channel = (TextView) deal.findViewById(R.id.select_channel);
        waitFor(() -> payChannel.getText().toString().equals("现金") && channel.length() > 0 && replied(Constants.GET_ROOMS + "1?"));
    }

    /** Adds a guest through the guest screen, as the add button opens it. */
    protected static void addGuest(DealWithOrderActivity deal, String name) {
        deal.findViewById(R.id.add_guest).performClick();
        ModifyGuestActivity guest = next(deal, ModifyGuestActivity.class);
        ((EditText) guest.findViewById(R.id.guest_name)).setText(name);
        ((EditText) guest.findViewById(R.id.guest_phone)).setText("13900000005");
        shadowOf(guest).clickMenuItem(R.id.submit_menu);
        shadowOf(deal).receiveResult(guest.getIntent(), shadowOf(guest).getResultCode(), shadowOf(guest).getResultIntent());
    }

    /**
     * Stores a session as the login screen does after a good login (user, permissions, secure
     * info, flags, first inn, FIS session), for tests that start behind the login.
     */
    protected static void signIn(String user, String password) throws Exception {
        Context context = app();
        LoginEntity entity = JSON.parseObject(post(Constants.LOGIN_IN_URL, "userCode=" + user + "&password=" + password), LoginEntity.class);
        SessionStore.saveAdmin(context, entity.getUser(), password);
        SessionStore.savePermissions(context, entity.getAuth());
        SessionStore.saveSecureInfo(context, entity.getSecure());
        SessionStore.saveFlags(context, entity.getFunc());
        SessionStore.saveInn(context, entity.getInns().get(0));
        TomatoApplication.innBeans = entity.getInns();
        JSONObject fis = JSON.parseObject(get(Constants.GET_FIS_INFO + "?" + SessionStore.getQueryString(context)));
        SessionStore.saveFisSession(context, fis.getIntValue("fisId"), fis.getString("token"));
        SessionStore.saveLoginState(context, true);
    }

    protected static String get(String url) throws Exception {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    protected static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return read(connection);
    }

    private static String read(HttpURLConnection connection) throws Exception {
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
