/*
 * Bean returned for a search: a hit count, an offset and the array of wrapped articles, each set
 * through setters with nothing derived here.
 */
package org.quatavex.yamibou.web.ws20061207;

public class SearchResultWrapper {
	private int hitLength;
	private int offset;
	private ArticleWrapper[] articleList;
	
	public ArticleWrapper[] getArticleList() {
		return articleList;
	}
	public void setArticleList(ArticleWrapper[] articleList) {
		this.articleList = articleList;
	}
	public int getHitLength() {
		return hitLength;
	}
	public void setHitLength(int hitLength) {
		this.hitLength = hitLength;
	}
	public int getOffset() {
		return offset;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}
}
