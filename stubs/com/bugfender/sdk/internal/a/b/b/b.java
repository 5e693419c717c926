// Stand-in for the logging SDK's internal request error, which no served build holds: the error
// that a fetcher throws and RequestTask hands to its callback.
package com.bugfender.sdk.internal.a.b.b;

public class b extends Exception {

    public b(String message) {
        super(message);
    }
}
