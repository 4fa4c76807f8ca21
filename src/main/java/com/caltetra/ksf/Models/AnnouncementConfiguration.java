/*
 * Holds the content of an announcement read from JSON by Gson: icon, title, message, button text,
 * link, a version number and an action-type string. Each field has a plain getter and setter, and
 * no field is checked or derived from another.
 */
package com.caltetra.ksf.Models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AnnouncementConfiguration implements Serializable {


    @SerializedName("icon")
    private String icon;

    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;

    /**
     * An Integer, so this is null rather than 0 when the JSON omits version.
     */
    @SerializedName("version")
    private Integer version;

    @SerializedName("buttonTxt")
    private String buttonTxt;

    @SerializedName("link")
    private String link;

    public String getActionTypes() {
        return actionTypes;
    }

    public void setActionTypes(String actionTypes) {
        this.actionTypes = actionTypes;
    }

    /**
     * Has no SerializedName, so Gson matches it by field name to the key actionTypes. It is
     * declared after its accessors, which does not affect the mapping.
     */
    private String actionTypes;




    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Integer getVersion() {
        return version;
    }

    public String getButtonTxt() {
        return buttonTxt;
    }

    public String getLink() {
        return link;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setButtonTxt(String buttonTxt) {
        this.buttonTxt = buttonTxt;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
