/*
 * A mutable set of search conditions that SearchFrame edits and hands to DateRangeDialog. search()
 * turns them into one of three stub calls (thread, article or author name), chosen by subject and
 * the thread flag, and passes the paging offset and page size through. A null range bound is
 * passed through as an open bound.
 */
package org.quatavex.yamibou.operation.view;

import java.rmi.RemoteException;
import java.util.Calendar;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.SearchResultWrapper;

public class SearchTerm {
	public enum Subject {
		ARTICLE, USER_NAME
	};

	private String keyword;

	private Calendar rangeLower;

	private Calendar rangeUpper;

	/**
	 * Index of the first hit to return; callers set it before each search.
	 */
	private int offset;

	private boolean isThreadSearch;

	private boolean isSimilaritySearch;

	private Subject subject;

	/**
	 * maxLength is the page size; the result's article list holds the hits starting at offset.
	 */
	public SearchResultWrapper search(int maxLength) throws RemoteException {
		Calendar inclusiveRangeUpper = null;
		// ユーザーが指定したレンジの終端が指定の日時の記事を含むために
		// 指定の日時を＋１日する
		// そして下で作った日時から１秒を引く
		if (rangeUpper != null) {
			// The bound is cloned so that the stored range is not changed. A bound at midnight of
			// some day becomes midnight of the next day minus one second, which is 23:59:59 of the
			// chosen day, so that day's articles are included.
			inclusiveRangeUpper = (Calendar) rangeUpper.clone();
			inclusiveRangeUpper.add(Calendar.DATE, 1);
			inclusiveRangeUpper.add(Calendar.SECOND, -1);
		}

		SearchResultWrapper sr;
		// The thread flag only matters for the article subject. A null subject fails here with
		// NullPointerException.
		switch (subject) {
			case ARTICLE:
				if (isThreadSearch) {
					sr = App.getStub().searchThread(keyword, isSimilaritySearch,
							offset, maxLength, rangeLower, inclusiveRangeUpper);
				} else {
					sr = App.getStub().searchArticle(keyword, isSimilaritySearch,
							offset, maxLength, rangeLower, inclusiveRangeUpper);
				}
				break;
			case USER_NAME:
				sr = App.getStub().searchAuthorName(keyword, isSimilaritySearch, offset,
						maxLength, rangeLower, inclusiveRangeUpper);
				break;
			default:
				throw new RuntimeException("unknown subject");
		}
		// Every result passes through Utils.fillNull before it is returned.
		Utils.fillNull(sr);
		return sr;
	}

	public boolean isSimilaritySearch() {
		return isSimilaritySearch;
	}

	public void setSimilaritySearch(boolean isSimilaritySearch) {
		this.isSimilaritySearch = isSimilaritySearch;
	}

	public boolean isThreadSearch() {
		return isThreadSearch;
	}

	public void setThreadSearch(boolean isThreadSearch) {
		this.isThreadSearch = isThreadSearch;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public Calendar getRangeUpper() {
		return rangeUpper;
	}

	public void setRangeUpper(Calendar rangeUpper) {
		this.rangeUpper = rangeUpper;
	}

	public Calendar getRangeLower() {
		return rangeLower;
	}

	public void setRangeLower(Calendar rangeLower) {
		this.rangeLower = rangeLower;
	}

	public Subject getSubject() {
		return subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}
}
