package org.quatavex.yamibou.operation.view;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import javax.jnlp.FileContents;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.AttachmentAbstractWrapper;
import org.quatavex.yamibou.wsstub.UuidWrapper;

/**
 * 添付ファイルをサーバの /upload と /download/* でやりとりする。
 * <p>
 * サーバのアドレスは App のスタブの接続先のコンテキストルート (App.getUrl())。
 * </p>
 */
public class AttachmentTransfer {
	private static final String CRLF = "\r\n";

	/**
	 * 記事に添付ファイルを付ける。
	 * <p>
	 * UploadServlet の読むとおり、name (UTF-8), contentType, id, content の multipart で送る。
	 * </p>
	 *
	 * @throws IOException ファイルが読めない場合、またはサーバが 200 以外を返した場合
	 */
	public static void jnlpUpload(UuidWrapper articleId, FileContents file, String mimeType)
			throws IOException {
		final String boundary = "----yamibou" + UUID.randomUUID();
		final HttpURLConnection con = (HttpURLConnection) new URL(App.getUrl() + "/upload")
				.openConnection();
		con.setDoOutput(true);
		con.setChunkedStreamingMode(0);
		con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

		final OutputStream out = con.getOutputStream();
		try {
			writeField(out, boundary, "name", file.getName());
			writeField(out, boundary, "contentType", mimeType);
			writeField(out, boundary, "id", Utils.toUUID(articleId).toString());
			writePart(out, boundary, "content", mimeType);
			final InputStream in = file.getInputStream();
			try {
				final byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			out.write((CRLF + "--" + boundary + "--" + CRLF).getBytes("UTF-8"));
		} finally {
			out.close();
		}

		final int code = con.getResponseCode();
		con.disconnect();
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("upload failed: HTTP " + code);
		}
	}

	/**
	 * Writes one text part whole, its body ended by CRLF.
	 */
	private static void writeField(OutputStream out, String boundary, String name, String value)
			throws IOException {
		writePart(out, boundary, name, null);
		out.write((value + CRLF).getBytes("UTF-8"));
	}

	/**
	 * Writes the boundary and the headers of one part; the caller writes its body.
	 */
	private static void writePart(OutputStream out, String boundary, String name, String contentType)
			throws IOException {
		final StringBuilder sb = new StringBuilder();
		sb.append("--").append(boundary).append(CRLF);
		sb.append("Content-Disposition: form-data; name=\"").append(name).append('"').append(CRLF);
		if (contentType != null) {
			sb.append("Content-Type: ").append(contentType).append(CRLF);
		}
		sb.append(CRLF);
		out.write(sb.toString().getBytes("UTF-8"));
	}

	/**
	 * 添付ファイルの内容を /download/&lt;ファイル名&gt;?id= から読む。呼び出し側が閉じる。
	 *
	 * @throws IOException サーバに無い場合 (404) や接続できない場合
	 */
	public static InputStream download(AttachmentAbstractWrapper attachment) throws IOException {
		// Encoded as the server's own links are, with spaces as %20.
		final String name = URLEncoder.encode(attachment.getFilename(), "UTF-8").replace("+", "%20");
		return new URL(App.getUrl() + "/download/" + name + "?id=" + Utils.toUUID(attachment.getId()))
				.openStream();
	}
}
