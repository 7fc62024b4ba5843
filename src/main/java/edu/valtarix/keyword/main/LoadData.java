/*
 * Runs Extract on spreadsheet rows of test data. Each row's title and abstract go in unfiltered,
 * exactly keynum keywords are requested and every returned word is kept. Results accumulate in a
 * static map keyed by title, and main feeds four test files into that same map in sequence.
 */
package edu.valtarix.keyword.main;

import edu.valtarix.keyword.extract.Extract;
import edu.valtarix.keyword.model.News;
import edu.valtarix.keyword.model.Token;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

/**
 * 处理测试数据，导入测试数据并提取关键词
 * 
 */
public class LoadData {
	public static HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();

	/*
	 * 输入：title,abstract
	 * 输出：关键词，以空格分隔
	 */
	public String ExtractKey(String title, String abstractText, int keynum) {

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
		news.headLine = title;
		news.content = abstractText;
		Extract ext = new Extract();
		// Unlike KeywordsExtracter, this requests exactly keynum words and applies no stopword
		// filter, so every token up to the first empty slot is used.
		Extract.KEYNUM = keynum;
		ext.getKeyWord(news);

		for (int j = 0; j < news.keywords.length; j++) {
			if (news.keywords[j] == null)
				break;
			Token t = news.keywords[j];
			// Words are joined with a trailing space, for example "a b ".
			keyword = keyword + t.word + " ";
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
			// Column 0 is the title and the last column is the abstract; row 0 is a header.
			int abstractPos = sheet.getColumns() - 1;
			for (int i = 1; i < sheet.getRows(); i++) {
				Cell title = sheet.getCell(0, i);
				Cell abstractText = sheet.getCell(abstractPos, i);
				String keyword = ExtractKey(title.getContents(),
						abstractText.getContents(), keynum);
				System.out.println(i + ":" + title.getContents() + "======="
						+ keyword);
				// Rows from all files share this static map, so the same title in two files yields
				// a list with two keyword strings.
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

		LoadData ek = new LoadData();
		String filename = "keyword/testdata/测试专家-主页内容.xls";
		// The files are processed in the order listed here, and each one adds to the accumulated
		// map; the total printed after each file therefore includes the earlier ones.
		ek.extractFromFile(filename);
		filename = "keyword/testdata/测试专家_CNKI论文.xls";
		ek.extractFromFile(filename);
		filename = "keyword/testdata/测试专家_NSFC基金.xls";
		ek.extractFromFile(filename);
		filename = "keyword/testdata/测试专家_NSFC论文.xls";
		ek.extractFromFile(filename);

		long end = System.currentTimeMillis();
		int timeMilliseconds = (int) (end - start);
		System.out.println("\ntime: " + timeMilliseconds / 1000.0f
				+ " seconds");
	}
}
