/* Part of the backend server stand-in (see BackendServer): update info and APK, QR code, feedback, server time, device token, welcome notice, poll counts. */
package backend;

public final class SystemApi {

    private final BackendServer server;

    SystemApi(BackendServer server) {
        this.server = server;
    }
}
