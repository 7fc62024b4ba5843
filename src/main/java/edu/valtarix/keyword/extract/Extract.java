/*
 * Scores the words of a News item. The headline and then the content are segmented with one-letter
 * tags, and kept words add their weight to a shared insertion-ordered map. The entries are then
 * sorted by score and the top KEYNUM are stored in news.keywords.
 */
package edu.valtarix.keyword.extract;

import edu.valtarix.keyword.model.News;
import edu.valtarix.keyword.model.Token;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import zalletor.WordSegConll;

/**
 * 关键词抽取：分词后保留实词，按出现次数打分，标题中的一次出现权重更高
 */
public class Extract {

	/** 抽取的关键词个数 */
	public static int KEYNUM = 10;

	/** 标题中一次出现的权重，正文中为1 */
	private static final int TITLE_WEIGHT = 3;

	/** 保留的一级词性：名词、动词、学术词语、简称、习用语、成语 */
	private static final String CONTENT_TAGS = "nvgjli";

	public void getKeyWord(News news) {
		LinkedHashMap<String, Integer> scores = new LinkedHashMap<String, Integer>();
		// The headline is counted first, so on a tie its words stay ahead, because List.sort is
		// stable over the map's insertion order.
		count(news.headLine, TITLE_WEIGHT, scores);
		count(news.content, 1, scores);

		// 得分相同的词保持首次出现的顺序
		ArrayList<Map.Entry<String, Integer>> words = new ArrayList<Map.Entry<String, Integer>>(scores.entrySet());
		// b minus a sorts descending. For example, a headline word seen once more in the content
		// scores 3 + 1 = 4, ahead of a content-only word seen twice with 2.
		words.sort((a, b) -> b.getValue() - a.getValue());

		// The array always has KEYNUM slots, and any slots without a word stay null.
		news.keywords = new Token[KEYNUM];
		for (int i = 0; i < KEYNUM && i < words.size(); i++) {
			news.keywords[i] = new Token(words.get(i).getKey(), words.get(i).getValue());
		}
	}

	private static void count(String text, int weight, Map<String, Integer> scores) {
		// 一级词性标注，如 跨文化传播/n
		for (String item : WordSegConll.wordSeg(text, 3, 1).split(" ")) {
			int slash = item.lastIndexOf('/');
			// slash >= 2 needs at least two characters before the tag. So a one-character word
			// such as one tagged at index 1 is dropped, even when its tag letter is kept.
			if (slash >= 2 && CONTENT_TAGS.indexOf(item.charAt(slash + 1)) >= 0) {
				scores.merge(item.substring(0, slash), weight, Integer::sum);
			}
		}
	}
}
