/*
 * Holds one ad slot's settings, read by Gson from JSON keys that match the field names and exposed
 * through plain getters and setters.
 */
package com.caltetra.ksf.Models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AdsConfiguration implements Serializable {

    @SerializedName("adsCode")
    private String adsCode;
    @SerializedName("adsUnit")
    private String adsUnit;
    /**
     * Primitive, so this stays false when the JSON has no displayStatus key.
     */
    @SerializedName("displayStatus")
    private boolean displayStatus;
    /**
     * Mapped from the JSON key h as a plain int, and 0 when that key is absent.
     */
    @SerializedName("h")
    private int h;
    /**
     * Like h and w, this is 0 when the JSON omits it.
     */
    @SerializedName("indexList")
    private int indexList;
    @SerializedName("w")
    private int w;

    /**
     * Gson can build the object through this no-arg constructor; fields start as null, 0 or false.
     */
    public AdsConfiguration() {

    }

    public String getAdsCode() {
        return adsCode;
    }

    public String getAdsUnit() {
        return adsUnit;
    }

    public int getH() {
        return h;
    }

    public int getIndexList() {
        return indexList;
    }

    public int getW() {
        return w;
    }

    public boolean isDisplayStatus() {
        return displayStatus;
    }

    public void setAdsCode(String adsCode) {
        this.adsCode = adsCode;
    }

    public void setAdsUnit(String adsUnit) {
        this.adsUnit = adsUnit;
    }

    public void setDisplayStatus(boolean displayStatus) {
        this.displayStatus = displayStatus;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setIndexList(int indexList) {
        this.indexList = indexList;
    }

    public void setW(int w) {
        this.w = w;
    }

}
