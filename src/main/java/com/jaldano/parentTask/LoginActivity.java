/*
 * Drives the sign-in screen. It fills the account and password fields from stored preferences,
 * checks them, and queues a POST login request on the app-wide request queue while a progress view
 * is shown. It also offers QQ and WeChat sign-in through the Tencent and Umeng SDKs. When the
 * stored "firstLoginStatus" flag is true, it logs in by itself and prefers a saved QQ or WeChat
 * token over the saved account. Listener and request classes receive this activity and read its
 * fields through the static getters at the end, so the tencent and qqListener fields only hold
 * values once onCreate has run.
 */
package com.jaldano.parentTask;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldano.parentTask.app.HandlerApplication;
import com.jaldano.parentTaskjo.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import unnamed.LoginEditorActionListener;
import unnamed.LoginAnimatorListener;
import unnamed.LoginSuccessResponseListener;
import unnamed.LoginErrorListener;
import unnamed.LoginParamsRequest;
import unnamed.ThirdPartyLoginResponseListener;
import unnamed.ThirdPartyLoginErrorListener;
import unnamed.ThirdPartyLoginRequest;
import unnamed.LoginButtonListener;
import unnamed.RegisterButtonListener;
import unnamed.ForgotPwdButtonListener;
import unnamed.QqLoginClickListener;
import unnamed.WeChatLoginClickListener;
import unnamed.QqLoginListener;
import unnamed.WeChatAuthListener;
import unnamed.VisibilityAnimatorListener;
import unnamed.PrefsManager;

public class LoginActivity extends Activity {

    // 界面UI的引用
    private TextView loginStatusMessageView;    // 登录进度信息
    private EditText accountEditText;           // 用户名输入框
    private EditText passwordEditText;          // 密码输入框
    private View loginFormView;                 // 登录窗口视图
    private View loginStatusView;               // 正在登录视图
    private Button signInButton;                // 登录按钮

    // 输入内容
    private String account;                     // 用户名
    /**
     * Set, together with account, only by attemptLogin from the current field text, so both are
     * null until it runs. The request classes read them back through getAccount and getPassword.
     */
    private String password;                    // 密码

    // 第三方登录
    private Tencent tencent;                    // 腾讯QQ登录
    private IUiListener qqListener;             // 腾讯QQ回调监听
    /**
     * Scope string passed to every tencent.login call in loginQq.
     */
    private String loginScope = "all";          // 权限range

    /**
     * Obtained when the activity object is built, before onCreate, keyed by the descriptor string.
     * loginWithWeChat and getSocialService use this one instance.
     */
    private UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");    // 友盟微信登录

    // 使用SharedPreferences缓存登录用户信息
    private PrefsManager preferences = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // 初始化控件
        accountEditText = (EditText) findViewById(R.id.account);
        passwordEditText = (EditText) findViewById(R.id.password);
        passwordEditText.setOnEditorActionListener(new LoginEditorActionListener(this));

        loginFormView = findViewById(R.id.login_form);
        loginStatusView = findViewById(R.id.login_status);
        loginStatusMessageView = (TextView) findViewById(R.id.login_status_message);

        signInButton = (Button) findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(new LoginButtonListener(this));
        findViewById(R.id.register_button).setOnClickListener(new RegisterButtonListener(this));
        findViewById(R.id.forgot_button).setOnClickListener(new ForgotPwdButtonListener(this));

        findViewById(R.id.login_qq_btn).setOnClickListener(new QqLoginClickListener(this));  //qq登录
        findViewById(R.id.login_wx_btn).setOnClickListener(new WeChatLoginClickListener(this)); //微信登录

        // The saved account and password are put into the fields so that the automatic
        // attemptLogin below reads them from there. When nothing is stored, an empty string goes
        // in and attemptLogin then marks the field as required.
        preferences = PrefsManager.getInstance(this);
        String userName = preferences.getString("account", ""); //初始化用户名
        String userPwd = preferences.getString("password", ""); //初始化密码
        accountEditText.setText(userName);
        passwordEditText.setText(userPwd);

        // RegisterActivity's "registered" button sends "y" here. In that mode the sign-in button
        // gets the second register label and the register button and third-party area are hidden;
        // any other value runs showSignInView instead.
        String isReg = getIntent().getStringExtra("isReg");
        if(isReg != null && "y".equals(isReg)){
            signInButton.setText(getString(R.string.action_sign_in_register2));
            findViewById(R.id.register_button).setVisibility(View.GONE);
            findViewById(R.id.login_third_layout).setVisibility(View.GONE);
        }else{
            showSignInView();
        }

        //初始化qq登录
        tencent = Tencent.createInstance(this.getString(R.string.QQ_APPID), this);
        qqListener = new QqLoginListener(this);
        // 获取weixin登录操作对象
        UMWXHandler wxHandler = new UMWXHandler(this, getString(R.string.WX_APPID), getString(R.string.WX_SECRET));
        wxHandler.addToSocialSDK();

        // Automatic login happens only when firstLoginStatus is true. A non-empty QQ token is
        // checked first and then a WeChat token; either one leads to loginThirdParty. When both
        // are null or empty, attemptLogin runs on the preloaded fields. This comes after the SDK
        // setup above.
        if (preferences.getBoolean("firstLoginStatus", false)) {
            String qqKey = preferences.getString("qq_token", null);
            if (qqKey != null && qqKey.length() > 0) {
                // 通过第三方登录
                loginThirdParty();
            } else {
                String wxKey = preferences.getString("wx_token", null);
                if (wxKey != null && wxKey.length() > 0) {
                    // 通过第三方登录
                    loginThirdParty();
                } else {
                    // 通过已保存的用户名登录
                    attemptLogin();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.login, menu);
        return true;
    }

    /**
     * Puts back the normal sign-in look that the isReg branch in onCreate hides.
     */
    public final void showSignInView() {
        signInButton.setText(this.getString(R.string.action_sign_in_register));
        findViewById(R.id.register_button).setVisibility(View.VISIBLE);
        findViewById(R.id.login_third_layout).setVisibility(View.VISIBLE);
    }

    /**
     * 尝试登录或注册输入窗口。如果有一个登录或注册错误（如密码无效），错误消息即显示与表单字段，
     * 并且没有实际的登录或注册会发生。
     */
    public final void attemptLogin() {
        // 重置错误
        accountEditText.setError(null);
        passwordEditText.setError(null);

        // 获取输入内容
        account = accountEditText.getText().toString();
        password = passwordEditText.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // The password is checked before the account, so when both are empty focusView ends on the
        // account field because the later assignment wins. Each branch that sets cancel also sets
        // focusView, so it is not null when it is used below.
        if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(getString(R.string.error_field_required));
            focusView = passwordEditText;
            cancel = true;
        } else if (password.length() <= 0) {
            passwordEditText.setError(getString(R.string.error_invalid_password));
            focusView = passwordEditText;
            cancel = true;
        }

        if (TextUtils.isEmpty(account)) {
            accountEditText.setError(getString(R.string.error_field_required));
            focusView = accountEditText;
            cancel = true;
        }

        if (cancel) {
            // 有一个登录或注册错误，重点表单字段问题
            focusView.requestFocus();
        } else {
            // 显示加载动画窗口，异步登录或注册系统
            loginStatusMessageView.setText(R.string.login_progress_signing_in);
            // The progress view is shown before the request is queued. The request gets this
            // activity so it can read account and password through the static getters.
            // hideProgress lets a listener bring the form back.
            showProgress(true);

            String loginUrl = getString(R.string.url_login);
            LoginParamsRequest stringRequest = new LoginParamsRequest(this, 1 /* POST */, loginUrl, new LoginSuccessResponseListener(this), new LoginErrorListener(this));
            // The tag "login_str_req" is shared with loginThirdParty, so both kinds of request sit
            // under one tag in the queue.
            HandlerApplication.getInstance().addToRequestQueue(stringRequest, "login_str_req");
        }
    }

    /**
     * 通过第三方信息登录系统
     */
    public final void loginThirdParty() {
        // Unlike attemptLogin, this path skips field checks and the progress view and queues the
        // POST straight to url_loginOnThird.
        String loginUrl = getString(R.string.url_loginOnThird);
        ThirdPartyLoginRequest stringRequest = new ThirdPartyLoginRequest(this, 1 /* POST */, loginUrl, new ThirdPartyLoginResponseListener(this), new ThirdPartyLoginErrorListener(this));
        HandlerApplication.getInstance().addToRequestQueue(stringRequest, "login_str_req");
    }

    /**
     * 显示登录进度
     *
     * @param show 显示或隐藏
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On API 13 and above, both views are made visible and then cross-faded over the system
        // short animation time. When show is true, the status view goes to alpha 1 and the form to
        // 0, and the reverse when it is false. The listeners receive show, so they settle the
        // final visibility. Older versions only switch visibility at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            loginStatusView.setVisibility(View.VISIBLE);
            loginStatusView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new VisibilityAnimatorListener(this, show));

            loginFormView.setVisibility(View.VISIBLE);
            loginFormView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new LoginAnimatorListener(this, show));
        } else {
            loginStatusView.setVisibility(show ? View.VISIBLE : View.GONE);
            loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The forgot-password item opens ForgotPwdActivity with request code 1 and CLEAR_TOP; that
        // screen comes back through returnToLogin. The exit item calls System.exit(0), which ends
        // the process without the normal lifecycle. Both cases then fall through to the superclass
        // handler.
        switch (item.getItemId()) {
            case R.id.action_forgot_password:   // 密码找回
                System.out.println("密码找回");
                Intent forgotIntent = new Intent();
                forgotIntent.setClass(this, ForgotPwdActivity.class);
                forgotIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivityForResult(forgotIntent, 1);
                break;

            case R.id.action_exit:  // 退出
                System.exit(0);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * QQ登录
     */
    public static void loginQq(LoginActivity activity) {
        // When a QQ session is still valid it is logged out first, so each call starts a new
        // authorization with the same scope and listener.
        if (!activity.tencent.isSessionValid()) {
            activity.tencent.login(activity, activity.loginScope, activity.qqListener);
        } else {
            activity.tencent.logout(activity);
            activity.tencent.login(activity, activity.loginScope, activity.qqListener);
        }
    }

    /**
     * 微信快速登录
     */
    public static void loginWithWeChat(LoginActivity activity) {
        // The result of the WeChat OAuth flow goes to WeChatAuthListener, which receives this
        // activity.
        activity.socialService.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new WeChatAuthListener(activity));
    }

    public static Tencent getTencent(LoginActivity activity) {
        return activity.tencent;
    }

    public static UMSocialService getSocialService(LoginActivity activity) {
        return activity.socialService;
    }

    /**
     * @param activity
     * @return 正在登录视图
     */
    public static View getLoginStatusView(LoginActivity activity) {
        return activity.loginStatusView;
    }

    /**
     * @param activity
     * @return 登录窗口视图
     */
    public static View getLoginFormView(LoginActivity activity) {
        return activity.loginFormView;
    }

    /**
     * @return 用户名
     */
    public static String getAccount(LoginActivity activity) {
        return activity.account;
    }

    /**
     * @return 密码
     */
    public static String getPassword(LoginActivity activity) {
        return activity.password;
    }

    /**
     *
     * @return 密码输入框
     */
    public static EditText getPasswordEditText(LoginActivity activity){
        return activity.passwordEditText;
    }

    /**
     * @return preferences
     */
    public static PrefsManager getUserPrefs(LoginActivity activity) {
        return activity.preferences;
    }

    /**
     * Whatever value show has, this calls showProgress(false), so the form comes back and the
     * status view is hidden.
     */
    public static void hideProgress(LoginActivity activity, boolean show) {
        activity.showProgress(false);
    }
}
