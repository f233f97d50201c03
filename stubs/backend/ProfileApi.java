/* Part of the backend server stand-in (see BackendServer): growth notes with pictures, profile, avatar and password. */
package backend;

public final class ProfileApi {

    private final BackendServer server;

    ProfileApi(BackendServer server) {
        this.server = server;
    }
}
