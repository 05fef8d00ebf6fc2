/*
 * Writes the shared QuranReciter.quranProps to quran.props, a path relative to the working
 * directory, and reads them back; all I/O errors are swallowed.
 */
package com.quadalix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

// Store settings in persistent storage
public class SettingsStore {
	
	// Static variables
	static ResourceBundle bundle = 
		ResourceBundle.getBundle("resources.StringResource", 
				Locale.getDefault());
	
	private static String propsPath = "quran.props";

	// Store properties
	public static void saveProps() {
		try {
			File s = new File(propsPath);
			// createNewFile just returns false when the file already exists; the FileOutputStream
			// below truncates it either way.
			s.createNewFile();
			FileOutputStream fos = new FileOutputStream(s);
			QuranReciter.quranProps.store(fos, bundle.getString("QuranReciter"));
			fos.close();
		} catch (Exception e) {
		}
	}

	// Get properties
	public static Properties loadProps() {
		Properties p = new Properties();
		try {
			File s = new File(propsPath); 
			FileInputStream fis = new FileInputStream(s);
			p.load(fis);
			fis.close();
			return p;
		} catch (Exception e) {
		} finally {
			// Returning from finally means a missing or unreadable file yields an empty Properties
			// instead of an exception.
			return p;
		}
	}
}
