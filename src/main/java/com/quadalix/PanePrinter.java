package com.quadalix;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JTextPane;

// Class to provide an interface for printing text on a printer.
class PanePrinter implements Printable {
	
	// Pane to print
	JTextPane p;
	
	// Constructor
	public PanePrinter(JTextPane p) {
		this.p = p;
	}
	
	// Print
	public int print(Graphics g, PageFormat pf, int pi) {
		if (pi > 0) {
			return NO_SUCH_PAGE;
		}
		Graphics2D g2d = (Graphics2D) g;
		g2d.translate(pf.getImageableX(), pf.getImageableY());
		try {
			this.p.print(g2d);		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return PAGE_EXISTS;
	}
}
