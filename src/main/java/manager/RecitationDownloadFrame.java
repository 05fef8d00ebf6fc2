/*
 * Shows a window where the user picks a reciter from the catalog frame and sees one table row per
 * surah, marked as already present or not downloaded, with buttons acting on the selected row.
 * Building the frame, choosing a reciter and deleting a file all go through refreshTable, which
 * rescans the catalog's audio files and replaces the table model. The frame observes only the
 * selected download, and selection changes and status notifications both lead to updateButtons,
 * which maps that download's status to button states. Close events reach windowClosing through
 * FrameWindowForwarder, which may cancel active downloads, asks the catalog to rescan and then
 * disposes the frame.
 */
package manager;

import com.quadalix.QuranReciterFrame;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * Implements Observer so that Download objects, which accept this frame through addObserver, can
 * call update when their status changes.
 */
public class RecitationDownloadFrame extends JFrame implements Observer
{

	/**
	 * Shared by all instances and loaded with the default locale when the class loads; the
	 * constructor loads it again, so the locale at construction time is the one used.
	 */
	static ResourceBundle stringBundle = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault() );
	private JTextField nameField;
	/** Table listing downloads. */
	private DownloadTableModel downloadModel;
	private JTable downloadTable;

	private JLabel selectLabel = new JLabel ( stringBundle.getString("Select_Reciter_") ) ;
	private JComboBox reciterCombo = new JComboBox();

	/** These are the buttons for managing the selected download. */
	private JButton pauseButton, resumeButton;
	private JButton cancelButton, deleteButton;
    /**
     * The download in the selected row, the only one this frame observes; null when nothing is
     * selected.
     */
    private Download currentDownload;
	/**
	 * True only while deleteDownload removes a file and shows any error dialog; during that span
	 * updateSelection detaches the observer without choosing a new download.
	 */
	private boolean deleting;

	/**
	 * Supplies reciter names and codes, surah names, the audioAvailable grid and the rescan and
	 * refresh calls; only the constructor taking a catalog sets it.
	 */
	private QuranReciterFrame catalog = null;
	/**
	 * Index into the catalog's reciter lists and the first dimension of audioAvailable; it follows
	 * the combo box selection.
	 */
	private int selectedIndex = 0;
	private int pendingCount = 0;

	/**
	 * Builds no components and leaves catalog null; only the other constructor lays out the
	 * window.
	 */
	public RecitationDownloadFrame() {
	  }

	public RecitationDownloadFrame ( QuranReciterFrame c )
	{
		stringBundle = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault() );
		// Closing does nothing by itself, so windowClosing decides whether the frame is disposed;
		// answering No in its dialog keeps the window open.
		this.setDefaultCloseOperation ( DO_NOTHING_ON_CLOSE );
    	try 
    	{
    		// Registers FrameWindowForwarder so that close events reach windowClosing.
    		initWindowListener();
    	} 
    	catch (Exception e) {
    		e.printStackTrace();
    	}
		catalog= c;
		// Starts on the reciter currently chosen in the catalog frame, read from its static
		// reciterIndex.
		selectedIndex = QuranReciterFrame.reciterIndex;
		this.setTitle ( this.stringBundle.getString("Recitation_Download") );

		JPanel panelCatalogPane = new JPanel();
		panelCatalogPane.add(selectLabel);
		// Combo items follow the order of reciterNames, and the code relies on a combo index also
		// indexing reciterCodes and audioAvailable.
		for (int i = 0; i < c.reciterNames.size(); i++ )
			reciterCombo.addItem(c.reciterNames.elementAt(i));
		reciterCombo.setSelectedIndex (selectedIndex);
		// The listener is attached only after the items and initial selection are set, so filling
		// the combo cannot call refreshTable before downloadTable exists.
		reciterCombo.addItemListener(new ReciterItemListener(this));
		panelCatalogPane.add(reciterCombo);

		// Create download table.
		downloadModel = new DownloadTableModel();
		downloadTable = new JTable ( downloadModel);
		downloadTable.getSelectionModel().addListSelectionListener(
				new ListSelectionListener()
				{
					public void valueChanged(ListSelectionEvent e) {
						updateSelection();
					}
				});


		// Single selection makes getSelectedRow the one row that every button acts on.
		downloadTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Show extra progress information for each download.
		ProgressCellRenderer renderer = new ProgressCellRenderer(0, 100);
		renderer.setStringPainted(true); // show progress text
		// The renderer applies to every column whose reported class is JProgressBar.
		downloadTable.setDefaultRenderer ( JProgressBar.class, renderer);
		// Rows take the renderer's preferred height so a progress bar fits in each row.
		downloadTable.setRowHeight ( (int) renderer.getPreferredSize().getHeight ());

		// Equal minimum, maximum and preferred widths fix columns 0 and 2 in place.
		TableColumn column= downloadTable.getColumnModel().getColumn(0);
		column.setMinWidth(290);
		column.setMaxWidth(290);
		column.setPreferredWidth(290);

		column = downloadTable.getColumnModel().getColumn(2);
		column.setMinWidth(120);
		column.setMaxWidth(120);
		column.setPreferredWidth(120);

		JPanel panelTablePane = new JPanel();
		panelTablePane.setBorder (BorderFactory.createTitledBorder(this.stringBundle.getString("Manage_Recitation")));
		panelTablePane.setLayout ( new BorderLayout ());
		panelTablePane.add(new JScrollPane(downloadTable), BorderLayout.CENTER);

		// Create buttons for managing selected download.
		JPanel panelButtonsPane = new JPanel();

		pauseButton= new JButton(this.stringBundle.getString("Pause"));
		pauseButton.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e) {
						pauseDownload();
					}
				});
		pauseButton.setEnabled(false);
		panelButtonsPane.add(pauseButton);

		resumeButton= new JButton(this.stringBundle.getString("Resume"));
		resumeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				resumeDownload();
			}
		});
		resumeButton.setEnabled(false);
		panelButtonsPane.add(resumeButton);

		cancelButton= new JButton( this.stringBundle.getString("Cancel") );
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				cancelDownload();
			}
		});
		cancelButton.setEnabled(false);
		panelButtonsPane.add(cancelButton);

		deleteButton= new JButton( this.stringBundle.getString("Delete") );
		deleteButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				deleteDownload();
			}
		});
		deleteButton.setEnabled(false);
		panelButtonsPane.add(deleteButton);

		getContentPane().setLayout ( new BorderLayout ());
		getContentPane().add ( panelCatalogPane, BorderLayout.NORTH );
		getContentPane().add ( panelTablePane, BorderLayout.CENTER);
		getContentPane().add ( panelButtonsPane, BorderLayout.SOUTH);
		// Fills the table; the model created above is replaced at once by the one refreshTable
		// builds.
		refreshTable();
	}

	/**
	 * Reads the index from the combo rather than from the event, so either event of a selection
	 * change yields the new reciter.
	 */
	public void reciterChanged ( ItemEvent e ) 
	{
		selectedIndex = reciterCombo.getSelectedIndex();
        refreshTable ();
	}

	private void refreshTable ()
	{
        // rescan catalog
        catalog.scanAudioFiles();

        // A new model drops all earlier rows and their Download objects instead of updating them
        // in place.
        downloadModel = new DownloadTableModel();
		downloadTable.setModel(downloadModel);	

		// setModel makes the table create new columns from the model, so the fixed widths set in
		// the constructor must be applied again.
		TableColumn column= downloadTable.getColumnModel().getColumn(0);
		column.setMinWidth(290);
		column.setMaxWidth(290);
		column.setPreferredWidth(290);

		column = downloadTable.getColumnModel().getColumn(2);
		column.setMinWidth(120);
		column.setMaxWidth(120);
		column.setPreferredWidth(120);

		String number = null;

		// Adds one row per surah in surah order, so row i is surah i+1; deleteDownload relies on
		// this to rebuild a file number from the selected row.
		for ( int i = 0; i < catalog.surahNames.length; i++ ) {
            // Pads to three digits: i=4 gives 005, i=44 gives 045, i=113 gives 114.
            if (i+1<10)
                number = "00"+(i+1);
            else if ((i+1)<100)
                number = "0"+(i+1);
            else
                number = ""+(i+1);

            // Missing audio starts as NOT_DOWNLOADED, which updateButtons offers for download.
            // Present audio starts as COMPLETE, which falls to the default case where only Delete
            // is enabled.
            if ( !catalog.audioAvailable[selectedIndex][i] ) 
				addRow ( catalog.reciterCodes.elementAt(selectedIndex).toString(), number, number+". "+catalog.surahNames[i], Download.NOT_DOWNLOADED );
			else 
				addRow ( catalog.reciterCodes.elementAt(selectedIndex).toString(), number, number+". "+catalog.surahNames[i], Download.COMPLETE );
		}

	}

	/** Exit this program. */
	private void exit() {
		System.exit(0);
	}

	/** Add a new download to the table. */
	private void addRow(String reciter, String number, String title, int initialState ) 
	{
		// Add the download if it has a title.
		if ( title != null ) 
			downloadModel.addDownload(new Download(reciter, number, title, initialState ));
	}

	/** Verify download URL. */
	private URL toUrl(String sUrl)
	{
		if (!sUrl.toLowerCase().startsWith("http://"))
			return null;

		URL verifiedurl = null;

		try {
			verifiedurl = new URL(sUrl);
		} catch (Exception e) {
			return null;
		}

		if (verifiedurl.getFile().length() < 2)
			return null;
		return verifiedurl;
	}

	/** Called when table row selection changes. */
	private void updateSelection()
	{
		// Detaches from the previous download first so that at most one download reports to this
		// frame at a time.
		if (currentDownload != null)
			currentDownload.deleteObserver(this);

		if (!deleting)
		{
			// The null check below leaves every button disabled when no download is returned for
			// the selected row.
			currentDownload = downloadModel.getDownload(downloadTable.getSelectedRow());
			if (currentDownload != null)
				currentDownload.addObserver(this);
			updateButtons();
		}
	}

	/** Pause the selected download. */
	private void pauseDownload()
	{
		// Pause is enabled only for DOWNLOADING, so currentDownload is set whenever this runs.
		currentDownload.pause();
		updateButtons();
	}

	/** Resume the selected download. */
	private void resumeDownload()
	{
		// This button reads Download for NOT_DOWNLOADED, CANCELLED and ERROR, and the same resume
		// call serves those states.
		currentDownload.resume();
		updateButtons();
	}

	/** Cancel the selected download. */
	private void cancelDownload()
	{
		int i = 0;

		i = JOptionPane.showOptionDialog ( this,
											this.stringBundle.getString("Are_you_sure_you_want1"),
											this.stringBundle.getString("Cancel_download"),
											JOptionPane.YES_NO_OPTION,
											JOptionPane.QUESTION_MESSAGE,
											null, null, null);

		// Closing the dialog returns CLOSED_OPTION and is treated as No.
		if (i == JOptionPane.YES_OPTION) 
		{
			// updateButtons runs right away rather than waiting for a status notification.
			currentDownload.cancel();
			updateButtons();
		}
	}

	/** Delete the selected download. */
	private void deleteDownload()
	{
		int i = 0;

		i = JOptionPane.showOptionDialog ( this,
											this.stringBundle.getString("Are_you_sure_you_want1"),
											this.stringBundle.getString("Delete_file"),
											JOptionPane.YES_NO_OPTION,
											JOptionPane.QUESTION_MESSAGE,
											null, null, null);

		if(i == JOptionPane.YES_OPTION) 
		{
			deleting = true;

			// Row index is surah number minus one: row 0 gives 001.mp3 and row 113 gives 114.mp3.
			int selectedRow = downloadTable.getSelectedRow(); 
			String number = "";

	        if ((selectedRow+1)<10)
	            number = "00"+(selectedRow+1);
	        else if ((selectedRow+1)<100)
	            number = "0"+(selectedRow+1);
	        else
	            number = ""+(selectedRow+1);

			// Path is the working directory, then recitation, then the reciter code folder, then
			// the padded number with .mp3.
			File audioFile = new File ( System.getProperty("user.dir") + File.separatorChar + "recitation" + File.separatorChar+catalog.reciterCodes.elementAt(selectedIndex).toString()+File.separatorChar +number+".mp3");
			try {
				// File.delete reports failure by returning false, so that case is turned into an
				// exception to reach the same error dialog.
				if (!audioFile.delete())
					throw new IOException(audioFile.getPath());
			} catch (Exception ex)
			{
				JOptionPane.showOptionDialog ( this, this.stringBundle.getString("File_could_not_be"),
												this.stringBundle.getString("Error_deleting_file"),
												JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, null, null);
			}

			deleting = false;
			// Rebuilding rescans the catalog, so after a successful delete the row comes back as
			// NOT_DOWNLOADED.
			refreshTable ();
			updateButtons();
		}
	}

	/** Update each button's state based off of the currently selected download's status. */
	private void updateButtons()
	{
		if (currentDownload != null)
		{
			// Resume reads "Download" for CANCELLED, ERROR and NOT_DOWNLOADED. Only DOWNLOADING
			// restores the "Resume" label.
			switch(currentDownload.getStatus())
			{
			// Setting the label here replaces a Download label left from an earlier state of the
			// button.
			case Download.DOWNLOADING:
				resumeButton.setText ( this.stringBundle.getString ("Resume") );
				pauseButton.setEnabled(true);
				resumeButton.setEnabled(false);
				cancelButton.setEnabled(true);
				deleteButton.setEnabled(false);
				break;

			// Cancel stays enabled so a paused download can still be cancelled; the label is left
			// as it was.
			case Download.PAUSED:
				pauseButton.setEnabled(false);
				resumeButton.setEnabled(true);
				cancelButton.setEnabled(true);
				deleteButton.setEnabled(false);
				break;

			case Download.CANCELLED:
				resumeButton.setText ( this.stringBundle.getString ("Download") );
				pauseButton.setEnabled(false);
				resumeButton.setEnabled(true);
				cancelButton.setEnabled(false);
				deleteButton.setEnabled(false);
				break;

			case Download.ERROR:
				resumeButton.setText ( this.stringBundle.getString ("Download") );
				pauseButton.setEnabled(false);
				resumeButton.setEnabled(true);
				cancelButton.setEnabled(false);
				deleteButton.setEnabled(false);
				break;

			case Download.NOT_DOWNLOADED:
				resumeButton.setText ( this.stringBundle.getString ("Download") );
				pauseButton.setEnabled(false);
				resumeButton.setEnabled(true);
				cancelButton.setEnabled(false);
				deleteButton.setEnabled(false);
				break;

			// Delete is enabled only here, so only rows outside the five listed states, such as
			// files already on disk, can be deleted.
			default:
				resumeButton.setText ( this.stringBundle.getString ("Download") );
				pauseButton.setEnabled(false);
				resumeButton.setEnabled(false);
				cancelButton.setEnabled(false);
				deleteButton.setEnabled(true);
				break;
			}
		} 
		else 
		{
			// With no selection all four buttons are disabled, so the action methods run only
			// while currentDownload is set.
			pauseButton.setEnabled(false);
			resumeButton.setEnabled(false);
			cancelButton.setEnabled(false);
			deleteButton.setEnabled(false);
		}
	}

	/** Called when status of currently selected download changes. */
	public void update(Observable o, Object arg)
	{
		// Ignores notifications from any object other than the selected download.
		if (currentDownload != null && currentDownload.equals(o))
			updateButtons();
	}

	/**
	 * Initializes Window Listener.
	 */
	private void initWindowListener() throws Exception
	{
		// The forwarder calls windowClosing and windowClosed on this frame.
		this.addWindowListener(new FrameWindowForwarder(this));
	}

	/**
	 * Handle for closing event.
	 */
	public void windowClosing (WindowEvent e)
	{
		// DOWNLOADING and PAUSED count as active here, the same pair that enables Cancel in
		// updateButtons.
		boolean active = false;
		// Determine if there are any downloads in progress.
		for (int i = 0; i < downloadModel.getRowCount(); i++)
		{
			// One active download is enough to require confirmation, so the scan stops at the
			// first one.
			Download download = downloadModel.getDownload(i);
			if (download != null && (download.getStatus() == Download.DOWNLOADING || download.getStatus() == Download.PAUSED)  )
			{
				active = true;
				break;
			}
		}

		if(active) 
		{
			// Prompt the user to be sure they want to exit the application.
			int ind = JOptionPane.showOptionDialog ( this,
													 this.stringBundle.getString("Are_you_sure_you_want1"),
													 this.stringBundle.getString("Cancel_downloads"),
													 JOptionPane.YES_NO_OPTION,
													 JOptionPane.QUESTION_MESSAGE,
													 null,
													 null,
													 null);

			// If the user doesn't want to exit, return to application.
			if (ind != JOptionPane.YES_OPTION)
				return;

			// Cancel any downloads in progress.
			for (int i = 0; i < downloadModel.getRowCount(); i++)
			{
				// Only DOWNLOADING and PAUSED downloads are cancelled; others are left as they
				// are.
				Download download = downloadModel.getDownload(i);
				if (download != null && (download.getStatus() == Download.DOWNLOADING || download.getStatus() == Download.PAUSED)  )
				{
					download.cancel();
				}
			}
			// Hides this frame, then rescans and refreshes the catalog so it lists the files now
			// on disk and keeps its selection, before this frame is released.
			this.setVisible(false);
			catalog.scanAudioFiles();
			catalog.refreshSurahList();
			catalog.syncSelection();
			this.dispose();
		}
		else
		{
			// Same closing sequence as above, reached without a confirmation dialog when nothing
			// is active.
			this.setVisible(false);
			catalog.scanAudioFiles();
			catalog.refreshSurahList();
			catalog.syncSelection();
			this.dispose();
		}
	} // end-method

	/**
	 * Left empty; the dispose call in windowClosing releases the frame, and no further work
	 * follows it.
	 */
	public void windowClosed ( WindowEvent e )
	{
	}

    /**
     * Passes combo box item events to reciterChanged on the frame given at construction.
     */
    class ReciterItemListener implements ItemListener
	{
		private RecitationDownloadFrame adaptee;

		ReciterItemListener(RecitationDownloadFrame adaptee)
		{
			this.adaptee = adaptee;
		}

		public void itemStateChanged(ItemEvent e)
		{
			adaptee.reciterChanged(e);
		}
	}
}
