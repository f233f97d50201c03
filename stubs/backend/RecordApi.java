/* Part of the backend server stand-in (see BackendServer): height and weight records, courses, tests, interaction records, messages. */
package backend;

public final class RecordApi {

    private final BackendServer server;

    RecordApi(BackendServer server) {
        this.server = server;
    }
}
