package org.quatavex.yamibou.web;

import java.io.IOException;
import java.util.regex.Pattern;

import org.apache.lucene.analysis.cjk.CJKAnalyzer;
import org.apache.lucene.search.highlight.Highlighter;
import org.apache.lucene.search.highlight.SimpleFragmenter;
import org.jdom.output.XMLOutputter;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Status;

/**
 * General purpose search result
 */
public class SearchResult {

	/**
	 * @param sau Author searcher which has look up results
	 * @param sat Attachment searcher which has look up results
	 * @param article Article result
	 * @param isRoot is root element or not
	 * @throws IOException in Lucene
	 */
	public SearchResult(Searcher<Author> sau, Searcher<Attachment> sat, Article article, boolean isRoot) throws IOException {
		// Full view: no highlighter, and isShrink is cleared so content is shown whole with its
		// line breaks kept.
		this(sau, sat, article, isRoot, null);
		isShrink = false;
	}

	/**
	 * @param sau Author searcher which has look up results
	 * @param sat Attachment searcher which has look up results
	 * @param article Article result
	 * @param isRoot is root element or not
	 * @param highlighter Highlighter for searching results
	 * @throws IOException in Lucene
	 */
	public SearchResult(Searcher<Author> sau, Searcher<Attachment> sat, Article article, boolean isRoot, Highlighter highlighter) throws IOException {
		setArticle(article);
		setAuthor(sau.getInstance((article.getAuthorId())));
		if (sat != null) {
			// Only the first attachment is kept; the given searcher's previous results are
			// overwritten.
			sat.matches("attachmentRefArticleid", article.getId().toString(), 0, 1);
			if (sat.getHitLength() > 0) {
				setAttachment(sat.getRecordList().get(0));
			}
		}
		this.isRoot = isRoot;
		this.highlighter = highlighter;
		if (highlighter != null) {
			// The fragment size matches the snippet length, so highlighted excerpts are about as
			// long as plain snippets.
			SimpleFragmenter f = new SimpleFragmenter();
			f.setFragmentSize(Constant.MAX_ARTICLE_SNIPPET_LENGTH);
			highlighter.setTextFragmenter(f);
		}
		isShrink = true;
	}

	public Article getArticle() {
		return article;
	}

	public void setArticle(Article article) {
		this.article = article;
	}

	public void setAuthor(Author author) {
		this.author = author;
	}

	public Author getAuthor() {
		return author;
	}

	public boolean isChildRequest() {
		// A root request shown below another entry counts as a child request.
		return (article.getStatus().getThreadCache() == Status.ThreadCache.ROOT) && !isRoot;
	}

	public String getRequestId() {
		Article parent;
		// A child reports its parent's id so links open the whole thread; the IOException is
		// wrapped because this getter declares none.
		if (article.getStatus().getThreadCache() == Status.ThreadCache.CHILD) {
			try {
				parent = new Searcher<Article>().getInstance(article.getReferenceArticleId());
			}
			catch (IOException e) {
				throw new IllegalStateException("Indexer failed", e);
			}
		}
		else {
			parent = article;
		}

		return parent.getId().toString();
	}

	public String getEscapedContent() throws IOException {
		StringBuilder sb = new StringBuilder();
		XMLOutputter xo = new XMLOutputter();
		if (isShrink) {
			String s = article.getContent();
			// Only cut when there is no highlighter, since the fragmenter limits length otherwise;
			// with a limit of 100, 97 characters plus "..." are kept.
			if (s.length() > Constant.MAX_ARTICLE_SNIPPET_LENGTH && highlighter == null) {
				s = s.substring(0, Constant.MAX_ARTICLE_SNIPPET_LENGTH - 3) + "...";
			}
			// Newlines become spaces, so the later br replacement leaves snippets on one line.
			sb.append(xo.escapeElementEntities(s.replace("\n", " ")));
		}
		else {
			sb.append(xo.escapeElementEntities(article.getContent()));
		}
		String s;
		if (highlighter == null) {
			s = sb.toString();
		}
		else {
			// Escaping first keeps the highlighter's tags as live markup; null means no term
			// matched, so the escaped text is used.
			s = highlighter.getBestFragment(new CJKAnalyzer(), "content", sb.toString());
			if (s == null) {
				s = sb.toString();
			}
		}

		// This runs on escaped text, so "&" appears as "&amp;"; the pattern allows & and ; so the
		// entity stays inside the link.
		s = URL_PATTERN.matcher(s).replaceAll("<a href=\"$0\">$0</a>");

		// Content's own ">" is already escaped, so only highlight tag endings such as <B> and </B>
		// are lowercased.
		return s.replace("\n", "<br />").replace("B>", "b>");
	}

	public String getLinkPath() {
		// Call only when getAttachment is non-null.
		return "/download/" + Utils.encodeUrlSpc(attachment.getFilename());
	}

	public boolean isRoot() {
		return isRoot;
	}

	public boolean isShrink() {
		return isShrink;
	}

	public Attachment getAttachment() {
		return attachment;
	}

	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}

	private static final Pattern URL_PATTERN = Pattern.compile("s?https?://[-_.!~*'()a-zA-Z0-9;/?:@&=+$,%#]+");

	private Article article;

	private Author author;

	private Attachment attachment;

	private boolean isRoot;

	private Highlighter highlighter;

	private boolean isShrink;
}
