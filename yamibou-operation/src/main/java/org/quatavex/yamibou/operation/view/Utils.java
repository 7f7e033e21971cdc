/*
 * Static helpers for the operation view. They convert between java.util.UUID and the service's
 * UuidWrapper, build extension-based Swing file filters and classify Status values.
 * setArticleStatus applies a status change on the server and then in the singleton
 * NewArticleListDialog and UntaskedArticleListDialog lists. getRootId depends on isRoot to choose
 * which of an article's two ids to return.
 */
package org.quatavex.yamibou.operation.view;

import java.io.File;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.UUID;

import javax.swing.filechooser.FileFilter;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.ArticleWrapper;
import org.quatavex.yamibou.wsstub.SearchResultWrapper;
import org.quatavex.yamibou.wsstub.Status;
import org.quatavex.yamibou.wsstub.UuidWrapper;

public class Utils {
	/**
	 * Accepts folders, and files whose extension, lowercased, equals the one taken from the sample
	 * filename. A sample with no dot accepts every dotless name.
	 */
	private static class ExtFileFilter extends FileFilter {
		String ext;
		String desc;
		ExtFileFilter(String filename) {
			ext = getFileExt(filename);
			desc = ext + " files";
		}
		public boolean accept(File file) {
			return (file.isDirectory() || getFileExt(file.getName()).equals(ext));
		}

		public String getDescription() {
			return desc;
		}
	}

	public static final DateFormat FULL_DATE_FORMAT = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
	public static final DateFormat SHORT_DATE_FORMAT = DateFormat.getDateInstance(DateFormat.MEDIUM);

	public static UuidWrapper randomUUIDWrapper() {
		UUID uuid = UUID.randomUUID();
		// UuidWrapper takes the low half before the high half; toUUID reads both back by getter,
		// so a round trip yields the same UUID.
		return new UuidWrapper(false, uuid.getLeastSignificantBits(), uuid.getMostSignificantBits());
	}

	public static UUID toUUID(UuidWrapper u) {
		return new UUID(u.getMostSignificantBits(), u.getLeastSignificantBits());
	}

	private static String getFileExt(String filename) {
		// The last dot wins, so "a.tar.GZ" gives "gz", and a trailing dot as in "notes." gives the
		// same empty extension as a name with no dot.
		int i = filename.lastIndexOf(".");
		if (i == -1) {
			return "";
		}
		return filename.substring(i + 1, filename.length()).toLowerCase();
	}

	public static FileFilter getFileFilter(String filename) {
		return new ExtFileFilter(filename);
	}

	public static void setArticleStatus(UuidWrapper articleId, Status status) throws RemoteException {
		// The remote call comes first, so if it throws RemoteException neither dialog changes.
		// Removal from the new-article list is then always attempted. ACCEPTED moves the removed
		// element to the untasked list when one was found; any other status drops the article from
		// the untasked list.
		App.getStub().setArticleStatus(articleId, status);
		ArticleTaskListElement element =  NewArticleListDialog.INSTANCE.removeElement(articleId);
		if (status == Status.ACCEPTED) {
			if (element != null) {
				UntaskedArticleListDialog.INSTANCE.addElement(element);
			}
		}
		if (status != Status.ACCEPTED) {
			UntaskedArticleListDialog.INSTANCE.removeElement(articleId);
		}
	}

	public static UuidWrapper getRootId(ArticleWrapper article) {
		// An article whose status isRoot accepts, or whose reference id reports empty, is returned
		// by its own id; otherwise the referenced article's id is returned.
		if (Utils.isRoot(article.getStatus()) || article.getReferenceArticleId().isEmpty()) {
			return article.getId();
		} else {
			return article.getReferenceArticleId();
		}
	}

	public static void fillNull(SearchResultWrapper sr) {
		// Replaces a null article list with an empty array so callers can loop over it without a
		// null check; a non-null list is left as is.
		if (sr.getArticleList() == null) {
			sr.setArticleList(new ArticleWrapper[0]);
		}
	}

	public static boolean isOpen(Status s) {
		// Every status other than CONFIDENTIAL and NEW counts as open, including null.
		if (s != Status.CONFIDENTIAL && s != Status.NEW) {
			return true;
		}
		return false;
	}

	public static boolean isRoot(Status s) {
		return s == Status.ACCEPTED || s == Status.REJECTED || s == Status.RESOLVED;
	}

}
