/*
 * Handles the message-count poll response. When the "flag" field equals "true" and "number" is not
 * empty, the parsed number is stored as the service's message count. A missing field throws
 * JSONException, which is logged, and the count keeps its old value.
 */
package unnamed;

import android.util.Log;

import com.jaldano.parentTask.service.MsgService;

import org.json.JSONException;
import org.json.JSONObject;

final class MsgCountCallback implements ResponseCallback {

        private MsgPollThread poller;
        MsgCountCallback (MsgPollThread poller) {
            this.poller = poller;
        }
        @Override
        public final void onResponse(String resp) {
            JSONObject json = null;
            try {
                json = new JSONObject(resp);
                String result = json.getString("flag");
                if("true".equals(result)){
                    String count = json.getString("number");
                    // An empty number string is skipped so the stored count stays as it was.
                    if(count != null && !count.isEmpty()){
                        MsgService.setMsgCount(poller.service,Integer.parseInt(count));
                    }
                }
            } catch (JSONException e) {
                Log.e("MsgService", e.getMessage());
            }
        }
}
