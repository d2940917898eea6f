/*
 * Runs a multiple-choice quiz as a MIDlet. startApp loads registration state, options and high
 * scores through ManageRecordStore, then mainMenu shows a list whose selection goes through
 * commandAction and processMainMenu to the quiz, options, high scores, register, disclaimer or
 * help screens. Starting a quiz imports the level's CSV resource into a record store if that store
 * is missing, draws QUIZ_SIZE random pipe-delimited records and parses them into QuestionData. It
 * then alternates displayNextQuestion and displayQuestionResult until currentQuestionIndex reaches
 * QUIZ_SIZE, and saves the score if it beats the stored high score for that level and mode. Quiz
 * progress lives in shared fields that mainMenu resets, and a timed question runs a countdown
 * thread stopped through the volatile resetTimer flag and the questionTimerNumber generation
 * counter.
 */
package com.prirelor;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

/**
 * The MIDlet is registered as listener only on the main menu list; every other screen installs its
 * own anonymous listener, so commands reaching commandAction come from that list.
 */
public class PrireLor extends MIDlet implements CommandListener
{
	/**
	 * Base points multiplied by a question's qType, so a correct answer to a qType 3 question adds
	 * 15.
	 */
	private static final int POINT_FOR_QUESTION = 5;
	
	private Display display;
	private List menu;
	private List questionList, choiceList;
	private static final String START_QUIZ 		= "Start Quiz"; 
	private static final String OPTIONS 		= "Options"; //Quiz Options like easy, medium ,difficult, lavel 1, lavel 2....;
	private static final String HIGH_SCORES 	= "High Scores";
	private static final String REGISTER 		= "Register";	
	private static final String DISCLAIMER 		= "Disclaimer";
	private static final String HELP 			= "Help";
	//Menu Option Array 
	private String [] mainMenu ={START_QUIZ,OPTIONS,HIGH_SCORES,REGISTER, DISCLAIMER,HELP}; 
	private static final String FORWARDSLASH = "/";
	private static final String FILEEXTENSION = ".csv";
	/**
	 * Tag of the screen on show ("main", "quizinprogress", "options", "highscores" or
	 * "displayquizoptions"); commandAction and processBackMenu branch on it.
	 */
	private String currentMenu;
	/**
	 * Read by parse(int, String) when that method is given the literal "all".
	 */
	private String data;
	private static final Command NEXTCOMMAND=new Command("Next",Command.OK,1);
	private static final Command OKCOMMAND=new Command("OK",Command.OK,1);
	private static final Command BACKCOMMAND=new Command("Back",Command.BACK,2);
	private static final Command EXITCOMMAND=new Command("Exit",Command.EXIT,2);
	private static final Command CANCELCOMMAND=new Command("Cancel",Command.CANCEL,2);
	/**
	 * Running score of the quiz in progress; mainMenu and the end-of-quiz branch set it back to 0.
	 */
	private int currentScore = 0;
	private ManageRecordStore manageRecordStore;
	/**
	 * Row of the main menu chosen last, so that returning to the menu highlights it again; -1
	 * means none, and mainMenu consumes it once.
	 */
	private int lastSelectedMainMenuIndex=-1;
	/**
	 * Same role as lastSelectedMainMenuIndex, for the help list that showHelp builds.
	 */
	private int lastSelectedHelpMenuIndex=-1;
	/**
	 * Raw records drawn for this quiz; currentQuestionsData holds the parsed form at the same
	 * indexes.
	 */
	private String [] currentQuestionsStr;
	private QuestionData [] currentQuestionsData;
	/**
	 * Index of the question being answered; displayQuestionResult advances it after building the
	 * result screen.
	 */
	private int currentQuestionIndex = 0;
	/**
	 * Choice the user picked on the last question, as read from choiceGroup; displayQuestionResult
	 * and its item listener both use it.
	 */
	private int currentSelectedIndex = 0;
	/**
	 * Questions per quiz: 15 once registered, 8 in trial mode, set by startApp and by the register
	 * form.
	 */
	private int QUIZ_SIZE=15;
	/**
	 * Seconds per level step in the countdown; a question gets quizLevel * 10 + 10 seconds.
	 */
	private final int TIME_FACTOR = 10;
	/**
	 * Volatile because the UI thread writes it and the countdown thread polls it; true makes the
	 * running countdown stop without grading.
	 */
	private volatile boolean resetTimer = false;
	/**
	 * Generation counter of timed questions: each new timed question increments it, and a
	 * countdown thread whose captured number no longer matches stops.
	 */
	private volatile int questionTimerNumber = 0; //the timer of the question on screen
	/**
	 * True until the record store reports a registration; it selects the demo question stores and
	 * adds Register commands to messages.
	 */
	private boolean isDemoMode = true;
	/**
	 * The current question's choices, kept in a field so the OK handler, the countdown thread and
	 * commandAction read the same group.
	 */
	ChoiceGroup choiceGroup = null;
	/**
	 * Default options and empty high scores, used when startApp finds no stored record to replace
	 * them.
	 */
	QuizOptions quizOptions = new QuizOptions();
	HighScores unTimedHighScores = new HighScores(false);
	HighScores timedHighScores = new HighScores(true);

	public PrireLor(){
	}

    /**
     * Rebuilds state on every start, including after pauseApp dropped the UI references, then
     * shows the main menu.
     */
    public void startApp(){
    	manageRecordStore = new ManageRecordStore();
    	if(manageRecordStore.isRegistered()){
			// The registered menu drops the Register row; routing still works because Start is
			// matched by index 0 and every other row by its text.
			mainMenu=new String[]{START_QUIZ,OPTIONS,HIGH_SCORES,DISCLAIMER,HELP};
			isDemoMode=false;
			QUIZ_SIZE=15;
		}
    	else{
    		isDemoMode=true;
			QUIZ_SIZE=8;
    	}
    	// Each record is restored only when its store exists, so a first run keeps the field
    	// defaults.
    	if(manageRecordStore.isRecordStoreExists(ManageRecordStore.OPTIONS)){
    		quizOptions = manageRecordStore.restoreQuizOptions();
		}
    	if(manageRecordStore.isRecordStoreExists(ManageRecordStore.UNTIMED_HIGH_SCORES)){
    		unTimedHighScores = manageRecordStore.restoreHighScores(false);
		}
    	if(manageRecordStore.isRecordStoreExists(ManageRecordStore.TIMED_HIGH_SCORES)){
    		timedHighScores = manageRecordStore.restoreHighScores(true);
		}
    	mainMenu();
    }
    
    /**
     * Fills the demo store for the selected level from the bundled CSV resource the first time
     * that level is played.
     */
    public void importDemoCSVIfNeeded() {
    	// Store names are indexed by quizLevel - 1, so level 1 reads element 0.
    	if(!manageRecordStore.isRecordStoreExists(ManageRecordStore.demoQuizRecordStoreNames[quizOptions.quizLevel-1] )){
			System.err.println("PrireLor.startApp::simplequiz record store need to be created");
			CSVImporter csvImporter = new CSVImporter();
			// The resource path is "/" + store name + ".csv"; a store named x is loaded from
			// "/x.csv" and saved under x.
			csvImporter.importAndSaveQuestions(new StringBuffer().append(FORWARDSLASH).append(ManageRecordStore.demoQuizRecordStoreNames[quizOptions.quizLevel-1]).append(FILEEXTENSION).toString(),ManageRecordStore.demoQuizRecordStoreNames[quizOptions.quizLevel-1]);
		}
	}
	/**
	 * Same as importDemoCSVIfNeeded, but for the full question stores used after registration.
	 */
	public void importCSVIfNeeded() {
		if(!manageRecordStore.isRecordStoreExists(ManageRecordStore.quizRecordStoreNames[quizOptions.quizLevel-1] )){
			System.err.println("PrireLor.startApp::simplequiz record store need to be created");
			CSVImporter csvImporter = new CSVImporter();
			csvImporter.importAndSaveQuestions(new StringBuffer().append(FORWARDSLASH).append(ManageRecordStore.quizRecordStoreNames[quizOptions.quizLevel-1]).append(FILEEXTENSION).toString(),ManageRecordStore.quizRecordStoreNames[quizOptions.quizLevel-1]);
		}
	}
    
    /**
     * Setting resetTimer stops any running countdown so it cannot grade a question while paused;
     * the screens are rebuilt by startApp.
     */
    public void pauseApp(){
		resetTimer = true;
		display  = null;
		menu = null;
		questionList = null;
		choiceList = null;
    }
    
    /**
     * Ends the MIDlet straight away whatever the unconditional flag says.
     */
    public void destroyApp(boolean unconditional) throws MIDletStateChangeException{
		notifyDestroyed();
    }
    
    /**
     * Shows the phone.imei system property in an alert that stays until the user dismisses it.
     */
    public void licenseInfo(){
		display=Display.getDisplay(this);
		String licenseMsg = new StringBuffer().append("The IMEI # is:").append(System.getProperty("phone.imei")).toString();
		Alert alert = new Alert("License Info",licenseMsg,null,AlertType.INFO);
		alert.setTimeout(Alert.FOREVER);
		display.setCurrent(alert);
    }
    
    /**
     * Returning here abandons any quiz in progress: the question index and score are zeroed and
     * the countdown is told to stop.
     */
    public void mainMenu(){
		//Reset all the class variable to default
		currentQuestionIndex = 0;
		currentScore = 0;
		// Ends the countdown thread of a question left through Back or Yes, so it cannot show a
		// result over the menu.
		resetTimer = true;
		
		display = Display.getDisplay(this);
		if(isDemoMode){
			menu=new List("IQ Booster: (Trial Version)",List.IMPLICIT);
		}else{
			menu=new List("Universal IQ Booster: ",List.IMPLICIT);
		}
		menu.setFitPolicy(Choice.TEXT_WRAP_ON);
		
		for(int i=0;i<mainMenu.length;i++){
			menu.append(mainMenu[i],null);
		}
        // Row 0 is rewritten with the level, e.g. "Start Quiz (Medium Quiz)", which is why
        // processMainMenu recognises Start by index and not by text.
        menu.set(0,new StringBuffer().append(mainMenu[0]).append(" ").append(getQuizLevelStr()).toString(),null);
		//Added two commands the list.
		menu.addCommand(NEXTCOMMAND);
		menu.addCommand(EXITCOMMAND);
		
		//Set a listener for the list
		menu.setCommandListener(this);
		// Restores the highlighted row once, then clears the memory so a later fresh menu starts
		// at the top.
		if(lastSelectedMainMenuIndex!=-1){
			menu.setSelectedIndex(lastSelectedMainMenuIndex, true);
			lastSelectedMainMenuIndex=-1;
		}
		//Display the List
		display.setCurrent(menu);
		
		currentMenu = "main";
    }
    
    /**
     * Loads a fresh set of questions for the selected level and mode, then shows the first one.
     */
    public void questionsMenu(){
    	String storeName = null;
    	if(isDemoMode){
    		storeName = ManageRecordStore.demoQuizRecordStoreNames[quizOptions.quizLevel-1];
   		}
    	else{
    		storeName = ManageRecordStore.quizRecordStoreNames[quizOptions.quizLevel-1];
    	}
    	RecordStore tmpRecordStore = null;
    	try{
    		// false means the store is not created; if it cannot be opened, the method returns and
    		// the main menu stays on screen.
    		tmpRecordStore = RecordStore.openRecordStore(storeName, false);
    	}catch(Exception ex){
    		return;
    	}
    	// Asks the record store for QUIZ_SIZE random records of the selected level from the opened
    	// store.
    	currentQuestionsStr = manageRecordStore.getNRandomQuestions(QUIZ_SIZE,quizOptions.quizLevel,tmpRecordStore);
		// Sized by QUIZ_SIZE, while the loop runs over however many records came back.
		currentQuestionsData = new QuestionData[QUIZ_SIZE];
		for(int counter = 0;counter<currentQuestionsStr.length;counter++){
			try{
				String itemStr = currentQuestionsStr[counter];
				// A record that parse cannot split or convert throws; the catch below logs the
				// store name and cause and leaves that slot unset.
				currentQuestionsData[counter] = parse(itemStr);
			}
			catch(Exception ex){
				System.out.println(new StringBuffer( ).append("Error while reading ").append(storeName).append(" :Cause ").append(ex).toString());
			}
		}
		try{
			// Closed after parsing, since the drawn records are already held as strings; a failure
			// to close is ignored.
			tmpRecordStore.closeRecordStore();
		}catch(Exception ex){
		}
		displayNextQuestion();
    }
    
    /**
     * Builds the question screen for currentQuestionIndex and, in a timed quiz, starts its
     * countdown thread.
     */
    private void displayNextQuestion() {
		final Form questionForm=new Form("");
        // The title is built once here without a time; the countdown thread rewrites it every
        // second.
        questionForm.setTitle(getFormTitle(false,-1));
        choiceGroup=new ChoiceGroup("",ChoiceGroup.EXCLUSIVE);
        choiceGroup.setFitPolicy(Choice.TEXT_WRAP_ON);
        QuestionData questionData = currentQuestionsData[currentQuestionIndex]; 
        choiceGroup.append(questionData.option1,null);
        choiceGroup.append(questionData.option2,null);
        // Options 3 and 4 appear only when not blank, so a two-answer question shows two rows;
        // rows keep the A to D order because they follow options 1 and 2.
        if(questionData.option3.trim().length()>0)
        	choiceGroup.append(questionData.option3,null);
        if(questionData.option4.trim().length()>0)
        	choiceGroup.append(questionData.option4,null);
        questionForm.append(questionData.questionStr);
        questionForm.append(choiceGroup);
        questionForm.addCommand(BACKCOMMAND);
        questionForm.addCommand(OKCOMMAND);
        // Cleared before the new countdown starts; otherwise a true value left by the previous OK
        // or Back would stop it at once.
        resetTimer = false;
        questionForm.setCommandListener(new CommandListener() {

			public void commandAction(Command c, Displayable d) {
				if(c==OKCOMMAND){
					resetTimer = true;
					// Grades the highlighted choice; setting resetTimer first makes the countdown
					// thread exit instead of grading the same question again.
					currentSelectedIndex = choiceGroup.getSelectedIndex();
					displayQuestionResult(currentSelectedIndex);
				}
				else if(c==BACKCOMMAND){
					//display quit message and display main menu after confirmation.
					// if yes goto main menu
					//else moveback to the question which was display.
					resetTimer = true;
					// true tells the confirmation that No must rebuild this question, which also
					// starts a new countdown.
					displayQuitQuizConfirm("Quit?","Do you want to quit current Quiz?",true);
				}
			}
        });
        if(quizOptions.isTimedQuiz){
	        // Captures this question's generation so a thread from an earlier question can tell it
	        // has been superseded.
	        final int timerNumber = ++questionTimerNumber;
	        new Thread(new Runnable(){
	
				public void run(){
					// Ends the thread at once if the question index is negative.
					if(currentQuestionIndex <0)//If user selects to quit quiz go back.
						return;
					// Level 1 gives 1 * 10 + 10 = 20 seconds; level 4 gives 50.
					int qTime = quizOptions.quizLevel * TIME_FACTOR + TIME_FACTOR;
					try {
						// Counts one second per pass and stops early when the user answers or
						// quits, or when a newer question has taken over.
						for(int i=1; i <= qTime && !resetTimer && timerNumber == questionTimerNumber; i++){
							// Shows the remaining seconds, from qTime on the first pass down to 1
							// on the last.
							questionForm.setTitle(getFormTitle(true,qTime-i+1));
							Thread.sleep(1000);
							// Beeps after the labels 6 down to 2 are shown, when 5 to 1 seconds
							// remain; with 20 seconds that is passes 15 to 19.
							if(quizOptions.isEnableSound && qTime-i<=5 && qTime-i>0)
								playSound("/Timeout.WAV");
						}
					} catch (InterruptedException e) {
							e.printStackTrace();
					}
					// A superseded thread returns without touching the newer question's screen or
					// flag.
					if(timerNumber != questionTimerNumber)//A newer question has its own timer
						return;
					currentSelectedIndex = choiceGroup.getSelectedIndex();
					// If the user acted, the flag is cleared for the next question and the answer
					// already shown stands.
					if(resetTimer ){//If user selects ok or quits
						resetTimer = false;
						return;
					}
					// Time ran out: the choice highlighted at that moment is graded as the answer.
					displayQuestionResult(currentSelectedIndex);
				}
			
	        }).start();
        }
    	display.setCurrent(questionForm);
    	// Marks the quiz as running so the shared commandAction ignores Next for this screen.
    	currentMenu = "quizinprogress";
	}
	
	/**
	 * Plays a WAV resource once if sound is enabled; any failure replaces the current screen with
	 * an error alert that stays until dismissed.
	 */
	private void playSound(String soundFilePath){
		if(!quizOptions.isEnableSound)
			return;
		try
		{
			// Get an InputStream to read the file
			InputStream is = this.getClass().getResourceAsStream(soundFilePath);
			// Create a player
			Player p = Manager.createPlayer(is, "audio/x-wav");
			// Close the player when it has played
			p.addPlayerListener(new PlayerListener(){
				// Closes the player when playback ends, which releases it without the caller
				// having to keep a reference.
				public void playerUpdate(Player player, String event, Object eventData){
					if(PlayerListener.END_OF_MEDIA.equals(event))
						player.close();
				}
			});
			// Begin to play
			p.start();
		}
		catch (IOException ioe)
		{
			Alert alert = new Alert("Error:",ioe.getMessage(),null,AlertType.ERROR);
        	alert.setTimeout(Alert.FOREVER);
        	display.setCurrent(alert);
			ioe.printStackTrace();
		}
		catch (MediaException me)
		{
			Alert alert = new Alert("Error:",me.getMessage(),null,AlertType.ERROR);
        	alert.setTimeout(Alert.FOREVER);
        	display.setCurrent(alert);
			me.printStackTrace();
		}
		catch(Exception ex){
			Alert alert = new Alert("Error:",ex.getMessage(),null,AlertType.ERROR);
        	alert.setTimeout(Alert.FOREVER);
        	display.setCurrent(alert);
		}
	}
	
	/**
	 * Builds titles such as "Q: 3/15|Score: 20" or, when timed, "Q: 3/15|Score: 20|Time: 7
	 * seconds".
	 */
	private String getFormTitle(boolean isTimed, int time){
		if(isTimed){
			return new StringBuffer().append("Q: ").append(currentQuestionIndex+1).append("/").append(QUIZ_SIZE).append("|Score: ").append(currentScore).append("|Time: ").append(time).append(" seconds").toString();
		}
		return new StringBuffer().append("Q: ").append(currentQuestionIndex+1).append("/").append(QUIZ_SIZE).append("|Score: ").append(currentScore).toString();
	}
	
	/**
	 * Lets a trial user enter a license key; on success the app switches to full mode in place,
	 * without restarting.
	 */
	public void displayRegisterForm(){
		Form registerForm = new Form("Register Product: "	);
		registerForm.append(new StringItem("", "To enjoy 1200 fun filled questions, please Register."));
		
		// The product code shown here is also placed in the contact message, so the user can quote
		// it when asking for a key.
		final String productCode = manageRecordStore.getProductNumber(true);

		//Get Product number
		registerForm.append(new StringItem("", new StringBuffer().append("\nProduct Code: ").append(productCode).toString()));
		//Get textfield for license key input
		final TextField licenseKeyField = new TextField("License Key:","",100,TextField.ANY);
		registerForm.append(licenseKeyField);
		
		//Get Commands
		final Command registerCommand = new Command("Register using License",Command.OK,1);		
		final Command registerOnlineCommand = new Command("Buy Online",Command.OK,2);
		final Command registerByMailCommand = new Command("Contact Us",Command.OK,3);		
		final Command needTimeCommand = new Command("Later",Command.BACK,4);		
		
		display.setCurrentItem(licenseKeyField);		
		//Add commands to form
		registerForm.addCommand(registerCommand);
		registerForm.addCommand(registerOnlineCommand);
		registerForm.addCommand(registerByMailCommand);
		registerForm.addCommand(needTimeCommand);
		//set listener for form
		registerForm.setCommandListener(new CommandListener(){
			public void commandAction(Command c, Displayable d){
				if(c==registerCommand){
					// An empty or blank key is ignored and the form stays as it is.
					String licKey = licenseKeyField.getString().trim();
					if(licKey.length()>0){
						manageRecordStore.saveLicenseKey(licKey);
						// Success is judged by asking the record store again after the key is
						// saved, not by any check in this method.
						if(manageRecordStore.isRegistered()){
							mainMenu=new String[]{START_QUIZ,OPTIONS,HIGH_SCORES,DISCLAIMER,HELP};
							isDemoMode=false;
							QUIZ_SIZE=15;
							// Clears the record store's random question state after the switch to
							// full mode.
							manageRecordStore.resetRandomQuestions();
							displayMessage("Product Registered:","Congratulations!!! Your Product is Registered now!");
						}
						else{
							displayMessage("Incorrect License Key:","Sorry, incorrect License Key, Please try again!");
							// A rejected key keeps the trial quiz length of 8.
							QUIZ_SIZE=8;
						}
					}
				}
				else if(c==registerOnlineCommand){
					try{
						// Hands the purchase page to the platform browser; a failure is only
						// printed.
						platformRequest("http://www.quizshop.example/index.php?p=1_5_Buy-IQ-Booster");
					}catch(Exception ex){
						System.out.println(ex.getMessage());
					}
				}
				else if(c==registerByMailCommand){
					displayMessage("Email Product code","Please email \nProduct Code:"+productCode+" \nto \nsupport@quizshop.example \nto get License Key.");					
				}
				else if(c==needTimeCommand){
					// Leaves without saving anything; the main menu is rebuilt from the current
					// mode.
					mainMenu();
				}
			}
		});

		//Display Form
		display.setCurrent(registerForm);
	}
	
	/**
	 * Grades the current question, shows the marked answers and explanation, and moves
	 * currentQuestionIndex on; the grade comes from the field currentSelectedIndex, which each
	 * shown caller sets just before the call.
	 */
	public void displayQuestionResult(int selectedIndex){
		Form questionForm=new Form(new StringBuffer().append("Score: ").append(currentScore).toString());
        final ChoiceGroup choiceGroup=new ChoiceGroup("",ChoiceGroup.EXCLUSIVE);
        choiceGroup.setFitPolicy(Choice.TEXT_WRAP_ON);
		QuestionData questionData = null;
		questionForm.setTitle(getFormTitle(false,-1));
		questionData = currentQuestionsData[currentQuestionIndex];
		
		// Indexes match choice rows, so optionsStr[i] is the text of row i.
		String [] optionsStr = {questionData.option1,questionData.option2,questionData.option3,questionData.option4};
		//Actual Logic for selection using question data
		char tmpSelectedChoice = ' ';
		// Maps the choice row to the letter stored in correctChoice: row 0 is 'A', row 3 is 'D',
		// anything else becomes 'N'.
		switch(currentSelectedIndex){
			case 0:
				tmpSelectedChoice='A';
				break;
			case 1:
				tmpSelectedChoice='B';
				break;
			case 2:
				tmpSelectedChoice='C';
				break;
			case 3:
				tmpSelectedChoice='D';
				break;
			default:
				tmpSelectedChoice='N';//None
		}
		Image checkImg=null;
		Image crossImg=null;
		// If an image cannot be loaded it stays null and the marked row shows text only.
		try{
			checkImg = Image.createImage("/CHECK.PNG");
			crossImg = Image.createImage("/CROSS.PNG");
		}catch(IOException ex){
			ex.printStackTrace();
		}
		choiceGroup.append(questionData.option1,null);
		choiceGroup.append(questionData.option2,null);
		if(questionData.option3.trim().length()>0)
			choiceGroup.append(questionData.option3,null);
		if(questionData.option4.trim().length()>0)
			choiceGroup.append(questionData.option4,null);
		// A correct answer marks the chosen row with the check image and adds qType * 5 points.
		if(tmpSelectedChoice==questionData.correctChoice){
			choiceGroup.set(currentSelectedIndex,optionsStr[currentSelectedIndex],checkImg);
			// For example a score of 20 and a qType 2 question give 20 + 2 * 5 = 30.
			currentScore = currentScore + questionData.qType * POINT_FOR_QUESTION;
			questionForm.setTitle(getFormTitle(false,-1));
		}
		else{
			// A wrong answer puts the check on the correct row and then the cross on the chosen
			// row.
			switch(questionData.correctChoice){
				case 'A':
					choiceGroup.set(0,questionData.option1,checkImg);
					break;
				case 'B':
					choiceGroup.set(1,questionData.option2,checkImg);
					break;
				case 'C':
					choiceGroup.set(2,questionData.option3,checkImg);
					break;
				case 'D':
					choiceGroup.set(3,questionData.option4,checkImg);
					break;
			}
			if(currentSelectedIndex!=-1)
				choiceGroup.set(currentSelectedIndex,optionsStr[currentSelectedIndex],crossImg);
		}
        // Keeps the user's own choice highlighted next to the marks.
        choiceGroup.setSelectedIndex(currentSelectedIndex, true);

        questionForm.append(questionData.questionStr);
        questionForm.append(choiceGroup);

        int constraint_uneditable=TextField.UNEDITABLE;
        TextField explTextField = new TextField("Comments:",questionData.explanation,250,constraint_uneditable);
        // The explanation is added only when not blank, and the form scrolls to it.
        if(questionData.explanation.trim().length()>0){
        	questionForm.append(explTextField);
        	display.setCurrentItem(explTextField);
        }
        //Add commands
        questionForm.addCommand(BACKCOMMAND);
        questionForm.addCommand(NEXTCOMMAND);
        questionForm.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
				if(c==NEXTCOMMAND){
					currentSelectedIndex = choiceGroup.getSelectedIndex();
					// currentQuestionIndex was advanced when this screen was built, so after the
					// 8th of 8 questions it equals 8 and the quiz ends here.
					if(currentQuestionIndex < QUIZ_SIZE ){
						displayNextQuestion();
					}
					else{
						HighScores tmpHighScores = null;
						if(quizOptions.isTimedQuiz)
								tmpHighScores = timedHighScores;
						else
								tmpHighScores = unTimedHighScores;
						// Timed and untimed scores are kept apart, and only a strictly higher
						// score replaces the level's record, so a tie leaves it unchanged.
						if(currentScore >  tmpHighScores.getHighScore(quizOptions.quizLevel)){
							tmpHighScores.setHighScore(quizOptions.quizLevel,currentScore);
							manageRecordStore.saveHighScores(tmpHighScores);
							if(isDemoMode)
								displayMessage("High Score","Congratulations! You have achieved a new high score for this quiz level. \n \nNew High Score is : "+currentScore+"\nTo enjoy 1200 fun filled questions, please select Register menu.");
							else
								displayMessage("High Score","Congratulations! You have achieved a new high score for this quiz level. \n \nNew High Score is : "+currentScore);
							
							// Reset so a new quiz started from the message's Back starts at zero.
							currentScore = 0;
							playSound("/FULLCLAP.WAV");
						}
						else{
							currentScore = 0;
							if(isDemoMode)
								displayMessage("Trial version","To enjoy 1200 fun filled questions, please select Register menu.");
							else
								mainMenu();
						}
					}
				}
				else if(c==BACKCOMMAND){
					//Do you want to quit?
					displayQuitQuizConfirm("Quit?","Do you want to quit current Quiz?",false);
				}
            }
        });
        // Puts the highlight back on the answered row whenever the user moves it, so the graded
        // choice cannot be changed on this screen.
        questionForm.setItemStateListener(new ItemStateListener() {
        	public void itemStateChanged(Item choiceItem) {
				if(choiceItem instanceof ChoiceGroup)
					((ChoiceGroup)choiceItem).setSelectedIndex(currentSelectedIndex, true);
        	}            
        });
        display.setCurrent(questionForm);        
        // Advanced after the title was built, so the title still shows the number of the question
        // just answered.
        currentQuestionIndex++;
        currentMenu = "quizinprogress";
	}
	
	public void displayQuizReport(){
	}
	
	public void clearData(){
	}
	
	/**
	 * Routes the main menu selection: row 0 starts a quiz, the other rows are matched by their
	 * text because the registered menu has one row fewer.
	 */
	public void processMainMenu(){
		// Remembered so the main menu highlights this row again on return.
		lastSelectedMainMenuIndex=choiceList.getSelectedIndex();
		if(choiceList.getSelectedIndex()==0){ //Start
			// Makes sure the store for the current mode and level exists before questionsMenu
			// opens it.
			if(isDemoMode){
				importDemoCSVIfNeeded();
			}
			else{
				importCSVIfNeeded();
			}
			questionsMenu();
		}		
		else if(choiceList.getString(choiceList.getSelectedIndex()).equals(REGISTER)){
			displayRegisterForm();
		}
		else if(choiceList.getString(choiceList.getSelectedIndex()).equals(OPTIONS)){
			displayQuizOptions();			
		}
		else if(choiceList.getString(choiceList.getSelectedIndex()).equals(HIGH_SCORES)){
			displayHighScores();
		}
		else if(choiceList.getString(choiceList.getSelectedIndex()).equals(DISCLAIMER)){
			showDisclaimer();
		}
		else if(choiceList.getString(choiceList.getSelectedIndex()).equals(HELP)){
			showHelp();
		}
	}
	
	//================================
	public void optionsMenu(){
		// Shows a one-row Settings list whose Next or select opens the options form; Back is left
		// without an action.
		display=Display.getDisplay(this);

		menu = new List("Settings",List.IMPLICIT);
		menu.setFitPolicy(Choice.TEXT_WRAP_ON);
		
		menu.append(OPTIONS, null);
		
		//Added two commands the list.
		menu.addCommand(NEXTCOMMAND);
		menu.addCommand(BACKCOMMAND);
		
		//Set a listener for the list
		
		menu.setCommandListener(new CommandListener(){
			public void commandAction(Command c,Displayable d){
				if(c==NEXTCOMMAND){
					if(menu.getString(menu.getSelectedIndex()).equals(OPTIONS)){
						displayQuizOptions();
					}
				}
				else if(c==BACKCOMMAND){
					//do nothing
				}
				else{
					//Treat as Next command
					if(menu.getString(menu.getSelectedIndex()).equals(OPTIONS)){
						displayQuizOptions();
					}
				}
			}
		});
		
		//Display the List
		display.setCurrent(menu);

		currentMenu = "options";
	}
	
	//================================
	public void displayHighScores(){
		// Shows the best score for each of the four levels, timed and untimed.
		Form highScoresForm=new Form("High Scores");
        // Both tables are reloaded from the record store on each visit rather than taken from
        // memory.
        timedHighScores = manageRecordStore.restoreHighScores(true);
		highScoresForm.append(new StringItem("Timed Quiz",""));
        highScoresForm.append(new StringItem("","Simple Quiz       : "+timedHighScores.getHighScore(1)));
	    highScoresForm.append(new StringItem("","Medium Quiz     : "+timedHighScores.getHighScore(2)));
	    highScoresForm.append(new StringItem("","Difficult Quiz      : "+timedHighScores.getHighScore(3)));
	    highScoresForm.append(new StringItem("","Challenge Quiz  : "+timedHighScores.getHighScore(4)));

        unTimedHighScores = manageRecordStore.restoreHighScores(false);
        highScoresForm.append(new StringItem("UnTimed Quiz",""));
        highScoresForm.append(new StringItem("","Simple Quiz       : "+unTimedHighScores.getHighScore(1)));
	    highScoresForm.append(new StringItem("","Medium Quiz     : "+unTimedHighScores.getHighScore(2)));
	    highScoresForm.append(new StringItem("","Difficult Quiz      : "+unTimedHighScores.getHighScore(3)));
	    highScoresForm.append(new StringItem("","Challenge Quiz  : "+unTimedHighScores.getHighScore(4)));

		//add back command
		highScoresForm.addCommand(BACKCOMMAND);
	
		//set listener
		highScoresForm.setCommandListener(new CommandListener(){
			public void commandAction(Command c, Displayable d){
				if(c==BACKCOMMAND)
					mainMenu();
			}
		});

		//display the form.
		display.setCurrent(highScoresForm);
		currentMenu = "highscores";
	}

	//=================================
	public void displayQuizOptions(){
		// Edits the quiz options: an exclusive group for the level and a multiple group for the
		// timed and sound switches.
		Form quizOptionsForm=new Form("Options");
		final ChoiceGroup  choiceGroup=new ChoiceGroup("",ChoiceGroup.MULTIPLE);
        choiceGroup.setFitPolicy(Choice.TEXT_WRAP_ON);
        display=Display.getDisplay(this);
        //Set options
        choiceGroup.append("Timed Quiz",null);
        choiceGroup.append("Enable Sound",null);
    	
        // Row 0 of the multiple group is the timed switch and row 1 the sound switch; both start
        // from the current options.
        choiceGroup.setSelectedIndex(0, quizOptions.isTimedQuiz);
        choiceGroup.setSelectedIndex(1, quizOptions.isEnableSound);
    	
    	final ChoiceGroup quizTypechoiceGroup=new ChoiceGroup("Quiz Level",ChoiceGroup.EXCLUSIVE);
        quizTypechoiceGroup.append("Simple",null);
        quizTypechoiceGroup.append("Medium",null);
        quizTypechoiceGroup.append("Difficult",null);
        quizTypechoiceGroup.append("Challenge",null);
        // Rows 0 to 3 stand for levels 1 to 4, so the stored level minus one picks the row.
        quizTypechoiceGroup.setSelectedIndex(quizOptions.quizLevel-1, true);
        quizOptionsForm.append(quizTypechoiceGroup);
        quizOptionsForm.append(new Spacer(1,1));
        
        quizOptionsForm.append(choiceGroup);
        //Add command for tne form
	    quizOptionsForm.addCommand(BACKCOMMAND);
        quizOptionsForm.addCommand(OKCOMMAND);
        quizOptionsForm.setCommandListener(new CommandListener(){
        	public void commandAction(Command c, Displayable d) {
				// Only OK copies the form back into quizOptions and saves it; Back drops the
				// edits.
				if(c==OKCOMMAND){ //Option has been changed/ modified or retained.
					quizOptions.isTimedQuiz = choiceGroup.isSelected(0);
					quizOptions.isEnableSound = choiceGroup.isSelected(1);
					//Set quiz level too	
					if(quizTypechoiceGroup.isSelected(0)){
						quizOptions.quizLevel = QuizOptions.QUIZ_LEVEL_SIMPLE;
					}
					else if(quizTypechoiceGroup.isSelected(1)){
						quizOptions.quizLevel = QuizOptions.QUIZ_LEVEL_MEDIUM;
					}
					else if(quizTypechoiceGroup.isSelected(2)){
						quizOptions.quizLevel = QuizOptions.QUIZ_LEVEL_DIFFICULT;
					}
					else if(quizTypechoiceGroup.isSelected(3)){
						quizOptions.quizLevel = QuizOptions.QUIZ_LEVEL_CHALLENGE;
					}
					
					//save quiz option to database.
					manageRecordStore.saveQuizOptions(quizOptions);
				}
				// Both commands return to a rebuilt main menu, whose first row then shows the
				// chosen level.
				mainMenu();
			}
		});
	
		display.setCurrent(quizOptionsForm);
		currentMenu = "displayquizoptions";
	}
	
	//========================================================
	
	public void showDisclaimer(){
		
		// Shows the disclaimer text; Back returns to the main menu.
		display=Display.getDisplay(this);
        Form displayMessageForm=new Form("Disclaimer");
        displayMessageForm.append("Efforts have been made to ensure that the questions and answers in Universal IQ Booster are correct. \nUniversal IQ Booster does not guarantee that all of these questions and answers are 100% correct and accepts no responsibility for any errors. \nFor any mistakes company cannot be held liable in any form whatsoever. \nAlthough this software is useful for Competitive Exams we make no guarantee of passing in the exam using this software.\nCopyright (c) 2010 Universal IQ Booster");
        displayMessageForm.addCommand(BACKCOMMAND);
        displayMessageForm.setCommandListener(new CommandListener(){
			public void commandAction(Command c, Displayable d) {
				if(c==BACKCOMMAND){
					mainMenu();
				}
			}
        	
        });
        display.setCurrent(displayMessageForm);
	}	
    
    //======================================================
	public void showHelp(){
	
		// Lists the six help topics; each topic page returns here through Back.
		display=Display.getDisplay(this);

		final List helpMenu = new List("Help ",List.IMPLICIT);
		helpMenu.setFitPolicy(Choice.TEXT_WRAP_ON);
		
		helpMenu.append("Getting Started",null);
		helpMenu.append("Licensing",null);
		helpMenu.append("Customizing Options",null);
		helpMenu.append("Rules",null);
		helpMenu.append("High Scores",null);
		helpMenu.append("Glossary",null);
	
		//Added two commands the list.
		helpMenu.addCommand(NEXTCOMMAND);
		helpMenu.addCommand(BACKCOMMAND);
		
		// Highlights the topic read last, then clears the memory.
		if(lastSelectedHelpMenuIndex!=-1){
			helpMenu.setSelectedIndex(lastSelectedHelpMenuIndex, true);
			lastSelectedHelpMenuIndex=-1;
		}
		helpMenu.setCommandListener(new CommandListener(){
			public void commandAction(Command c,Displayable d){
				if(c==BACKCOMMAND){
					mainMenu();
				}
				else{
					// Stores the topic before opening it, so returning from the page highlights it
					// again.
					lastSelectedHelpMenuIndex = helpMenu.getSelectedIndex();
					if(helpMenu.getSelectedIndex()==0){
						displayGettingStartedHelp();
					}
					else if(helpMenu.getSelectedIndex()==1){
						displayLicensingHelp();
					}
					else if(helpMenu.getSelectedIndex()==2){
						displayOptionsHelp();
					}
					
					else if(helpMenu.getSelectedIndex()==3){
						displayRulesHelp();
					}
					else if(helpMenu.getSelectedIndex()==4){
						displayHighScoresHelp();
					}
					else if(helpMenu.getSelectedIndex()==5){
						displayGlossaryHelp();
					}
				}
			}
		});
		
		//Display the List
		display.setCurrent(helpMenu);
	}

	/**
	 * Shows the getting-started text; Back goes to the help list, not the main menu.
	 */
	private void displayGettingStartedHelp() {
		display=Display.getDisplay(this);
        Form displayMessageForm=new Form("Getting Started");
        displayMessageForm.append("Universal IQ Booster is extremely easy to use for anyone who knows basic operations of Mobile/Cell Phone. \nClick on Start Quiz to play this Quiz Game. \nUser can play Simple, Medium, Difficult and Challenge type of Quiz depending on Quiz Level selected in Options. \nIn Trial Version there are limited number of questions but in Registered Version there are more than 1200 questions and in each Quiz there are 15 different questions to solve. \nUser can select Timed Quiz or Untimed Quiz in Options. \nIf it's Timed Quiz, time allotted for each Question depend on its Quiz Level. \nFor Timed Quiz user gets alert for timeout by beeping for last 5 seconds. \nScores gets updated for correct answers. \nFor wrong Answer Universal IQ Booster displays correct answer with proper Answer Comment at the bottom. \nTo get next Question select Next."  );
        displayMessageForm.addCommand(BACKCOMMAND);
        displayMessageForm.setCommandListener(new CommandListener(){
			public void commandAction(Command c, Displayable d) {
				if(c==BACKCOMMAND){
					showHelp();
				}
			}
        	
        });
        display.setCurrent(displayMessageForm);
	}

	/**
	 * Shows the licensing text; Back goes to the help list.
	 */
	private void displayLicensingHelp() {
		display=Display.getDisplay(this);
        Form displayMessageForm=new Form("Licensing");
        displayMessageForm.append("In Trial version Universal IQ Booster, selecting Register menu will take you to the licensing form. \nIf you want to use this product permanently you can get the License Key by sending email to support@quizshop.example\nPlease mention your Product Code in the email. \nYou will get License Key from us after receiving payment. \nYou can conveniently pay using PayPal or any Visa/Master/American Express Credit Card. \nEnter the License Key in the box provided and the product will get registered permanently."  );
        displayMessageForm.addCommand(BACKCOMMAND);
        displayMessageForm.setCommandListener(new CommandListener(){
			public void commandAction(Command c, Displayable d) {
				if(c==BACKCOMMAND){
					showHelp();
				}
			}
        	
        });
        display.setCurrent(displayMessageForm);
	}
	/**
	 * Shows the options text; Back goes to the help list.
	 */
	private void displayOptionsHelp() {
		display=Display.getDisplay(this);
        Form displayMessageForm=new Form("Customizing Options");
        displayMessageForm.append("In Options user can select Quiz Level. \nLevels are Simple, Medium, Difficult and Challenge. \nThe time allotted for these levels are between 10 to 50 seconds depending on the complexity. \nThe points allotted for each Question are in between 5 to 25 depending on the complexity again. \nTwo check boxes have provided for Timed Quiz and Enable Sound. \nTo play Timed Quiz select Timed Quiz check box and to Enable Sound select Enable Sound check box so that while solving questions it beeps for last 5 seconds. " );
        displayMessageForm.addCommand(BACKCOMMAND);
        displayMessageForm.setCommandListener(new CommandListener(){
			public void commandAction(Command c, Displayable d) {
				if(c==BACKCOMMAND){
					showHelp();
				}
			}
        	
        });
        display.setCurrent(displayMessageForm);
	}
	/**
	 * Shows the rules text; Back goes to the help list.
	 */
	private void displayRulesHelp() {
		display=Display.getDisplay(this);
        Form displayMessageForm=new Form("Rules");
        displayMessageForm.append("1. Each Quiz contains 15 Questions. \n2. Complexity of Questions depends on Quiz Level selected in Options like Simple, Medium, Difficult and Challenge. \n3. Weightage of Question is 5, 10, 15, 20 and 25 points depending on the Quiz Level. \n4. Quiz can be Timed or Untimed depending on the Options selected. \n5. High Scores for Timed and Untimed Quiz are maintained separately. \n6. Time allotted for each Question depends on Quiz Level. \n7. For Timed Quiz, user gets alert for timeout by beeping for last 5 seconds. \n8. After answering each Question you can see the score. \n9. If the Answer is wrong correct Answer is provided with proper Comment. \n10. Click on Next to go to next Question. " );
        displayMessageForm.addCommand(BACKCOMMAND);
        displayMessageForm.setCommandListener(new CommandListener(){
			public void commandAction(Command c, Displayable d) {
				if(c==BACKCOMMAND){
					showHelp();
				}
			}
        	
        });
        display.setCurrent(displayMessageForm);
	}
	/**
	 * Shows the high-score text; Back goes to the help list.
	 */
	private void displayHighScoresHelp() {
		display=Display.getDisplay(this);
        Form displayMessageForm=new Form("High Scores");
        displayMessageForm.append("High Scores for Timed IQ Quiz and Untimed Quiz for each Quiz Level are maintained separately. " );
        displayMessageForm.addCommand(BACKCOMMAND);
        displayMessageForm.setCommandListener(new CommandListener(){
			public void commandAction(Command c, Displayable d) {
				if(c==BACKCOMMAND){
					showHelp();
				}
			}
        	
        });
        display.setCurrent(displayMessageForm);
	}
	/**
	 * Shows the glossary text; Back goes to the help list.
	 */
	private void displayGlossaryHelp() {
		display=Display.getDisplay(this);
        Form displayMessageForm=new Form("Glossary");
        displayMessageForm.append("Application :\nThe Product Universal IQ Booster. \nProduct Code :\nThe identification code of your Product. This Code appears on the licensing form and is used to get License Key. \nQuiz Level :\nThere are four different Quiz Levels like Simple, Medium, Difficult and Challenge. \nTimed Quiz :\nUser has to solve a Question within certain time limit. \nUntimed Quiz :\nThere is no time limit to solve a Question. " );
        displayMessageForm.addCommand(BACKCOMMAND);
        displayMessageForm.setCommandListener(new CommandListener(){
			public void commandAction(Command c, Displayable d) {
				if(c==BACKCOMMAND){
					showHelp();
				}
			}
        	
        });
        display.setCurrent(displayMessageForm);
	}

	//============================================
	
	public void processBackMenu(){
		// Maps the screen tag to the screen Back should show; a tag with no branch leaves the
		// display as it is.
		if(currentMenu.equals("options")){
			displayQuizOptions();
		}
		else if(currentMenu.equals("displayquizoptions")){
			mainMenu();
		}
		else if(currentMenu.equals("quizinprogress")){
			mainMenu();
		}
		else if(currentMenu.equals("disclaimer")){
			mainMenu();
		}
		else if(currentMenu.equals("help")){
			mainMenu();
		}
	}

	//============================
	private QuestionData parse(String inputData){
		// Splits a record of nine "|"-separated fields: question, options 1 to 4, qType,
		// scoreFactor, explanation, correct letter; e.g. "Q|a|b|c|d|2|1|why|B" gives qType 2 and
		// correctChoice 'B'.
		String parseValue="Init";
	 	int oldindex2=0;
		int index1 = 0; 
		int index2 = 0;
		QuestionData questionData = new QuestionData();
		
		// Each step reads from just after the previous "|" up to the next one; if a "|" is
		// missing, indexOf returns -1 and substring throws.
		parseValue=inputData.substring(index1, index2=inputData.indexOf("|"));
		questionData.questionStr = parseValue;
		oldindex2=index2;

		parseValue=inputData.substring(oldindex2+1 , index2=inputData.indexOf("|",oldindex2+1));
		questionData.option1 = parseValue;
		oldindex2=index2;

		parseValue=inputData.substring(oldindex2+1 , index2=inputData.indexOf("|",oldindex2+1));
		questionData.option2 = parseValue;
		oldindex2=index2;

		parseValue=inputData.substring(oldindex2+1 , index2=inputData.indexOf("|",oldindex2+1));
		questionData.option3 = parseValue;
		oldindex2=index2;

		parseValue=inputData.substring(oldindex2+1 , index2=inputData.indexOf("|",oldindex2+1));
		questionData.option4 = parseValue;
		oldindex2=index2;

		parseValue=inputData.substring(oldindex2+1 , index2=inputData.indexOf("|",oldindex2+1));
		// qType and scoreFactor must be integers; other text makes parseInt throw
		// NumberFormatException.
		questionData.qType = Integer.parseInt(parseValue);
		oldindex2=index2;

		parseValue=inputData.substring(oldindex2+1 , index2=inputData.indexOf("|",oldindex2+1));
		questionData.scoreFactor = Integer.parseInt(parseValue);
		oldindex2=index2;

		parseValue=inputData.substring(oldindex2+1 , index2=inputData.indexOf("|",oldindex2+1));
		questionData.explanation = parseValue;
		oldindex2=index2;
    
		parseValue=inputData.substring(oldindex2+1 , inputData.length());
		// The correct letter is the single character right after the eighth "|", and anything
		// after it is ignored.
		questionData.correctChoice = inputData.charAt(oldindex2+1);
	return questionData;

	}
	
	
	/**
	 * Returns field number count (from 0) of a "|"-separated string; for "a|b|c|d" and count 2 it
	 * returns "c".
	 */
	private String parse(int count,String inputData){
		String parseValue="Init";
	 	int oldindex2=0;
		int index1 = 0; 
		int index2 = 0;
		if(inputData.equals("all"))
			inputData=data;

		// Field 0 ends at the first "|", so an input without any "|" throws.
		parseValue=inputData.substring(index1, index2=inputData.indexOf("|"));
		oldindex2=index2;

		if(count>0){
			for(int temp=0;temp<count;temp++){
				// Each pass moves one field right; the wanted field needs a "|" after it, so "d"
				// in "a|b|c|d" cannot be read this way.
				parseValue=inputData.substring(oldindex2+1 , index2=inputData.indexOf("|",oldindex2+1));
				oldindex2=index2;
			}
			return parseValue;
		}
	return parseValue;
	}
	
//The event listener
    public void commandAction(Command c,Displayable d){
		// Remembers the list on screen so processMainMenu reads its selection.
		if(display.getCurrent() instanceof List)
			choiceList= (List)display.getCurrent();
		if(c==EXITCOMMAND){
			try{
				destroyApp(false);
			}catch(Exception e){
				System.err.println("Error c == exit");
			}
		}
		else if(c==OKCOMMAND){
			// Grades the question held in the shared choiceGroup field.
			currentSelectedIndex = choiceGroup.getSelectedIndex();
			displayQuestionResult(currentSelectedIndex);
		}
		else if(c==NEXTCOMMAND){
			// Next acts on the main menu and the settings list; the other tags have no action.
			if(currentMenu.equals("main")){
				processMainMenu();
			}
			else if(currentMenu.equals("quizinprogress")){
				//do nothing
			}
			else if(currentMenu.equals("options")){
				if(menu.getString(menu.getSelectedIndex()).equals(OPTIONS)){
					displayQuizOptions();
				}
			}
			else if(currentMenu.equals("displayquizoptions")){
			}
		}
		else if(c==BACKCOMMAND){
			processBackMenu();
		}
		else if(c==CANCELCOMMAND){
			// Work like Back 
			mainMenu();
		}
		else{
			// Selecting a row of an implicit list sends the list's select command, which lands
			// here and is handled like Next.
			if(currentMenu.equals("main")){
				processMainMenu();
			}
			else if(currentMenu.equals("options")){
				displayQuizOptions();
			}
		}
    }

	/**
	 * Shows a message with Back to the main menu, plus a Register command in trial mode.
	 */
	public void displayMessage(String header,String message){
		display = Display.getDisplay(this);
		Form displayMessageForm = new Form(header);
		displayMessageForm.append(message);
		final  Command registerCommand  = new Command("Register",Command.OK,1);		
		if(isDemoMode){
			displayMessageForm.addCommand(registerCommand);
		}
		displayMessageForm.addCommand(BACKCOMMAND);
		displayMessageForm.setCommandListener(new CommandListener(){
			public void commandAction(Command c, Displayable d){
				if(c==BACKCOMMAND)
					mainMenu();
				else if (c==registerCommand)
					displayRegisterForm();
			}
		});
		display.setCurrent(displayMessageForm);
	}

	/**
	 * Asks before leaving a quiz: Yes goes to the main menu, which zeroes the score and question
	 * index.
	 */
	public void displayQuitQuizConfirm(String header,String message,final boolean isDisplayNextQ){
		display = Display.getDisplay(this);
		// Captured before this form replaces it, so No can put the same screen back.
		final Displayable previousForm = display.getCurrent();
		Form displayMessageForm = new Form(header);
		displayMessageForm.append(message);
		final Command yesCommand = new Command("Yes",Command.OK,1);		
		final Command noCommand = new Command("No",Command.BACK,2);		
		displayMessageForm.addCommand(yesCommand);
		displayMessageForm.addCommand(noCommand);
		displayMessageForm.setCommandListener(new CommandListener(){
			public void commandAction(Command c, Displayable d){
				if(c==yesCommand)
					mainMenu();
				else if (c==noCommand){
					// From a question screen the question is rebuilt, which also starts a new
					// countdown; from a result screen the old form is shown as it was.
					if(isDisplayNextQ)
						displayNextQuestion();
					else{ //Display current Question's result again
						display.setCurrent(previousForm);
					}
				}
			}
		});
		display.setCurrent(displayMessageForm);
	}

	/**
	 * Turns the level into the label added to the Start row; any value that is not simple, medium
	 * or difficult gives "(Challenge Quiz)".
	 */
	private String getQuizLevelStr(){
		if(quizOptions.quizLevel == QuizOptions.QUIZ_LEVEL_SIMPLE)
			return "(Simple Quiz)";
		else if(quizOptions.quizLevel == QuizOptions.QUIZ_LEVEL_MEDIUM)
			return "(Medium Quiz)";	
		else if(quizOptions.quizLevel == QuizOptions.QUIZ_LEVEL_DIFFICULT)
			return "(Difficult Quiz)";	
		return "(Challenge Quiz)";
	}
}
