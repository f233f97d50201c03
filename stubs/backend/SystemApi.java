/* Part of the backend server stand-in (see BackendServer): update info and APK, QR code, feedback. */
package backend;

public final class SystemApi {

    private final BackendServer server;

    SystemApi(BackendServer server) {
        this.server = server;
    }
}
