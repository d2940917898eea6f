/*
 * Runs a multiple-choice quiz on a MIDP phone. startApp reads the license state, saved options and
 * two high-score tables from record stores, sets the quiz size and shows the main menu. Starting a
 * quiz imports the level's bundled CSV into a record store if that store is missing, pulls random
 * pipe-delimited question lines and parses them into QuestionData. It then alternates a question
 * form and a result form, and can race each question against a countdown thread. The screens and
 * listeners share fields such as currentQuestionIndex, currentScore, choiceGroup, currentMenu and
 * resetTimer, so each screen method sets or reads them in a fixed order. Finishing a quiz compares
 * the score with the stored high score for that level and mode, while the ad-supported, trial and
 * registered states decide the menu entries, the quiz size and the follow-up screens.
 */
package com.prirelor;

import InneractiveSDK.InneractiveAdEventsListener;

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
 * Quiz application.
 * This is the main class.
 * 
 *
 */
public class PrireLor extends MIDlet implements CommandListener,InneractiveAdEventsListener {
	
	//************variables********************
	private static final int POINT_FOR_QUESTION=5;
	/**
	 * Cached Display. pauseApp sets it to null, and most screen builders fetch it again with
	 * Display.getDisplay before they use it.
	 */
	private Display display;
	private List menu;
	/**
	 * choiceList holds whichever List was on screen the last time commandAction ran, and
	 * processMainMenu reads the chosen entry from it.
	 */
	private List questionList,choiceList;

	//Main Menu Variables
	private static final String START_QUIZ="Start Quiz";
	private static final String OPTIONS="Options";
	private static final String HIGH_SCORES="High Scores";
	private static final String REGISTER="Remove Ads";
	private static final String DISCLAIMER="Disclaimer";
	private static final String HELP="Help";
	/**
	 * Main menu labels in display order. Index 0 must stay START_QUIZ because processMainMenu
	 * handles that entry by position. The other entries are matched by label, so REGISTER can be
	 * removed after registration without shifting anything.
	 */
	private String mainMenu[]={START_QUIZ,OPTIONS,HIGH_SCORES,REGISTER,DISCLAIMER,HELP};
	
	/**
	 * Joined as FORWARDSLASH + record store name + FILEEXTENSION to form a level's CSV resource
	 * path; a store named x is filled from /x.csv.
	 */
	private static final String FORWARDSLASH = "/";
	private static final String FILEEXTENSION = ".csv";
	
	//Menu Type
	private String currentMenu;
	
	/**
	 * Text that parse(int,String) works on when its input is the word all.
	 */
	private String data;
	
	//Commands
	private static final Command NEXTCOMMAND=new Command("Next", Command.OK, 1);
	/**
	 * NEXTCOMMAND and OKCOMMAND have the same type and priority, so every listener tells commands
	 * apart by reference, not by label or type.
	 */
	private static final Command OKCOMMAND=new Command("OK", Command.OK, 1);
	private static final Command BACKCOMMAND=new Command("Back",Command.BACK,2);
	private static final Command EXITCOMMAND=new Command("Exit",Command.EXIT,2);
	private static final Command CANCELCOMMAND=new Command("Cancel",Command.CANCEL,2);
	
	//variables
	private int currentScore=0;
	
	//other
	private ManageRecordStore manageRecordStore;
	
	/**
	 * Index of the main menu entry chosen last, or -1. mainMenu reselects it once and then clears
	 * it, so returning from a submenu keeps the cursor where it was; lastSelectedHelpMenuIndex
	 * does the same for the help list.
	 */
	private int lastSelectedMainMenuIndex=-1;
	private int lastSelectedHelpMenuIndex = -1;
	
	//Questions related
	private String[] currentQuestionsStr;
	/**
	 * Parsed questions for the running quiz, allocated at QUIZ_SIZE entries. An entry whose line
	 * failed to parse, or for which no line was returned, stays null.
	 */
	private QuestionData[] currentQuestionsData;
	/**
	 * Index of the question being shown. displayQuestionResult advances it only after building the
	 * result screen, so while a question is on screen the index is zero-based and getFormTitle
	 * adds one for display.
	 */
	private int currentQuestionIndex=0;
	/**
	 * Selection captured when an answer is submitted or time runs out. It is -1 when nothing is
	 * selected, and displayQuestionResult maps -1 to the letter N.
	 */
	private int currentSelectedIndex = 0;
	/**
	 * Questions per quiz. startApp and the register form set it to 15 when registered, 10 when
	 * ad-supported and 8 in the trial.
	 */
	private int QUIZ_SIZE=15; //Default quiz size is 15
	private static final int AD_SUPPORTED_QUIZ_SIZE =10;//Quiz size in Ad supported version
	/**
	 * Seconds added per level step: a question gets quizLevel*TIME_FACTOR + TIME_FACTOR seconds,
	 * so level 1 gives 20 seconds and level 4 gives 50.
	 */
	private final  int TIME_FACTOR=10;
	/**
	 * Set by the UI thread to stop a question's timer thread at its next tick. It is volatile
	 * because the UI thread and the timer thread both read and write it.
	 */
	private volatile boolean resetTimer=false;
	/**
	 * Generation counter, incremented for each timed question. A timer thread whose captured
	 * number no longer matches knows a newer question has replaced it, and it exits without
	 * touching the screen.
	 */
	private volatile int questionTimerNumber=0; //the timer of the question on screen
	/**
	 * Starts true, but startApp clears it whenever the ad-supported flag is still set, so the
	 * trial branches only take effect once that flag is false.
	 */
	private boolean isDemoMode = true;
	
	//form selector choice variable
    ChoiceGroup choiceGroup =null;
	
    /**
     * Defaults used until startApp restores saved options and both score tables from their record
     * stores; a store that does not exist yet leaves its default in place.
     */
    QuizOptions quizOptions = new QuizOptions();
    HighScores unTimedHighScores = new HighScores(false);
    HighScores timedHighScores = new HighScores(true);
    /**
     * Set by the constructor so the static helpers and displayAdForm can reach the running MIDlet.
     */
    static PrireLor instance;
    /**
     * One ad screen, created with the MIDlet and shown again each time displayAdForm runs.
     */
    InneractiveAdDisplayable adDisplayable=new InneractiveAdDisplayable(); 
    
 // whether the Ad supported version is active
    private static boolean isAdSupported = true;
    
    public PrireLor() {
        instance=this;
    }

    /**
     * Initialise and show main menu
     */
    public void startApp() {
    	
    	// Quiz size is decided in three steps, and their order matters. A registration turns off
    	// both trial and ads and picks 15. An unregistered trial picks 8. Then the ad-supported
    	// flag, if still set, clears the trial flag and overrides the size to 10. For example, an
    	// unregistered first start ends with size 10 and no trial flag.
    	manageRecordStore = new ManageRecordStore();
    	 //check whether user has registered or not. If not, set demoMode.
        if(manageRecordStore.isRegistered()) {
        	mainMenu= new String[]{START_QUIZ,OPTIONS,HIGH_SCORES,DISCLAIMER,HELP};
        	isDemoMode=false; //Not demo version
        	isAdSupported=false;
        	QUIZ_SIZE=15;
        } else if(isDemoMode) {
        	// if free version
        	QUIZ_SIZE=8;
        }
        //if it's Ad supported version, set QUIZ_SIZE to AD_SUPPORTED_QUIZ_SIZE
        if(isAdSupported) {
        	isDemoMode = false;
        	QUIZ_SIZE=AD_SUPPORTED_QUIZ_SIZE ;
        }            
        //restore options
        if(manageRecordStore.isRecordStoreExists(ManageRecordStore.OPTIONS)) {
        	quizOptions = manageRecordStore.restoreQuizOptions();
        }
        //restore untimed high scores
        if(manageRecordStore.isRecordStoreExists(ManageRecordStore.UNTIMED_HIGH_SCORES)) {
        	unTimedHighScores = manageRecordStore.restoreHighScores(false);
        }
        //restore timed high scores
        if(manageRecordStore.isRecordStoreExists(ManageRecordStore.TIMED_HIGH_SCORES)) {
        	timedHighScores = manageRecordStore.restoreHighScores(true);
        }
        
        // mainMenu must run after the options are restored, because it writes the current level
        // into the first menu entry.
        mainMenu();
        
    }
    
    /**
     * Fills the trial question store for the current level from its bundled CSV the first time
     * that level is played. quizLevel must be 1 to 4, because it indexes the store name array at
     * quizLevel-1.
     */
    public void importDemoCSVIfNeeded() {
		if(!manageRecordStore.isRecordStoreExists(ManageRecordStore.demoQuizRecordStoreNames[(quizOptions.quizLevel-1)])) {
			System.err.println("PrireLor.startApp::simplequiz record store need to be created");
			CSVImporter csvImporter = new CSVImporter();
			csvImporter.importAndSaveQuestions(new StringBuffer(FORWARDSLASH).append(ManageRecordStore.demoQuizRecordStoreNames[(quizOptions.quizLevel-1)]).append(FILEEXTENSION).toString(),ManageRecordStore.demoQuizRecordStoreNames[(quizOptions.quizLevel-1)]);
		}
    }
    /**
     * Same as importDemoCSVIfNeeded, but for the level's full question store, which questionsMenu
     * reads for ad-supported and registered play.
     */
    public void importCSVIfNeeded() {
		if(!manageRecordStore.isRecordStoreExists(ManageRecordStore.quizRecordStoreNames[(quizOptions.quizLevel-1)])) {
			System.err.println("PrireLor.startApp::simplequiz record store need to be created");
			CSVImporter csvImporter = new CSVImporter();
			csvImporter.importAndSaveQuestions(new StringBuffer(FORWARDSLASH).append(ManageRecordStore.quizRecordStoreNames[(quizOptions.quizLevel-1)]).append(FILEEXTENSION).toString(),ManageRecordStore.quizRecordStoreNames[(quizOptions.quizLevel-1)]);
		}
    }
    

    /**
     * Pause
     */
    public void pauseApp() {
        // Stops any running question timer at its next one-second tick and drops the cached screen
        // references. Screen builders that call Display.getDisplay get the display back on resume.
        resetTimer = true;
        display = null;
        menu = null;
        questionList = null;
        choiceList = null;
    }

    /**
     * Cleanup
     */
    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        // Ends the MIDlet on every call, whatever the unconditional flag says.
        notifyDestroyed();
    }
    
    public void licenseInfo() {
        display = Display.getDisplay(this);
        // Shows the phone.imei system property in an alert that stays until dismissed. If the
        // device does not define the property, StringBuffer appends the text null.
        String licenseMsg = new StringBuffer("The IMEI # is:").append(System.getProperty("phone.imei")).toString();
        Alert alert=new Alert("License Info",licenseMsg,null,AlertType.INFO);
        alert.setTimeout(Alert.FOREVER);
        display.setCurrent(alert);
    }        
    
    /**
     * Main Menu
     */
    public void mainMenu() {
    	//Reset variables
    	currentQuestionIndex = 0;
    	// Going back to the main menu abandons any quiz in progress: the index and score reset,
    	// and resetTimer makes a still-running timer thread stop.
    	currentScore = 0;
    	resetTimer=true;
        display = Display.getDisplay(this);
        // The list title differs between trial mode and the other modes.
        if(isDemoMode) {
        	menu = new List("IQ Booster: (Trial Version)", List.IMPLICIT);
        } else {
        	menu = new List("Kids IQ Booster ", List.IMPLICIT);
        }
        menu.setFitPolicy(Choice.TEXT_WRAP_ON);
        for(int i=0 ; i<mainMenu.length ; ++i) {
        	menu.append(mainMenu[i],null);    	
        }
        // Entry 0 is replaced with its label plus the current level, for example Start Quiz
        // (Medium Quiz). That is why processMainMenu matches this entry by position rather than by
        // label.
        menu.set(0,new StringBuffer(mainMenu[0]).append(" ").append(getQuizLevelStr()).toString(),null);
        menu.addCommand(NEXTCOMMAND);
        menu.addCommand(EXITCOMMAND);
        // The MIDlet's own commandAction handles this list's commands, including the implicit
        // select command of an IMPLICIT list.
        menu.setCommandListener(this);
        if(lastSelectedMainMenuIndex!=-1){
	        	menu.setSelectedIndex(lastSelectedMainMenuIndex,true);
	        	lastSelectedMainMenuIndex=-1;
        }
        //reset self.current so choiceList.getSelectedIndex() worked
        display.setCurrent(menu);
        // currentMenu tells commandAction and processBackMenu which screen a shared command came
        // from.
        currentMenu="main";
    }
    

    /**
     * Load random questions for the quiz and show the first one
     */
    public void questionsMenu() {
    	// The trial store is used only in trial mode without ads. Ad-supported and registered
    	// users draw from the level's full store.
    	String storeName = null;
    	if(isDemoMode && !isAdSupported) {
    		storeName = ManageRecordStore.demoQuizRecordStoreNames[(quizOptions.quizLevel-1)];
    	} else {
    		storeName = ManageRecordStore.quizRecordStoreNames[(quizOptions.quizLevel-1)];
    	}
    	
    	RecordStore tmpRecordStore=null;
    	try {
    		
    		// Opened without creating it. If the store is missing or cannot be opened, the method
    		// returns and the main menu stays on screen.
    		tmpRecordStore = RecordStore.openRecordStore(storeName,false);
    	
    	} catch(Exception e) {
			return;
    	}
    	
		// Asks for QUIZ_SIZE random question lines at the current level. The parse loop below runs
		// over however many lines come back.
		currentQuestionsStr = manageRecordStore.getNRandomQuestions(QUIZ_SIZE, quizOptions.quizLevel, tmpRecordStore);
		
		currentQuestionsData = new QuestionData[QUIZ_SIZE];
		
		for (int counter = 0; counter < currentQuestionsStr.length; counter++) {
			// A line that fails to parse is logged and its entry left null; the remaining
			// questions still load.
			try {
				String itemStr = currentQuestionsStr[counter]; 
				currentQuestionsData[counter]=parse(itemStr);        
			} catch(Exception e) {
				e.printStackTrace();
			}
	    }
		// The store is closed only after getNRandomQuestions has read from it. A failure to close
		// is ignored, and the quiz starts either way.
		try {
			tmpRecordStore.closeRecordStore();
		}catch(Exception e) {}
		displayNextQuestion();
    }

    /**
     * Builds the answer form for the question at currentQuestionIndex and stores its choice group
     * in the shared field, so the OK handler and the timer thread can both read the selection. For
     * timed quizzes it also starts a countdown thread. OK and a timeout both lead to
     * displayQuestionResult, and resetTimer plus the generation counter make sure only the first
     * of them does.
     */
    private void displayNextQuestion() {
		final Form questionForm=new Form("");
		questionForm.setTitle(getFormTitle(false,-1));
		
		// Assigned to the field rather than a local, because the timer thread and the main
		// commandAction read the selection from here.
		choiceGroup = new ChoiceGroup("", Choice.EXCLUSIVE);
		choiceGroup.setFitPolicy(Choice.TEXT_WRAP_ON);
		
		QuestionData questionData = currentQuestionsData[currentQuestionIndex];
		choiceGroup.append(questionData.option1,null);
        choiceGroup.append(questionData.option2,null);
        // Options 3 and 4 are left out when blank, so a two-option question shows only A and B
        // while positions 0 to 3 still line up with letters A to D.
        if(questionData.option3.trim().length()>0)
        	choiceGroup.append(questionData.option3,null);
        if(questionData.option4.trim().length()>0)
        	choiceGroup.append(questionData.option4,null);
		
		questionForm.append(questionData.questionStr);
		questionForm.append(choiceGroup);
		questionForm.addCommand(BACKCOMMAND);
		questionForm.addCommand(OKCOMMAND);
		// Cleared before the timer thread starts; a true value left over from the previous screen
		// would stop the new countdown at once.
		resetTimer = false;
		questionForm.setCommandListener(new CommandListener() {
			
	    			public void commandAction(Command c, Displayable d) {
	    				if(c == OKCOMMAND){
		    				// Setting resetTimer first makes the timer thread leave its loop and,
		    				// afterwards, return without showing the result a second time.
		    				resetTimer=true;
		    				currentSelectedIndex = choiceGroup.getSelectedIndex();
		    				displayQuestionResult(currentSelectedIndex);		                	
	    				} else if(c==BACKCOMMAND) {
	    					resetTimer=true;
	    					// Passing true makes the No answer rebuild this question through
	    					// displayNextQuestion. That also starts a fresh timer from full time,
	    					// because Back has already stopped the current one.
	    					displayQuitQuizConfirm("Quit?", "Do you want to quit current Quiz?",true);
	    				}
	    			}
	    		});
		
		if(quizOptions.isTimedQuiz) {
			//create new Thread
			final int timerNumber=++questionTimerNumber;
			
			new Thread(new Runnable(){
				 
				 public void run(){
					if(currentQuestionIndex<0)
						return;
					// Level 2, for example, gives 2*10 + 10 = 30 seconds.
					int qTime= quizOptions.quizLevel*TIME_FACTOR + TIME_FACTOR;
					try {
					 
						// Each pass shows the remaining seconds and then sleeps one second, so
						// with qTime 20 the title counts 20, 19, down to 1. The loop ends early
						// when resetTimer is set or a newer question has started.
						for(int i=1;i<=qTime;i++) {
							if(resetTimer || timerNumber!=questionTimerNumber) {
								break;
							} else {
								questionForm.setTitle(getFormTitle(true,qTime+1-i));
								Thread.sleep(1000);
								if(quizOptions.isEnableSound) {
									// beep during the last 5 seconds
									if(((qTime-i)<=5) && (qTime-i)>0) {
										playSound("/Timeout.WAV");		
									}
								}
							}
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// A stale thread must not act, since a newer question or its result is now on
					// screen.
					if(timerNumber!=questionTimerNumber)
						return;
	    				// The selection is read before resetTimer is checked, so a timeout submits
	    				// whichever option is selected. When resetTimer is already set, the answer
	    				// was handled elsewhere and the flag is cleared so the next question
	    				// starts clean.
	    				currentSelectedIndex = choiceGroup.getSelectedIndex();
	    				if(resetTimer) {
	    					resetTimer=false;
	    					return;
	    				}
	    				displayQuestionResult(currentSelectedIndex);	          
				}
			 }).start();
		}
		// currentMenu becomes quizinprogress so that the main commandAction ignores Next while a
		// quiz runs.
		display.setCurrent(questionForm);
		currentMenu="quizinprogress";
    }

	/**
	 * Plays a WAV resource once when sound is enabled. The player closes itself when it reaches
	 * end of media, and any failure replaces the current screen with an error alert that stays
	 * until dismissed.
	 */
	private void playSound(String soundFilePath) {
		if(!quizOptions.isEnableSound) return;
		try {
			InputStream is = getClass().getResourceAsStream(soundFilePath);
			Player p = Manager.createPlayer(is, "audio/x-wav");
			p.addPlayerListener(new PlayerListener() {
				public void playerUpdate(Player player, String event, Object eventData) {
					if(PlayerListener.END_OF_MEDIA.equals(event))
						player.close();
				}
			});
			p.start();

		} catch(IOException ioe) {
			Alert alert=new Alert("Error:",ioe.getMessage(),null,AlertType.ERROR);
			alert.setTimeout(Alert.FOREVER);
			display.setCurrent(alert);
			ioe.printStackTrace();
		} catch(MediaException me) {
			Alert alert=new Alert("Error:",me.getMessage(),null,AlertType.ERROR);
			alert.setTimeout(Alert.FOREVER);
			display.setCurrent(alert);
			me.printStackTrace();
		} catch(Exception ex) {
			Alert alert=new Alert("Error:",ex.getMessage(),null,AlertType.ERROR);
			alert.setTimeout(Alert.FOREVER);
			display.setCurrent(alert);
		}
	}
    
    /**
     * Builds the title from the zero-based index plus one, QUIZ_SIZE and the score, and adds the
     * remaining time when timed. For example, index 2 of 10 with score 15 and 7 seconds left gives
     * Q: 3/10|Score: 15|Time: 7 seconds.
     */
    private String getFormTitle(boolean isTimed,int time) {
    	if(isTimed) 
		    return (new StringBuffer("Q: ").append(currentQuestionIndex+1).append("/")
		    	.append(QUIZ_SIZE).append("|Score: ").append(currentScore)
		    	.append("|Time: ").append(time).append(" seconds").toString());    	
    	return (new StringBuffer("Q: ").append(currentQuestionIndex+1).append("/")
    			.append(QUIZ_SIZE).append("|Score: ").append(currentScore).toString());
    }
    //inneractive
    public void inneractiveOnClickAd(){ }
    /**
     * The ad listener callbacks take no action, so ad events never change quiz state.
     */
    public void inneractiveOnSkipAd(){ }
    public void inneractiveOnFailedToReceiveAd() { }
    public void inneractiveOnReceiveAd() { }
    public void inneractiveOnReceiveDefaultAd() { }
    
 // this function shows the Ad view
    public void displayAdForm() {
    	System.out.println("$$$$$$$$$$$$$$ >displayAdForm ");
    	// Gets the Display through the static instance and shows the shared ad screen.
    	Display.getDisplay(instance).setCurrent(adDisplayable);
    }

    /**
     * Shows the product code and a license key field. Register saves a non-blank key and then asks
     * the record store whether the product is registered. If so, it drops the Remove Ads entry,
     * turns off trial and ads, and sets the quiz size to 15. The new menu array takes effect the
     * next time mainMenu builds the list.
     */
    public void displayRegisterForm() {
        Form registerForm=new Form("Register Product: ");
        registerForm.append(new StringItem("","To enjoy 1001 fun filled questions, please Register."));
        final String productCode =  manageRecordStore.getProductNumber(true);
        registerForm.append(new StringItem("",new StringBuffer("\nProduct Code: ").append(productCode).toString()));

        final TextField licenseKeyField = new TextField(" License Key:","",100,TextField.ANY);
        registerForm.append(licenseKeyField);
        final Command registerCommand =new Command("Register Product", Command.OK, 1);
        final Command registerByMailCommand =new Command("Contact Us", Command.OK, 3);
        final Command needTimeCommand =new Command("Later", Command.BACK, 4);
        // setCurrentItem brings up the form that holds the field and focuses the key field; the
        // setCurrent call at the end shows the same form.
        display.setCurrentItem(licenseKeyField);
        registerForm.addCommand(registerCommand);
        registerForm.addCommand(registerByMailCommand);
        registerForm.addCommand(needTimeCommand);
        registerForm.setCommandListener(new CommandListener() {
    			public void commandAction(Command c, Displayable d) {
    				if(c==registerCommand){
	                    // The key is trimmed, so a key made only of spaces counts as empty and
	                    // gets the License Key Required message.
	                    String licKey = licenseKeyField.getString().trim();
	                    if(licKey.length()>0) {
	                    	manageRecordStore.saveLicenseKey(licKey);
	                    	
	                    	// Whether the key is valid is decided by the record store after
	                    	// saving, not by this form.
	                    	if(manageRecordStore.isRegistered()) {
		                    	mainMenu= new String[]{START_QUIZ,OPTIONS,HIGH_SCORES,DISCLAIMER,HELP};
		                    	isDemoMode=false;
		                    	if(isAdSupported) {
		                    		QUIZ_SIZE=AD_SUPPORTED_QUIZ_SIZE;
		                    	} else if(isDemoMode) {
		                    		QUIZ_SIZE=8;
		                    	} else {
		                    		QUIZ_SIZE=15;
		                    	}
		                    	manageRecordStore.resetRandomQuestions();
		                    	// These two assignments come last, so whatever the branch above
		                    	// chose, a registered product ends with ads off and a quiz size of
		                    	// 15.
		                    	isAdSupported=false;
		                    	QUIZ_SIZE=15;
		                    	displayMessageForRegister("Product Registered:","Congratulations!!! Your Product is Registered now!");
	                    	} else {
	                    		// After a rejected key, the size goes back to 10 with ads or to 8
	                    		// without them.
	                    		displayMessageForRegister("Incorrect License Key:","Sorry, incorrect License Key, \nPlease try again!");
			                    if(isAdSupported) {
		                    		QUIZ_SIZE=AD_SUPPORTED_QUIZ_SIZE;
		                    	} else {
		                    		QUIZ_SIZE=8;
		                    	}
	                    	}
	                    	
	                    } else {
	                    	displayMessageForRegister("License Key Required:","Please enter correct License key and Try again!");
	                    }
    				} else if(c==registerByMailCommand){
	                    // Shows payment and contact instructions with the product code that the
	                    // key is issued for.
	                    displayMessageForRegister("Email Product code","Please pay $5 using PayPal (Payee contact@quizapp.example) and email \nProduct Code:"+productCode+" \nto \ncontact@quizapp.example \nto get License Key.");
    				}
    				else if(c==needTimeCommand){
	                    // Later leaves registration and rebuilds the main menu.
	                    mainMenu();
    				} 
    			}
    		});
        
	    this.display.setCurrent(registerForm);
    }
    
    /**
     * Builds the result form for the current question from the currentSelectedIndex field, which
     * callers set before calling. It scores a correct answer, marks the right and wrong options
     * with images, and advances currentQuestionIndex. Its Next command shows the next question or,
     * after the last one, the high-score outcome.
     */
    public void displayQuestionResult(int selectedIndex) {
		Form questionForm=new Form(new StringBuffer("Score: ").append(currentScore).toString());
		
		final ChoiceGroup choiceGroup = new ChoiceGroup("", Choice.EXCLUSIVE);
		choiceGroup.setFitPolicy(Choice.TEXT_WRAP_ON);
		
		QuestionData questionData = null;
		
		questionForm.setTitle(getFormTitle(false,-1));
		questionData = currentQuestionsData[currentQuestionIndex];
		// Labels by position, used to keep an option's text when an image is attached to it.
		String[] optionsStr={questionData.option1,questionData.option2,questionData.option3,questionData.option4};
		
	    char tmpSelectedChoice='\0';
	    // Maps the selected position to the letter format of correctChoice: 0 to A through 3 to D,
	    // and anything else, such as -1 when nothing is selected, to N.
	    switch(currentSelectedIndex){
	    	case 0: tmpSelectedChoice = 'A';break;
	    	case 1: tmpSelectedChoice = 'B';break;
	    	case 2: tmpSelectedChoice = 'C';break;
	    	case 3: tmpSelectedChoice = 'D';break;
	    	default:tmpSelectedChoice = 'N';
	    }

	    Image checkImg=null;
	    Image crossImg=null;
	    // If the images cannot be loaded, the error is logged and the options are shown without
	    // images.
	    try{
	    	checkImg = Image.createImage("/smiley.png");
	        crossImg = Image.createImage("/frowny.png");
	    } catch(IOException e){
	    	e.printStackTrace();
	    }
	   
	    // Built the same way as the question form, so the positions match what the user saw.
	    choiceGroup.append(questionData.option1,null);
	    choiceGroup.append(questionData.option2,null);
	    if(questionData.option3.trim().length()>0)
	    	choiceGroup.append(questionData.option3,null);
	    if(questionData.option4.trim().length()>0)
	    	choiceGroup.append(questionData.option4,null);
	    
	    if(tmpSelectedChoice==questionData.correctChoice) {
	            choiceGroup.set(currentSelectedIndex, optionsStr[currentSelectedIndex], checkImg);
	            // Points are qType times POINT_FOR_QUESTION; a qType of 3 earns 15.
	            currentScore+=questionData.qType*POINT_FOR_QUESTION;
	            questionForm.setTitle(getFormTitle(false,-1));
	    	} else {
	            // For a wrong answer, the correct option gets the check image and, when something
	            // was selected, the chosen option gets the cross.
	            switch(questionData.correctChoice){
	            	case 'A':choiceGroup.set(0, questionData.option1, checkImg);break;
	            	case 'B':choiceGroup.set(1, questionData.option2, checkImg);break;
	            	case 'C':choiceGroup.set(2, questionData.option3, checkImg);break;
	            	case 'D':choiceGroup.set(3, questionData.option4, checkImg);break;
	            }
		    	if(currentSelectedIndex!=-1)
		    		choiceGroup.set(currentSelectedIndex, optionsStr[currentSelectedIndex], crossImg);
	    }
	    choiceGroup.setSelectedIndex(currentSelectedIndex,true);
		               
        questionForm.append(questionData.questionStr);
        
        questionForm.append(choiceGroup);
        
        final int constraint_uneditable=TextField.UNEDITABLE;
        // The explanation field is read-only with a 250-character limit, and TextField rejects an
        // initial text longer than its limit, so explanations must fit within it. The field is
        // added and focused only when the explanation is not blank.
        TextField explTextField=new TextField("Comments:",questionData.explanation,250,constraint_uneditable);
        if(questionData.explanation.trim().length()>0) {
        	questionForm.append(explTextField);
            display.setCurrentItem(explTextField);
        }
		questionForm.addCommand(BACKCOMMAND);
		questionForm.addCommand(NEXTCOMMAND);
		questionForm.setCommandListener(new CommandListener() {
			
	    			public void commandAction(Command c, Displayable d) {
	    				if(c == NEXTCOMMAND){
	    					currentSelectedIndex = choiceGroup.getSelectedIndex();
	    					// currentQuestionIndex was already advanced when this form was built,
	    					// so after the last result it equals QUIZ_SIZE. With 10 questions,
	    					// Next on the tenth result ends the quiz.
	    					if(currentQuestionIndex<QUIZ_SIZE){
	    		                	displayNextQuestion();
	    					} else {
	    						HighScores tmpHighScores = null;
	    						// Timed and untimed quizzes keep separate high-score tables, each
	    						// indexed by level.
	    						if(quizOptions.isTimedQuiz) {
	    							tmpHighScores = timedHighScores;
	    						} else {
	    							tmpHighScores = unTimedHighScores;
	    						}
	    	            		//Update high scores for this quiz
	    	            		int currentHighScore = tmpHighScores.getHighScore(quizOptions.quizLevel);
	    	            		// Only a strictly greater score is stored and saved; a tie keeps
	    	            		// the old high score and leads to the current-score message.
	    	            		if(currentScore>currentHighScore) {
	    	            			//set new high score
	    	            			tmpHighScores.setHighScore(quizOptions.quizLevel, currentScore);
	    	            			manageRecordStore.saveHighScores(tmpHighScores);
	    	            			if(isDemoMode) {
	    	            				displayMessage("High Score",new StringBuffer(
	        	        								"Congratulations! You have achieved a new high score for this quiz level. ")
	        	                    					.append("\n \n").append("New High Score  : ").append(currentScore)
	        	                    					.append("\nTo enjoy 1001 mind tickling brain teasers, please select Register menu.").toString());
	    	            			} else {
	    	            				displayMessage("High Score",new StringBuffer(
	        	        								"Congratulations! You have achieved a new high score for this quiz level. ")
	        	                    					.append("\n \n").append("New High Score  : ").append(currentScore)
	        	                    					.toString());	            				
	    	            			}
	    	                		// The score is cleared once the message text has been built
	    	                		// from it.
	    	                		currentScore=0;
	    	                		 if(quizOptions.isEnableSound) {
	    	        		 			playSound("/FULLCLAP.WAV");
	    	        		 		}
	    	            		} else {
	    	            				displayMessage("Current Score",new StringBuffer(" Your current Score  : ").append(currentScore)
	                    					.append(" \n ").append("Your High Score       : ").append(currentHighScore).toString());	    	            				
	        	                	
                					currentScore=0;
                                    if(isDemoMode) {
                                    	displayMessage("Trial version","To enjoy 1001 fun filled questions without Ads, please enter the License Key and select Register menu.");
                                    }	    	            			
	    	            			
	    	            		}
	    					}
	    				} else if(c==BACKCOMMAND) {
	    					// Passing false makes No return to this result form instead of
	    					// rebuilding the question.
	    					displayQuitQuizConfirm("Quit?", "Do you want to quit current Quiz?",false);
	    				}
	    			}
	    		});
        // Any change the user makes to the options is undone by reselecting the answered one,
        // which keeps the result read-only.
        questionForm.setItemStateListener(new ItemStateListener() {
			public void itemStateChanged(Item choiceItem) {
				if (choiceItem instanceof ChoiceGroup){
					((ChoiceGroup) choiceItem).setSelectedIndex(currentSelectedIndex,true);
				}
			}
		});
        
		
		display.setCurrent(questionForm);
		// Advanced after the form is shown, so the title built above still names the question just
		// answered.
		currentQuestionIndex=currentQuestionIndex+1;
		currentMenu="quizinprogress";
    }

    public void displayQuizReport() {
    	
    }
    /**
     * Clear Stored Data
     */
    public void clearData() {
    	
    }

    /**
     * Handle Main Menu Action
     */
    public void processMainMenu() {
    	// Remembered so that mainMenu can put the cursor back when the user returns.
    	lastSelectedMainMenuIndex = choiceList.getSelectedIndex();
    	// Position 0 always starts a quiz, because its label includes the level; the other entries
    	// are found by label.
    	if(choiceList.getSelectedIndex()==0){
    		// The level's question store is imported from its CSV if needed before questionsMenu
    		// opens it, and the import follows the trial flag.
    		if(isDemoMode) {
    			importDemoCSVIfNeeded();
    		} else  {
    			importCSVIfNeeded();
    		}
            questionsMenu();
        } else if(choiceList.getString(choiceList.getSelectedIndex()).equals(REGISTER)) {
        	displayRegisterForm();
    	} else if(choiceList.getString(choiceList.getSelectedIndex()).equals(OPTIONS)) {
        	displayQuizOptions();
    	} else if(choiceList.getString(choiceList.getSelectedIndex()).equals(HIGH_SCORES)){
    		displayHighScores();
    	} else if(choiceList.getString(choiceList.getSelectedIndex()).equals(DISCLAIMER)){
    		showDisclaimer();
    	} else if(choiceList.getString(choiceList.getSelectedIndex()).equals(HELP)){
    		showHelp();
    	}
    }

    /**
     * Options
     */
    public void optionsMenu() {
        // A settings list with a single Options entry. Next or selecting the entry opens the
        // options form; Back does nothing on this list.
        display = Display.getDisplay(this);
        menu = new List("Settings", List.IMPLICIT);
        menu.setFitPolicy(Choice.TEXT_WRAP_ON);
        menu.append(OPTIONS,null);
        menu.addCommand(NEXTCOMMAND);
        menu.addCommand(BACKCOMMAND);
        menu.setCommandListener(new CommandListener() {
			
			public void commandAction(Command command, Displayable displayable) {
				if(command ==NEXTCOMMAND){
					if(menu.getString(menu.getSelectedIndex()).equals(OPTIONS)){
						displayQuizOptions();
					} 					
				} else if(command ==BACKCOMMAND){
				} else{
					if(menu.getString(menu.getSelectedIndex()).equals(OPTIONS)){
						displayQuizOptions();
					} 					
				}
			}
		});
        display.setCurrent(menu);
        currentMenu="options";
    }

    public void displayHighScores() {
		Form highScoresForm=new Form("High Scores");
        // Spacers as wide as the form put each score line on a line of its own.
        int SPACER_WIDTH = highScoresForm.getWidth();
        int SPACER_HEIGHT_SMALL = 2;
        int SPACER_HEIGHT_BIG = 1;
        highScoresForm.append(new StringItem("UnTimed Quiz",""));
        highScoresForm.append(new StringItem("",new StringBuffer("Simple Quiz       : ").append(unTimedHighScores.getHighScore(1)).toString()));
        highScoresForm.append(new Spacer(SPACER_WIDTH, SPACER_HEIGHT_SMALL));
        highScoresForm.append(new StringItem("",new StringBuffer("Medium Quiz     : ").append(unTimedHighScores.getHighScore(2)).toString()));
        highScoresForm.append(new Spacer(SPACER_WIDTH, SPACER_HEIGHT_SMALL));
        highScoresForm.append(new StringItem("",new StringBuffer("Difficult Quiz      : ").append(unTimedHighScores.getHighScore(3)).toString()));
        highScoresForm.append(new Spacer(SPACER_WIDTH, SPACER_HEIGHT_SMALL));      
        highScoresForm.append(new StringItem("",new StringBuffer("Challenge Quiz  : ").append(unTimedHighScores.getHighScore(4)).toString()));
        highScoresForm.append(new Spacer(SPACER_WIDTH, SPACER_HEIGHT_BIG));
        // The timed table is reloaded from its record store before its section is drawn, and the
        // untimed one after the untimed section, so both fields are refreshed from storage.
        timedHighScores =  manageRecordStore.restoreHighScores(true);
        highScoresForm.append(new Spacer(SPACER_WIDTH, SPACER_HEIGHT_BIG));
        highScoresForm.append(new StringItem("Timed Quiz",""));
        highScoresForm.append(new StringItem("",new StringBuffer("Simple Quiz       : ").append(timedHighScores.getHighScore(1)).toString()));
        highScoresForm.append(new Spacer(SPACER_WIDTH, SPACER_HEIGHT_SMALL));
        highScoresForm.append(new StringItem("",new StringBuffer("Medium Quiz     : ").append(timedHighScores.getHighScore(2)).toString()));
        highScoresForm.append(new Spacer(SPACER_WIDTH, SPACER_HEIGHT_SMALL));
        highScoresForm.append(new StringItem("",new StringBuffer("Difficult Quiz      : ").append(timedHighScores.getHighScore(3)).toString()));
        highScoresForm.append(new Spacer(SPACER_WIDTH, SPACER_HEIGHT_SMALL));      
        highScoresForm.append(new StringItem("",new StringBuffer("Challenge Quiz  : ").append(timedHighScores.getHighScore(4)).toString()));
        highScoresForm.append(new Spacer(SPACER_WIDTH, SPACER_HEIGHT_SMALL));
        unTimedHighScores = manageRecordStore.restoreHighScores(false);
		highScoresForm.addCommand(BACKCOMMAND);
		highScoresForm.setCommandListener(new CommandListener() {
			
	    			public void commandAction(Command c, Displayable d) {
	    				if(c==BACKCOMMAND){
	    					mainMenu();
	    				}
	    			}
	    		});
	    display.setCurrent(highScoresForm);
	    currentMenu="highscores";
    }

    /**
     * Shows the level as an exclusive group preselected at quizLevel-1, and timed and sound as a
     * two-item multiple group. OK copies the selections into quizOptions and saves them. OK and
     * Back both return to the main menu, whose first entry then shows the current level.
     */
    public void displayQuizOptions() {
		Form quizOptionsForm=new Form("Options");

		final ChoiceGroup choiceGroup = new ChoiceGroup("", Choice.MULTIPLE);
		choiceGroup.setFitPolicy(Choice.TEXT_WRAP_ON);
        display = Display.getDisplay(this);
	    choiceGroup.append("Timed Quiz",null);
	    choiceGroup.append("Enable Sound",null);
	    choiceGroup.setSelectedIndex(0,quizOptions.isTimedQuiz);
	    choiceGroup.setSelectedIndex(1,quizOptions.isEnableSound);
	    
	    final ChoiceGroup quizTypechoiceGroup = new ChoiceGroup("Quiz Level", Choice.EXCLUSIVE);
	    quizTypechoiceGroup.append("Simple",null);
	    quizTypechoiceGroup.append("Medium",null);
	    quizTypechoiceGroup.append("Difficult",null);
	    quizTypechoiceGroup.append("Challenge",null);
	    quizTypechoiceGroup.setSelectedIndex(quizOptions.quizLevel-1,true);
	    
	    quizOptionsForm.append(quizTypechoiceGroup);
	    quizOptionsForm.append(new Spacer(1, 1)); //Spacer
	    quizOptionsForm.append(choiceGroup);
	    
		quizOptionsForm.addCommand(BACKCOMMAND);
		quizOptionsForm.addCommand(OKCOMMAND);
		quizOptionsForm.setCommandListener(new CommandListener() {
			
	    			public void commandAction(Command c, Displayable d) {
	    				if(c==OKCOMMAND){
		    				quizOptions.isTimedQuiz=choiceGroup.isSelected(0);
		    				quizOptions.isEnableSound=choiceGroup.isSelected(1);
		    				// An exclusive group with items always has exactly one item selected,
		    				// so exactly one of these branches runs.
		    				if(quizTypechoiceGroup.isSelected(0)) {
		    					quizOptions.quizLevel = QuizOptions.QUIZ_LEVEL_SIMPLE;
		    				} else if(quizTypechoiceGroup.isSelected(1)) {
		    					quizOptions.quizLevel = QuizOptions.QUIZ_LEVEL_MEDIUM;
		    				} else if(quizTypechoiceGroup.isSelected(2)) {
		    					quizOptions.quizLevel = QuizOptions.QUIZ_LEVEL_DIFFICULT;
		    				} else if(quizTypechoiceGroup.isSelected(3)) {
		    					quizOptions.quizLevel = QuizOptions.QUIZ_LEVEL_CHALLENGE;
		    				}
		    				// Saved immediately so the choice survives a restart, when startApp
		    				// restores it.
		    				manageRecordStore.saveQuizOptions(quizOptions);
	    				}
		                mainMenu();	    	
	    			}
	    		});
	    this.display.setCurrent(quizOptionsForm);
	    currentMenu="displayquizoptions";
    }
    

    /**
     * Disclaimer
     */
    public void showDisclaimer() {
        // A fixed text page whose Back returns to the main menu.
        display = Display.getDisplay(this);
        Form displayMessageForm=new Form("Disclaimer");
        displayMessageForm.append("Efforts have been made to ensure that the " +
        		"questions and answers in Kids IQ Booster are correct. \n" +
        		"Kids IQ Booster does not guarantee that all of these " +
        		"questions and answers are 100% correct and accepts no " +
        		"responsibility for any errors. \n" +
        		"For any mistakes company cannot be held liable in any form whatsoever. \n" +
        		"Although this software is useful for Competitive Exams we " +
        		"make no guarantee of passing in the exam using this software.\n\n" +
        		"Copyright (c) 2010-2012 Kids IQ Booster");
		displayMessageForm.addCommand(BACKCOMMAND);
		displayMessageForm.setCommandListener(new CommandListener() {
			 
	    			public void commandAction(Command c, Displayable d) {
	    				if(c == BACKCOMMAND ){
	    					mainMenu();
	    				}
	    			}
	    		});
	    display.setCurrent(displayMessageForm);
    }

    /**
     * Help
     */
    public void showHelp() {
    	// Six help topics, dispatched by position. The chosen position is remembered, so Back from
    	// a topic, which calls showHelp again, lands on the same entry.
    	display = Display.getDisplay(this);
    	final List helpMenu= new List("Help ",List.IMPLICIT);
    	helpMenu.setFitPolicy(Choice.TEXT_WRAP_ON);
    	helpMenu.append("Getting Started",null);
    	helpMenu.append("Licensing",null);
    	helpMenu.append("Customizing Options",null);
    	helpMenu.append("Rules",null);    	
    	helpMenu.append("High Scores",null);    	
    	helpMenu.append("Glossary",null);    	
    	helpMenu.addCommand(NEXTCOMMAND);
    	helpMenu.addCommand(BACKCOMMAND);
    	if(lastSelectedHelpMenuIndex!=-1){
    		helpMenu.setSelectedIndex(lastSelectedHelpMenuIndex,true);
    		lastSelectedHelpMenuIndex=-1;
    	}
    	helpMenu.setCommandListener(new CommandListener() {
			
			// Every command other than Back, including the list's implicit select, opens the
			// selected topic.
			public void commandAction(Command command, Displayable displayable) {
				if(command==BACKCOMMAND){
					mainMenu();
				} else{
					lastSelectedHelpMenuIndex=helpMenu.getSelectedIndex();
					if(helpMenu.getSelectedIndex()==0){
						displayGettingStartedHelp();
					} else if(helpMenu.getSelectedIndex()==1){
						displayLicensingHelp();
					} else if(helpMenu.getSelectedIndex()==2){
						displayOptionsHelp();
					} else if(helpMenu.getSelectedIndex()==3){
						displayRulesHelp();
					} else if(helpMenu.getSelectedIndex()==4){
						displayHighScoresHelp();
					} else if(helpMenu.getSelectedIndex()==5){
						displayGlossaryHelp();
					}
				}
			}
		});
        display.setCurrent(helpMenu);
    }

	/**
	 * Each help page is a fixed text form whose Back rebuilds the help list.
	 */
	private void displayGettingStartedHelp() {
		 display = Display.getDisplay(this);
	        Form displayMessageForm=new Form("Getting Started");
	        displayMessageForm.append("Kids IQ Booster is extremely easy to use " +
	        		"for anyone who knows basic operations of Mobile/Cell Phone. \n" +
	        		"Click on Start Quiz to play this Quiz Game. \n" +
	        		"There are four Quiz Levels supported: Simple, Medium, " +
	        		"Difficult and Challenge. Quiz Level can be set using Options menu. \n" +
	        		"User can select to play Timed Quiz or Untimed Quiz in Options. \n" +
	        		"If it's Timed Quiz, time allotted for each Question depend on its Quiz Level. \n" +
	        		"For Timed Quiz, User gets alert for timeout by beeping for last 5 seconds. \n" +
	        		"Scores gets updated for correct answers. \n" +
	        		"For wrong Answer Kids IQ Booster displays correct answer with proper Answer Comment at the bottom. \n" +
	        		"To get next Question select Next.");
			displayMessageForm.addCommand(BACKCOMMAND);
			displayMessageForm.setCommandListener(new CommandListener() {
				 
		    			public void commandAction(Command c, Displayable d) {
		    				if(c == BACKCOMMAND ){
		    					showHelp();
		    				}
		    			}
		    		});
		    display.setCurrent(displayMessageForm);
	}

	private void displayLicensingHelp() {
		 display = Display.getDisplay(this);
	        Form displayMessageForm=new Form("Licensing");
	        displayMessageForm.append("To remove the Ads, select 'Remove Ads' menu option " +
	        		"under the Main menu. \n" +
	        		"The Ad free version is a paid version. " +
	        		"Payment of $5 can be made using PayPal. " +
	        		"Please email product code to contact@quizapp.example for more details.\n" +
	        		"You will get License Key from us after receiving " +
	        		"payment. \nEnter the License Key in the box provided and the product will get registered permanently.");
			displayMessageForm.addCommand(BACKCOMMAND);
			displayMessageForm.setCommandListener(new CommandListener() {
				 
		    			public void commandAction(Command c, Displayable d) {
		    				if(c == BACKCOMMAND ){
		    					showHelp();
		    				}
		    			}
		    		});
		    display.setCurrent(displayMessageForm);
		
	}

	private void displayOptionsHelp() {
		 display = Display.getDisplay(this);
	        Form displayMessageForm=new Form("Customizing Options");
	        displayMessageForm.append("In Options user can select Quiz Level. \n" +
	        		"Levels are Simple, Medium, Difficult and Challenge. \n" +
	        		"The time allotted for these levels are between 10 to 50 seconds " +
	        		"depending on the complexity. \n" +
	        		"The points allotted for each Question are in between 5 to 25 " +
	        		"depending on the complexity again. \n" +
	        		"Two check boxes have provided for Timed Quiz and Enable Sound. \n" +
	        		"To play Timed Quiz select Timed Quiz check box and to Enable Sound " +
	        		"select Enable Sound check box so that while solving questions it beeps for last 5 seconds. ");	   
			displayMessageForm.addCommand(BACKCOMMAND);
			displayMessageForm.setCommandListener(new CommandListener() {
				 
		    			public void commandAction(Command c, Displayable d) {
		    				if(c == BACKCOMMAND ){
		    					showHelp();
		    				}
		    			}
		    		});
		    display.setCurrent(displayMessageForm);
		
	}

	private void displayRulesHelp() {
		 display = Display.getDisplay(this);
	        Form displayMessageForm=new Form("Rules");
	        displayMessageForm.append("1. Each Quiz contains 10 Questions in Ad support version and 15 Questions in the Ad Free version.  \n" +
	        		"2. Complexity of Questions depends on Quiz Level selected in Options like Simple, Medium, Difficult and Challenge. \n" +
	        		"3. Weightage of Question is 5, 10, 15, 20 and 25 points depending on the Quiz Level. \n" +
	        		"4. Quiz can be Timed or Untimed depending on the Options selected. \n" +
	        		"5. High Scores for Timed and Untimed Quiz are maintained separately. \n" +
	        		"6. Time allotted for each Question depends on Quiz Level. \n" +
	        		"7. For Timed Quiz, user gets alert for timeout by beeping for last 5 seconds. \n" +
	        		"8. Current score is displayed after answering each Question. \n" +
	        		"9. In case the User provided Answer is incorrect, the correct " +
	        		"Answer along with explanation is displayed. \n" +
	        		"10. Click on Next to go to next Question. ");		   
			displayMessageForm.addCommand(BACKCOMMAND);
			displayMessageForm.setCommandListener(new CommandListener() {
				 
		    			public void commandAction(Command c, Displayable d) {
		    				if(c == BACKCOMMAND ){
		    					showHelp();
		    				}
		    			}
		    		});
		    display.setCurrent(displayMessageForm);
		
	}

	private void displayHighScoresHelp() {
		 display = Display.getDisplay(this);
	        Form displayMessageForm=new Form("High Scores");
	        displayMessageForm.append("High Scores for Timed Quiz and Untimed Quiz for " +
	        		"each Quiz Level are maintained separately. ");		   
			displayMessageForm.addCommand(BACKCOMMAND);
			displayMessageForm.setCommandListener(new CommandListener() {
				 
		    			public void commandAction(Command c, Displayable d) {
		    				if(c == BACKCOMMAND ){
		    					showHelp();
		    				}
		    			}
		    		});
		    display.setCurrent(displayMessageForm);
		
	}

	private void displayGlossaryHelp() {
		 display = Display.getDisplay(this);
	        Form displayMessageForm=new Form("Glossary");
	        displayMessageForm.append("Application :\n" +
	        		"The Product Kids IQ Booster. \n" +
	        		"Product Code :\n" +
	        		"The identification code of your Product. This Code appears " +
	        		"on the licensing form and is used to get License Key. \n" +
	        		"Quiz Level :\n" +
	        		"There are four different Quiz Levels like Simple, Medium, " +
	        		"Difficult and Challenge. \n" +
	        		"Timed Quiz :\n" +
	        		"User has to solve a Question within certain time limit. \n" +
	        		"Untimed Quiz :\n" +
	        		"There is no time limit to solve the Question. ");
			displayMessageForm.addCommand(BACKCOMMAND);
			displayMessageForm.setCommandListener(new CommandListener() {
				 
		    			public void commandAction(Command c, Displayable d) {
		    				if(c == BACKCOMMAND ){
		    					showHelp();
		    				}
		    			}
		    		});
		    display.setCurrent(displayMessageForm);
		
	}
    
	//BACK MENU
    /**
     * 
     * This method process back menu for current menu 
     */
    public void processBackMenu(){
    	// Maps currentMenu to the screen Back should lead to. The settings list leads to the
    	// options form; the options form and a running quiz lead to the main menu. A value with no
    	// branch, such as highscores, leaves the screen unchanged.
    	if(currentMenu.equals("options")) {
    		displayQuizOptions();
    	} else if(currentMenu.equals("displayquizoptions")) {
    		mainMenu();
    	} else if(currentMenu.equals("quizinprogress")) {
    		mainMenu();
    	} else if(currentMenu.equals("disclaimer")) {
    		mainMenu();
    	} else if(currentMenu.equals("help")) {
    		mainMenu();
    	}
    }
    
    
    /**
     * Splits one stored question line on the | character into eight fields, in order: question,
     * options 1 to 4, qType as an integer, explanation, and the correct letter taken from the
     * first character after the last separator. For example, Q?|a|b|||2|why|B gives options a and
     * b, two empty options, qType 2, explanation why and correctChoice B. Fewer than seven
     * separators make substring throw, and a non-numeric qType makes parseInt throw; questionsMenu
     * catches both.
     */
    private QuestionData parse( String str )
    {
        String s="Init";
        int oldindex1=0;
        int index1 = 0;
        int oldindex2=0;
        int index2 = 0;
        QuestionData questionData = new QuestionData();
        
        s= str.substring(oldindex1,index1=str.indexOf("|"));
        questionData.questionStr=s;
        oldindex1=index1;
        
        oldindex2=oldindex1;
        // Each field runs from just after the previous separator to the next one, and oldindex2
        // carries the previous separator position forward.
        s= str.substring(oldindex2+1,index2=str.indexOf("|",oldindex2+1));
        questionData.option1=s;
        oldindex2=index2;

        s= str.substring(oldindex2+1,index2=str.indexOf("|",oldindex2+1));
        questionData.option2=s;
        oldindex2=index2;

        s= str.substring(oldindex2+1,index2=str.indexOf("|",oldindex2+1));
        questionData.option3=s;
        oldindex2=index2;

        s= str.substring(oldindex2+1,index2=str.indexOf("|",oldindex2+1));
        questionData.option4=s;
        oldindex2=index2;

        s= str.substring(oldindex2+1,index2=str.indexOf("|",oldindex2+1));
        questionData.qType=Integer.parseInt(s);
        oldindex2=index2;

        s= str.substring(oldindex2+1,index2=str.indexOf("|",oldindex2+1));
        questionData.explanation=s;
        oldindex2=index2;
        
        s= str.substring(oldindex2+1,str.length());
        // Only the first character after the last separator is used, so any trailing text on the
        // line is ignored.
        questionData.correctChoice = str.charAt(oldindex2+1);
        return questionData;
    }
    
    
    /**
     * Returns the field at zero-based position count of a |-delimited string, using the data field
     * when the input is all. Field 0 ends at the first separator, and each later field needs a
     * separator after it. For x|y|z|, count 2 gives z, while for x|y|z the same call throws. A
     * count of zero or less returns field 0.
     */
    private String parse(int count ,String inputData  )
    {
        String s="Init";
        int oldindex1=0;
        int index1 = 0;
        int oldindex2=0;
        int index2 = 0;
        
        if(inputData.equals("all"))
        {
            inputData=data;
        }
        
        s= inputData.substring(oldindex1,index1=inputData.indexOf("|"));
        oldindex2=index1;
        
        if(count>0)
        {
            for(int temp=0;temp<count;temp++)
            {
                s= inputData.substring(oldindex2+1,index2=inputData.indexOf("|",oldindex2+1));
                oldindex2=index2;
            }
            return s;
       }
        else
        {
            return s;
        }
    }

    /**
     * Handles the main menu list's commands. When a List is showing, it is captured in choiceList
     * first, because processMainMenu reads the selection from there. Exit ends the app, OK submits
     * the shared choice group, Next acts according to currentMenu, Back defers to processBackMenu
     * and Cancel returns to the main menu.
     */
    public void commandAction(Command c, Displayable d) {
        if(display.getCurrent() instanceof List){
        	choiceList = (List) display.getCurrent();
        } 
        if(c == EXITCOMMAND){
            try{
            	destroyApp(false);
            } catch(Exception e){
            	System.err.println("Error c == exit");
            }
        } else if(c == OKCOMMAND){
            currentSelectedIndex = choiceGroup.getSelectedIndex();
            displayQuestionResult(currentSelectedIndex);		                	
		} else if(c==NEXTCOMMAND) { 
        	if(currentMenu.equals("main")) {
        		processMainMenu();
        	} else if(currentMenu.equals("quizinprogress")) {
        	} else if(currentMenu.equals("options")) {
        		if(menu.getString(menu.getSelectedIndex()).equals(OPTIONS)){
        			displayQuizOptions();
        		}
        	} else if(currentMenu.equals("displayquizoptions")) {
        	}
        } else if(c==BACKCOMMAND){
        	processBackMenu();
        } else if(c==CANCELCOMMAND){
			mainMenu();
        } else {
        	if(currentMenu.equals("main")) {
        		processMainMenu();
        	} else if(currentMenu.equals("options")) {
        		displayQuizOptions();
        	}            
        }
    }
    
    
    /**
     * Message screen shown after a quiz. Trial mode adds Register. Ad-supported mode adds Next,
     * which opens the ad screen, and otherwise Back returns to the main menu.
     */
    public void displayMessage(String header,String message) {
       display = Display.getDisplay(this);
        Form displayMessageForm=new Form(header);
        displayMessageForm.append(message);
        final Command registerCommand =new Command("Register", Command.OK, 1);
        final Command gotoAdCommand =new Command("Next", Command.OK, 1);
        if(isDemoMode) {
        	displayMessageForm.addCommand(registerCommand);
        }
        if(isAdSupported) {
        	displayMessageForm.addCommand(gotoAdCommand);
        } else {
        	displayMessageForm.addCommand(BACKCOMMAND);
        }
        displayMessageForm.setCommandListener(new CommandListener() { 
        	public void commandAction(Command c, Displayable d) {
        		if(c==BACKCOMMAND) {
        			mainMenu();
        		} else if(c==registerCommand) {
        			displayRegisterForm();
        		} else if(c==gotoAdCommand) {
        			displayAdForm();
        		}
        	}
        });
        display.setCurrent(displayMessageForm);
    }

    /**
     * Message screen shown by the register form. Back and Register both return to the register
     * form so the user can try again.
     */
    public void displayMessageForRegister(String header,String message) {
       display = Display.getDisplay(this);
        Form displayMessageForm=new Form(header);
        displayMessageForm.append(message);
        final Command registerCommand =new Command("Register", Command.OK, 1);
        if(isDemoMode) {
        	displayMessageForm.addCommand(registerCommand);
        }
		displayMessageForm.addCommand(BACKCOMMAND);
		displayMessageForm.setCommandListener(new CommandListener() { 
			public void commandAction(Command c, Displayable d) {
				if(c==BACKCOMMAND) {
					displayRegisterForm();
				} else if(c==registerCommand) {
					displayRegisterForm();
				}				
			}
		});
        display.setCurrent(displayMessageForm);
    }

    /**
     * Asks whether to quit the quiz. The screen that is showing is captured before the
     * confirmation replaces it, so No can return to it; Yes calls mainMenu, which resets the
     * index, the score and the timer.
     */
    public void displayQuitQuizConfirm(String header,String message,final boolean isDisplayNextQ) {
       display = Display.getDisplay(this);
        final Displayable previousForm = display.getCurrent();
        Form displayMessageForm=new Form(header);
        displayMessageForm.append(message);
        final Command yesCommand =new Command("Yes", Command.OK, 1);
        final Command noCommand =new Command("No", Command.BACK, 2);
        
        displayMessageForm.addCommand(yesCommand);
        displayMessageForm.addCommand(noCommand);
        
		displayMessageForm.setCommandListener(new CommandListener() {
    			public void commandAction(Command c, Displayable d) {
    				if(c==yesCommand){
                    	mainMenu();
    				} else if(c==noCommand){
    					// From a question form, the question is rebuilt rather than restored,
    					// which restarts its stopped timer. currentQuestionIndex has not moved, so
    					// it is the same question.
    					if(isDisplayNextQ) {
    						displayNextQuestion();
    					} else {
    						display.setCurrent(previousForm);
    					}
    				} 
    			}
    		});
        
        display.setCurrent(displayMessageForm);
    }
    
    /**
     * Any level other than simple, medium or difficult is shown as Challenge.
     */
    private String getQuizLevelStr() {
    	if(quizOptions.quizLevel==QuizOptions.QUIZ_LEVEL_SIMPLE) {
    		return "(Simple Quiz)";
    	} else if(quizOptions.quizLevel==QuizOptions.QUIZ_LEVEL_MEDIUM) {
    		return "(Medium Quiz)";
    	} else if(quizOptions.quizLevel==QuizOptions.QUIZ_LEVEL_DIFFICULT) {
    		return "(Difficult Quiz)";
    	} else {
    		return "(Challenge Quiz)";
    	}
    }

    // Static helpers to pause or quit the running instance
    public static void staticPauseApp() {
        // Both static helpers rely on instance, which only the constructor sets, so they need a
        // constructed MIDlet.
        instance.pauseApp();
    }
    
    public static void quitApp() {
        try {
            instance.destroyApp(true);
            instance.notifyDestroyed();
        } catch (Exception e) { e.printStackTrace(); }
    }
    
}
