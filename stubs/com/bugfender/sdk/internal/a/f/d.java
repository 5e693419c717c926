// Stand-in for the logging SDK's internal response, which no served build holds: what a fetcher
// gives back for a request.
package com.bugfender.sdk.internal.a.f;

public class d {
}
