/*
 * Part of the backend server stand-in (see BackendServer): growth notes with pictures, profile, avatar and password.
 * Other areas may read: server.profiles.notes (every note, class Note), addPicture(note, fileName, data) and
 * ProfileApi.age(birthday).
 */
package backend;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class ProfileApi {

    /** One growth note; urls and slUrls are the comma-separated pictures and thumbnails, same order. */
    public static final class Note {
        public String id;
        public String uid;
        public String title;
        public String content;
        public LocalDateTime time;
        public String urls = "";
        public String slUrls = "";
    }

    /** Longest side of a thumbnail, in pixels. */
    private static final int THUMB_SIZE = 200;

    private final BackendServer server;
    public final List<Note> notes = new ArrayList<>();

    ProfileApi(BackendServer server) {
        this.server = server;
        server.on("notepadList2", this::notepadList);
        server.on("addNotepad2", this::addNotepad);
        server.on("deleteNotepad", this::deleteNotepad);
        server.on("userInfo", this::userInfo);
        server.on("updateUser", this::updateUser);
        server.on("updateUserAvatar", this::updateUserAvatar);
        server.on("passwordUpdate", this::passwordUpdate);
    }

    /** The user's notes, newest first. */
    private Map<String, Object> notepadList(BackendServer.Request request) {
        String uid = request.param("uid");
        if (server.user(uid) == null) {
            return BackendServer.fail("用户不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        notes.stream().filter(note -> note.uid.equals(uid))
                .sorted(Comparator.comparing((Note note) -> note.time).reversed())
                .forEach(note -> {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", note.id);
                    item.put("title", note.title);
                    item.put("content", note.content);
                    item.put("urls", note.urls);
                    item.put("slUrls", note.slUrls);
                    item.put("year", String.valueOf(note.time.getYear()));
                    item.put("month", String.valueOf(note.time.getMonthValue()));
                    item.put("date", String.valueOf(note.time.getDayOfMonth()));
                    list.add(item);
                });
        Map<String, Object> answer = BackendServer.ok();
        answer.put("list", list);
        return answer;
    }

    /** A note dated now; each uploaded picture is kept with a thumbnail. */
    private Map<String, Object> addNotepad(BackendServer.Request request) {
        User user = server.user(request.param("uid"));
        if (user == null) {
            return BackendServer.fail("用户不存在");
        }
        Note note = new Note();
        note.id = server.nextId();
        note.uid = user.uid;
        note.title = request.param("title");
        note.content = request.param("content");
        note.time = LocalDateTime.now();
        for (BackendServer.Upload upload : request.uploads) {
            addPicture(note, upload.fileName, upload.data);
        }
        notes.add(note);
        return BackendServer.ok();
    }

    /** Serves the picture and a thumbnail of it under new names, and adds both to the note. */
    public void addPicture(Note note, String fileName, byte[] data) {
        String ext = extension(fileName);
        String name = "files/note" + note.id + "_" + UUID.randomUUID().toString().replace("-", "");
        server.putFile(name + "." + ext, data);
        server.putFile(name + "_s." + ext, thumbnail(data, ext));
        note.urls += (note.urls.isEmpty() ? "" : ",") + name + "." + ext;
        note.slUrls += (note.slUrls.isEmpty() ? "" : ",") + name + "_s." + ext;
    }

    private Map<String, Object> deleteNotepad(BackendServer.Request request) {
        String id = request.param("id");
        if (!notes.removeIf(note -> note.id.equals(id))) {
            return BackendServer.fail("小记不存在");
        }
        return BackendServer.ok();
    }

    private Map<String, Object> userInfo(BackendServer.Request request) {
        User user = server.user(request.param("uid"));
        if (user == null) {
            return BackendServer.fail("用户不存在");
        }
        Map<String, Object> answer = server.accounts.profile(user);
        answer.put("fileName", user.fileName);
        answer.put("points", String.valueOf(user.points));
        answer.put("mobile", user.mobile);
        answer.put("uName", user.uName);
        answer.put("kidName", user.kidName);
        answer.put("gender", user.gender);
        answer.put("birthday", user.birthday);
        answer.put("relation", user.relation);
        answer.put("address", user.address);
        return answer;
    }

    /** Takes the profile fields; password, points, code, url and filename are stale client copies and stay as kept. */
    private Map<String, Object> updateUser(BackendServer.Request request) {
        User user = server.user(request.param("id"));
        if (user == null) {
            return BackendServer.fail("用户不存在");
        }
        user.uName = request.param("name");
        user.mobile = request.param("mobile");
        user.kidName = request.param("kidname");
        user.nickName = request.param("nickname");
        user.gender = request.param("gender");
        user.birthday = request.param("birthday").startsWith(" ") ? "" : request.param("birthday");
        user.relation = request.param("relation");
        user.address = request.param("address");
        return BackendServer.ok();
    }

    /** Keeps the picture under a new name and makes it the avatar; the client reads only url. */
    private Map<String, Object> updateUserAvatar(BackendServer.Request request) {
        User user = server.user(request.param("uid"));
        if (user == null || request.uploads.isEmpty()) {
            Map<String, Object> answer = BackendServer.fail(user == null ? "用户不存在" : "没有图片");
            answer.put("url", "");
            return answer;
        }
        BackendServer.Upload upload = request.uploads.get(0);
        user.fileName = "avatar" + user.uid + "_" + UUID.randomUUID().toString().replace("-", "") + "." + extension(upload.fileName);
        user.url = "files/" + user.fileName;
        server.putFile(user.url, upload.data);
        Map<String, Object> answer = BackendServer.ok();
        answer.put("url", user.url);
        return answer;
    }

    private Map<String, Object> passwordUpdate(BackendServer.Request request) {
        User user = server.user(request.param("uid"));
        if (user == null) {
            return BackendServer.fail("用户不存在");
        }
        if (!request.param("oldPwd").equals(user.password)) {
            return BackendServer.fail("原密码不正确");
        }
        if (request.param("newPwd").isEmpty()) {
            return BackendServer.fail("新密码不能为空");
        }
        user.password = request.param("newPwd");
        return BackendServer.ok();
    }

    /** The child's age from a "yyyy-MM-dd[ HH:mm:ss]" birthday, e.g. "2岁3个月"; "" when unknown. */
    public static String age(String birthday) {
        try {
            Period period = Period.between(LocalDate.parse(birthday.split(" ")[0]), LocalDate.now());
            return period.getYears() + "岁" + period.getMonths() + "个月";
        } catch (DateTimeParseException e) {
            return "";
        }
    }

    /** The file name's extension in lower case, "jpg" when it has none. */
    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "jpg" : fileName.substring(dot + 1).toLowerCase();
    }

    /** A copy scaled to at most THUMB_SIZE on its longer side; the same bytes when they can't be decoded. */
    private static byte[] thumbnail(byte[] data, String ext) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            if (image == null) {
                return data;
            }
            double scale = Math.min(1.0, (double) THUMB_SIZE / Math.max(image.getWidth(), image.getHeight()));
            int width = Math.max(1, (int) (image.getWidth() * scale));
            int height = Math.max(1, (int) (image.getHeight() * scale));
            boolean png = "png".equals(ext);
            BufferedImage thumb = new BufferedImage(width, height, png ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
            Graphics2D g = thumb.createGraphics();
            g.drawImage(image, 0, 0, width, height, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            return ImageIO.write(thumb, png ? "png" : "jpg", out) ? out.toByteArray() : data;
        } catch (IOException e) {
            return data;
        }
    }
}
