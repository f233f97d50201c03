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
 * Dialog showing the user's weight records as a list and chart, with an input box for adding a new
 * weight.
 */
@SuppressLint("NewApi")
public final class WeightDialog extends Dialog implements View.OnClickListener
{
    // Manager for persistent preferences/properties.
    private PrefsManager preferences = null;
    
    private ResizeLinearLayout rootLayout;
    
    /** The user's weight records. */
    List records;
    
    /** Displays history weight records. */
    WeightListAdapter listAdapter;
    ListView listView;
    
    /** The wrapper layout for weight chart. */
    LinearLayout chartContainer;
    
    /** The close button on dialog. */
    private Button closeButton;
    
    /** Weight value input text box. */
    private EditText weightInput;
    
    /** The submit button on dialog. */
    private Button submitButton;
    
    // The prompt text below the chart.
    TextView promptText;
    
    // Hold the parent context for future communication.
    Context context;
    
    // Set when the dialog layout has become shorter than its first measured height.
    boolean keyboardOpen = false;
    
    /**
     * Holds the first layout height reported by WeightResizeListener. -1 means none has been
     * reported yet.
     */
    int lastHeight = -1;
    
    /**
     * Constructor.
     * 
     * @param uiContext - The owner activity.
     */
    public WeightDialog(final Context uiContext)
    {
        super(uiContext, R.style.WinNoTitle);
        // uiContext must be an Activity or this cast throws. loadRecords casts it again.
        this.setOwnerActivity( (Activity) uiContext);
        context = uiContext;
        preferences = PrefsManager.getInstance(context);
    }
    
    /**
     * Load the user's weight records.
     */
    public final void loadRecords()
    {
        // The request is sent even when no "uid" is stored.
        final String userID = preferences.getString("uid", "");
        final Map<String, String> params = new HashMap<String, String>();
        params.put("uid", userID);
        final HttpRequest request = new HttpRequest("POST", params,
                new WeightListCallback(this));
        request.activity = (Activity) context;
        request.send(context.getString(R.string.url_weightList));
    }
    
    @Override
    public final void dismiss()
    {
        super.dismiss();
        // Pairs with onPageStart in show(), so each shown page is closed for analytics.
        MobclickAgent.onPageEnd("WeightDialog");
    }
    
    @Override
    public final void onClick(final View widget)
    {
        switch(widget.getId())
        {
            case R.id.dialog_weight_close:
                // keyboardOpen is the keyboard flag kept by WeightResizeListener.
                DialogHelper.hideKeyboard(context, this.keyboardOpen);
                this.dismiss();
                break;
            case R.id.edit_weight_submit:
                final String weightVal = weightInput.getText().toString();
                // Empty input is skipped silently.
                if(!weightVal.isEmpty())
                {
                    // Values above 300, and text that is not a number such as a lone "." or
                    // "-", are refused. Zero and negatives pass.
                    if(NetUtils.parseNumber(weightVal) > 300)
                    {
                        Toast.makeText(context, "您输入的体重超出设定范围，请重新输入！",
                                Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // Send add-weight request to the server.
                        final String userID = preferences.getString("uid", "");
                        final Map<String, String> params = new HashMap<String, String>();
                        params.put("uid", userID);
                        params.put("weight", weightVal);
                        final HttpRequest request = new HttpRequest("POST", params, new AddWeightCallback(this));
                        request.send( context.getString(R.string.url_addWeight));
                    }
                }
                
                // Clear the input box.
                weightInput.setText("");
                break;
            default:
                break;
        }
    }
    
    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.dialog_weight);
        
        // Lookup view components using local IDs. 
        rootLayout = (ResizeLinearLayout) this.findViewById(R.id.dialog_weight_layout);
        // WeightResizeListener reports layout height changes that set keyboardOpen.
        rootLayout.setOnResizeLinearListener(new WeightResizeListener(this));
        closeButton = (Button) this.findViewById(R.id.dialog_weight_close);
        closeButton.setOnClickListener(this);
        weightInput = (EditText) this.findViewById(R.id.edit_weight_right);
        submitButton = (Button) this.findViewById(R.id.edit_weight_submit);
        submitButton.setOnClickListener(this);
        chartContainer = (LinearLayout) this.findViewById(R.id.edit_weight_chart);
        listView = (ListView) this.findViewById(R.id.edit_weight_listView);
        // Created here, and show() runs this before loadRecords, so the list exists when
        // WeightListCallback clears it.
        records = new ArrayList();
        promptText = (TextView) this.findViewById(R.id.edit_weight_prompt);
    }
    
    @Override
    public final void show()
    {
        // Prevent the keyboard from popping up.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
        // On the first showing this runs onCreate, so the views and records exist before
        // loadRecords starts.
        super.show();
        
        // Read weight list from server.
        loadRecords();
        MobclickAgent.onPageStart("WeightDialog");
    }
}
