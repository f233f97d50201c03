/*
 * Owns one polling flag and the preferences, which the poll threads reach through static accessors
 * that take the service. It also turns the counts the threads report into notifications. onCreate
 * sets the flag before starting both threads, and onDestroy clears it. Message and task counts use
 * separate notification ids, so each can be shown or removed on its own.
 */
package com.jaldano.parentTask.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.jaldano.parentTaskjo.R;

import unnamed.DialogHelper;
import unnamed.MsgPollThread;
import unnamed.PrefsManager;
import unnamed.TaskPollThread;

/**
 * Background service started by MainActivity's alarm and by startService. Its first start runs one
 * MsgPollThread and one TaskPollThread; later starts only find it running. A count above zero is
 * shown as a notification, a count of zero removes it.
 */
public class MsgService extends Service {

    /**
     * Public and static, so a change applies to every reader in the process and survives new
     * service instances.
     */
    public static long msgPollInterval = 60000L;   // 消息轮询间隔(ms)
    public static long taskPollInterval = 60000L;  // 任务轮询间隔(ms)

    private static final int MSG_NOTIFY_ID = 1;
    private static final int TASK_NOTIFY_ID = 2;

    private PrefsManager settings = null;
    /** Read by the poll threads, which stop once it is false. */
    private volatile boolean polling = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and runs only as a started service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        settings = PrefsManager.getInstance(this);
        // The process may have been started by the alarm alone, so the switches are read here too.
        DialogHelper.init();
        // Set before the threads start so their first check sees true; being volatile, the later
        // false written by onDestroy on the main thread reaches them without locking.
        polling = true;
        new MsgPollThread(this, (byte) 0).start();
        new TaskPollThread(this, (byte) 0).start();
    }

    /**
     * The threads leave their loops after the current sleep.
     */
    @Override
    public void onDestroy() {
        polling = false;
        super.onDestroy();
    }

    /**
     * Static accessors taking the service let the poll threads read its private state.
     */
    public static boolean isMsgPolling(MsgService service) {
        return service.polling;
    }

    public static boolean isTaskPolling(MsgService service) {
        return service.polling;
    }

    public static PrefsManager getSettings(MsgService service) {
        return service.settings;
    }

    public static void setMsgCount(MsgService service, int count) {
        service.notifyCount(MSG_NOTIFY_ID, count, "您有" + count + "条未读消息");
    }

    public static void setTaskCount(MsgService service, int count) {
        service.notifyCount(TASK_NOTIFY_ID, count, "您有" + count + "项任务还未完成");
    }

    private void notifyCount(int id, int count, String text) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A zero or negative count cancels the notification with this id, so a count that drops to
        // zero clears what an earlier call showed.
        if (count <= 0) {
            manager.cancel(id);
            return;
        }
        // Posting again with the same id replaces the earlier notification, so a new count, e.g. 3
        // after 5, updates the text instead of adding a second entry.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_code)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text);
        manager.notify(id, builder.build());
    }
}
