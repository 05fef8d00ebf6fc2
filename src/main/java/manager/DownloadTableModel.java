package manager;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JProgressBar;
import javax.swing.table.AbstractTableModel;

/*
 * This class manages the download table's data.
 */
class DownloadTableModel extends AbstractTableModel
    implements Observer {

    // These are the names for the table's columns.
    private static final String[] COLUMN_NAMES =
      {"Surah", "Progress", "Status"};

    // These are the classes for each column's values.
    private static final Class[] COLUMN_CLASSES =
    {
      String.class, JProgressBar.class, String.class
    };

    // The table's list of downloads.
    private ArrayList downloads = new ArrayList();

    // Add a new download to the table.
    public void addDownload(Download download) {
        // Register to be notified when the download changes.
        download.addObserver(this);

        downloads.add(download);

        // Fire table row insertion notification to table.
        fireTableRowsInserted(getRowCount() - 1,
            getRowCount() - 1);
    }

    // Get a download for the specified row.
    public Download getDownload(int row) {
      if (row < 0) {
        return null;
      }
      return (Download) downloads.get(row);
    }

    // Remove a download from the list.
    public void removeDownload(int row) {
        downloads.remove(row);

        // Fire table row deletion notification to table.
        fireTableRowsDeleted(row, row);
    }

    // Get table's column count.
    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    // Get a column's name.
    public String getColumnName(int col) {
        return COLUMN_NAMES[col];
    }

    // Get a column's class.
    public Class getColumnClass(int col) {
        return COLUMN_CLASSES[col];
    }

    // Get table's row count.
    public int getRowCount() {
        return downloads.size();
    }

    // Get value for a specific row and column combination.
    public Object getValueAt(int row, int col) {
        Download download = (Download) downloads.get(row);
        switch (col) {
            case 0: // Name
                return download.getName();
            case 1: // Progress
                if (download.getStatus() == Download.COMPLETE) {
                  return new Float(100);
                }
                return new Float(download.getProgress());
            case 2: // Status
                return Download.STATUSES[download.getStatus()];
        }
        return "";
    }

    /* Update is called when a Download notifies its
       observers of any changes */
    public void update(Observable o, Object arg) {
        int index = downloads.indexOf(o);

        // Fire table row update notification to table.
        fireTableRowsUpdated(index, index);
    }
}
