/*
 * Holds fixed Japanese error texts for configuration problems; the fields are instance members, so
 * readers need a Message object.
 */
package org.quatavex.yamibou.page.config;

public class Message {
	public final String EMPTY_SITE_NAME = "サイト名が空です。";
	public final String BAD_INDEX_DIR = "記事データを格納するディレクトリの指定が間違っています。";
	public final String BAD_ATTACHMENT_DIR = "添付ファイルを格納するディレクトリの指定が間違っています。";
	public final String CORRUPT_INDEX_FILE = "記事を格納するファイルが壊れています。";
}
