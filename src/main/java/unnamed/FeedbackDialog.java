/*
 * Collects a feedback title and text and posts them, with the stored "uid", to the feedback URL;
 * FeedbackSubmitCallback closes the dialog on success. A FeedbackResizeListener on the root layout
 * keeps keyboardOpen up to date from layout size changes. That flag is passed to
 * DialogHelper.hideKeyboard when closing. Analytics log an entry event and record the page between
 * show and dismiss.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.jaldano.parentTask.widget.ResizeLinearLayout;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户反馈
 */
public final class FeedbackDialog extends Dialog implements View.OnClickListener {
    
	private ResizeLinearLayout layout;
	private Button closeButton;
	private EditText titleInput,contentInput;
	private Button submitButton;
	
	private PrefsManager session=null;
	
	/*键盘是否弹起*/
	boolean keyboardOpen=false;
	/**
	 * The first size reported to FeedbackResizeListener; -1 means no size has been seen yet.
	 */
	int lastHeight=-1;
	
	Context context;
	
	public FeedbackDialog(Context context) {
		super(context, R.style.WinNoTitle);
		setOwnerActivity((Activity) context);
		this.context=context;
		
		session=PrefsManager.getInstance(context);
	}
	
	@Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
        
        layout=(ResizeLinearLayout)findViewById(R.id.dialog_feedback_layout);
		layout.setOnResizeLinearListener(new FeedbackResizeListener(this));
        
        closeButton=(Button)findViewById(R.id.dialog_feedback_close);
        closeButton.setOnClickListener(this);
        
        titleInput=(EditText)findViewById(R.id.feedback_title);
        contentInput=(EditText)findViewById(R.id.feedback_content);
        
        submitButton=(Button)findViewById(R.id.feedback_submit);
        submitButton.setOnClickListener(this);
	}

	@Override
	public final void show() {
		// The soft keyboard stays hidden when the dialog opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		super.show();
		
		MobclickAgent.onEvent(context, "inFeedbackPage");
		MobclickAgent.onPageStart("FeedbackDialog"); 
	}
	
	@Override
	public final void dismiss() {
		super.dismiss();
		MobclickAgent.onPageEnd("FeedbackDialog"); 
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_feedback_close:
			// Passes the keyboard state tracked by FeedbackResizeListener.
			DialogHelper.hideKeyboard(context, keyboardOpen);
			this.dismiss();
			break;
		// Each press sends a new request; neither field is checked, so empty inputs are posted as
		// empty strings.
		case R.id.feedback_submit:
			//提交反馈
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid",session.getString("uid", ""));
			params.put("title",this.titleInput.getText().toString());
			params.put("content",this.contentInput.getText().toString());
			
			HttpRequest request = new HttpRequest("POST", params, new FeedbackSubmitCallback(this));
			request.send(context.getString(R.string.url_settingFeedback));
			break;
		}
	}
}
