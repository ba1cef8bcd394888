/*
 * Holds one page of JeUser entries along with its page index, page size and page total. The three
 * ints read 0 when unset and list stays null, so a caller that iterates list must check it for
 * null first.
 */
package com.master.jyygapp.business.market.bean;

import java.util.List;

public class GroupUsersData {
    private int pageIndex;
    private int pageSize;
    private int pageTotal;
    private List<JeUser> list;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public List<JeUser> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "GroupUsersData{" +
                "pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", pageTotal=" + pageTotal +
                ", list=" + list +
                '}';
    }
}
