package edu.valtarix.keyword.main;

import edu.valtarix.keyword.dao.DAO;
import edu.valtarix.keyword.extract.Extract;
import edu.valtarix.keyword.model.News;
import edu.valtarix.keyword.model.Token;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * @description entrance of the project
 */
public class Main {

	/**
	 * input file path and settings(hard coded)
	 */
	private static String homepage_filepath = "keyword/testdata/测试专家-主页内容.xls";
	private static String NSFCmoney_filepath = "keyword/testdata/测试专家_NSFC基金.xls";
	private static String NSFCpaper_filepath = "keyword/testdata/测试专家_NSFC论文.xls";
	private static String CNKIpaper_filepath = "keyword/testdata/测试专家_CNKI论文.xls";
	private static String proposal_filepath = "keyword/testdata/Sample Proposal List demo.xls";
	private static String principal_filepath = "keyword/testdata/Principal Keywords demo.xls";
	private static String	nsfcall_filepath	= "keyword/testdata/nsfc_project_all.xls";

	/**
	 * result
	 */
	public static HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
	public static HashMap<String, String>	singlemap	= new HashMap<String, String>();
	public static HashMap<String, String> givenkeywordmap = new HashMap<String,String>();
	
	
	/**
	 * @param title
	 *            title of the project
	 * @param abstractText
	 *            text description of the project
	 * @param keynum
	 *            the number of keywords to be extracted
	 * @return extracted keywords which are separated by blank
	 */
	public String ExtractKey(String title, String abstractText, int keynum) {

		// init news
		if (abstractText == null || "".equals(abstractText.trim())) {
			// The order matters: a blank abstract takes the title first, then a blank title takes
			// the possibly replaced abstract, so one nonblank field fills both. If both are blank
			// they stay as passed.
			abstractText = title;
		}
		if (title == null || "".equals(title.trim())) {
			title = abstractText;
		}

		News news = new News();
		news.headLine = title;
		news.content = abstractText;

		// extract keywords from news
		Extract ext = new Extract();
		// The extractor is asked for twice as many candidates as needed, so that dropping
		// stopwords below can still leave keynum words. For example, keynum 30 requests 60. KEYNUM
		// is static, so this setting carries over to every Extract instance.
		Extract.KEYNUM = keynum * 2;
		ext.getKeyWord(news);

		// return
		String keyword = "";
		int keywordCount = 0;
		// The loop stops at the array end or at the first empty slot, whichever comes first, so
		// fewer than keynum words may come back. Each word is followed by a space, and the result
		// is "" if no word survives.
		for (int j = 0; j < news.keywords.length && news.keywords[j] != null; j++) {
			if (keywordCount >= keynum)
				break;
			Token t = news.keywords[j];
			if (!DAO.isInStopwords(t.word)) {
				keywordCount++;
				keyword += t.word + " ";
			}
		}

		return keyword;

	}

	/**
	 * @param filepath
	 *            location of input excel
	 */
	public static Sheet LoadExcel(String filepath) {
		Sheet sheet = null;
		try {
			File file = new File(filepath);
			Workbook wb = Workbook.getWorkbook(file);
			sheet = wb.getSheet(0);

		} catch (BiffException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This is null if the file cannot be read as a workbook. Only the first sheet is ever
		// used.
		return sheet;
	}

	/**
	 * @param os
	 * @throws ServletException
	 */
	public static void writeExcel(OutputStream os) throws ServletException {
		try {
			WritableWorkbook wwb = Workbook.createWorkbook(os);

			WritableSheet sheet = wwb.createSheet("test", 0);
			int column = 0;
			Label label = null;

			// first line: captions
			label = new Label(column++, 0, "姓名");
			sheet.addCell(label);
			label = new Label(column++, 0, "主页内容");
			sheet.addCell(label);
			label = new Label(column++, 0, "NSFC论文");
			sheet.addCell(label);
			label = new Label(column++, 0, "NSFC基金");
			sheet.addCell(label);
			label = new Label(column++, 0, "CNKI论文");
			sheet.addCell(label);

			// results: one row per name, keywords in the following columns
			int i = 1;
			// HashMap order applies, so output rows come in no fixed order.
			for (String name : map.keySet()) {
				int j = 0;
				label = new Label(j++, i, name);
				sheet.addCell(label);
				for (String keyword : map.get(name)) {
					label = new Label(j, i, keyword);
					sheet.addCell(label);
					j++;
				}
				i++;
			}

			// Cells reach the stream only on write(), so close() must follow it.
			wwb.write();
			wwb.close();
		} catch (Exception e) {
			// Any failure, including jxl write errors, surfaces as ServletException.
			throw new ServletException(e);
		}
	}

	/**
	 * call program
	 * 
	 * @param filepath
	 *            location of excel.xls with bean
	 * @param keynum
	 *            num of keywords to be extracted for each bean
	 * @param colnum
	 *            field of text to be extracted from
	 */
	public void ExtractSingleRow(String filepath, int keynum, int colnum) {
		LoadData ek = new LoadData();
		ArrayList<String> titles = new ArrayList<String>();
		ArrayList<String> abstracts = new ArrayList<String>();

		Sheet sheet = LoadExcel(filepath);
		// Row 0 holds captions, and colnum is 1-based while getCell is 0-based. Rows sharing a
		// title in column 0 are merged, with their texts joined without a separator. For example,
		// titles "A","A" with texts "x","y" give one entry "A" with "xy".
		for (int i = 1; i < sheet.getRows(); i++) {
			Cell title = sheet.getCell(0, i);
			Cell abstractText = sheet.getCell(colnum - 1, i);
			// concatenate abstractText if title exists
			if (titles.contains(title.getContents())) {
				int position = titles.indexOf(title.getContents());
				abstracts.set(position, abstracts.get(position)
						+ abstractText.getContents());
			} else {
				titles.add(title.getContents());
				abstracts.add(abstractText.getContents());
			}
		}

		for (int i = 0; i < titles.size(); i++) {
			// title name: not changed
			String name = titles.get(i);

			String keyword = ek.ExtractKey(name, abstracts.get(i), keynum);

			// map is static and accumulates across calls, so each call appends one keyword string
			// per name.
			if (map.containsKey(name)) {
				map.get(name).add(keyword);
			} else {
				ArrayList<String> list = new ArrayList<String>();
				list.add(keyword);
				map.put(name, list);
			}
		}

		//成果统计
		System.out.println("total: " + titles.size());

	}

	/**
	 * call program
	 * 
	 * @param filepath
	 *            location of excel.xls with bean
	 * @param keynum
	 *            num of keywords to be extracted for each bean
	 * @param colnum1
	 *            first field of text to be extracted from
	 * @param colnum2
	 *            second field of text to be extracted from
	 */
	public void ExtractMultiRows(String filepath, int keynum, int colnum1,
			int colnum2) {
		LoadData ek = new LoadData();
		ArrayList<String> titles = new ArrayList<String>();
		ArrayList<String> abstracts = new ArrayList<String>();

		Sheet sheet = LoadExcel(filepath);
		for (int i = 1; i < sheet.getRows(); i++) {
			Cell title = sheet.getCell(0, i);
			// The two 1-based columns are joined without a separator, and rows sharing a title are
			// then merged as in ExtractSingleRow.
			String text = sheet.getCell(colnum1 - 1, i).getContents()
					+ sheet.getCell(colnum2 - 1, i).getContents();

			// concatenate abstractText if title exists
			if (titles.contains(title.getContents())) {
				int position = titles.indexOf(title.getContents());
				abstracts.set(position, abstracts.get(position) + text);
			} else {
				titles.add(title.getContents());
				abstracts.add(text);
			}
		}

		for (int i = 0; i < titles.size(); i++) {
			// title name: not changed
			String name = titles.get(i);

			String keyword = ek.ExtractKey(name, abstracts.get(i), keynum);

			if (map.containsKey(name)) {
				map.get(name).add(keyword);
			} else {
				ArrayList<String> list = new ArrayList<String>();
				list.add(keyword);
				map.put(name, list);
			}
		}
		
		//成果统计
		System.out.println("total: " + titles.size());
	}
	/**
	 * hard coded<br>
	 * do real project extraction
	 * 
	 * @param keynum
	 *            default number
	 */
	public static void doExtraction(int keynum) {

		// extract
		int homepage_colnum = 6;
		int NSFCpaper_colnum = 4;
		/*
		 * colnum1, colnum2: 1-based columns whose text is concatenated
		 * and extracted from.
		 */
		int colnum1 = 3;
		int colnum2 = 4;

		Main m = new Main();
		// The call order fixes the list order per name and must match the captions written by
		// writeExcel. A name missing from one file has its later entries shifted one column left.
		m.ExtractSingleRow(homepage_filepath, keynum, homepage_colnum);
		m.ExtractSingleRow(NSFCpaper_filepath, keynum, NSFCpaper_colnum);
		m.ExtractMultiRows(NSFCmoney_filepath, keynum, colnum1, colnum2);
		m.ExtractMultiRows(CNKIpaper_filepath, keynum, colnum1, colnum2);
		
		
	}

	/**
	 * show map mapping of names and their keywords
	 */
	public static void PrintMap(HashMap<String, ArrayList<String>> map) {
		for (String name : map.keySet()) {
			System.out.print(name);
			for (String keyword : map.get(name)) {
				System.out.print("\t" + keyword);
			}
			System.out.println();
		}
	}

	/**
	 * extract patterns[\w\u4e00-\u9fa5] from input string
	 * 
	 * @param text
	 * @return result
	 */
	public static String ExtractPattern(String text) {

		// With * the pattern also matches empty strings between other characters, and the length
		// check drops them. For example, "a,b" gives "a b ".
		String regex = "[\u4e00-\u9fa5\\w]*";
		String result = "";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(text);
		while (m.find()) {
			if (m.group().length() > 0)
				result += m.group() + " ";
		}
		return result;
	}

	/**
	 * for NSFCmoney_filepath
	 * 
	 * used for NSFCmoney_filepath and select field max to extract[with title]
	 * 
	 * @param filepath
	 *            location of excel
	 * @param keynum
	 * @param cols
	 *            {title_colnum, other_field, keyword_colnum}
	 */
	public static void NSFCmoney_filepath(String filepath, int keynum,
			int[] cols) {
		LoadData ek = new LoadData();
		ArrayList<String> titles = new ArrayList<String>();
		ArrayList<String> abstracts = new ArrayList<String>();
		ArrayList<String> oldkeywords = new ArrayList<String>();

		String regex = "[\u4e00-\u9fa5\\w]+";

		Sheet sheet = LoadExcel(filepath);
		for (int i = 1; i < sheet.getRows(); i++) {
			// Here cols are 0-based, unlike the colnum arguments of the methods above.
			Cell title = sheet.getCell(cols[0], i);
			Cell abs = sheet.getCell(cols[1], i);
			Cell oldword = sheet.getCell(cols[2], i);

			String text = sheet.getCell(cols[0], i).getContents()
					+ abs.getContents() + oldword.getContents();
			String oldkeyword = sheet.getCell(cols[2], i).getContents();

			text = ExtractPattern(text);
			oldkeyword = ExtractPattern(oldkeyword);

			// A row is kept only if both its combined text and its old keywords contain word
			// characters.
			if (text.length() > 0 && oldkeyword.length() > 0) {
				titles.add(title.getContents().trim());
				abstracts.add(text.trim());
				oldkeywords.add(oldkeyword);
			}
		}

		System.out.println("rows: " + (sheet.getRows() - 1) + "\n");

		for (int i = 0; i < titles.size(); i++) {
			// The cleaned old keywords serve as both the title and the map key, so rows with
			// identical keywords overwrite each other in singlemap.
			String name = oldkeywords.get(i);

			System.out.println("###");

			String keyword = ek.ExtractKey(name, abstracts.get(i), keynum);
			System.out.println((i + 1) + ":" + name + "=======" + keyword);
			System.out.println("~~~");

			singlemap.put(name, keyword);
		}

		// 成果统计
		System.out.println("total: " + titles.size());

	}

	/**
	 * extract keywords per person from the principal keywords file
	 * @param keynum
	 * @param cols
	 *            {name_colnum, title_colnum, text_colnum}
	 */
	public static void Principle_filepath(int keynum, int[] cols) {
		LoadData ek = new LoadData();
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<String> titles = new ArrayList<String>();
		ArrayList<String> abstracts = new ArrayList<String>();

		Sheet sheet = LoadExcel(principal_filepath);
		for (int i = 1; i < sheet.getRows(); i++) {
			String name = sheet.getCell(cols[0], i).getContents();
			String title = sheet.getCell(cols[1], i).getContents();
			// The text starts with the title. For a repeated name, the new title and text are
			// placed before the earlier ones.
			String text = sheet.getCell(cols[1], i).getContents()
					+ sheet.getCell(cols[2], i).getContents();

			// concatenate text if name exists, including title, abstract
			if (!names.contains(name)) {
				names.add(name);
				titles.add(title);
				abstracts.add(text);
			} else {
				int j = names.indexOf(name);
				title = title + titles.get(j);
				titles.set(j, title);
				text = text + abstracts.get(j);
				abstracts.set(j, text);
			}
		}

		for (int i = 0; i < names.size(); i++) {
			// title name: not changed
			String titlename = titles.get(i);
			String personname = names.get(i);
			System.out.println("name: " + names.get(i) + "\n" + "titlename: "
					+ titles.get(i) + "\n");

			String keyword = ek.ExtractKey(titlename, abstracts.get(i), keynum);

			// singlemap is keyed by person name, so it holds one entry per person.
			singlemap.put(personname, keyword);
		}

		// 成果统计
		System.out.println("total: " + titles.size());
	}
	/**
	 * 把成果写入excel中 <br>
	 * 
	 * @param os
	 * @throws ServletException
	 */
	public static void writeSingleExcel(OutputStream os) throws ServletException {
		try {
			WritableWorkbook wwb = Workbook.createWorkbook(os);

			WritableSheet sheet = wwb.createSheet("test", 0);
			int column = 0;
			Label label = null;

			// first line: captions
			label = new Label(column++, 0, "名     称");
			sheet.addCell(label);
			label = new Label(column++, 0, "关键词");
			sheet.addCell(label);
			
			// results
			int i = 1;
			for (String name : singlemap.keySet()) {
				int j = 0;
				label = new Label(j++, i, name);
				sheet.addCell(label);
				label = new Label(j++, i, singlemap.get(name));
				sheet.addCell(label);
				i++;
			}

			wwb.write();
			wwb.close();
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}
	
	/**
	 * @param args
	 * @throws IOException
	 * @throws RowsExceededException
	 * @throws WriteException
	 * @throws ServletException 
	 */
	public static void main(String[] args) throws RowsExceededException,
			WriteException, ServletException, IOException {

		long start = System.currentTimeMillis();

		// extract keywords for one text
		String title = "动画片的跨文化传播探析——以《中华小子 《》三国演义》为例,电视动画;;中华小子;;三国演义;;跨文化传播";
		String abstractText = "在中国动画片努力参与国际化竞争,实施\"走出去\"战略之时,探索《中华小子》与《三国演义》的跨文化传播策略对当前动漫产业进一步发展具有重要的意义。在跨文化传播过程中,只有那些努力发掘本土文化资源,并进行传统文化内容的现代化再创造,以独特的东方韵味与意境营造区别于气势宏伟的美国动画及唯美风格的日本动画,以民族文化与美学意境为根基并巧妙地编入国际性符码,在弘扬特定民族文化基础上进行了本土文化与国际文化的\"双重编码\"的动画产品,才能够在国际文化市场上获得市场效益与文化传播效果的实现。";
		int keywordNumber = 30;
		Main mm = new Main();
		String keywords = mm.ExtractKey(title, abstractText, keywordNumber);
		System.out.println("extracted : " + keywords);
		

		long end = System.currentTimeMillis();
		// For example, 1534 ms prints as 1.534 seconds.
		int timeMilliseconds = (int) (end - start);
		System.out.println("\ntime: " + (float) timeMilliseconds / 1000
				+ " seconds");

	}

}
