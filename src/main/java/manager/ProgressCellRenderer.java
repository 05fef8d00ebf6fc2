package manager;

import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class ProgressCellRenderer extends JProgressBar
    implements TableCellRenderer {
    // Constructor for ProgressCellRenderer.
    public ProgressCellRenderer(int min, int max) {
        super(min, max);
    }

    // Returns this JProgressBar as the renderer
    // for the given table cell.
    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
        // Set JProgressBar's percent complete value.
        setValue((int) ((Float) value).floatValue());
        return this;
    }
}
