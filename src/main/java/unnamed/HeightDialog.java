/*
 * Records a student's heights. Each show reloads the list by posting the stored "uid" to the
 * height-list URL. HeightListCallback then fills items, rebinds HeightListAdapter and redraws the
 * chart in chartContainer. Submitting posts a new height to the add URL with
 * HeightAddResponseHandler. The resize listener maintains keyboardOpen and lastHeight, and
 * keyboardOpen is used when closing. Views and items are made in onCreate, so loadHeights relies
 * on the dialog having been shown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldano.parentTask.widget.ResizeLinearLayout;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学生身高
 */
@SuppressLint("NewApi")
public final class HeightDialog extends Dialog implements View.OnClickListener {
	
	private ResizeLinearLayout layout;
	private Button closeButton;
	private EditText heightInput;
	private Button submitButton;
	/**
	 * Holds at most one chart view, replaced on each list reply.
	 */
	LinearLayout chartContainer;
	ListView listView;

	/**
	 * Maps with "h_id", "h_value" and "h_time", filled by HeightListCallback and cloned for the
	 * chart.
	 */
	List items;//多条数据
	HeightListAdapter adapter;
	/**
	 * Shows the server's "info" text after a successful list load.
	 */
	TextView promptView;
	
	private PrefsManager session=null;
	
	/*键盘是否弹起*/
	boolean keyboardOpen=false;
	/**
	 * -1 until HeightResizeListener has seen its first size.
	 */
	int lastHeight=-1;
	
	Context context;
	
	public HeightDialog(Context context) {
		super(context, R.style.WinNoTitle);
		setOwnerActivity((Activity) context);
		this.context=context;
		
		session=PrefsManager.getInstance(context);
	}
	
	@Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_height);
        
        layout=(ResizeLinearLayout)findViewById(R.id.dialog_height_layout);
		layout.setOnResizeLinearListener(new HeightResizeListener(this));
        
        closeButton=(Button)findViewById(R.id.dialog_height_close);
        closeButton.setOnClickListener(this);
        
        findViewById(R.id.edit_height_addIcon);
        heightInput=(EditText)findViewById(R.id.edit_height_right);
        submitButton=(Button)findViewById(R.id.edit_height_submit);
        submitButton.setOnClickListener(this);
        
        chartContainer=(LinearLayout)findViewById(R.id.edit_height_chart);
        listView=(ListView)findViewById(R.id.edit_height_listView);
        items=new ArrayList();
        
        promptView=(TextView)findViewById(R.id.edit_height_prompt);
	}

	/**
	 * Sends only the uid; the reply goes to HeightListCallback, which needs the views and items
	 * created in onCreate.
	 */
	public final void loadHeights(){
		String uid=session.getString("uid", "");
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("uid",uid);
		
		HttpRequest request = new HttpRequest("POST",params,
				new HeightListCallback(this));
		request.activity=(Activity)context;
		request.send(context.getString(R.string.url_heightList));
	}
	
	@Override
	public final void show() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		// super.show comes first so onCreate has created the views and items before loadHeights
		// sends the request.
		super.show();
		this.loadHeights();
		
		MobclickAgent.onPageStart("HeightDialog"); 
	}
	
	@Override
	public final void dismiss() {
		super.dismiss();
		MobclickAgent.onPageEnd("HeightDialog"); 
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_height_close:
			DialogHelper.hideKeyboard(context, keyboardOpen);
			this.dismiss();
			break;
		case R.id.edit_height_submit:
			String height=this.heightInput.getText().toString();
			// Empty input sends nothing. Values above 250, and text that is no number such as a
			// lone ".", are refused with a toast. 250 itself and anything lower are posted as the
			// typed string.
			if(!height.isEmpty()){
				if(NetUtils.parseNumber(height)>250){
					Toast.makeText(context, "您输入的身高超出设定范围，请重新输入！", Toast.LENGTH_SHORT).show();
				}else {
					Map<String, String> params = new HashMap<String, String>();
					params.put("uid",session.getString("uid", ""));
					params.put("height",height);
					
					HttpRequest request = new HttpRequest("POST", params, new HeightAddResponseHandler(this));
					request.send(context.getString(R.string.url_addHeight));
				}
			}
			// The field is cleared on every submit press, whether the value was sent, refused or
			// empty.
			this.heightInput.setText("");
			break;
		}
	}
}
