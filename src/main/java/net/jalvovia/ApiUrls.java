package net.jalvovia;

/**
 * URLs static class.
 */
public final class ApiUrls {
    /**
     * URLs for sticker service.
     */
    public static final class StickerApi {
        /**
         * URL for getting gif picture.
         */
        public static final String GIF_URL = "http://test-server.example:8081/webapi/phoneVideo/sticker/gif.do";
    }
}
