/*
 * Wraps a list of record strings that is exposed only through a getter and stays null unless set
 * by reflection.
 */
package com.master.jyygapp.business.market.bean;

import java.util.List;

public class ChatRoomRecordData {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "ChatRoomRecordData{" +
            "list=" + list +
            '}';
    }
}
