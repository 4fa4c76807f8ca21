/*
 * Holds an update notice read by Gson, made of a message, a version string and whether the update
 * is forced.
 */
package com.caltetra.ksf.Models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UpdateConfiguration  implements Serializable{
	@SerializedName("message")
	private String message = null;
	
	/**
	 * Boxed, so it is null when the key is absent, and unboxing it needs a null check.
	 */
	@SerializedName("isForced")
	private Boolean isForced;
	
	@SerializedName("version")
	private String  version = null;

	public Boolean getIsForced() {
		return isForced;
	}

	public String getMessage() {
		return message;
	}

	public String getVersion() {
		return version;
	}

	public void setIsForced(Boolean isForced) {
		this.isForced = isForced;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
