/*
 * When the fragment's avatar is clicked, opens the profile screen, started from the fragment so
 * its host activity supplies the context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jaldano.parentTask.activity.ProfileActivity;

final class AvatarClickListener implements View.OnClickListener {
	private MyFragment fragment;

	AvatarClickListener(MyFragment myFragment) {
		this.fragment = myFragment;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.fragment.getActivity(), ProfileActivity.class);
		this.fragment.startActivity(intent);
	}
}
