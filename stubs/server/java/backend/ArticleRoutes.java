// Part of the stand-in for the app's backend (see BackendServer).
package backend;

class ArticleRoutes {

    static void register(BackendServer server) {
    }
}
