/*
 * A two-stage dialog for asking a chosen expert a question. showAsk shows the window, clears the
 * inputs and calls loadExperts, which POSTs the uid to the expert-list URL;
 * ExpertListResponseHandler then fills expertItems, points and expertAdapter. The first press of
 * submit checks points and that an expert is checked, then switches to the question form (stage
 * 1). A second press POSTs uid, title, content and edid through an HttpRequestTask, and
 * AskSubmitResponseHandler calls the callback and dismisses on success. Close goes back from stage
 * 1 to the list, or dismisses from stage 0.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldano.parentTask.widget.ResizeLinearLayout;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi") public final class AskExpertDialog extends Dialog implements View.OnClickListener {

	private PrefsManager prefs = null;
	Context context;
	private View askLayout;
	private Button closeButton;
	private EditText contentInput;
	private TextView titleView;
	private EditText titleInput;
	private View expertLayout;
	ListView expertList;
	ExpertListAdapter expertAdapter;
	/**
	 * Rows for the expert list, each a map with e_id, e_name, e_description, e_points and e_url
	 * keys; created in onCreate and refilled in place by ExpertListResponseHandler.
	 */
	List expertItems;
	private Button submitButton;
	TextView pointsView;
	private ResizeLinearLayout resizeLayout;
	/**
	 * Written by AskDialogResizeListener and passed to DialogHelper.hideKeyboard on close and
	 * after a successful submit.
	 */
	boolean keyboardOpen = false;
	/**
	 * -1 until the first resize report arrives; after that it is the height that counts as
	 * keyboard closed.
	 */
	int baseHeight = -1;
	// 0 = choosing an expert, 1 = writing the question
	private int stage = 0;

	String source = "";
	/**
	 * The server's points value as a string, set by ExpertListResponseHandler; while it is null,
	 * submit cannot leave stage 0.
	 */
	String points;

	/**
	 * Invoked by AskSubmitResponseHandler after the server accepts the question.
	 */
	ActionListener callback;

	/**
	 * The context must be an Activity, because it is cast here for setOwnerActivity and again for
	 * the submit request; any other Context throws ClassCastException.
	 */
	public AskExpertDialog(Context context)  {
		super(context, R.style.WinNoTitle);
		setOwnerActivity((Activity)context);
		this.context = context;
		prefs = PrefsManager.getInstance(this.context);
	}

	@Override
	public final void onClick(View v) {
		switch(v.getId()) {
		case R.id.dialog_ask_close:
			DialogHelper.hideKeyboard(context, keyboardOpen);
			if(stage == 0) {
				dismiss();
			} else {
				// From the question form, close returns to the list and fetches it again rather
				// than dismissing.
				stage = 0;
				loadExperts();
			}
			break;
		case R.id.ask_submit:
			if(stage == 0) {
				// Integer.parseInt throws NumberFormatException on a non-numeric value, and "0" or
				// a negative value keeps the dialog at stage 0. points is set only by the list
				// handler, which also builds expertAdapter, so the adapter check below runs only
				// once an adapter exists.
				if(points == null || Integer.parseInt(points) <= 0) {
					Toast.makeText(context, "积分不足，请您充值积分！", Toast.LENGTH_SHORT).show();
					return;
				}
				// getCheckedIds returns a map of the checked experts; an empty map keeps the
				// dialog at stage 0.
				if(expertAdapter.getCheckedIds().size() <= 0) {
					Toast.makeText(context, "请选择要提问的专家！", Toast.LENGTH_SHORT).show();
					return;
				}
				stage = 1;
				titleView.setText(context.getString(R.string.ask_edit_title_description));
				submitButton.setText(context.getString(R.string.ask_edit_consult));
				expertLayout.setVisibility(View.GONE);
				askLayout.setVisibility(View.VISIBLE);
				MobclickAgent.onEvent(context, "inFillAskPage");
			} else {
				if(titleInput.getText().toString().isEmpty() || contentInput.getText().toString().isEmpty()) {
					Toast.makeText(context, "请输入您要提问的问题及标题！", Toast.LENGTH_SHORT).show();
					return;
				}
				Map eids = expertAdapter.getCheckedIds();
				// Only a request with exactly one checked expert is sent; with two or more
				// checked, the press does nothing and no message is shown.
				if(eids.size() == 1) {
					String uid = prefs.getString("uid", "");
					String title = titleInput.getText().toString();
					String content = contentInput.getText().toString();
					Iterator iterator = eids.entrySet().iterator();
					String edid = "";
					// The value of the single entry, not its key, is sent as edid.
					if (iterator.hasNext()) {
						Map.Entry mapentry = (Map.Entry) iterator.next();
						edid = (String) mapentry.getValue();
					}
					if(title.length() > 0 && content.length() > 0) {
						// Submit stays disabled while the request runs; AskSubmitResponseHandler
						// turns it back on after a failure.
						setSubmitEnabled(false);
						Map params = new HashMap();
						params.put("uid", uid);
						params.put("title", title);
						params.put("content", content);
						params.put("edid", edid);
						HttpRequestTask request = new HttpRequestTask("POST", params, new AskSubmitResponseHandler(this));
						request.setActivity((Activity)context);
						request.setLoadingText("问题提交中…");
						request.execute(context.getString(R.string.url_addAsk));
					}
				}
			}
			break;
		}
	}
	
	/**
	 * Runs on every showAsk and on each close from stage 1, so the list and the points are fetched
	 * again each time.
	 */
	private void loadExperts() {
		stage = 0;
		titleView.setText(context.getString(R.string.ask_edit_title_expert));
		submitButton.setText(context.getString(R.string.ask_edit_button));
		String uid = prefs.getString("uid", "");
		Map params = new HashMap();
		params.put("uid", uid);
		HttpRequest request = new HttpRequest("POST", params, new ExpertListResponseHandler(this));
		request.send(context.getString(R.string.url_expertList));
		askLayout.setVisibility(View.GONE);
		expertLayout.setVisibility(View.VISIBLE);
	}

	public final void showAsk(String source, ActionListener callback) {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		// super.show() must come first: Dialog calls onCreate on the first show, and the lines
		// below use the views that onCreate binds.
		super.show();
		this.source = source;
		this.callback = callback;

		// The same dialog and its views are kept between showings, so the inputs are cleared to
		// start blank.
		titleInput.setText("");
		contentInput.setText("");

		loadExperts();
		// Turns submit back on, since dismiss leaves it disabled.
		setSubmitEnabled(true);
		MobclickAgent.onEvent(context, "inSelectExpertPage");
		// Paired with onPageEnd in dismiss.
		MobclickAgent.onPageStart("AskDialog");

	}
	
	/**
	 * Runs once for each dialog instance, on its first show. expertAdapter is not created here and
	 * stays null until the first list response.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ask);
		resizeLayout = (ResizeLinearLayout) findViewById(R.id.dialog_ask_layout);
		resizeLayout.setOnResizeLinearListener(new AskDialogResizeListener(
				this));
		closeButton = (Button) findViewById(R.id.dialog_ask_close);
		closeButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.dialog_ask_title);
		askLayout = findViewById(R.id.ask_edit_askLayout);
		titleInput = (EditText) findViewById(R.id.ask_edit_title);
		contentInput = (EditText) findViewById(R.id.ask_edit_content);
		expertLayout = findViewById(R.id.ask_edit_expertLayout);
		expertList = (ListView) findViewById(R.id.ask_edit_expertList);
		expertItems = new ArrayList();
		pointsView = (TextView) findViewById(R.id.ask_edit_points);
		submitButton = (Button) findViewById(R.id.ask_submit);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Switches the background between expert_info_button and gray_button as well as setting the
	 * enabled state.
	 */
	public final void setSubmitEnabled(boolean enabled) {
		submitButton.setEnabled(enabled);
		submitButton.setBackgroundResource(enabled?R.drawable.expert_info_button:R.drawable.gray_button);
	}
	
	/**
	 * Submit stays disabled until the next showAsk, and the analytics page opened in showAsk is
	 * closed here.
	 */
	@Override
	public final void dismiss() {
		super.dismiss();
		setSubmitEnabled(false);
		MobclickAgent.onPageEnd("AskDialog");
	}
}
