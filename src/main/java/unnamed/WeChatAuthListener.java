/*
 * First step of WeChat login: handles the social SDK's authorisation result. Cancel and error each
 * show a toast, and start does nothing. Completion asks the same SDK service for the WeChat
 * platform info through a WeChatDataListener, which saves the token and runs the server login.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;

import com.jaldano.parentTask.LoginActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;

/**
 * 微信授权结果回调处理
 */
public final class WeChatAuthListener implements UMAuthListener {
	/** 登录事件 */
	LoginActivity activity;

	/**
	 * 构造...
	 * @param	activity		登录事件
	 */
	public WeChatAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
	}

	// 授权完成的回调
	@Override
	public final void onComplete(Bundle value, SHARE_MEDIA platform) {
		// Passes this listener on so that WeChatDataListener can reach the activity through its
		// package-visible field.
		LoginActivity.getSocialService(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new WeChatDataListener(this));
	}

	@Override
	public final void onError(SocializeException e, SHARE_MEDIA platform) {
		Toast.makeText(activity, "授权错误", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onStart(SHARE_MEDIA platform) {
	}
}
