/*
 * Names the page's validation and maintenance messages. Resource loads the yamibou-page-message
 * bundle for one locale and looks up each constant's text under its enum name.
 */
package org.quatavex.yamibou.page;

import java.util.Locale;
import java.util.ResourceBundle;

public enum Message {
    BAD_NAME,
    BAD_PASSWORD,
    EMPTY_NAME,
    EMPTY_PASSWORD,
    EMPTY_CONTENT,
    TOO_LONG_NAME,
    TOO_LONG_PASSWORD,
    TOO_LONG_CONTENT,
    UNDER_MAINTENANCE;

    
    public static class Resource {
        private final ResourceBundle RES;
        public Resource(Locale locale) {
            RES = ResourceBundle.getBundle("yamibou-page-message", locale);
        }
        public String getString(Message m) {
            // The bundle keys must be the exact constant names, so renaming a constant also needs
            // a matching key in the bundle.
            return RES.getString(m.name());
        }
    }
}
