/*
 * Handles the unfinished-task count response. When "flag" equals "true", the "number" field is
 * parsed and stored as the service's task count. A missing field throws JSONException, which is
 * logged, leaving the count unchanged.
 */
package unnamed;

import android.util.Log;

import com.jaldano.parentTask.service.MsgService;

import org.json.JSONException;
import org.json.JSONObject;

final class TaskCountCallback implements ResponseCallback {

    private TaskPollThread poller;
    TaskCountCallback (TaskPollThread poller) {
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
                // getString throws when "time" is absent, so a response without it does not update
                // the count.
                String updateTime = json.getString("time");

                MsgService.setTaskCount(poller.service, Integer.parseInt(count));
            }
        } catch (JSONException e) {
            Log.e("MsgService", e.getMessage());
        }
    }
}
