/* Part of the backend server stand-in (see BackendServer): experts, questions and answers, hot questions. */
package backend;

public final class AskApi {

    private final BackendServer server;

    AskApi(BackendServer server) {
        this.server = server;
    }
}
