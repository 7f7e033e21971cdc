package org.quatavex.yamibou.operation.view;

import java.awt.datatransfer.Transferable;

import javax.jnlp.ClipboardService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;

/**
 * clipboard サービスのラッパー。
 */
public class JnlpClipboard {

    /**
     * Looked up once for the whole class and shared by every instance.
     */
    private static final ClipboardService CS;

    static {
        try {
            // Outside a JNLP launch the lookup fails. Class initialisation then throws, and every
            // later use of this class fails too.
            CS = (ClipboardService)
                ServiceManager.lookup("javax.jnlp.ClipboardService");
        } catch (final UnavailableServiceException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 仕様はjnlpのClipboardServiceに準ずる。
     * @return Transferable for clipboard contents.
     */
    public Transferable getContents() {
        return CS.getContents();
    }

    /**
     * 仕様はjnlpのClipboardServiceに準ずる。
     * @param contents クリップボードに設定する内容。
     */
    public void setContents(final Transferable contents) {
        CS.setContents(contents);
    }
}
