/* Part of the backend server stand-in (see BackendServer): update info and APK, QR code, feedback. */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class SystemApi {

    /** File name of the build it holds, served under files/ (strings.xml's url_apkDown). */
    static final String APK_NAME = "parentTask.apk";

    /** One piece of feedback as sent. */
    public static final class Feedback {
        public final String uid;
        public final String title;
        public final String content;

        Feedback(String uid, String title, String content) {
            this.uid = uid;
            this.title = title;
            this.content = content;
        }
    }

    private final BackendServer server;
    /** versionCode of the newest build it holds; at first the installed one (the manifest's versionCode). */
    private String version;
    public final List<Feedback> feedback = new ArrayList<>();

    SystemApi(BackendServer server) {
        this.server = server;
        server.on("sysUpdate", this::sysUpdate);
        server.on("settingFeedback", this::settingFeedback);
        server.putFile("files/app_code.png", qrCode());
        hold("1", apk("1"));
    }

    /** Holds a build of this versionCode as the newest one; its APK file is served from then on. */
    public void hold(String versionCode, byte[] apk) {
        version = versionCode;
        server.putFile("files/" + APK_NAME, apk);
    }

    /** A small APK-like zip archive that names its version. */
    public static byte[] apk(String versionCode) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("assets/version.txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(("versionCode=" + versionCode + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Name, versionCode and absolute download address of the newest build (this answer has no flag). */
    private Map<String, Object> sysUpdate(BackendServer.Request request) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("name", APK_NAME);
        answer.put("version", version);
        answer.put("url", "http://127.0.0.1:" + BackendServer.PORT + "/files/" + APK_NAME);
        return answer;
    }

    /** Keeps the feedback; title and content may be empty. */
    private Map<String, Object> settingFeedback(BackendServer.Request request) {
        feedback.add(new Feedback(request.param("uid"), request.param("title"), request.param("content")));
        BackendServer.log("feedback from " + request.param("uid") + ": " + request.param("title"));
        return BackendServer.ok();
    }

    /** The download QR code's placeholder: a black square on white, as PNG. */
    private static byte[] qrCode() {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 120);
        g.setColor(Color.BLACK);
        g.fillRect(20, 20, 80, 80);
        g.dispose();
        return BackendServer.png(image);
    }
}
