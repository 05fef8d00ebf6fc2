package com.quadalix;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that keeps only the characters of the given string, whether typed or set.
 */
public class FilteredTextField extends JTextField
{
	public FilteredTextField(final String allowed)
	{
		setDocument(new PlainDocument()
		{
			public void insertString(int offset, String text, AttributeSet a) throws BadLocationException
			{
				if (text == null)
				{
					return;
				}
				StringBuffer kept = new StringBuffer();
				for (int i = 0; i < text.length(); i++)
				{
					if (allowed.indexOf(text.charAt(i)) != -1)
					{
						kept.append(text.charAt(i));
					}
				}
				super.insertString(offset, kept.toString(), a);
			}
		});
	}
}
