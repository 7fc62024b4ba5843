/*
 * Reads every .xls workbook in the input folder and writes a workbook of the same name to the
 * output folder, with a title and its keywords on each row. For each data row it passes the
 * first-column title and the last-column text to one shared LoadData. The keyword count is read
 * from Extract.KEYNUM once, before any file is opened.
 */
package edu.valtarix.keyword;

import edu.valtarix.keyword.extract.Extract;
import edu.valtarix.keyword.main.LoadData;

import java.io.File;
import java.io.FileNotFoundException;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 批量抽取：目录中的每个Excel文件（第一行为标题行，标题在第一列，正文在最后一列）
 * 逐行抽取Extract.KEYNUM个关键词，写入输出目录中的同名文件
 */
public class ExtFactory {

	public void testExtract(String inDir, String outDir) throws Exception {
		// listFiles gives null when inDir is missing or is not a folder, and that case becomes a
		// FileNotFoundException instead of a loop over nothing.
		File[] files = new File(inDir).listFiles();
		if (files == null)
			throw new FileNotFoundException(inDir);
		// The output folder must exist before Workbook.createWorkbook can create files in it; an
		// existing folder is left as it is.
		new File(outDir).mkdirs();
		LoadData ek = new LoadData();
		int keynum = Extract.KEYNUM;

		for (File file : files) {
			if (!file.getName().endsWith(".xls"))
				continue;
			Workbook wb = Workbook.getWorkbook(file);
			Sheet sheet = wb.getSheet(0);
			// For a sheet with a single column this index is 0, so the title also serves as the
			// body text.
			int abstractPos = sheet.getColumns() - 1;

			WritableWorkbook wwb = Workbook.createWorkbook(new File(outDir, file.getName()));
			WritableSheet result = wwb.createSheet("test", 0);
			// The output header copies the input's first header cell and adds a fixed caption over
			// the keyword column.
			result.addCell(new Label(0, 0, sheet.getCell(0, 0).getContents()));
			result.addCell(new Label(1, 0, "关键词"));
			for (int i = 1; i < sheet.getRows(); i++) {
				String title = sheet.getCell(0, i).getContents();
				result.addCell(new Label(0, i, title));
				result.addCell(new Label(1, i, ek.ExtractKey(title, sheet.getCell(abstractPos, i).getContents(), keynum)));
			}
			// Cells reach the file only on write, which must come before close.
			wwb.write();
			wwb.close();
			wb.close();
		}
	}
}
