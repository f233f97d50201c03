/*
 * Process-wide holder: the framework sets the static instance in onCreate, so getInstance returns
 * null before then. One request queue is built lazily and reused by both add methods, and one
 * Handler is stored for screens to share.
 */
package com.jaldano.parentTask.app;

import android.app.Application;
import android.os.Handler;

import unnamed.Request;
import unnamed.NetUtils;
import unnamed.RequestQueue;

/**
 * The application: owns the request queue and the handler that screens share.
 */
public class HandlerApplication extends Application {

    private static HandlerApplication instance;

    // 请求队列，第一次使用时创建
    private RequestQueue requestQueue;

    // MyFragment 的消息处理器，供 ProfileActivity 通知
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static HandlerApplication getInstance() {
        return instance;
    }

    /**
     * Synchronized so two threads that arrive first cannot each build a queue; after the first
     * call the same queue is always returned.
     */
    private synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = NetUtils.newRequestQueue(this, null);
        }
        return requestQueue;
    }

    /**
     * Queues the request under the given tag.
     */
    public void addToRequestQueue(Request request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    /**
     * Queues the request without a tag.
     */
    public void addRequest(Request request) {
        getRequestQueue().add(request);
    }

    /**
     * Holds one handler at a time: a later call replaces the earlier one, and getHandler returns
     * null until a handler is set.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }
}
