// Stand-in backend: the endpoints of one group (see Backend).
package backend;

final class CommonApi {

    static void register() {
    }
}
