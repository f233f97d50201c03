/*
 * Sets the login screen's status view to VISIBLE or GONE when an animation ends, following the
 * flag given at construction. Doing this at the end lets the animation play before a GONE view
 * drops out of the layout.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jaldano.parentTask.LoginActivity;

/**
 * 动画结束后设置视图可见性
 */
public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
	/** 登录界面 */
	private LoginActivity activity;
	/** 可见性 */
	private final boolean visible;

	/**
	 * 构造新对像
	 * @param	activity	登录界面
	 * @param	visible		是否可见
	 */
	public VisibilityAnimatorListener(LoginActivity paramActivity, boolean visible) {
		this.activity = paramActivity;
		this.visible = visible;
	}

	/**
	 * 动画结束事件
	 */
	@Override
	public final void onAnimationEnd (Animator paramAnimator) {
		//设置视图可见性
		LoginActivity.getLoginStatusView(activity).setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
