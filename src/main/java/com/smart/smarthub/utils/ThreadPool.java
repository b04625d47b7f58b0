/*
 * Holds a single fixed-size executor for background work, created when the class loads.
 */
package com.smart.smarthub.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared background pool for the app.
 */
public final class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();

    /**
     * At least two threads, otherwise one per available processor: 1 core gives 2 threads, 8 cores
     * give 8.
     */
    private final ExecutorService executorService =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }
}
