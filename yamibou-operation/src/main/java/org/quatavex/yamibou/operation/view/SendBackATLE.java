/*
 * Declares an empty interface with no members.
 */
package org.quatavex.yamibou.operation.view;

public interface SendBackATLE {
}
