/*
 * Holds one enum column and whether its order is ascending.
 */
package org.quatavex.jspbp.renderer.table;

public class Sort<T extends Enum<T>> {
	private final T column;
	private final boolean isAsc;

	public Sort(T column, boolean isAsc) {
		this.column = column;
		this.isAsc = isAsc;
	}

	public T getColumn() {
		return column;
	}

	public boolean isAsc() {
		return isAsc;
	}
}
