/*
 * Pairs one row with one column. The cell value can be looked up as
 * getDataRow().getRow().get(getColumn()).
 */
package org.quatavex.jspbp.renderer.table;

public class DataCell<ColT extends Enum<ColT>, CellT> {
	private final DataRow<ColT, CellT> dataRow;
	private final ColT column;

	public DataCell(DataRow<ColT, CellT> dataRow, ColT column) {
		this.dataRow = dataRow;
		this.column = column;
	}

	public DataRow<ColT, CellT> getDataRow() {
		return dataRow;
	}

	public ColT getColumn() {
		return column;
	}
}
