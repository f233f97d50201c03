/*
 * Lists the user's courses in a dialog. Each show posts the stored "uid" to the course-list URL,
 * and CourseListCallback refills the shared items list and binds a new CourseAdapter over it. A
 * row click goes through CourseItemClickListener to the single CourseContentDialog made in the
 * constructor, which is reused for every course. super.show runs before the request, so items and
 * listView from onCreate exist when the reply arrives.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程列表
 */
public final class CourseDialog extends Dialog implements View.OnClickListener {
	
	private Button closeButton;
	ListView listView;
	
	/**
	 * Maps built by CourseListCallback; created once in onCreate and cleared, not replaced, on
	 * each reply.
	 */
	List items;//多条数据
	CourseAdapter adapter;
	/*课程详情*/
	CourseContentDialog contentDialog;
	
	private PrefsManager session=null;
	Context context;
	
	public CourseDialog(Context context) {
		super(context, R.style.WinNoTitle);
		// The context must be an Activity, as both this cast and the one in show require.
		setOwnerActivity((Activity) context);
		this.context=context;
		session=PrefsManager.getInstance(context);
		
		//初始化dialog
		contentDialog=new CourseContentDialog(this.context);
	}

	@Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course);
        
        closeButton=(Button)findViewById(R.id.dialog_course_close);
        closeButton.setOnClickListener(this);
        
        listView=(ListView)findViewById(R.id.dialog_course_listView);
        items=new ArrayList();
	}

	@Override
	public final void show() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		super.show();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid",session.getString("uid", ""));
		
		HttpRequest request = new HttpRequest("POST",params,
				new CourseListCallback(this));
		// Unlike the course detail request, this request is given the owning Activity.
		request.activity=(Activity)context;
		request.send(context.getString(R.string.url_courseList));
		
		MobclickAgent.onPageStart("CourseDialog"); 
	}
	
	@Override
	public final void dismiss() {
		super.dismiss();
		MobclickAgent.onPageEnd("CourseDialog"); 
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_course_close:
			DialogHelper.hideKeyboard(context, false);
			this.dismiss();
			break;
		}
	}
}
