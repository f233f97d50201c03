/* Part of the backend server stand-in (see BackendServer): accounts: log in, third-party log in, register, SMS code, forgotten password. */
package backend;

public final class AccountApi {

    private final BackendServer server;

    AccountApi(BackendServer server) {
        this.server = server;
    }
}
