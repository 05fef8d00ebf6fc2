package core;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel that paints a classpath image at its top left corner, under its children.
 */
public class ImagePanel extends JPanel
{
	private Image image = null;

	/**
	 * Loads the classpath image at path, such as "/images/play.png", and repaints.
	 */
	public void setImage(String path)
	{
		image = new ImageIcon(getClass().getResource(path)).getImage();
		repaint();
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (image != null)
		{
			g.drawImage(image, 0, 0, this);
		}
	}
}
