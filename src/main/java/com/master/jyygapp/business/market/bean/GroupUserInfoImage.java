/*
 * Holds an image's url, thumbnail and size. Width and height are strings, so a caller that needs
 * pixel sizes must parse them, and any field may be null because the class never assigns them.
 */
package com.master.jyygapp.business.market.bean;

public class GroupUserInfoImage {
    private String thumbnail;
    private String width;
    private String url;
    private String height;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getWidth() {
        return width;
    }

    public String getUrl() {
        return url;
    }

    public String getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "GroupUserInfoImage{" +
                "thumbnail='" + thumbnail + '\'' +
                ", width='" + width + '\'' +
                ", url='" + url + '\'' +
                ", height='" + height + '\'' +
                '}';
    }
}
