/*
 * Tests MsgService, which polls for unread messages and today's open tasks and shows them as
 * notifications 1 and 2. `startPolling` writes the uid to the preferences, shortens the static
 * poll intervals to 20 ms and creates the service, so the server data must be in place before it
 * is called. `stopPolling` destroys the service and puts both intervals back to 60000 ms; the
 * statics outlive a test, and without that later tests would keep polling every 20 ms.
 */
package com.jaldano.parentTask.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import com.jaldano.parentTask.AppTestCase;

import unnamed.PrefsManager;

/** The message service polls the unread messages and today's open tasks and shows them as notifications. */
public class MsgServiceTest extends AppTestCase {

    private ServiceController<MsgService> service;

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Returns null when no notification with this id is showing, otherwise its content text.
     */
    private String shown(int id) {
        Notification notification = notifications().getNotification(id);
        return notification == null ? null : shadowOf(notification).getContentText().toString();
    }

    private void startPolling(String uid) {
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).putString("uid", uid);
        // The intervals are static and are set before `create`, so the service polls with them
        // from its first run.
        MsgService.msgPollInterval = MsgService.taskPollInterval = 20;
        service = Robolectric.buildService(MsgService.class).create();
    }

    @After
    public void stopPolling() {
        service.destroy();
        MsgService.msgPollInterval = MsgService.taskPollInterval = 60000L;
    }

    @Test
    public void countsBecomeNotifications() throws Exception {
        String uid = registerAccount(MOBILE, "");
        server.records.send(uid, "家长任务", "欢迎");
        server.records.send(uid, "家长任务", "新课程");
        // A task with today's date at 20:00 counts as open today.
        server.tasks.save(uid, "", "", "读绘本", LocalDate.now() + " 20:00:00", "", "", "");
        startPolling(uid);
        waitFor(() -> shown(1) != null && shown(2) != null);
        assertEquals("您有2条未读消息", shown(1));
        assertEquals("您有1项任务还未完成", shown(2));

        // Once every message is marked read with status "1", a later poll removes notification 1.
        server.records.messages.forEach(message -> message.status = "1");
        waitFor(() -> shown(1) == null);
    }

    /** No reminder while its setting is off, or without a logged-in user. */
    @Test
    public void pollsOnlyWithSettingOnAndUid() throws Exception {
        String uid = registerAccount(MOBILE, "");
        server.records.send(uid, "家长任务", "欢迎");
        // With "setting_msg" off, no message notification is shown.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("setting_msg", false);
        startPolling(uid);
        settle();
        assertNull(shown(1));
        // The first service is destroyed here because `startPolling` replaces the field, and the
        // @After method destroys only the last service.
        service.destroy();

        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("setting_msg", true);
        // With the setting on but an empty uid, there is still no notification.
        startPolling("");
        settle();
        assertNull(shown(1));
    }
}
