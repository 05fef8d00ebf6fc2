package com.quadalix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

/**
 * Starts the program as its users do, in the test's working directory, and drives its controls
 * through real Swing events.
 */
class AppHarness
{
	static QuranReciterFrame frame;

	/**
	 * Removes the settings, recitations and browser log of an earlier run.
	 */
	static void clean() throws Exception
	{
		// Loaded before the window opens: the first mouse event built on the event thread while
		// the X event thread waits for the same class deadlocks the toolkit.
		Class.forName("java.awt.event.MouseEvent");
		new File("quran.props").delete();
		new File("browser.log").delete();
		delete(new File("recitation"));
	}

	/**
	 * A setting as the program saved it in quran.props.
	 */
	static String saved(String key) throws Exception
	{
		Properties p = new Properties();
		try (InputStream in = new FileInputStream("quran.props"))
		{
			p.load(in);
		}
		return p.getProperty(key);
	}

	static void delete(File f)
	{
		File[] children = f.listFiles();
		if (children != null)
		{
			for (File c : children)
			{
				delete(c);
			}
		}
		f.delete();
	}

	/**
	 * Runs QuranReciter.main and waits for the window and its first page.
	 */
	static QuranReciterFrame start() throws Exception
	{
		QuranReciter.main(new String[0]);
		frame = QuranReciterFrame.instance;
		waitFor(() -> frame.isShowing() && page().contains("Surah "));
		return frame;
	}

	static void waitFor(Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + 20000;
		while (!onEdt(condition))
		{
			if (System.currentTimeMillis() > end)
			{
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(50);
		}
	}

	static <T> T onEdt(Callable<T> task) throws Exception
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			return task.call();
		}
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				result[0] = task.call();
			}
			catch (Exception e)
			{
				failure[0] = e;
			}
		});
		if (failure[0] != null)
		{
			throw failure[0];
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	static void edt(Runnable task) throws Exception
	{
		onEdt(() -> {
			task.run();
			return null;
		});
	}

	/**
	 * The text of the page shown in the main window.
	 */
	static String page() throws Exception
	{
		return onEdt(() -> {
			Document d = frame.textPane.getDocument();
			return d.getText(0, d.getLength());
		});
	}

	/**
	 * Enter, press, release, click and exit at the component's centre, as a mouse click gives.
	 */
	static void click(Component c) throws Exception
	{
		clickAt(c, c.getWidth() / 2, c.getHeight() / 2);
	}

	static void clickAt(Component c, int x, int y) throws Exception
	{
		edt(() -> {
			for (int id : new int[] {MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED, MouseEvent.MOUSE_EXITED})
			{
				int mods = (id == MouseEvent.MOUSE_PRESSED) ? MouseEvent.BUTTON1_DOWN_MASK : 0;
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/**
	 * Clicks row i of a shown list.
	 */
	static void clickRow(JList list, int i) throws Exception
	{
		edt(() -> list.ensureIndexIsVisible(i));
		java.awt.Rectangle r = onEdt(() -> list.getCellBounds(i, i));
		clickAt(list, r.x + 5, r.y + r.height / 2);
	}

	/**
	 * Clicks a menu item or button later on the event thread, so that a modal dialog it opens
	 * does not hold the test.
	 */
	static void clickLater(AbstractButton b)
	{
		SwingUtilities.invokeLater(b::doClick);
	}

	static void clickLater(Component c)
	{
		SwingUtilities.invokeLater(() -> {
			try
			{
				click(c);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
	}

	/**
	 * Waits for a shown dialog with this title.
	 */
	static JDialog dialog(String title) throws Exception
	{
		JDialog[] found = new JDialog[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
			{
				if ((w instanceof JDialog) && w.isShowing() && title.equals(((JDialog) w).getTitle()))
				{
					found[0] = (JDialog) w;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/**
	 * The message of a shown option pane dialog.
	 */
	static String message(JDialog d) throws Exception
	{
		return onEdt(() -> String.valueOf(find(d, JOptionPane.class).getMessage()));
	}

	/**
	 * Presses the button with this text in a dialog, later on the event thread.
	 */
	static void press(Container c, String text) throws Exception
	{
		AbstractButton b = onEdt(() -> button(c, text));
		if (b == null)
		{
			throw new AssertionError("no button " + text);
		}
		clickLater(b);
	}

	static AbstractButton button(Container c, String text)
	{
		for (Component child : c.getComponents())
		{
			if ((child instanceof AbstractButton) && text.equals(((AbstractButton) child).getText()))
			{
				return (AbstractButton) child;
			}
			if (child instanceof Container)
			{
				AbstractButton b = button((Container) child, text);
				if (b != null)
				{
					return b;
				}
			}
		}
		return null;
	}

	static <T> T find(Container c, Class<T> type)
	{
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
			{
				return type.cast(child);
			}
			if (child instanceof Container)
			{
				T t = find((Container) child, type);
				if (t != null)
				{
					return t;
				}
			}
		}
		return null;
	}
}
