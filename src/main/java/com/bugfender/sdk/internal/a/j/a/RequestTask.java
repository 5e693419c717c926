/*
 * Runnable that calls the fetcher's a with request.j() and the request, then reports the outcome
 * to the callback.
 */
package com.bugfender.sdk.internal.a.j.a;

import com.bugfender.sdk.internal.a.b.b.b;
import com.bugfender.sdk.internal.a.f.c;
import com.bugfender.sdk.internal.a.f.d;

public class RequestTask implements Runnable {

    private com.bugfender.sdk.internal.a.g.a_2 fetcher;
    private c request;
    private com.bugfender.sdk.internal.a.a_2<d> callback;

    public RequestTask(com.bugfender.sdk.internal.a.g.a_2 fetcher, c request, com.bugfender.sdk.internal.a.a_2<d> callback) {
        this.fetcher = fetcher;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            d response = fetcher.a(request.j(), request);
            // A null callback is allowed, and the result is then dropped.
            if (callback != null) {
                callback.a(response);
            }
        } catch (b e) {
            if (callback != null) {
                callback.a(e);
            }
        }
    }
}
