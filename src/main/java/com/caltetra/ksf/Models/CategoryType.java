package com.caltetra.ksf.Models;

import com.google.gson.annotations.SerializedName;

public enum CategoryType {
	
	/** Normal news feed */
	@SerializedName("feed") feed, 
	
	/** Category contains one link */
  @SerializedName("webview") webview, 
  
  /** Category is an external web link */
  @SerializedName("link") link} ;
