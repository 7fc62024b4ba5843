/*
 * A word paired with its weighted count, as Extract stores it in News.keywords.
 */
package edu.valtarix.keyword.model;

/**
 * 关键词及其得分
 */
public class Token {
	public String word;
	public int score;

	public Token(String word, int score) {
		this.word = word;
		this.score = score;
	}
}
