package com.caltetra.ksf.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Details of an article's type (JSON key articleTypeDetails); the title names the section an
 * opinion or a suggestion belongs to.
 */
public class ArticleTypeDetails {

    @SerializedName("title")
    private String title = null;

    public String getTitle() {
        return this.title;
    }
}
