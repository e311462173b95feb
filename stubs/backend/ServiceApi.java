// Stand-in backend: the endpoints of one group (see Backend).
package backend;

final class ServiceApi {

    static void register() {
    }
}
