package unnamed;

import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

final class StringErrorListener implements ErrorCallback {
	private HttpRequest owner;
	
	StringErrorListener (HttpRequest owner) {
		this.owner = owner;
	}
	/**
	 * The toast appears only when an activity is set. The dialog is always dismissed and idle
	 * reset, so the next send() can run.
	 */
	@Override
	public final void onErrorResponse(RequestError error) {
		if (owner.activity != null) {
			Toast.makeText(owner.activity,
                    owner.activity.getString(R.string.error_net),
                    Toast.LENGTH_SHORT).show();
		}

			if (owner.progressDialog != null) { 
				owner.progressDialog.dismiss();
			}
		owner.idle = true;
	}
}
