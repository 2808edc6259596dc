/*
 * Date supports access by path: year, month and day can be set and read by key, and weekday can be
 * read but only assigned directly. Unknown keys read as null but throw when set. toString joins
 * year, month and day with slashes and no zero padding, for example 2024/2/29.
 */
package com.kwai.network.sdk.core.funnel.collector.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DateTest {

    @Test
    public void setsAndReadsFieldsByPath() {
        Date date = new Date();
        date.setPath("year", 2024);
        date.setPath("month", 2);
        date.setPath("day", 29);
        date.weekday = 4;
        assertEquals(2024, date.getPath("year"));
        assertEquals(4, date.getPath("weekday"));
        assertNull(date.getPath("hour"));
        assertEquals("2024/2/29", date.toString());
    }

    @Test
    public void weekdayAndUnknownKeysCannotBeSet() {
        Date date = new Date();
        IllegalArgumentException weekday = assertThrows(IllegalArgumentException.class, () -> date.setPath("weekday", 1));
        assertEquals("set date.weekday is not supported", weekday.getMessage());
        assertThrows(IllegalArgumentException.class, () -> date.setPath("hour", 1));
        // The rejected set leaves weekday at its default of 0.
        assertEquals(0, date.weekday);
    }
}
