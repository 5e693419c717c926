/*
 * Checks that parsing gives the same epoch milliseconds with or without text after the seconds,
 * and null for other layouts or out-of-range fields.
 */
package com.landanix.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.landanix.android.common.Helpers.DateTimeUtilities;

import org.junit.Test;

public class DateTimeUtilitiesTest {

    @Test
    public void readsUtcTimeTextAndGivesNullForOtherText() {
        // 2017-05-04T13:45:10 UTC, ignoring the fraction and zone letter after the seconds
        assertEquals(1493905510000L, DateTimeUtilities.ConvertStringToJavaDate("2017-05-04T13:45:10.123Z").getTime());
        assertEquals(1493905510000L, DateTimeUtilities.ConvertStringToJavaDate("2017-05-04T13:45:10").getTime());
        // The slash layout fails at the first character the pattern can't match.
        assertNull(DateTimeUtilities.ConvertStringToJavaDate("04/05/2017 13:45"));
        // Month 13 is refused because parsing is not lenient.
        assertNull(DateTimeUtilities.ConvertStringToJavaDate("2017-13-40T13:45:10"));
    }
}
