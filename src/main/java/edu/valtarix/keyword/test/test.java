/*
 * Manual driver for the keyword extractor. It runs Extract on one hand-built News item and prints
 * each keyword with its score. It then has ExtFactory process the keyword/testdata directory into
 * keyword/result and prints the elapsed wall-clock time.
 */
package edu.valtarix.keyword.test;

import edu.valtarix.keyword.ExtFactory;
import edu.valtarix.keyword.extract.Extract;
import edu.valtarix.keyword.model.News;
import edu.valtarix.keyword.model.Token;

public class test {

	public static void main(String[] args) throws Exception{
		
		long start = System.currentTimeMillis();

		
		// 获取当前项目的目录
		String result=System.getProperty("user.dir");		
		System.out.println(result);
		//*************************test 关键词提取
		
		String title="旅顺一妇女海上遇险", content="２月１７日早饭后，赵文斌与族弟钱立军撑一只舢板到近海养殖区作业，不料被大浪卷进深海区无法返回。钱立军冻饿交加，不到５天便死于船上。剩下赵文斌一人，死握橹舵，避免翻沉，被山东渔民发现而得救。";
		News news=new News();
	    news.headLine=title;
	    news.content=content;
		Extract ext=new Extract();
		// KEYNUM is static, so it is set on the class before getKeyWord is called rather than on
		// this instance.
		Extract.KEYNUM=5;
		
		System.out.println(news.headLine);
		ext.getKeyWord(news);
		
		// 打印关键词
		for (int j = 0; j < news.keywords.length && news.keywords[j]!=null; j++) {
			Token  t=news.keywords[j];
			System.out.println(t.word+" "+t.score);
		}	
		
		//**************************test 从目录中读取多个文件
		ExtFactory efactory=new ExtFactory();
		String in_Dir="keyword/testdata";
		String out_Dir="keyword/result";
		efactory.testExtract(in_Dir, out_Dir);
		
		System.out.println("Done!");
		
		long end = System.currentTimeMillis();
		int timeMilliseconds = (int) (end - start);  
		// Dividing by 1000.0f keeps fractional seconds: 2345 ms prints as 2.345.
		System.out.println("\ntime: "+(timeMilliseconds)/1000.0f+" seconds");  
		

	}

}
