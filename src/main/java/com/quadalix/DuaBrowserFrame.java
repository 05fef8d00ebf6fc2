package com.quadalix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Lists the supplications of the Qur'an by category. Choosing one opens its surah in the owner
 * window with the caret on its verse.
 */
public class DuaBrowserFrame 
	extends JFrame
{
	/**
	 * The bundle is static but reloaded on each construction, for the current default locale.
	 */
	static ResourceBundle bundle;

	/**
	 * Category keys, parallel to duaVerses. Each entry of duaVerses is {surah, verse}, one-based.
	 */
	static final String[] categories = {"Faith", "Forgiveness", "Guidance", "Knowledge", "Patience", "Praise",
			"Protection", "Provisions", "Family", "Submission", "Thanks", "Others"};
	static final int[][][] duaVerses = {
			{{3, 16}, {3, 53}, {3, 193}, {5, 83}, {23, 109}},
			{{2, 286}, {3, 147}, {7, 23}, {14, 41}, {59, 10}, {71, 28}},
			{{1, 6}, {3, 8}, {18, 10}, {20, 25}},
			{{20, 114}, {26, 83}},
			{{2, 250}, {7, 126}},
			{{1, 2}, {17, 111}, {27, 59}},
			{{7, 47}, {23, 97}, {25, 65}, {66, 11}},
			{{5, 114}, {23, 29}, {28, 24}},
			{{3, 38}, {14, 40}, {17, 24}, {21, 89}, {25, 74}, {37, 100}},
			{{2, 127}, {2, 128}, {2, 285}, {12, 101}, {60, 4}},
			{{27, 19}, {46, 15}},
			{{2, 201}, {17, 80}, {21, 83}, {21, 87}, {66, 8}}};

	QuranReciterFrame owner = null;
	JLabel headingLabel = new JLabel();
	JTree duaTree = null;
	JScrollPane scrollPane = new JScrollPane();
	JButton closeButton = new JButton();

	/**
	 * Constructs the window 
	 */
	public DuaBrowserFrame(QuranReciterFrame owner) 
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
		// Null layout, so every child below is placed by its own bounds.
		this.getContentPane().setLayout(null);
		this.setTitle(bundle.getString("Dua_s_in_the_Noble"));
		headingLabel.setFont(new Font("Arial", Font.BOLD, 12));
		headingLabel.setForeground(new Color(0, 0, 136));
		headingLabel.setText(bundle.getString("Supplication"));
		headingLabel.setBounds(new Rectangle(3, 3, 270, 20));
		// One node per category, holding one leaf per verse, named like "Ta-Ha 20:114".
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		for (int c=0; c<categories.length; c++)
		{
			DefaultMutableTreeNode category = new DefaultMutableTreeNode(bundle.getString(categories[c]));
			for (int v=0; v<duaVerses[c].length; v++)
			{
				category.add(new DefaultMutableTreeNode(owner.surahNames[duaVerses[c][v][0] - 1] + " " + duaVerses[c][v][0] + ":" + duaVerses[c][v][1]));
			}
			root.add(category);
		}
		duaTree = new JTree(root);
		duaTree.setRootVisible(false);
		duaTree.setShowsRootHandles(true);
		duaTree.addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent e)
			{
				onDuaSelected(e);
			}
		});
		scrollPane.getViewport().add(duaTree, null);
		scrollPane.setBounds(new Rectangle(3, 26, 270, 270));
		closeButton.setBounds(new Rectangle(143, 302, 132, 26));
		closeButton.setText(bundle.getString("Close"));
		closeButton.addMouseListener(new ClickActionListener(this));
		this.getContentPane().add(headingLabel, null);
		this.getContentPane().add(scrollPane, null);
		this.getContentPane().add(closeButton, null);
		setResizable(false);
	}

	/*
	 * opens the chosen verse in the owner window
	 */
	public void onDuaSelected(TreeSelectionEvent e) 
	{
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();
		// Category nodes only open and close.
		if (!node.isLeaf() || (node.getParent() == null) || !e.isAddedPath())
		{
			return;
		}
		DefaultMutableTreeNode category = (DefaultMutableTreeNode) node.getParent();
		int[] dua = duaVerses[category.getParent().getIndex(category)][category.getIndex(node)];
		QuranReciterFrame.surahIndex = dua[0] - 1;
		QuranReciterFrame.targetVerse = dua[1];
		QuranReciterFrame.scrollTarget = 0;
		owner.syncSelection();
	}

	/*
	 * closes the window
	 */
	public void onCloseClicked(MouseEvent e) 
	{
		dispose();
	}
}
