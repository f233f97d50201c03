/* Part of the backend server stand-in (see BackendServer): the main screen's background work: welcome notice, poll counts, device token. */
package backend;

import java.time.LocalDate;
import java.util.Map;

public final class MainApi {

    /** The course notice a new user sees first. */
    private static final String WELCOME_TITLE = "第一课：和孩子一起完成小任务";
    private static final String WELCOME_CONTENT = "每天在任务页为孩子安排几件小事，完成后向右滑动打勾。遇到育儿难题，可以在问答页向专家提问。";

    private final BackendServer server;

    MainApi(BackendServer server) {
        this.server = server;
        server.on("courseDefInfo", this::courseDefInfo);
        server.on("msgSize", this::msgSize);
        server.on("taskNotCompletedSize", this::taskNotCompletedSize);
        server.on("set_umeng_token", this::setUmengToken);
    }

    private Map<String, Object> courseDefInfo(BackendServer.Request request) {
        Map<String, Object> answer = BackendServer.ok();
        answer.put("title", WELCOME_TITLE);
        answer.put("content", WELCOME_CONTENT);
        return answer;
    }

    /** The user's unread messages. */
    private Map<String, Object> msgSize(BackendServer.Request request) {
        Map<String, Object> answer = BackendServer.ok();
        answer.put("number", String.valueOf(server.records.unread(request.param("uid"))));
        return answer;
    }

    /** The user's open tasks of today. */
    private Map<String, Object> taskNotCompletedSize(BackendServer.Request request) {
        String today = LocalDate.now().toString();
        int open = 0;
        for (TaskApi.Task task : server.tasks.list) {
            if (task.uid.equals(request.param("uid")) && "0".equals(task.status) && task.remindtime.startsWith(today)) {
                open++;
            }
        }
        Map<String, Object> answer = BackendServer.ok();
        answer.put("number", String.valueOf(open));
        answer.put("time", today);
        return answer;
    }

    /** Keeps the push registration id on the account. */
    private Map<String, Object> setUmengToken(BackendServer.Request request) {
        User user = server.user(request.param("uid"));
        if (user == null) {
            return BackendServer.fail("用户不存在");
        }
        user.umengToken = request.param("umeng_token");
        return BackendServer.ok();
    }
}
