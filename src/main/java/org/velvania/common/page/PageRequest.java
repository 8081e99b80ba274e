/*
 * Adds start and end dates, stored as plain strings, to the paging settings.
 */
package org.velvania.common.page;

/**
 * @desc: 分页查询请求（起止日期、每页记录数、当前页）
 */
public class PageRequest extends Page {

    private static final long serialVersionUID = 1L;

    /**
     * 起始日期
     */
    private String stDate;

    /**
     * 截止日期
     */
    private String edDate;

    public String getStDate() {
        return stDate;
    }

    /**
     * The text is not checked for format, and nothing compares it with the end date.
     */
    public void setStDate(String stDate) {
        this.stDate = stDate;
    }

    public String getEdDate() {
        return edDate;
    }

    public void setEdDate(String edDate) {
        this.edDate = edDate;
    }
}
