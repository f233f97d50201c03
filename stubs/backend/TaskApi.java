/*
 * Part of the backend server stand-in (see BackendServer): tasks and recommended tasks.
 * Other areas may read: server.tasks.list (every task record, class Task), server.tasks.templates (the
 * recommendation templates that ship with the stand-in, class Template), server.tasks.row(uid, template)
 * (a template as this user sees it: the keys of url_recommend's list items), typeName(ttid), label(tlid),
 * TIME (the yyyy-MM-dd HH:mm:ss format) and save(...) (one task as url_addTasks makes it; tests seed with it).
 * url_addTasks (also used by the ask area's recommended tasks) is here.
 */
package backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TaskApi {

    /** One task of a user. */
    public static final class Task {
        public String id;
        public String uid;
        /** Task type (typeName), label (label) and template (adid); "" for an own task. */
        public String ttid = "";
        public String tlid = "";
        public String adid = "";
        public String content;
        /** HTML, "" for none. */
        public String remark = "";
        /** yyyy-MM-dd HH:mm:ss */
        public String remindtime;
        /** "0" open, "1" done. */
        public String status = "0";
    }

    /** A recommended task that a user can plan. */
    public static final class Template {
        public final String adid;
        public final String ttid;
        public final String tlid;
        public final String content;
        public final String remark;

        Template(String adid, String ttid, String tlid, String content, String remark) {
            this.adid = adid;
            this.ttid = ttid;
            this.tlid = tlid;
            this.content = content;
            this.remark = remark;
        }
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Marks an empty segment of url_addNewTasks' lists. */
    private static final String EMPTY = "※";

    /** Task types (ttid) and labels (tlid) of the templates. */
    private static final Map<String, String> TYPE_NAMES = Map.of("1", "亲子阅读", "2", "户外运动", "3", "生活习惯", "4", "情感交流");
    private static final Map<String, String> LABELS = Map.of("1", "阅读", "2", "运动", "3", "习惯", "4", "沟通");

    public final List<Task> list = new ArrayList<>();
    public final List<Template> templates = Arrays.asList(
            new Template("1", "1", "1", "睡前给孩子讲一个故事",
                    "<p>挑一本孩子喜欢的绘本，讲完后请孩子说说最喜欢哪一页。</p>"),
            new Template("2", "2", "2", "和孩子去公园散步半小时",
                    "<p>一路上和孩子认一认花草树木，让孩子自己决定路线。</p>"),
            new Template("3", "3", "3", "和孩子一起整理玩具",
                    "<p>给每样玩具找一个家，整理完表扬孩子的认真。</p>"),
            new Template("4", "4", "4", "听孩子说说今天的开心事",
                    "<p>放下手机，看着孩子的眼睛听他说完，再说说您的一天。</p>"));

    private final BackendServer server;

    TaskApi(BackendServer server) {
        this.server = server;
        server.on("taskDetail", this::taskDetail);
        server.on("recommend", this::recommend);
        server.on("addNewTasks", this::addNewTasks);
        server.on("addTasks", this::addTasks);
        server.on("taskInfo", this::taskInfo);
        server.on("taskRecommendInfo", this::taskRecommendInfo);
        server.on("updateTaskStatus", this::updateTaskStatus);
        server.on("deleteTask", this::deleteTask);
        server.on("deleteTasks", this::deleteTasks);
        server.on("serverTime", request -> {
            Map<String, Object> answer = BackendServer.ok();
            answer.put("CurrentTime", LocalDateTime.now().format(TIME));
            return answer;
        });
    }

    public String typeName(String ttid) {
        return TYPE_NAMES.getOrDefault(ttid, "");
    }

    public String label(String tlid) {
        return LABELS.getOrDefault(tlid, "");
    }

    /**
     * The template as uid sees it: id and planedTime come from the user's latest task made from it
     * ("已完成" once done), else "" and "未计划".
     */
    public Map<String, Object> row(String uid, Template template) {
        Task planned = null;
        for (Task task : list) {
            if (task.uid.equals(uid) && task.adid.equals(template.adid)) {
                planned = task;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", planned == null ? "" : planned.id);
        row.put("adid", template.adid);
        row.put("ttid", template.ttid);
        row.put("content", template.content);
        row.put("remark", template.remark);
        row.put("planedTime", planned == null ? "未计划" : "1".equals(planned.status) ? "已完成" : planned.remindtime);
        row.put("tlid", template.tlid);
        row.put("label", label(template.tlid));
        return row;
    }

    private Task task(String id) {
        for (Task task : list) {
            if (task.id.equals(id)) {
                return task;
            }
        }
        return null;
    }

    /** The tasks of the day (time = yyyy-MM-dd) with the month's count of done tasks; an empty day fails. */
    private Map<String, Object> taskDetail(BackendServer.Request request) {
        String uid = request.param("uid");
        String day = request.param("time");
        List<Task> tasks = new ArrayList<>();
        Map<String, Integer> doneInMonth = new HashMap<>();
        doneInMonth.put(uid, 0);
        for (Task task : list) {
            if (task.uid.equals(uid) && task.remindtime.startsWith(day + " ")) {
                tasks.add(task);
            }
            doneInMonth.putIfAbsent(task.uid, 0);
            if ("1".equals(task.status) && day.length() == 10 && task.remindtime.startsWith(day.substring(0, 8))) {
                doneInMonth.merge(task.uid, 1, Integer::sum);
            }
        }
        // The share of the other parents with fewer done tasks this month.
        int completed = doneInMonth.get(uid);
        long fewer = doneInMonth.values().stream().filter(count -> count < completed).count();
        Map<String, Object> answer = tasks.isEmpty() ? BackendServer.fail("这一天还没有安排互动") : BackendServer.ok();
        answer.put("completed", String.valueOf(completed));
        answer.put("percentage", (doneInMonth.size() > 1 ? fewer * 100 / (doneInMonth.size() - 1) : 0) + "%");
        if (!tasks.isEmpty()) {
            tasks.sort(Comparator.comparing(task -> task.remindtime));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Task task : tasks) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", task.id);
                item.put("typeName", typeName(task.ttid));
                item.put("time", task.remindtime.substring(11, 16));
                item.put("content", task.content);
                item.put("status", task.status);
                items.add(item);
            }
            answer.put("list", items);
            answer.put("info", completed == 0 ? "快和孩子完成这个月的第一项互动吧！" : "坚持下去，孩子会感受到您的陪伴！");
        }
        return answer;
    }

    private Map<String, Object> recommend(BackendServer.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Template template : templates) {
            rows.add(row(request.param("uid"), template));
        }
        Map<String, Object> answer = BackendServer.ok();
        answer.put("list", rows);
        return answer;
    }

    /** Seven '|' lists, one segment per task, "※" for an empty value; nothing is saved unless all are good. */
    private Map<String, Object> addNewTasks(BackendServer.Request request) {
        String[] names = {"ids", "ttids", "contents", "remindtimes", "remarks", "tlids", "adids"};
        String[][] lists = new String[names.length][];
        for (int i = 0; i < names.length; i++) {
            lists[i] = request.param(names[i]).split("\\|", -1);
            if (lists[i].length != lists[0].length) {
                return BackendServer.fail("提交的互动不完整");
            }
        }
        String[][] tasks = new String[lists[0].length][names.length];
        for (int t = 0; t < tasks.length; t++) {
            for (int i = 0; i < names.length; i++) {
                tasks[t][i] = EMPTY.equals(lists[i][t]) ? "" : lists[i][t];
            }
            String error = check(tasks[t][2], tasks[t][3]);
            if (error != null) {
                return BackendServer.fail(error);
            }
        }
        for (String[] task : tasks) {
            save(request.param("uid"), task[0], task[1], task[2], task[3], task[4], task[5], task[6]);
        }
        return BackendServer.ok();
    }

    private Map<String, Object> addTasks(BackendServer.Request request) {
        String error = check(request.param("content"), request.param("remindtime"));
        if (error != null) {
            return BackendServer.fail(error);
        }
        save(request.param("uid"), request.param("id"), request.param("ttid"), request.param("content"),
                request.param("remindtime"), request.param("remark"), request.param("tlid"), request.param("adid"));
        return BackendServer.ok();
    }

    /** Why a task can't be saved, or null. */
    private static String check(String content, String remindtime) {
        if (content.trim().isEmpty()) {
            return "互动内容不能为空";
        }
        try {
            if (!remindtime.isEmpty()) {
                LocalDateTime.parse(remindtime, TIME);
            }
        } catch (DateTimeParseException e) {
            return "提醒时间格式不对";
        }
        return null;
    }

    /** Updates the user's task id, or makes a new one; a task without a time is set for now. */
    public Task save(String uid, String id, String ttid, String content, String remindtime, String remark,
                     String tlid, String adid) {
        Task task = task(id);
        if (task == null || !task.uid.equals(uid)) {
            task = new Task();
            task.id = server.nextId();
            task.uid = uid;
            list.add(task);
        }
        task.ttid = ttid;
        task.content = content;
        task.remindtime = remindtime.isEmpty() ? LocalDateTime.now().format(TIME) : remindtime;
        task.remark = remark;
        task.tlid = tlid;
        task.adid = adid;
        return task;
    }

    private Map<String, Object> taskInfo(BackendServer.Request request) {
        Task task = task(request.param("id"));
        return task == null ? BackendServer.fail("任务不存在") : info(task.ttid, task.tlid, task.content, task.remark);
    }

    private Map<String, Object> taskRecommendInfo(BackendServer.Request request) {
        for (Template template : templates) {
            if (template.adid.equals(request.param("id"))) {
                return info(template.ttid, template.tlid, template.content, template.remark);
            }
        }
        return BackendServer.fail("推荐互动不存在");
    }

    private Map<String, Object> info(String ttid, String tlid, String content, String remark) {
        Map<String, Object> answer = BackendServer.ok();
        answer.put("typeName", typeName(ttid));
        answer.put("label", label(tlid));
        answer.put("content", content);
        answer.put("remark", remark);
        return answer;
    }

    private Map<String, Object> updateTaskStatus(BackendServer.Request request) {
        Task task = task(request.param("id"));
        String status = request.param("status");
        if (task == null) {
            return BackendServer.fail("任务不存在");
        }
        if (!"0".equals(status) && !"1".equals(status)) {
            return BackendServer.fail("任务状态不对");
        }
        task.status = status;
        return BackendServer.ok();
    }

    private Map<String, Object> deleteTask(BackendServer.Request request) {
        return list.remove(task(request.param("id"))) ? BackendServer.ok() : BackendServer.fail("任务不存在");
    }

    /** ids: comma-separated; fails when none of them is a task. */
    private Map<String, Object> deleteTasks(BackendServer.Request request) {
        boolean any = false;
        for (String id : request.param("ids").split(",")) {
            any |= list.remove(task(id));
        }
        return any ? BackendServer.ok() : BackendServer.fail("没有可以删除的任务");
    }
}
