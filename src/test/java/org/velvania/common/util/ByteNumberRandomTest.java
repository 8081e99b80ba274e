/*
 * Checks hex and byte conversions, array joining and slicing, numeric string tests and random
 * digit strings.
 */
package org.velvania.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ByteNumberRandomTest {

    @Test
    public void bytesAndHex() {
        // An odd-length hex string reads as if it had a leading 0, so ABC gives 0x0A, 0xBC.
        assertArrayEquals(new byte[] {0x0A, (byte) 0xBC}, ByteUtil.hexToByte("ABC"));
        assertEquals("0AFF", ByteUtil.byteToHex(new byte[] {10, -1}));
        // Each character becomes its character code in hex: A is 41 and B is 42.
        assertEquals("4142", ByteUtil.bcdToAsc("AB"));
        assertArrayEquals(new byte[] {1, 2, 3}, ByteUtil.union(new byte[] {1}, null, new byte[] {2, 3}));
        // sub takes a start and a length, here two bytes from index 1, and the same request on a
        // two-byte array throws.
        assertArrayEquals(new byte[] {2, 3}, ByteUtil.sub(new byte[] {1, 2, 3}, 1, 2));
    }

    @Test(expected = RuntimeException.class)
    public void subPastTheEndThrows() {
        ByteUtil.sub(new byte[] {1, 2}, 1, 2);
    }

    @Test
    public void numbersAndRandoms() {
        assertTrue(NumberUtil.isFloat("1.5"));
        assertFalse(NumberUtil.isFloat("1."));
        assertTrue(NumberUtil.isNumeric(" 12 "));
        assertFalse(NumberUtil.isNumeric(" "));
        assertTrue(RandomUtil.fixedLength().matches("\\d{6}"));
        assertTrue(RandomUtil.generateLong().matches("\\d{7,}"));
    }
}
