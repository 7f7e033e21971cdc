/*
 * Saves the application's data to an XML file with JAXB and reads it back; save wraps a content
 * list built from DumpListFactory in a Yamibou root and marshals it, while load blocks on a
 * Loader's parse and reports failures as IOException.
 */
package org.quatavex.yamibou.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.quatavex.yamibou.record.Yamibou;
import org.quatavex.yamibou.util.load.Loader;
import org.quatavex.yamibou.util.save.DumpListFactory;

/**
 * データのXMLファイルへの保存・読込
 *
 */
public class Dump {

	/**
	 * データ保存
	 */
	public static void save(File file) throws IOException, JAXBException {
		Yamibou y = new Yamibou();
		y.setContent(new LazyList<>(new DumpListFactory()));
		FileOutputStream fos = new FileOutputStream(file);
		try {
			JAXBContext jc = JAXBContext.newInstance("org.quatavex.yamibou.record");
			Marshaller m = jc.createMarshaller();
			// 整形されたXMLのまま出力する
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.marshal(y, fos);
		} finally {
			// Closing in finally releases the file even when marshalling fails.
			fos.close();
		}
	}


	/**
	 * データ読み込み
	 */
	public static void load(File file, boolean timeAdj) throws IOException, JAXBException {
		// recordパッケージのJAXBコンテキストが作れることを確認する
		JAXBContext.newInstance("org.quatavex.yamibou.record");
		Loader l = new Loader();
		try {
			l.parse(file.getAbsolutePath()).get();
			// Errors the Loader records instead of throwing from get are surfaced here.
			if (l.getException() != null) throw new IOException(l.getException());
		} catch (InterruptedException | ExecutionException e) {
			// Wrapping means callers only handle IOException or JAXBException.
			throw new IOException(e);
		}
	}
}
