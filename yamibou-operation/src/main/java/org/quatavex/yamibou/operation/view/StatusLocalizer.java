/*
 * Looks up the display text for a Status in the "enum-status" resource bundle, using the value's
 * toString() as the key; the bundle is loaded once.
 */
package org.quatavex.yamibou.operation.view;

import java.util.ResourceBundle;

import org.quatavex.yamibou.wsstub.Status;

public class StatusLocalizer
{
    public static String convert(Status status)
    {
        return RB.getString(status.toString());
    }


// <editor-fold defaultstate="collapsed" desc="Instance Internals">
    private static final ResourceBundle RB = ResourceBundle.getBundle("enum-status");

// </editor-fold>
}
