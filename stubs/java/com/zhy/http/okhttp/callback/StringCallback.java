// Stand-in for okhttputils' string callback (com.zhy.http.okhttp.callback), written for this app's calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Both methods are called on the main thread. */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
