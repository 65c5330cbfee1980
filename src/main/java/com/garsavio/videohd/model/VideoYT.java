/*
 * Holds one video's id, title, description, image and video id, as filled from each entry of the
 * "Video" JSON array.
 */
package com.garsavio.videohd.model;

public class VideoYT {
    public int position;
    public String title_video;
    public String description_video;
    public String image_video_standard;
    public String url_video;

    public int getPosition() {
        return position;
    }

    public String getTitle_video() {
        return title_video;
    }


    public String getDescription_video() {
        return description_video;
    }

    public String getImage_video_standard() {
        return image_video_standard;
    }

    public String getUrl_video() {
        return url_video;
    }



    /**
     * Derived from position alone, matching equals; for example, position 5 gives 36.
     */
    @Override
    public int hashCode() {
        final int prime=31;
        return prime+position;
    }

    /**
     * Two videos are equal when their position values match, even if their titles or URLs differ.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null) return false;
        if(getClass() != obj.getClass())
            return false;

        VideoYT other = (VideoYT) obj;
        if(position != other.position)
            return false;

        return true;
    }

}
