/*
 * Stand-in for the small HTTP helper library the app calls (not served by a registry): builds a
 * GET request for a URL and runs it with HttpURLConnection off the main thread, handing the reply
 * to a StringCallback on the main thread. Only the members the app calls are here.
 */
package com.network.http.client;

import network.Call;

public class HttpClient {

    public static RequestBuilder newRequest() {
        return new RequestBuilder();
    }

    public static class RequestBuilder {
        private String url;

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public Call build() {
            return new Call(url);
        }
    }
}
