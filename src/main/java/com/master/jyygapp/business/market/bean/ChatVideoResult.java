/*
 * Extends BaseResult with a public data payload that holds an id, an image and a video, using
 * types taken from CommonResult.
 */
package com.master.jyygapp.business.market.bean;

public class ChatVideoResult extends BaseResult {

    public Data data;

    /**
     * A non-static inner class, so creating one with new needs an enclosing ChatVideoResult
     * instance; data stays null until it is assigned.
     */
    public class Data {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public CommonResult.Image getImg() {
            return img;
        }

        public void setImg(CommonResult.Image img) {
            this.img = img;
        }

        public CommonResult.Video getMedia() {
            return media;
        }

        public void setMedia(CommonResult.Video media) {
            this.media = media;
        }

        /**
         * Declared after their accessors; declaration order does not change behavior.
         */
        private CommonResult.Image img;
        private CommonResult.Video media;
    }
}
