/*
 * Pins down StringUtil's string helpers: splitting and joining lists, padding and cutting to a
 * length, masking, quoting id lists for SQL in groups, URL encoding and small checks.
 */
package org.velvania.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class StringUtilTest {

    @Test
    public void joinsAndSplits() {
        // Empty pieces between separators are dropped, and blank input below gives null rather
        // than an empty list.
        assertEquals(Arrays.asList("a", "b"), StringUtil.string2List("a,,b", ","));
        assertNull(StringUtil.string2List("  ", ","));
        assertEquals("a,b", StringUtil.list2String(Arrays.asList(" a", "b "), ","));
        assertEquals("-one-two-", StringUtil.list2HyphenStr(Arrays.asList("one", "two")));
        assertEquals("a,b", StringUtil.join(new String[] {"a ", " b"}, " "));
        assertEquals("a&b", StringUtil.unionSignString("a", "b"));
        StringBuffer grouped = new StringBuffer();
        StringUtil.groupingStr("123 456789", 4, grouped);
        // Existing spaces are dropped, and the digits are regrouped four at a time into the passed
        // buffer.
        assertEquals("1234 5678 9", grouped.toString());
        assertEquals(" f between 1 and 2  and ", StringUtil.getBetweenFieldValue("f", "1", "2", "back"));
        // "front" puts the and before the clause, and an empty upper bound leaves only the >=
        // test.
        assertEquals(" and  f>=1 ", StringUtil.getBetweenFieldValue("f", "1", "", "front"));
    }

    @Test
    public void paddingAndCutting() {
        assertEquals("000ab", StringUtil.steadyLength("ab", "0", 5, "L"));
        // With three pad characters to add, "M" puts one on the left and two on the right, while
        // FILL_TYPE_BOTH below splits them the other way.
        assertEquals("*ab**", StringUtil.steadyLength("ab", "*", 5, "M"));
        // A target shorter than the input keeps the rightmost characters.
        assertEquals("cd", StringUtil.fillString("abcd", "0", 2, StringUtil.FILL_TYPE_LEFT));
        assertEquals("00ab0", StringUtil.fillString("ab", "0", 5, StringUtil.FILL_TYPE_BOTH));
        assertEquals("ab000", StringUtil.fillString("ab", "0", 5, StringUtil.FILL_TYPE_RIGHT));
        assertEquals("ab", StringUtil.truncateString("abc", 2));
        assertEquals("", StringUtil.null2Blank(" NULL "));
        assertEquals("a’b", StringUtil.legalizeString(" a 'b "));
        assertEquals("ab", StringUtil.replaceBlank("a \t\nb"));
        assertEquals("\"\"", StringUtil.dq(null));
    }

    @Test
    public void masking() {
        assertEquals("138****5678", StringUtil.hidPvtStr("13812345678", 3, 4));
        assertEquals("12", StringUtil.hidPvtStr("12", 3, 4));
        // Strings too short to hide anything after keeping 3 leading and 4 trailing characters
        // come back unchanged.
        assertEquals("12345", StringUtil.hidPvtStr("12345", 3, 4));
    }

    @Test
    public void sqlIdLists() {
        assertEquals("'1','2'", StringUtil.getIdsForSql(Arrays.asList("1 ", "2")));
        assertEquals("''", StringUtil.getIdsForSql(null));
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 12000; i++) {
            ids.add(String.valueOf(i));
        }
        List<String> groups = StringUtil.getIdsForSql2(ids);
        assertEquals(3, groups.size());
        // The 12000 ids go in groups of 5000, so the third group holds ids 10000 to 11999, which
        // is 2000 entries.
        assertTrue(groups.get(2).startsWith("'10000',"));
        assertEquals(2000, groups.get(2).split(",").length);
    }

    @Test
    public void encodingAndChecks() throws Exception {
        assertEquals("qing%E9%9D%92+cong", StringUtil.urlEncode("qing青 cong"));
        assertTrue(StringUtil.isNumeric(""));
        assertFalse(StringUtil.isNumber(""));
        // Column letters give a zero-based index: A is 0, Z is 25, AA is 26 and AB is 27.
        assertEquals(27, StringUtil.getExcelColIdx("AB"));
        assertEquals('a', StringUtil.toLowerCaseForChar('A'));
    }
}
