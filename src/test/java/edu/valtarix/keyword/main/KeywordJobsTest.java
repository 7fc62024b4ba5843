/*
 * Tests for the keyword jobs. Before each test, the fixture workbooks are written into
 * keyword/testdata; after each test, they and their copies in keyword/result are deleted. Most
 * tests run a main method under Sheets.out and check lines of the captured output, while others
 * check the static maps or the workbooks that are written.
 */
package edu.valtarix.keyword.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.valtarix.keyword.Sheets;
import edu.valtarix.keyword.dao.DAO;
import edu.valtarix.keyword.extract.Extract;
import edu.valtarix.keyword.model.News;
import edu.valtarix.keyword.test.test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KeywordJobsTest {

	private static final File DIR = new File("keyword/testdata");
	private static final String[] FILES = { "测试专家-主页内容.xls", "测试专家_CNKI论文.xls", "测试专家_NSFC基金.xls",
			"测试专家_NSFC论文.xls", "Principal Keywords demo.xls" };
	/**
	 * This is set only when the test created the folder itself, so cleanup never removes a folder
	 * that existed before.
	 */
	private boolean made;

	@Before
	public void writeWorkbooks() throws Exception {
		// This check must come before Sheets.write, which creates the folder.
		made = !DIR.exists();
		Sheets.write("keyword/testdata/测试专家-主页内容.xls",
				new String[] { "姓名", "单位", "职称", "邮箱", "电话", "主页内容" },
				new String[] { "张三", "大学", "教授", "", "", "张三教授从事跨文化传播研究，研究动画片的国际传播。" },
				new String[] { "李四", "研究所", "研究员", "", "", "李四研究员提出结团模型，研究质子晕核。" });
		Sheets.write("keyword/testdata/测试专家_NSFC论文.xls", new String[] { "姓名", "年份", "期刊", "论文" },
				new String[] { "张三", "2010", "学报", "动画片的跨文化传播策略" },
				new String[] { "李四", "2011", "物理学报", "超重核的结团模型" },
				new String[] { "李四", "2012", "物理学报", "质子晕核的电子散射" });
		Sheets.write("keyword/testdata/测试专家_NSFC基金.xls", new String[] { "姓名", "编号", "项目名称", "摘要" },
				new String[] { "张三", "1", "中国动画", "研究动画片的国际市场。" });
		Sheets.write("keyword/testdata/测试专家_CNKI论文.xls", new String[] { "姓名", "年份", "题名", "摘要" },
				new String[] { "李四", "2013", "超重核结构", "利用结团模型研究超重核。" });
		Sheets.write("keyword/testdata/Principal Keywords demo.xls", new String[] { "负责人", "项目名称", "摘要", "关键词" },
				new String[] { "张三", "应用化学品牌专业", "介绍应用化学品牌专业的课程建设。", "应用化学，品牌专业" },
				new String[] { "张三", "化学实验教学", "实验教学改革。", "实验教学" },
				new String[] { "王五", "电子散射", "电子散射与原子核。", "" });
	}

	@After
	public void removeWorkbooks() {
		for (String name : FILES) {
			new File(DIR, name).delete();
			// test.main writes its results under keyword/result, so those copies are removed as
			// well.
			new File("keyword/result", name).delete();
		}
		// File.delete removes only an empty folder, which is why the files are deleted first.
		if (made)
			DIR.delete();
	}

	@Test
	public void mainExtractsKeywordsWithoutStopwords() throws Exception {
		String out = Sheets.out(() -> Main.main(new String[0]));
		String line = out.substring(out.indexOf("extracted : ")).split("\n")[0];
		// String.split drops trailing empty strings, so the trailing space after the last word
		// adds no element to the count.
		String[] words = line.substring("extracted : ".length()).split(" ");
		assertEquals(30, words.length);
		assertEquals("跨文化传播", words[0]);
		for (String word : words)
			assertFalse(word, DAO.isInStopwords(word));

		// 摘要为空时从标题抽取
		assertEquals("跨文化传播 策略 ", new Main().ExtractKey("跨文化传播的策略", "", 5));
	}

	@Test
	public void keywordsExtracterCleansTextAndDropsStopwords() throws Exception {
		String out = Sheets.out(() -> KeywordsExtracter.main(new String[0]));
		assertTrue(out.startsWith("test :false\n"));
		assertTrue(out, out.contains("\n:建设,应用化学,品牌专业,"));
		// This takes the line after the first line that begins with a colon and counts its
		// comma-separated words; the trailing comma adds no element.
		assertEquals(10, out.substring(out.indexOf("\n:")).split("\n")[1].split(",").length);

		// “研究”得分最高，是停用词，不计入个数
		assertEquals("应用化学,", KeywordsExtracter.ExtractKey("《研究》应用化学", "研究……研究", 1));
	}

	@Test
	public void loadDataExtractsEveryRowAndGoesOnPastMissingWorkbook() throws Exception {
		// The CNKI workbook is removed before the run to show that LoadData reports the missing
		// file and goes on to the others.
		new File(DIR, "测试专家_CNKI论文.xls").delete();
		// map is static, so entries left by earlier tests are cleared first.
		LoadData.map.clear();
		String out = Sheets.out(() -> LoadData.main(new String[0]));
		String[] lines = out.substring(out.indexOf("1:")).split("\n");
		assertEquals("1:张三=======张三 研究 教授 从事 跨文化传播 ", lines[0]);
		assertEquals("2:李四=======李四 研究员 提出 结团模型 研究 ", lines[1]);
		assertEquals("total: 2", lines[2]);
		// 缺少的CNKI论文只输出错误，其后的两个文件照常处理
		assertEquals("Done!", lines[3]);
		assertEquals("Done!", lines[4]);
		assertEquals("1:张三=======张三 研究 动画片 国际 市场 ", lines[5]);
		// This counts the markers by splitting; it relies on text such as a newline following the
		// last marker, since split drops trailing empty pieces.
		assertEquals(4, out.split("Done!").length - 1);
	}

	@Test
	public void doExtractionJoinsRowsOfOneNameAndWritesWorkbook() throws Exception {
		// Main.map is static and is cleared so that only this run's names are counted.
		Main.map.clear();
		Main.doExtraction(10);
		assertEquals(3, Main.map.get("张三").size());
		// 李四的两篇NSFC论文合并抽取
		assertTrue(Main.map.get("李四").get(1).contains("超重"));
		assertTrue(Main.map.get("李四").get(1).contains("散射"));
		// PrintMap should print a name, a tab, then that name's first entry and another tab.
		assertTrue(Sheets.out(() -> Main.PrintMap(Main.map)).contains("张三\t" + Main.map.get("张三").get(0) + "\t"));

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// The workbook is written to memory and read back, so no file is left behind.
		Main.writeExcel(os);
		Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(os.toByteArray())).getSheet(0);
		String[] captions = { "姓名", "主页内容", "NSFC论文", "NSFC基金", "CNKI论文" };
		for (int j = 0; j < captions.length; j++)
			assertEquals(captions[j], sheet.getCell(j, 0).getContents());
		// Expected rows: one header row plus one row per name, with two names.
		assertEquals(3, sheet.getRows());
		// Column 3 holds list index 2, one place to the right because column 0 holds the name.
		assertEquals(Main.map.get(sheet.getCell(0, 1).getContents()).get(2), sheet.getCell(3, 1).getContents());
	}

	@Test
	public void projectAndPersonKeywordsWriteSingleWorkbook() throws Exception {
		// singlemap is static and is cleared before the project and person entries are added.
		Main.singlemap.clear();
		// 关键词列为空的行不抽取
		Main.NSFCmoney_filepath("keyword/testdata/Principal Keywords demo.xls", 3, new int[] { 1, 2, 3 });
		// The key is the row's keyword cell rewritten as space-separated words, and the value is
		// the extracted keywords.
		assertEquals("应用化学 品牌专业 介绍 ", Main.singlemap.get("应用化学 品牌专业 "));
		// Only the two rows with a non-empty keyword cell add entries.
		assertEquals(2, Main.singlemap.size());
		// Person entries keyed by name go into the same map, which brings the size to 4.
		Main.Principle_filepath(3, new int[] { 0, 1, 2 });
		assertEquals("实验 教学 应用化学 ", Main.singlemap.get("张三"));
		assertEquals(4, Main.singlemap.size());

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		Main.writeSingleExcel(os);
		Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(os.toByteArray())).getSheet(0);
		assertEquals("名     称", sheet.getCell(0, 0).getContents());
		assertEquals("关键词", sheet.getCell(1, 0).getContents());
		// Expected rows: the header plus one row for each of the four map entries.
		assertEquals(5, sheet.getRows());
		assertEquals(Main.singlemap.get(sheet.getCell(0, 1).getContents()), sheet.getCell(1, 1).getContents());
	}

	@Test
	public void testMainScoresNewsAndExtractsFolder() throws Exception {
		String out = Sheets.out(() -> test.main(new String[0]));
		assertTrue(out, out.contains("旅顺一妇女海上遇险\n旅顺 3\n妇女 3\n遇险 3\n赵文斌 2\n钱立军 2\nDone!"));
		for (String name : FILES) {
			// For every fixture, the result keeps the row count and the first-column text, and its
			// keyword cell must start with that text followed by a space.
			Sheet in = Sheets.read(new File(DIR, name)), result = Sheets.read(new File("keyword/result", name));
			assertEquals(name, in.getRows(), result.getRows());
			assertEquals(in.getCell(0, 1).getContents(), result.getCell(0, 1).getContents());
			assertTrue(result.getCell(1, 1).getContents().startsWith(in.getCell(0, 1).getContents() + " "));
		}
	}

	@Test
	public void extractRanksByWeightedCountAndEndsWithNull() {
		News news = new News();
		news.headLine = "跨文化传播";
		news.content = "动画片，动画片的2010年跨文化传播与我";
		// KEYNUM is a static field, so the value 3 stays set for any later code in the same JVM.
		Extract.KEYNUM = 3;
		new Extract().getKeyWord(news);
		// 标题中一次出现计3分；标点、数字、单字不计
		assertEquals(3, news.keywords.length);
		// The headline word scores 3 plus 1 from its content occurrence, giving 4; the repeated
		// content word scores 1 + 1 = 2; the third slot stays null.
		assertArrayEquals(new Object[] { "跨文化传播", 4, "动画片", 2 }, new Object[] { news.keywords[0].word,
				news.keywords[0].score, news.keywords[1].word, news.keywords[1].score });
		assertNull(news.keywords[2]);
	}
}
