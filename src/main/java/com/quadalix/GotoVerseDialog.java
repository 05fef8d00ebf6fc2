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
import javax.swing.text.Document;

/**
 * Dialog that moves the owner's text caret to a verse number the user types.
 */
public class GotoVerseDialog 
	extends JDialog
{
	
	static ResourceBundle bundle;
	QuranReciterFrame owner = null;	
	JLabel descriptionLabel = new JLabel();
	FlowLayout layout = new FlowLayout();
	FilteredTextField verseField = new FilteredTextField("0123456789");
	JButton gotoButton = new JButton();
	JButton cancelButton = new JButton();

	/**
	 * Constructs the dialog 
	 */
	public GotoVerseDialog(QuranReciterFrame owner) 
	{
		super();
		// The bundle is static but reloaded on each construction, which picks up the current
		// default locale.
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
		descriptionLabel.setText(bundle.getString("Goto_Verse_"));
		setResizable(false);
		setTitle(bundle.getString("Goto_Verse"));
		getContentPane().setLayout(layout);
		verseField.setPreferredSize(new Dimension(70,20));
		verseField.setToolTipText(bundle.getString("Jump_to_a_particular"));
		gotoButton.setText(bundle.getString("Goto"));
		gotoButton.addMouseListener(new GotoButtonListener(this));
		cancelButton.setText(bundle.getString("Cancel"));
		cancelButton.addMouseListener(new DialogCancelListener(this));
		getContentPane().add(descriptionLabel, null);
		getContentPane().add(verseField, null);
		getContentPane().add(gotoButton, null);
		getContentPane().add(cancelButton, null);
		verseField.setText(owner.surahNames[owner.surahIndex]);
		verseField.setSelectionStart(0);
		verseField.setSelectionEnd(verseField.getText().length());
	}

	/*
	 * closes the dialog
	 */
	public void onCancel(MouseEvent e) 
	{
		dispose();
	}

	/*
	 * goes to a certain verse in the text
	 */
	public void onGoto(MouseEvent e) 
	{
		// Blank input returns without a message and leaves the dialog open.
		if (verseField.getText().trim().length() == 0)
		{
			return;
		}
		int newVerse = Integer.parseInt(verseField.getText().trim());			
		int verseCount = Integer.parseInt(owner.verseCounts[owner.surahIndex]);
		// The accepted range is 1 to the surah's verse count, and at most 286. For example,
		// with a count of 7, values 1–7 pass and 8 fails.
		if ( (newVerse <= 0) || 
			(newVerse > 286) || 
			(newVerse > verseCount) )
		{
			JOptionPane.showMessageDialog(
				this, 
				bundle.getString("Incorrect_verse"), 
				bundle.getString("Verse_not_found"), 
				JOptionPane.ERROR_MESSAGE); 
		}
		else
		{
			Document doc = owner.textPane.getDocument();
			try
			{
				// Finds the first occurrence of the number's digits at or after offset 40. With no
				// match, indexOf gives -1, setCaretPosition rejects it, and the error is shown.
				int offset = doc.getText(0, doc.getLength()).indexOf(String.valueOf(newVerse), 40);
				owner.textPane.setCaretPosition(offset);		
				owner.textPane.invalidate();
				owner.textPane.repaint();
			}
			catch(Exception ex)
			{
				JOptionPane.showMessageDialog(
					this, 
					bundle.getString("Incorrect_verse"), 
					bundle.getString("Verse_not_found"), 
					JOptionPane.ERROR_MESSAGE); 
			}
			// Closes whether or not the caret moved.
			dispose();			
		}
	}
}
