/*
 * Checks the paging values derived from a record count for a page size and a current page,
 * including a reset to zero and the refusal of a negative count.
 */
package org.velvania.common.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PageVariableTest {

    @Test
    public void pagesFromRecordCount() {
        // Page 4 of 61 records at 20 per page gives 4 pages, 61 - 60 = 1 record on the last page,
        // and rows 60 to 4 × 20 + 1 = 81.
        PageVariable p = new PageVariable(20, 4);
        p.setRecordCount(61);
        assertEquals(4, p.getPageCount());
        assertEquals(1, p.getRecordCountCurrentPage());
        assertFalse(p.getHasNext());
        assertEquals(3, p.getPrePage());
        assertEquals(60, p.getMinRownum());
        assertEquals(81, p.getMaxRownum());

        p = new PageVariable(20, 1);
        p.setRecordCount(60);
        assertEquals(3, p.getPageCount());
        assertEquals(20, p.getRecordCountCurrentPage());
        assertTrue(p.getHasNext());
        assertEquals(2, p.getNextPage());
        assertEquals(0, p.getPrePage());
    }

    @Test
    public void noRecordsMeanNoPages() {
        PageVariable p = new PageVariable(20, 1);
        p.setRecordCount(60);
        // Setting the count again recomputes everything, so the values left from 60 records are
        // cleared.
        p.setRecordCount(0);
        assertEquals(0, p.getPageCount());
        assertEquals(0, p.getRecordCountCurrentPage());
        assertFalse(p.getHasNext());
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeCountIsRefused() {
        new PageVariable(20, 1).setRecordCount(-1);
    }
}
