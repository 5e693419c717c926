// Stand-in for the logging SDK's internal request, which no served build holds: j() gives what the
// fetcher is asked for.
package com.bugfender.sdk.internal.a.f;

public class c {

    private final String target;

    public c(String target) {
        this.target = target;
    }

    public String j() {
        return target;
    }
}
