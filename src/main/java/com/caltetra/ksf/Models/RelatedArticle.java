package com.caltetra.ksf.Models;

/**
 * The flag below starts true for every instance and has no setter, so every RelatedArticle reports
 * itself as related.
 */
public class RelatedArticle extends Article {

	// this attr is set at construction to indicate that this article belongs to
	// the related ones

	private boolean isRelatedType = true;

	public boolean isRelatedType() {
		return isRelatedType;
	}
}
