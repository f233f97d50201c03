/*
 * Shows and edits the signed-in parent's profile: onCreate wires the views, posts the stored uid
 * to the user-info URL and loads the cached head image. Clicks then lead to a gallery or camera
 * photo pick, the password dialog, logout, a birthday date picker or a save POST. A chosen photo
 * comes back through onActivityResult, which resolves its file path from picUri, checks the
 * extension and uploads it. The static accessors let the listener and response-handler objects
 * built here with this activity reach its private views, session and picker actions.
 */
package com.jaldano.parentTask.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldano.parentTask.LoginActivity;
import com.jaldano.parentTask.app.HandlerApplication;
import com.jaldano.parentTask.widget.ProgressImageView;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.DialogHelper;
import unnamed.BirthdayPickListener;
import unnamed.HttpRequest;
import unnamed.HttpRequestTask;
import unnamed.ImageLoadTask;
import unnamed.PasswordDialog;
import unnamed.ProfileHeadBitmapCallback;
import unnamed.ProfileHeadUrlResponseHandler;
import unnamed.ProfileLoadResponseHandler;
import unnamed.ProfileNicknameUpdateResponseHandler;
import unnamed.ProfilePhotoChoiceListener;
import unnamed.PrefsManager;

public class ProfileActivity extends Activity implements View.OnClickListener
{
	private TextView closeView;
	private ProgressImageView headImage;
	private EditText childNameInput;
	private EditText parentNameInput;
	private RadioGroup relationGroup;
	private EditText kidNameInput;
	private EditText birthdayInput;
	private RadioGroup genderGroup;
	private EditText addressInput;
	private EditText mobileInput;
	private Button passwordUpdateButton;
	private Button logoutButton;
	private Button saveButton;
	private PasswordDialog passwordDialog;
	/**
	 * Preference store; it supplies the uid for every request and the account, password and other
	 * values that save sends back unchanged, and logout clears it.
	 */
	private PrefsManager session = null;
	/**
	 * App-wide Handler taken from HandlerApplication; it stays null until onCreate runs, which is
	 * why finish checks it.
	 */
	private Handler handler = null;
	/**
	 * File path read from picUri's "_data" column; it is only assigned when the query returns a
	 * cursor, otherwise it keeps any earlier value.
	 */
	private String picPath;
	/**
	 * Set by startCamera before the camera starts, or from the returned Intent data after a
	 * gallery pick; onActivityResult queries it in both cases.
	 */
	private Uri picUri;

	/**
	 * These static accessors expose private fields to any code holding a ProfileActivity, such as
	 * the listeners and handlers constructed below with this.
	 */
	public static PrefsManager getSession(ProfileActivity paramProfileActivity)
	{
		return paramProfileActivity.session;
	}

	public static EditText getMobileInput(ProfileActivity paramProfileActivity)
	{
		return paramProfileActivity.mobileInput;
	}

	public static EditText getParentNameInput(ProfileActivity paramProfileActivity)
	{
		return paramProfileActivity.parentNameInput;
	}

	public static EditText getKidNameInput(ProfileActivity paramProfileActivity)
	{
		return paramProfileActivity.kidNameInput;
	}

	public static EditText getChildNameInput(ProfileActivity paramProfileActivity)
	{
		return paramProfileActivity.childNameInput;
	}

	public static RadioGroup getGenderGroup(ProfileActivity paramProfileActivity)
	{
		return paramProfileActivity.genderGroup;
	}

	public static EditText getBirthdayInput(ProfileActivity paramProfileActivity)
	{
		return paramProfileActivity.birthdayInput;
	}

	public static RadioGroup getRelationGroup(ProfileActivity paramProfileActivity)
	{
		return paramProfileActivity.relationGroup;
	}

	public static EditText getAddressInput(ProfileActivity paramProfileActivity)
	{
		return paramProfileActivity.addressInput;
	}

	public static ProgressImageView getHeadImage(ProfileActivity paramProfileActivity)
	{
		return paramProfileActivity.headImage;
	}

	public static void startImagePicker(ProfileActivity paramProfileActivity)
	{
		// Request code 8 sends the result into the gallery branch of onActivityResult, which reads
		// the picked URI from the returned Intent.
		paramProfileActivity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
	}

	public static void startCamera(ProfileActivity paramProfileActivity)
	{
		// The camera writes to external storage, so when it is not mounted only a toast is shown
		// and nothing is launched.
		if(Environment.getExternalStorageState().equals("mounted"))
		{
			Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			ContentValues localContentValues = new ContentValues();
			// Inserting an empty row yields the URI the camera writes into; it is kept in picUri
			// because onActivityResult has no data URI to read for code 7.
			paramProfileActivity.picUri = paramProfileActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
			localIntent.putExtra("output", paramProfileActivity.picUri);
			paramProfileActivity.startActivityForResult(localIntent, 7);
			return;
		}
		Toast.makeText(paramProfileActivity, "内存卡不存在", Toast.LENGTH_LONG).show();
	}
	@SuppressWarnings({
			"unchecked",
			"rawtypes"
	})
	public final void loadHeadImage(String paramString)
	{
		// An empty path skips loading. Otherwise the path is appended to url_server with a slash,
		// e.g. "a/5.jpg" becomes "<server>/a/5.jpg", and the task draws into headImage.
		if (!"".equals(paramString))
		{
			ImageLoadTask localImageLoadTask = new ImageLoadTask(this, new ProfileHeadBitmapCallback(this));
			localImageLoadTask.setImageView(this.headImage);
			localImageLoadTask.execute(new String[] { String.format("%s/%s", new Object[] { getString(R.string.url_server), paramString }) });
		}
	}

	public void finish()
	{
		// Every close path ends here, so message 53 is sent before the activity goes away whenever
		// onCreate has already set the handler.
		if (this.handler != null)
			this.handler.sendEmptyMessage(53);
		super.finish();
	}

	protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
	{
		// Results other than RESULT_OK, such as a cancelled picker, skip straight to the super
		// call at the end.
		if (paramInt2 == RESULT_OK)
		{
			if (paramInt1 == 8)
			{
				// These early exits call super themselves because they return before the call at
				// the end of the method.
				if (paramIntent == null)
				{
					Toast.makeText(this, "选择图片文件出错.", Toast.LENGTH_LONG).show();
					super.onActivityResult(paramInt1, paramInt2, paramIntent);
					return;
				}
				this.picUri = paramIntent.getData();
				if (this.picUri == null)
				{
					Toast.makeText(this, "选择图片文件出错。", Toast.LENGTH_LONG).show();
					super.onActivityResult(paramInt1, paramInt2, paramIntent);
					return;
				}
			}
			// Any OK result that is not code 8, such as the camera's code 7, arrives here with
			// picUri still holding the URI made in startCamera.
			String[] arrayOfString = { "_data" };
			Cursor localCursor = getContentResolver().query(this.picUri, arrayOfString, null, null, null);
			if (localCursor != null)
			{
				localCursor.moveToFirst();
				this.picPath = localCursor.getString(localCursor.getColumnIndex(arrayOfString[0]));
				try
				{
					localCursor.close();
				} catch (Exception localException)
				{
					localException.printStackTrace();
				}
			}
			Log.i("ProfileActivity", "picPath:" + this.picPath);
			// Only six extension spellings pass: "/x/a.JPG" is uploaded, but "/x/a.Jpg",
			// "/x/a.gif" or a null path show an error toast.
			if ((this.picPath == null) || (!this.picPath.endsWith(".png")) && (!this.picPath.endsWith(".PNG")) && (!this.picPath.endsWith(".jpg")) && (!this.picPath.endsWith(".JPG")) && (!this.picPath.endsWith(".jpeg")) && (!this.picPath.endsWith(".JPEG")))
			{
				Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
			} else
			{
				Log.i("ProfileActivity", "图片上传");
				// The first map carries the text field uid; the second carries the image File
				// under the part name fileName, and ProfileHeadUrlResponseHandler handles the
				// reply.
				Map localHashMap1 = new HashMap();
				localHashMap1.put("uid", this.session.getString("uid", ""));
				Map localHashMap2 = new HashMap();
				localHashMap2.put("fileName", new File(this.picPath));
				HttpRequestTask localHttpRequestTask = new HttpRequestTask(localHashMap1, localHashMap2, new ProfileHeadUrlResponseHandler(this));
				localHttpRequestTask.setActivity(this);
				localHttpRequestTask.setLoadingText("上传中…");
				localHttpRequestTask.execute(new String[] { getString(R.string.url_updateUserAvatar) });
			}
		}
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
	}

	public void onClick(View paramView)
	{
		Intent localIntent;
		switch (paramView.getId())
		{
		case R.id.profile_close:
			finish();
			break;
		case R.id.profile_head:
			// Index 0 is the gallery choice and index 1 the camera choice;
			// ProfilePhotoChoiceListener receives the picked index.
			String[] arrayOfCharSequence = new String[2];
			arrayOfCharSequence[0] = "手机相册";
			arrayOfCharSequence[1] = "手机拍照";
			new AlertDialog.Builder(this).setItems(arrayOfCharSequence, new ProfilePhotoChoiceListener(this)).create().show();
			break;
		case R.id.user_passwordUpdate:
			this.passwordDialog.show();
			break;
		case R.id.user_logout:
			// Logout clears all stored values and the static login flag before going to the login
			// screen.
			this.session.clearAll();
			DialogHelper.loggedIn = false;
			localIntent = new Intent(this, LoginActivity.class);
			// NEW_TASK together with CLEAR_TASK removes the existing task, so Back from the login
			// screen cannot return to this profile.
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(localIntent);
			break;
		case R.id.user_DoB:
			Calendar localCalendar = Calendar.getInstance();
			String str = this.birthdayInput.getText().toString();
			// Only text longer than five characters is parsed as year-month-day: "2010-03-15" sets
			// 2010, month 2 (Calendar months start at 0) and day 15. Shorter text leaves today's
			// date as the picker's start.
			if (str.length() > 5)
			{
				String[] arrayOfString = str.split("-");
				localCalendar.set(Calendar.YEAR, Integer.valueOf(arrayOfString[0]).intValue());
				localCalendar.set(Calendar.MONTH, -1 + Integer.valueOf(arrayOfString[1]).intValue());
				localCalendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(arrayOfString[2]).intValue());
			}
			new DatePickerDialog(this, new BirthdayPickListener(this), localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.user_save:
			// The request mixes edited fields with session values sent back as stored, so the
			// server gets a full user record.
			HashMap localHashMap = new HashMap();
			localHashMap.put("id", this.session.getString("uid", ""));
			localHashMap.put("account", this.session.getString("account", ""));
			localHashMap.put("name", this.parentNameInput.getText().toString());
			localHashMap.put("mobile", this.mobileInput.getText().toString());
			localHashMap.put("password", this.session.getString("password", ""));
			localHashMap.put("kidname", this.kidNameInput.getText().toString());
			localHashMap.put("nickname", this.childNameInput.getText().toString());
			// Gender and relation are sent as the label text of the checked radio button, not as
			// its id.
			localHashMap.put("gender", ((RadioButton)findViewById(this.genderGroup.getCheckedRadioButtonId())).getText().toString());
			// The server gets a timestamp, e.g. "2010-03-15" is sent as "2010-03-15 00:00:00".
			localHashMap.put("birthday", this.birthdayInput.getText().toString() + " 00:00:00");
			localHashMap.put("relation", ((RadioButton)findViewById(this.relationGroup.getCheckedRadioButtonId())).getText().toString());
			localHashMap.put("address", this.addressInput.getText().toString());
			localHashMap.put("url", this.session.getString("url", ""));
			localHashMap.put("filename", this.session.getString("fileName", ""));
			localHashMap.put("code", this.session.getString("code", ""));
			localHashMap.put("points", this.session.getString("points", ""));
			new HttpRequest("POST", localHashMap, new ProfileNicknameUpdateResponseHandler(this)).send(getString(R.string.url_updateUser));
		}
	}

	@SuppressWarnings({
			"unchecked",
			"rawtypes"
	})
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_profile);
		// The handler must be taken here before any finish call, since finish only signals when it
		// is set.
		this.handler = ((HandlerApplication)getApplication()).getHandler();
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		this.session = PrefsManager.getInstance(this);
		this.closeView = ((TextView)findViewById(R.id.profile_close));
		this.closeView.setOnClickListener(this);
		this.headImage = ((ProgressImageView)findViewById(R.id.profile_head));
		this.headImage.setOnClickListener(this);
		this.childNameInput = ((EditText)findViewById(R.id.profile_childName));
		this.parentNameInput = ((EditText)findViewById(R.id.profile_parentName));
		this.relationGroup = ((RadioGroup)findViewById(R.id.profile_relationship));
		this.kidNameInput = ((EditText)findViewById(R.id.user_cname));
		this.birthdayInput = ((EditText)findViewById(R.id.user_DoB));
		// TYPE_NULL keeps the keyboard from opening, so the birthday is only changed through the
		// date picker opened by the click listener.
		this.birthdayInput.setInputType(InputType.TYPE_NULL);
		this.birthdayInput.setOnClickListener(this);
		this.genderGroup = ((RadioGroup)findViewById(R.id.user_radio_gender));
		this.addressInput = ((EditText)findViewById(R.id.user_address));
		this.mobileInput = ((EditText)findViewById(R.id.user_mobile));
		this.passwordUpdateButton = ((Button)findViewById(R.id.user_passwordUpdate));
		this.passwordUpdateButton.setOnClickListener(this);
		this.logoutButton = ((Button)findViewById(R.id.user_logout));
		this.logoutButton.setOnClickListener(this);
		this.saveButton = ((Button)findViewById(R.id.user_save));
		this.saveButton.setOnClickListener(this);
		this.passwordDialog = new PasswordDialog(this);
		// The profile fields are filled in by ProfileLoadResponseHandler when the user-info reply
		// arrives; until then the views show their layout defaults.
		HashMap localHashMap = new HashMap();
		localHashMap.put("uid", this.session.getString("uid", ""));
		HttpRequest localHttpRequest = new HttpRequest("POST", localHashMap, new ProfileLoadResponseHandler(this));
		localHttpRequest.activity = this;
		localHttpRequest.send(getString(R.string.url_userInfo));
		// The head image comes from the session's cached headUrl at once, rather than waiting for
		// the profile reply.
		loadHeadImage(this.session.getString("headUrl", ""));
	}

	public void onPause()
	{
		super.onPause();
		// The page name matches the one in onResume, so each visible period is reported as a start
		// and end pair.
		MobclickAgent.onPageEnd("ProfileActivity");
	}

	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("ProfileActivity");
	}
}
