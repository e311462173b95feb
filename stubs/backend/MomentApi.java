// Stand-in backend: the endpoints of one group (see Backend).
package backend;

final class MomentApi {

    static void register() {
    }
}
