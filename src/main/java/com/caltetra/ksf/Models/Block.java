/*
 * Holds one unit of an article body as Gson reads it from JSON, with each annotated key filling
 * one field and any absent key leaving its field null. A block can carry paragraph text, HTML, an
 * image, a headline, a shortcode error or embed data. Nothing here stops several fields being set
 * at once, so readers should check each getter for null. The getters and setters only read and
 * replace fields, while equals, hashCode and toString all cover the same nine fields.
 */
package com.caltetra.ksf.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Block {

	/**
	 * Some piece of text to display.
	 */
	@SerializedName("paragraph")
	private String paragraph = null;

	/**
	 * A piece of html to embed.
	 */
	@SerializedName("html")
	private String html = null;

	/**
	 * Nested image object; its getUrl adds crop parameters to the address stored here.
	 */
	@SerializedName("image")
	private ImageInfo image = null;

	@SerializedName("headline")
	private String headline = null;

	/**
	 * Holds the error message and the flawed content reported for this block.
	 */
	@SerializedName("shortcodeError")
	private BlockShortcodeError shortcodeError = null;

	@SerializedName("instagramEmbed")
	private String instagramEmbed = null;

	/**
	 * Elements are typed as Object, so Gson fills them with its generic tree values (maps, lists,
	 * strings, numbers, booleans) rather than a model class, and equals compares those structures.
	 */
	@SerializedName("infogramEmbed")
	private List<Object> infogramEmbed = null;

	@SerializedName("twitterEmbed")
	private String twitterEmbed = null;

	@SerializedName("facebookEmbed")
	private String facebookEmbed = null;

	/**
	 * Gson uses this no-argument constructor, so every field keeps its null initializer unless its
	 * key appears in the JSON.
	 */
	public Block() {
	}

	/* [FIELD] facebookEmbed */
	public String getFacebookEmbed() {
		return facebookEmbed;
	}

	public void setFacebookEmbed(String facebookEmbed) {
		this.facebookEmbed = facebookEmbed;
	}

	/* [FIELD] instagramEmbed */
	public String getInstagramEmbed() {
		return instagramEmbed;
	}

	public void setInstagramEmbed(String instagramEmbed) {
		this.instagramEmbed = instagramEmbed;
	}

	/* [FIELD] twitterEmbed */
	public String getTwitterEmbed() {
		return twitterEmbed;
	}

	public void setTwitterEmbed(String twitterEmbed) {
		this.twitterEmbed = twitterEmbed;
	}

	/* [FIELD] infogramEmbed */
	public List<Object> getInfogramEmbed() {
		return infogramEmbed;
	}

	public void setInfogramEmbed(List<Object> infogramEmbed) {
		this.infogramEmbed = infogramEmbed;
	}

	/* [FIELD] shortcodeError */
	public BlockShortcodeError getShortcodeError() {
		return shortcodeError;
	}

	public void setShortcodeError(BlockShortcodeError shortcodeError) {
		this.shortcodeError = shortcodeError;
	}

	/* [FIELD] headline */
	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	/* [FIELD] image */
	public ImageInfo getImage() {
		return image;
	}

	public void setImage(ImageInfo image) {
		this.image = image;
	}

	/* [FIELD] html */
	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	/* [FIELD] paragraph */
	public String getParagraph() {
		return paragraph;
	}

	public void setParagraph(String paragraph) {
		this.paragraph = paragraph;
	}

	@Override
	public String toString() {
		// Lists every field by name; unset fields print as "null", and image and shortcodeError
		// use their own toString.
		return "class Block {\n" + "  paragraph: " + paragraph + "\n"
				+ "  html: " + html + "\n" + "  image: " + image + "\n"
				+ "  headline: " + headline + "\n" + "  shortcodeError: "
				+ shortcodeError + "\n" + "  instagramEmbed: " + instagramEmbed
				+ "\n" + "  infogramEmbed: " + infogramEmbed + "\n"
				+ "  twitterEmbed: " + twitterEmbed + "\n"
				+ "  facebookEmbed: " + facebookEmbed + "\n" + "}\n";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Block block = (Block) o;
		// Two blocks are equal only when all nine fields match null-safely, meaning both are null
		// or equals returns true. The getClass check keeps a subclass instance from ever equalling
		// a plain Block.
		return (paragraph == null ? block.paragraph == null : paragraph
				.equals(block.paragraph))
				&& (html == null ? block.html == null : html.equals(block.html))
				&& (image == null ? block.image == null : image
						.equals(block.image))
				&& (headline == null ? block.headline == null : headline
						.equals(block.headline))
				&& (shortcodeError == null ? block.shortcodeError == null
						: shortcodeError.equals(block.shortcodeError))
				&& (instagramEmbed == null ? block.instagramEmbed == null
						: instagramEmbed.equals(block.instagramEmbed))
				&& (infogramEmbed == null ? block.infogramEmbed == null
						: infogramEmbed.equals(block.infogramEmbed))
				&& (twitterEmbed == null ? block.twitterEmbed == null
						: twitterEmbed.equals(block.twitterEmbed))
				&& (facebookEmbed == null ? block.facebookEmbed == null
						: facebookEmbed.equals(block.facebookEmbed));
	}

	@Override
	public int hashCode() {
		// Folds the nine fields in the same order as equals, multiplying by 31 at each step and
		// adding 0 for a null field, so equal blocks give equal hashes. With every field null the
		// result is 17 multiplied by 31 nine times, wrapping in int arithmetic.
		int result = 17;
		result = 31 * result + (paragraph == null ? 0 : paragraph.hashCode());
		result = 31 * result + (html == null ? 0 : html.hashCode());
		result = 31 * result + (image == null ? 0 : image.hashCode());
		result = 31 * result + (headline == null ? 0 : headline.hashCode());
		result = 31 * result
				+ (shortcodeError == null ? 0 : shortcodeError.hashCode());
		result = 31
				* result
				+ (instagramEmbed == null ? 0 : instagramEmbed.hashCode());
		result = 31 * result
				+ (infogramEmbed == null ? 0 : infogramEmbed.hashCode());
		result = 31 * result
				+ (twitterEmbed == null ? 0 : twitterEmbed.hashCode());
		result = 31 * result
				+ (facebookEmbed == null ? 0 : facebookEmbed.hashCode());
		return result;
	}
}
