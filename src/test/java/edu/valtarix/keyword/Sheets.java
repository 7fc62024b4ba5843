/*
 * Test helpers. write builds a one-sheet workbook from rows of strings, read opens the first sheet
 * of a file, and out runs a job while capturing System.out.
 */
package edu.valtarix.keyword;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 测试用：写入与读取工作簿，截取标准输出
 */
public class Sheets {

	public interface Job {
		void run() throws Exception;
	}

	public static void write(String path, String[]... rows) throws Exception {
		// getAbsoluteFile makes sure that a relative name with no folder part still has a parent
		// that mkdirs can create.
		new File(path).getAbsoluteFile().getParentFile().mkdirs();
		WritableWorkbook wwb = Workbook.createWorkbook(new File(path));
		WritableSheet sheet = wwb.createSheet("test", 0);
		for (int i = 0; i < rows.length; i++)
			for (int j = 0; j < rows[i].length; j++)
				sheet.addCell(new Label(j, i, rows[i][j]));
		wwb.write();
		wwb.close();
	}

	public static Sheet read(File file) throws Exception {
		return Workbook.getWorkbook(file).getSheet(0);
	}

	/** 运行job，返回其标准输出 */
	public static String out(Job job) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush and UTF-8 here match the UTF-8 decode on return, so every printed character is
		// captured.
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			job.run();
		} finally {
			// The original stream is restored even when the job throws, so later output is not
			// swallowed.
			System.setOut(old);
		}
		return bytes.toString("UTF-8");
	}
}
