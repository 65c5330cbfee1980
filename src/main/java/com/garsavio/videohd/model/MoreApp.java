/*
 * Plain data holder for one entry with an id, title, image and link URL. It is filled either field
 * by field or through the four-argument constructor, and read through getters.
 */
package com.garsavio.videohd.model;

public class MoreApp {
    public int id;
    public String title_more;
    public String image_more;
    public String url_more;

    public MoreApp() {
    }

    public MoreApp(int id, String title_more, String image_more, String url_more) {
        this.id = id;
        this.title_more = title_more;
        this.image_more = image_more;
        this.url_more = url_more;
    }

    public int getId() {
        return id;
    }

    public String getTitle_more() {
        return title_more;
    }



    public String getImage_more() {
        return image_more;
    }


    public String getUrl_more() {
        return url_more;
    }

}
