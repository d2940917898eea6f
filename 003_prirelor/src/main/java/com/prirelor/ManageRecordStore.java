/*
 * Keeps a MIDlet's persistent data in MIDP record stores, with each public method opening a store
 * by name, reading or writing numbered records, and closing it again. Quiz options and high scores
 * are saved by deleting and recreating their store, so their values always sit at record IDs 1, 2,
 * 3 and so on, where the restore methods read them back. Question stores are opened by the caller;
 * this class only reads or appends records and keeps a shuffled read order and a cursor for each
 * quiz level. A product number and a license key live in two one-record stores, and isRegistered
 * compares them through encrypt.
 */
package com.prirelor;

import java.util.Random;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Most failures are caught and printed or ignored, so callers get defaults, partial results or
 * null rather than exceptions.
 */
public class ManageRecordStore {

	/**
	 * Store names passed to RecordStore.openRecordStore, which treats them as case-sensitive and
	 * limits them to 32 characters.
	 */
	public static final String OPTIONS = "options";
	public static final String UNTIMED_HIGH_SCORES = "untimedhighscores";
	public static final String TIMED_HIGH_SCORES = "timedhighscores";
	
	public static final String PRODUCT = "product";
	public static final String LICENSE = "license";
	
	public static final String quizRecordStoreNames[] = {"simplequiz","mediumquiz","difficultquiz",
														"challengequiz"};

	public static final String demoQuizRecordStoreNames[] = {"demosimplequiz","demomediumquiz",
															 "demodifficultquiz","demochallengequiz"};


	/**
	 * Shared working handle that several methods reassign; it holds only the store most recently
	 * opened by one of those methods.
	 */
	private RecordStore recordStore;
	
	/**
	 * One cached read order per quiz level, indexed by quizLevel - 1, so levels run from 1 to 4; a
	 * null slot means the order has not been built yet.
	 */
	int randomQuesionsArr[][] = new int[4][];
	
	int simpleQuizMarker = 0;
	int mediumQuizMarker = 0;
	int difficultQuizMarker = 0;
	int challengeQuizMarker = 0;
	
	/**
	 * Next position to read in each level's cached order, indexed the same way as
	 * randomQuesionsArr.
	 */
	private int quizMarkers[] = new int[4];
	/**
	 * Marker written over a record in place of deleting it, so IDs 1..getNumRecords stay valid for
	 * the scanning loops below.
	 */
	private static final String INVALIDDATA = "@";
	
	public boolean isValidLicense(){
		return false;
	}

	/**
	 * Opens without the create flag, so a missing store throws and ends up as false; any other
	 * failure also reports false.
	 */
	public boolean isRecordStoreExists(String storeName) {
		try {
			recordStore = RecordStore.openRecordStore(storeName, false);
			recordStore.closeRecordStore();
			return true;
		} catch(Exception e) {
			System.err.println("check Exists: Error opening Record store:"+ storeName+e);
			return false;
		}

	}

	/**
	 * Deleting the old store first means the three new records get IDs 1, 2 and 3, the IDs
	 * restoreQuizOptions reads. If the store is missing, the first open throws, and the stack
	 * trace is printed before the store is created.
	 */
	public void saveQuizOptions(QuizOptions quizOptions) {
		try{
			RecordStore quizRecordStore = null;
			try {
				quizRecordStore = RecordStore.openRecordStore(OPTIONS, false);

			} catch(Exception e) {
				e.printStackTrace();
			}
			if (quizRecordStore != null) {
				quizRecordStore.closeRecordStore();
				RecordStore.deleteRecordStore(OPTIONS);
			}

			quizRecordStore = RecordStore.openRecordStore(OPTIONS, true);
			// Record 1 holds the level as decimal text, and records 2 and 3 hold "true" or
			// "false".
			byte[] byteOutputData = new Integer(quizOptions.quizLevel).toString().getBytes();
				quizRecordStore.addRecord(byteOutputData, 0, byteOutputData.length);

			if (quizOptions.isTimedQuiz){
				byteOutputData = "true".getBytes();
				quizRecordStore.addRecord(byteOutputData, 0, byteOutputData.length);

			} else {
				byteOutputData = "false".getBytes();
				quizRecordStore.addRecord(byteOutputData, 0, byteOutputData.length);
			}
			if (quizOptions.isEnableSound){
				byteOutputData = "true".getBytes();
				quizRecordStore.addRecord(byteOutputData, 0, byteOutputData.length);

			} else {
				byteOutputData = "false".getBytes();
				quizRecordStore.addRecord(byteOutputData, 0, byteOutputData.length);
			}
			quizRecordStore.closeRecordStore();
		} catch(Exception e){
		}
	}
	/**
	 * If the store is missing or a record fails to parse, the options return with the fields read
	 * so far and constructor defaults for the rest.
	 */
	public QuizOptions restoreQuizOptions(){
		QuizOptions quizOptions = new QuizOptions();
		RecordStore quizRecordStore = null;
		try{
			quizRecordStore = RecordStore.openRecordStore(OPTIONS, false);
			byte[] recordBytes = quizRecordStore.getRecord(1);
			quizOptions.quizLevel = Integer.parseInt(new String(recordBytes));
			recordBytes = quizRecordStore.getRecord(2);
			quizOptions.isTimedQuiz = new String(recordBytes).equals("true");
			recordBytes = quizRecordStore.getRecord(3);
			quizOptions.isEnableSound= new String(recordBytes).equals("true");
			quizRecordStore.closeRecordStore();
		}catch(Exception e){
			System.err.println("Error writing to file:"+OPTIONS);
		} 
		return quizOptions;
	}
	/**
	 * Opens with create, so each call appends one more record to the store, and a missing store is
	 * simply created.
	 */
	public void saveMealInfo(String dataRecords)  {
		try {
			recordStore = RecordStore.openRecordStore("Meal Info", true);

			byte[] byteOutputData = dataRecords.getBytes();
			recordStore.addRecord(byteOutputData, 0, byteOutputData.length);
			recordStore.closeRecordStore();
		} catch(Exception e) {
			System.err.println("Error writing to file");
		}
	}
	/**
	 * Writes the given text as a new record in the existing "category" store; without the create
	 * flag, a missing store makes the open throw and nothing is written.
	 */
	public void saveFavorites(String storeName)  {
		byte [] byteOutputData = null;
		try {
			recordStore = RecordStore.openRecordStore("category", false);
			byteOutputData = storeName.getBytes();
			recordStore.addRecord(byteOutputData, 0, byteOutputData.length);
			recordStore.closeRecordStore();
		} catch(Exception e) {
			System.err.println("Error writing to file");
		}
	}	

	/**
	 * The caller owns the store and must have it open; this method neither opens nor closes it.
	 */
	public void addQuestion(String question, RecordStore recordstore) {
		try {			
			recordstore.addRecord(question.getBytes(),0,question.getBytes().length);
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads the four scores from record IDs 1 to 4 into slots 1 to 4; a missing store or a bad
	 * record leaves the later slots as the HighScores constructor set them.
	 */
	public HighScores restoreHighScores(boolean isTimed){
		String tmpRecStoreName = null;
		if (isTimed){
			tmpRecStoreName = TIMED_HIGH_SCORES;
		} else {
			tmpRecStoreName = UNTIMED_HIGH_SCORES;
		}
		HighScores highScores = new HighScores(isTimed);
		try{
			recordStore = RecordStore.openRecordStore(tmpRecStoreName, false);
			byte[] recordBytes = recordStore.getRecord(1);
			highScores.setHighScore(1,Integer.parseInt(new String(recordBytes)));
			recordBytes = recordStore.getRecord(2);
			highScores.setHighScore(2,Integer.parseInt(new String(recordBytes)));
			recordBytes = recordStore.getRecord(3);
			highScores.setHighScore(3,Integer.parseInt(new String(recordBytes)));
			recordBytes = recordStore.getRecord(4);
			highScores.setHighScore(4,Integer.parseInt(new String(recordBytes)));
			recordStore.closeRecordStore();

		}catch(Exception e){
			System.err.println("Error writing to file");
		} 
		return highScores;

	}
	/**
	 * Uses the same delete-then-recreate order as saveQuizOptions, so the four scores land at IDs
	 * 1 to 4 for restoreHighScores.
	 */
	public void saveHighScores(HighScores highScores){
		String tmpRecStoreName = null;
		if (highScores.isTimed()){
			tmpRecStoreName = TIMED_HIGH_SCORES;
		} else {
			tmpRecStoreName = UNTIMED_HIGH_SCORES;
		}
		try {
			try{
				recordStore = RecordStore.openRecordStore(tmpRecStoreName, false);
			} catch(Exception e){
				System.out.println("ManageRecordStore.saveHighScores:: First Catch" );
				e.printStackTrace();
				recordStore = null;
			}
			if(recordStore != null) {
				recordStore.closeRecordStore();
				RecordStore.deleteRecordStore(tmpRecStoreName);				
			}
			recordStore = RecordStore.openRecordStore(tmpRecStoreName, true);

			byte[] byteOutputData = new Integer(highScores.getHighScore(1)).toString().getBytes();
			recordStore.addRecord(byteOutputData, 0, byteOutputData.length);
			
			byteOutputData = new Integer(highScores.getHighScore(2)).toString().getBytes();
			recordStore.addRecord(byteOutputData, 0, byteOutputData.length);

			byteOutputData =  new Integer(highScores.getHighScore(3)).toString().getBytes();
			recordStore.addRecord(byteOutputData, 0, byteOutputData.length);

			byteOutputData = new Integer(highScores.getHighScore(4)).toString().getBytes();
			recordStore.addRecord(byteOutputData, 0, byteOutputData.length);

			recordStore.closeRecordStore();
		} catch(Exception e) {
			System.out.println("ManageRecordStore.saveHighScores::second Exception:"+e.getMessage());
			e.printStackTrace();

		}

	}

	/**
	 * Serves questions in a shuffled order for each level and walks it with a cursor, so no record
	 * repeats until the whole store has been served once.
	 */
	public String [] getNRandomQuestions(int count, int quizLevel, RecordStore recordstore) {
		String [] questions = new String[count];
		byte [] byteInputData = null;
		int length;
		try {
			// The order is built once per level from the current record count and kept until
			// resetRandomQuestions clears it, so records added later are not included until then.
			if (randomQuesionsArr[quizLevel - 1] == null){
				// The arguments give upper = n, lower = 1 and howMany = n, which yields a shuffled
				// array of the IDs 1..n.
				randomQuesionsArr[quizLevel -1 ] = getNRandomNumbers(recordstore.getNumRecords(),
						                         1,recordstore.getNumRecords(),true);
			}
			for(int i = 1; i <= count; i++) {
				// Wraps the cursor when it passes the end. With order [2,3,1], the cursor at 2 and
				// count 2, this returns record 1, wraps, and returns record 2, leaving the cursor
				// at 1.
				if (quizMarkers[quizLevel - 1] >= randomQuesionsArr[quizLevel - 1].length){
					quizMarkers[quizLevel - 1] = 0;
				}
				byteInputData = new byte[recordstore.getRecordSize(randomQuesionsArr[quizLevel - 1][quizMarkers[quizLevel -1]])];
				length = recordstore.getRecord(randomQuesionsArr[quizLevel - 1][quizMarkers[quizLevel -1]], byteInputData, 0);
				questions[i - 1] = new String(byteInputData,0,length);
				quizMarkers[quizLevel -1]++;
			}
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (InvalidRecordIDException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		return questions;
	}

	/**
	 * Reads records 1..count in ID order. A deleted ID in that range throws
	 * InvalidRecordIDException, which is printed, and the remaining slots stay null.
	 */
	public String [] getQuestions(int count, RecordStore recordstore) {
		String [] questions = new String[count];
		byte [] byteInputData = new byte[1];
		int length;
		try {
			for(int i = 1; i <= count; i++) {
				// The buffer only grows, so one array serves every record; getRecord returns the
				// byte count, so each string covers only the current record.
				if (recordstore.getRecordSize(i) > byteInputData.length){
					byteInputData = new byte[recordstore.getRecordSize(i)];
				}				
				length = recordstore.getRecord(i, byteInputData, 0);
				questions[i-1] = new String(byteInputData,0,length);
			}
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (InvalidRecordIDException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		return questions;
	}

	public void deleteRecordStores(String choiceToDelete) {
		// Each recursive call passes a plain store name, which falls through to the final branch
		// and deletes that store alone; stores that do not exist are skipped silently.
		if (choiceToDelete.equals("all")) {        
			try {
				deleteRecordStores("category");
				deleteRecordStores(OPTIONS);
				deleteRecordStores("South Indian");
				deleteRecordStores("Punjabi");
				deleteRecordStores("Meal Info");
				deleteRecordStores("Favorites");
				deleteRecordStores("Maharashtrian");
				deleteRecordStores("Sea food");
				deleteRecordStores("Snacks");
				deleteRecordStores("Dessert");
				deleteRecordStores("Chocolate and Cakes");
				deleteRecordStores("Dietary");
			} catch(Exception e) {}						
		}
		else if(choiceToDelete.equals("restore")) {
			// Deletes every store the MIDlet owns except "category" and "Meal Info".
			// listRecordStores returns null when there are no stores, and the resulting exception
			// is swallowed.
			String[] storesList = null;
			try{
				storesList = RecordStore.listRecordStores();

				for(int i=0;i<storesList.length;i++) {
					if(!storesList[i].equals("category") && !storesList[i].equals("Meal Info")) {
						RecordStore.deleteRecordStore(storesList[i]);
					}
				}
			}catch(Exception e) {}	
		} else {
			try{
				RecordStore.deleteRecordStore(choiceToDelete);             

			} catch(Exception e) {}
		}
	}

	/**
	 * Joins every record with a trailing "|", reusing one buffer that grows only when a record is
	 * larger than any read before.
	 */
	public void readRec(String storeName)  {
		try{
			byte [] byteInputData = new byte[1];
			RecordStore recordstore = RecordStore.openRecordStore(storeName,false);
			int totRecords = recordstore.getNumRecords();
			int length = 0;
			String data = "";
			for(int x = 1; x <= totRecords; x++) {
				if (recordstore.getRecordSize(x) > byteInputData.length){
					byteInputData = new byte[recordstore.getRecordSize(x)];
				}					
				length = recordstore.getRecord(x, byteInputData, 0);
				data += new String(byteInputData,0,length)+"|";
			}

			recordstore.closeRecordStore();

		}catch(Exception e){
			System.err.println("Error in readRec()");
		} 
	}

	/**
	 * Marks matching records with INVALIDDATA instead of deleting them. A record that contains "{"
	 * is matched on the text before its first "{", so "abc{xyz" matches removeRec "abc"; any other
	 * record must equal removeRec exactly.
	 */
	public void removeItems(String storeName, String removeRec)  {
		try{
			byte [] byteInputData = null;
			recordStore = RecordStore.openRecordStore(storeName,false);
			int totRecords = recordStore.getNumRecords();
			int length = 0;
			for(int x = 1; x <= totRecords; x++) {				
				byteInputData = new byte[recordStore.getRecordSize(x)];
				length = recordStore.getRecord(x, byteInputData, 0);
				String tempRecord=new String(byteInputData,0,length);
				if (tempRecord.indexOf("{")!=-1){ 
					if(tempRecord.substring(0,tempRecord.indexOf("{")).equals(removeRec)) {
						recordStore.setRecord(x,INVALIDDATA.getBytes(),0,INVALIDDATA.length());
					}
				}
				else{
					if(tempRecord.equals(removeRec)) {
						recordStore.setRecord(x,INVALIDDATA.getBytes(),0,INVALIDDATA.length());
					}
				}
			}
			recordStore.closeRecordStore();

		}catch(Exception e){
			System.err.println("Error in removeItems()");
			e.printStackTrace();
		} 
	}


	/**
	 * Replaces every record whose text starts with oldRec, so oldRec "ab" also matches a record
	 * "abc". All matches are overwritten, not just the first.
	 */
	public void updateItems(String storeName,String oldRec, String newRec)  {
		try {
			byte [] byteInputData = null;
			recordStore = RecordStore.openRecordStore(storeName,false);
			int totRecords = recordStore.getNumRecords();
			int length = 0;			
			for(int x = 1; x <= totRecords; x++) {				
				byteInputData = new byte[recordStore.getRecordSize(x)];
				length = recordStore.getRecord(x, byteInputData, 0);
				String tempRecord=new String(byteInputData,0,length);

				if(tempRecord.startsWith(oldRec)){
					tempRecord = newRec;
					recordStore.setRecord(x,newRec.getBytes(),0,newRec.length());
				}
			}
			recordStore.closeRecordStore();

		} catch (Exception e) {

			System.err.println("Error in removeFavorites()");
			e.printStackTrace();
		}
	}

	/**
	 * The finally block closes the store on every exit, including the early returns of true.
	 */
	public boolean isFoodExists(String storeName,String foodName)  {
		try{
			byte [] byteInputData = new byte[1];
			recordStore = RecordStore.openRecordStore(storeName,false);
			int totRecords = recordStore.getNumRecords();
			int length = 0;
			String tempString="";
			for(int x = 1; x <= totRecords; x++) {				
				if (recordStore.getRecordSize(x) > byteInputData.length){
					byteInputData = new byte[recordStore.getRecordSize(x)];
				}		
				length = recordStore.getRecord(x, byteInputData, 0);
				tempString = new String(byteInputData,0,length);
				// Outside "category", a record can match on the text before its first "[", as well
				// as by exact equality.
				if (!storeName.equals("category")){
					if(tempString.indexOf("[")!=-1 && tempString.substring(0,tempString.indexOf("[")).equals(foodName)) {
						return true;
					} else if (!foodName.equals(INVALIDDATA)){
						if (foodName.equals(tempString)){
							return true;
						}
					} else if (!tempString.equals(INVALIDDATA)){
						return true;
					}
				}else {
					if (!foodName.equals(INVALIDDATA)){
						if (foodName.equals(tempString)){
							return true;
						}
					} else if (!tempString.equals(INVALIDDATA)){
						return true;
					}
				}
			}

		}catch(Exception e){
			System.err.println("Error in isFoodCatExists()");
			e.printStackTrace();
		} finally {
			try {
				recordStore.closeRecordStore();
			} catch(Exception e) {}
		}
		return false;
	}

	/**
	 * Returns null only when howMany exceeds upper - lower + 2. Otherwise it fills lower, lower+1,
	 * and so on, then shuffles the array in place.
	 */
	public int[] getNRandomNumbers(int upper, int lower, int howMany, boolean unique) {
		if (howMany > (upper+1)-(lower-1)) {
			return null;
		}
		int[] arrNums = new int[howMany];
		int i, value;
		int temp = lower;
		for (i = 0; i < howMany; i++) {
			arrNums[i] = temp;
			temp++;
		}
		
		Random randomNumber = new Random();

		for (i=1; i < howMany; i++) {
			// value falls in i..howMany, so position i-1 swaps with itself or a later position,
			// and each arrangement is equally likely. For howMany = 3, value is 1 to 3 when i is 1
			// and 2 to 3 when i is 2.
			value = ((int)(randomNumber.nextFloat()*(howMany - i + 1))+i);
			temp = arrNums[i-1];
			arrNums[i-1] = arrNums[value-1];
			arrNums[value-1] = temp; 
		}
		return arrNums;
	}
	
	/**
	 * Drops a leading 'U', the display prefix, then shifts the character at position i up by 2i+3.
	 * For example, "12" becomes "47", from 49+3 and 50+5. An empty input throws at charAt(0).
	 */
	private String encrypt(String Decrypted)
	{
		char Letter = 0;
		String result = "";
		if(Decrypted.charAt(0) == 'U'){
			Decrypted = Decrypted.substring(1,Decrypted.length());
		}
		
		for(int i=0; i < Decrypted.length(); i++)
		{
			Letter = Decrypted.charAt(i);
			char tmpChar = (char)(Letter+(2*i+3)); 
			// When the shifted value would pass 126, the code stores Letter - 75 + i in its place.
			if((Letter+(2*i+3)) > 126){
				tmpChar = (char)(Letter-75+i);
			}
			result += tmpChar;
		}
		return result;
	}
	/**
	 * Drops a leading 'U', then shifts position i down by 2i+3, so "47" returns to "12". A
	 * character at or below 32 is treated as wrapped and becomes Letter + 75 - i, undoing the wrap
	 * branch in encrypt.
	 */
	private String decrypt(String Encrypted)
	{
		char Letter = 0;
		String result = "";
		if (Encrypted.charAt(0) == 'U'){
			Encrypted = Encrypted.substring(1,Encrypted.length());
		}
		for(int i=0; i < Encrypted.length(); i++)
		{
			Letter = Encrypted.charAt(i);
			char tmpChar = (char)(Letter-(2*i+3));
			if(Letter <= 32){
				tmpChar = (char)(Letter + 75 -i); 
			} 
			result += tmpChar;
		}
		return result;
	}
	/**
	 * The first call creates the store and saves a new six-digit number as record 1, and later
	 * calls read that record back. The stored value never carries the 'U'; only the display form
	 * adds it.
	 */
	public String getProductNumber(boolean isGetDisplay){
		RecordStore prodRecordStore = null;
		String productNumerStr = "";
		String decryptedProdStr = "";
		byte[] recordBytes = (byte [])null;
		if (isRecordStoreExists(PRODUCT)){
			try{
				prodRecordStore = RecordStore.openRecordStore(PRODUCT,false);
				recordBytes = prodRecordStore.getRecord(1);
				productNumerStr = new String(recordBytes);
				decryptedProdStr  =  decrypt(productNumerStr);
				prodRecordStore.closeRecordStore();
			}catch (RecordStoreFullException e) {
				e.printStackTrace();
			} catch (RecordStoreNotFoundException e) {
				e.printStackTrace();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (InvalidRecordIDException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}finally {
				try {
					prodRecordStore.closeRecordStore();
				} catch (RecordStoreNotOpenException e) {
					e.printStackTrace();
				} catch (RecordStoreException e) {
					e.printStackTrace();
				}
			}
		} else {
			try{
				prodRecordStore = RecordStore.openRecordStore(PRODUCT,true);
				productNumerStr = generateProdNumber();
				decryptedProdStr  =  decrypt(productNumerStr);
				prodRecordStore.addRecord(productNumerStr.getBytes(), 0, productNumerStr.getBytes().length);
				prodRecordStore.closeRecordStore();
			}catch (RecordStoreFullException e) {
				e.printStackTrace();
			} catch (RecordStoreNotFoundException e) {
				e.printStackTrace();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}finally {
				try {
					prodRecordStore.closeRecordStore();
				} catch (RecordStoreNotOpenException e) {
					e.printStackTrace();
				} catch (RecordStoreException e) {
					e.printStackTrace();
				}
			}
		}
		if (isGetDisplay){
			return ("U"+productNumerStr);
		} else {
			return (productNumerStr);
		}
	}
	/**
	 * Returns record 1 of the license store as text, or null when the store is missing or the read
	 * fails.
	 */
	public String getLicenseKey(){
		RecordStore licRecordStore = null;
		String licenseKeyStr = null;
		byte[] recordBytes = (byte [])null;

		if (isRecordStoreExists(LICENSE)){
			try {
				licRecordStore = RecordStore.openRecordStore(LICENSE,false);
				recordBytes  =  licRecordStore.getRecord(1);
			}catch (RecordStoreFullException e) {
				e.printStackTrace();
			} catch (RecordStoreNotFoundException e) {
				e.printStackTrace();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (InvalidRecordIDException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			} finally {

				try {
					licRecordStore.closeRecordStore();
				} catch (RecordStoreNotOpenException e) {
					e.printStackTrace();
				} catch (RecordStoreException e) {
					e.printStackTrace();
				}
			}
			if (recordBytes != null){
				licenseKeyStr = new String(recordBytes);
			} else {
				System.out.println("licensekey is null");
			}
			return licenseKeyStr;
		}
		return null;
	}

	/**
	 * Deletes any existing license store before creating a new one, so the key is always record 1,
	 * where getLicenseKey reads it.
	 */
	public void saveLicenseKey(String licenseKey){
		RecordStore prodRecordStore = null;
		String productNumerStr = "";
		byte[] recordBytes  = (byte [])null;
		if (isRecordStoreExists(LICENSE)){
			try{
				prodRecordStore = RecordStore.openRecordStore(LICENSE,false);
				prodRecordStore.closeRecordStore();
				RecordStore.deleteRecordStore(LICENSE); 
			}catch (RecordStoreFullException e) {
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
			try{
				prodRecordStore = RecordStore.openRecordStore(LICENSE,true);
				recordBytes = licenseKey.getBytes();
				prodRecordStore.addRecord(recordBytes,0,recordBytes.length);
				prodRecordStore.closeRecordStore();
			}catch (RecordStoreFullException e) {
				e.printStackTrace();
			} catch (RecordStoreNotFoundException e) {
				e.printStackTrace();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			} finally {
				try {
					prodRecordStore.closeRecordStore();
				} catch (RecordStoreNotOpenException e) {
					e.printStackTrace();
				} catch (RecordStoreException e) {
					e.printStackTrace();
				}
			}
	}
	/**
	 * Keeps the last six digits of the clock value, so 1234567890123 gives "890123"; leading zeros
	 * survive because the digits are cut from a string.
	 */
	private String generateProdNumber(){
		long currentMills = System.currentTimeMillis();
		String currentMillsStr = new StringBuffer().append(currentMills).toString();
		return currentMillsStr.substring(currentMillsStr.length() - 6);
	}
	
	/**
	 * Registered means that encrypting the stored license key reproduces the stored product
	 * number, compared without the 'U' prefix.
	 */
	public boolean isRegistered(){
		if (getLicenseKey() == null){
			return false;
		} 
		if (getProductNumber(false).equals(encrypt(getLicenseKey()))){
			System.out.println("Congratulations!!! Your Product is registered");
			return true;
		} 
		return false;
	}
	
	/**
	 * Clears every level's cached order and cursor, so the next getNRandomQuestions call for any
	 * level reshuffles using the store's record count at that time.
	 */
	public void resetRandomQuestions(){
		for(int i=0;i<randomQuesionsArr.length;i++){
			randomQuesionsArr[i] = null;
		}
		simpleQuizMarker = 0;
		mediumQuizMarker = 0;
		difficultQuizMarker = 0;
		challengeQuizMarker = 0;
		quizMarkers = new int[4];
	}

	//for testing
	public static void main(String[] args){
		// Runs the registration check without record stores: decrypt strips the 'U' to derive a
		// key, and the check passes when encrypting that key returns the unprefixed number.
		ManageRecordStore rest = new ManageRecordStore();
				
		String displayProdNumber = "U710422";
		System.out.println("Display: " + displayProdNumber);
		String storedProductNumber = displayProdNumber.substring(1,displayProdNumber.length());
		System.out.println("Actual: " + storedProductNumber);

		String licKey =  rest.decrypt(displayProdNumber);
		System.out.println("Actual License key:" + licKey);
		if (storedProductNumber.equals(rest.encrypt(licKey))){
			System.out.println("Congratulations!!! Your Product is registered");
		}
	}

}
