/*
 * Checks, with JUnit 4, how MoneyUtil and StringUtil write amounts in Chinese capital numerals,
 * refuse input they cannot read, and convert between fen and yuan strings with their rounding
 * rules.
 */
package org.velvania.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyTest {

    @Test
    public void capitalsFromMoneyUtil() {
        assertEquals("壹拾万零壹仟元整", MoneyUtil.format("101000"));
        // In 100001000 two runs of empty places, one below the hundred-million unit and one above
        // the thousands, collapse into a single zero character.
        assertEquals("壹亿零壹仟元整", MoneyUtil.format("100001000"));
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", MoneyUtil.trans("1234.56"));
        assertEquals("负壹元零伍分", MoneyUtil.trans("-1.05"));
        assertEquals("零元整", MoneyUtil.trans("0"));
        // With no integer part, format gives only the fen and no yuan part.
        assertEquals("伍分", MoneyUtil.format("0.05"));
    }

    @Test(expected = RuntimeException.class)
    public void moreThanEighteenIntegerDigitsAreRefused() {
        // Nineteen integer digits, one more than the limit the test name states.
        MoneyUtil.trans("1234567890123456789");
    }

    @Test
    public void capitalsFromStringUtil() {
        assertEquals("壹拾万元整", StringUtil.lowerCase2UpperCase4Money("100000"));
        assertEquals("壹佰万元整", StringUtil.lowerCase2UpperCase4Money("1000000"));
        assertEquals("壹亿元整", StringUtil.lowerCase2UpperCase4Money("100000000"));
        assertEquals("壹佰元零伍角整", StringUtil.lowerCase2UpperCase4Money("100.5"));
        assertEquals("负壹佰元零伍角整", StringUtil.lowerCase2UpperCase4Money("-100.5"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unreadableMoneyIsRefused() {
        StringUtil.lowerCase2UpperCase4Money("1,000");
    }

    @Test
    public void fenYuanAndPrices() throws Exception {
        assertEquals("1.50", StringUtil.fen2Yuan("150"));
        assertEquals("", StringUtil.fen2Yuan("1.5"));
        assertEquals("123", StringUtil.yuan2Fen("1.23"));
        assertEquals("125.00", StringUtil._yuan2Fen("1.25"));
        // 12345.6 fen is 123.456 yuan, and the expected 123.45 shows that the third decimal is cut
        // off, not rounded.
        assertEquals("123.45", StringUtil._fmtFen2Yuan("12345.6"));
        assertEquals(null, StringUtil._fmtFen2Yuan("abc"));
        assertEquals("2.35", StringUtil.round("2.345", 2));
        assertEquals("3.50", StringUtil.calculateString("7", "2", "/"));
        assertEquals("9", StringUtil.calculateString("7", "2", "+"));
        assertEquals("2.1", StringUtil.rounding("2.10"));
        // 0.125 is exact in binary, so the expected 0.12 shows this tie is not rounded up, unlike
        // round above.
        assertEquals("0.12", MoneyUtil.formatDouble(0.125));
        assertEquals(true, MoneyUtil.isFen("-5"));
        assertEquals(false, MoneyUtil.isFen("1.0"));
    }

    @Test(expected = Exception.class)
    public void badPriceThrows() throws Exception {
        StringUtil.validatePrice("1.2.3");
    }
}
