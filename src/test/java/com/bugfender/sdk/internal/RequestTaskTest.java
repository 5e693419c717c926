/*
 * Checks that RequestTask, when run, calls its request function and hands either the returned
 * response or the thrown error to the callback. Each outcome is recorded in call order.
 */
package com.bugfender.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bugfender.sdk.internal.a.a_2;
import com.bugfender.sdk.internal.a.b.b.b;
import com.bugfender.sdk.internal.a.f.c;
import com.bugfender.sdk.internal.a.f.d;
import com.bugfender.sdk.internal.a.j.a.RequestTask;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RequestTaskTest {

    private final List<Object> outcomes = new ArrayList<>();
    /**
     * Both callback methods append to one list, so a single list shows which kind of outcome
     * arrived and in what order.
     */
    private final a_2<d> callback = new a_2<d>() {
        public void a(d result) {
            outcomes.add(result);
        }

        public void a(b error) {
            outcomes.add(error);
        }
    };

    @Test
    public void theResponseOrTheErrorReachesTheCallback() {
        final d response = new d();
        final b error = new b("HTTP 503");
        // Returns the response only when both the target and request.j() equal "/logs"; any
        // mismatch throws instead, which would put the error first in outcomes.
        new RequestTask((target, request) -> {
            if (target.equals("/logs") && request.j().equals(target)) {
                return response;
            }
            throw error;
        }, new c("/logs"), callback).run();
        // This function always throws, so its run must pass the error, not a response, to the
        // callback.
        new RequestTask((target, request) -> {
            throw error;
        }, new c("/logs"), callback).run();

        // Two entries means each run called the callback exactly once.
        assertEquals(2, outcomes.size());
        assertSame(response, outcomes.get(0));
        assertSame(error, outcomes.get(1));
    }
}
