/*
 * Background loop for the message count. While the service reports message polling on, each round
 * sleeps for the poll interval. Then, if the message setting is on and a non-empty uid is saved,
 * it POSTs that uid to the message-count URL. MsgCountCallback writes the answer back into the
 * service through the service field.
 */
package unnamed;

import android.util.Log;

import com.jaldano.parentTask.service.MsgService;
import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

public final class MsgPollThread extends Thread {
	/**
	 * Read by MsgCountCallback to store the result in this service.
	 */
	MsgService service;
	private MsgPollThread(MsgService service){
		this.service = service;
	}

	// the byte argument only opens the private constructor to other classes
	public MsgPollThread(MsgService service, byte unused) {
		this(service);
	}

	@Override
	public final void run() {
		// The flag is checked only before the sleep. If polling is switched off during the sleep,
		// one more request can still go out.
		while(MsgService.isMsgPolling(service)){
			try {
				Thread.sleep(MsgService.msgPollInterval);
			} catch (InterruptedException e) {
				Log.e("MsgService", e.getMessage());
			}
			if(DialogHelper.settingMsg){
			    String uid=MsgService.getSettings(service).getString("uid", "");
                if(uid!=null&&!uid.isEmpty()) {
                    Map params = new HashMap();
                    params.put("uid", uid);
                    // Each round builds a fresh HttpRequest with no activity, so no dialog is
                    // shown. The previous round's idle flag does not block this one.
                    HttpRequest httpRequest = new HttpRequest(
                            "POST", params,
                            new MsgCountCallback(this)
                            );
                    httpRequest.send(service.getString(R.string.url_msgSize));
                }
			}
		}
	}
}
