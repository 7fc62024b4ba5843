/*
 * Loads the stop word list into a static set when the class is first used, and isInStopwords then
 * only looks words up in it.
 */
package edu.valtarix.keyword.dao;

import edu.valtarix.keyword.util.KWDSettings;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;

/**
 * 停用词表：parser.properties 中 stopwords 指定的文件，每行一个词，只读一次
 */
public class DAO {

	private static HashSet<String> stopwords = new HashSet<String>();

	static {
		try {
			// Each line is trimmed, so trailing spaces do not stop a match, and a blank line adds
			// an empty string.
			for (String line : Files.readAllLines(Paths.get(KWDSettings.rootPath + KWDSettings.getProperty("stopwords")), StandardCharsets.UTF_8)) {
				stopwords.add(line.trim());
			}
		} catch (IOException e) {
			// If the file cannot be read, the stack trace is printed and the set stays empty, so
			// no word counts as a stop word.
			e.printStackTrace();
		}
	}

	public static boolean isInStopwords(String word) {
		return stopwords.contains(word);
	}
}
