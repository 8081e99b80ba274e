/*
 * PageVariable extends Page with pagination totals: total records, page count, total amount and
 * the number of records on the current page. setRecordCount derives the page count and the
 * current-page record count from the page size and current page held by Page, so both should be
 * set before it is called, as the two-argument constructor does. The navigation and row-number
 * helpers then read the current page against the stored page count. main7 builds a sample request
 * map and a PageVariable from it, and prints both as pretty-printed JSON.
 */
package org.velvania.common.page;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.velvania.common.util.DateUtil;

/**
 * @desc: 可变分页
 */
public class PageVariable extends Page {

    /**
     * 默认版本号
     */
    private static final long serialVersionUID = 5845503647696981661L;

    /**
     * 总记录数
     */
    private int recordCount = 0;

    /**
     * 总页数
     */
    private int pageCount = 0;

    /**
     * 总金额数（交易金额合计数）
     */
    private long recordAmount = 0;

    /**
     * 当前页记录数
     */
    private int recordCount4CurrPage = 0;

    public PageVariable() {
    }

    /**
     * Rejects a negative page before storing it; zero is accepted, and the page size stays at
     * whatever Page holds.
     */
    public PageVariable(int currentPage) {
        if (currentPage < 0)
            throw new IllegalArgumentException("当前页不得小于0");
        super.setCurrentPage(currentPage);
    }

    /**
     * Both arguments are checked before either is stored, so a bad value leaves the object
     * unchanged; zero passes for both.
     */
    public PageVariable(int pagesize, int currentPage) {
        if (pagesize < 0)
            throw new IllegalArgumentException("每页记录数不得小于0");
        if (currentPage < 0)
            throw new IllegalArgumentException("当前页不得小于0");
        super.setPageSize(pagesize);
        super.setCurrentPage(currentPage);
    }

    /**
     * @desc: 获取当前页记录数
     */
    public int getRecordCountCurrentPage() {
        return recordCount4CurrPage;
    }

    /**
     * @desc: 设置当前页记录数
     * @param recordCount: 当前页记录数
     */
    public void setRecordCountCurrentPage(int recordCount) {
        if (recordCount < 0) {
            throw new IllegalArgumentException("当前页记录数不得小于0");
        }
        this.recordCount4CurrPage = recordCount;
    }

    /**
     * @desc: 获取总记录数
     */
    public int getRecordCount() {
        return recordCount;
    }

    /**
     * @desc: 设置总记录数
     * @param recordCount: 总记录数
     */
    public void setRecordCount(int recordCount) {
        // Takes the remainder first to tell a full last page from a partial one: 45 records at 20
        // per page give remainder 5, so 2 + 1 = 3 pages with 5 on the last; 60 records give
        // remainder 0, so 3 pages with a full 20 on the last.
        if (recordCount < 0)
            throw new IllegalArgumentException("总记录数不得小于0");

        int pagesize = super.getPageSize();
        int totalcount4currpage = 0;
        if (recordCount > 0 && pagesize > 0) {
            totalcount4currpage = recordCount % pagesize;
            if(totalcount4currpage != 0) {
                setPageCount(recordCount / pagesize + 1);
            }else{
                setPageCount(recordCount / pagesize);
                totalcount4currpage = pagesize;
            }
        }else if (recordCount == 0) {
            // With no records there are no pages and the current page holds none.
            setPageCount(0);
        }else{
            // With a page size of 0, pageCount keeps its earlier value and the current page is
            // reported as holding pagesize records.
            totalcount4currpage = pagesize;
        }

        //如果不是最后一页
        if(super.getCurrentPage() < pageCount)
            this.setRecordCountCurrentPage(pagesize);
        else
            this.setRecordCountCurrentPage(super.getCurrentPage() > pageCount ? 0 : totalcount4currpage);
        // The total is stored only after the page count and current-page count are derived. With 3
        // pages of 20, pages 1 and 2 report 20, page 3 reports the remainder and page 4 reports 0.
        this.recordCount = recordCount;
    }

    /**
     * @desc: 获取总金额数
     */
    public long getRecordAmount() {
        return recordAmount;
    }


    /**
     * @desc: 设置总金额数
     * @param recordAmount: 总金额数
     */
    public void setRecordAmount(long recordAmount) {
        if (recordAmount < 0)
            throw new IllegalArgumentException("总金额数不得小于0");
        this.recordAmount = recordAmount;
    }

    /**
     * @desc: 获取字段 总页数
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * @desc: 设置字段 总页数
     * @param pageCount: 总页数
     */
    public void setPageCount(int pageCount) {
        // Setting this directly does not recompute the current-page record count, which still
        // reflects the last setRecordCount call.
        if (pageCount < 0)
            throw new IllegalArgumentException("总页数不得小于0");
        this.pageCount = pageCount;
    }

    /**
     * @desc: 是否有上一页
     */
    public boolean getHasPre() {
        // True from page 2 onward, which treats page numbers as starting at 1.
        return super.getCurrentPage() > 1;
    }

    /**
     * @desc: 是否有下一页
     */
    public boolean getHasNext() {
        // Always false when pageCount is 0, so an empty result has no next page.
        return super.getCurrentPage() < pageCount ? true : false;
    }

    /**
     * 获取上一页页码
     */
    public int getPrePage() {
        // 0 is returned as the no-page value, since valid pages start at 1.
        if (getHasPre()) {
            return super.getCurrentPage() - 1;
        } else {
            return 0;
        }
    }

    /**
     * 获取下一页页码
     */
    public int getNextPage() {
        if (getHasNext()) {
            return super.getCurrentPage() + 1;
        } else {
            return 0;
        }
    }

    /**
     * @desc: 获取最大行号（当前页末行之后一行）
     */
    public int getMaxRownum() {
        int pagesize = super.getPageSize();
        // Page 4 at 20 per page gives 4 * 20 + 1 = 81, one past the last 1-based row 80 of that
        // page.
        return super.getCurrentPage() * pagesize + 1;
    }

    /**
     * @desc: 获取起始偏移行
     */
    public int getMinRownum() {
        int pagesize = super.getPageSize();
        // Page 4 at 20 per page gives (4 - 1) * 20 = 60, the zero-based offset of the page's first
        // row; page 0 would give a negative value.
        return (super.getCurrentPage() - 1) * pagesize;
    }

    @Override
    public String toString() {
        // The current-page record count is not part of this text.
        StringBuffer buf = new StringBuffer();
        String sep = System.getProperty("line.separator");
        buf.append("PageVariable is").append(sep)
                .append("总记录数：").append(recordCount).append(sep)
                .append("总页数：").append(pageCount).append(sep)
                .append("总金额数：").append(recordAmount).append(sep)
                .append("每页记录数：").append(super.getPageSize()).append(sep)
                .append("当前页：").append(super.getCurrentPage()).append(sep);
        return buf.toString();
    }

    /**
     * Demo only: a request with page size 20 and current page 4 is printed, and then a
     * PageVariable built from it with 60 records.
     */
    public static void main7(String[] args) {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setStDate("20170812");
        pageRequest.setEdDate("20170910");
        pageRequest.setPageSize(20);
        pageRequest.setCurrentPage(4);
        String transId = String.valueOf(System.currentTimeMillis());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ifver", "1.0");
        map.put("transId", transId);
        map.put("transTime", DateUtil.getDateUtil().current("yyyyMMddHHmmss"));
        map.put("userId", "55D22E945ED69EF9E053022810AC39A6");
        map.put("branchCode", "10000000");
        map.put("filter", "1");
        map.put("pageInfo", pageRequest);
        // The second argument turns on pretty-printed output.
        String requestJson = JSON.toJSONString(map, true);
        System.out.println("请求参数：" + requestJson);

        int recordCount = 60;

        System.out.println(new StringBuilder("查询得知记录总数：").append(recordCount).toString());
        PageVariable pageVariable = new PageVariable(pageRequest.getPageSize(), pageRequest.getCurrentPage());
        // 60 records at 20 per page give 3 pages. Page 4 lies past the last page, so the
        // current-page count is 0.
        pageVariable.setRecordCount(recordCount);
        // fastjson serializes through the public getters, so derived values such as hasNext,
        // nextPage and minRownum appear alongside the stored totals.
        String responseJson = JSON.toJSONString(pageVariable, true);
        System.out.println("应答参数：" + responseJson);
    }

}
