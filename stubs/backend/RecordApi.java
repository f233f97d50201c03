/*
 * Part of the backend server stand-in (see BackendServer): height and weight records, courses, tests,
 * interaction records, messages.
 * Other areas may read: server.records.heights.latest(uid) / weights.latest(uid) (the user's latest value,
 * "" for none), server.records.unread(uid) (the count of the user's unread messages) and
 * server.records.send(uid, sender, content) (sends the user a message; the sender's side, which the app
 * doesn't have).
 */
package backend;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RecordApi {

    /** One height or weight record. */
    public static final class Record {
        public String id;
        public String uid;
        /** The value as it was typed, a decimal number. */
        public String value;
        /** yyyy-MM-dd HH:mm:ss */
        public String time;
    }

    /** The records of one kind (height or weight), with their endpoints url_<kind>List, url_add<Kind>, url_delete<Kind>. */
    public static final class Records {
        private final String key;
        private final double limit;
        private final String unit;
        private final String noun;
        private final String more;
        private final String less;
        public final List<Record> list = new ArrayList<>();
        private final BackendServer server;

        Records(BackendServer server, String key, double limit, String unit, String noun, String more, String less) {
            this.server = server;
            this.key = key;
            this.limit = limit;
            this.unit = unit;
            this.noun = noun;
            this.more = more;
            this.less = less;
            String name = Character.toUpperCase(key.charAt(0)) + key.substring(1);
            server.on(key + "List", this::records);
            server.on("add" + name, this::add);
            server.on("delete" + name, this::delete);
        }

        /** The user's records, newest first. */
        private List<Record> of(String uid) {
            List<Record> records = new ArrayList<>();
            for (Record record : list) {
                if (record.uid.equals(uid)) {
                    records.add(0, record);
                }
            }
            return records;
        }

        /** The user's latest value, "" when there is none. */
        public String latest(String uid) {
            List<Record> records = of(uid);
            return records.isEmpty() ? "" : records.get(0).value;
        }

        private Map<String, Object> records(BackendServer.Request request) {
            List<Record> records = of(request.param("uid"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Record record : records) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", record.id);
                item.put(key, record.value);
                item.put("time", record.time);
                items.add(item);
            }
            Map<String, Object> answer = BackendServer.ok();
            answer.put("list", items);
            answer.put("info", info(records));
            return answer;
        }

        /** The hint under the chart: how the latest value compares with the one before. */
        private String info(List<Record> records) {
            if (records.isEmpty()) {
                return "还没有" + noun + "记录，记下孩子现在的" + noun + "吧！";
            }
            if (records.size() == 1) {
                return "已记录1次" + noun + "，定期记录就能看到孩子的变化。";
            }
            BigDecimal change = new BigDecimal(records.get(0).value).subtract(new BigDecimal(records.get(1).value));
            if (change.signum() == 0) {
                return noun + "和上次一样，继续保持记录吧。";
            }
            return "比上次" + (change.signum() > 0 ? more : less) + change.abs().stripTrailingZeros().toPlainString() + unit + "。";
        }

        /** A record dated now; the value must be a number above 0 and not above the limit. */
        private Map<String, Object> add(BackendServer.Request request) {
            String uid = request.param("uid");
            String value = request.param(key).trim();
            if (uid.isEmpty()) {
                return BackendServer.fail("请先登录");
            }
            BigDecimal number;
            try {
                number = new BigDecimal(value);
            } catch (NumberFormatException e) {
                return BackendServer.fail("请输入数字");
            }
            if (number.signum() <= 0 || number.doubleValue() > limit) {
                return BackendServer.fail("您输入的" + noun + "超出设定范围，请重新输入！");
            }
            Record record = new Record();
            record.id = server.nextId();
            record.uid = uid;
            record.value = value;
            record.time = LocalDateTime.now().format(TaskApi.TIME);
            list.add(record);
            return BackendServer.ok();
        }

        private Map<String, Object> delete(BackendServer.Request request) {
            String id = request.param("id");
            return list.removeIf(record -> record.id.equals(id)) ? BackendServer.ok() : BackendServer.fail("记录不存在");
        }
    }

    /** A course; summary is plain text for the list, content HTML for the course page. */
    private static final class Course {
        final String id;
        final String typeName;
        final String ageNum;
        final String week;
        final String title;
        final String summary;
        final String content;

        Course(String id, String typeName, String ageNum, String week, String title, String summary, String content) {
            this.id = id;
            this.typeName = typeName;
            this.ageNum = ageNum;
            this.week = week;
            this.title = title;
            this.summary = summary;
            this.content = content;
        }
    }

    /** A test question; each choice is {aid, answer, mark}, mark "0" for the right one, "1" for the others. */
    private static final class Question {
        final String id;
        final String subject;
        final String content;
        final String[][] choices;

        Question(String id, String subject, String content, String[]... choices) {
            this.id = id;
            this.subject = subject;
            this.content = content;
            this.choices = choices;
        }
    }

    /** One submitted test: the answered question ids (dids) and the chosen choice ids (aids, "" unanswered). */
    public static final class Recept {
        public String uid;
        public List<String> dids;
        public List<String> aids;
    }

    /** A message to a user; status "0" unread, "1" read. */
    public static final class Message {
        public String id;
        public String uid;
        public String uName;
        /** yyyy-MM-dd HH:mm:ss */
        public String sendtime;
        public String content;
        public String status = "0";
    }

    private static final List<Course> COURSES = Arrays.asList(
            new Course("c1", "情绪管理", "3", "1", "认识情绪",
                    "和孩子一起给开心、生气、难过、害怕起名字，说出感受是管理情绪的第一步。",
                    "<h3>认识情绪</h3><p>用绘本或表情卡片，和孩子一起给开心、生气、难过、害怕起名字。</p>"
                            + "<p>孩子发脾气时，先帮他说出感受：“你很生气，因为积木倒了。”</p>"),
            new Course("c2", "生活习惯", "3", "2", "按时睡觉",
                    "固定的睡前程序让孩子更容易入睡：洗澡、刷牙、讲故事、关灯。",
                    "<h3>按时睡觉</h3><p>每天同一时间开始睡前程序：洗澡、刷牙、讲一个故事、关灯。</p>"
                            + "<p>睡前一小时不看屏幕，房间保持安静和昏暗。</p>"),
            new Course("c3", "亲子阅读", "4", "1", "一起读绘本",
                    "每天十分钟的亲子阅读，边读边问问题，让孩子爱上书。",
                    "<h3>一起读绘本</h3><p>每天固定十分钟，让孩子自己挑书。</p>"
                            + "<p>读的时候停下来问：“你猜接下来会怎样？”</p>"));

    private static final List<Question> QUESTIONS = Arrays.asList(
            new Question("q1", "生活习惯", "三岁孩子每天大约需要睡多久",
                    new String[] {"a11", "8小时", "1"}, new String[] {"a12", "11到13小时", "0"},
                    new String[] {"a13", "16小时以上", "1"}),
            new Question("q2", "情绪管理", "孩子大哭时，家长首先应该",
                    new String[] {"a21", "先安抚孩子，说出他的感受", "0"}, new String[] {"a22", "马上讲道理", "1"},
                    new String[] {"a23", "不理他", "1"}),
            new Question("q3", "亲子阅读", "亲子阅读时比较好的做法是",
                    new String[] {"a31", "只让孩子安静听", "1"}, new String[] {"a32", "读完马上考孩子", "1"},
                    new String[] {"a33", "边读边和孩子聊", "0"}));

    public final Records heights;
    public final Records weights;
    public final List<Recept> recepts = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();

    private final BackendServer server;

    RecordApi(BackendServer server) {
        this.server = server;
        heights = new Records(server, "height", 250, "cm", "身高", "长高了", "矮了");
        weights = new Records(server, "weight", 300, "kg", "体重", "增加了", "减少了");
        server.on("courseList", this::courseList);
        server.on("courseContentList", this::courseContentList);
        server.on("testList", this::testList);
        server.on("testRecepts", this::testRecepts);
        server.on("detailList", this::detailList);
        server.on("msgList", this::msgList);
        server.on("msgRead", this::msgRead);
        server.on("msgDelete", this::msgDelete);
    }

    private Map<String, Object> courseList(BackendServer.Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Course course : COURSES) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", course.id);
            item.put("typeName", course.typeName);
            item.put("ageNum", course.ageNum);
            item.put("title", course.title);
            item.put("content", course.summary);
            item.put("week", course.week);
            items.add(item);
        }
        Map<String, Object> answer = BackendServer.ok();
        answer.put("list", items);
        return answer;
    }

    private Map<String, Object> courseContentList(BackendServer.Request request) {
        for (Course course : COURSES) {
            if (course.id.equals(request.param("cid"))) {
                Map<String, Object> answer = BackendServer.ok();
                answer.put("ageNum", course.ageNum);
                answer.put("week", course.week);
                answer.put("title", course.title);
                answer.put("content", course.content);
                return answer;
            }
        }
        return BackendServer.fail("课程不存在");
    }

    private Map<String, Object> testList(BackendServer.Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Question question : QUESTIONS) {
            List<Map<String, Object>> choices = new ArrayList<>();
            for (String[] choice : question.choices) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("aid", choice[0]);
                item.put("answer", choice[1]);
                item.put("mark", choice[2]);
                choices.add(item);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", question.id);
            item.put("subject", question.subject);
            item.put("content", question.content);
            item.put("choices", choices);
            items.add(item);
        }
        Map<String, Object> answer = BackendServer.ok();
        answer.put("list", items);
        return answer;
    }

    /** Keeps the answers: dids and aids are comma-joined, pair by pair. */
    private Map<String, Object> testRecepts(BackendServer.Request request) {
        Recept recept = new Recept();
        recept.uid = request.param("uid");
        recept.dids = Arrays.asList(request.param("dids").split(",", -1));
        recept.aids = Arrays.asList(request.param("aids").split(",", -1));
        if (recept.uid.isEmpty() || recept.dids.size() != recept.aids.size()) {
            return BackendServer.fail("提交的答案不完整");
        }
        recepts.add(recept);
        return BackendServer.ok();
    }

    /** status "0": the user's done tasks grouped by content with how many times; "1": the contents still open. */
    private Map<String, Object> detailList(BackendServer.Request request) {
        String status = request.param("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            return BackendServer.fail("状态不对");
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (TaskApi.Task task : server.tasks.list) {
            // Task status "1" is done; the client asks for those with status "0".
            if (task.uid.equals(request.param("uid")) && task.status.equals("0".equals(status) ? "1" : "0")) {
                counts.merge(task.content, 1, Integer::sum);
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("content", entry.getKey());
            if ("0".equals(status)) {
                item.put("complete", String.valueOf(entry.getValue()));
            }
            items.add(item);
        }
        Map<String, Object> answer = BackendServer.ok();
        answer.put("wlist", items);
        return answer;
    }

    /** Sends the user a message, unread, dated now. */
    public Message send(String uid, String sender, String content) {
        Message message = new Message();
        message.id = server.nextId();
        message.uid = uid;
        message.uName = sender;
        message.sendtime = LocalDateTime.now().format(TaskApi.TIME);
        message.content = content;
        messages.add(message);
        return message;
    }

    /** How many of the user's messages are unread. */
    public int unread(String uid) {
        int count = 0;
        for (Message message : messages) {
            if (message.uid.equals(uid) && "0".equals(message.status)) {
                count++;
            }
        }
        return count;
    }

    private Message message(String id) {
        for (Message message : messages) {
            if (message.id.equals(id)) {
                return message;
            }
        }
        return null;
    }

    /** The user's messages, newest first. */
    private Map<String, Object> msgList(BackendServer.Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Message message : messages) {
            if (message.uid.equals(request.param("uid"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", message.id);
                item.put("uName", message.uName);
                item.put("sendtime", message.sendtime);
                item.put("content", message.content);
                item.put("status", message.status);
                items.add(0, item);
            }
        }
        Map<String, Object> answer = BackendServer.ok();
        answer.put("list", items);
        return answer;
    }

    /** Opens a message: marks it read and answers it. */
    private Map<String, Object> msgRead(BackendServer.Request request) {
        Message message = message(request.param("id"));
        if (message == null) {
            return BackendServer.fail("消息不存在");
        }
        message.status = "1";
        Map<String, Object> answer = BackendServer.ok();
        answer.put("id", message.id);
        answer.put("uName", message.uName);
        answer.put("sendtime", message.sendtime);
        answer.put("content", message.content);
        return answer;
    }

    private Map<String, Object> msgDelete(BackendServer.Request request) {
        return messages.remove(message(request.param("id"))) ? BackendServer.ok() : BackendServer.fail("消息不存在");
    }
}
