// Part of the stand-in for the app's backend (see BackendServer).
package backend;

class OrderRoutes {

    static void register(BackendServer server) {
    }
}
