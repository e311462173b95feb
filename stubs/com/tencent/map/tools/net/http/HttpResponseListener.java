// Stand-in for the Tencent map SDK's HttpResponseListener: the answer of a search request.
package com.tencent.map.tools.net.http;

public interface HttpResponseListener<T> {
    void onSuccess(int code, T response);

    void onFailure(int code, String message, Throwable throwable);
}
