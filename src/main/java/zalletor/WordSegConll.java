/*
 * Wraps a shared GARLEREX50 segmenter. It is initialized once from KWDSettings.rootPath and loaded
 * with a user dictionary named by the userdict property. wordSeg returns the native word/tag
 * output. wordSegConll splits text into sentences at end punctuation, segments each one, and emits
 * one numbered tab-separated row per token, with a blank line after each sentence.
 */
package zalletor;

import GARLEREX.I3S.AC.GARLEREX50;

import edu.valtarix.keyword.util.KWDSettings;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

public class WordSegConll {
	
	private static GARLEREX50 segmenter;
	
	static {
	        try {
	             
	            segmenter=new GARLEREX50();
	            System.out.println("WordSegConll Root Path :"+KWDSettings.rootPath);
	            if (segmenter.GARLEREX_Init(KWDSettings.rootPath.getBytes("GB2312")) == false)
				{					
					System.out.println("Init Fail!");
					
				}else{
					System.out.println("Init Done!");
				}
	           
			segmenter.GARLEREX_SetPOSmap(2);
			String usrdir=KWDSettings.rootPath+KWDSettings.getProperty("userdict");
			// Returns the count of imported dictionary entries, which is only printed.
			int nCount=segmenter.GARLEREX_ImportUserDictFile(usrdir.getBytes(), 0);
			System.out.println("导入用户词个数"+nCount);
	            
	        } catch (Exception e) {
	            throw new IllegalStateException("分词器初始化失败", e);
	        }
	 }
	    /**
	     * Linear scan; an empty str always gives false.
	     */
	    public static boolean charInStr(String str, char c) {
	        for(int i = 0; i < str.length(); i++) {
	            if(str.charAt(i) == c)
	                return true;
	        }
	        return false;
	    }

	    public static String wordSegConll(String sInput) {
	        StringBuffer sbResult = new StringBuffer();
	        StringBuffer sb = new StringBuffer();
	        
	        String quoteStr = "\"\'”’";
	        String endStr = "。？！…";
	        // Only tab and newline count as whitespace; they are skipped and never reach the
	        // segmenter.
	        String spaceStr = "\t\n\t";
	        // last is the final non-whitespace index, so a trailing sentence without end
	        // punctuation is still flushed. All-whitespace input leaves last at -1 and returns an
	        // empty string.
	        int last = sInput.length() - 1;
	        while(last >= 0 && charInStr(spaceStr, sInput.charAt(last)))
	            last--;
	        
	        for(int i = 0; i < sInput.length(); i++) {
	            char c = sInput.charAt(i);
	            if(charInStr(spaceStr, c))
	                continue;
	            sb.append(c);
	            // Absorbs closing quotes, and more end punctuation after an end mark, advancing i
	            // past them. In 快！！！” the first ！ pulls in the other two and the quote.
	            for(int ii = i + 1; ii < sInput.length(); ii++) {
	                if(charInStr(quoteStr, sInput.charAt(ii))
	                        ||(charInStr(endStr, c) && charInStr(endStr, sInput.charAt(ii)))) {
	                    sb.append(sInput.charAt(ii));
	                    i++;
	                }
	                else
	                    break;            
	            }
	            if(charInStr(endStr, c) || i == last) {
	                String sentence = sb.toString();
	               	                
	                // Tag map 3 and filter 1 are used, and the output is parsed as space-separated
	                // word/tag tokens.
	                String regResult = WordSegConll.wordSeg(sentence, 3, 1);

	                	                
	                String[] words = regResult.split(" ");
	                // Numbering restarts at 1 for each sentence.
	                int index = 1;
	                for(int j = 1; j <= words.length; j++) {
	                    String[] items = words[j - 1].split("/");
	                    // Tokens lacking '/' are skipped without consuming an index.
	                    if(items.length >= 2) {
	                        // Given index 2, the token 美国/ns becomes 2, 美国, 美国, n, ns, then three
	                        // underscores.
	                        String row = String.format("%d\t%s\t%s\t%s\t%s\t_\t_\t_\n", 
	                                index++, 
	                                items[0], 
	                                items[0], 
	                                items[1].charAt(0), 
	                                items[1]);
	                        sbResult.append(row);
	                    }
	                }
	                sbResult.append('\n');
	                sb = new StringBuffer();
	               	            	      
	               
	            }
	        }
	        return sbResult.toString();
	    }
	    
	    public static String wordSeg(String sInput) {
	        return wordSeg(sInput, 0, 0);
	    }
	    /**
	     * The POS map is set on the shared segmenter on every call, so it persists into later
	     * calls. On an encoding error, the stack trace is printed and an empty string is returned.
	     */
	    public static String wordSeg(String sInput, int tagType, int filter) {
	        String nativeStr = "";
	        try {
	            segmenter.GARLEREX_SetPOSmap(tagType);
	            byte nativeBytes[] = segmenter.GARLEREX_ParagraphProcess(sInput.getBytes("utf-8"), GARLEREX50.eCodeType.CODE_TYPE_UNKNOWN, filter);
	            nativeStr = new String(nativeBytes, 0, nativeBytes.length, "utf-8");
	        } catch (UnsupportedEncodingException e) {
	            e.printStackTrace();
	        }
	        return nativeStr;
	    }
	 
	public static void main(String args[]) throws SQLException, FileNotFoundException{
		System.out.println(wordSeg("“法布雷加斯叫千里一醉不要过来，快！！！”不笑深知此时他手握的人质其实没什么价值，他仰仗的不过是这些姑娘之间相互关爱的友情，但万一有哪个友情并不够深呢？所以不笑不敢拖延，立刻提出了自己的要求。    “千里，不要过来了，拜托……”七月早已经看到了顾飞，尤其是在不笑现身后已经开始的飞奔，连忙给了顾飞一个消息。",2,1));
	}
	
	
	
}
