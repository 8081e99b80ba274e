/*
 * Exercises the shared DateUtil instance: pattern-based parsing and formatting, strict validation,
 * weekday lookup, offsets by unit, comparison and time windows. Bad input is handled in two ways:
 * parse, format and parseFormat give null or an empty string, while compare and getOfsDay throw
 * ParseException.
 */
package org.velvania.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import org.junit.Test;

public class DateUtilTest {
    private final DateUtil du = DateUtil.getDateUtil();

    @Test
    public void formatAndParse() {
        // Parsing is lenient: 30 February 2012 rolls over to 1 March, since that February has 29
        // days.
        assertEquals("2012-03-01", du.parseFormat("20120230", DateUtil.PAT_yyyyMMdd, DateUtil.PAT_yyyy_MM_dd));
        assertEquals("", du.parseFormat("x", DateUtil.PAT_yyyyMMdd, DateUtil.PAT_yyyy_MM_dd));
        assertEquals("20120111", du.format(du.parse("2012-01-11", DateUtil.PAT_yyyy_MM_dd), DateUtil.PAT_yyyyMMdd));
        assertNull(du.parse("bad", DateUtil.PAT_yyyyMMdd));
        assertEquals("", du.format(null, DateUtil.PAT_yyyyMMdd));
        // isDate is strict: 29 February exists in 2012 but not in 2013.
        assertTrue(du.isDate("2012-02-29", DateUtil.PAT_yyyy_MM_dd));
        assertFalse(du.isDate("2013-02-29", DateUtil.PAT_yyyy_MM_dd));
        // 15 January 2012 is a Sunday, which maps to 0.
        assertEquals(0, du.getWeekOfDate(du.parse("2012-01-15", DateUtil.PAT_yyyy_MM_dd)));
    }

    @Test
    public void offsets() throws ParseException {
        assertEquals("2013-01-01", du.getNextDate("2012-12-31", DateUtil.PAT_yyyy_MM_dd));
        assertEquals("2012-02-29", du.getPrevDate("2012-03-01", DateUtil.PAT_yyyy_MM_dd));
        // A year after 29 February 2012 is clamped to 28 February, as 2013 has no leap day.
        assertEquals("2013-02-28", du.getOfsYear("2012-02-29", DateUtil.PAT_yyyy_MM_dd, 1));
        assertEquals("20120112003000", du.getOfsHour("20120111233000", DateUtil.PAT_yyyyMMddHHmmss, 1));
        assertEquals("2012-01-12 00:00:00", du.getOfsMinute("2012-01-11 23:59:00", DateUtil.PAT_yyyy_MM_dd_HH_mm_ss, 1));
        assertEquals("20120111235959", du.getOfsSecond("20120112000000", DateUtil.PAT_yyyyMMddHHmmss, -1));
    }

    @Test
    public void compareAndInterval() throws ParseException {
        assertTrue(du.compare("20120111000000", "20120112000000") < 0);
        assertEquals(0, du.compare("20120111000000", "20120111000000"));
        String p = DateUtil.PAT_yyyyMMddHHmmss;
        String now = du.current(p);
        // A window from one hour before now to one hour after holds the current time, while the
        // fixed 2012 window does not.
        assertTrue(du.inInterzone(du.getOfsHour(now, p, -1), du.getOfsHour(now, p, 1), p));
        assertFalse(du.inInterzone("2012-01-11 10:00:00", "2012-01-12 12:49:00", DateUtil.PAT_yyyy_MM_dd_HH_mm_ss));
    }

    /**
     * A date in a pattern other than the 14-digit one makes compare throw.
     */
    @Test(expected = ParseException.class)
    public void compareRefusesOtherFormats() throws ParseException {
        du.compare("2012-01-11", "20120111000000");
    }

    @Test(expected = ParseException.class)
    public void offsetsRefuseOtherFormats() throws ParseException {
        du.getOfsDay("2012/01/11", DateUtil.PAT_yyyy_MM_dd, 1);
    }
}
