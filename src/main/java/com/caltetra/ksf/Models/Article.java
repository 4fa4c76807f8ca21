/*
 * Models a news article read from API JSON with Gson, and turns an ArticleResult's data into one
 * Article or into a flat list in which each article may be followed by its related articles.
 * getArticles parses each element and then pulls its related items through getRelatedArticles,
 * which filters by article type and removes repeated uuids; getArticles then retypes each item
 * before appending it. Equality and hashing use nine content fields, while compareTo orders by
 * uuid alone. getFormatedDate reads publishingTime as UTC and renders it in the device's zone,
 * showing only the time of day for today's articles.
 */
package com.caltetra.ksf.Models;

import api.ArticleResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

/**
 * Article
 */
public class Article implements Comparable {

    /**
     * Identity key: compareTo and the duplicate check in getRelatedArticles both rely on it.
     */
    @SerializedName("uuid")
    protected UUID uuid = null;
    @SerializedName("title")
    protected String title = null;
    @SerializedName("authors")
    protected List<Author> authors = null;
    @SerializedName("tags")
    protected List<String> tags = null;
    @SerializedName("preamble")
    protected String preamble = null;
    /**
     * Filled from the JSON key listImage, not mainImage.
     */
    @SerializedName("listImage")
    protected ImageInfo mainImage = null;

    @SerializedName("body")
    protected List<Block> body = null;


    @SerializedName("premium")
    protected Boolean premium = null;
    /**
     * Kept as the raw string; getFormatedDate expects the form yyyy-MM-dd'T'HH:mm:ss'Z' in UTC and
     * shows nothing for any other form.
     */
    @SerializedName("publishingTime")
    protected String publishingTime = null;
    /**
     * Replaced on each getFormatedDate call by a formatter for the pattern chosen in that call.
     */
    protected SimpleDateFormat articleFormatter = null;
    /**
     * Starts false, and in this class only setFullItem changes it.
     */
    private boolean isFullItem = false;
    @SerializedName("articleType")
    protected ArticleType articleType = null;
    /**
     * Raw list from the JSON; getRelatedArticles filters and deduplicates it on every call instead
     * of returning it directly.
     */
    @SerializedName("relatedArticles")
    private List<RelatedArticle> relatedArticles = null;
    @SerializedName("articleTypeDetails")
    private ArticleTypeDetails articleTypeDetails = null;

    @SerializedName("shareUrl")
    private String shareUrl = null;

    /**
     * Defaults to true. Gson builds the object through the implicit no-arg constructor, so true
     * remains when the JSON has no liveReporting key.
     */
    @SerializedName("liveReporting")
    private Boolean liveReporting = true;

    /**
     * Returns null unless data is a JSON array. Each element becomes an Article, and when
     * shouldGetRelated is true that article's related items are appended right after it, so the
     * result can be longer than the array. Example: elements A and B, where A has related R1 and
     * R2, give A, R1, R2, B. A parse error ends the loop and the items read so far are returned.
     */
    public static ArrayList<Article> getArticles(ArticleResult articleResult, boolean shouldGetRelated) {
        if (articleResult.data == null || !articleResult.data.isJsonArray()) return null;
        JsonArray element = articleResult.data.getAsJsonArray();
        Gson gson = new Gson();
        ArrayList<Article> items = new ArrayList<Article>();
        try {
            for (int i = 0; i < element.size(); i++) {
                items.add(gson.fromJson(element.get(i), Article.class));
                // Index of the article just parsed, taken before its related items are appended
                // behind it.
                int newestItemPostion = items.size() - 1;

                // Without shouldGetRelated the loop only parses. With it, getRelatedArticles
                // returns null for NyhetLiten and Opinion parents, so those parents add nothing.
                if (!shouldGetRelated) {
                    continue;
                } else if (shouldGetRelated && items.get(newestItemPostion).getRelatedArticles() != null && items.get(newestItemPostion).getRelatedArticles().size() > 0) {
                    Iterator<RelatedArticle> iterator = items.get(newestItemPostion).getRelatedArticles().iterator();
                    while (iterator.hasNext()) {
                        RelatedArticle relatedArticle = iterator.next();
                        // A related item takes its parent's type, except that a KatastrofStor
                        // parent gives KatastrofLiten, and the next check turns an inherited
                        // NyhetStor into NyhetRelaterade.
                        relatedArticle.setArticleType(items.get(newestItemPostion).getArticleType() == ArticleType.KatastrofStor ? ArticleType.KatastrofLiten : items.get(newestItemPostion).getArticleType());
                        if (relatedArticle.getArticleType() == ArticleType.NyhetStor){
                            relatedArticle.setArticleType(ArticleType.NyhetRelaterade);
                        }

                        // RelatedArticle is a subtype of Article, so it joins the same flat list.
                        items.add(relatedArticle);
                    }

                }
            }
        } catch (Exception error) {
            // Errors inside the loop are printed, not thrown, so the caller receives a possibly
            // partial list.
            error.printStackTrace();
        }
        return items;
    }


    /**
     * Returns 0 only on equal uuids; other articles are ordered by uuid.
     */
    @Override
    public int compareTo(Object o) {
        // Both uuids must be non-null. Ordering follows UUID.compareTo, which compares the most
        // significant half and then the least significant half, each as a signed 64-bit value.
        if (((Article) o).getUuid().equals(this.getUuid())) {
            return 0; //match
        }
        return this.getUuid().compareTo(((Article) o).getUuid());
    }

    /**
     * Returns null when data is missing or is not a JSON object, and also when Gson fails, because
     * that error is only printed.
     */
    public static Article getSingleArticle(ArticleResult articleResult) {
        if (articleResult.data == null || !articleResult.data.isJsonObject()) return null;
        JsonObject element = articleResult.data.getAsJsonObject();
        Gson gson = new Gson();
        Article article = null;
        try {
            article = gson.fromJson(element, Article.class);
        } catch (Exception error) {
            error.printStackTrace();
        }
        return article;
    }

    /**
     * Unique identifier of the article
     *
     * @return uuid
     **/
    public UUID getUuid() {
        return this.uuid;
    }

    /**
     * Set the uuid of the article
     *
     * @param uuid
     */
    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * The title of the article
     *
     * @return title
     **/
    public String getTitle() {
        return this.title;
    }

    /**
     * Set the title of the article
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The author(s) of the article
     *
     * @return authors
     **/
    public List<Author> getAuthor() {
        return this.authors;
    }

    /**
     * The article author(s)
     *
     * @param author
     */

    public void setAuthor(List<Author> author) {
        this.authors = author;
    }

    /**
     * A list of tags associated with the article
     *
     * @return tags
     **/
    public List<String> getTags() {
        return this.tags;
    }

    /**
     * Set the article tag(s)
     *
     * @param tags
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * A short description of the article
     *
     * @return preamble
     **/
    public String getPreamble() {
        return this.preamble;
    }

    /**
     * Set the preamble of the article
     *
     * @param preamble
     */
    public void setPreamble(String preamble) {
        this.preamble = preamble;
    }

    /**
     * Get mainImage object
     *
     * @return mainImage
     **/
    public ImageInfo getMainImage() {
        return this.mainImage;
    }

    /**
     * Setup the main image of the article
     *
     * @param mainImage
     */
    public void setMainImage(ImageInfo mainImage) {
        this.mainImage = mainImage;
    }

    /**
     * Get the body of the article (list of blocks)
     *
     * @return body
     **/
    public List<Block> getBody() {
        return this.body;
    }

    /**
     * Set the content as body blocks of the article
     *
     * @param body
     */
    public void setBody(List<Block> body) {
        this.body = body;
    }

    /**
     * Is the article premium
     *
     * @return premium
     **/
    public Boolean getPremium() {
        return this.premium;
    }

    /**
     * Set whether the article is premium
     *
     * @param premium
     */
    public void setPremium(Boolean premium) {
        this.premium = premium;
    }

    /**
     * The time when the article was published
     *
     * @return publishingTime
     **/
    public String getPublishingTime() {
        return this.publishingTime;
    }

    /**
     * Set the date and time of publish article
     *
     * @param publishingTime
     */
    public void setPublishingTime(String publishingTime) {
        this.publishingTime = publishingTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Article article = (Article) o;
        // Compares content fields only. articleType, related articles, type details, shareUrl,
        // liveReporting and isFullItem are ignored, so two articles that differ only in those
        // fields are equal.
        return Objects.equals(this.uuid, article.uuid) &&
                Objects.equals(this.title, article.title) &&
                Objects.equals(this.authors, article.authors) &&
                Objects.equals(this.tags, article.tags) &&
                Objects.equals(this.preamble, article.preamble) &&
                Objects.equals(this.mainImage, article.mainImage) &&
                Objects.equals(this.body, article.body) &&
                Objects.equals(this.premium, article.premium) &&
                Objects.equals(this.publishingTime, article.publishingTime);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields as equals in a 31-multiplier chain, so equal articles always
        // get equal hashes.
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


    @Override
    public String toString() {
        // Lists the nine fields that equals compares; authors is printed under the label author.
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
     * Parses publishingTime as UTC with a literal Z suffix and formats it in the device's default
     * zone. The pattern is dd.MM - HH:mm, or dd.MM.yyyy - HH:mm when addYear is true, but only
     * HH:mm when the article falls on the current calendar day, which overrides addYear.
     */
    public String getFormatedDate(boolean addYear) {
        String format = "dd.MM - HH:mm";
        if (addYear) format = "dd.MM.yyyy - HH:mm";

        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        input.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date actualDate = null;
        try {
            if (getPublishingTime() != null) actualDate = input.parse(getPublishingTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A missing time, or one in another form, shows no date.
        if (actualDate == null) return "";

        // The same-day test formats both now and the article time as day, month and year in the
        // default zone and compares the two strings.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd.MM.yyyy");
        if (inputFormat.format(new Date()).equals(inputFormat.format(actualDate))) {
            format = "HH:mm";
        }
        articleFormatter = new SimpleDateFormat(format);
        return articleFormatter.format(actualDate);
    }

    /**
     * Short form without the year.
     */
    public String getFormatedDate() {
        return getFormatedDate(false);
    }

    public ArticleType getArticleType() {
        return articleType;
    }

    public boolean isFullItem() {
        return isFullItem;
    }

    public void setFullItem(boolean fullItem) {
        isFullItem = fullItem;
    }

    public void setArticleType(ArticleType articleType) {
        this.articleType = articleType;
    }


    /**
     * Returns null, not an empty list, for NyhetLiten and Opinion articles. Otherwise it keeps the
     * first related article for each uuid, in the original order; for example, uuids a, b, a give
     * a, b. A null uuid is kept once, like any other value. Each call builds a new list.
     */
    public List<RelatedArticle> getRelatedArticles() {
        if (articleType == ArticleType.NyhetLiten || articleType == ArticleType.Opinion) return null;

        // Raw types: the set collects uuids and the list collects RelatedArticle items.
        LinkedHashSet set = new LinkedHashSet();
        List list = new ArrayList<>();

        // An article whose JSON has no related articles has none.
        if (relatedArticles == null) return list;
        Iterator<RelatedArticle> iter = relatedArticles.iterator();// iterating through list
        while (iter.hasNext()) {
            Article relatedArticle = (RelatedArticle) iter.next();
            if (set.add(relatedArticle.uuid))
                list.add(relatedArticle);
        }

        return list;
    }


    /**
     * Stores the list as given; filtering happens only when it is read.
     */
    public void setRelatedArticles(List<RelatedArticle> relatedArticles) {
        this.relatedArticles = relatedArticles;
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

    /**
     * Returns true unless the JSON or a setter supplied another value, which may be null.
     */
    public Boolean getLiveReporting() {
        return liveReporting;
    }

    public void setLiveReporting(Boolean liveReporting) {
        this.liveReporting = liveReporting;
    }
}
