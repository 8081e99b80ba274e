/*
 * Checks BeanUtil's by-name field validation and its reflective getter lookup on a small bean
 * whose name is set and whose phone starts null.
 */
package org.velvania.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class BeanUtilTest {

    public static class Merchant {
        private String name = "shop";
        private String phone;

        public String getName() {
            return name;
        }

        public Boolean vldPhone() {
            return SerialNumberUtil.isMobile(phone);
        }
    }

    /**
     * Passes only if the check throws IllegalArgumentException with exactly this message.
     */
    private static void expectRefused(Runnable check, String message) {
        try {
            check.run();
            fail("no error for " + message);
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void fieldChecks() throws Exception {
        Merchant m = new Merchant();
        BeanUtil.jgEmpty(m, "name");
        expectRefused(() -> {
            // jgEmpty declares IllegalAccessException, which a Runnable cannot throw, so it is
            // rethrown as an AssertionError.
            try {
                BeanUtil.jgEmpty(m, "name", "phone");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, "|> phone is null.");
        // For jgField, a blank phone counts as empty.
        m.phone = "  ";
        expectRefused(() -> BeanUtil.jgField(m, "phone"), "|> phone" + BeanUtil.ERRMSG_IS_NULL);
        m.phone = "123";
        BeanUtil.jgField(m, "name", "phone");
        // A trailing + adds a format check: 123 passes the plain check but fails this one, while
        // an 11-digit mobile number passes.
        expectRefused(() -> BeanUtil.jgField(m, "phone+"), "|> phone" + BeanUtil.ERRMSG_FORMAT_IS_WRONG);
        m.phone = "13812345678";
        BeanUtil.jgField(m, "phone+");
        assertEquals("shop", BeanUtil.getFieldValueByName("name", m));
    }
}
