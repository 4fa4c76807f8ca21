/*
 * Holds an ad configuration for an HTML front page, filled by Gson from JSON. It carries
 * placeholder, code and unit strings plus a list of Size entries. Size is a nested, non-static
 * class whose height and width are matched by field name. Both classes describe themselves through
 * toString.
 */
package com.caltetra.ksf.Models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdsConfigurationHtmlFrontPage implements Serializable {

        @SerializedName("placeholder")
        private String placeholder;

        public String getCode() {
            return code;
        }

        @SerializedName("code")
        private String code;

        @SerializedName("unit")
        private String unit;
        /**
         * Each element is a Size, and the list is null when the JSON has no sizes key.
         */
        @SerializedName("sizes")
        private List<Size> sizes;

    public List<Size> getSizes() {
        return sizes;
    }

    public String getPlaceholder() {
        return placeholder;
    }


    public String getUnit() {
        return unit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setSizes(List<Size> sizes) {
        this.sizes = sizes;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


    /**
     * An inner class rather than a static one, so each Size is tied to an enclosing instance. Its
     * fields have no SerializedName and map to the JSON keys height and width.
     */
    public final class Size implements Serializable {

        int height;
        int width;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        @Override
        public String toString() {
            return "Size{" +
                    "height=" + height +
                    ", width=" + width +
                    '}';
        }
    }


    @Override
    public String toString() {
        // Prints sizes through each Size's toString, wrapped in quotes like the string fields.
        return "AdsConfigurationHtmlFrontPage{" +
                "placeholder='" + placeholder + '\'' +
                ", code='" + code + '\'' +
                ", unit='" + unit + '\'' +
                ", sizes='" + sizes + '\'' +
                '}';
    }
}
