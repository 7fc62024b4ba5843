/*
 * Fills the first sheet of a new Excel workbook with a 10-by-10 grid of text cells; main opens the
 * output stream and writeExcel builds and writes the workbook.
 */
package edu.valtarix.keyword.main;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class WriteData {

	/**
	 * @param args
	 * @throws FileNotFoundException
	 * @throws ServletException
	 */
	public static void main(String[] args) throws FileNotFoundException,
			ServletException {
		OutputStream os = new FileOutputStream("keyword/result/result.xls");
		writeExcel(os);
	}
	
	/**
	 * @param os
	 * @throws ServletException 
	 */
	public static void writeExcel(OutputStream os) throws ServletException {
		try{
			WritableWorkbook wwb = Workbook.createWorkbook(os);
			
			WritableSheet ws = wwb.createSheet("test", 0);
			// Label takes the column first, so i steps through columns 0-9 and j through rows 0-9.
			for(int i = 0;i<10;i++){
				for(int j = 0;j<10;j++){
					Label label = new Label(i,j,"i+j");
					ws.addCell(label);
				}
			}
			
			wwb.write();
			wwb.close();
		}catch(Exception e){
			// Any jxl or I/O failure reaches callers only as a ServletException.
			throw new ServletException(e);
		}
	}

}
