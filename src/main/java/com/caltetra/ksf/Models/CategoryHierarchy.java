/*
 * Describes one node of a category tree read from JSON by Gson, where any node can hold child
 * nodes of the same type under "subcategories". Two parsers turn a JSON array into a list of
 * nodes: one reads the payload of an ArticleResult and the other reads a JSON string. Both return
 * null for anything but an array, and both keep the nodes parsed before a failure.
 */
package com.caltetra.ksf.Models;

import api.ArticleResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.google.gson.annotations.SerializedName;

public class CategoryHierarchy implements Serializable {

	@SerializedName("id")
	private String id = null;

	/**
	 * Name or label of the respective category
	 */
	@SerializedName("label")
	private String label = null;

	@SerializedName("type")
	private CategoryType type = null;

	/**
	 * web URL of this category
	 */
	@SerializedName("url")
	private String url = null;

	/**
	 * Starts as an empty list. Gson fills nodes through the implicit no-argument constructor, so a
	 * node whose JSON lacks this key keeps the empty list instead of null.
	 */
	@SerializedName("subcategories")
	private List<CategoryHierarchy> subCategories = new ArrayList<CategoryHierarchy>();

	/**
	 * Has no annotation and starts at 0; it changes through setRefCategory or a JSON key with this
	 * exact field name.
	 */
	private int refCategory;

	/* [FIELD] id */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/* [FIELD] label */
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/* [FIELD] type */
	public CategoryType getType() {
		return type;
	}

	public void setType(CategoryType type) {
		this.type = type;
	}

	/* [FIELD] url */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/* [FIELD] subCategories */
	public List<CategoryHierarchy> getSubCategories() {
		return subCategories;
	}

	public void setSubCategories(List<CategoryHierarchy> subCategories) {
		this.subCategories = subCategories;
	}

	/* [FIELD] RefCategory */
	public int getRefCategory() {
		return refCategory;
	}

	public void setRefCategory(int refCategory) {
		this.refCategory = refCategory;
	}

	// Parsing Json
	public ArrayList<CategoryHierarchy> getCategoriesRemote(
			ArticleResult arResult) {

		// Reads no field of this instance, so any object can serve as the receiver. A null or
		// non-array payload yields null, and an empty array yields an empty list.
		JsonElement json = arResult.payload;

		if (json != null) {
			if (json.isJsonArray()) {

				final JsonArray list = arResult.payload.getAsJsonArray();
				ArrayList<CategoryHierarchy> categories = new ArrayList<CategoryHierarchy>();

				// One try wraps the whole loop, so the first element Gson cannot map ends parsing.
				// With three elements where the second is malformed, the returned list holds only
				// the first.
				try {
					for (int i = 0; i < list.size(); ++i) {
						Gson gson = new Gson();
						CategoryHierarchy category = gson
								.fromJson(list.get(i),
										CategoryHierarchy.class);
						categories.add(category);
					}
				} catch (Exception exc) {
					exc.printStackTrace();
				}
				return categories;
			}
		}
		return null;

	}

	public static ArrayList<CategoryHierarchy> getCategoriesPref(String json_category) {

		// Malformed JSON throws from parseString here, before the try, so the error reaches the
		// caller instead of giving null.
		JsonElement json = JsonParser.parseString(json_category);

		if (json != null) {
			if (json.isJsonArray()) {

				final JsonArray list = json.getAsJsonArray();
				ArrayList<CategoryHierarchy> categories = new ArrayList<CategoryHierarchy>();

				try {
					for (int i = 0; i < list.size(); ++i) {
						Gson gson = new Gson();
						CategoryHierarchy category = gson
								.fromJson(list.get(i), CategoryHierarchy.class);
						categories.add(category);
					}
				} catch (Exception exc) {
					exc.printStackTrace();
				}
				return categories;
			}
		}
		return null;

	}

}
