/*
 * Combines a typed custom task with recommended tasks fetched from the server and posts them in
 * one request. showForTask shows the window, resets the per-showing state, sets the title and
 * sends the recommendation request whose callback fills the list. onClick validates the input,
 * disables submit, and encodes all tasks into seven parallel '|'-joined fields for
 * TaskSubmitCallback. RelativeResizeListener keeps keyboardVisible current for the close path.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldano.parentTask.widget.ResizeRelativeLayout;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Dialog for submitting tasks: one optional custom task plus any recommended tasks picked in the
 * list. The recommendation list is reloaded from the server on every showForTask call.
 */
public final class TaskDefaultDialog extends Dialog implements OnClickListener {

    /**
     * Preference store; only the "uid" entry is read, with "" when it is absent.
     */
    private PrefsManager store = null;

    /**
     * Reports every height change to RelativeResizeListener.
     */
    private ResizeRelativeLayout layout;

    private ImageButton closeButton;

    private Button submitButton;

    private TextView topTitleView;

    private EditText customEdit;

    EditText timeEdit;

    ListView recommendList;

    List recommendItems;

    /**
     * onClick treats a null adapter as having no selections.
     */
    DefaultRecommendAdapter adapter;

    Context context;

    ActionListener submitListener;

    /**
     * Kept current by RelativeResizeListener and passed to hideKeyboard when the dialog is closed.
     */
    boolean keyboardVisible = false;

    TaskRecommendInfoDialog recommendInfoDialog;

    /**
     * -1 means no height is recorded yet; showForTask resets it.
     */
    private int initialHeight = -1;

    /**
     * Becomes true only after RecommendLoadCallback has parsed a response and installed the
     * adapter.
     */
    boolean loaded = false;

    /**
     * Page name for the MobclickAgent start and end calls.
     */
    static String TAG = "TaskDefaultDialog";

    /**
     * When non-null, the title uses the copy variant and the time picker opens with this value.
     */
    String copyText;

    /**
     * The context must be an Activity, because showForTask and onClick cast it for HttpRequest.
     */
    public TaskDefaultDialog(Context context) {
        this(context, null);
    }

    private TaskDefaultDialog(Context context, String copyText) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
        // copyText is set on each showForTask call, not here.
        this.copyText = null;

        store = PrefsManager.getInstance(context);
    }

    /**
     * These static accessors let RelativeResizeListener read and write private state; the dialog
     * argument must not be null.
     */
    public static void setInitialHeight(TaskDefaultDialog myself,
                                        int initialHeight) {
        myself.initialHeight = initialHeight;
    }

    public static void setKeyboardVisible(TaskDefaultDialog myself,
                                       boolean keyboardVisible) {
        myself.keyboardVisible = keyboardVisible;
    }

    public static int getInitialHeight(TaskDefaultDialog myself) {
        return myself.initialHeight;
    }

    /**
     * Exposes the loaded flag in the same way.
     */
    public static boolean isLoaded(TaskDefaultDialog myself) {
        return myself.loaded;
    }

    /**
     * copyText may be null for the plain title; submitActionListener replaces any listener from an
     * earlier showing.
     */
    public final void showForTask(ActionListener submitActionListener,
                                  String copyText) {
        getWindow().setSoftInputMode(
                LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
        // Window settings must be set before super.show(). The first show() runs onCreate, so
        // topTitleView, the edit fields and recommendItems are usable only after this call.
        super.show();

        this.copyText = copyText;
        this.submitListener = submitActionListener;
        // Reset on each showing so load and height state from an earlier showing is not reused.
        this.loaded = false;
        this.initialHeight = -1;
        // With copy text, the copy title's format string gets
        // DialogHelper.formatCopyText(copyText) as its argument.
        if (this.copyText != null) {
            topTitleView.setText(String.format(this.context
                            .getString(R.string.task_dialog_default_top_title1_copy),
                    DialogHelper.formatCopyText(this.copyText)));
        } else {
            // Without copy text, the plain title replaces any copy title left from an earlier
            // showing.
            topTitleView
                    .setText(this.context
                            .getString(R.string.task_dialog_default_top_title1));
        }

        Map<String, String> params = new HashMap<String, String>();
        // A missing uid is sent as the empty string rather than left out.
        params.put("uid", this.store.getString("uid", ""));

        ResponseCallback callback = new RecommendLoadCallback(this);

        // RecommendLoadCallback handles the response and replaces the adapter along with its
        // selections.
        HttpRequest task = new HttpRequest("POST", params, callback);
        // Throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        task.activity = (Activity) this.context;
        task.send(this.context
                .getString(R.string.url_recommend));

        // Both inputs start empty on each showing, so text typed before an earlier dismiss is not
        // resubmitted.
        this.customEdit.setText("");
        this.timeEdit.setText("");

        // Drops recommendations left from an earlier showing.
        this.recommendItems.clear();
        // Re-enables submit, which dismiss() turns off.
        setSubmitEnabled(true);
        // Paired with onPageEnd in dismiss, so each showing is tracked as one page.
        MobclickAgent.onPageStart(TaskDefaultDialog.TAG);
    }

    /**
     * Changes both the enabled state and the background, so a gray button means disabled.
     */
    public final void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
        submitButton
                .setBackgroundResource(enabled ? R.drawable.expert_info_button
                        : R.drawable.gray_button);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Submit stays disabled until the next showForTask, so a late tap after dismiss does
        // nothing.
        setSubmitEnabled(false);
        MobclickAgent.onPageEnd(TaskDefaultDialog.TAG);
    }

    @Override
    public final void onClick(View src) {
        switch (src.getId()) {
            case R.id.dialog_task_default_close:
                // Passes the flag that RelativeResizeListener keeps current.
                DialogHelper.hideKeyboard(this.context, this.keyboardVisible);
                dismiss();
                break;

            case R.id.task_default_submit:
                // Read at submit time, so a uid stored after the dialog opened is the one used.
                String uid = store.getString("uid", "");

                String content = customEdit.getText().toString();
                // Only content decides whether a custom task is sent, so a time entered without
                // content is dropped.
                String remindTime = timeEdit.getText().toString();

                // 如果自己添加的任务和选择的推荐任务都为空，弹出提示
                if ((content.length() <= 0)
                        && (adapter == null || adapter.getSelectedTimes().isEmpty())) {
                    // Submit stays enabled on this path, so the user can fix the input and try
                    // again.
                    Toast.makeText(this.context, "你尚未设置互动，不能提交哦", Toast.LENGTH_SHORT).show();
                    break;
                }
                // 提交门槛
                setSubmitEnabled(false);
                // Submit was just disabled so repeated taps cannot post twice. An identity map
                // compares keys by reference, so the uid key is a fresh String instance rather
                // than the interned literal.
                Map<String, String> params = new IdentityHashMap<String, String>();
                String uid_key = new String("uid");

                params.put(uid_key, uid);
                // 初始化
                StringBuilder ids = new StringBuilder();
                StringBuilder ttids = new StringBuilder();
                StringBuilder contents = new StringBuilder();
                StringBuilder remindTimes = new StringBuilder();
                StringBuilder remarks = new StringBuilder();
                StringBuilder tlids = new StringBuilder();
                StringBuilder adids = new StringBuilder();

                // Seven parallel '|'-separated lists, one segment per task in the same order, with
                // the custom task first. '※' marks an empty value. The custom task carries only
                // content and an optional time; e.g. time "19:30" is sent as "19:30:00".
                if (content.length() > 0) {
                    // The custom task has no ids, remark or links, so those lists get '※' at this
                    // index to stay aligned.
                    ids.append("|" + "※");
                    ttids.append("|" + "※");
                    contents.append("|" + content);
                    remindTimes.append("|"
                            + ("".equals(remindTime) ? "※"
                            : ((remindTime) + ":00")));
                    remarks.append("|" + "※");
                    tlids.append("|" + "※");
                    adids.append("|" + "※");
                }
                // Each selected recommendation adds one segment to every list. Selections are
                // keyed by row position.
                if (adapter != null && !adapter.getSelectedTimes().isEmpty()) {
                    // Every list gets one segment per entry in the same order, so index i means
                    // the same task in all seven fields, whatever order the entry set yields.
                    for (Map.Entry<Integer, Map<String, String>> entry : (Set<Map.Entry<Integer, Map<String, String>>>) adapter
                            .getSelectedTimes().entrySet()) {
                        Map<String, String> time = entry.getValue();

                        // toString on a missing key throws NullPointerException, so each selected
                        // map must hold every recommend_ key used below.
                        ids.append("|"
                                + (time.get("recommend_id").toString().equals("") ? "※"
                                : time.get("recommend_id").toString()));
                        ttids.append("|"
                                + (time.get("recommend_tid").toString().equals("") ? "※"
                                : time.get("recommend_tid").toString()));
                        // Content and time get no '※' substitution, and the time always gains
                        // ":00".
                        contents.append("|" + time.get("recommend_content"));
                        remindTimes.append("|" + (time.get("recommend_time"))
                                + ":00");
                        remarks.append("|"
                                + (time.get("recommend_remark").toString().equals("") ? "※"
                                : time.get("recommend_remark").toString()));
                        tlids.append("|"
                                + (time.get("recommend_tlid").toString().equals("") ? "※"
                                : time.get("recommend_tlid").toString()));
                        adids.append("|"
                                + (time.get("recommend_adid").toString().equals("") ? "※"
                                : time.get("recommend_adid").toString()));
                    }
                }

                // Drops the leading '|', e.g. "|※|12" becomes "※|12". This relies on the check
                // above guaranteeing at least one segment.
                params.put("ids", ids.substring(1));
                params.put("ttids", ttids.substring(1));
                params.put("contents", contents.substring(1));
                params.put("remindtimes", remindTimes.substring(1));
                params.put("remarks", remarks.substring(1));
                params.put("tlids", tlids.substring(1));
                params.put("adids", adids.substring(1));

                ResponseCallback callback = new TaskSubmitCallback(this);

                // Same HttpRequest path as the recommendation load, with loadingText also set.
                HttpRequest task = new HttpRequest("POST", params, callback);
                task.activity = (Activity) this.context;
                task.loadingText = "互动提交中…";
                // TaskSubmitCallback handles the result.
                task.send(this.context
                        .getString(R.string.url_addNewTasks));

                break;
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; a missing one yields null, and the
        // next call on it throws.
        setContentView(R.layout.dialog_task_default);

        this.layout = ((ResizeRelativeLayout) findViewById(R.id.dialog_task_default_layout));
        // RelativeResizeListener receives every height change of the root layout.
        layout.setOnResizeRelativeListener(new RelativeResizeListener(
                this));

        this.closeButton = ((ImageButton) findViewById(R.id.dialog_task_default_close));
        this.closeButton.setOnClickListener(this);

        this.topTitleView = (TextView) findViewById(R.id.dialog_task_default_text1);

        this.customEdit = (EditText) findViewById(R.id.task_default_custom_editText);
        this.timeEdit = (EditText) findViewById(R.id.task_default_custom_editTime);
        // Touching the time field opens a picker instead of accepting typed text.
        this.timeEdit.setOnTouchListener(new TimeFieldTouchListener(this));

        this.recommendList = (ListView) findViewById(R.id.task_default_recommend_listView);
        // Created once here; showForTask clears this list on each showing rather than replacing
        // it.
        this.recommendItems = new ArrayList();

        this.submitButton = (Button) findViewById(R.id.task_default_submit);
        this.submitButton.setOnClickListener(this);
        // Detail picker for recommendations, opened by DefaultRecommendClickListener.
        this.recommendInfoDialog = new TaskRecommendInfoDialog(this.context);
    }
}
