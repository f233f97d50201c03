/* Part of the backend server stand-in (see BackendServer): tasks and recommended tasks. */
package backend;

public final class TaskApi {

    private final BackendServer server;

    TaskApi(BackendServer server) {
        this.server = server;
    }
}
