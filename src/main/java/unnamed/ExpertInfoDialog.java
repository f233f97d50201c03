/*
 * Shows one expert's profile and lets the user ask that expert a question. showExpertInfo stores
 * the expert id and the calling AskFragment, opens the window, and posts the id to the
 * expert-detail URL for ExpertInfoCallback to fill the views. The submit button opens
 * AskExpertDialog for the stored id with an ExpertSubmitCallback. When that callback fires, it
 * refreshes the fragment's asks and closes this dialog. Analytics record the page from
 * showExpertInfo to dismiss.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 专家详情
 */
public final class ExpertInfoDialog extends Dialog implements View.OnClickListener {
	private Button closeButton;
	/*布局*/
	TextView nameView,infoView;
	ImageView headImage;
	
	private Button submitButton;

	/**
	 * Set by each showExpertInfo call and read when submit is pressed.
	 */
	private String expertId;//专家ID
	
	private AskExpertDialog askDialog;
	
	Context context;
	/**
	 * Read by ExpertSubmitCallback; null until showExpertInfo has run.
	 */
	AskFragment fragment;
	
	public ExpertInfoDialog(Context context) {
		super(context, R.style.WinNoTitle);
		setOwnerActivity((Activity) context);
		this.context=context;
		// The returned instance is not kept, and this dialog sends no uid.
		PrefsManager.getInstance(context);
	}
	
	@Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_expert_info);
        
        closeButton=(Button)findViewById(R.id.dialog_expertInfo_close);
        closeButton.setOnClickListener(this);
        
        nameView=(TextView)findViewById(R.id.edit_expertInfo_name);
        infoView=(TextView)findViewById(R.id.edit_expertInfo_info);
        headImage=(ImageView)findViewById(R.id.edit_expertInfo_head);
        
        submitButton=(Button)findViewById(R.id.edit_expertInfo_submit);
        submitButton.setOnClickListener(this);
        
        // onCreate runs once per dialog, so one ask dialog is made and reused for every submit.
        askDialog=new AskExpertDialog(context);
	}

    public final void showExpertInfo(AskFragment fragment,String expertId){
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		// The first super.show() runs onCreate, so the views and askDialog exist before the
		// request returns or any button is clicked.
		super.show();
		this.expertId=expertId;
		this.fragment=fragment;
		//网络获取专家详情
		Map<String, String> params = new HashMap<String, String>();
		params.put("id",expertId);
		HttpRequest request = new HttpRequest("POST", params, new ExpertInfoCallback(this));
		request.send(context.getString(R.string.url_expertInfo));
		
		MobclickAgent.onEvent(context, "inExpertInfo");
		MobclickAgent.onPageStart("ExpertInfoDialog"); 
    }
	
	@Override
	public final void dismiss() {
		super.dismiss();
		MobclickAgent.onPageEnd("ExpertInfoDialog"); 
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_expertInfo_close:
			DialogHelper.hideKeyboard(context, false);
			this.dismiss();
			break;
		case R.id.edit_expertInfo_submit:
			this.askDialog.showAsk(this.expertId, new ExpertSubmitCallback(this));
			break;
		}
	}
}
