/*
 * Routes a choice from a dialog list: which 0 calls ProfileActivity.startImagePicker, which 1
 * calls startCamera, and any other value, such as a negative button index, is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.jaldano.parentTask.activity.ProfileActivity;

public final class ProfilePhotoChoiceListener implements DialogInterface.OnClickListener {

	private ProfileActivity activity;

	public ProfilePhotoChoiceListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				ProfileActivity.startImagePicker(activity);
				break;
			case 1:
				ProfileActivity.startCamera(activity);
				break;
			default:
				break;
		}
	}

}
