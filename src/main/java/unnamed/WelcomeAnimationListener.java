/*
 * Moves on from the welcome screen once its animation finishes, and ignores the start and repeat
 * events.
 */
package unnamed;

import android.view.animation.Animation;

import com.jaldano.parentTask.WelcomeActivity;

/**
 * 欢迎界面动画
 */
public final class WelcomeAnimationListener implements
		Animation.AnimationListener {
	private WelcomeActivity activity;

	public WelcomeAnimationListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// This only runs when the animation ends, so the next screen is opened after the animation
		// has fully played.
		WelcomeActivity.navigateToNextScreen(activity);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

}
