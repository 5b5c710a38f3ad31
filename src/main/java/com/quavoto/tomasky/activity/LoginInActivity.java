/*
 * Decides at launch where the user goes and, when sign-in is needed, runs it as a chain of network
 * calls. onCreate checks two preference flags and may leave at once; otherwise a tap on the button
 * calls login, which posts the credentials. On success the chain runs saveSession, then
 * getFISData, then openHome, each started from the previous step's response listener. The steps
 * share session data through SessionStore and a few static fields of TomatoApplication. The login
 * button stays disabled while the chain runs and is turned back on when login or getFISData fails.
 */
package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.LoginEntity;
import com.quavoto.tomasky.entity.RoomTypesInfoEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher. A first run shows the guide; a saved login goes on to the home screen; otherwise
 * the user signs in, the session is stored and the home screen opens.
 */
public class LoginInActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; the anonymous listeners and callbacks use it as their
     * Context.
     */
    Context context;
    EditText userText;
    EditText passwordText;
    Button loginButton;

    /**
     * A plain intent with no extras; start launches it.
     */
    static Intent getStartIntent(Context context) {
        return new Intent(context, LoginInActivity.class);
    }

    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        SharedPreferences prefs = getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
        // A missing "isFirst" counts as false, so the guide opens on every launch until that key
        // is stored as true in this preferences file; only after that is "isLogin" consulted.
        if (!prefs.getBoolean("isFirst", false)) {
            startActivity(new Intent(this, NewGuideActivity.class));
            finish();
            return;
        }
        // A stored "isLogin" skips the form; finish followed by return means the login layout is
        // never set.
        if (prefs.getBoolean("isLogin", false)) {
            CategorySelectionActivity.start(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        userText = (EditText) findViewById(R.id.login_user);
        passwordText = (EditText) findViewById(R.id.login_password);
        loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.login_reset_pw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset screen opens the login screen again when it is done or left.
                ResetPasswordActivity.start(context);
                finish();
            }
        });
    }

    /**
     * Only the user name is trimmed, and the password is sent exactly as typed: a name of "  alice
     * " goes out as "alice", while a password of " 1 " keeps its spaces. An empty name is reported
     * before the password is looked at, so only one toast shows.
     */
    final void login() {
        final String user = userText.getText().toString().trim();
        final String password = passwordText.getText().toString();
        if (StringUtil.isNullOrEmpty(user)) {
            PromptManager.showToast(context, "请输入用户名");
        } else if (StringUtil.isNullOrEmpty(password)) {
            PromptManager.showToast(context, "请输入密码");
        } else {
            // Disabled so repeated taps can't queue several login requests; each failure path
            // below turns it back on, while success leaves it off because the activity finishes.
            loginButton.setEnabled(false);
            StringRequest request = new StringRequest(Request.Method.POST, Constants.LOGIN_IN_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A parse that yields null gets a generic failure message; any status
                            // other than 200 shows the server's own message.
                            LoginEntity entity = JSON.parseObject(response, LoginEntity.class);
                            if (entity != null && entity.getStatus() == 200) {
                                // saveSession must finish before getFISData, whose query string is
                                // read from SessionStore.
                                saveSession(entity, password);
                                getFISData();
                            } else {
                                loginButton.setEnabled(true);
                                PromptManager.showToast(context, entity == null ? "登录失败" : entity.getMessage());
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            loginButton.setEnabled(true);
                            PromptManager.showToast(context, R.string.network_connection_is_failed);
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userCode", user);
                    params.put("password", password);
                    return params;
                }
            };
            TomatoApplication.volleyRequestQueue.add(request);
        }
    }

    /**
     * Writes each part of the login reply into SessionStore; the password passed in is the
     * untrimmed one from login.
     */
    final void saveSession(LoginEntity entity, String password) {
        SessionStore.saveAdmin(context, entity.getUser(), password);
        SessionStore.savePermissions(context, entity.getAuth());
        SessionStore.saveSecureInfo(context, entity.getSecure());
        SessionStore.saveFlags(context, entity.getFunc());
        // The inn's function list says whether room status shows folded.
        TomatoApplication.isFold = entity.getFunc().contains(Constants.FOLD_FUNC);
        // Only the first inn becomes the current one; when the list is null or empty this method
        // writes nothing about inns.
        if (entity.getInns() != null && entity.getInns().size() > 0) {
            SessionStore.saveInn(context, entity.getInns().get(0));
            TomatoApplication.innBeans = entity.getInns();
        }
        SessionStore.clearExited(context);
    }

    /** An inn without room types is first set up with the create-hotel wizard, which ends on the home screen. */
    final void openHome() {
        // Every outcome here, including a network error, opens another screen and finishes, so the
        // login button is not re-enabled from this method.
        String url = Constants.GET_ROOMTYPES + "?" + SessionStore.getQueryString(context);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        RoomTypesInfoEntity entity = JSON.parseObject(response, RoomTypesInfoEntity.class);
                        // A status of 200 with a null or empty result list means the inn has no
                        // room types yet; any other status, or a non-empty list, goes to the home
                        // screen.
                        if (entity.getStatus() == 200 && (entity.getResult() == null || entity.getResult().isEmpty())) {
                            CreactHotelActivity.start(context);
                        } else {
                            CategorySelectionActivity.start(context);
                        }
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CategorySelectionActivity.start(context);
                        finish();
                    }
                });
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /** The channel system's session for the inn; the home screen opens once it is stored. */
    final void getFISData() {
        // Reached only from login's success path, after saveSession has stored the session.
        String url = Constants.GET_FIS_INFO + "?" + SessionStore.getQueryString(context);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing key or a body that isn't JSON throws JSONException, which
                            // falls through to the same failure toast as a status other than 200.
                            if (200 == jsonObject.getInt("status")) {
                                SessionStore.saveFisSession(context, jsonObject.getInt("fisId"), jsonObject.getString("token"));
                                // The login state is stored before openHome, so it is already
                                // saved even if the room-type request then fails.
                                SessionStore.saveLoginState(context, true);
                                openHome();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        loginButton.setEnabled(true);
                        PromptManager.showToast(context, R.string.failed_to_get_the_data);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loginButton.setEnabled(true);
                        PromptManager.showToast(context, R.string.network_connection_is_failed);
                    }
                });
        TomatoApplication.volleyRequestQueue.add(request);
    }
}
