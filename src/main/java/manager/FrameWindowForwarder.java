/*
 * Forwards the window closing and closed events it receives as a window listener to the matching
 * methods of a RecitationDownloadFrame.
 */
package manager;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FrameWindowForwarder extends WindowAdapter
{
	private RecitationDownloadFrame adaptee;

	FrameWindowForwarder(RecitationDownloadFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e)
	{
		adaptee.windowClosing(e);
	}

	public void windowClosed ( WindowEvent e )
	{
		adaptee.windowClosed ( e);
	}
}
