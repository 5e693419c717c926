package com.bugfender.sdk.internal.c;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * This is a wrapper for {@link java.util.concurrent.ThreadPoolExecutor} that allows to detect
 * conditions for being overloaded and act upon it.
 *
 * The overload status is subjected to queue size and free memory, queue needs to be at least
 * queueSizeThreshold and free memory needs to be lower than freeMemoryThreshold. The overload
 * status is recomputed everytime the {@link #submit(java.util.concurrent.Callable)} method is
 * called. You can get notified when the overload status changes via
 * {@link com.bugfender.sdk.internal.c.ThrottledExecutor.ThrottleListener}.
 *
 * Additionally, you can use the {@link #submit(java.util.concurrent.Callable)} method that will
 * execute a new task, but will return null when operating on throttle mode. Otherwise, the
 * {@link java.util.concurrent.ThreadPoolExecutor} backed by this class should be used directly
 * to avoid throttled behaviour.
 */
public class ThrottledExecutor {

    /**
     * Pool that receives tasks only while the executor is open; tasks submitted to it directly
     * bypass throttling.
     */
    private final ThreadPoolExecutor executor;

    private final int queueSizeThreshold;
    private final int freeMemoryThreshold;
    private final ThrottleListener listener;
    private final MemoryMonitor memoryMonitor;

    /**
     * Starts open, and flips only inside updateThrottleState, which runs under the submit lock.
     */
    private boolean open = true;
    /**
     * Queue size recorded when closing; reopening needs the queue to fall below half of it.
     */
    private int lastQueueSize;

    public interface ThrottleListener {
        /**
         * Throttle status changed callback.
         * @param executor Instance of {@link java.util.concurrent.ThreadPoolExecutor} that triggered
         * the throttle status change.
         * @param throttling true if a throttled state has started, false otherwise.
         */
        void onThrottleChanged(ThreadPoolExecutor executor, boolean throttling);
    }

    public ThrottledExecutor(ThreadPoolExecutor executor, int queueSizeThreshold, int freeMemoryThreshold, ThrottleListener listener) {
        this.executor = executor;
        this.queueSizeThreshold = queueSizeThreshold;
        this.freeMemoryThreshold = freeMemoryThreshold;
        this.listener = listener;
        memoryMonitor = new MemoryMonitor();
    }

    /**
     * Check overload conditions.
     */
    private void updateThrottleState() {
        int queueSize = executor.getQueue().size();

        if (open) {
            // Because of the short-circuit, memory is sampled (and the monitor started) only once
            // the queue reaches the threshold.
            if (queueSize >= queueSizeThreshold && freeMemoryPercent() < freeMemoryThreshold) {
                // Queue size is big and we're running low on memory, lock
                open = false;
                lastQueueSize = queueSize;
                // Listeners hear only transitions, never repeated checks in the same state.
                if (listener == null) return;
            } else {
                // All good
                return;
            }

        } else {
            // Integer halving, e.g. closed at 40 reopens at 19 or fewer; closed at 5 reopens at 1
            // or fewer.
            if (queueSize < lastQueueSize / 2) {
                // Queue size has decreased to half the last seen when the pool was closed, unlock mark
                open = true;
                // Sampling stops on reopen and restarts on the next check that reaches the queue
                // threshold.
                memoryMonitor.stop();
                if (listener == null) return;
            } else {
                // queue is still big
                return;
            }

        }
        listener.onThrottleChanged(executor, !open);
    }

    /**
     * Get the percentage of free memory available
     * @return a percentage, where 0 is no free memory and 100 is all free memory
     */
    private float freeMemoryPercent() {
        // The first start samples synchronously, so the value read next is current rather than the
        // initial 100.
        memoryMonitor.start();
        return memoryMonitor.freeMemoryPercent();
    }

    /**
     * Send a task to this executor when available.
     * @param callable Callable with the task to execute.
     * @return {@link java.util.concurrent.Future} to inspect the results, or null if throttle mode
     * is enabled. In that case, you should call submit afterwards or use the pool directly.
     */
    public synchronized <T> Future<T> submit(Callable<T> callable) {
        // While closed no new tasks enter the pool, so only the running tasks can shrink the queue
        // back below the reopen mark.
        updateThrottleState();
        if (open) {
            return executor.submit(callable);
        } else {
            // The callable is not queued anywhere; the caller must resubmit it or drop it.
            return null;
        }
    }

    /**
     * Helper class that samples memory status every second through a {@link Handler}.
     */
    private static class MemoryMonitor {
        private float freeMemoryPercent = 100;
        /**
         * Created without a Looper argument, so it posts to the looper of the thread that builds
         * the executor.
         */
        private final Handler handler = new Handler();
        private final Runnable updateTask = new Runnable() {
            @Override
            public void run() {
                long max = Runtime.getRuntime().maxMemory();
                long total = Runtime.getRuntime().totalMemory();
                // Used heap is the claimed heap less its free part, e.g. max 256 MB, total 192 MB
                // and 128 MB of it free give 75.
                freeMemoryPercent = (1 - (float)(total - Runtime.getRuntime().freeMemory()) / max) * 100;

                // Reschedule update
                handler.postDelayed(updateTask, TimeUnit.SECONDS.toMillis(1));
            }
        };
        private boolean running = false;

        float freeMemoryPercent() {
            return freeMemoryPercent;
        }

        /**
         * Start monitoring. No effect is called when the monitor is
         * already started.
         */
        void start() {
            if (! running) {
                running = true;
                updateTask.run();
            }
        }

        /**
         * Stop monitoring. No effect is called when the monitor is already stopped.
         */
        void stop() {
            if (running) {
                handler.removeCallbacksAndMessages(null);
                running = false;
            }
        }
    }
}
