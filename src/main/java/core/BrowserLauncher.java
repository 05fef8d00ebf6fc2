package core;

/**
 * Opens a URL in the user's browser with the command that the operating system provides for it.
 */
public class BrowserLauncher
{
	private static String[] command = null;

	/**
	 * Picks the command once, from "os.name".
	 */
	public static void init()
	{
		String os = System.getProperty("os.name");
		if (os.startsWith("Windows"))
		{
			command = new String[] {"rundll32", "url.dll,FileProtocolHandler"};
		}
		else if (os.startsWith("Mac"))
		{
			command = new String[] {"open"};
		}
		else
		{
			command = new String[] {"xdg-open"};
		}
	}

	public static void openUrl(String url) throws Exception
	{
		String[] cmd = new String[command.length + 1];
		System.arraycopy(command, 0, cmd, 0, command.length);
		cmd[command.length] = url;
		Runtime.getRuntime().exec(cmd);
	}
}
