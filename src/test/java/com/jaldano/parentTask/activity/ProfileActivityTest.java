/*
 * Tests the profile screen reached as entry 7 of the my-tab grid: it loads the user's fields from
 * the server, saves edits back to `user`, uploads an avatar after checking its file type, changes
 * the password through a dialog, and logs out. `profileEntry` treats the mobile field showing
 * MOBILE as the sign that loading is done, and every test relies on that before it reads or edits
 * a field. The password helpers go through `saveAndExpect`, which clears old toasts so that only
 * the toast of this save can end the wait.
 */
package com.jaldano.parentTask.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.jaldano.parentTask.LoginActivity;
import com.jaldano.parentTask.MainActivity;
import com.jaldano.parentTaskjo.R;

import backend.ProfileApi;
import backend.RecordApi;
import unnamed.DialogHelper;
import unnamed.PrefsManager;

/** The profile opened from the my tab: load and save, avatar, password, log out. */
public class ProfileActivityTest extends MyScreenTestCase {

    private ActivityController<ProfileActivity> openProfile() throws Exception {
        openMyTab();
        return profileEntry();
    }

    /** Opens the profile through the grid's eighth entry and waits for what it loads. */
    private ActivityController<ProfileActivity> profileEntry() {
        ActivityController<ProfileActivity> profile = openEntry(7, ProfileActivity.class);
        // The mobile field is awaited as the sign that the profile has finished loading from the
        // server.
        waitFor(() -> MOBILE.equals(text(profile.get(), R.id.user_mobile)));
        return profile;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static void saveAndExpect(Dialog dialog, String toast) {
        // Without the reset, a toast left from an earlier save with the same text would end the
        // wait at once.
        ShadowToast.reset();
        dialog.findViewById(R.id.profile_pwd_save).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the password dialog, fills old, new and repeated new password, saves, and waits for the toast. */
    private static Dialog changePassword(ProfileActivity activity, String oldPwd, String newPwd, String toast) {
        activity.findViewById(R.id.user_passwordUpdate).performClick();
        // The password dialog is the most recent dialog shown after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.profile_srcPwd, oldPwd);
        type(dialog, R.id.profile_newPwd, newPwd);
        // The repeat field gets the same value here; the mismatch case types both fields
        // separately afterwards.
        type(dialog, R.id.profile_againPwd, newPwd);
        saveAndExpect(dialog, toast);
        return dialog;
    }

    /** Taps the photo, chooses the gallery and picks this file. */
    private static void pickAvatar(ActivityController<ProfileActivity> profile, String path) {
        profile.get().findViewById(R.id.profile_head).performClick();
        // Item 0 of the photo chooser is the gallery, which `pick` then answers with the file.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pick(profile, path);
    }

    @Test
    public void profileLoadsAndSavesAndTheHeaderFollows() throws Exception {
        openMyTab();
        // A height record is seeded before the profile opens, so the main screen's header shows it
        // once the profile closes.
        RecordApi.Record height = new RecordApi.Record();
        height.id = "h1";
        height.uid = user.uid;
        height.value = "92";
        height.time = "2025-03-05 10:00:00";
        server.records.heights.list.add(height);
        ProfileActivity activity = profileEntry().get();
        assertEquals("豆豆", text(activity, R.id.profile_childName));
        assertEquals("2022-03-05", text(activity, R.id.user_DoB));
        assertEquals(R.id.user_girl, ((RadioGroup) activity.findViewById(R.id.user_radio_gender)).getCheckedRadioButtonId());
        assertEquals(R.id.profile_radio_mother, ((RadioGroup) activity.findViewById(R.id.profile_relationship)).getCheckedRadioButtonId());
        // On load the screen stores the age worked out from the birthday under "age" in the
        // preferences.
        assertEquals(ProfileApi.age("2022-03-05"), PrefsManager.getInstance(activity).getString("age", ""));

        ((EditText) activity.findViewById(R.id.profile_childName)).setText("小豆");
        ((EditText) activity.findViewById(R.id.profile_parentName)).setText("王芳");
        ((EditText) activity.findViewById(R.id.user_address)).setText("北京市海淀区");
        activity.findViewById(R.id.user_DoB).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2022, picker.getDatePicker().getYear());
        // DatePicker months are zero-based, so 11 is December, and the date is saved as
        // "2021-12-24 00:00:00".
        picker.updateDate(2021, 11, 24);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.user_save).performClick();
        waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The gender and relation are saved as the text of the checked radio buttons, and the
        // birthday gets a midnight time part.
        assertEquals("小豆|王芳|北京市海淀区|女|母亲|2021-12-24 00:00:00", String.join("|", user.nickName, user.uName, user.address,
                user.gender, user.relation, user.birthday));

        activity.findViewById(R.id.profile_close).performClick();
        assertTrue(activity.isFinishing());
        // Running the looper lets the main screen refresh its header after the profile finishes.
        ShadowLooper.idleMainLooper();
        assertEquals("小豆", text(main, R.id.my_name));
        assertEquals("身高：92cm", text(main, R.id.my_height));
    }

    @Test
    public void savingAfterAPasswordChangeKeepsTheNewPasswordAndThePoints() throws Exception {
        ProfileActivity activity = openProfile().get();
        changePassword(activity, PASSWORD, "newpass1", "修改成功！");
        // The points change on the server after the profile has loaded, and a later save must not
        // write back the old password or the old points the screen held.
        user.points = 30;
        ShadowToast.reset();
        activity.findViewById(R.id.user_save).performClick();
        waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass1", user.password);
        assertEquals(30, user.points);
    }

    @Test
    public void avatarOfPictureTypeIsUploadedAndShownEverywhere() throws Exception {
        ActivityController<ProfileActivity> profile = openProfile();
        pickAvatar(profile, picture("anim.gif", 40, 40));
        // A GIF is refused with a toast before any upload.
        assertEquals("选择图片文件不正确", ShadowToast.getTextOfLatestToast());

        PrefsManager prefs = PrefsManager.getInstance(profile.get());
        pickAvatar(profile, picture("me.png", 300, 200));
        // Each accepted upload changes "headUrl"; the second wait compares against the first URL,
        // because the PNG upload has already filled the preference.
        waitFor(() -> !prefs.getString("headUrl", "").isEmpty());
        String first = prefs.getString("headUrl", "");
        pickAvatar(profile, picture("me.jpg", 300, 200));
        waitFor(() -> !first.equals(prefs.getString("headUrl", "")));
        // The stored URL matches the URL the server now keeps for the user.
        assertEquals(user.url, prefs.getString("headUrl", ""));
        ImageView head = (ImageView) profile.get().findViewById(R.id.profile_head);
        // The profile photo is shown 250 px wide, and the main screen's header photo 220 px wide.
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 250);

        profile.get().findViewById(R.id.profile_close).performClick();
        ImageView header = (ImageView) main.findViewById(R.id.my_imageView);
        waitFor(() -> header.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth() == 220);
    }

    @Test
    public void passwordChecksAndAWrongOldPasswordAreRefused() throws Exception {
        ProfileActivity activity = openProfile().get();
        // The checks run in order: an empty old password is refused first, then an empty new one,
        // then a mismatched repeat, and last a wrong old password, which the server refuses.
        changePassword(activity, "", "", "请输入原密码！");
        Dialog dialog = changePassword(activity, "wrong1", "", "请输入新密码！");
        type(dialog, R.id.profile_newPwd, "newpass1");
        type(dialog, R.id.profile_againPwd, "newpass2");
        saveAndExpect(dialog, "新密码与再次输入的密码不一致！");
        changePassword(activity, "wrong1", "newpass1", "修改失败：原密码不正确");
        // After the refused change the dialog stays open and the server still keeps the old
        // password.
        assertTrue(dialog.isShowing());
        assertEquals(PASSWORD, user.password);
    }

    @Test
    public void passwordChangeLetsTheNewOneLogIn() throws Exception {
        Dialog dialog = changePassword(openProfile().get(), PASSWORD, "newpass1", "修改成功！");
        // A successful change closes the dialog, and the new password then logs in to the main
        // screen.
        assertFalse(dialog.isShowing());
        opened(logIn(MOBILE, "newpass1"), MainActivity.class);
    }

    @Test
    public void logoutClearsThePreferencesAndOpensLogin() throws Exception {
        ProfileActivity activity = openProfile().get();
        activity.findViewById(R.id.user_logout).performClick();
        // Logout clears the stored uid, resets "firstLoginStatus" and the `loggedIn` flag.
        assertEquals("", PrefsManager.getInstance(activity).getString("uid", ""));
        assertFalse(PrefsManager.getInstance(activity).getBoolean("firstLoginStatus", false));
        assertFalse(DialogHelper.loggedIn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen starts with exactly NEW_TASK and CLEAR_TASK, so no earlier screen is
        // left behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }
}
