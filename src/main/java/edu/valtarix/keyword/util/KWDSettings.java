/*
 * Loads parser.properties from the classpath once, in a static initializer. It then detects the OS
 * and JVM word size and computes rootPath, the classpath root directory with a trailing slash.
 * Other classes read settings through getProperty afterwards. If the properties file is missing or
 * unreadable, class initialization fails with IllegalStateException.
 */
package edu.valtarix.keyword.util;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Properties;

public class KWDSettings {
	
	public enum OS_TYPE {windows_x86,windows_x64,linux_x86,linux_x64};
	
	public static URL configURL=KWDSettings.class.getResource("/parser.properties");
	public static Properties properties=null;
	public static String rootPath;
	public static OS_TYPE osType=null;
	
	static{
		properties=new Properties();
		
		try {
			// The URL-to-File conversion needs the resource to sit in a plain directory. A missing
			// resource leaves configURL null, and that exception is wrapped as well.
			FileInputStream fileInputStream=new FileInputStream(new File(configURL.toURI()));
			properties.load(fileInputStream);
		}
		catch (Exception e) {
			throw new IllegalStateException("读取 parser.properties 失败", e);
		}
		
		// checkOS must run first because the Windows check below reads osType.
		checkOS();
		
		rootPath=KWDSettings.class.getResource("/").getPath();
		if(osType.equals(OS_TYPE.windows_x64)||osType.equals(OS_TYPE.windows_x86))
			rootPath=rootPath.substring(1);// Linux need not this line
		if (!rootPath.endsWith("/")){
			rootPath+="/";
		}
	
	}
	
	public static void checkOS() {
		Properties props = System.getProperties();

		String osName = props.get("os.name").toString().toLowerCase();
		// sun.arch.data.model holds 32 or 64. Any value without "32" is treated as 64-bit, and any
		// OS name without "windows" as Linux.
		String osArch = props.get("sun.arch.data.model").toString();

		boolean isWindows = osName.contains("windows");
		boolean is32 = osArch.contains("32");

		if (isWindows) {
			osType = is32 ? OS_TYPE.windows_x86 : OS_TYPE.windows_x64;
		} else {
			osType = is32 ? OS_TYPE.linux_x86 : OS_TYPE.linux_x64;
		}
	}
	
	public static String getProperty(String propertyName) {
		return properties.getProperty(propertyName);
	}

	public static String getProperty(String propertyName, String defaultValue) {
		return properties.getProperty(propertyName, defaultValue);
	}
}
