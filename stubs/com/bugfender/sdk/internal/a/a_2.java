// Stand-in for the logging SDK's internal callback type, which no served build holds: handed in by
// RequestTask's caller, it gets either the response or the error.
package com.bugfender.sdk.internal.a;

import com.bugfender.sdk.internal.a.b.b.b;

public interface a_2<T> {

    void a(T result);

    void a(b error);
}
