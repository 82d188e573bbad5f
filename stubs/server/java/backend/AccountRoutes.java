// Part of the stand-in for the app's backend (see BackendServer).
package backend;

class AccountRoutes {

    static void register(BackendServer server) {
    }
}
