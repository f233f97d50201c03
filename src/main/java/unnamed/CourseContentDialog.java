/*
 * Shows one course's detail in a dialog. loadContent opens the window, then posts the course id
 * and the stored "uid" to the course-detail URL. The reply goes to CourseContentCallback, which
 * writes into labelView, titleView and contentView. The dialog is shown before the request is
 * sent, so onCreate has already made those views. Page analytics start in loadContent and end in
 * dismiss.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程详情
 */
@SuppressLint("NewApi")
public final class CourseContentDialog extends Dialog implements View.OnClickListener {
	
	private Button closeButton;
	
	TextView labelView,titleView;
	WebView contentView;
	
	private PrefsManager session=null;
	Context context;
	
	/**
	 * The context must be an Activity, or the cast in the next lines throws.
	 */
	public CourseContentDialog(Context context) {
		super(context, R.style.WinNoTitle);
		setOwnerActivity((Activity) context);
		this.context=context;
		session=PrefsManager.getInstance(this.context);
	}

	@Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_content);
        
        closeButton=(Button)findViewById(R.id.dialog_course_content_close);
        closeButton.setOnClickListener(this);
        
        labelView=(TextView)findViewById(R.id.dialog_course_label);
        titleView=(TextView)findViewById(R.id.dialog_course_title);
        contentView=(WebView)findViewById(R.id.dialog_course_content);
	}
	
	/**
	 * id is the course id that CourseItemClickListener reads from the row's "c_id" entry.
	 */
	public final void loadContent(String id){
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		// On the first call this runs onCreate, so the views the callback fills exist before the
		// request goes out.
		super.show();
		//网络获取详情
		Map<String, String> params = new HashMap<String, String>();
		params.put("cid",id);
		params.put("uid",session.getString("uid", ""));
		
		HttpRequest request = new HttpRequest("POST",params,
				new CourseContentCallback(this));
		request.send(context.getString(R.string.url_courseContentList));
		
		MobclickAgent.onPageStart("CourseContentDialog"); 
	}
	
	@Override
	public final void dismiss() {
		super.dismiss();
		MobclickAgent.onPageEnd("CourseContentDialog"); 
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_course_content_close:
			DialogHelper.hideKeyboard(context, false);
			this.dismiss();
			break;
		}
	}
}
