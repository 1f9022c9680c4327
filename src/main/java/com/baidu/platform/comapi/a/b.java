/*
 * Bridges HttpClient callbacks to the stored a_4 listener, so that both failure and success reach
 * its a method.
 */
package com.baidu.platform.comapi.a;

import com.baidu.mapapi.http.HttpClient;

/* Forwards HTTP results to the callback, parsing successful responses first. */
class b extends HttpClient.ProtoResultCallback {
    final a b;

    final a.a_2 a_4;

    b(a responseParser, a.a_2 resultCallback) {
        this.b = responseParser;
        this.a_4 = resultCallback;
    }

    @Override // com.baidu.mapapi.http.HttpClient.ProtoResultCallback
    public void onFailed(HttpClient.HttpStateError error) {
        this.a_4.a(error);
    }

    @Override // com.baidu.mapapi.http.HttpClient.ProtoResultCallback
    public void onSuccess(String response) {
        // The raw response is passed with the stored b to a static helper on a, and only that
        // helper's result reaches a_4.
        this.a_4.a(a.access$4600(this.b, response));
    }
}
