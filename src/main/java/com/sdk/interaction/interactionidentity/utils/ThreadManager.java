/*
 * Hands out one cached thread pool shared by every caller. Idle threads are reused, and new ones
 * are created when all are busy, with no upper bound.
 */
package com.sdk.interaction.interactionidentity.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK 的后台线程池
 */
public class ThreadManager {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static ExecutorService getThreadPool() {
        return POOL;
    }
}
