package org.quatavex.yamibou.operation.view;

import java.util.ResourceBundle;

import org.quatavex.yamibou.wsstub.ConfigurationType;

/**
 * 各種の表記を行う。
 */
public class ConfigurationTypeLocalizer {

    /**
     * Loaded once at class initialisation; a missing bundle makes the class unusable.
     */
    private static final
        ResourceBundle RB
        = ResourceBundle.getBundle("enum-configuration");

    /**
     * ConfigurationType を ローカルな表記に変換する。
     *
     * @param t 変換する ConfigurationType。
     * @return ConfigurationType のローカルな表記。
     */
    public static String convert(final ConfigurationType t) {
        // The enum's toString is the key, so each constant needs a bundle entry or getString
        // throws.
        return RB.getString(t.toString());
    }

}
