/*
 * Tests for WriteData, DealDic, patterntest and the two readers of properties files. Each test
 * that writes files deletes them in a finally block, and removes keyword/dic only if the test
 * created it.
 */
package edu.valtarix.keyword.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.valtarix.keyword.Sheets;
import edu.valtarix.keyword.test.patterntest;
import edu.valtarix.keyword.util.KWDSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import jxl.Sheet;

import org.junit.Test;

import zalletor.Constant;

public class WorkbookJobsTest {

	@Test
	public void writeDataWritesTenByTenSheet() throws Exception {
		File result = new File("keyword/result/result.xls");
		try {
			WriteData.main(new String[0]);
			Sheet sheet = Sheets.read(result);
			assertEquals(10, sheet.getRows());
			assertEquals(10, sheet.getColumns());
		} finally {
			// The result workbook is removed even when an assertion fails.
			result.delete();
		}
	}

	@Test
	public void dealDicKeepsDistinctKeywordsAndWritesChosenLengths() throws Exception {
		File dir = new File("keyword/dic");
		boolean made = !dir.exists();
		File projects = new File(dir, "nsfc_project_all.xls"), dict = new File(dir, "dict_CN.xls");
		File xls = new File(dir, "3_3.xls"), txt = new File(dir, "2_2.txt");
		// The fixture puts keywords in the eleventh column, with ten blank columns before it.
		String[] caption = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "关键词" };
		try {
			Sheets.write(projects.getPath(), caption,
					new String[] { "", "", "", "", "", "", "", "", "", "", "超重核 结团模型  晕核" },
					new String[] { "", "", "", "", "", "", "", "", "", "", "晕核 电子散射 超重核 质子" });
			Sheets.write(dict.getPath(), new String[] { "id", "词" }, new String[] { "1", "动画片" });
			// dictionary is static, so it is emptied before main fills it.
			DealDic.dictionary.clear();
			DealDic.main(new String[0]);
			assertEquals(Arrays.asList("超重核", "结团模型", "晕核", "电子散射", "质子"), DealDic.dictionary);

			Sheet sheet = Sheets.read(xls);
			assertEquals(1, sheet.getRows());
			assertEquals("1 超重核 40000", sheet.getCell(0, 0).getContents() + " "
					+ sheet.getCell(1, 0).getContents() + " " + sheet.getCell(2, 0).getContents());

			DealDic.output(2, 4, "keyword/dic/");
			assertEquals(Arrays.asList("结团模型", "晕核", "电子散射", "质子"), Files.readAllLines(txt.toPath()));

			// LoadWord adds the words from dict_CN.xls to the same static dictionary.
			DealDic.LoadWord();
			assertTrue(DealDic.dictionary.contains("动画片"));
		} finally {
			for (File f : new File[] { projects, dict, xls, txt })
				f.delete();
			if (made)
				dir.delete();
		}
	}

	@Test
	public void patterntestPrintsChineseRuns() throws Exception {
		String out = Sheets.out(() -> patterntest.main(new String[0]));
		// The whole captured output must match exactly, including the final newline.
		assertEquals("result: 超重核 形状共存 密度依赖的结团模型 质子晕核 电子散射 \nFinished!\n", out);
	}

	@Test
	public void settingsReadPropertiesFiles() {
		assertEquals("data/userdict.txt", KWDSettings.getProperty("userdict"));
		// Both readers must return the same value for the same key in parser.properties.
		assertEquals("data/userdict.txt", Constant.getFilePath("userdict", "parser.properties"));
	}

	@Test(expected = IllegalStateException.class)
	public void settingsFailOnMissingPropertiesFile() {
		Constant.getFilePath("userdict", "missing.properties");
	}
}
