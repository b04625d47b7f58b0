/*
 * Plugs OkHttp into Glide's ModelLoader API: the Factory builds loaders that share one lazily
 * created client, each loader makes a new fetcher per request, and the fetcher runs the request
 * synchronously and returns the body stream. Glide then calls cleanup to close the body, and
 * cancel may come from another thread.
 */
package com.smart.smarthub.image;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads GlideUrl models over OkHttp.
 */
public class OkHttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final OkHttpClient client;

    public OkHttpGlideUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new OkHttpStreamFetcher(client, model);
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private static OkHttpClient client;

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            // The lock makes concurrent build calls agree on a single client, so all loaders share
            // one connection pool.
            synchronized (Factory.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
            return new OkHttpGlideUrlLoader(client);
        }

        @Override
        public void teardown() {
        }
    }

    private static class OkHttpStreamFetcher implements DataFetcher<InputStream> {
        private final OkHttpClient client;
        private final GlideUrl url;
        /**
         * volatile so that cancel, run on another thread, sees the call that loadData set.
         */
        private volatile Call call;
        private ResponseBody body;

        OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            Request.Builder builder = new Request.Builder().url(url.toStringUrl());
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            call = client.newCall(builder.build());
            // execute blocks the calling thread until the response headers arrive or the request
            // fails.
            Response response = call.execute();
            // The body is kept before the status check so cleanup can close it even when a failed
            // response throws below.
            body = response.body();
            if (!response.isSuccessful()) {
                throw new IOException("Request failed with code: " + response.code());
            }
            return body.byteStream();
        }

        @Override
        public void cleanup() {
            if (body != null) {
                body.close();
            }
        }

        @Override
        public String getId() {
            // Glide caches by this key, so two GlideUrls with the same cache key share one cached
            // entry.
            return url.getCacheKey();
        }

        @Override
        public void cancel() {
            // A cancel that arrives before loadData has created the call finds null and does
            // nothing.
            if (call != null) {
                call.cancel();
            }
        }
    }
}
