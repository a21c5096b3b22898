/*
 * Runs background tasks on one shared static ThreadPoolExecutor and logs its counters after each
 * submission.
 */
package com.valsalor.palmarcity.utils;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ThreadPoolUtils
 * Description：线程池工具类
 */
public class ThreadPoolUtils {
    private static final String TAG = null;
    private ThreadPoolUtils() {
    }

    /**
     * Up to 30 tasks get their own core thread, and further tasks wait in the 10-slot queue. Only
     * when that queue is full does the pool grow toward 40, and threads beyond the core end after
     * 10 idle seconds.
     */
    private static int CORE_POOL_SIZE = 30;
    private static int MAX_POOL_SIZE = 40;
    private static int KEEP_ALIVE_TIME = 10;
    //有界队列
    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(10);
    private static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger integer = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "myThreadPool thread:" + integer.getAndIncrement());
        }
    };

    /**
     * With 40 threads busy and 10 tasks queued, CallerRunsPolicy runs the next task on the
     * submitting thread, so execute returns only after that task finishes.
     */
    private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
            CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
            workQueue, threadFactory, new ThreadPoolExecutor.CallerRunsPolicy()
    );

    public static void execute(Runnable runnable) {
        threadPool.execute(runnable);
        Log.i(TAG, "当前活动线程数" + threadPool.getActiveCount());
        Log.i(TAG, "taskcount" + threadPool.getTaskCount());
        Log.i(TAG, "已完成的任务数量" + threadPool.getCompletedTaskCount());
        Log.i(TAG, "largestPoolSize" + threadPool.getLargestPoolSize());
        Log.i(TAG, "getPoolSize" + threadPool.getPoolSize());
    }


}
