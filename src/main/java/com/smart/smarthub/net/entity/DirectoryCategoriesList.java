/*
 * Category response whose list sits under cateViews rather than data, so the field name must match
 * that JSON key exactly.
 */
package com.smart.smarthub.net.entity;

import java.util.List;

public class DirectoryCategoriesList {
    private String statusCode;
    private String msg;
    private List<CateViews> cateViews;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<CateViews> getCateViews() { return cateViews; }

    /**
     * One category entry: id, display name, image URL and a URL, all read-only strings.
     */
    public static class CateViews {
        private String id;
        private String name;
        private String imageUrl;
        private String url;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getImageUrl() { return imageUrl; }
        public String getUrl() { return url; }
    }
}
