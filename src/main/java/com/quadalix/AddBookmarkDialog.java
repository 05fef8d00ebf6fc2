/*
 * Asks for a bookmark name and stores the owner frame's current reading position under it, writing
 * straight into the owner's arrays. buildLayout fills the field with the current surah name and
 * selects all of it, so typing replaces it. onAdd checks the limit, builds a colon-separated
 * record, appends it at index bookmarkCount, increments the count and calls saveBookmarks. Cancel
 * only disposes the dialog.
 */
package com.quadalix;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class AddBookmarkDialog 
	extends JDialog
{
	
	/**
	 * Loaded once when the class loads, for the default locale at that time; the constructor does
	 * not reload it.
	 */
	static ResourceBundle bundle = ResourceBundle.getBundle("resources.StringResource",Locale.getDefault());
	QuranReciterFrame owner = null;	
	JLabel descriptionLabel = new JLabel();
	FlowLayout layout = new FlowLayout();
	JTextField bookmarkField = new JTextField();
	JButton addButton = new JButton();
	JButton cancelButton = new JButton();

	/**
	 * Constructs the dialog 
	 */
	public AddBookmarkDialog(QuranReciterFrame owner) 
	{
		super();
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
		descriptionLabel.setText(bundle.getString("Description_"));
		setResizable(false);
		this.setTitle(bundle.getString("Add_Bookmark"));
		this.getContentPane().setLayout(layout);
		bookmarkField.setPreferredSize(new Dimension(150,20));
		bookmarkField.setToolTipText(bundle.getString("Enter_Bookmark"));
		addButton.setText(bundle.getString("Add"));
		addButton.addMouseListener(new ClickAdapter(this));
		cancelButton.setText(bundle.getString("Cancel"));
		cancelButton.addMouseListener(new CancelBookmarkListener(this));
		this.getContentPane().add(descriptionLabel, null);
		this.getContentPane().add(bookmarkField, null);
		this.getContentPane().add(addButton, null);
		this.getContentPane().add(cancelButton, null);
		// Needs owner to be set first, which the constructor does before calling buildLayout, and
		// needs surahIndex to be a valid index into surahNames.
		bookmarkField.setText(owner.surahNames[owner.surahIndex]);
		bookmarkField.setSelectionStart(0);
		bookmarkField.setSelectionEnd(bookmarkField.getText().length());
	}

	/*
	 * closes the dialog
	 */
	public void onCancel(MouseEvent e) 
	{
		dispose();
	}

	/*
	 * adds a new bookmark to the list of bookmarks
	 */
	public void onAdd(MouseEvent e) 
	{
		// A full list of 20 and a blank name both show the same warning and leave the dialog open.
		if ((owner.bookmarkCount >= 20) || (bookmarkField.getText().trim().length() == 0 ))
		{
			JOptionPane.showMessageDialog(
				this, 
				bundle.getString("You_cannot_add_more"), 
				bundle.getString("Cannot_Add_Bookmark"), 
				JOptionPane.WARNING_MESSAGE); 
		}
		else
		{
			// Colons separate the record's fields, so they are stripped; for example "Al:Fatiha "
			// becomes "AlFatiha".
			String newBookmark = bookmarkField.getText().trim().replace(":","");
			if (newBookmark.length() >= 30)
			{
				newBookmark = newBookmark.substring(0, 30); 
			}
			// The record has the form name:surahIndex:translationIndex:scrollValue, for example
			// "Yasin:35:0:1200". The slot is filled before the count is raised, so saveBookmarks
			// sees the new entry.
			owner.bookmarkValues[owner.bookmarkCount] = 
				newBookmark + ":" + owner.surahIndex  + ":" + owner.translationIndex + ":" + owner.textScrollPane.getVerticalScrollBar().getValue();
			owner.bookmarkNames[owner.bookmarkCount] = newBookmark;
			owner.bookmarkCount++;
			owner.saveBookmarks();
			JOptionPane.showMessageDialog(
				this, 
				bundle.getString("Bookmark_added"), 
				bundle.getString("Bookmark_Added"), 
				JOptionPane.INFORMATION_MESSAGE); 
			dispose();
			
		}
	}
}
