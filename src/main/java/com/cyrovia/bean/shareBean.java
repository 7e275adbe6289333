package com.cyrovia.bean;

import java.util.List;

/**
 * What the H5 page asks to share.
 */
public class shareBean {

    /**
     * Each field has both a getter and a setter, so code or a reflective reader can fill the bean
     * and read it back the same way.
     */
    private String title;
    private String text;
    private String url;
    /**
     * setImages keeps the given list reference, so later changes to that list show through
     * getImages. The list may also be null.
     */
    private List<String> images;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
