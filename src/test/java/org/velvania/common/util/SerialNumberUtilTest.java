/*
 * Checks SerialNumberUtil's validation of mobile numbers, passports, 18-character ID numbers and
 * bank card numbers, each with accepted and refused cases.
 */
package org.velvania.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SerialNumberUtilTest {

    @Test
    public void mobiles() {
        assertTrue(SerialNumberUtil.isMobile("13812345678"));
        assertFalse(SerialNumberUtil.isMobile("1,000000000"));
        assertFalse(SerialNumberUtil.isMobile("12812345678"));
    }

    @Test
    public void passports() {
        assertTrue(SerialNumberUtil.isPassport("G12345678"));
        assertFalse(SerialNumberUtil.isPassport("X1234567"));
    }

    @Test
    public void idCards() {
        assertTrue(SerialNumberUtil.isPeopleId("11010519491231002x"));
        // These are the same digits as above with 1 in place of the check character x, so the
        // check fails.
        assertFalse(SerialNumberUtil.isPeopleId("110105194912310021"));
        assertFalse(SerialNumberUtil.isPeopleId("1101051949123100"));
    }

    @Test
    public void bankCards() {
        assertTrue(SerialNumberUtil.bankCardVld("4111111111111111"));
        assertFalse(SerialNumberUtil.bankCardVld("4111111111111112"));
        // Fourteen digits are refused.
        assertFalse(SerialNumberUtil.bankCardVld("41111111111111"));
        // A non-digit in the input makes the check-code call return 'N'.
        assertEquals('N', SerialNumberUtil.bankCardCheckCode("41a1"));
    }
}
