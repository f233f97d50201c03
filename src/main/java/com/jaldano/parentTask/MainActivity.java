/*
 * Hosts the main screen: a bottom FragmentTabHost with four fragments, plus start-up work. That
 * work turns on Umeng push, schedules MsgService through AlarmManager about once a minute and also
 * starts it at once, checks for an update when the setting allows, and starts a device-token
 * thread. The isNewUser extra is read before setupTabs, because only the first tab receives it as
 * an argument. Results with request codes 51 to 54 switch to tabs 0 to 3. Umeng analytics page
 * timing wraps onResume and onPause under TAG.
 */
package com.jaldano.parentTask;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldano.parentTask.service.MsgService;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import unnamed.TabChangeListener;
import unnamed.UpdateCheckCallback;
import unnamed.DeviceTokenThread;
import unnamed.PrefsManager;
import unnamed.ShareFragment;
import unnamed.TaskFragment;
import unnamed.AskFragment;
import unnamed.MyFragment;
import unnamed.HttpRequest;
import unnamed.DialogHelper;

@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity {

    /**
     * Also used as the Umeng page name, and returned by getTag.
     */
    private static String TAG = "MainActivity";  // activity名称
    private FragmentTabHost tabHost;    // tabHost
    // tab Fragment界面
    private Class[] tabClasses = new Class[]{
            TaskFragment.class,
            AskFragment.class,
            MyFragment.class,
            ShareFragment.class
    };

    // 各个tab对应的图标资源
    private int[] tabIcons = new int[]{
            R.drawable.tab_task_btn,
            R.drawable.tab_ask_btn,
            R.drawable.tab_my_btn,
            R.drawable.tab_share_btn
    };

    // 各个tab对应的标题
    private String[] tabTitles = new String[]{"家长任务", "专家问答", "个人信息", "分享推广"};

    private Intent msgServiceIntent = null;	 // 消息服务Intent
    /**
     * Cleared in setupTabs once the first tab has been given it, so it is passed on only once per
     * activity instance.
     */
    private boolean isNewUser = false;    // 新用户注册标识
    private boolean isUpHead = false;     // 是否修改头像标识
    /**
     * Stays null until onCreate sets it, so the alarm schedule is set up once per activity
     * instance.
     */
    private AlarmManager alarmManager = null;  // 定时器

    private PendingIntent alarmIntent = null;   // alarm定时器Intent
    private LayoutInflater layoutInflater;  // 布局填充器

    private PrefsManager preferences = null;    // 使用SharedPreferences缓存登录用户信息

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);

        preferences = PrefsManager.getInstance(this);

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart(); //推送统计
        mPushAgent.enable();

        // Called before DialogHelper.settingAutoUpdate is read further down in onCreate.
        DialogHelper.init();

        // 获取传递的数据
        Intent intent = getIntent();
        // A missing extra counts as false for both flags.
        if(intent.getBooleanExtra("isNewUser", false)){
            isNewUser = true;
        }
        if(intent.getBooleanExtra("isUpHead", false)){
            isUpHead = true;
        }

        Log.e(TAG, "isUpHead:"+isUpHead);

        // 初始化tabHost
        setupTabs();

        // 启动后台消息服务
        if(msgServiceIntent == null){
            msgServiceIntent = new Intent(this, MsgService.class);
        }
        if(this.alarmManager == null){
            this.alarmManager = (AlarmManager)this.getSystemService(ALARM_SERVICE);
            // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same service intent
            // and request code 0 and replaces it. The alarm uses wall-clock RTC, starts now and
            // repeats inexactly every 60000 ms (one minute). RTC alarms do not wake a sleeping
            // device.
            alarmIntent = PendingIntent.getService(this, 0, msgServiceIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            long now = System.currentTimeMillis();
            alarmManager.setInexactRepeating(AlarmManager.RTC, now, 60000L, alarmIntent);
        }

        Log.e(TAG, "startTaskService");
        if(msgServiceIntent == null){
            msgServiceIntent = new Intent(this, MsgService.class);
        }
        // The service is also started directly here, in addition to the alarm schedule.
        this.startService(msgServiceIntent);

        // The update check runs only when this setting is on; the callback receives this activity.
        if(DialogHelper.settingAutoUpdate){
            // 查看是否有系统更新
            HttpRequest httpRequest = new HttpRequest(new UpdateCheckCallback(this));
            httpRequest.send(this.getString(R.string.url_sysUpdate));
        }

        // 更新设备信息
        new DeviceTokenThread(this, (byte) 0).start();
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        Log.e(TAG, "Main onActivityResult >>> " + requestCode);

        // Codes 51, 52, 53 and 54 select tabs 0, 1, 2 and 3. Any other code leaves the current
        // tab, and resultCode is not looked at.
        switch (requestCode) {
            case 51:
                tabHost.setCurrentTab(0);
                break;
            case 52:
                tabHost.setCurrentTab(1);
                break;
            case 53:
                tabHost.setCurrentTab(2);
                break;
            case 54:
                tabHost.setCurrentTab(3);
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 按下返回键，退出程序
     */
    private long lastBackPressTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back must be pressed twice to exit. lastBackPressTime starts at 0, so the first press is
        // always more than 2000 ms later; it stores the time and shows a toast. A press at t and
        // another at t+1500 finishes the activity, while t and t+2500 only show the toast again.
        // Back is always consumed (returns true); other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(MainActivity.this, "再按一次退出程序",
                        Toast.LENGTH_LONG).show();
            } else {
                finish();
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化底部tabHost
     */
    private void setupTabs() {
        layoutInflater = LayoutInflater.from(this);

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent); // 建立tab及其父组件
        // The tab count comes from tabClasses, and tabIcons and tabTitles are read by the same
        // index, so the three arrays must stay the same length and order. Each title is also the
        // tab's tag.
        final int len = tabClasses.length;
        for (int i = 0; i < len; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]);

            View moveView = layoutInflater.inflate(R.layout.tab_item_view,
                    null);
            ImageView imageView = (ImageView) moveView
                    .findViewById(R.id.imageview);

            imageView.setImageResource(tabIcons[i]);
            TextView textView = (TextView) moveView.findViewById(R.id.textview);
            textView.setText(tabTitles[i]);
            // The title view is hidden, so each tab shows only its icon.
            textView.setVisibility(View.GONE);

            tabSpec.setIndicator(moveView);
            //TabHost的addTab方法是加载一个新标签，并将一个内容填充到此标签。
            if(i==0 && isNewUser){
                Bundle args = new Bundle();
                args.putBoolean("isNewUser",true);
                tabHost.addTab(tabSpec, tabClasses[i], args);
                this.isNewUser = false;
            }else{
                tabHost.addTab(tabSpec, tabClasses[i], null);
            }
        }
        // The divider setting is applied only on API 11 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            // setShowDividers exists from API 11.
            tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }

        // The listener is set after all tabs are added, so adding them does not reach it.
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
    }

    /**
     * @param activity
     * @return 系统版本号
     */
    public static int getVersionCodeOf(MainActivity activity, Context context) {
        return getVersionCode(context);
    }

    /**
     * @param context
     * @return 系统版本号
     */
    private static int getVersionCode(Context context) {
        // Returns 0 when the package lookup fails. getVersionCodeOf does not use its activity
        // argument and reads the version only from context.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * @return 偏好对象
     */
    public static PrefsManager getUserPrefs(MainActivity activity) {
        return activity.preferences;
    }
}
