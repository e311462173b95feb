// Stand-in for the request builder rxhttp's annotation processor generates for the project's
// PostEncryptJson parameter class (RxHttp.postEncryptJson).
package rxhttp;

import com.alteria.sq.network.rxHttp.encrypt.PostEncryptJson;

import java.util.Map;

public class RxHttpPostEncryptJson extends RxHttp<PostEncryptJson, RxHttpPostEncryptJson> {

    public RxHttpPostEncryptJson(PostEncryptJson param) {
        super(param);
    }

    public RxHttpPostEncryptJson add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttpPostEncryptJson addAll(Map<String, ?> map) {
        param.addAll(map);
        return this;
    }
}
