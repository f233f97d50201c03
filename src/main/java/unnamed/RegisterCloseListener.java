/*
 * Click handler for the register screen; each click calls that screen's returnToLogin, whatever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.jaldano.parentTask.RegisterActivity;

public final class RegisterCloseListener implements View.OnClickListener {
	private RegisterActivity activity;

	public RegisterCloseListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.returnToLogin();
	}

}
