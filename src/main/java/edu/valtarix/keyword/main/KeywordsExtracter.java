/*
 * Extracts keywords from a title and abstract by passing them through Extract. The text is first
 * reduced to Han and word-character runs, twice as many candidates as needed are requested,
 * stopwords are dropped through DAO, and the first keynum remaining words are kept.
 * extractFromFile applies this to each spreadsheet row and groups the results in a static map
 * keyed by title.
 */
package edu.valtarix.keyword.main;

import edu.valtarix.keyword.dao.DAO;
import edu.valtarix.keyword.extract.Extract;
import edu.valtarix.keyword.model.News;
import edu.valtarix.keyword.model.Token;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

/**
 * 处理外部数据
 * 
 */
public class KeywordsExtracter {
	public static HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();

	public static String ExtractPattern(String text) {
		// 只保留由汉字和单词字符组成的片段，以空格分隔
		String regex = "[\u4e00-\u9fa5\\w]*";
		String result = "";
		// 现在创建 matcher 对象
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(text);
		while (m.find()) {
			if (m.group().length() > 0) {
				result = result + m.group() + " ";
			}
		}
		return result;
	}

	/*
	 * 输入：title,abstract
	 * 输出：关键词，以逗号分隔
	 */
	public static String ExtractKey(String title, String abstractText, int keynum) {

		String keyword = "";

		// insert title and content
		if (abstractText == null || "".equals(abstractText.trim())) {
			abstractText = title;
		} else {
			if (title == null || "".equals(title.trim())) {
				title = abstractText;
			}
		}
		News news = new News();
		news.headLine = ExtractPattern(title);
		news.content = ExtractPattern(abstractText);
		Extract ext = new Extract();
		// KEYNUM is a static field read by getKeyWord, so it must be set before that call and
		// affects every Extract. Doubling it leaves room for the stopwords removed below; for
		// keynum 5, 10 candidates are requested.
		Extract.KEYNUM = keynum * 2;
		ext.getKeyWord(news);

		int keywordCount = 0;
		// The loop stops at the first empty slot or once keynum words are kept. The result ends
		// with a comma, like "a,b,", and holds fewer words when too many candidates are stopwords.
		for (int j = 0; j < news.keywords.length; j++) {
			if (news.keywords[j] == null || keywordCount >= keynum)
				break;
			Token t = news.keywords[j];
			if (DAO.isInStopwords(t.word) == false) {
				keywordCount++;
				keyword = keyword + t.word + ",";
			}
		}
		return keyword;
	}

	/*
	 * 从Excel文件读取title和abstract，提取关键词并存入map
	 */
	public void extractFromFile(String filename) {
		try {
			File file = new File(filename);
			Workbook wb = Workbook.getWorkbook(file);

			int keynum = 5;

			Sheet sheet = wb.getSheet(0);
			// Column 0 is the title and the last column is the abstract; row 0 is skipped as a
			// header.
			int abstractPos = sheet.getColumns() - 1;
			for (int i = 1; i < sheet.getRows(); i++) {
				Cell title = sheet.getCell(0, i);
				Cell abstractText = sheet.getCell(abstractPos, i);
				String keyword = ExtractKey(title.getContents(),
						abstractText.getContents(), keynum);
				System.out.println(i + ":" + title.getContents() + "======="
						+ keyword);
				// The map is static and is never cleared, so rows from every call accumulate. A
				// repeated title appends another keyword string to its existing list.
				if (map.containsKey(title.getContents())) {
					map.get(title.getContents()).add(keyword);
				} else {
					ArrayList<String> list = new ArrayList<String>();
					list.add(keyword);
					map.put(title.getContents(), list);
				}

			}
			System.out.println("total: " + map.size());
		} catch (BiffException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("Done!");
	}

	public static void main(String[] args) {
		long start = System.currentTimeMillis();

		String t = "应用化学省级品牌专业的建设与实践";
		String c = "从人才培养方案、课程建设、教材建设、师资队伍建设、实验条件的改善及产学研结合等方面介绍了应用化学品牌专业的建设思路及取得的成绩。";
		System.out.println("test :" + DAO.isInStopwords("提高2"));
		String keyword = ExtractKey(t, c, 10);
		System.out.println(":" + keyword);

		long end = System.currentTimeMillis();
		int timeMilliseconds = (int) (end - start);
		System.out.println("\ntime: " + timeMilliseconds / 1000.0f
				+ " seconds");
	}
}
