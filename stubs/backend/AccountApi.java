/*
 * Part of the backend server stand-in (see BackendServer): accounts: log in, third-party log in, register, SMS code,
 * forgotten password.
 * Other areas may read: server.accounts.smsCode(mobile) (the code the last SMS to that mobile carried; the SMS
 * itself only goes to the server's log) and server.accounts.profile(user) (the account keys of url_login's answer).
 */
package backend;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class AccountApi {

    /**
     * Points credited to the inviter whose mobile a new account gives in `code` (the share text promises
     * points for it). Nothing else in the stand-in gives points; a new account starts with none.
     */
    static final int INVITE_POINTS = 20;

    /** The last SMS code made for each mobile, until it resets the password. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    private final BackendServer server;

    AccountApi(BackendServer server) {
        this.server = server;
        server.on("login", this::login);
        server.on("loginOnThird", this::loginOnThird);
        server.on("register", this::register);
        server.on("smsSend", this::smsSend);
        server.on("forgot", this::forgot);
    }

    /** The code of the last SMS sent to this mobile, null when none is pending. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Account and password; a qqKey or wxKey sent along is bound to the account. */
    private Map<String, Object> login(BackendServer.Request request) {
        User user = find(request.param("account"), null);
        if (user == null || !request.param("password").equals(user.password)) {
            return BackendServer.fail("账号或密码错误");
        }
        bind(user, request);
        return profile(user);
    }

    /** The account bound to the qqKey or wxKey; "false" when neither is known. */
    private Map<String, Object> loginOnThird(BackendServer.Request request) {
        for (User user : server.users.values()) {
            if (matches(user.qqKey, request.param("qqKey")) || matches(user.wxKey, request.param("wxKey"))) {
                Map<String, Object> answer = profile(user);
                answer.put("account", user.account);
                answer.put("password", user.password);
                return answer;
            }
        }
        return BackendServer.fail("该第三方账号还没有注册");
    }

    /** A new account: with mobile (the account) and password, or in third-party mode with a qqKey or wxKey only. */
    private Map<String, Object> register(BackendServer.Request request) {
        String mobile = request.param("mobile");
        String code = request.param("code");
        if (mobile.isEmpty() && request.param("qqKey").isEmpty() && request.param("wxKey").isEmpty()) {
            return BackendServer.fail("请填写手机号");
        }
        if (!mobile.isEmpty() && request.param("password").isEmpty()) {
            return BackendServer.fail("请填写密码");
        }
        if (!mobile.isEmpty() && find(null, mobile) != null) {
            return BackendServer.fail("该手机号已经注册");
        }
        User inviter = code.isEmpty() ? null : find(null, code);
        if (!code.isEmpty() && inviter == null) {
            return BackendServer.fail("邀请人手机号还没有注册");
        }
        User user = new User();
        user.uid = server.nextId();
        user.account = mobile;
        user.mobile = mobile;
        user.password = request.param("password");
        user.nickName = request.param("nickname");
        user.gender = request.param("gender");
        user.birthday = request.param("birthday");
        user.relation = request.param("relation");
        user.inviter = code;
        bind(user, request);
        server.users.put(user.uid, user);
        if (inviter != null) {
            inviter.points += INVITE_POINTS;
            BackendServer.log(inviter.mobile + " invited " + mobile + ": +" + INVITE_POINTS + " points");
        }
        return BackendServer.ok();
    }

    /** Makes a code for a registered mobile and "sends" it: the server's log shows it. */
    private Map<String, Object> smsSend(BackendServer.Request request) {
        String mobile = request.param("mobile");
        if (find(null, mobile) == null) {
            return BackendServer.fail("该手机号还没有注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        BackendServer.log("SMS to " + mobile + ": 您的验证码是" + code);
        return BackendServer.ok();
    }

    /** Sets the new password when the code is the one sent to the mobile. */
    private Map<String, Object> forgot(BackendServer.Request request) {
        String mobile = request.param("mobile");
        User user = find(null, mobile);
        if (user == null) {
            return BackendServer.fail("该手机号还没有注册");
        }
        if (!request.param("code").equals(smsCodes.get(mobile))) {
            return BackendServer.fail("验证码不正确");
        }
        if (request.param("newPwd").isEmpty()) {
            return BackendServer.fail("请填写新密码");
        }
        user.password = request.param("newPwd");
        smsCodes.remove(mobile);
        return BackendServer.ok();
    }

    /** The account keys of a successful log in. */
    Map<String, Object> profile(User user) {
        Map<String, Object> answer = BackendServer.ok();
        answer.put("uid", user.uid);
        answer.put("name", user.uName);
        answer.put("nickName", user.nickName);
        answer.put("age", ProfileApi.age(user.birthday));
        answer.put("height", server.records.heights.latest(user.uid));
        answer.put("weight", server.records.weights.latest(user.uid));
        answer.put("role", user.relation);
        answer.put("agid", "");
        answer.put("url", user.url);
        answer.put("code", user.inviter);
        return answer;
    }

    /** Binds the request's qqKey / wxKey to the user, taking it from any account that had it. */
    private void bind(User user, BackendServer.Request request) {
        String qqKey = request.param("qqKey");
        String wxKey = request.param("wxKey");
        for (User other : server.users.values()) {
            if (matches(other.qqKey, qqKey)) {
                other.qqKey = "";
            }
            if (matches(other.wxKey, wxKey)) {
                other.wxKey = "";
            }
        }
        if (!qqKey.isEmpty()) {
            user.qqKey = qqKey;
        }
        if (!wxKey.isEmpty()) {
            user.wxKey = wxKey;
        }
    }

    private static boolean matches(String bound, String sent) {
        return !sent.isEmpty() && sent.equals(bound);
    }

    /** The user with this account, or with this mobile; null when none. */
    private User find(String account, String mobile) {
        for (User user : server.users.values()) {
            if (account != null && !account.isEmpty() && account.equals(user.account)
                    || mobile != null && !mobile.isEmpty() && mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }
}
