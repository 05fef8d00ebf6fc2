package com.quadalix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class AboutDialog 
	extends JDialog
{
	
	/**
	 * Shared by all instances; each constructor reloads it, so a dialog built after the default
	 * locale changes uses the new locale's strings.
	 */
	static ResourceBundle bundle = ResourceBundle.getBundle("resources.StringResource",Locale.getDefault());
	JLabel titleLabel = new JLabel();
	JLabel platformLabel = new JLabel();
	JLabel versionLabel = new JLabel();
	JLabel dataLabel = new JLabel();
	JButton closeButton = new JButton();
	JLabel copyrightLabel = new JLabel();

	/**
	 * Constructs the dialog 
	 */
	public AboutDialog() 
	{
		super();
		bundle = ResourceBundle.getBundle("resources.StringResource",Locale.getDefault());
		// Any exception from building the layout, such as a MissingResourceException for an absent
		// key, is printed and swallowed, which leaves a partly built dialog.
		try
		{
			// set overall behavior
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			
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
		setBounds(0, 0, 410, 154);
		titleLabel.setFont(new Font("Arial", Font.BOLD, 16));
		titleLabel.setForeground(new Color(0, 138, 201));
		titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
		titleLabel.setText("Qir'at " + bundle.getString("Quran_Reciter"));
		titleLabel.setBounds(new Rectangle(3, 5, 195, 20));
		// With no layout manager, each component is drawn at the rectangle given by its setBounds
		// call, so adding platformLabel before its bounds are set still places it correctly.
		getContentPane().setLayout(null);
		getContentPane().setBackground(new Color(255, 255, 220));
		setResizable(false);
		setTitle(bundle.getString("About_Qir_at_Quran"));
		versionLabel.setFont(new Font("Arial", Font.BOLD, 9));
		versionLabel.setForeground(new Color(255, 125, 0));
		versionLabel.setText("v1.05");
		versionLabel.setBounds(new Rectangle(185, 10, 75, 16));
		copyrightLabel.setFont(new Font("Arial", Font.PLAIN, 10));
		copyrightLabel.setText(bundle.getString("Copyrights_2007"));
		copyrightLabel.setBounds(new Rectangle(3, 64, 306, 23));
		getContentPane().add(platformLabel, null);
		closeButton.setBounds(new Rectangle(110, 89, 96, 27));
		closeButton.setText(bundle.getString("Close"));
		closeButton.addMouseListener(new AboutCloseListener(this));
		dataLabel.setFont(new Font("Arial", Font.PLAIN, 10));
		dataLabel.setText(bundle.getString("The_Quranic_data_and"));
		dataLabel.setBounds(new Rectangle(3, 42, 420, 23));
		getContentPane().add(titleLabel, null);
		getContentPane().add(versionLabel, null);
		getContentPane().add(closeButton, null);
		getContentPane().add(copyrightLabel, null);
		getContentPane().add(dataLabel, null);
		platformLabel.setFont(new Font("Arial", Font.ITALIC, 9));
		platformLabel.setText(bundle.getString("for_Windows_Mac_OS_X"));
		platformLabel.setBounds(new Rectangle(25, 21, 197, 20));
	}

	/*
	 * closes the dialog
	 */
	public void onClose(MouseEvent ex) 
	{
		dispose();
	}
}
