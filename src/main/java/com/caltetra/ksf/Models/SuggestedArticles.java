/*
 * Models a suggested article read from JSON by Gson, holding its text, list image, body blocks and
 * publishing metadata. The static getSuggestedArticles turns an array payload from an
 * ArticleResult into a list of these objects. getFormatedDate renders the stored publishing time
 * as a short label that depends on whether it falls on the current local day. Value equality
 * covers only part of the state, so two objects can compare equal while differing in some fields.
 */
package com.caltetra.ksf.Models;

import api.ArticleResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps each annotated key to the field below it. The uuid string becomes a java.util.UUID
 * through Gson's built-in handling, and a string that cannot be read that way throws during
 * parsing.
 */
public class SuggestedArticles {
	
	/**
	 * UUID
	 */
	@SerializedName("uuid")
	private UUID uuid = null;

	/**
	 * The article's title.
	 */
	@SerializedName("title")
	private String title = null;

	@SerializedName("author")
	private Author author = null;

	/**
	 * A list of tags that expose the context of the content.
	 */
	@SerializedName("tags")
	private List<String> tags = null;

	/**
	 * A first few sentences from the article.
	 */
	@SerializedName("preamble")
	private String preamble = null;

	/**
	 * Filled from the JSON key "listImage", not "mainImage".
	 */
	@SerializedName("listImage")
	private ImageInfo mainImage = null;

	/**
	 * The article body is an ordered list of Block objects, each carrying one kind of content.
	 */
	@SerializedName("body")
	private List<Block> body = null;

	/**
	 * Identifies a premium article.
	 */
	@SerializedName("premium")
	private Boolean premium = null;

	/**
	 * The first time the article was published.
	 */
	@SerializedName("publishingTime")
	private String publishingTime = null;

	/**
	 * This holds the formatter from the last getFormatedDate call that had a date; it is reassigned
	 * on each such call and never read back.
	 */
	private SimpleDateFormat SuggestedArticlesFormatter = null;

	/**
	 * Starts false and has no annotation; it plays no part in equals, hashCode or toString.
	 */
	private boolean isFullItem = false;
	
	@SerializedName("articleTypeDetails")
	private ArticleTypeDetails articleTypeDetails = null;
	
	@SerializedName("shareUrl")
	private String shareUrl = null;

	public SuggestedArticles() {
		
	}

	/* [FIELD] Uuid */
	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	/* [FIELD] title */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/* [FIELD] author */
	public Author getAuthor() {
		return author;
	}

	public void setAuthor(Author author) {
		this.author = author;
	}

	/* [FIELD] tags */
	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	/* [FIELD] preamble */
	public String getPreamble() {
		return preamble;
	}

	public void setPreamble(String preamble) {
		this.preamble = preamble;
	}

	/* [FIELD] mainImage */
	public ImageInfo getMainImage() {
		return mainImage;
	}

	public void setMainImage(ImageInfo mainImage) {
		this.mainImage = mainImage;
	}

	/* [FIELD] body */
	public List<Block> getBody() {
		return body;
	}

	public void setBody(List<Block> body) {
		this.body = body;
	}

	/* [FIELD] premium */
	public Boolean getPremium() {
		// Boxed, so a missing key leaves it null, which differs from false.
		return premium;
	}

	public void setPremium(Boolean premium) {
		this.premium = premium;
	}

	public ArticleTypeDetails getArticleTypeDetails() {
		return articleTypeDetails;
	}

	public void setArticleTypeDetails(ArticleTypeDetails articleTypeDetails) {
		this.articleTypeDetails = articleTypeDetails;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/* [FIELD] publishingTime */
	public String getPublishingTime() {
		return publishingTime;
	}

	public String getFormatedDate() {
		// The literal 'Z' in the pattern and the GMT zone make the stored time read as UTC; a time
		// of 14:05:00Z parses as 14:05 GMT.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date date = null;
		try {
			// A null publishingTime is not parsed; a failed parse leaves date null too.
			if (getPublishingTime() != null) date = df.parse(getPublishingTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A missing time, or one in another form, shows no date.
		if (date == null) return "";

		// This formatter and the later ones use the device's default zone, so the day check and
		// the printed hours are in local time. In a zone two hours ahead of GMT, 14:05 GMT is
		// shown as 16:05.
		SimpleDateFormat day_month = new SimpleDateFormat("dd.MM.yyyy");
		String date_now = day_month.format(new Date());
		// Comparing day strings compares calendar days, not the last 24 hours. A time from late on
		// the previous local day gets the "dd.MM - HH:mm" form even if it is only minutes old.
		String formated_date = day_month.format(date);

		// compare if this is article is published today
		if (date_now.equals(formated_date)) {
			// show hours and minutes
			SuggestedArticlesFormatter = new SimpleDateFormat("HH:mm");
			formated_date = SuggestedArticlesFormatter.format(date);

		} else {
			SuggestedArticlesFormatter = new SimpleDateFormat("dd.MM - HH:mm");
			formated_date = SuggestedArticlesFormatter.format(date);
		}

		return formated_date;
	}

	public void setPublishingTime(String publishingTime) {
		this.publishingTime = publishingTime;
	}

	public boolean isFullItem() {
		return isFullItem;
	}

	public void setFullItem(boolean isFullItem) {
		this.isFullItem = isFullItem;
	}

	@Override
	public String toString() {
		// Prints the same nine fields that equals compares and leaves out articleTypeDetails,
		// shareUrl and isFullItem.
		return "class SuggestedArticles {\n" + "  uuid: " + uuid + "\n"
				+ "  title: " + title + "\n" + "  author: " + author + "\n"
				+ "  tags: " + tags + "\n" + "  preamble: " + preamble + "\n"
				+ "  mainImage: " + mainImage + "\n" + "  body: " + body + "\n"
				+ "  premium: " + premium + "\n" + "  publishingTime: "
				+ publishingTime + "\n" + "}\n";
	}

	@Override
	public boolean equals(Object o) {

		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		SuggestedArticles SuggestedArticles = (SuggestedArticles) o;
		// Nine fields take part, each compared null-safely. articleTypeDetails, shareUrl,
		// isFullItem and the formatter are ignored, so two suggestions that differ only in those
		// compare equal.
		return (uuid == null ? SuggestedArticles.uuid == null : uuid
				.equals(SuggestedArticles.uuid))
				&& (title == null ? SuggestedArticles.title == null : title
						.equals(SuggestedArticles.title))
				&& (author == null ? SuggestedArticles.author == null : author
						.equals(SuggestedArticles.author))
				&& (tags == null ? SuggestedArticles.tags == null : tags
						.equals(SuggestedArticles.tags))
				&& (preamble == null ? SuggestedArticles.preamble == null
						: preamble.equals(SuggestedArticles.preamble))
				&& (mainImage == null ? SuggestedArticles.mainImage == null
						: mainImage.equals(SuggestedArticles.mainImage))
				&& (body == null ? SuggestedArticles.body == null : body
						.equals(SuggestedArticles.body))
				&& (premium == null ? SuggestedArticles.premium == null
						: premium.equals(SuggestedArticles.premium))
				&& (publishingTime == null ? SuggestedArticles.publishingTime == null
						: publishingTime
								.equals(SuggestedArticles.publishingTime));
	}

	@Override
	public int hashCode() {
		// Folds the same nine fields as equals in the same order, so equal objects keep equal
		// hashes.
		int result = 17;
		result = 31 * result + (uuid == null ? 0 : uuid.hashCode());
		result = 31 * result + (title == null ? 0 : title.hashCode());
		result = 31 * result + (author == null ? 0 : author.hashCode());
		result = 31 * result + (tags == null ? 0 : tags.hashCode());
		result = 31 * result + (preamble == null ? 0 : preamble.hashCode());
		result = 31 * result + (mainImage == null ? 0 : mainImage.hashCode());
		result = 31 * result + (body == null ? 0 : body.hashCode());
		result = 31 * result + (premium == null ? 0 : premium.hashCode());
		result = 31 * result
				+ (publishingTime == null ? 0 : publishingTime.hashCode());
		return result;
	}

	/*
	 * Work on batch of suggested news
	 */
	public static ArrayList<SuggestedArticles> getSuggestedArticles(ArticleResult arResult) {

		// A null or non-array payload returns null, while an empty array returns an empty list.
		JsonElement json = arResult.payload;
		
		if (json != null) {
			if (json.isJsonArray()) {
				final JsonArray list = arResult.payload.getAsJsonArray();
				ArrayList<SuggestedArticles> suggestions = new ArrayList<SuggestedArticles>();

				// The try covers the whole loop, so the first element Gson cannot map stops
				// parsing. If the third of five elements has a malformed uuid, the list holds only
				// the first two.
				try {
					for (int i = 0; i < list.size(); ++i) {
						// Parse one suggestion
						Gson gson = new Gson();
						SuggestedArticles suggestion = gson
								.fromJson(list.get(i),
										SuggestedArticles.class);
						suggestions
								.add(suggestion);
					}

				} catch (Exception exc) {
					exc.printStackTrace();
				}
				return suggestions;
			}
		}
		return null;
	}
}
