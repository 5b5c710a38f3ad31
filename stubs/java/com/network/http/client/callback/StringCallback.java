/*
 * Stand-in for the HTTP helper's callback (see HttpClient): receives the reply body as text, or
 * the failure, on the main thread.
 */
package com.network.http.client.callback;

import network.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
