/*
 * Runs WordSegConll.main once before the tests and keeps its captured output lines for them. The
 * tests then check the plain and tagged output of wordSeg, the CoNLL rows from wordSegConll, and
 * the output of SpliterOperator.main.
 */
package zalletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.valtarix.keyword.Sheets;
import edu.valtarix.keyword.util.KWDSettings;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class SegmenterTest {

	private static String[] lines;

	// 本测试类在自己的JVM中运行：WordSegConll 的类初始化输出在 main 中截取
	@BeforeClass
	public static void runMain() throws Exception {
		lines = Sheets.out(() -> WordSegConll.main(new String[0])).split("\n");
	}

	@Test
	public void wordSegConllMainInitsImportsAndTags() throws Exception {
		// The expected import count is the number of lines in the user dictionary file named by
		// the userdict setting.
		int userWords = Files.readAllLines(Paths.get(KWDSettings.rootPath + KWDSettings.getProperty("userdict"))).size();
		assertEquals("Init Done!", lines[1]);
		assertEquals("导入用户词个数" + userWords, lines[2]);
		assertTrue(lines[3].startsWith("“/w 法布雷加斯/"));
		// Every token must be a word followed by a slash and a lowercase tag, so a double space,
		// which would give an empty token, also fails.
		for (String token : lines[3].split(" "))
			assertTrue(token, token.matches("[^/ ]+/[a-z]+"));
	}

	@Test
	public void wordSegGivesBareOrTaggedWordsAndKeepsUserWords() {
		List<String> bare = Arrays.asList(WordSegConll.wordSeg("中国的关键词抽取").split(" "));
		assertEquals(Arrays.asList("中国", "的", "关键词抽取"), bare);
		// 2：完整词性，3：一级词性
		assertEquals("中国/ns 的/uj 关键词抽取/n", WordSegConll.wordSeg("中国的关键词抽取", 2, 1));
		assertEquals("中国/n 的/u 关键词抽取/n", WordSegConll.wordSeg("中国的关键词抽取", 3, 1));
	}

	@Test
	public void wordSegConllWritesRowPerWordAndBlankLinePerSentence() {
		// 句末标点后的引号属于本句，没有句末标点的结尾也是一句
		String conll = WordSegConll.wordSegConll("中国很大。“你好吗？”没有结尾\n");
		// Each word gets a row of eight tab-separated fields: an index counting from 1, the word
		// twice, the tag twice, and three underscores. A blank line follows each sentence.
		assertEquals("1\t中国\t中国\tn\tn\t_\t_\t_\n2\t很大\t很大\td\td\t_\t_\t_\n3\t。\t。\tw\tw\t_\t_\t_\n\n"
				+ "1\t“\t“\tw\tw\t_\t_\t_\n2\t你好\t你好\tl\tl\t_\t_\t_\n3\t吗\t吗\ty\ty\t_\t_\t_\n4\t？\t？\tw\tw\t_\t_\t_\n5\t”\t”\tw\tw\t_\t_\t_\n\n"
				+ "1\t没有\t没有\tv\tv\t_\t_\t_\n2\t结尾\t结尾\tn\tn\t_\t_\t_\n\n", conll);
	}

	@Test
	public void spliterOperatorMainSegmentsAndDropsBrackets() throws Exception {
		String[] lines = Sheets.out(() -> SpliterOperator.main(new String[0])).split("\n");
		assertTrue(lines[0].startsWith("巴拿马/ns 和/"));
		// After the brackets are dropped, no double space may remain between words.
		assertFalse(lines[0].contains("  "));
		assertEquals("地区，汉族是一个民族。", lines[1]);
	}
}
