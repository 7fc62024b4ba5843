/*
 * Holds the headline and content set by the caller, and the keywords filled in by
 * Extract.getKeyWord.
 */
package edu.valtarix.keyword.model;

/**
 * 待抽取关键词的文本：标题和正文，抽取结果存入keywords（按得分从高到低，其后为null）
 */
public class News {
	public String headLine;
	public String content;
	public Token[] keywords;
}
