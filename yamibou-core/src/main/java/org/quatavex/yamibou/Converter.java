package org.quatavex.yamibou;

import java.util.Date;

import org.apache.lucene.document.DateTools;

/**
 * Date to string converting class.
 */
public class Converter {
    /**
     * Converts date to string.
     * @param d date to converted
     * @return converted date string
     */
    public static String fromDate(Date d) {
        // A null date yields null, so a missing bound reaches the range query as null.
        if (d == null) {
            return null;
        }

        // Second resolution gives a fixed-width string whose text order matches date order, which
        // range queries rely on.
        return DateTools.dateToString(d, DateTools.Resolution.SECOND);
    }
}
