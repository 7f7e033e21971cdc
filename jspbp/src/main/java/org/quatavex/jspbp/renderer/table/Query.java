package org.quatavex.jspbp.renderer.table;

/**
 * The request for one table: the columns of ColT it is asked for.
 */
public interface Query<ColT extends Enum<ColT>> {
}
