/*
 * Shows a dialog for one hot item and asks the server for its details. showInfo() opens the
 * window, which runs onCreate() on first show to inflate the layout and bind the close button. It
 * then posts the given id to the hot-info URL, with an AskHotInfoCallback holding this dialog. The
 * analytics page started in showInfo() is ended in dismiss(), so each show is paired with one
 * close.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public final class AskHotInfoDialog extends Dialog implements View.OnClickListener{

	private Button closeButton;
    Context context;
    TextView titleView;
    TextView contentView;

    public AskHotInfoDialog(final Context ctx) {
		super(ctx, R.style.WinNoTitle);
        // The context must be an Activity: this cast throws otherwise, and showInfo() casts it
        // again for the request.
        setOwnerActivity((Activity) ctx);
        context = ctx;
        PrefsManager.getInstance(context);
	}

    public final void showInfo(final String newsID) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
        super.show();
        final Map params = new HashMap();
        params.put("id", newsID);
        HttpRequest httpreq = new HttpRequest("POST", params, new AskHotInfoCallback(this));
        httpreq.activity = (Activity) context;
        httpreq.send(context.getString(R.string.url_askHotInfo));
        MobclickAgent.onPageStart("AskHotInfoDialog");

    }

    @Override
    public final void dismiss() {
        super.dismiss();
        MobclickAgent.onPageEnd("AskHotInfoDialog");
    }
	@Override
	public final void onClick(View view) {
		  switch (view.getId()) {
          case R.id.dialog_askHotInfo_close:
        	  // Passes false as the keyboard state, whereas TaskDialog passes the state its resize
        	  // listener tracks.
        	  DialogHelper.hideKeyboard(context,false);
              dismiss();
              break;
      }
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ask_hot_info);

        closeButton = (Button) findViewById(R.id.dialog_askHotInfo_close);
        closeButton.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.edit_askHotInfo_title);
        contentView = (TextView)findViewById(R.id.edit_askHotInfo_content);

	}

}
