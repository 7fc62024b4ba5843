/*
 * Loads the given properties file from the directory or jar location this class was loaded from.
 * It returns the key's value, or null if the key is absent, and throws IllegalStateException on
 * read failure.
 */
package zalletor;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class Constant {

	public static String getFilePath(String key, String propFile) {
		String path = "";
		Properties p = new Properties();
		String projPath = new Constant().getClass().getProtectionDomain()
				.getCodeSource().getLocation().getPath();
		try {
			p.load(new FileInputStream(projPath + "/" + propFile));
			path = p.getProperty(key);
		} catch (IOException e) {
			throw new IllegalStateException("读取 " + propFile + " 失败", e);
		}
		return path;
	}
}
