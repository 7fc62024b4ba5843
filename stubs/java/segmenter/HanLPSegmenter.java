/*
 * 替身 (stub)：GARLEREX50 与 SpliterOperator 的原生分词库无法获得，stubs/segmenter.c 中的
 * JNI 函数通过本类把分词与词性标注交给 HanLP (com.hankcs:hanlp)。
 */
package segmenter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.hankcs.hanlp.HanLP;
import com.hankcs.hanlp.dictionary.CustomDictionary;
import com.hankcs.hanlp.seg.common.Term;

public class HanLPSegmenter {

	/**
	 * 导入用户词典：UTF-8，每行一个词，词后可跟空格和词性
	 * @return 新加入的词数
	 */
	public static int importUserDict(byte[] fileName) throws IOException {
		int count = 0;
		for (String line : Files.readAllLines(Paths.get(new String(fileName, StandardCharsets.UTF_8)), StandardCharsets.UTF_8)) {
			String[] items = line.trim().split("\\s+");
			if (items[0].length() > 0 && CustomDictionary.add(items[0], (items.length > 1 ? items[1] : "n") + " 1024"))
				count++;
		}
		return count;
	}

	/**
	 * 分词，词之间以一个空格分隔
	 * @param posMap 0、2：完整词性；1、3：一级词性（词性的首字母）
	 * @param tagged 为 true 时输出 词/词性
	 */
	public static String segment(String text, int posMap, boolean tagged) {
		StringBuilder sb = new StringBuilder();
		for (Term term : HanLP.segment(text)) {
			if (term.word.isBlank())
				continue;
			if (sb.length() > 0)
				sb.append(' ');
			sb.append(term.word);
			if (tagged) {
				String tag = term.nature.toString();
				sb.append('/').append(posMap % 2 == 1 ? tag.substring(0, 1) : tag);
			}
		}
		return sb.toString();
	}

	public static byte[] segment(byte[] utf8, int posMap, int tagged) {
		return segment(new String(utf8, StandardCharsets.UTF_8), posMap, tagged != 0).getBytes(StandardCharsets.UTF_8);
	}
}
