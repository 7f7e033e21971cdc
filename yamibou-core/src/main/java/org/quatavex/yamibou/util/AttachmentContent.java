/*
 * Stores, streams back and deletes an attachment's raw bytes, one file per attachment, named by
 * its id inside the indexer's attachment directory. Both save variants write the whole content and
 * then set the attachment's filesize from the file's length on disk.
 */
package org.quatavex.yamibou.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.record.Attachment;

public class AttachmentContent {
    
    /**
     * Builds the path from the attachment directory and the id's string form, so the id must be
     * set before any call here.
     */
    private static File getFile(Attachment attachment) throws IOException {
        return new File(Indexer.getAttachmentDir() + File.separator +
                attachment.getId().toString());
    }

    public static void save(Attachment attachment, InputStream is) throws IOException {
        File contentFile = getFile(attachment);
        // createNewFile does nothing if the file exists, and the FileOutputStream below truncates
        // it, so saving again overwrites earlier content.
        contentFile.createNewFile();

        FileOutputStream os = new FileOutputStream(contentFile);
        try {
            byte[] buffer = new byte[1024*100]; // 100 Kbytes
            int n;
            while ((n = is.read(buffer)) != -1)
                os.write(buffer, 0, n);

            // The input stream is closed only when the copy succeeds; if a read or write fails, it
            // is left to the caller.
            is.close();
            os.flush();
            // The size is read after flush, so it equals the bytes written; for example, 250000
            // bytes copied in three chunks of up to 100 KB gives 250000.
            attachment.setFilesize(os.getChannel().size());
        } finally {
            os.close();
        }
    }

    public static void save(Attachment attachment, byte[] content) throws IOException {
        File contentFile = getFile(attachment);
        contentFile.createNewFile();

        FileOutputStream os = new FileOutputStream(contentFile);
        try {
            os.write(content);
            os.flush();
            attachment.setFilesize(os.getChannel().size());
        } finally {
            os.close();
        }
    }

    /**
     * Copies the stored file into os in 10 KB chunks and then closes os, so the caller cannot
     * write to it afterwards; a missing file raises FileNotFoundException.
     */
    public static void load(Attachment attachment, OutputStream os) throws IOException {
        File contentFile = getFile(attachment);

        FileInputStream is = new FileInputStream(contentFile);
        try {
            byte[] buffer = new byte[1024*10]; // 10 Kbytes
            int n;
            while ((n = is.read(buffer)) != -1)
                os.write(buffer, 0, n);
        } finally {
            is.close();
        }
        // os is flushed and closed only when the copy succeeded; on failure it stays open.
        os.flush();
        os.close();
    }

    public static void remove(Attachment attachment) throws IOException {
        // The boolean result of delete is ignored, so a missing file passes silently.
        getFile(attachment).delete();
    }
}
