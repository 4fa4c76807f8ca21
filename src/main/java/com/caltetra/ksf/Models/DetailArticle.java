/*
 * Pairs an article's uuid with its share URL and makes the pair Parcelable, so Android can pass it
 * between components by writing both strings and reading them back.
 */
package com.caltetra.ksf.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailArticle implements Parcelable {
	private String uuid;
	private String shareUrl;

	public String getShareUrl() {
		return shareUrl;
	}

	public String getUuid() {
		return uuid;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public String toString() {
		return uuid + " " + shareUrl;
	}

	public DetailArticle(String uuid, String shareUrl) {
		this.uuid = uuid;
		this.shareUrl = shareUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The private Parcel constructor reads in this same order, uuid then shareUrl; changing
		// one order without the other swaps the two values.
		out.writeString(uuid);
		out.writeString(shareUrl);
	}

	public static final Parcelable.Creator<DetailArticle> CREATOR = new Parcelable.Creator<DetailArticle>() {

		@Override
		public DetailArticle createFromParcel(Parcel source) {
			return new DetailArticle(source);
		}

		@Override
		public DetailArticle[] newArray(int size) {
			return new DetailArticle[size];
		}
	};

	private DetailArticle(Parcel in) {
		uuid = in.readString();
		shareUrl = in.readString();
	}
}
