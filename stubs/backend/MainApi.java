/* Part of the backend server stand-in (see BackendServer): the main screen's background work: welcome notice, poll counts, device token. */
package backend;

import java.util.Map;

public final class MainApi {

    private final BackendServer server;

    MainApi(BackendServer server) {
        this.server = server;
        server.on("set_umeng_token", this::setUmengToken);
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
