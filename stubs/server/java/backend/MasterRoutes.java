// Part of the stand-in for the app's backend (see BackendServer).
package backend;

class MasterRoutes {

    static void register(BackendServer server) {
    }
}
