/*
 * An outer class with two empty nested static classes, Image and Video.
 */
package com.master.jyygapp.business.market.bean;

public class CommonResult {

    public static class Image {
    }

    public static class Video {
    }
}
