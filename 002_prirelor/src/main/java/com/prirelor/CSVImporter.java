package com.prirelor;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Reads a question text file line by line and hands each line to addQuestion for one record store.
 */
public class CSVImporter {
	private ManageRecordStore m_manageRecordStore;
	
	private static final String FIELD_SEPARATOR = "|";
	
	public CSVImporter(){
		m_manageRecordStore = new ManageRecordStore();
	}
	
	
	public static void main(String[] args) {
		
		
	}
	
	
	/*
	 * importFileName: The question import text file.
	 * recordStoreName: The name of the record store in RMS where the extracted question data is stored.
	 */
	public void importAndSaveQuestions(String importFileName, String recordStoreName) {
		InputStream inputStreamTxt;
		
		try{
			// A name without a leading "/" is resolved relative to this class's package.
			inputStreamTxt = getClass().getResourceAsStream(importFileName);
			RecordStore qRecordStore = null;
			try{
				// Passing true creates the store when it does not exist yet.
				qRecordStore = RecordStore.openRecordStore(recordStoreName, true);
			}catch(RecordStoreFullException e){
				e.printStackTrace();
			} catch (RecordStoreNotFoundException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
			
		           
            StringBuffer buf = new StringBuffer();
            int c;
            while ((c = inputStreamTxt.read()) != -1) {
                // Each byte becomes one char, so multi-byte characters in the file are not decoded
                // and arrive as separate chars.
                char ch = (char) c;
                if(ch != '\n') {
                	buf.append(ch);
                }
                else{
                	// newline is encountered, so extract the information about this question
                	if(buf.length() > 0 && buf.charAt(buf.length()-1) == '\r') {
                		buf.delete(buf.length()-1, buf.length()); // remove the spurious carriage return character at the end of the line
                	}
                	// Empty lines are passed on too, as an empty string.
                	m_manageRecordStore.addQuestion(buf.toString(), qRecordStore);
                	// Clear the buffer so the next line starts empty.
                	buf.delete(0, buf.length());
                }
            } // end of while reading each character from the input stream
            if(buf.length() > 0) {
            	m_manageRecordStore.addQuestion(buf.toString(), qRecordStore); // the last line has no newline
            }
            inputStreamTxt.close();

            try{
            	if(qRecordStore!=null){
            	qRecordStore.closeRecordStore();
            	}
            }catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
			
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
	}
}
