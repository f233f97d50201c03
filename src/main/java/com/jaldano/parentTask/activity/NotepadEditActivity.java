/*
 * Lets the user write a growth note with a title, text and up to seven photos, then upload it. The
 * items list drives the photo grid: entry 0 holds the add-picture icon and each later entry holds
 * a photo path and its thumbnail. Tapping entry 0 opens the gallery; onActivityResult only records
 * the chosen file path, and the next onResume decodes a small bitmap, appends it and rebuilds the
 * grid adapter. Submit disables the button and hands the text fields and photo files to an
 * HttpRequestTask whose NotepadUploadResponseHandler is built on this activity, and
 * returnToNotepad goes back to the note list.
 */
package com.jaldano.parentTask.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.DialogDismissListener;
import unnamed.HttpRequestTask;
import unnamed.NotepadBitmapViewBinder;
import unnamed.NotepadImageRemoveListener;
import unnamed.NotepadThumbViewBinder;
import unnamed.NotepadUploadResponseHandler;
import unnamed.PrefsManager;

/**
 * @function：成长小记添加
 */
public class NotepadEditActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private Button closeButton;//关闭
	private TextView titleView;
	private TextView contentView;
	private Button submitButton;//提交
	/**
	 * Raw list of maps shared with the grid adapter; it starts with the add-icon entry at index 0,
	 * which the submit loop skips.
	 */
	private List items;	
	private GridView imagesView;
	private Bitmap addIcon;
	private PrefsManager session = null;
	private SimpleAdapter adapter;//适配器
	/**
	 * Path picked in the gallery, kept until onResume turns it into a grid entry and clears it.
	 */
	private String imagePath;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.notepad_edit_close:
			this.finish();
			break;

		case R.id.notepad_edit_submit:
			// Disabled before the request is built so a second tap cannot start another upload;
			// the method is public, so code outside this class can turn the button back on.
			setSubmitEnabled(false);
			
			//要提交的文字信息
			Map<String, String> params = new HashMap<String,String>();
			params.put("uid", session.getString("uid",""));//用户id
			params.put("title", titleView.getText().toString());//标题
			params.put("content", contentView.getText().toString());//内容		
			
			//要提交的文件	
			Map<String, File> files = new IdentityHashMap<String, File>();
			Iterator<Map<String,Object>> it = items.iterator();
			// Skips entry 0, the add-icon map, which has no "pathImage" key and would fail on
			// toString below.
			it.next();//跳过添加图片按钮
			while (it.hasNext()) {
				Map<String, Object> item = (Map<String,Object>)it.next();	
				String path = item.get("pathImage").toString();
				Log.d("img path", path);
				// The IdentityHashMap and a new String per file keep every photo under the same
				// field name: two photos give two distinct keys equal as text, where a HashMap
				// would keep only the last file.
				files.put(new String("fileName"), new File(path));
			}
			
			HttpRequestTask requestTask = new HttpRequestTask(params, files, new NotepadUploadResponseHandler(this));//上传网络请求
			requestTask.setActivity(this);
			requestTask.setLoadingText("提交中…");
			requestTask.execute(getString(R.string.url_addNotepad2));

			break;

		default:
			break;
		}	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notepad_edit);
		
		session = PrefsManager.getInstance(this);
		
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		
		this.closeButton = (Button) findViewById(R.id.notepad_edit_close);
		this.closeButton.setOnClickListener(this);
		
		imagesView = (GridView) findViewById(R.id.notepad_edit_images);
		addIcon = BitmapFactory.decodeResource(getResources(), R.drawable.gridview_addpic);
		items = new ArrayList();
		
		//添加默认添加图片按钮的图标
		Map item = new HashMap();
		item.put("itemImage", addIcon);
		items.add(item);
		adapter = new SimpleAdapter(this, items,
				R.layout.item_notepad_edit_image, new String[] { "itemImage" },
				new int[] { R.id.item_imageView });
		adapter.setViewBinder(new NotepadBitmapViewBinder(this));
		imagesView.setAdapter(adapter);
		imagesView.setOnItemClickListener(this);//设置图片的点击事件
		
		this.titleView = (TextView) findViewById(R.id.notepad_edit_title);
		this.contentView = (TextView) findViewById(R.id.notepad_edit_content);
		
		this.submitButton = (Button) findViewById(R.id.notepad_edit_submit);
		this.submitButton.setOnClickListener(this);
	}
	
	@Override 
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {//选择图片事件
		switch (parent.getId()) {
		case R.id.notepad_edit_images:
			// Size 8 means the add icon plus seven photos; once full, even tapping an existing
			// photo only shows the toast and no removal dialog opens.
			if (items.size() == 8) {
				Toast.makeText(view.getContext(), "图片数7张已满", Toast.LENGTH_SHORT)
						.show();
			} else {
					if (position == 0) {
						Toast.makeText(view.getContext(), "添加图片", Toast.LENGTH_SHORT).show();
						startActivityForResult(new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
					} else {
						//确认移除已添加的图片
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage("确认移除已添加图片吗？");
						builder.setTitle("提示");
						// The listener gets the tapped grid position, which is also that photo's
						// index in items, since the grid shows items in order.
						builder.setPositiveButton("确认", new NotepadImageRemoveListener(this, position));
						builder.setNegativeButton("取消", new DialogDismissListener(this));
						builder.create().show();
					}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {//接收返回的参数进行处理，取得图片路径
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				Uri originalUri;
				originalUri = data.getData();
				// A Uri without an authority is ignored, as is a query that returns no cursor; in
				// both cases no path is recorded and onResume adds nothing.
				if (!TextUtils.isEmpty(originalUri.getAuthority())) {
					Cursor cursor = getContentResolver().query(originalUri,
							new String[] { MediaStore.Images.Media.DATA }, null,
							null, null);
					if (cursor != null) {
						cursor.moveToFirst();
						String path = cursor.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DATA));
						// Only stored here; Android delivers onActivityResult before onResume when
						// returning from the picker, so the photo is added on that same return.
						imagePath = path;
						cursor.close();
					}
				}
			}
		}
	}	
	
	@Override  
    protected void onPause() {  
        super.onPause();  
        
        MobclickAgent.onPageEnd("NotepadEditActivity");
    }  
  
    @Override  
    public void onResume() {  
        super.onResume();   
        
        //把选中的图片加入列表
        if (!TextUtils.isEmpty(imagePath)) {
			// Decodes a thumbnail about 200 pixels on its longer side, not the full-size file.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);
			// For a 4000×3000 photo the longer side gives 4000 / 200 = 20; a 150×100 image gives
			// 0, raised to 1 so it is decoded at full size.
			options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 200);
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
			Map item = new HashMap();
			item.put("pathImage", imagePath);
			item.put("itemImage", bitmap);
			items.add(item);
			// A new adapter with a different view binder replaces the one from onCreate, and the
			// field is reassigned so getAdapter returns the current one.
			adapter = new SimpleAdapter(this, items,
					R.layout.item_notepad_edit_image,
					new String[] { "itemImage" },
					new int[] { R.id.item_imageView });
			adapter.setViewBinder(new NotepadThumbViewBinder(this));
			imagesView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// Cleared so later resumes, such as coming back from the background, do not add the
			// same photo again.
			imagePath = null;
		}
        MobclickAgent.onPageStart("NotepadEditActivity");
    }
    
    public final void returnToNotepad() {
    	//上传完成，返回到成长小记页面
    	Intent intent = new Intent(NotepadEditActivity.this, NotepadActivity.class); //返回主界面
		// If a NotepadActivity is already in the back stack, the activities above it are finished
		// instead of a second list being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除后退栈，以刷新列表数据
		startActivity(intent);
		this.finish();//上传完成，本活动结束
    }
    
    public final void setSubmitEnabled(boolean enabled) {
		submitButton.setEnabled(enabled);
		submitButton.setBackgroundResource(enabled ? R.drawable.expert_info_button : R.drawable.gray_button);
	}
    
    public static List getItems(NotepadEditActivity activity) {
		return activity.items;
	}
    
    public static SimpleAdapter getAdapter(NotepadEditActivity activity) {
		return activity.adapter;
	}
	
}
