/*
 * Background loop for the unfinished-task count. While the service reports task polling on, each
 * round sleeps for the task interval. Then, if the task setting is on and a non-empty uid is
 * saved, it POSTs the uid to the task-count URL. TaskCountCallback stores the reply in the service
 * through the service field. As with the message loop, an interrupt only logs, and one request can
 * follow the flag being switched off mid-sleep.
 */
package unnamed;

import android.util.Log;

import com.jaldano.parentTask.service.MsgService;
import com.jaldano.parentTaskjo.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class TaskPollThread extends  Thread{
        /**
         * Read by TaskCountCallback to store the result in this service.
         */
        MsgService service;
        private TaskPollThread(MsgService service){
            this.service = service;
        }

        // the byte argument only opens the private constructor to other classes
        public TaskPollThread(MsgService service, byte unused) {
            this(service);
        }

        @Override
        public final void run() {
            while(MsgService.isTaskPolling(service)){
                try {
                Thread.sleep(MsgService.taskPollInterval);
            } catch (InterruptedException e) {
                Log.e("MsgService", e.getMessage());
            }
                if(DialogHelper.settingTask){
                    Calendar calendar = Calendar.getInstance();
                    int y = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from zero, which is why one is added in the format
                    // below.
                    int m = calendar.get(Calendar.MONTH);
                    int d = calendar.get(Calendar.DATE);

                    // The year goes in as-is and month and day are zero-padded to two digits. For
                    // example, month index 2 and day 5 become "03" and "05", joined with dashes
                    // after the year.
                    String today = String.format("%s-%02d-%02d", y, m + 1, d);
                    String uid=MsgService.getSettings(service).getString("uid", "");
                    if(uid!=null&&!uid.isEmpty()) {
                        Map params = new HashMap();
                        params.put("uid", uid);
                        // A fresh HttpRequest each round with no activity set, so no dialog is
                        // shown and an earlier round's idle flag does not block this one.
                        HttpRequest httpRequest = new HttpRequest(
                                "POST", params,
                                new TaskCountCallback(this)
                                );
                        httpRequest.send(service.getString(R.string.url_taskNotCompletedSize));
                    }
                }
            }
        }
    }
