/*
 * Reacts to tab changes in MainActivity by looking up the fragment tagged with the new tab id.
 * When that fragment exists, it commits a transaction that holds only the custom slide-in and
 * slide-out animations.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.TabHost;

import com.jaldano.parentTask.MainActivity;
import com.jaldano.parentTaskjo.R;

/**
 * 标签切换事件
 */
public final class TabChangeListener implements TabHost.OnTabChangeListener {
	/** 活动页面 */
	private MainActivity activity;

	/**
	 * 构造...
	 * @param	activity		活动页面
	 */
	public TabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 切换标签
	 * @param	tabId		标签ID
	 */
	@Override
	public final void onTabChanged(String tabId) {
		Log.v("onTabChanged", tabId);
		FragmentManager fm = activity.getSupportFragmentManager();
		Fragment fragment = fm.findFragmentByTag(tabId);
		// A tab with no matching fragment is only logged.
		if (null != fragment){
			Log.v("Fragment", "TRANSACTION");
		    FragmentTransaction ft = fm.beginTransaction();
		    ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out); 
		    ft.commit();
		}
	}
}
