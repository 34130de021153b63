/*
 * Stand-in for okhttputils' callback base (see OkHttpUtils): the result is parsed on OkHttp's
 * thread, then onResponse or onError runs on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
