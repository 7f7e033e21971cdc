/*
 * Names message keys; a Resource loads the "yamibou-nch-message" bundle for one locale and returns
 * each key's localized text.
 */
package org.quatavex.yamibou.nch.renderer;

import java.util.Locale;
import java.util.ResourceBundle;

public enum Message {
    READ_THIS_THREAD,
    ATTACHMENT_FILE,
    RECENT_ARTICLES,
    NOTHING_FOUND;

    static public class Resource {
        private final ResourceBundle RES;

        public Resource(Locale locale) {
            this.RES = ResourceBundle.getBundle("yamibou-nch-message", locale);
        }

        public String getString(Message m) {
            // The constant's name is the bundle key, so renaming a constant needs a matching
            // bundle entry, or MissingResourceException is thrown.
            return this.RES.getString(m.name());
        }
    }
}
