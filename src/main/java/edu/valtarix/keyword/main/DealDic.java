/*
 * Builds a word list in the shared static dictionary from spreadsheet columns, then writes the
 * entries of chosen lengths to an Excel sheet or a text file. A loader must run before a writer,
 * because both writers only iterate what the loaders have added. main loads only the keyword sheet
 * and exports three-character words.
 */
package edu.valtarix.keyword.main;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class DealDic {

	private static String dicpath = "keyword/dic/dict_CN.xls";
	private static String keywordpath = "keyword/dic/nsfc_project_all.xls";
	/**
	 * The loaders only append to this list and never clear it. LoadWord adds every row, so calling
	 * it twice duplicates entries; LoadKeyWord skips words that are already present.
	 */
	static ArrayList<String> dictionary= new ArrayList<String>();
	
	/**
     * 加载字典
     */
    public static void LoadWord()
    {
        try {
            File file = new File(dicpath);
            Workbook wb = Workbook.getWorkbook(file);
            
            Sheet sheet = wb.getSheet(0); 
            // Row 0 is skipped as a header, and column index 1 holds the word. On a read error the
            // stack trace is printed, and whatever was added before the error stays in the list.
            for(int i=1;i<sheet.getRows();i++){
            	String word = sheet.getCell(1, i).getContents();
            	System.out.println(i+"===="+word);
            	dictionary.add(word);        	
            }
        } catch (BiffException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    
    public static void LoadKeyWord()
    {
        try {
            File file = new File(keywordpath);
            Workbook wb = Workbook.getWorkbook(file);
            
            Sheet sheet = wb.getSheet(0); 
            for(int i=1;i<sheet.getRows();i++){
            	String word = sheet.getCell(10, i).getContents(); 
            	if(word!=null){
            		// Splitting on a single space turns runs of spaces into empty tokens, for
            		// example "a  b" becomes ["a","","b"]; the isEmpty check drops these. contains
            		// scans the list linearly, so loading grows quadratically with the word count.
            		String[] keywords = word.split(" ");
            		for(String key:keywords){
            			if(!key.trim().isEmpty()){
            				if(!dictionary.contains(key.trim())){
            					dictionary.add(key.trim());
            				}
            			}
            				
            		}
            	}
            }
        } catch (BiffException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Writes to outputpath+length1+"_3.xls", for example keyword/dic/3_3.xls. Each matching word
     * gets its own row: an id in column 0, the word in column 1 and "40000" in column 2. For the
     * first match, i goes from 0 to 1, so row 0 holds id 1+startnum.
     */
    public static void OutputWord(int length1,int length2,String outputpath,int startnum) throws RowsExceededException, WriteException, IOException
    {
    	 OutputStream os = new FileOutputStream(outputpath+length1+"_3.xls"); 
         WritableWorkbook wwb = Workbook.createWorkbook(os);  
          
         WritableSheet sheet = wwb.createSheet("test", 0); 
         Label label = null;
         int i = 0;
         int j = 1;
         for(String word : dictionary){
        	 // Length is tested on the trimmed word, but the untrimmed word is what gets written.
        	 if(word.trim().length()==length1||word.trim().length()==length2){
        		 label = new Label(j,i,word);
                 sheet.addCell(label);
                 i++;
                 label = new Label(j-1,i-1,String.valueOf(i+startnum));
                 sheet.addCell(label);
                 label = new Label(j+1,i-1,"40000");
                 sheet.addCell(label);
        	 }
        	 
         }
         
         // The cells reach the file only on write(), so write must come before close.
         wwb.write();  
         wwb.close();
    }
    
    public static void output(int length1,int length2,String outputpath) throws IOException
    {
        // OutputStreamWriter without a charset uses the platform default encoding, so the bytes of
        // Chinese words depend on the machine.
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputpath+length1+"_2.txt"))); 
        for(String word : dictionary){
       	 if(word.trim().length()==length1||word.trim().length()==length2){
       		writer.write(word+"\n");
       		writer.flush();  
       	 }
        }
        writer.close(); 
    }
    /**
     * Passing length 3 twice selects exactly one word length.
     */
    public static void main(String[] args) throws RowsExceededException, WriteException, IOException {
		long start = System.currentTimeMillis();	
		String outputpath = "keyword/dic/";
		
		System.out.println("start load dic");
		LoadKeyWord();
		System.out.println("start output the dic");
		OutputWord(3,3,outputpath,0);
		System.out.println("Vocabulary of Dic: " + dictionary.size());
		
		long end = System.currentTimeMillis();
		int timeMilliseconds = (int) (end - start);
		System.out.println("\ntime: " + timeMilliseconds / 1000.0f
				+ " seconds");
	}
}
