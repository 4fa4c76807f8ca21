package com.caltetra.ksf.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Author info
 */
public class Author {

    @SerializedName("byline")
    private String byline = null;
    @SerializedName("image")
    private String image = null;

    /**
     * The name of the author
     *
     * @return byline
     **/
    public String getByline() {
        return this.byline;
    }

    /**
     * Set author's name
     *
     * @param byline
     */
    public void setByline(String byline) {
        this.byline = byline;
    }

    /**
     * The url of the author image
     *
     * @return image
     **/
    public String getImage() {
        // Returns null when no image is set, avoiding the string "null&function...".
        if (image == null) return null;
        // Adds crop parameters that request a 400-pixel-high hard crop; this assumes the URL
        // already has a query.
        return image+ "&function=hardcrop&height=400" ;
    }

    /**
     * Set the image of the author
     *
     * @param image
     */
    public void setImage(String image) {
        this.image = image;
    }
}
