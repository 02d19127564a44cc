/*
 * Immutable value describing a horizontal run of cells in one grid row: a row index, a first
 * column and a column count. The end column and the column range are derived from the start and
 * length on each call rather than stored. equals and hashCode both use all three fields, so equal
 * locations hash alike and work as map or set keys.
 */
package jp.miratia.component.core.util;

import kotlin.ranges.IntRange;

public final class GridLocation {
  private final int rowIndex;
  private final int columnStartIndex;
  private final int columnLength;

  public final int getColumnEndIndex() {
    // Inclusive last column: start 2 with length 3 covers columns 2, 3 and 4, so the end is 4. A
    // length of 0 gives an end one below the start.
    return columnStartIndex + columnLength - 1;
  }

  public final IntRange getColumnRange() {
    // IntRange is inclusive at both ends, so this covers exactly columnLength columns; with length
    // 0 the range is empty.
    return new IntRange(columnStartIndex, getColumnEndIndex());
  }

  public GridLocation(int rowIndex, int columnStartIndex, int columnLength) {
    this.rowIndex = rowIndex;
    this.columnStartIndex = columnStartIndex;
    this.columnLength = columnLength;
  }

  public final int getColumnLength() { return columnLength; }
  public final int getColumnStartIndex() { return columnStartIndex; }
  public final int getRowIndex() { return rowIndex; }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof GridLocation)) return false;

    GridLocation that = (GridLocation) other;

    // Primitive int values compare directly (no auto-boxing)
    if (rowIndex != that.rowIndex) return false;
    if (columnStartIndex != that.columnStartIndex) return false;
    return columnLength == that.columnLength;
  }

  @Override
  public int hashCode() {
    int result = Integer.hashCode(rowIndex);
    result = 31 * result + Integer.hashCode(columnStartIndex);
    result = 31 * result + Integer.hashCode(columnLength);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("GridLocation")
      .append("(rowIndex=").append(rowIndex)
      .append(", columnStartIndex=").append(columnStartIndex)
      .append(", columnLength=").append(columnLength)
      .append(")")
      .toString();
  }
}
