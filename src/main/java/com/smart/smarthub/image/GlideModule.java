/*
 * Configures Glide's global caches and threads, and plugs in an OkHttp-backed network loader.
 * Glide calls applyOptions while building its singleton. There the memory cache and bitmap pool
 * are sized from device memory, resize and disk-cache work run on executors from ThreadPool, and
 * decoded bitmaps prefer full ARGB_8888 colour. registerComponents then routes
 * GlideUrl-to-InputStream loads through OkHttpGlideUrlLoader.
 */
package com.smart.smarthub.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.smart.smarthub.utils.FileUtil;
import com.smart.smarthub.utils.ThreadPool;

import java.io.InputStream;

@SuppressWarnings("unused")
public class GlideModule implements com.bumptech.glide.module.GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        int memoryCacheSize;
        int bitmapPoolSize;
        // MemorySizeCalculator derives both limits from the device's memory class and screen size,
        // so the LRU sizes scale with the device instead of being fixed.
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        memoryCacheSize = calculator.getMemoryCacheSize();
        bitmapPoolSize = calculator.getBitmapPoolSize();
        // The disk cache lives under FileUtil's image directory and is capped at 100 * 1024 * 1024
        // = 104,857,600 bytes.
        builder.setResizeService(ThreadPool.getInstance().getExecutorService())
                .setBitmapPool(new LruBitmapPool(bitmapPoolSize))
                .setDiskCacheService(ThreadPool.getInstance().getExecutorService())
                .setMemoryCache(new LruResourceCache(memoryCacheSize))
                .setDiskCache(new DiskLruCacheFactory(FileUtil.getImageDirectory().getPath(), 100 * 1024 * 1024))
                .setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new OkHttpGlideUrlLoader.Factory());
    }
}
