/* Part of the backend server stand-in (see BackendServer): the main screen's background work: welcome notice, poll counts, device token. */
package backend;

public final class MainApi {

    private final BackendServer server;

    MainApi(BackendServer server) {
        this.server = server;
    }
}
