package com.zenreria.zdzq.util;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Holds the app's shared OkHttp client, set up once from App.onCreate.
 */
public class RxHttpManager {
    public static OkHttpClient client;

    public static void init(Context context) {
        client = new OkHttpClient.Builder()
                .cache(new Cache(context.getCacheDir(), 10 * 1024 * 1024))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }
}
