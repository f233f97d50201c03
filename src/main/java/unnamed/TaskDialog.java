/*
 * Lets the user add tasks, either one typed entry with an optional reminder time or recommended
 * items edited in the list. showTaskDialog() shows the window and posts the user id to the
 * recommend URL so RecommendResponseCallback can fill recommendItems. It also resets the inputs
 * and enables submit. The submit tap packs the typed entry and every edited recommendation into
 * parallel pipe-joined fields, then posts them to the add-tasks URL with AddTaskResponseHandler.
 * ResizeListener keeps keyboardVisible current, and the close button hands that value to
 * DialogHelper.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.jaldano.parentTask.widget.ResizeLinearLayout;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class TaskDialog extends Dialog implements View.OnClickListener {

	static String TAG = "TaskDialog";
	
	private PrefsManager userPrefs = null;

	Context context;
	
	private Button closeButton;
	private Button submitButton;

	private EditText contentEdit;//自定义内容输入框
	EditText timeEdit;//自定义提醒时间选择框
	ListView recommendList;//推荐项列表显示框
	
	TaskRecommendInfoDialog recommendInfoDialog;
    TaskRecommendAdapter recommendAdapter;
    /**
     * Created in onCreate(); RecommendResponseCallback clears and fills it, and stores the adapter
     * it builds in recommendAdapter.
     */
    List recommendItems;
    
    private ResizeLinearLayout layout;
    boolean keyboardVisible = false;
    /**
     * -1 means no height has been seen yet; ResizeListener stores the first reported height here
     * as the baseline.
     */
    int initialHeight = -1;
    ActionListener callback;
    
    public TaskDialog(Context ctx) {
		super(ctx, R.style.WinNoTitle);
		setOwnerActivity((Activity) ctx);
		
		context = ctx;
		
		 userPrefs = PrefsManager.getInstance(context);
	}

    public final void showTaskDialog(final ActionListener c) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
        // Showing runs onCreate() on first use, which binds contentEdit, timeEdit and submitButton
        // before the lines below touch them.
        super.show();
        //设置回调函数
        callback = c;
		System.out.println("initTaskData>>>");
		Map params = new HashMap();
		params.put("uid", userPrefs.getString("uid", ""));
    
        HttpRequest httpreq = new HttpRequest("POST", params, new RecommendResponseCallback(this));
		httpreq.activity = (Activity)context;
		httpreq.send( context.getString(R.string.url_recommend) );
		
		contentEdit.setText("");
		timeEdit.setText("");
		// This clear runs right after the request is sent; the response callback clears the list
		// again before filling it.
		recommendItems.clear();
		//初始化按钮状态
		setSubmitEnabled(true);
        MobclickAgent.onPageStart(TAG);

    }
    
	/**
	 * 设置“提交”按钮是否可用
	 * 
	 * @param bEnabled
	 *            true/false
	 */
    public final void setSubmitEnabled(final boolean bEnabled) {
        submitButton.setEnabled(bEnabled);
        submitButton.setBackgroundResource(bEnabled ? R.drawable.expert_info_button : R.drawable.gray_button);
    }
    
    @Override
    public final void dismiss() {
        super.dismiss();
        // Submit stays disabled while the dialog is closed, and showTaskDialog() enables it again.
        setSubmitEnabled(false);
        MobclickAgent.onPageEnd(TAG);
        
    }
	@Override
	public final void onClick(final View view) {
		switch (view.getId()) {
        case R.id.dialog_task_close:
        	Log.i(TAG,"Is dialog_task_close");
        	DialogHelper.hideKeyboard(context,keyboardVisible);
            dismiss();
            break;
        case R.id.task_submit:
        	String uid = userPrefs.getString("uid", "");
            String content = contentEdit.getText().toString();
            String time = timeEdit.getText().toString();
        	// Submitting needs typed text or at least one edited recommendation; otherwise a toast
        	// explains that nothing is set.
        	if(content.length()>0 || (recommendAdapter != null && !recommendAdapter.getEditedItems().isEmpty())){
        		// Disabled before the request, so further taps do nothing until it is enabled
        		// again.
        		setSubmitEnabled(false);
        		//提交自定义/选择的互动
    			Map params = new IdentityHashMap();
    			params.put(new String("uid"), uid);
    			// Each builder gets one '|'-prefixed slot per task, in the same order in all
    			// seven, with ※ for an empty value; substring(1) below drops the leading '|'.
    			StringBuilder ids = new StringBuilder();
    			StringBuilder ttids = new StringBuilder();
    			StringBuilder contents = new StringBuilder();
    			StringBuilder times = new StringBuilder();
    			StringBuilder remarks = new StringBuilder();
    			StringBuilder tlids = new StringBuilder();
    			StringBuilder adids = new StringBuilder();
    			if(content.length()>0)
    			{
    				 ids.append("|")
                    				.append("※");
    				ttids.append("|")
                    	    		.append("※");
    				contents.append("|").append(content);			
    				// An empty time becomes ※; any other time gets ':00' appended.
    				times.append("|").append("".equals(time)?"※":time + ":00");					
    	            remarks.append("|")
    	            	    		.append("※");
    	            tlids.append("|")
                    				.append("※");
    	            adids.append("|")
                    			.append("※");
    			}
    			
    			if(recommendAdapter != null && !recommendAdapter.getEditedItems().isEmpty())
        		
        		{
                	// Recommended tasks follow the typed one, in the iteration order of the
                	// edited-items map.
                	Set<Entry<String, Map>> itemSet = recommendAdapter.getEditedItems().entrySet();
                	Iterator<Entry<String, Map>> it = itemSet.iterator();
                	while(it.hasNext()) { 
                		Map.Entry<String,Map> me = it.next();  
                		Map item = me.getValue();  
                		
	    			 // recommend_id, recommend_tid, recommend_remark, recommend_tlid and
	    			 // recommend_adid go through toString(), so each edited item must hold them
	    			 // non-null. Content and time are appended as they are.
	    			 ids.append("|")
	                				.append(item.get("recommend_id").toString().equals("")?"※":item.get("recommend_id").toString());
	    				ttids.append("|")
	                    	    		.append(item.get("recommend_tid").toString().equals("")?"※":item.get("recommend_tid").toString());
	    				contents.append("|")
	                        			 .append((String) item.get("recommend_content"));	    					
	    				times.append("|")
	                        			 .append((String) item.get("recommend_time") + ":00");						
	    	            remarks.append("|")
	    	            	    		.append(item.get("recommend_remark").toString().equals("")?"※":item.get("recommend_remark").toString());
	    	            tlids.append("|")
	                    				.append(item.get("recommend_tlid").toString().equals("")?"※":item.get("recommend_tlid").toString());
	    	            adids.append("|")
	                    			.append(item.get("recommend_adid").toString().equals("")?"※":item.get("recommend_adid").toString());
                	}
        		}
    			// Example: typed text with no time plus one edited item with id 7 and time 08:30
    			// gives ids "※|7" and remindtimes "※|08:30:00".
    			params.put("ids", ids.substring(1));
    			params.put("ttids", ttids.substring(1));
    			params.put("contents", contents.substring(1));
    			params.put("remindtimes", times.substring(1));
    			params.put("remarks", remarks.substring(1));
    			params.put("tlids", tlids.substring(1));
    			params.put("adids",adids.substring(1));
                HttpRequest httpreq = new HttpRequest("POST", params, new AddTaskResponseHandler(this));
        		httpreq.activity = (Activity)context;
        		httpreq.loadingText = "互动提交中…";
        		httpreq.send( context.getString(R.string.url_addNewTasks) );
        	}else{
        		Toast.makeText(context, "你尚未设置互动，不能提交哦", Toast.LENGTH_SHORT).show();
        	}
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.dialog_task);
        
		
        layout = (ResizeLinearLayout) findViewById(R.id.dialog_task_layout);
        // The listener writes initialHeight and keyboardVisible on this dialog on every resize.
        layout.setOnResizeLinearListener(new ResizeListener(this));
        
        System.out.println("load taskdialog!");
        closeButton = (Button) findViewById(R.id.dialog_task_close);
        closeButton.setOnClickListener(this);
        //推荐互动选择项
        contentEdit = (EditText) findViewById(R.id.task_custom_editText);
        timeEdit = (EditText) findViewById(R.id.task_custom_editTime);
        // Touching the time field opens a date and time picker through DialogTouchListener.
        timeEdit.setOnTouchListener(new DialogTouchListener(this));
        recommendList = (ListView) findViewById(R.id.task_recommend_listView);
        recommendItems = new ArrayList();
        submitButton = (Button) findViewById(R.id.task_submit);
        submitButton.setOnClickListener(this);

        // Built once here, not on each show.
        recommendInfoDialog = new TaskRecommendInfoDialog(context);
    
	}

}
