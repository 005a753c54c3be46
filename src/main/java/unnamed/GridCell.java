/*
 * Immutable record pairing a row and column index with the content placed there.
 */
package unnamed;

public final class GridCell {
    public final int row;
    public final int column;
    public final CellContent cell;

    public GridCell(int row, int column, CellContent cell) {
        this.row = row;
        this.column = column;
        this.cell = cell;
    }
}
