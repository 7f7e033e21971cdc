/*
 * Links one row's column-to-cell map back to its Data, so the row can still reach the query and
 * column order.
 */
package org.quatavex.jspbp.renderer.table;

import java.util.Map;

public class DataRow<ColT extends Enum<ColT>, CellT> {
	private final Data<ColT, CellT> data;
	private final Map<ColT, CellT> row;

	public DataRow(Data<ColT, CellT> data, Map<ColT, CellT> row) {
		this.data = data;
		this.row = row;
	}

	public Data<ColT, CellT> getData() {
		return data;
	}

	public Map<ColT, CellT> getRow() {
		return row;
	}
}
