package org.quatavex.yamibou.operation.view;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dateのフォーマット作業を行う。
 */
public class Format {

    /** 日時のフォーマット。 */
    public static final String DATE_TIME_FMT = "yyyy-MM-dd HH:mm";

    /**
     * 指定されたフォーマットで Date を String 形式で取得する。
     *
     * @param format フォーマット。
     * @param date Date。
     * @return 変換された String。
     */
    public static String getDate(final DateFormat format,
            final Date date) {
        // The caller's DateFormat is used as given; the default time zone applies unless the
        // caller set another.
        return format.format(date);
    }

    /**
     * 指定されたフォーマットで Date を String 形式で取得する。
     *
     * @param format フォーマット。
     * @param date Date。
     * @return 変換された String。
     */
    public static String getDate(final String format,
            final Date date) {
        // A new SimpleDateFormat is built on every call using the default locale and time zone.
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * 指定されたフォーマットで現在時刻を String 形式で取得する。
     *
     * @param format フォーマット。
     * @return 変換された String。
     */
    public static String getNow(final SimpleDateFormat format) {
        return getDate(format, new Date());
    }

    /**
     * 指定されたフォーマットで現在時刻を String 形式で取得する。
     *
     * @param format フォーマット。
     * @return 変換された String。
     */
    public static String getNow(final String format) {
        return getDate(format, new Date());
    }

    /**
     * ファイルサイズを単位を含む読みやすい文字列に
     * 変換して返す。
     *
     * @param fileSize ファイルサイズ。
     * @return 変換された文字列。
     */
    public static String getFileSize(final long fileSize) {
        String fileUnit = "bytes";
        double fSize = fileSize;
        // A strict comparison: 1024 stays "1024.0 bytes", and 1048576 gives "1024.0 KB". There is
        // no unit above MB.
        if (fSize > 1024) {
            fSize /= 1024;
            fileUnit = "KB";
        }
        if (fSize > 1024) {
            fSize /= 1024;
            fileUnit = "MB";
        }

        // Rounds to two decimals. For example, 1234567 becomes 1.1773... MB and is shown as "1.18
        // MB"; 500 shows as "500.0 bytes".
        fSize = Math.round(fSize * 100);
        fSize /= 100;

        return String.valueOf(fSize) + " " + fileUnit;
    }
}
