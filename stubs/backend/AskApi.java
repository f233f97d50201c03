/*
 * Part of the backend server stand-in (see BackendServer): experts, questions and answers, hot questions.
 * Asking costs the expert's coin out of the asker's points. The expert's side, which the app doesn't
 * have, is answer(aid, reply, adids...): it answers a stored question and attaches recommended tasks
 * (templates of the task area, by adid).
 */
package backend;

import java.awt.image.BufferedImage;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AskApi {

    /** An expert one can ask; photo is the path under url_server of the picture served for them. */
    private static final class Expert {
        final String id;
        final String name;
        final String description;
        final int coin;
        final String photo;

        Expert(String id, String name, String description, int coin) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.coin = coin;
            this.photo = "images/expert" + id + ".png";
        }
    }

    /** A user's question; reply is "" until the expert answers it. */
    public static final class Ask {
        public String id;
        public String uid;
        public String edid;
        public String title;
        public String content;
        /** yyyy-MM-dd HH:mm:ss */
        public String time;
        public String reply = "";
        public String replyTime = "";
        /** The recommended tasks of the answer: template adids of the task area. */
        public List<String> adids = new ArrayList<>();
    }

    /** A popular question with its answer, readable by everyone; sid is the expert who answered it. */
    private static final class HotAsk {
        final String id;
        final String sid;
        final String title;
        final String content;

        HotAsk(String id, String sid, String title, String content) {
            this.id = id;
            this.sid = sid;
            this.title = title;
            this.content = content;
        }
    }

    private static final List<Expert> EXPERTS = Arrays.asList(
            new Expert("1", "王静", "儿童心理咨询师，十年幼儿园教研经历，擅长情绪管理和亲子沟通。", 10),
            new Expert("2", "李明", "儿科医生，关注儿童营养、睡眠与生长发育。", 20),
            new Expert("3", "张华", "家庭教育指导师，擅长学习习惯培养和阅读启蒙。", 30),
            new Expert("4", "陈芳", "早期教育研究员，关注零到三岁宝宝的语言和动作发展。", 20),
            new Expert("5", "刘洋", "青少年成长顾问，擅长青春期沟通和兴趣培养。", 30));

    private static final List<HotAsk> HOT = Arrays.asList(
            new HotAsk("h1", "1", "孩子发脾气时怎么办？",
                    "先让孩子平静下来，蹲下来抱抱他，说出他的感受，等情绪过去再讲道理。"),
            new HotAsk("h2", "2", "三岁孩子每天要睡多久？",
                    "三岁左右的孩子每天需要十一到十三个小时的睡眠，包括午睡。"),
            new HotAsk("h3", "3", "怎样让孩子爱上阅读？",
                    "每天固定一段亲子阅读时间，让孩子自己挑书，读完聊一聊书里的故事。"),
            new HotAsk("h4", "2", "孩子挑食怎么办？",
                    "少量多样，让孩子参与做饭，不强迫也不拿零食当奖励。"));

    /** Every question asked, oldest first. */
    public final List<Ask> list = new ArrayList<>();

    private final BackendServer server;

    AskApi(BackendServer server) {
        this.server = server;
        for (Expert expert : EXPERTS) {
            server.putFile(expert.photo, photo(Integer.parseInt(expert.id)));
        }
        server.on("expertList", this::expertList);
        server.on("expertInfo", this::expertInfo);
        server.on("askList", this::askList);
        server.on("addAsk", this::addAsk);
        server.on("askInfo", this::askInfo);
        server.on("askHotList", this::askHotList);
        server.on("askHotInfo", this::askHotInfo);
    }

    /** A plain placeholder photo: one coloured disc on white, a different colour for each expert. */
    private static byte[] photo(int n) {
        int size = 96;
        int colour = new int[] {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8}[(n - 1) % 5];
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                int dx = x - size / 2;
                int dy = y - size / 2;
                image.setRGB(x, y, dx * dx + dy * dy < size * size / 4 ? colour : 0xFFFFFF);
            }
        }
        return BackendServer.png(image);
    }

    private static Expert expert(String id) {
        for (Expert expert : EXPERTS) {
            if (expert.id.equals(id)) {
                return expert;
            }
        }
        return null;
    }

    private Ask ask(String id) {
        for (Ask ask : list) {
            if (ask.id.equals(id)) {
                return ask;
            }
        }
        return null;
    }

    /** The expert answers the question aid and recommends the task templates adids. */
    public void answer(String aid, String reply, String... adids) {
        Ask ask = ask(aid);
        if (ask == null) {
            throw new IllegalArgumentException("no question " + aid);
        }
        ask.reply = reply;
        ask.replyTime = LocalDateTime.now().format(TaskApi.TIME);
        ask.adids = Arrays.asList(adids);
    }

    /** Every expert; with the uid of a user, also that user's points. */
    private Map<String, Object> expertList(BackendServer.Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Expert expert : EXPERTS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", expert.id);
            item.put("name", expert.name);
            item.put("description", expert.description);
            item.put("coin", String.valueOf(expert.coin));
            item.put("url", expert.photo);
            item.put("slUrl", expert.photo);
            items.add(item);
        }
        Map<String, Object> answer = BackendServer.ok();
        answer.put("list", items);
        User user = server.user(request.param("uid"));
        if (user != null) {
            answer.put("points", String.valueOf(user.points));
        }
        return answer;
    }

    private Map<String, Object> expertInfo(BackendServer.Request request) {
        Expert expert = expert(request.param("id"));
        if (expert == null) {
            return BackendServer.fail("专家不存在");
        }
        Map<String, Object> answer = BackendServer.ok();
        answer.put("name", expert.name);
        answer.put("description", expert.description);
        answer.put("url", expert.photo);
        return answer;
    }

    /** The user's questions, newest first; status "1" once answered. */
    private Map<String, Object> askList(BackendServer.Request request) {
        String uid = request.param("uid");
        if (server.user(uid) == null) {
            return BackendServer.fail("用户不存在");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Ask ask : list) {
            if (ask.uid.equals(uid)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", ask.id);
                item.put("title", ask.title);
                item.put("content", ask.content);
                item.put("time", ask.time);
                item.put("expertName", expert(ask.edid).name);
                item.put("replyTime", ask.replyTime);
                item.put("status", ask.reply.isEmpty() ? "0" : "1");
                items.add(0, item);
            }
        }
        Map<String, Object> answer = BackendServer.ok();
        answer.put("list", items);
        return answer;
    }

    /** Stores the question to the expert edid and takes the expert's coin from the user's points. */
    private Map<String, Object> addAsk(BackendServer.Request request) {
        User user = server.user(request.param("uid"));
        Expert expert = expert(request.param("edid"));
        if (user == null) {
            return BackendServer.fail("用户不存在");
        }
        if (expert == null) {
            return BackendServer.fail("专家不存在");
        }
        if (request.param("title").trim().isEmpty() || request.param("content").trim().isEmpty()) {
            return BackendServer.fail("请输入您要提问的问题及标题！");
        }
        if (user.points < expert.coin) {
            return BackendServer.fail("积分不足，向" + expert.name + "提问需要" + expert.coin + "积分");
        }
        user.points -= expert.coin;
        Ask ask = new Ask();
        ask.id = server.nextId();
        ask.uid = user.uid;
        ask.edid = expert.id;
        ask.title = request.param("title");
        ask.content = request.param("content");
        ask.time = LocalDateTime.now().format(TaskApi.TIME);
        list.add(ask);
        BackendServer.log("question " + ask.id + " to expert " + expert.id + " waits for an answer (AskApi.answer)");
        return BackendServer.ok();
    }

    /** The question, its answer ("" for none yet) and the recommended tasks as the asker sees them. */
    private Map<String, Object> askInfo(BackendServer.Request request) {
        Ask ask = ask(request.param("aid"));
        if (ask == null) {
            return BackendServer.fail("问题不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (TaskApi.Template template : server.tasks.templates) {
            if (ask.adids.contains(template.adid)) {
                rows.add(server.tasks.row(ask.uid, template));
            }
        }
        Map<String, Object> answer = BackendServer.ok();
        answer.put("title", ask.title);
        answer.put("content", ask.content);
        answer.put("rpContent", ask.reply);
        answer.put("expert", expert(ask.edid).name);
        answer.put("time", ask.replyTime);
        answer.put("list", rows);
        return answer;
    }

    /** The hot questions whose title or content holds keyWord; all of them without one. */
    private Map<String, Object> askHotList(BackendServer.Request request) {
        String keyWord = request.param("keyWord");
        List<Map<String, Object>> items = new ArrayList<>();
        for (HotAsk hot : HOT) {
            if (hot.title.contains(keyWord) || hot.content.contains(keyWord)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", hot.id);
                item.put("sid", hot.sid);
                item.put("title", hot.title);
                item.put("content", hot.content);
                items.add(item);
            }
        }
        Map<String, Object> answer = BackendServer.ok();
        answer.put("list", items);
        return answer;
    }

    private Map<String, Object> askHotInfo(BackendServer.Request request) {
        for (HotAsk hot : HOT) {
            if (hot.id.equals(request.param("id"))) {
                Map<String, Object> answer = BackendServer.ok();
                answer.put("title", hot.title);
                answer.put("content", hot.content);
                return answer;
            }
        }
        return BackendServer.fail("问题不存在");
    }
}
