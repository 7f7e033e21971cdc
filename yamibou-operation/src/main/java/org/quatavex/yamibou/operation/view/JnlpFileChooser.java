package org.quatavex.yamibou.operation.view;

import java.io.IOException;
import java.io.InputStream;

import javax.jnlp.FileContents;
import javax.jnlp.FileOpenService;
import javax.jnlp.FileSaveService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;

public class JnlpFileChooser
{
    private static final String[] FILE_EXT = null;

    private static final FileOpenService FOS;

    private static final FileSaveService FSS;

    /**
     * The lookups fail outside a JNLP runtime, and the wrapped exception makes class
     * initialization fail, so the first use of this class throws.
     */
    static
    {
        try
        {
            FOS = (FileOpenService)ServiceManager
                    .lookup("javax.jnlp.FileOpenService");
            FSS = (FileSaveService)ServiceManager
                    .lookup("javax.jnlp.FileSaveService");
        }
        catch (UnavailableServiceException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    private FileContents selectedFile;

    boolean showOpenDialog() throws IOException
    {
        // selectedFile is overwritten even when the dialog returns null, so a cancelled dialog
        // leaves getSelectedFile() returning null.
        selectedFile = FOS.openFileDialog(null, FILE_EXT);
        return selectedFile != null;
    }

    boolean showSaveDialog(InputStream stream, String name) throws IOException
    {
        // Only whether a file was written is reported; the FileContents is not kept.
        FileContents file = FSS.saveFileDialog(null, FILE_EXT, stream, name);
        return file != null;
    }

    FileContents getSelectedFile()
    {
        return selectedFile;
    }
}
