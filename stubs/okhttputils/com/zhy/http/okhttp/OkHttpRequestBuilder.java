/*
 * Stand-in for okhttputils' request builders (see OkHttpUtils): a GET, or a POST of a string body.
 */
package com.zhy.http.okhttp;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One class builds both GET and POST here, whereas okhttputils has a separate GetBuilder and
 * PostStringBuilder; a GET ignores content and mediaType.
 */
public class OkHttpRequestBuilder {

    private final boolean post;
    private String url;
    private String content;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
    private Object tag;

    OkHttpRequestBuilder(boolean post) {
        this.post = post;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public OkHttpRequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public OkHttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (post) {
            builder.post(RequestBody.create(mediaType, content));
        }
        return new RequestCall(builder.build());
    }
}
