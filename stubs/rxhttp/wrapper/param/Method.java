// Stand-in for rxhttp's request Method.
package rxhttp.wrapper.param;

public enum Method {
    GET,
    POST
}
