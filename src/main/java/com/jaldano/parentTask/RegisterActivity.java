/*
 * Collects registration data, checks it and posts it with HttpRequest while "注册中…" is shown as
 * loading text. The data is a birthday from a date picker, nickname, gender, relation, an optional
 * invitation code and, unless the screen is in third-party mode, mobile and password. The
 * "isThird" extra sets the mode in onCreate by hiding or showing reg_mobile_layout. That same
 * visibility later decides which fields are checked and which are sent. Saved QQ and WeChat tokens
 * are attached when present and handed to RegisterResponseHandler. The submit button is disabled
 * while a request runs, and setSubmitEnabled turns it back on. The back key, the close listener
 * and returnToLogin lead to LoginActivity.
 */
package com.jaldano.parentTask;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.RegisterCloseListener;
import unnamed.RegisterResponseHandler;
import unnamed.BirthdayDateSetListener;
import unnamed.PrefsManager;
import unnamed.HttpRequest;

public class RegisterActivity extends Activity implements View.OnClickListener {

    // 界面UI的引用
    private EditText birthdayEditText;              //生日输入框
    private RadioGroup genderRadioGroup;
    private EditText nicknameEditText;              //用户昵称输入框
    private RadioGroup relationRadioGroup;          //联系关系选择
    private EditText mobileEditText;                //用户手机号输入框
    private EditText invitationCodeEditText;        //邀请码输入框
    private EditText passwordEditText;              //登录密码输入框
    private TextView submitButton;                  //提交完成注册
    private TextView registeredButton;              //进入注册页面

    private PrefsManager preferences = null;        //偏好

    /**
     * 点击事件监听器
     */
    @Override
    public void onClick(View v) {
        // Handles the three views onCreate registers this activity on: the submit button, the
        // birthday field and the "registered" button.
        switch (v.getId()){
            case R.id.reg_button_step3:     //注册
                //验证输入信息
                boolean valid = true;

                // Checks stop at the first failure, so at most one field shows an error. The order
                // is birthday, then (only with the mobile layout visible) mobile, password and a
                // trimmed mobile length of exactly 11. For example, "1380013800" has 10 characters
                // and fails.
                if (TextUtils.isEmpty(birthdayEditText.getText().toString())) {
                    birthdayEditText.setError(getString(R.string.reg_error_birthday));
                    birthdayEditText.requestFocus();
                    valid = false;
                }else{
                    if(findViewById(R.id.reg_mobile_layout).getVisibility() == View.VISIBLE){
                        if (TextUtils.isEmpty(mobileEditText.getText().toString())) {
                            mobileEditText.setError(getString(R.string.reg_error_mobile));
                            mobileEditText.requestFocus();
                            valid = false;
                        }else{
                            if (passwordEditText.getText().toString().isEmpty()) {
                                passwordEditText.setError(getString(R.string.reg_error_password));
                                passwordEditText.requestFocus();
                                valid = false;
                            }else{
                                //手机号长度验证
                                int mobileLength = TextUtils.getTrimmedLength(mobileEditText.getText().toString());
                                if (mobileLength !=  11) {
                                    mobileEditText.setError(getString(R.string.reg_error_length_mobile));
                                    mobileEditText.requestFocus();
                                    valid = false;
                                }
                            }
                        }
                    }

                    if(valid){
                        //邀请码验证
                        int codeLength = TextUtils.getTrimmedLength(invitationCodeEditText.getText().toString());
                        if(codeLength != 0 && codeLength != 11){
                            invitationCodeEditText.setError(getString(R.string.reg_error_length_mobile));
                            invitationCodeEditText.requestFocus();
                            valid = false;
                        }
                    }
                }

                //进行注册处理
                if (valid) {
                    // The button is disabled before the request is built, so a second tap cannot
                    // send a second registration while the first is running.
                    this.setSubmitEnabled(false);
                    Map<String, String> registerDatas = new HashMap<String, String>();

                    // In normal mode the mobile number goes in as both account and mobile. In
                    // third-party mode none of the three keys are sent.
                    if(findViewById(R.id.reg_mobile_layout).getVisibility() == View.VISIBLE){
                        registerDatas.put("account", mobileEditText.getText().toString());
                        registerDatas.put("mobile", mobileEditText.getText().toString());
                        registerDatas.put("password", passwordEditText.getText().toString());
                    }

                    registerDatas.put("nickname", nicknameEditText.getText().toString());
                    // Gender and relation are sent as the shown label text of the checked
                    // RadioButton, not as its id.
                    registerDatas.put("gender", ((RadioButton) findViewById(genderRadioGroup
                            .getCheckedRadioButtonId())).getText().toString());
                    // A time of day is added to the date, so "2010-05-03" is sent as "2010-05-03
                    // 00:00:00".
                    registerDatas.put("birthday", (birthdayEditText.getText().toString() + " 00:00:00"));
                    registerDatas.put("relation", ((RadioButton) findViewById(relationRadioGroup
                            .getCheckedRadioButtonId())).getText().toString());
                    registerDatas.put("code", invitationCodeEditText.getText().toString());
                    // 第三方标识
                    String qqKey = preferences.getString("qq_token", null);
                    if(qqKey != null && qqKey.length() > 0){
                        registerDatas.put("qqKey", qqKey);
                    }
                    String wxKey = preferences.getString("wx_token", null);
                    if(wxKey != null && wxKey.length() > 0){
                        registerDatas.put("wxKey", wxKey);
                    }

                    // Only the key names are logged, not the values.
                    Log.i("RegisterActivity", "注册请求："+registerDatas.keySet());

                    // 网络请求
                    String registerUrl = getString(R.string.url_register);
                    HttpRequest httpRequest = new HttpRequest("POST", registerDatas, new RegisterResponseHandler(this, qqKey, wxKey));
                    // activity and loadingText are set on the request before send is called.
                    httpRequest.activity = this;
                    httpRequest.loadingText = "注册中…";
                    httpRequest.send(registerUrl);

                }
                break;

            case R.id.reg_editText_birthday:    //生日选择

                //生成时间选择对话框
                Calendar instance = Calendar.getInstance();
                String tmpBirthDay = birthdayEditText.getText().toString();
                // The picker starts at today unless the field holds more than 5 characters. In
                // that case the text is split on "-" as year-month-day, and the month is lowered
                // by one because Calendar months start at 0. For example, "2010-05-03" gives 2010,
                // 4, 3.
                if(tmpBirthDay.length() > 5){
                    String[] birthdayArr = tmpBirthDay.split("-");
                    instance.set(Calendar.YEAR, Integer.valueOf(birthdayArr[0]));
                    instance.set(Calendar.MONTH, Integer.valueOf(birthdayArr[1]) - 1);
                    instance.set(Calendar.DAY_OF_MONTH, Integer.valueOf(birthdayArr[2]));
                }
                new DatePickerDialog(this, new BirthdayDateSetListener(this),
                        instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH)).show();
                break;

            case R.id.reg_btn_registered: // 前往注册
                // This screen closes and LoginActivity opens with isReg=y, which puts that screen
                // in its register mode.
                finish();
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.putExtra("isReg", "y");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        preferences = PrefsManager.getInstance(this);

        findViewById(R.id.dialog_register_close).setOnClickListener(new RegisterCloseListener(this));

        birthdayEditText = (EditText) findViewById(R.id.reg_editText_birthday);
        genderRadioGroup = (RadioGroup) findViewById(R.id.reg_radio_gender);
        nicknameEditText = (EditText) findViewById(R.id.reg_editText_nickname);
        relationRadioGroup = (RadioGroup) findViewById(R.id.reg_radio_relation);
        mobileEditText = (EditText) findViewById(R.id.reg_editText_mobile);
        invitationCodeEditText = (EditText) findViewById(R.id.reg_editText_invitationCode);
        passwordEditText = (EditText) findViewById(R.id.reg_editText_password);

        // TYPE_NULL keeps the keyboard away, so the field is filled only through the date picker
        // opened by the click listener.
        birthdayEditText.setInputType(InputType.TYPE_NULL);
        birthdayEditText.setOnClickListener(this);
        submitButton = (TextView)findViewById(R.id.reg_button_step3);
        submitButton.setOnClickListener(this);
        registeredButton = (TextView)findViewById(R.id.reg_btn_registered);
        registeredButton.setOnClickListener(this);

        // "y" is third-party mode: the "registered" link is shown and the mobile and password
        // sections are hidden. Any other value or no extra gives the reverse.
        String isThird = getIntent().getStringExtra("isThird");
        if(isThird != null && "y".equals(isThird)){
            findViewById(R.id.reg_registered_line).setVisibility(View.VISIBLE);
            registeredButton.setVisibility(View.VISIBLE);
            findViewById(R.id.reg_mobile_layout).setVisibility(View.GONE);
            findViewById(R.id.reg_password_layout).setVisibility(View.GONE);
        }else{
            findViewById(R.id.reg_registered_line).setVisibility(View.GONE);
            registeredButton.setVisibility(View.GONE);
            findViewById(R.id.reg_mobile_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.reg_password_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is read from the event. Back closes this screen and starts LoginActivity with no
        // flags or extras, and the default back handling still runs afterwards.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            finish();
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @return 生日输入框
     */
    public static EditText getBirthdayEditText(RegisterActivity activity) {
        return activity.birthdayEditText;
    }

    /**
     * 注册按钮控制
     * @param enabled 是否可操作
     */
    public final void setSubmitEnabled(boolean enabled){
        // Turned off in onClick before sending; it is only turned back on when something calls
        // this with true.
        this.submitButton.setEnabled(enabled);
    }

    /**
     * @return 手机号输入框
     */
    public static EditText getMobileEditText(RegisterActivity activity) {
        return activity.mobileEditText;
    }

    /**
     * @return 密码输入框
     */
    public static EditText getPasswordEditText(RegisterActivity activity) {
        return activity.passwordEditText;
    }

    /**
     * 关闭当前Activity返回登录窗口
     */
    public final void returnToLogin() {
        // Unlike ForgotPwdActivity's version, this starts LoginActivity with no intent flags.
        this.finish();
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        this.startActivity(intent);
    }

    /**
     * @return 偏好对象
     */
    public static PrefsManager getUserPrefs(RegisterActivity activity) {
        return activity.preferences;
    }
}
