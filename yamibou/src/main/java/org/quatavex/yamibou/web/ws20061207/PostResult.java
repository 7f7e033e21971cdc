package org.quatavex.yamibou.web.ws20061207;

public class PostResult {
	public static enum Type {
		OK,
		NO_AUTHOR,
		BAD_PASSWORD
	}

	private UUIDWrapper articleId;
	private Type type;

	public UUIDWrapper getArticleId() {
		return articleId;
	}

	public void setArticleId(UUIDWrapper articleId) {
		this.articleId = articleId;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}
}
