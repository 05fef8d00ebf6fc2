/*
 * Shows the owner frame's bookmark names in a list and deletes the selected one, editing the
 * owner's parallel name and value arrays in place and then calling saveBookmarks. buildLayout
 * copies the first bookmarkCount names into the list model, so list row g is array slot g. It
 * selects the first row and disables Delete when there are no bookmarks. onDelete drops the row
 * from the model and from the arrays together, shifting later slots up.
 */
package com.quadalix;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class ManageBookmarksDialog 
	extends JDialog
{
	static ResourceBundle bundle;
	QuranReciterFrame owner = null;	
	JList bookList = new JList();
	JButton deleteButton = new JButton();
	JButton closeButton = new JButton();
	JScrollPane scrollPane = new JScrollPane();
	/**
	 * Constructs the dialog 
	 */
	public ManageBookmarksDialog(QuranReciterFrame owner) 
	{
		super();
		bundle = ResourceBundle.getBundle("resources.StringResource",Locale.getDefault());
		this.owner = owner;
		
		try
		{
			// init all swing components and layout them
			buildLayout();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Initializes all swing components and builds the layout
	 * @throws Exception
	 */
	private void buildLayout() throws Exception
	{
		this.getContentPane().setLayout(null);
		bookList.setBounds(new Rectangle(3, 3, 270, 245));
		bookList.setBorder(BorderFactory.createLineBorder(Color.black));
		closeButton.setBounds(new Rectangle(143, 252, 132, 26));
		closeButton.setText(bundle.getString("Close"));
		closeButton.addMouseListener(new DialogCloseListener(this));
		deleteButton.addMouseListener(new ClickForwarder(this));
		this.setTitle(bundle.getString("Manage_Bookmarks"));
		this.getContentPane().add(deleteButton, null);
		this.getContentPane().add(closeButton, null);
		this.getContentPane().add(scrollPane, null);
		scrollPane.getViewport().add(bookList, null);
		scrollPane.setBounds(new Rectangle(3, 3, 270, 245));
		deleteButton.setBounds(new Rectangle(3, 252, 132, 26));
		deleteButton.setText(bundle.getString("Delete_Bookmark"));
		DefaultListModel listModel = new DefaultListModel();
		for (int g=0; g<owner.bookmarkCount; g++)
		{
			listModel.addElement(owner.bookmarkNames[g]);
		}
		bookList.setModel(listModel);
		// With an empty model this selects nothing.
		bookList.setSelectedIndex(0);
		if (owner.bookmarkCount <= 0 ) deleteButton.setEnabled(false);
		setResizable(false);
	}

	/*
	 * closes the dialog
	 */
	public void onClose(MouseEvent e) 
	{
		dispose();		
	}

	/*
	 * delete the currently selected bookmark
	 */
	public void onDelete(MouseEvent e) 
	{
		DefaultListModel model = (DefaultListModel) bookList.getModel();
		int selectedIndex = bookList.getSelectedIndex();
		// No selection gives -1, which returns without saving; indexes above 20 also return early.
		if ((selectedIndex < 0) || (selectedIndex > 20)) return;
		try
		{
			model.remove(selectedIndex);
			owner.bookmarkNames[selectedIndex] = null;
			owner.bookmarkValues[selectedIndex] = null;
			// shift the following bookmarks up by one slot
			for (int g=selectedIndex+1; g<21; g++)
			{
				// Each shift step catches its own exception, so a failure is printed and the rest
				// of the shift continues.
				try
				{
					// Deleting slot 2 moves slots 3 to 19 up into 2 to 18, then the g = 20 step
					// clears slot 19, so the last slot ends empty.
					if (g >= 20)
					{
						owner.bookmarkNames[g-1] = null;
						owner.bookmarkValues[g-1] = null;					
					}
					else
					{
						owner.bookmarkNames[g - 1] = owner.bookmarkNames[g];
						owner.bookmarkValues[g-1] = owner.bookmarkValues[g];					
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		owner.saveBookmarks();
		bookList.setModel(model);
		// Reselects the same row, which now holds the next bookmark; after deleting the last row
		// the index equals the size, so nothing is selected.
		try {bookList.setSelectedIndex(selectedIndex);}
		catch (Exception e2) {}
	}

}
