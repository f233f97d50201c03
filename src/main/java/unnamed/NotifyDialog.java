/*
 * A notice dialog whose label, title and body text and close-button visibility are set before
 * show(). show() pushes those values into the views that onCreate looks up, and starts
 * MobclickAgent page tracking that dismiss() ends. Both buttons simply close it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public final class NotifyDialog extends Dialog implements OnClickListener {

	private Button closeButton;

	private String label = "";
	private String title = "";
	private String body = "";

	private boolean closeVisible = true;

	private boolean nextVisible = true;
	
	private Context context;
	
	private Button nextButton;

	public NotifyDialog(Context context) {
		super(context, R.style.WinNoTitle);
		// The context must be an Activity, or this cast throws ClassCastException.
		this.setOwnerActivity((Activity) context);
		this.context = context;
		PrefsManager.getInstance(this.context);
	}

	
	public final void setLabelText(String label) {
		this.label = label;
	}

	public final void hideCloseButton(boolean hide) {
		// Stored inverted, so hideCloseButton(true) makes the close button GONE on the next
		// show().
		closeVisible = !hide;
	}

	
	public final void setTitleText(String title) {
		this.title = title;
	}

	public final void setBodyText(String body) {
		this.body = body;
	}


	@Override
	public final void dismiss() {
		super.dismiss();
		// Pairs with onPageStart("NotifyDialog") in show(), so each show/dismiss records one page
		// visit.
		MobclickAgent.onPageEnd("NotifyDialog");
	}

	@Override
	public final void onClick(View src) {
		// Both the close and the next button just dismiss. Any other view ID is ignored.
		switch (src.getId()) {
		case R.id.dialog_notify_close:
			dismiss();
			break;
		case R.id.dialog_notify_next:
			dismiss();
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_notify);

		this.closeButton = (Button) findViewById(R.id.dialog_notify_close);
		closeButton.setOnClickListener(this);

		this.labelView = (TextView) findViewById(R.id.dialog_notify_label);

		this.titleView = (TextView) findViewById(R.id.dialog_notify_title);

		this.bodyView = (TextView) findViewById(R.id.dialog_notify_text);

		this.nextButton = (Button) findViewById(R.id.dialog_notify_next);
		nextButton.setOnClickListener(this);
	}

	@Override
	public final void show() {
		// The keyboard stays hidden when the window opens. The slide animation is set before
		// super.show() so it applies to this opening.
		getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);

		// On the first show, super.show() runs onCreate, so the button and text-view fields are
		// null before this call. Every view update below must come after it.
		super.show();

		if (closeVisible) {
			closeButton.setVisibility(View.VISIBLE);
		} else {
			closeButton.setVisibility(View.GONE);
		}

		if (nextVisible) {
			nextButton.setVisibility(View.VISIBLE);
		} else {
			nextButton.setVisibility(View.GONE);
		}

		// Texts are copied into the views only here. A setter called while the dialog is open
		// takes effect on the next show().
		labelView.setText(label);
		titleView.setText(title);
		bodyView.setText(body);

		MobclickAgent.onPageStart("NotifyDialog");
	}

	private TextView labelView;

	private TextView titleView;

	private TextView bodyView;
}
