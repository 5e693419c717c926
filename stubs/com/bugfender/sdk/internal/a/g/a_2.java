// Stand-in for the logging SDK's internal fetcher type, which no served build holds: handed in by
// RequestTask's caller, it runs a request and gives its response or throws its error.
package com.bugfender.sdk.internal.a.g;

import com.bugfender.sdk.internal.a.b.b.b;
import com.bugfender.sdk.internal.a.f.c;
import com.bugfender.sdk.internal.a.f.d;

public interface a_2 {

    d a(String target, c request) throws b;
}
