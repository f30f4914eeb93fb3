/*
 * Holds one store entry's title, content, image and store URLs and an optional local image path,
 * filled either by the constructors or by Gson when News parses its data list.
 */
package com.zenbenix.simplescan.scanpdf.model;

public class Store {

    private String title;
    private String content;
    /**
     * The underscored field names double as the JSON keys Gson reads, so renaming them changes
     * parsing.
     */
    private String url_image;
    private String url_store;
    private String image_local;


    /**
     * Leaves image_local null; use the five-argument form to set it.
     */
    public Store(String title, String content, String url_image, String url_store) {
        this.title = title;
        this.content = content;
        this.url_image = url_image;
        this.url_store = url_store;
    }

    public Store(String title, String content, String url_image, String url_store, String image_local) {
        this.title = title;
        this.content = content;
        this.url_image = url_image;
        this.url_store = url_store;
        this.image_local = image_local;
    }

    /**
     * The no-argument form lets Gson create an instance before it fills the fields by name.
     */
    public Store() {
    }

    public String getContent() {
        return content;
    }

    public String getImage_local() {
        return image_local;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlImage() {
        return url_image;
    }

    public String getUrlStore() {
        return url_store;
    }

    /**
     * Returns the same value as getUrlStore.
     */
    public String getUrl_store() {
        return url_store;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage_local(String image_local) {
        this.image_local = image_local;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrlImage(String url_image) {
        this.url_image = url_image;
    }

    public void setUrlStore(String url_store) {
        this.url_store = url_store;
    }
}
