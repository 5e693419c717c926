/*
 * Drives ThrottledExecutor over a one-thread pool whose only worker blocks on a latch, so queued
 * tasks pile up deterministically. The listener records each switch of throttling on or off,
 * showing it fires once per change, not once per refused task.
 */
package com.bugfender.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bugfender.sdk.internal.c.ThrottledExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThrottledExecutorTest {

    @Test
    public void closesWhenTheQueueIsBigAndMemoryLowAndReopensUnderHalf() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        Callable<Boolean> waiting = () -> release.await(10, TimeUnit.SECONDS);
        // One core thread and an unbounded queue: the first task runs and blocks, and every later
        // one waits in the queue.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        final List<Boolean> heard = new ArrayList<>();
        // Free memory is always under 101 percent, so the queue alone decides here
        ThrottledExecutor executor = new ThrottledExecutor(pool, 4, 101, (p, throttling) -> heard.add(throttling));

        // Five submits: one starts running and four fill the queue up to the limit of 4 given to
        // the executor.
        for (int i = 0; i < 5; i++) {
            assertNotNull(executor.submit(waiting));
        }
        assertEquals(4, pool.getQueue().size());
        // With the queue at its limit, submit returns null instead of a Future, and the second
        // refusal adds no second true to heard.
        assertNull(executor.submit(waiting));
        assertNull(executor.submit(waiting));
        assertEquals(Arrays.asList(true), heard);

        // Releasing the latch lets the worker drain; the loop waits until at most 1 task is
        // queued, under half the limit of 4.
        release.countDown();
        while (pool.getQueue().size() > 1) {
            Thread.sleep(5);
        }
        // The next task is accepted and the listener hears false, so throttling has turned off
        // again.
        assertNotNull(executor.submit(() -> true).get(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(true, false), heard);
        pool.shutdown();
    }
}
