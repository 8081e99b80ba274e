/*
 * Holds paging settings with defaults of 20 records per page and page 1.
 */
package org.velvania.common.page;

import java.io.Serializable;

/**
 * @desc: 分页基础信息（每页记录数、当前页）
 */
public class Page implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 每页记录数
     */
    private int pageSize = 20;

    /**
     * 当前页，从1开始
     */
    private int currentPage = 1;

    public int getPageSize() {
        return pageSize;
    }

    /**
     * No check is made; zero or negative sizes are stored as given.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Stored as given, with no lower bound of 1.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
