package com.master.jyygapp.business.market.bean;

/**
 * A push payload: its type and the notification's title and text.
 */
public class GTPush {
    /**
     * There are no setters; a payload without "data" leaves getData null.
     */
    private int type;
    private DataBean data;

    public int getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }
}
