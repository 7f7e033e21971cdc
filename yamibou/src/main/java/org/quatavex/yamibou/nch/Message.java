package org.quatavex.yamibou.nch;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Message definitions shown in UI for internationalization.
 *
 */
public enum Message {
    BAD_NAME, BAD_PASSWORD, EMPTY_NAME, EMPTY_PASSWORD, EMPTY_CONTENT,
    TOO_LONG_NAME, TOO_LONG_PASSWORD, TOO_LONG_CONTENT,
    UNDER_MAINTENANCE, READ_THIS_THREAD;

    /**
     * Bundles all language-dependent resources. Each resource consists of
     * read-only string elements.
     */
    public static class Resource {
        private final ResourceBundle RES;

        public Resource(Locale locale) {
            this.RES = ResourceBundle.getBundle("yamibou-nch", locale);
        }

        public String getString(Message m) {
            return RES.getString(m.name());
        }
    }

}
