/*
 * Article layouts. Gson maps each JSON string to the constant with the same name.
 */
package com.caltetra.ksf.Models;

import com.google.gson.annotations.SerializedName;

public enum  ArticleType {

  @SerializedName("NyhetStor")
  NyhetStor,

  @SerializedName("NyhetLiten")
  NyhetLiten,

  @SerializedName("NyhetRelaterade")
  NyhetRelaterade,

  @SerializedName("Opinion")
  Opinion,

  @SerializedName("KatastrofStor")
  KatastrofStor,

  @SerializedName("KatastrofLiten")
  KatastrofLiten,

  @SerializedName("Advertorial")
  Advertorial,

  /**
   * The only constant without a SerializedName; Gson still matches it by its name.
   */
  GridLiten
}
