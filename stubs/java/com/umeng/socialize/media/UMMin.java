/* Stand-in for Umeng share (com.umeng.socialize, not served): a WeChat mini-program page to share: fallback url, title, description, thumbnail, page path and program id. */
package com.umeng.socialize.media;

public class UMMin {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "mini program " + userName + " page " + path + " title=\"" + title + "\" text=\"" + description
                + "\" link=" + url + " image=" + thumb;
    }
}
