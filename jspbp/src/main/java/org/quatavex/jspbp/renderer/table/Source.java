/*
 * Turns a Query into Data, and maps a name to its column enum.
 */
package org.quatavex.jspbp.renderer.table;

public interface Source<ColT extends Enum<ColT>, CellT> {

	ColT valueOfEnum(String name);

	public Data<ColT, CellT> getData(Query<ColT> query);
}
