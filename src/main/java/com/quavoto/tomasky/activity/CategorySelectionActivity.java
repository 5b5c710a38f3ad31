/*
 * Runs the main screen: it places a show fragment and a menu fragment into two containers, saves
 * screen and toolbar sizes to the cookie_tomato preferences, and starts background services. Its
 * main chain ends in starting PhoneStatusListener. startService checks usage access, and without
 * it shows a dialog that opens the usage-access settings for a result. onActivityResult rechecks
 * and calls startFloatWindowService, which on API 23 and above may ask for the overlay permission
 * the same way. A broadcast with the EXIT_ID action finishes the activity.
 */
package com.quavoto.tomasky.activity;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.fragment.CategorySelectionFragment;
import com.quavoto.tomasky.fragment.ShowFragment;
import com.quavoto.tomasky.service.PhoneStatusListener;
import com.quavoto.tomasky.service.SendLogService;
import com.quavoto.tomasky.utils.SystemUtil;
import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

import java.lang.reflect.Method;
import java.util.List;

public class CategorySelectionActivity extends AppCompatActivity{

    /**
     * Page name sent to StatisticsAgent by both onPageStart and onPageEnd, so the two calls report
     * the same page and pair up.
     */
    private static final String pageName="主页面";
    private TextView avatarView;

    /**
     * Set to this at the start of onCreate; the dialogs, toasts and toolbar code read it, so none
     * of them may run before onCreate.
     */
    Context context;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; they
     * must differ so each settings screen gets its own follow-up.
     */
    private static final int REQUEST_ACTION_USAGE_ACCESS_SETTINGS = 10;
    private static final int REQUEST_ACTION_MANAGE_OVERLAY_PERMISSION = 11;

    /**
     * Registered in onCreate and unregistered in onDestroy; any component that sends the EXIT_ID
     * action closes this activity.
     */
    BroadcastReceiver successReceiver =new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            if("com.quavoto.tomasky.activity.EXIT_ID".equals(intent.getAction())){
                finish();
            }
        }
    };

    /**
     * Uses replace rather than add, so each container holds one fragment; the two containers are
     * filled in two separate transactions.
     */
    private void attachCategoryGridFragment(){
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.show_container, ShowFragment.newInstance())
                .commit();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.menu_container, CategorySelectionFragment.newInstance())
                .commit();
    }

    /**
     * Shows the app-details dialog on devices from two named manufacturers or on any device at API
     * 23 or above; on all other devices it does nothing.
     */
    private void checkEquipmentAndVersion(){
        if("Xiaomi".equals(Build.MANUFACTURER)){//判断小米系列
            showDialog();
        }else if("Meizu".equals(Build.MANUFACTURER)){//判断魅族系列
            showDialog();
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            showDialog();
        }
    }

    //检测使用情况的权限
    private boolean checkUsagePermission() {
        // Stays false unless a check below succeeds, so a missing service or a reflection failure
        // reads as not granted.
        boolean granted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int mode = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Asks app-ops whether this app's own uid may read usage statistics; any mode
                // other than MODE_ALLOWED counts as not granted.
                mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), getPackageName());
            }
            granted = mode == AppOpsManager.MODE_ALLOWED;
        } else {
            try {
                Object object = getSystemService(APP_OPS_SERVICE);
                if (object != null) {
                    // Below API 21 the check goes through the hidden checkOp(int, int, String)
                    // found by reflection, called with op code 24 and the calling uid; any
                    // exception is printed and leaves granted false.
                    Method method = object.getClass().getMethod("checkOp", int.class, int.class, String.class);
                    if (method != null) {
                        Object property = method.invoke(object, 24, Binder.getCallingUid(), getPackageName());
                        int mode = (Integer) property;
                        granted = (mode == AppOpsManager.MODE_ALLOWED);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return granted;
    }

    /**
     * 跳转系统 应用详情页面
     */
    final  void getAppDetailSettingIntent(Context context){

        // On API 9 and above this intent is replaced by the application-details action for this
        // package's URI; on API 8 and below it targets the settings app's InstalledAppDetails
        // class with the package name as an extra.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + context.getPackageName()));
        } else if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO){
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);

    }

    static Intent getStartIntent(Context context){
        return new Intent(context,CategorySelectionActivity.class);
    }

    /**
     * Returns true when at least one activity can handle the usage-access settings action, so
     * starting that action will resolve.
     */
    final boolean isNoOption(){
        PackageManager packageManager = getApplicationContext().getPackageManager();
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final boolean isNoSwitch(){
        // Queries usage statistics from the epoch up to now; a non-empty list is taken to mean
        // usage access already works, and null or empty gives false.
        long ts = System.currentTimeMillis();

        UsageStatsManager usageStatsManager=(UsageStatsManager)getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> queryUsageStats= usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                0, ts);
        return (queryUsageStats!=null&&!queryUsageStats.isEmpty());
    }

    //提示用户去开启对应的权限
    private String dialogMsg="请点击”确定“去开启悬浮窗权限，否则会影响来电功能的正常使用";
    private void openOverlayPermission(){
        // Offers to open the overlay settings for a result; cancelling only dismisses, which ends
        // the permission loop that onActivityResult would otherwise continue.
        final SimpleDialog dialog = new SimpleDialog(this,R.style.SimpleDialogLight);
        dialog.title("权限请求");
        dialog.message("显示悬浮窗需要开启悬浮窗显示权限，是否去开启？");
        dialog.positiveAction("去开启").positiveActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                 startActivityForResult(intent,REQUEST_ACTION_MANAGE_OVERLAY_PERMISSION);
            }
        }).negativeAction(getResources().getString(R.string.cancel)).negativeActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
    }

    private void openUsagePermission(){
        final SimpleDialog dialog = new SimpleDialog(this,R.style.SimpleDialogLight);
        dialog.title("提示");
        dialog.message("来电通未授权，请先开启相关权限");
        dialog.positiveAction("去开启").positiveActionClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Shows a toast instead of opening settings when no activity handles the
                // usage-access action, or when isNoSwitch finds usage data already readable;
                // otherwise settings open and onActivityResult rechecks on return.
                if(!isNoOption()||isNoSwitch()){
                    PromptManager.showToast(context,"权限开启错误或已开启");
                }else{
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS),REQUEST_ACTION_USAGE_ACCESS_SETTINGS);
                }
            }
        }).negativeAction(getResources().getString(R.string.cancel)).negativeActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
    }

    private void setUpToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_player);
        SharedPreferences.Editor editor=getSharedPreferences("cookie_tomato", Context.MODE_APPEND).edit();
        // This is the toolbar's declared layout height, which is a negative constant when the
        // layout uses match_parent or wrap_content instead of a fixed size.
        editor.putInt(SessionStore.actionBarHeightKey, toolbar.getLayoutParams().height);
        editor.commit();editor.clear();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        avatarView = (TextView) toolbar.findViewById(R.id.avatar);
        avatarView.setText("账号");
        // Opens InnChangeActivity; because setUpToolbar runs on every onResume, the inn name read
        // below is refreshed when the user comes back.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,InnChangeActivity.class);
                startActivity(intent);
            }
        });
        SharedPreferences sharedPreferences=context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
        String innName = sharedPreferences.getString("innName", "");
        TextView textView = (TextView) toolbar.findViewById(R.id.title);
        textView.setText(innName);
        // The toolbar is set up and filled in but then hidden, so its title and account label do
        // not show.
        toolbar.setVisibility(View.GONE);
    }

    //提示用户去开启对应的权限
    private void showDialog(){
        // Confirming opens the system details page for this app through getAppDetailSettingIntent;
        // cancelling only dismisses.
        final SweetAlertDialog dialog = new SweetAlertDialog(context);
            dialog.setTitleText("提示信息")
                    .setContentText(dialogMsg)
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            getAppDetailSettingIntent(context);
                            dialog.dismiss();
                        }
                    })
                    .show();
    }


    public static void start(Context context){
        context.startActivity(getStartIntent(context));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void startFloatWindowService(){
        // Below API 23 no overlay grant is needed, so the service starts at once; from API 23 it
        // starts only if canDrawOverlays is true, and otherwise the overlay dialog is shown.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(Settings.canDrawOverlays(this)){
                startService(new Intent(this, PhoneStatusListener.class));
                PromptManager.showToast(context,"开启悬浮窗服务成功");
            }else{//request for this permission
                openOverlayPermission();
                }
        }else{
            startService(new Intent(this, PhoneStatusListener.class));
            PromptManager.showToast(context,"开启悬浮窗服务成功");
        }
    }
    /**
     * Opens overlay settings without waiting for a result, so nothing rechecks the grant
     * afterwards; the View argument is not used.
     */
    public void authorizationFloatWindow(View view){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        }else{
            PromptManager.showToast(context,"只有6.0以上手机需要开启悬浮窗权限");
        }
    }
    /**
     * Opens usage-access settings without a result; below API 21 only a toast is shown. The View
     * argument is not used.
     */
    public void authorizationUsage(View view){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        }else{
            PromptManager.showToast(context,"只有5.0以上手机需要查看应用使用情况权限");
        }
    }

    // 判断 悬浮窗口权限是否打开
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean checkOp(Context context, int op) {
        // Finds the hidden checkOp(int, int, String) by reflection and calls it with the given op,
        // the calling uid and the context's package; it returns true only for MODE_ALLOWED, and
        // false below API 19 or on any exception.
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            try {
                Class.forName(manager.getClass().getName());
                Method method = manager.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int property = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                Log.e("399"," property: "+property);
                if (AppOpsManager.MODE_ALLOWED == property) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("399", "Below API 19 cannot invoke!");
        }
        return false;
    }

    public boolean isFloatWindowOpAllowed(Context context) {
        final int version = Build.VERSION.SDK_INT;
        // From API 19 this delegates to checkOp with op code 24; below that it tests one bit of
        // the application flags and returns true only when that bit is set.
        if (version >= 19) {
            return checkOp(context, 24);
        } else {
            if ((context.getApplicationInfo().flags & 0x8000000) == 0x8000000) {
                return true;
            }
        }
        return false;
    }


    /**
     * 请求权限的回调
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are handled whatever resultCode is, so the grant is checked again rather than
        // taken from the result.
        if(REQUEST_ACTION_USAGE_ACCESS_SETTINGS==requestCode){
            if(checkUsagePermission()){
                startFloatWindowService();
            }
        }else if(REQUEST_ACTION_MANAGE_OVERLAY_PERMISSION==requestCode){
            // If overlay access is still missing, startFloatWindowService shows the overlay dialog
            // again.
            startFloatWindowService();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_selection);
        context=this;
        StatisticsAgent.setActivityTracking(false);
        // Fragments are attached only on a fresh start; after a restore the fragment manager
        // brings back the saved ones, and replacing them would drop their state.
        if (savedInstanceState == null) {
            attachCategoryGridFragment();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quavoto.tomasky.activity.EXIT_ID");
        registerReceiver(successReceiver, intentFilter);
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        SharedPreferences.Editor editor=getSharedPreferences("cookie_tomato", Context.MODE_APPEND).edit();
        // Width and height of the default display in pixels are stored under SessionStore keys for
        // other screens to read.
        editor.putInt(SessionStore.screenWidthKey, wm.getDefaultDisplay().getWidth());
        editor.putInt(SessionStore.screenHeightKey, wm.getDefaultDisplay().getHeight());
        editor.commit();
        editor.clear();
        Intent intent= new Intent();
        intent.setAction("com.quavoto.tomasky.intent.CUSTOMERINFOSERVICE");
        // The implicit action is limited to this package, since from API 21 startService throws
        // for an implicit service intent without a package.
        intent.setPackage(this.getPackageName());
        startService(intent);
        // Uploads the method and interface logs left on the device, now that a session exists.
        startService(new Intent(this, SendLogService.class));

        // The chain starts only when SessionStore reports the call function enabled and SystemUtil
        // finds no running service with this class name; the name is a plain string, so renaming
        // PhoneStatusListener must change it too.
        if(SessionStore.isFunCallEnabled(this)&&!new SystemUtil(this).isServiceWork(getApplicationContext(),"com.quavoto.tomasky.service.PhoneStatusListener")){
            startService();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver stays active while the activity
        // is stopped in the background.
        unregisterReceiver(successReceiver);
    }

    @Override
    protected void onPause(){
        // The page end is reported before pausing and the page start before resuming.
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume(){
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume( this);
        // Rebuilt on every resume, which also rewrites the toolbar height and rereads the inn
        // name.
        setUpToolbar();
        super.onResume();
    }


    /**
     * Entry to the permission chain: with usage access it moves on to the overlay check, without
     * it the usage dialog opens. It overloads startService(Intent), which other calls here still
     * reach by argument type.
     */
    public void startService(){
        if(checkUsagePermission()){
            startFloatWindowService();
        }else{
            openUsagePermission();
        }
    }

    /**
     * Stops PhoneStatusListener; the View argument is not used.
     */
    public void stopService(View view){
        stopService(new Intent(this, PhoneStatusListener.class));
    }

}
