/*
 * Gson-mapped article record. The @SerializedName annotations tie its fields to JSON keys, and the
 * getters and setters expose them. equals and hashCode use the same nine content fields. compareTo
 * orders only by uuid, so two articles with one uuid and different titles compare as 0 but are not
 * equal. getFormatedDate turns the publishingTime string into a display label and stores the
 * formatter it picked in articleFormatter.
 */
package com.caltetra.ksf.Models.v4;

import com.caltetra.ksf.Models.ArticleType;
import com.caltetra.ksf.Models.ArticleTypeDetails;
import com.caltetra.ksf.Models.Author;
import com.caltetra.ksf.Models.Block;
import com.caltetra.ksf.Models.ImageInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

/**
 * Articles compare as 0 on equal uuids and are otherwise ordered by uuid.
 */
public class ArticleAnalytics implements Comparable
{
	/**
	 * Sorted collections built on this ordering treat two articles with one uuid as the same
	 * entry, even when other fields differ.
	 */
	@Override
	public int compareTo(Object x) {
		// Throws ClassCastException for non-ArticleAnalytics and NullPointerException when a
		// uuid is null.
		if (((ArticleAnalytics)x).getUuid().equals(getUuid()))
			return 0;
		return getUuid().compareTo(((ArticleAnalytics)x).getUuid());
	}

	/**
	 * The exact class check means a RelatedArticleAnalytics is never equal to a plain
	 * ArticleAnalytics, even with identical fields.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ArticleAnalytics article = (ArticleAnalytics) o;
		// Only these nine fields count. charLength, paper, listTitle, categories,
		// analyticsCategory, articleType, relatedArticles, articleTypeDetails, shareUrl,
		// liveReporting and isFullItem are ignored, so articles that differ only there are equal.
		return
		(uuid == null ? article.uuid == null : uuid.equals(article.uuid)) &&
		(title == null ? article.title == null : title.equals(article.title)) &&
		(authors == null ? article.authors == null : authors.equals(article.authors)) &&
		(tags == null ? article.tags == null : tags.equals(article.tags)) &&
		(preamble == null ? article.preamble == null : preamble.equals(article.preamble)) &&
		(mainImage == null ? article.mainImage == null : mainImage.equals(article.mainImage)) &&
		(body == null ? article.body == null : body.equals(article.body)) &&
		(premium == null ? article.premium == null : premium.equals(article.premium)) &&
		(publishingTime == null ? article.publishingTime == null : publishingTime.equals(article.publishingTime));
	}

	@SerializedName("uuid")
	protected UUID uuid = null;
	/**
	 * Get uuid
	 *
	 * @return uuid
	 */
	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	@SerializedName("title")
	protected String title = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@SerializedName("authors")
	protected List<Author> authors = null;

	/**
	 * Returns the whole list read from the "authors" key, not a single author.
	 */
	public List<Author> getAuthor() {
		return authors;
	}

	public void setAuthor(List<Author> authors) {
		this.authors = authors;
	}

	@SerializedName("tags")
	protected List<String> tags = null;
	/**
	 * Get tags
	 *
	 * @return tags
	 */
	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	@SerializedName("preamble")
	protected List<String> preamble = null;
	/**
	 * Get preamble
	 *
	 * @return preamble
	 */
	public List<String> getPreamble() {
		return preamble;
	}

	public void setPreamble(List<String> preamble) {
		this.preamble = preamble;
	}

	/**
	 * Filled from the JSON key "listImage", not "mainImage".
	 */
	@SerializedName("listImage")
	protected ImageInfo mainImage = null;
	/**
	 * Get mainImage
	 *
	 * @return mainImage
	 */
	public ImageInfo getMainImage() {
		return mainImage;
	}

	public void setMainImage(ImageInfo mainImage) {
		this.mainImage = mainImage;
	}

	@SerializedName("body")
	protected List<Block> body = null;
	/**
	 * Get body
	 *
	 * @return body
	 */
	public List<Block> getBody() {
		return body;
	}

	public void setBody(List<Block> body) {
		this.body = body;
	}

	@SerializedName("premium")
	protected Boolean premium = null;
	/**
	 * Get premium
	 *
	 * @return premium
	 */
	public Boolean getPremium() {
		return premium;
	}

	public void setPremium(Boolean premium) {
		this.premium = premium;
	}

	@SerializedName("publishingTime")
	protected String publishingTime = null;
	/**
	 * Get publishingTime
	 *
	 * @return publishingTime
	 */
	public String getPublishingTime() {
		return publishingTime;
	}

	public void setPublishingTime(String publishingTime) {
		this.publishingTime = publishingTime;
	}

	/**
	 * Holds the last formatter chosen by getFormatedDate. It is null until the first successful
	 * call and keeps its old value when the date is missing.
	 */
	protected SimpleDateFormat articleFormatter = null;

	/**
	 * Changed only through setFullItem. It plays no part in equals, hashCode or toString.
	 */
	private boolean isFullItem = false;

	public boolean isFullItem() {
		return isFullItem;
	}

	@SerializedName("charLength")
	protected Integer charLength = null;
	/**
	 * Get charLength
	 *
	 * @return charLength
	 */
	public Integer getCharLength()
	{
		return charLength;
	}

	@SerializedName("paper")
	protected String paper = null;
	/**
	 * Get paper
	 *
	 * @return paper
	 */
	public String getPaper()
	{
		return paper;
	}

	@SerializedName("listTitle")
	protected String listTitle = null;
	/**
	 * Get listTitle
	 *
	 * @return listTitle
	 */
	public String getListTitle() {
		return listTitle;
	}

	@SerializedName("categories")
	protected List<String> categories = null;
	/**
	 * Get categories
	 *
	 * @return categories
	 */
	public List<String> getCategories() {
		return categories;
	}

	@SerializedName("analyticsCategory")
	protected String analyticsCategory = null;
	/**
	 * Get analyticsCategory
	 *
	 * @return analyticsCategory
	 */
	public String getAnalyticsCategory() {
		return analyticsCategory;
	}

	@SerializedName("articleType")
	protected ArticleType articleType = null;
	/**
	 * Get articleType
	 *
	 * @return articleType
	 */
	public ArticleType getArticleType() {
		return articleType;
	}

	public void setArticleType(ArticleType articleType) {
		this.articleType = articleType;
	}

	@SerializedName("relatedArticles")
	private List<RelatedArticleAnalytics> relatedArticles = null;
	/**
	 * Get relatedArticles
	 *
	 * @return relatedArticles
	 */
	public List<RelatedArticleAnalytics> getRelatedArticles() {
		return relatedArticles;
	}

	@SerializedName("articleTypeDetails")
	private ArticleTypeDetails articleTypeDetails = null;
	/**
	 * Get articleTypeDetails
	 *
	 * @return articleTypeDetails
	 */
	public ArticleTypeDetails getArticleTypeDetails() {
		return articleTypeDetails;
	}

	public void setArticleTypeDetails(ArticleTypeDetails articleTypeDetails) {
		this.articleTypeDetails = articleTypeDetails;
	}

	@SerializedName("shareUrl")
	private String shareUrl = null;
	/**
	 * Get shareUrl
	 *
	 * @return shareUrl
	 */
	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * Read from the key "live". Gson builds the object through the default constructor, so the
	 * value stays true when that key is absent.
	 */
	@SerializedName("live")
	private Boolean liveReporting = true;

	public void setFullItem(boolean fullItem) {
		isFullItem = fullItem;
	}

	/**
	 * Mixes the same nine fields as equals, so equal articles hash alike. Each step multiplies by
	 * 31 and adds the field's hash, or 0 when the field is null.
	 */
	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + (uuid == null ? 0 : uuid.hashCode());
		result = 31 * result + (title == null ? 0 : title.hashCode());
		result = 31 * result + (authors == null ? 0 : authors.hashCode());
		result = 31 * result + (tags == null ? 0 : tags.hashCode());
		result = 31 * result + (preamble == null ? 0 : preamble.hashCode());
		result = 31 * result + (mainImage == null ? 0 : mainImage.hashCode());
		result = 31 * result + (body == null ? 0 : body.hashCode());
		result = 31 * result + (premium == null ? 0 : premium.hashCode());
		result = 31 * result + (publishingTime == null ? 0 : publishingTime.hashCode());

		return result;
	}

	/**
	 * The header reads "Article" and prints only the nine fields used by equals.
	 */
	@Override
	public String toString()  {
		StringBuilder sb = new StringBuilder();
		sb.append("class Article {\n");

		sb.append("  uuid: ").append(uuid).append("\n");
		sb.append("  title: ").append(title).append("\n");
		sb.append("  author: ").append(authors).append("\n");
		sb.append("  tags: ").append(tags).append("\n");
		sb.append("  preamble: ").append(preamble).append("\n");
		sb.append("  mainImage: ").append(mainImage).append("\n");
		sb.append("  body: ").append(body).append("\n");
		sb.append("  premium: ").append(premium).append("\n");
		sb.append("  publishingTime: ").append(publishingTime).append("\n");

		sb.append("}\n");
		return sb.toString();
	}

	/**
	 * Omits the year for dates other than today.
	 */
	public String getFormatedDate() {
		return getFormatedDate(false);
	}

	/**
	 * Returns "" when no date can be read, "HH:mm" when the post falls on the device's current
	 * local day, and DATE_FORMAT otherwise. For example, a post at 08:30 UTC viewed the same day
	 * in a UTC+2 zone shows "10:30".
	 */
	public String getFormatedDate(boolean forceYear) {
		// forceYear only matters for posts from another day, because today's label has no date
		// part.
		String DATE_FORMAT = forceYear ? "dd.MM.yyyy - HH:mm" : "dd.MM - HH:mm";

		// The quoted 'Z' is a literal character, so input must end in Z; an offset such as +02:00
		// fails to parse.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

		// Without GMT, the literal Z would be read as device-local time.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date postDate = null;

		try
		{
			// A null or unparsable publishingTime leaves postDate null.
			if (getPublishingTime() != null) postDate = sdf.parse(getPublishingTime());
		}
		catch (ParseException e)
		{
			// The error is only printed, and control falls through to the empty result.
			e.printStackTrace();
		}
		// A missing time, or one in another form, shows no date.
		if (postDate == null) return "";
	
		// This formatter uses the device's default zone, so "today" is judged in local time.
		sdf = new SimpleDateFormat("dd.MM.yyyy");

		String postDateString = sdf.format(postDate);
		String nowDateString = sdf.format(new Date());

		// The two dd.MM.yyyy strings match only when day, month and year are all the same.
		if (nowDateString.equals(postDateString)) //isToday
		{
			sdf = new SimpleDateFormat("HH:mm");

			articleFormatter = sdf;

			return sdf.format(postDate);
		}
		else
		{
			sdf = new SimpleDateFormat(DATE_FORMAT);

			articleFormatter = sdf;

			return sdf.format(postDate);
		}
	}

}
