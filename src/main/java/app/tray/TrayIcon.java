/*
 * Puts the program's icon in the desktop tray when one exists and ties it to the main window. A
 * click on the icon, or its first menu item, shows the window again; the second item goes to the
 * window's exit handler. The menu is built once before the icon is added and can be rebuilt later
 * in the current language, while tooltips only reach an icon that was added.
 */
package app.tray;

import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import com.quadalix.QuranReciterFrame;

/**
 * The program's icon in the system tray. Without a tray it stays inactive and does nothing.
 */
public class TrayIcon implements TrayHost
{
	private QuranReciterFrame frame = null;
	private java.awt.TrayIcon icon = null;
	/**
	 * Set only once the icon is in the tray; if adding fails, icon stays non-null but this stays
	 * false.
	 */
	private boolean active = false;

	public TrayIcon(QuranReciterFrame frame)
	{
		this.frame = frame;
		if (!SystemTray.isSupported())
		{
			return;
		}
		try
		{
			icon = new java.awt.TrayIcon(new ImageIcon(getClass().getResource("/images/smallicon.png")).getImage(), "Qir'at Quran Reciter");
			icon.setImageAutoSize(true);
			icon.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					showWindow();
				}
			});
			refreshMenu();
			SystemTray.getSystemTray().add(icon);
			active = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Brings the hidden window back, in its normal state.
	 */
	private void showWindow()
	{
		frame.setVisible(true);
		// Showing alone leaves a minimised window minimised, so its state is restored too.
		frame.setState(Frame.NORMAL);
	}

	public boolean isTrayActive()
	{
		return active;
	}

	public void refreshMenu()
	{
		if (icon == null)
		{
			return;
		}
		// Looked up on each call, so a changed default locale shows in the rebuilt menu.
		ResourceBundle bundle = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());
		PopupMenu menu = new PopupMenu();
		MenuItem showItem = new MenuItem(bundle.getString("Quran_Reciter"));
		showItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showWindow();
			}
		});
		MenuItem exitItem = new MenuItem(bundle.getString("Exit"));
		exitItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Goes through the window's own exit, so the confirmation is asked first.
				frame.onExit(e);
			}
		});
		menu.add(showItem);
		menu.add(exitItem);
		icon.setPopupMenu(menu);
	}

	public void setToolTip(String text)
	{
		// Without a tray the icon is null, so this check also keeps the call off it.
		if (active)
		{
			icon.setToolTip(text);
		}
	}
}
