/*
 * Animator listener that, once its animation ends, hides or shows the activity's login form view
 * according to the flag fixed when it was constructed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jaldano.parentTask.LoginActivity;

/**
 * 动画结束后显示或隐藏进度视图
 */
public final class LoginAnimatorListener extends AnimatorListenerAdapter {

    private LoginActivity activity;
    private final boolean hide;

    public LoginAnimatorListener(LoginActivity activity, final boolean hide) {
        super();
        this.activity = activity;
        this.hide = hide;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A true hide flag gives GONE, so the form also stops taking layout space; false gives
        // VISIBLE.
        LoginActivity.getLoginFormView(this.activity).setVisibility(this.hide ? View.GONE : View.VISIBLE);
    }
}
