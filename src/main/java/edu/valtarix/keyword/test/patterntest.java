/*
 * Standalone regex demo that collects each run of common CJK ideographs from a mixed string and
 * prints the runs joined by spaces.
 */
package edu.valtarix.keyword.test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class patterntest {

	public static void main(String[] args){
		String str ="[一-龥]+";
		
		String target="超重核 形状共存 密度依赖的结团模型 质子晕核";
		target=target+"\n342652467357@^#%&%^*&*#^@$电子散射";
		
		String str1="";
		
	            
            Pattern p = Pattern.compile(str);
	            Matcher m = p.matcher(target);
	            
	            // Spaces, digits and symbols split the target into runs, so the five Chinese
	            // phrases come back in order; each gets a trailing space, so the result ends with
	            // one.
	            while(m.find())
	            {
	                if(m.group().length() > 0)
	                {            	    
	                    str1 +=m.group()+" ";
	                }
	            }
	            System.out.println("result: "+str1);
            	
		
		
		System.out.println("Finished!");

	}

}
