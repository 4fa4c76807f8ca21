/*
 * Holds an image reference read by Gson, made of its address, a thumbnail, a caption and an
 * alignment, with value equality over all four strings.
 */
package com.caltetra.ksf.Models;

import com.google.gson.annotations.SerializedName;

public class ImageInfo {
	
	/**
	 * A URL to a specific media.
	 */
	@SerializedName("url")
	private String url = null;

	
	@SerializedName("thumb")
	private String thumb = null;
	
	@SerializedName("caption")
	private String caption = null;
	
	@SerializedName("alignment")
	private String alignment = null;
	
  
  /* [FIELD] url */
  public String getUrl() {
    // Returns the stored address with fixed hard-crop width, height and quality parameters
    // appended. The appended part starts with "&", so it extends a query string rather than
    // starting one. equals, hashCode and toString use the raw stored field, not this result.
    return url + "&function=hardcrop&width=798&height=449&q=95";
  }
  public void setUrl(String url) {
    this.url = url;
  }
  
  /* [FIELD] thumb */
  public String getThumb() {
	    return thumb;
	  }
	  public void setThumb(String thumb) {
	    this.thumb = thumb;
	  }
  
	  
  /* [FIELD] caption */
  public String getCaption() {
	    return caption;
	  }
	  public void setCaption(String caption) {
	    this.caption = caption;
	  }
	  
  /* [FIELD] alignment */
  public String getAlignment() {
	    return alignment;
	  }
	  public void setAlignment(String alignment) {
	    this.alignment = alignment;
	  }
  
  @Override
  public String toString()  {
    return "class ImageInfo {\n" +
          "  url: " + url + "\n" +
          "  thumb: " + thumb + "\n" +
          "  caption: " + caption + "\n" +
          "  alignment: " + alignment + "\n" +
          "}\n";
  }

  
   @Override
   public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ImageInfo imageInfo = (ImageInfo) o;
    // Each of the four fields is compared null-safely; the getClass check keeps subclasses
    // unequal.
    return (url == null ? imageInfo.url == null : url.equals(imageInfo.url)) &&
        (thumb == null ? imageInfo.thumb == null : thumb.equals(imageInfo.thumb)) &&
        (caption == null ? imageInfo.caption == null : caption.equals(imageInfo.caption)) &&
        (alignment == null ? imageInfo.alignment == null : alignment.equals(imageInfo.alignment));
  }

  @Override
  public int hashCode() {
    // With every field null the hash is 17 multiplied by 31 four times, which is 15699857.
    int result = 17;
    result = 31 * result + (url == null ? 0: url.hashCode());
    result = 31 * result + (thumb == null ? 0: thumb.hashCode());
    result = 31 * result + (caption == null ? 0: caption.hashCode());
    result = 31 * result + (alignment == null ? 0: alignment.hashCode());
    return result;
  }
}
