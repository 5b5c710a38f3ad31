/*
 * Runs the account settings screen for a signed-in inn. It shows the city manager contact, a
 * banner image and the app version, lets the user switch to another inn or sign out, and toggles
 * push, reminder, landscape and caller-window options. onCreate calls populate, which sets the
 * theme from the category; initLayout then inflates and binds the views, creates the handler and
 * calls initView, which wires listeners and starts the network requests, and initToolbar runs
 * last. Several Volley callbacks store results in fields such as plugFuncsStatus and post a code
 * to MyHandler, which updates the switches or builds innItems for the inn picker. Switching inns
 * chains getInnInfo, saveData and getFISData before moving on to CategorySelectionActivity.
 */
package com.quavoto.tomasky.activity;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.analytics.agent.StatisticsAgent;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.Switch;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.BdInfoData;
import com.quavoto.tomasky.bean.InnBean;
import com.quavoto.tomasky.bean.SecureBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.entity.BdInfoDataEntity;
import com.quavoto.tomasky.entity.ChangeShopEntity;
import com.quavoto.tomasky.entity.CommonEntity;
import com.quavoto.tomasky.entity.PushStatusEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.service.PhoneStatusListener;
import com.quavoto.tomasky.utils.ApplicationUtil;
import com.quavoto.tomasky.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 切换账户
 */
public class InnChangeActivity extends AppCompatActivity {
    private static final String TAG = "InnChangeActivity";
    /**
     * getPushStatus, setPushStatus and getInnList post these codes to MyHandler instead of
     * updating the views themselves.
     */
    private static final int GET_PUSH_STATUS_SUCCESS = 17;
    private static final int SET_PUSH_STATUS_SUCCESS = 18;
    private static final int SET_PUSH_STATUS_FAIL = 19;
    private static final int GET_INNS_SUCCESS = 20;
    private static final int GET_INNS_INFO_SUCCESS = 21;
    /**
     * Key under which the landscape choice is kept in the cookie_tomato preferences. initToolbar
     * reads it and the horizSwitches listener writes it.
     */
    private static final String isHoriz = "isHoriz";
    /**
     * Category id that onCreate passes to populate; the category it selects supplies the theme
     * colours for the whole screen.
     */
    private static final String mCategoryId = "report";
    /**
     * Page name reported to StatisticsAgent in onResume and onPause.
     */
    private static final String pageName = "切换账户";
    /**
     * Request codes for the two settings screens. onActivityResult uses them to decide whether to
     * recheck usage access first or go straight to starting the caller window.
     */
    private static final int REQUEST_ACTION_USAGE_ACCESS_SETTINGS = 10;
    private static final int REQUEST_ACTION_MANAGE_OVERLAY_PERMISSION = 11;
    TextView mCityManagerName;
    TextView mCityManagerTel;
    TextView mServiceTel;
    ImageView innChangePicture;
    LinearLayout shareInnAction;
    Switch funCallSwitches;
    Switch pushPcActionSwitches;
    Switch pushRemarkAtcionSwitches;
    TextView changeInn;
    TextView exitInn;
    TextView versionText;
    Switch horizSwitches;
    /**
     * Holds 1 after the last setPushStatus call asked to open a function and 0 after it asked to
     * close one; MyHandler reads it to choose the toast text.
     */
    int switchStatus = 0;
    /**
     * Landscape setting, loaded from preferences in initToolbar and flipped by each click on
     * horizSwitches.
     */
    boolean isHorizon = false;
    Context context;
    /**
     * Function codes the server reports as on, for example push_func and remind_func.
     * getPushStatus sets this list and only updateUI reads it.
     */
    ArrayList<String> plugFuncsStatus;
    /**
     * Inn names for the picker dialog, filled by MyHandler from innBeans in the same order, so a
     * picked index also indexes innBeans.
     */
    String[] innItems;
    /**
     * Inn chosen in the picker; saveData stores it once the server confirms the switch.
     */
    InnBean selectedInn;
    ArrayList<InnBean> innBeans;
    MyHandler handler;
    private Category category;
    private Toolbar mToolbar;

    /**
     * Reports whether this app may read usage stats. From Lollipop on it asks AppOpsManager about
     * the usage-stats op for this uid and package and accepts only MODE_ALLOWED. On older systems
     * it calls checkOp by reflection and treats a return of 0 as allowed. Any exception in the
     * reflective path leaves the result false.
     */
    private boolean checkUsagePermission() {
        boolean mode = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), getPackageName()) == AppOpsManager.MODE_ALLOWED;
            }
        } else {
            // 5.0以下系统通过反射调用checkOp
            try {
                Object appOpsService = getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsService != null) {
                    Method method = appOpsService.getClass().getMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                    if (method != null) {
                        Object invoke = method.invoke(appOpsService, new Object[]{24, Binder.getCallingUid(), getPackageName()});
                        mode = (int) invoke == 0/* MODE_ALLOWED */;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return mode;
    }

    /**
     * Posts the inn id from the stored admin session and fills the manager and service phone
     * fields from the reply. Only a parsed reply with status 200 changes the views; a null data
     * block shows a placeholder name and an empty phone. Network errors are ignored, so the fields
     * keep whatever text they had.
     */
    private void getBDInfo() {
        StringRequest sr = new StringRequest(Request.Method.POST,
                Constants.GET_BD_INFO,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            BdInfoDataEntity entity = com.alibaba.fastjson.JSON.parseObject(response, BdInfoDataEntity.class);
                            if (entity != null && entity.getStatus() == 200) {
                                if (entity.getData() == null) {
                                    mCityManagerName.setText("无");
                                    mCityManagerTel.setText("");
                                    mServiceTel.setText("4001234567");
                                } else {
                                    BdInfoData data = entity.getData();
                                    mCityManagerName.setText(data.getName());
                                    mCityManagerTel.setText(data.getMobile());
                                    mServiceTel.setText("4001234567");
                                }

                            }

                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The id becomes a string by concatenation with an empty string, because Volley
                // form params are strings.
                params.put("pmsInnId", "" + SessionStore.getAdmin(context).getInnId());
                return params;
            }
        };
        TomatoApplication.volleyRequestQueue.add(sr);
    }

    /**
     * Last step of switching inns; it runs only after getInnInfo has saved the new inn's data. On
     * status 200 it stores the returned id and token with saveFisSession, opens
     * CategorySelectionActivity and finishes this screen. Any other status, or JSON that fails to
     * parse, leaves the user on this screen without a message.
     */
    final void getFISData() {
        String queryString = SessionStore.getQueryString(getApplicationContext());
        String finalURL = Constants.GET_FIS_INFO + "?" + queryString;
        StringRequest jsonObjectRequest = new StringRequest(
                Request.Method.GET, finalURL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtil.isNullOrEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                int status = jsonObject.getInt("status");
                                if (200 == status) {
                                    int fisId = jsonObject.getInt("fisId");
                                    String token = jsonObject.getString("token");
                                    SessionStore.saveFisSession(getApplicationContext(), fisId, token);
                                    PromptManager.showToast(context, "切换成功");

                                    CategorySelectionActivity.start(context);
                                    // Finishing removes this screen from the back stack once the
                                    // next one has been started.
                                    finish();

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );
        TomatoApplication.volleyRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Asks the server to switch to inn id, sending it as changeInnId ahead of the session query.
     * On status 200 it stores the returned permissions, secure info and function list together
     * with selectedInn, then calls getFISData. An error status shows the server's message, and a
     * network error shows the generic failure text.
     */
    final void getInnInfo(String id) {
        String query = SessionStore.getQueryString(context);
        String GET_URL = Constants.CHANGE_INN + "?changeInnId=" + id + "&" + query;
        StringRequest jsonObjectRequest = new StringRequest(
                Request.Method.GET, GET_URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtil.isNullOrEmpty(response)) {
                            ChangeShopEntity shopEntity = com.alibaba.fastjson.JSON.parseObject(response, ChangeShopEntity.class);
                            if (shopEntity != null && shopEntity.getStatus() == 200) {
                                // saveData must run before getFISData, so the new inn's data is
                                // stored before the second request and the screen change.
                                saveData(shopEntity.getAuthoritys(), shopEntity.getSecure(), shopEntity.getFunc(), selectedInn);
                                getFISData();
                            } else {
                                if (shopEntity != null && shopEntity.getMessage() != null) {
                                    PromptManager.showToast(context, shopEntity.getMessage());
                                }
                            }
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PromptManager.showToast(context, R.string.network_connection_is_failed);

                    }
                }
        );
        TomatoApplication.volleyRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Takes the inn list already held by TomatoApplication rather than fetching it, then posts
     * GET_INNS_SUCCESS so the handler builds the names. Because the message is queued, innItems is
     * still unset when this method returns.
     */
    private void getInnList() {
        innBeans = TomatoApplication.innBeans;
        handler.sendEmptyMessage(GET_INNS_SUCCESS);
    }

    /**
     * Loads which push functions are on for the session. On status 200 it stores the list in
     * plugFuncsStatus and posts GET_PUSH_STATUS_SUCCESS so that updateUI sets the switches. A
     * non-200 reply shows its errors text if present, and a network failure shows the generic
     * message.
     */
    private void getPushStatus() {
        String query = SessionStore.getQueryString(context);
        String GET_LIST_URL = Constants.GET_PUSHSTATUS_URL + "?" + query;

        StringRequest jsonObjectRequest = new StringRequest(
                Request.Method.GET, GET_LIST_URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtil.isNullOrEmpty(response)) {
                            PushStatusEntity entity = com.alibaba.fastjson.JSON.parseObject(response, PushStatusEntity.class);
                            if (entity != null && entity.getStatus() == 200) {
                                plugFuncsStatus = entity.getPlugFuncsStatus();
                                handler.sendEmptyMessage(GET_PUSH_STATUS_SUCCESS);
                            } else {
                                if (entity != null && entity.getErrors() != null) {
                                    PromptManager.showToast(context, entity.getErrors());
                                }
                            }
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PromptManager.showToast(context, R.string.network_connection_is_failed);

                    }
                }
        );
        TomatoApplication.volleyRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Order matters here: the layout must be inflated before ButterKnife.bind can find the views,
     * and context and handler must be set before initView, whose requests and getInnList use both.
     */
    private void initLayout() {
        setContentView(R.layout.activity_inn_change);
        context = this;
        ButterKnife.bind(this);
        handler = new MyHandler(this);
        initView();
    }

    /**
     * Needs horizSwitches to be bound, so it runs after initLayout. The inn name and landscape
     * flag come from the cookie_tomato preferences: a missing name gives an empty title, and a
     * missing flag means false.
     */
    private void initToolbar(Category category) {
        // 取出客栈名和横屏设置
        SharedPreferences shareData = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
        String innName = shareData.getString("innName", "");
        isHorizon = shareData.getBoolean(isHoriz, false);
        horizSwitches.setChecked(isHorizon);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_inn_change);
        // The toolbar colour follows the category theme chosen in populate.
        mToolbar.setBackgroundColor(ContextCompat.getColor(this,category.getTheme().getPrimaryColor()));
        mToolbar.setTitle(innName);//设置toolbar title
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a view whose content description equals the up string triggers back
                // navigation; other clicks on the navigation area do nothing.
                CharSequence contentDescription = v.getContentDescription();
                if (contentDescription != null && contentDescription.equals(getString(R.string.up))) {
                    onBackPressed();

                }
            }
        });

    }

    /**
     * Starts the push-status and inn-list loads, wires each control, sets up the image loader for
     * the banner, then requests the manager info and shows the version. Network results arrive
     * later through callbacks, so the push switches show their layout defaults until then.
     */
    private void initView() {
        getPushStatus();
        getInnList();
        shareInnAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, WeishopActivity.class);
                startActivity(intent);
            }
        });
        //切换客栈
        changeInn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        // getSelectedIndex indexes innItems, which was built in innBeans order, so
                        // the same index picks the matching InnBean. The dialog opens with item 0
                        // selected.
                        selectedInn = innBeans.get(getSelectedIndex());
                        getInnInfo(selectedInn.getId());
                        super.onPositiveActionClicked(fragment);
                    }
                };

                builder.items(innItems, 0)
                        .title(context.getResources().getString(R.string.hint_select_inn))
                        .positiveAction(context.getResources().getString(R.string.dialog_ok))
                        .negativeAction(context.getResources().getString(R.string.dialog_cancel));

                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });
        exitInn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Announces the exit to any registered receivers, then signs out.
                sendBroadcast(new Intent("com.quavoto.tomasky.activity.EXIT_ID"));

                signOut();

            }
        });
        horizSwitches.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the stored flag rather than reading the switch, so isHorizon and the saved
                // preference change together on each click. For example, false becomes true, shows
                // the "on" toast and saves true.
                if (isHorizon) {
                    isHorizon = false;
                    PromptManager.showToast(context, "已关闭");

                } else {
                    isHorizon = true;
                    PromptManager.showToast(context, "已开启");
                }
                SharedPreferences shareData = getSharedPreferences("cookie_tomato", MODE_APPEND);
                shareData.edit().putBoolean(isHoriz, isHorizon).apply();
            }
        });
        pushPcActionSwitches.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 0 selects push_func in setPushStatus; the reminder switch below passes 1 for
                // remind_func.
                setPushStatus(0);
            }
        });

        // The saved state is applied before the listener is attached, so restoring it neither
        // starts nor stops the service.
        if (SessionStore.isFunCallEnabled(this)) {
            funCallSwitches.setChecked(true);
        } else {
            funCallSwitches.setChecked(false);
        }
        funCallSwitches.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                // This intent is only used for stopping the service; starting goes through
                // startService, which checks permissions first.
                Intent mIntent = new Intent(InnChangeActivity.this, PhoneStatusListener.class);
                if (checked) {

                    SessionStore.saveFunCall(InnChangeActivity.this, true);
                    // startService may show a permission dialog instead of starting right away,
                    // but the preference is saved as on either way.
                    startService();
                } else {
                    SessionStore.saveFunCall(InnChangeActivity.this, false);
                    stopService(mIntent);
                    PromptManager.showToast(context, "已关闭");
                }
            }
        });

        pushRemarkAtcionSwitches.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setPushStatus(1);
            }
        });
        // Initialize ImageLoader with configuration.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3).memoryCache(new WeakMemoryCache()).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).memoryCache(new LruMemoryCache(2 * 1024 * 1024)).imageDownloader(new BaseImageDownloader(context, 10000, 60000)).threadPriority(8)
                .build();
        // Applies the configuration built just above: three loader threads, newest task first, a 2
        // MB in-memory LRU (2 * 1024 * 1024 = 2,097,152 bytes), MD5 file names on disk, and 10 s
        // connect and 60 s read timeouts for downloads.
        ImageLoader.getInstance().init(config);
        // RGB_565 uses two bytes per pixel. Images are scaled exactly to the view, cached in
        // memory and on disk, and fade in over 100 ms.
        final DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(100)).build();
        final ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage("http://www.app.example/files/personalized/1/pms_phone_home_img.pnga", innChangePicture, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                imageLoader.displayImage("drawable://" + R.drawable.meil_img,innChangePicture, options);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        // Manager info is requested after the views it fills have been bound.
        getBDInfo();
        String verName = ApplicationUtil.getVerName(context);
        // The version name is inserted into the R.string.version format string.
        versionText.setText(context.getResources().getString(R.string.version, verName));
    }

    /**
     * method desc：是否有使用统计选项
     */
    final boolean isNoOption() {
        // True when at least one activity resolves the usage access settings intent, meaning that
        // settings screen can be opened.
        PackageManager packageManager = getApplicationContext().getPackageManager();
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return (list.size() > 0);
    }

    /**
     * 检验是否拥有统计权限
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final boolean isNoSwitch() {
        // Queries usage stats from time 0 to now. A null or empty list returns false and any
        // entries return true, so true means the app can already read stats.
        long ts = System.currentTimeMillis();
        Context context = getApplicationContext();

        UsageStatsManager usageStatsManager = (UsageStatsManager) context
                .getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> queryUsageStats = usageStatsManager
                .queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, ts);
        if (queryUsageStats == null || queryUsageStats.isEmpty()) {
            return false;

        }
        return true;
    }

    /**
     * Asks the user to allow drawing over other apps. Confirming opens the overlay settings
     * screen, and on return onActivityResult calls startFloatWindowService again, which rechecks
     * canDrawOverlays.
     */
    private void openOverlayPermission() {
        final SimpleDialog dialog = new SimpleDialog(this, R.style.SimpleDialogLight);
        dialog.title("权限请求");
        dialog.message("显示悬浮窗需要开启悬浮窗显示权限，是否去开启？");
        dialog.positiveAction("去开启");
        dialog.positiveActionClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                startActivityForResult(intent, REQUEST_ACTION_MANAGE_OVERLAY_PERMISSION);
            }
        });
        dialog.negativeAction(getResources().getString(R.string.cancel));
        dialog.negativeActionClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks the user to grant usage access. The settings screen opens only when it exists and stats
     * are not yet readable; otherwise a permission error toast is shown. Cancelling just closes
     * the dialog, and the fun-call preference stays saved as on.
     */
    private void openUsagePermission() {
        final SimpleDialog dialog = new SimpleDialog(this, R.style.SimpleDialogLight);
        dialog.title("提示");
        dialog.message("来电通未授权，请先开启相关权限");
        dialog.positiveAction("去开启");
        dialog.positiveActionClickListener(new View.OnClickListener() {

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (isNoOption() && !isNoSwitch()) {
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    startActivityForResult(intent, REQUEST_ACTION_USAGE_ACCESS_SETTINGS);
                } else {
                    PromptManager.showToast(context, "权限开启错误");
                }

            }
        });
        dialog.negativeAction(getResources().getString(R.string.cancel));
        dialog.negativeActionClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads the category by id, applies its theme and, from Lollipop on, its dark colour to the
     * status bar, then builds the layout and toolbar. setTheme runs before initLayout so the theme
     * is in place before setContentView inflates the views.
     */
    private void populate(String categoryId) {
        if (categoryId == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
        }

        category = QuizDatabaseHelper.getCategory(this, categoryId);
        setTheme(category.getTheme().getStyleId());
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, category
                    .getTheme().getPrimaryDarkColor()));
        }
        initLayout();
        initToolbar(category);
    }

    /**
     * Saves permissions, secure info, flags and the inn to SessionStore in that order; the inn's
     * functions also say whether room status shows folded.
     */
    final void saveData(String authorities, SecureBean secure, ArrayList<String> func, InnBean innBean) {

        SessionStore.savePermissions(context, authorities);
        SessionStore.saveSecureInfo(context, secure);
        SessionStore.saveFlags(context, func);
        SessionStore.saveInn(context, innBean);
        // func must not be null here, since contains is called on it; the flag is true exactly
        // when the list holds Constants.FOLD_FUNC.
        TomatoApplication.isFold = func.contains(Constants.FOLD_FUNC);

    }

    /**
     * Sends the requested state of one push function. i picks the function, and the matching
     * switch's checked state picks open or close and sets switchStatus for the success toast. For
     * example, i = 1 with the reminder switch checked sends funcCode=remind_func&status=open and
     * sets switchStatus to 1. Any other value of i sends an empty funcCode and status.
     */
    final void setPushStatus(int i) {
        String GET_URL;
        String query;
        String func = "";
        String status = "";
        if (i == 0) {
            func = "push_func";
            if (pushPcActionSwitches.isChecked()) {
                status = "open";
                switchStatus = 1;
            } else {
                status = "close";
                switchStatus = 0;
            }
        }
        if (i == 1) {
            func = "remind_func";
            if (pushRemarkAtcionSwitches.isChecked()) {
                status = "open";
                switchStatus = 1;
            } else {
                status = "close";
                switchStatus = 0;
            }
        }
        query = SessionStore.getQueryString(context);
        GET_URL = Constants.SET_PUSH_URL + "?funcCode=" + func + "&status=" + status + "&" + query;

        StringRequest jsonObjectRequest = new StringRequest(
                Request.Method.GET, GET_URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtil.isNullOrEmpty(response)) {
                            CommonEntity entity = com.alibaba.fastjson.JSON.parseObject(response, CommonEntity.class);
                            if (entity != null && entity.getStatus() == 200) {
                                // Success only posts a message; MyHandler shows the open or close
                                // toast based on switchStatus.
                                handler.sendEmptyMessage(SET_PUSH_STATUS_SUCCESS);
                            } else {
                                if (entity != null && entity.getErrors() != null) {
                                    PromptManager.showToast(context, entity.getErrors());
                                }
                            }
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PromptManager.showToast(context, R.string.network_connection_is_failed);

                    }
                }
        );
        TomatoApplication.volleyRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Marks the session exited and resets the local database before opening the login screen, then
     * finishes this activity with its exit transition.
     */
    final void signOut() {
        SessionStore.markExited(this);
        QuizDatabaseHelper.resetDatabase(this);
        LoginInActivity.start(this);
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Starts PhoneStatusListener. From Marshmallow on it needs overlay permission and shows the
     * overlay dialog when that is missing; before Marshmallow it starts at once.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void startFloatWindowService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                startService(new Intent(this, PhoneStatusListener.class));
                PromptManager.showToast(context, "开启悬浮窗服务成功");
            } else {
                openOverlayPermission();
            }
        } else {
            startService(new Intent(this, PhoneStatusListener.class));
            PromptManager.showToast(context, "开启悬浮窗服务成功");
        }
    }

    /**
     * Sets the landscape switch from isHorizon and each push switch from plugFuncsStatus. For
     * example, a list holding only push_func turns the PC push switch on and the reminder switch
     * off. plugFuncsStatus must already be set, which holds because updateUI is called only for
     * GET_PUSH_STATUS_SUCCESS.
     */
    final void updateUI() {
        if (isHorizon) {
            horizSwitches.setChecked(true);
        } else {
            horizSwitches.setChecked(false);
        }
        if (plugFuncsStatus.contains("push_func")) {
            pushPcActionSwitches.setChecked(true);
        } else {
            pushPcActionSwitches.setChecked(false);
        }
        if (plugFuncsStatus.contains("remind_func")) {
            pushRemarkAtcionSwitches.setChecked(true);
        } else {
            pushRemarkAtcionSwitches.setChecked(false);
        }

    }

    /**
     * Result codes are ignored. After the usage access screen it rechecks the permission itself
     * before starting the window service; after the overlay screen it calls
     * startFloatWindowService, which checks canDrawOverlays again.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_ACTION_USAGE_ACCESS_SETTINGS == requestCode) {
            if (checkUsagePermission()) {
                startFloatWindowService();
            }
        } else {
            if (REQUEST_ACTION_MANAGE_OVERLAY_PERMISSION == requestCode) {
                startFloatWindowService();
            }
        }
    }

    /**
     * Automatic activity tracking is switched off before anything else; pages are instead reported
     * by hand in onResume and onPause under pageName.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        populate(mCategoryId);
    }

    @Override
    protected void onPause() {
        // The page end is reported before the agent's pause and before super.onPause, the reverse
        // of onResume, where the page start comes first.
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        super.onResume();
    }

    /**
     * Entry point when the fun-call switch turns on. With usage access it goes on to the overlay
     * check in startFloatWindowService; otherwise it shows the usage permission dialog.
     */
    public void startService() {
        if (checkUsagePermission()) {
            startFloatWindowService();
        } else {
            openUsagePermission();
        }
    }

    /**
     * Runs on the looper of the thread that created it, which is the main thread in initLayout,
     * and acts on the activity it was given according to msg.what.
     */
    static class MyHandler extends Handler {
        private final InnChangeActivity activity;

        MyHandler(InnChangeActivity innChangeActivity) {
            activity = innChangeActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case SET_PUSH_STATUS_SUCCESS:
                    // switchStatus was set when the request was built, so the toast reflects the
                    // state that was asked for.
                    if (activity.switchStatus == 1) {
                        PromptManager.showToast(activity.context, "已开启");
                    } else {
                        PromptManager.showToast(activity.context, "已关闭");
                    }
                    break;
                case SET_PUSH_STATUS_FAIL:
                    if (activity.switchStatus == 0) {
                        PromptManager.showToast(activity.context, "打开失败");
                    } else {
                        PromptManager.showToast(activity.context, "关闭失败");
                    }
                    break;
                //更新界面
                case GET_PUSH_STATUS_SUCCESS:
                    activity.updateUI();
                    break;
                case GET_INNS_SUCCESS:
                    if (activity.innBeans != null) {
                        // Names are copied in list order, so picker index i matches
                        // innBeans.get(i). A null innBeans leaves innItems unchanged.
                        activity.innItems = new String[activity.innBeans.size()];

                        for (int i = 0; i < activity.innBeans.size(); i++) {
                            InnBean innBean = activity.innBeans.get(i);
                            activity.innItems[i] = innBean.getName();
                        }
                    }
                    break;
            }
        }
    }
}
