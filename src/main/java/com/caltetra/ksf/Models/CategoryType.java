package com.caltetra.ksf.Models;

import annotations.ApiName;

public enum CategoryType {
	
	/** Normal news feed */
	@ApiName("feed") feed, 
	
	/** Category contains one link */
  @ApiName("webview") webview, 
  
  /** Category is an external web link */
  @ApiName("link") link} ;
