/*
 * Paging flags shared by the list models; an unfilled instance reads false and 0, so it reports no
 * next page.
 */
package com.jh.smdk.model;

/**
 * 列表接口的分页信息
 */
public class PageInfo {
    private boolean hasNext;
    private int nextPage;
    private int totalPages;

    public boolean isHasNext() {
        return hasNext;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
