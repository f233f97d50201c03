/*
 * Background thread that waits for the push registration id and binds it to the user. Each pass
 * compares the current id with the one saved in user prefs, and saves and posts a new non-null id
 * together with the uid. The loop ends once the id is non-empty; otherwise it sleeps ten seconds
 * and tries again.
 */
package unnamed;

import android.util.Log;

import com.jaldano.parentTask.MainActivity;
import com.jaldano.parentTaskjo.R;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取设备信息上传线程 (绑定用户与设备的响应关系)
 */
public final class DeviceTokenThread extends Thread {
	
	/** 活动页面 */
	private MainActivity activity;
	
	/**
	 * 构造...
	 * @param	activity		活动页面
	 */
	private DeviceTokenThread(MainActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 构造...
	 * @param	activity		活动页面
	 * @param	b				未使用
	 */
	public DeviceTokenThread(MainActivity activity, byte b) {
		// The byte argument is ignored; it only selects this public constructor.
		this(activity);
	}

	/**
	 * 获取设备信息线程启动
	 */
	@Override
	public final void run() {
		while (true){
			String device_token = UmengRegistrar.getRegistrationId(activity);
			String local_device_token = MainActivity.getUserPrefs(activity).getString("umeng_device_token", "");
			Log.i(MainActivity.getTag(), String.format("device_token:%s, local_device_token:%s", device_token, local_device_token));
			if(device_token != null && ! device_token.equals(local_device_token)){
				//上传设备信息,和用户信息关联
				MainActivity.getUserPrefs(activity).putString("umeng_device_token", device_token);
				String uid = MainActivity.getUserPrefs(activity).getString("uid", "");
				//设置参数
				Map<String, String> params = new HashMap<String, String>();
				params.put("uid", uid);
				params.put("umeng_token", device_token);
				//发起连接
				new HttpRequest("POST", params, new UmengTokenCallback(this)).send(activity.getString(R.string.url_set_umeng_token));
			}
			if(device_token != null && !"".equals(device_token)){
				break;
			} else {
				//设备token没生成
				try {
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					Log.e(MainActivity.getTag(), e.getMessage());
				}
			}
		}
	}
}
