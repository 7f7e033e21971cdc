package org.quatavex.yamibou.record;

/**
 * 投稿のステータス。<br>
 * 
 */
public enum Status {
	NEW(ThreadCache.NO, false), // 新規
	ACCEPTED(ThreadCache.ROOT, true), // 受諾
	RESOLVED(ThreadCache.ROOT, true), // 解決済み
	REJECTED(ThreadCache.ROOT, true), // 却下
	COMMENT(ThreadCache.CHILD, true), // コメント
	REDUNDANT(ThreadCache.NO, true), // 重複
	CONFIDENTIAL(ThreadCache.NO, false), // 非公開
	SUMMARY(ThreadCache.CHILD, true), // まとめ
	;

	/** ステータスごとのThreadCache使用法 */
	public enum ThreadCache {
		/** ツリーの根になります。 */
		ROOT,
		/** ツリーの枝になります。 */
		CHILD,
		/** ルートにも枝にもなりません。 */
		NO,
	}

	/** このステータスに入った場合のThreadCacheの使用法です。 */
	private final ThreadCache threadCache;

	/** このステータスがオープンならtrueです。 */
	private final boolean isOpen;

	/**
	 * コンストラクタです。
	 * 
	 * @param threadCache
	 *            このステータスに入った場合のThreadCacheの使用法です。
	 * @param isOpen
	 *            このステータスがオープンならtrue
	 */
	Status(ThreadCache threadCache, boolean isOpen) {
		this.threadCache = threadCache;
		this.isOpen = isOpen;
	}

	/**
	 * このステータスでのThreadCacheの使用法です。<br>
	 * ツリーの根として使うか、枝として使うか、そのほかかを返します。
	 * 
	 * @return このステータスに入った場合のThreadCacheの使用法です。
	 */
	public ThreadCache getThreadCache() {
		return threadCache;
	}

	/**
	 * このステータスがオープンならtrueです。
	 * 
	 * @return オープンならtrue
	 */
	public boolean isOpen() {
		return isOpen;
	}

}
