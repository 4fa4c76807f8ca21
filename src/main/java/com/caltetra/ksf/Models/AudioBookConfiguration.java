/*
 * Holds one audio book's details as strings read by Gson from JSON keys identical to the field
 * names: author, title, image, file, description and expiry. Each field has a plain getter and
 * setter. The expiry stays a string, so no date parsing or comparison happens in this class.
 */
package com.caltetra.ksf.Models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AudioBookConfiguration implements Serializable {

    public String getAudio_book_author() {
        return audio_book_author;
    }

    public String getAudio_book_title() {
        return audio_book_title;
    }

    public String getAudio_book_img() {
        return audio_book_img;
    }

    public String getAudio_book_file() {
        return audio_book_file;
    }

    public String getAudio_book_description() {
        return audio_book_description;
    }

    public String getAudio_book_expiring() {
        return audio_book_expiring;
    }

    /**
     * Fields are declared after their getters; declaration order has no effect on Gson's mapping.
     */
    @SerializedName("audio_book_author")
    private String audio_book_author;

    @SerializedName("audio_book_title")
    private String audio_book_title;

    @SerializedName("audio_book_img")
    private String audio_book_img;

    @SerializedName("audio_book_file")
    private String audio_book_file;

    @SerializedName("audio_book_description")
    private String audio_book_description;

    /**
     * Kept as raw text, and never parsed or checked against the current time here.
     */
    @SerializedName("audio_book_expiring")
    private String audio_book_expiring;



    public void setAudio_book_author(String audio_book_author) {
        this.audio_book_author = audio_book_author;
    }

    public void setAudio_book_title(String audio_book_title) {
        this.audio_book_title = audio_book_title;
    }

    public void setAudio_book_img(String audio_book_img) {
        this.audio_book_img = audio_book_img;
    }

    public void setAudio_book_file(String audio_book_file) {
        this.audio_book_file = audio_book_file;
    }

    public void setAudio_book_description(String audio_book_description) {
        this.audio_book_description = audio_book_description;
    }

    public void setAudio_book_expiring(String audio_book_expiring) {
        this.audio_book_expiring = audio_book_expiring;
    }
}
