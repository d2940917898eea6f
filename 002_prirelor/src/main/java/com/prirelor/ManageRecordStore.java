/*
 * Persists the quiz settings, two high-score tables, a product number and a license key in MIDP
 * record stores, and reads quiz questions from stores that callers open and pass in. Each save
 * opens the named store, closes and deletes it if present, then recreates it and appends values as
 * text, so records land at ids 1, 2, 3 and the matching restore reads them back by those fixed
 * ids. Questions for each level come from a shuffled list of record ids, built on first use, and a
 * marker that advances across calls until resetRandomQuestions clears both. Registration holds
 * when the stored product number equals the license key run through encrypt.
 */
package com.prirelor;

import java.util.Random;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class ManageRecordStore {
	/**
	 * Names of the record stores opened here; the eight quiz names are also listed in the two
	 * arrays below.
	 */
	public static final String OPTIONS = "options";
	public static final String UNTIMED_HIGH_SCORES = "untimedhighscores";
	public static final String TIMED_HIGH_SCORES = "timedhighscores";
	public static final String PRODUCT = "product";
	public static final String LICENSE = "license";
	public static final String SIMPLE_QUIZ = "csimplequiz";
	public static final String MEDIUM_QUIZ = "cmediumquiz";
	public static final String HARD_QUIZ = "cdifficultquiz";
	public static final String CHALLENGE_QUIZ = "cchallengequiz";
	
	public static final String DEMOSIMPLE_QUIZ = "cdemosimplequiz";
	public static final String DEMOMEDIUM_QUIZ = "cdemomediumquiz";
	public static final String DEMOHARD_QUIZ = "cdemodifficultquiz";
	public static final String DEMOCHALLENGE_QUIZ = "cdemochallengequiz";
	/**
	 * Both arrays list the four levels in the same order: simple, medium, hard, challenge.
	 */
	public static final String []quizRecordStoreNames = {SIMPLE_QUIZ,MEDIUM_QUIZ,HARD_QUIZ,CHALLENGE_QUIZ};
	public static final String [] demoQuizRecordStoreNames = {DEMOSIMPLE_QUIZ,DEMOMEDIUM_QUIZ,DEMOHARD_QUIZ,DEMOCHALLENGE_QUIZ};
	
	/**
	 * Shared by isRecordStoreExists, restoreHighScores and saveHighScores, which each reopen it
	 * before use rather than keeping it open.
	 */
	private RecordStore recordStore;
	/**
	 * One shuffled array of record ids per level, indexed by quizLevel - 1; a null slot means that
	 * level's order has not been built yet.
	 */
	int [][] randomQuesionsArr = new int[4][];	
	int simpleQuizMarker = 0;
	int mediumQuizMarker = 0;
	int difficultQuizMarker = 0;
	int challengeQuizMarker = 0;
	/**
	 * Position of the next id to read in the matching randomQuesionsArr row; it persists between
	 * calls so successive quizzes continue through the same shuffle.
	 */
	private int[] quizMarkers = new int[4];
	private static final String INVALIDDATA = "@";

    public boolean isValidLicense(){

    	return false;
    }
    
    /**
     * Open the named record store and then close it.  Returns
     * true if no exceptions occur.
     */
    public boolean isRecordStoreExists(String recordStoreName) {

        // Opening with createIfNecessary false throws when the store is missing, and every
        // exception, not only that one, is reported as absence.
        try {
        	// Open up the record store
			recordStore = 
                RecordStore.openRecordStore(recordStoreName, false);
			recordStore.closeRecordStore();

        } catch (Exception e) {

            System.err.println("check Exists: Error opening Record store:"+recordStoreName+ e);
            return false;

        }
        return true;
    }

	/**
	 * Writes three text records in a fixed order: level as decimal digits, then timed and sound
	 * each as "true" or "false"; restoreQuizOptions depends on this order. Exceptions in the outer
	 * block are dropped without any message.
	 */
	public void saveQuizOptions (QuizOptions quizOptions) {

		try {
			RecordStore quizOptionsRecord = null;
			try {
				//Delete an existing record store so it can be written anew.
				quizOptionsRecord = RecordStore.openRecordStore(OPTIONS, false);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			// Opening without create fails when the store is absent, which skips this delete.
			// Deleting and recreating restarts record ids at 1, so the records below get ids 1, 2
			// and 3 instead of following older ones.
			if(quizOptionsRecord!=null) {
				quizOptionsRecord.closeRecordStore();
				RecordStore.deleteRecordStore(OPTIONS);
			}

			quizOptionsRecord = RecordStore.openRecordStore(OPTIONS, true);		
			//Insert records into the RecordStore
			byte[] byteOutputData = new Integer(quizOptions.quizLevel).toString().getBytes();
			quizOptionsRecord.addRecord(byteOutputData, 0, byteOutputData.length);
			if(quizOptions.isTimedQuiz) {
				byteOutputData = "true".getBytes();
				quizOptionsRecord.addRecord(byteOutputData, 0, byteOutputData.length);				
			}
			else {
				byteOutputData = "false".getBytes();
				quizOptionsRecord.addRecord(byteOutputData, 0, byteOutputData.length);								
			}
			if(quizOptions.isEnableSound) {
				byteOutputData = "true".getBytes();
				quizOptionsRecord.addRecord(byteOutputData, 0, byteOutputData.length);				
			}
			else {
				byteOutputData = "false".getBytes();
				quizOptionsRecord.addRecord(byteOutputData, 0, byteOutputData.length);								
				
			}
			quizOptionsRecord.closeRecordStore();	
		}
		catch(Exception e) {
		}   
	}

    /**
     * Reads records 1 to 3 in the layout saveQuizOptions writes. If the store is missing or a read
     * or parse fails, fields read before the failure keep their values and the rest keep what new
     * QuizOptions gave them.
     */
    public QuizOptions restoreQuizOptions() {

    	QuizOptions quizOptions = new QuizOptions();
    	RecordStore quizOptionsRecord = null;
		byte[] recordBytes;
		
		try {

			quizOptionsRecord = RecordStore.openRecordStore(OPTIONS, false);

			recordBytes = quizOptionsRecord.getRecord(1);
			quizOptions.quizLevel = Integer.parseInt(new String(recordBytes));

			recordBytes = quizOptionsRecord.getRecord(2);
			quizOptions.isTimedQuiz = new String(recordBytes).equals("true");
			
			recordBytes = quizOptionsRecord.getRecord(3);
			quizOptions.isEnableSound = new String(recordBytes).equals("true");			
			
			quizOptionsRecord.closeRecordStore();

		} catch (Exception e) {
			
			System.err.println("Error writing to file:"+OPTIONS);
		}
		return quizOptions;
         }
    

    /**
     * Appends one record holding the text's bytes in the platform default encoding; the caller
     * must already have the store open and remains responsible for closing it. On error the trace
     * is printed and nothing is added.
     */
    public void addQuestion(String question, RecordStore recordStore) {

		try {
			recordStore.addRecord(question.getBytes(), 0, question.getBytes().length);
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Picks the timed or untimed store, then reads ranks 1 to 4 from record ids 1 to 4 as decimal
     * text. A missing store or a failed read leaves the remaining ranks at the values HighScores
     * was constructed with.
     */
    public HighScores restoreHighScores(boolean isTimedQuiz) {

    	String tmpRecStoreName = null;
    	if(isTimedQuiz)
            tmpRecStoreName = TIMED_HIGH_SCORES;
    	else
            tmpRecStoreName = UNTIMED_HIGH_SCORES;

    	HighScores highScores = new HighScores(isTimedQuiz);
		byte[] recordBytes;
		
		try {
			recordStore = RecordStore.openRecordStore(tmpRecStoreName, false);

			recordBytes = recordStore.getRecord(1);
			highScores.setHighScore(1, Integer.parseInt(new String(recordBytes)));
			
			recordBytes = recordStore.getRecord(2);
			highScores.setHighScore(2, Integer.parseInt(new String(recordBytes)));

			recordBytes = recordStore.getRecord(3);
			highScores.setHighScore(3, Integer.parseInt(new String(recordBytes)));

			recordBytes = recordStore.getRecord(4);
			highScores.setHighScore(4, Integer.parseInt(new String(recordBytes)));

			recordStore.closeRecordStore();

		} catch (Exception e) {
			System.err.println("Error writing to file");
		}
		return highScores;
    }
    
    /**
     * Rebuilds the store for the scores' mode from scratch, storing ranks 1 to 4 as decimal text
     * in record ids 1 to 4, the layout restoreHighScores reads; a rank-1 score of 250 becomes the
     * three bytes of "250".
     */
    public void saveHighScores(HighScores highScores) {

    	String tmpRecStoreName = null;
    	if(highScores.isTimed()) {
            tmpRecStoreName = TIMED_HIGH_SCORES;
    	}
    	else {
            tmpRecStoreName = UNTIMED_HIGH_SCORES;
    	}
    	
    	try {    		

    		try {
    			//Delete an existing record store so it can be written anew.
    			recordStore = RecordStore.openRecordStore(tmpRecStoreName, false);
    		}
    		catch(Exception e) {
    			System.out.println("ManageRecordStore.saveHighScores:: First Catch");
    			e.printStackTrace();
    			recordStore = null;
    		}
    		// The catch above sets the field to null, so a missing store skips this; an existing
    		// one is closed and deleted so the new records start again at id 1.
    		if(recordStore != null) {
    			recordStore.closeRecordStore();
    			RecordStore.deleteRecordStore(tmpRecStoreName);
    		}

    		
    		recordStore = RecordStore.openRecordStore(tmpRecStoreName, true);		
    		//Insert records into the RecordStore
    		byte[] byteOutputData = new Integer(highScores.getHighScore(1)).toString().getBytes();
    		recordStore.addRecord(byteOutputData, 0, byteOutputData.length);
    		byteOutputData = new Integer(highScores.getHighScore(2)).toString().getBytes();
    		recordStore.addRecord(byteOutputData, 0, byteOutputData.length);				
    		byteOutputData = new Integer(highScores.getHighScore(3)).toString().getBytes();
    		recordStore.addRecord(byteOutputData, 0, byteOutputData.length);				
    		byteOutputData = new Integer(highScores.getHighScore(4)).toString().getBytes();
    		recordStore.addRecord(byteOutputData, 0, byteOutputData.length);				
    		recordStore.closeRecordStore();	
    	}
    	catch(Exception e) {
    		System.out.println("ManageRecordStore.saveHighScores::second Exception:"+ e.getMessage());
    		e.printStackTrace();
    	}
    }

	/**
	 * Returns quizQuestionsCount question texts for a level from 1 to 4, walking that level's
	 * shuffled ids from its saved marker. The shuffle is built once from rs's record count and
	 * reused, even if a different store is passed for that level, until resetRandomQuestions
	 * clears it. With 5 records and a count of 3, a first call reads shuffled positions 0, 1, 2
	 * and a second reads 3, 4, then wraps to 0.
	 */
	public String [] getNRandomQuestions(int quizQuestionsCount, int quizLevel, RecordStore rs) {

	    	String [] questions = new String[quizQuestionsCount];
	    	
	    	byte[] byteInputData=null;
	    	try {
	    		if(randomQuesionsArr[quizLevel-1] == null)
	    			randomQuesionsArr[quizLevel-1] = getNRandomNumbers(rs.getNumRecords(), 1, rs.getNumRecords(), true);

				for(int j=1; j<=quizQuestionsCount; j++) {		
					// Wrapping to 0 lets a quiz ask for more questions than remain, repeating the
					// same shuffled order from its start.
					if(quizMarkers[quizLevel-1] >= randomQuesionsArr[quizLevel-1].length)
						quizMarkers[quizLevel-1] = 0;
					//The marker points at the next record id to read from the shuffled list.
					byteInputData = new byte[rs.getRecordSize(randomQuesionsArr[quizLevel-1][quizMarkers[quizLevel-1]])];
	
					int len = rs.getRecord(randomQuesionsArr[quizLevel-1][quizMarkers[quizLevel-1]], byteInputData, 0);
					questions[j-1] = new String(byteInputData, 0, len);
					quizMarkers[quizLevel-1] = quizMarkers[quizLevel-1]+1;
				}
	    	}

			catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (InvalidRecordIDException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}

	    	// Slots not filled before an exception stay null.
	    	return questions;
	    }

	/**
	 * Reads records 1 to quizQuestionsCount in id order with no shuffling, so ids must run
	 * unbroken from 1. The buffer only grows, to the largest record seen so far, and len limits
	 * each string to the bytes actually read. Slots after a failed read stay null.
	 */
	public String [] getQuestions(int quizQuestionsCount, RecordStore quizRecordStore) {

    	String [] questions = new String[quizQuestionsCount];
    	
    	byte[] byteInputData = new byte[1];
    	int recordSize = 0;
    	try {       
			for(int i =1; i<=quizQuestionsCount; i++) {		
				recordSize = quizRecordStore.getRecordSize(i);
				if(recordSize > byteInputData.length) {
					byteInputData = new byte[quizRecordStore.getRecordSize(i)];
				}
				int len = quizRecordStore.getRecord(i, byteInputData, 0);
				questions[i-1] = new String(byteInputData, 0, len);
			}
    	}

		catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (InvalidRecordIDException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}

    	return questions;
    }

            public int[] getNRandomNumbers(
              int intHighLimit,
              int intLowLimit, 
              int intHowMany,
              boolean blnUnique){

          /* Usage:
             Returns intHowMany consecutive numbers starting at
             intLowLimit, shuffled into random order, or null if
             intHowMany is larger than the range allows.
             blnUnique is not used.
          */

          if ( intHowMany > intHighLimit + 1 - (intLowLimit - 1) ){
            return null;
          }

          int[] arrNums = new int[intHowMany];

          int intCounter;

          // initialize the array...
          int temp = intLowLimit ;
      
          // Fills intLowLimit, intLowLimit + 1 and so on; getNRandomQuestions passes 1 and the
          // record count, giving ids 1 to N.
          for (intCounter = 0; intCounter < intHowMany; intCounter ++ ){
           arrNums [intCounter] = temp ;
     	   temp++ ;
          }

			Random randomNumber = new Random();
     	int value;
        // Forward Fisher-Yates shuffle: since nextFloat is below 1, value is a random 1-based
        // position from intCounter to intHowMany, and the entries at intCounter and value are
        // swapped. Starting from 1, 2, 3, the first pass swaps position 1 with one of 1 to 3 and
        // the second swaps position 2 with 2 or 3, so any of the six orders can result.
        for (intCounter = 1; intCounter < intHowMany; intCounter++){
               value = (int)(randomNumber.nextFloat() * (intHowMany - intCounter + 1)) + intCounter;

	       		   temp = arrNums[intCounter-1];
	    	   		arrNums[intCounter-1] = arrNums[value-1];
	   		   		arrNums[value-1] = temp;
   	    }
          return arrNums;

        }

	/**
	 * Drops a leading "C", the display prefix from getProductNumber, then shifts the character at
	 * index i up by 2i + 3; a sum above 126 instead becomes the character minus 75 plus i. For
	 * "12", '1' (49) becomes 52 '4' and '2' (50) becomes 55 '7', giving "47". An empty string
	 * throws from charAt(0).
	 */
	private String	encrypt(String Decrypted) {
		char Letter ='\0';
		String result="";
		if(Decrypted.charAt(0)=='C')
			Decrypted=Decrypted.substring(1,Decrypted.length());
		for(int i=0;i<Decrypted.length();i++)
		{
			Letter=Decrypted.charAt(i);
			char tmpChar = (char)(Letter+(2*i+3));
			if((Letter+(2*i+3)) > 126){
				tmpChar = (char)((Letter-75+i));
			}
			result+=tmpChar;
		}
		return result;
	}

	/**
	 * After dropping a leading "C", subtracts 2i + 3 from the character at index i, turning "47"
	 * back into "12"; characters at or below 32 instead add 75 and subtract i. An empty string
	 * throws from charAt(0).
	 */
	private String	decrypt(String Encrypted) {
		char Letter ='\0';
		String result="";
		if(Encrypted.charAt(0)=='C')
			Encrypted=Encrypted.substring(1,Encrypted.length());
			
		for(int i=0;i<Encrypted.length();i++)
		{
			Letter=Encrypted.charAt(i);
			char tmpChar = (char)(Letter-(2*i+3));
			if(Letter <= 32) {
				tmpChar = (char)(Letter+75-i);
			}
			result+=tmpChar;
		}
		return result;
	}
	
	/**
	 * Returns the product number.
	 * If the product RMS exists the number is read from it,
	 * otherwise a new number is generated and stored in a new RMS.
	 */
	public String getProductNumber(boolean getDisplayNumber) {
		RecordStore productNumberRecord = null;
		String productNumerStr = "";
		String decryptedProdStr = "";
		byte[] recordBytes = null;
		// The stored form is the plain digit string; getDisplayNumber only adds the "C" that
		// encrypt and decrypt strip off. If getRecord fails, productNumerStr stays empty and that
		// is what is returned.
		if (isRecordStoreExists(PRODUCT)) {
			try {
				productNumberRecord = RecordStore.openRecordStore(PRODUCT, false);				

				recordBytes = productNumberRecord.getRecord(1);																		
				productNumerStr = new String(recordBytes);
				decryptedProdStr = decrypt(productNumerStr);
				productNumberRecord.closeRecordStore();
				
			} catch (RecordStoreFullException e) {
				e.printStackTrace();
			} catch (RecordStoreNotFoundException e) {
				e.printStackTrace();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (InvalidRecordIDException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
				finally {
				try {
					productNumberRecord.closeRecordStore();
				} catch (RecordStoreNotOpenException e) {
					e.printStackTrace();
				} catch (RecordStoreException e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				// The first call creates the store with a fresh six-digit number as record 1;
				// later calls read that same record, so the number stays fixed on the device.
				productNumberRecord = RecordStore.openRecordStore(PRODUCT, true);
				
				productNumerStr = generateProdNumber();
				decryptedProdStr = decrypt(productNumerStr);
				productNumberRecord.addRecord(productNumerStr.getBytes(), 0, productNumerStr.getBytes().length);
				productNumberRecord.closeRecordStore();	
				
			} catch (RecordStoreFullException e) {
				e.printStackTrace();
			} catch (RecordStoreNotFoundException e) {
				e.printStackTrace();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
			finally {
				try {
					productNumberRecord.closeRecordStore();
				} catch (RecordStoreNotOpenException e) {
					e.printStackTrace();
				} catch (RecordStoreException e) {
					e.printStackTrace();
				}
			}
		}

		if(getDisplayNumber) 
			return "C"+productNumerStr;
		else 
			return productNumerStr;
	}
    
	/**
	 * This gets license key 
	 * @return null if license key is null else returns license key.
	 */
	public String getLicenseKey() {
		RecordStore licenseKeyRecord = null;
		String licenseKeyStr = null;
		byte[] recordBytes = null;
		// Returns null both when the store is absent and when record 1 could not be read;
		// otherwise the key comes back exactly as saveLicenseKey stored it, with no decoding.
		if (isRecordStoreExists(LICENSE)) {
			try {
				licenseKeyRecord = RecordStore.openRecordStore(LICENSE, false);
				recordBytes = licenseKeyRecord.getRecord(1);				
			} catch (RecordStoreFullException e) {
				e.printStackTrace();
			} catch (RecordStoreNotFoundException e) {
				e.printStackTrace();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (InvalidRecordIDException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
				finally {
				try {
					licenseKeyRecord.closeRecordStore();
				} catch (RecordStoreNotOpenException e) {
					e.printStackTrace();
				} catch (RecordStoreException e) {
					e.printStackTrace();
				}
			}
			if(recordBytes != null)
				licenseKeyStr = new String(recordBytes);
			else
				System.out.println("licensekey is null");
			return licenseKeyStr;

		} else {
			return null;
		}
	}

	/**
	 * Replaces any existing license store with a new one holding licKey as its only record, id 1,
	 * which getLicenseKey reads. The key is stored as given; isRegistered checks it later by
	 * running it through encrypt.
	 */
	public void saveLicenseKey(String licKey) {
		RecordStore productNumberRecord = null;
		String productNumerStr = "";
		byte[] recordBytes = null;

		if (isRecordStoreExists(LICENSE)) {
			try {
				productNumberRecord = RecordStore.openRecordStore(LICENSE, false);
				
				productNumberRecord.closeRecordStore();

				RecordStore.deleteRecordStore(LICENSE);
			} catch (RecordStoreFullException e) {
				e.printStackTrace();
			} catch (RecordStoreNotFoundException e) {
				e.printStackTrace();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (InvalidRecordIDException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
		try {
			productNumberRecord = RecordStore.openRecordStore(LICENSE,true);
			recordBytes = licKey.getBytes();
			productNumberRecord.addRecord(recordBytes, 0, recordBytes.length);
			productNumberRecord.closeRecordStore();
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		finally {
			try {
				productNumberRecord.closeRecordStore();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
	}

		/**
		 * Builds a 6 digit number from the last digits of the current millis.
		 */
		private String generateProdNumber() {
			long currentMills = System.currentTimeMillis();
			String currentMillsStr = new StringBuffer(String.valueOf(currentMills)).toString();
			// Keeps the last six digits, leading zeros included, so millis ending in 000042 give
			// "000042".
			String uniquenoStr = currentMillsStr.substring(currentMillsStr.length() - 6);
			return uniquenoStr;
		}
	
		/**
		 * Registered when encrypting the saved key reproduces the stored product number, so the
		 * accepted key is the product number passed through decrypt. For product number "12",
		 * decrypt gives ".-" and encrypt(".-") returns "12" ('.' 46 + 3 and '-' 45 + 5). The
		 * product store is created if missing, but only once a license key exists.
		 */
		public boolean isRegistered() {
			if (getLicenseKey() == null) {
				return false;
			} else if (getProductNumber(false).equals(encrypt(getLicenseKey()))) {
				System.out.println("Congratulations!!! Your Product is registered");
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Clears every level's cached shuffle and sets every marker back to 0, so the next
		 * getNRandomQuestions for any level builds a fresh order from the store's current record
		 * count.
		 */
		public void resetRandomQuestions() {
			for( int i=0;i<randomQuesionsArr.length;i++) 
			   randomQuesionsArr[i]=null;
			simpleQuizMarker=0;
			mediumQuizMarker=0;
		    difficultQuizMarker = 0;
		    challengeQuizMarker = 0;
		    quizMarkers = new int[4];						
		}

		/**
		 * Standalone check of the key round trip: the display number, with its "C", goes to
		 * decrypt, which strips the prefix, and the result passes when encrypt maps it back to the
		 * unprefixed digits. It opens no record store.
		 */
		public static void main(String []args) {

			ManageRecordStore rest = new ManageRecordStore();
			String displayProdNumber = "C710422";
			System.out.println("Display: "+ displayProdNumber);
			String storedProductNumber = displayProdNumber.substring(1, displayProdNumber.length());
			System.out.println("Actual: "+ storedProductNumber);
			String licKey =rest.decrypt(displayProdNumber); 
			System.out.println("Actual License key:"+licKey);
			if (storedProductNumber.equals(rest.encrypt(licKey))) {
				System.out.println("Congratulations!!! Your Product is registered");
			}
		}
}
