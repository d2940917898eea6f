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

public class CIQBooster extends MIDlet implements CommandListener {
	private static final int POINT_FOR_QUESTION = 1;

	private Display display;
	private List menu;
	private List qlist;
	private List choiceList;
	private static final String START_QUIZ = "Start Quiz";
	private static final String OPTIONS = "Options (Quiz Level...)";
	private static final String HIGH_SCORES = "High Scores";
	private static final String REGISTER = "Register";
	private static final String DISCLAIMER = "Disclaimer";
	private static final String HELP = "Help";
	private String mainMenu[] = { START_QUIZ, OPTIONS, HIGH_SCORES, REGISTER,
			DISCLAIMER, HELP };

	private static final String FORWARDSLASH = "/";
	private static final String FILEEXTENSION = ".csv";
	private String currentMenu;
	private String data;
	private static final Command NEXTCOMMAND = new Command("Next", Command.OK,
			1);
	private static final Command OKCOMMAND = new Command("OK", Command.OK, 1);
	private static final Command BACKCOMMAND = new Command("Quit",
			Command.BACK, 2);
	private static final Command EXITCOMMAND = new Command("Exit", Command.EXIT, 2);
	private static final Command CANCELCOMMAND = new Command("Cancel",
			Command.CANCEL, 2);
	private int currentScore = 0;
	private ManageRecordStore manageRecordStore;
	private int lastSelectedMainMenuIndex = -1;
	private int lastSelectedHelpMenuIndex = -1;
	private String[] currentQuestionsStr;
	private QuestionData[] currentQuestionsData;
	private int currentQuestionIndex = 0;
	private int currentSelectedIndex = 0;
	private int QUIZ_SIZE = 15;// default 15
	private final int TIME_FACTOR = 10;
	private volatile boolean resetTimer = false;
	private volatile int questionTimerNumber = 0; // the timer of the question on screen
	private boolean isDemoMode = true;
	ChoiceGroup choiceGroup = null;
	QuizOptions quizOptions = new QuizOptions();// default quiz options
	HighScores unTimedHighScores = new HighScores(false);
	HighScores timedHighScores = new HighScores(true);

	public CIQBooster() {
	}

	public void startApp() {
		this.manageRecordStore = new ManageRecordStore();

		if (this.manageRecordStore.isRegistered()) {
			this.mainMenu = new String[] { START_QUIZ, OPTIONS, HIGH_SCORES,
					DISCLAIMER, HELP };
			this.isDemoMode = false;
			// For full version 15 questions, for demo version 8 questions.
			this.QUIZ_SIZE = 15;
		} else {
			this.isDemoMode = true;
			// For full version 15 questions, for demo version 8 questions.
			this.QUIZ_SIZE = 8;
		}

		// Restore Quiz Options
		if (this.manageRecordStore.isRecordStoreExists(ManageRecordStore.OPTIONS)) {
			this.quizOptions = this.manageRecordStore.restoreQuizOptions();
		}
		// Restore High Scores
		if (this.manageRecordStore.isRecordStoreExists(ManageRecordStore.UNTIMED_HIGH_SCORES)) {
			this.unTimedHighScores = this.manageRecordStore.restoreHighScores(false);
		}
		if (this.manageRecordStore.isRecordStoreExists(ManageRecordStore.TIMED_HIGH_SCORES)) {
			this.timedHighScores = this.manageRecordStore.restoreHighScores(true);
		}

		// Start Main menu
		mainMenu();
	}


	/**
	 * Imports Demo Version questions from CSV and saves to Record store, only
	 * if required.
	 */
	public void importDemoCSVIfNeeded() {
		// import CSV
		if (!manageRecordStore
				.isRecordStoreExists(ManageRecordStore.demoQuizRecordStoreNames[quizOptions.quizLevel - 1])) {
			System.err
					.println("PrireLor.startApp::csimplequiz record store need to be created");
			CSVImporter csvImporter = new CSVImporter();
			csvImporter
					.importAndSaveQuestions(
							new StringBuffer(FORWARDSLASH)
									.append(
											ManageRecordStore.demoQuizRecordStoreNames[quizOptions.quizLevel - 1])
									.append(FILEEXTENSION).toString(),
							ManageRecordStore.demoQuizRecordStoreNames[quizOptions.quizLevel - 1]);

		}
	}

	/**
	 * Imports Questions from CSV and saves to Record store, only if required.
	 */
	public void importCSVIfNeeded() {
		// import CSV
		if (!manageRecordStore
				.isRecordStoreExists(ManageRecordStore.quizRecordStoreNames[quizOptions.quizLevel - 1])) {
			System.err
					.println("PrireLor.startApp::csimplequiz record store need to be created");
			CSVImporter csvImporter = new CSVImporter();
			csvImporter
					.importAndSaveQuestions(
							new StringBuffer(FORWARDSLASH)
									.append(
											ManageRecordStore.quizRecordStoreNames[quizOptions.quizLevel - 1])
									.append(FILEEXTENSION).toString(),
							ManageRecordStore.quizRecordStoreNames[quizOptions.quizLevel - 1]);

		}
	}

	public void pauseApp() {
		resetTimer = true;
		display = null;
		menu = null;
		qlist = null;
		choiceList = null;
	}

	public void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
		notifyDestroyed();
	}

	/**
	 * Prints the license information.
	 */
	public void licenseInfo() {
		display = Display.getDisplay(this);

		String licenseMsg = new StringBuffer("The IMEI # is:").append(
				System.getProperty("phone.imei")).toString();
		Alert al = new Alert("License Info", licenseMsg, null, AlertType.INFO);
		al.setTimeout(Alert.FOREVER);
		display.setCurrent(al);
	}

	public void mainMenu() {
		// reset
		currentQuestionIndex = 0;
		currentScore = 0;
		resetTimer = true;

		display = Display.getDisplay(this);
		// Main Menu
		if (this.isDemoMode) {
			menu = new List("IQ Booster: (Trial Version)", List.IMPLICIT);
		} else {
			menu = new List("Children IQ Booster: ", List.IMPLICIT);
		}
		menu.setFitPolicy(Choice.TEXT_WRAP_ON);
		for (int i = 0; i < this.mainMenu.length; i++) {
			menu.append(this.mainMenu[i], null);
		}
		// Set Level in first option(START_QUIZ)
		menu.set(0, new StringBuffer(this.mainMenu[0]).append(" ").append(
				this.getQuizLevelStr()).toString(), null);

		menu.addCommand(NEXTCOMMAND);
		menu.addCommand(EXITCOMMAND);
		menu.setCommandListener(this);

		// Restore the last selected main menu entry
		if (this.lastSelectedMainMenuIndex != -1) {
			menu.setSelectedIndex(this.lastSelectedMainMenuIndex, true);
			lastSelectedMainMenuIndex = -1;
		}
		display.setCurrent(menu);

		currentMenu = "main";

	}

	public void questionsMenu() {
		QuestionData tempQuestionData;


		String storeName = null;

		if (this.isDemoMode) {
			storeName = ManageRecordStore.demoQuizRecordStoreNames[quizOptions.quizLevel - 1];
		} else {
			storeName = ManageRecordStore.quizRecordStoreNames[quizOptions.quizLevel - 1];
		}
		RecordStore tmpRecordStore = null;
		try {
			tmpRecordStore = RecordStore.openRecordStore(storeName, false);
		} catch (Exception error) {
			return;
		}
		currentQuestionsStr = manageRecordStore.getNRandomQuestions(
				QUIZ_SIZE, quizOptions.quizLevel, tmpRecordStore);
		currentQuestionsData = new QuestionData[QUIZ_SIZE];
		for (int counter = 0; counter < currentQuestionsStr.length; counter++) {
			try{
				String itemStr = currentQuestionsStr[counter];
				tempQuestionData = this.parse(itemStr);
				currentQuestionsData[counter] = tempQuestionData;
			}
			catch(Exception error){
				System.out.println("Error while reading "+storeName+" :Cause "+error);
			}
		}
		try {
			tmpRecordStore.closeRecordStore();
		} catch (Exception e) {
		}
		displayNextQuestion();
	}

	/**
	 * Displays next Question.
	 */
	private void displayNextQuestion() {
		final Form questionForm = new Form("");
		questionForm.setTitle(getFormTitle(false, -1));
		choiceGroup = new ChoiceGroup("", ChoiceGroup.EXCLUSIVE);
		choiceGroup.setFitPolicy(Choice.TEXT_WRAP_ON);
		QuestionData questionData = currentQuestionsData[currentQuestionIndex];
		choiceGroup.append(questionData.option1, null);
		choiceGroup.append(questionData.option2, null);
		if (questionData.option3.trim().length() > 0) {
			choiceGroup.append(questionData.option3, null);
		}
		if (questionData.option4.trim().length() > 0) {
			choiceGroup.append(questionData.option4, null);
		}
		questionForm.append(questionData.questionStr);
		questionForm.append(choiceGroup);
		questionForm.addCommand(BACKCOMMAND);
		questionForm.addCommand(OKCOMMAND);
		resetTimer = false;
		questionForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == OKCOMMAND) {
					resetTimer = true;
					currentSelectedIndex = choiceGroup.getSelectedIndex();
					displayQuestionResult(currentSelectedIndex);
				}
				 else if (command == BACKCOMMAND) {
				resetTimer = true;
				displayQuitQuizConfirm("Quit?",
						"Do you want to quit current Quiz?", true);
				}

			}
		});

		// Thread tries to update timer
		 if (quizOptions.isTimedQuiz) {
		 final int timerNumber = ++questionTimerNumber;
		 new Thread(new Runnable() {
		 public void run() {
		 if(currentQuestionIndex < 0)
			 return;
		
		 int qTime = quizOptions.quizLevel * TIME_FACTOR +
		 TIME_FACTOR;
		 try {
		 for (int i = 1; i <= qTime && !resetTimer && timerNumber == questionTimerNumber; i++) {
		 questionForm.setTitle(getFormTitle(true, qTime
		 + 1 - i));
		 Thread.sleep(1000);
		 if (quizOptions.isEnableSound && (qTime - i) <= 5 && (qTime - i) > 0) {
		 playSound("/Timeout.WAV");
		 }
		 }
		 } catch (InterruptedException e) {
		 e.printStackTrace();
		 }
		 if (timerNumber != questionTimerNumber) {
		 return;
		 }
		 currentSelectedIndex = choiceGroup
		 .getSelectedIndex();
		 if (resetTimer) {
		 resetTimer = false;
		 return;
		 }
		 displayQuestionResult(currentSelectedIndex);
		 }
		 }).start();
		 }
		display.setCurrent(questionForm);
		currentMenu = "quizinprogress";
	}

	private void playSound(String soundFilePath) {
		if (!quizOptions.isEnableSound) {
			return;
		}

		try {
			InputStream is = getClass().getResourceAsStream(soundFilePath);
			Player p = Manager.createPlayer(is, "audio/x-wav");
			p.addPlayerListener(new PlayerListener() {
				public void playerUpdate(Player player, String event,
						Object eventData) {
					if (PlayerListener.END_OF_MEDIA.equals(event)) {
						player.close();
					}
				}
			});
			p.start();
		} catch (IOException ioe) {
			Alert alert1 = new Alert("Error:", ioe.getMessage(), null,
					AlertType.ERROR);
			alert1.setTimeout(Alert.FOREVER);
			display.setCurrent(alert1);

			ioe.printStackTrace();
		} catch (MediaException me) {
			Alert alert1 = new Alert("Error:", me.getMessage(), null,
					AlertType.ERROR);
			alert1.setTimeout(Alert.FOREVER);
			display.setCurrent(alert1);

			me.printStackTrace();
		} catch (Exception ex) {
			Alert alert1 = new Alert("Error:", ex.getMessage(), null,
					AlertType.ERROR);
			alert1.setTimeout(Alert.FOREVER);
			display.setCurrent(alert1);
		}
	}
	
	private String getFormTitle(boolean isTimed, int time){
	if(isTimed){
		return new StringBuffer("Q: ").append(currentQuestionIndex + 1).append("/").append(QUIZ_SIZE).append("|Score: ").append(currentScore).append("|Time: ").append(time).append(" seconds").toString();
	} else{
	return new StringBuffer("Q: ").append(currentQuestionIndex + 1).append("/").append(QUIZ_SIZE).append("|Score: ").append(currentScore).toString();
	}
		}

	public void displayRegisterForm() {
		Form registerForm = new Form("Register Product: ");
		registerForm.append(new StringItem("",
				"To enjoy 1001 fun filled questions, please"));
		registerForm.append(new StringItem("",
				"\n1. Buy the Full Version at www.quizvendor.example"));
		registerForm.append(new StringItem("",
				"\n2. Enter License key below."));
		registerForm.append(new StringItem("", new StringBuffer("\nProduct Code: ").append(
				this.manageRecordStore.getProductNumber(true)).toString()));

		final TextField licenseKeyField = new TextField("License Key:", "", 100,
				TextField.ANY);

		registerForm.append(licenseKeyField);

		final Command registerCommand = new Command("Register", Command.OK, 1);
		final Command needTimeCommand = new Command("Later", Command.BACK, 2);
		display.setCurrentItem(licenseKeyField);
		registerForm.addCommand(registerCommand);
		registerForm.addCommand(needTimeCommand);
		registerForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == registerCommand) {
					String licKey = licenseKeyField.getString().trim();
					if (licKey.length() > 0) {
						manageRecordStore.saveLicenseKey(licKey);
						if (manageRecordStore.isRegistered()) {
							// full version
							mainMenu = new String[] { START_QUIZ, OPTIONS,
									HIGH_SCORES, DISCLAIMER, HELP };
							isDemoMode = false;
							// For full version 15 questions
							QUIZ_SIZE = 15;
							lastSelectedMainMenuIndex = 0;
							manageRecordStore.resetRandomQuestions();
							displayMessage(
									"Product Registered:",
									"Congratulations!!! Your Product is Registered now!");
						} else {
							displayMessage("Incorrect License Key:",
									"Sorry, incorrect License Key, Please try again!");
							// For demo version 8 questions
							QUIZ_SIZE = 8;
						}
					}
				} else if (command == needTimeCommand) {
					// skip this one
					mainMenu();
				}

			}

		});
		display.setCurrent(registerForm);

	}

	public void displayQuestionResult(int selectedIndex) {
		Form questionForm = new Form(new StringBuffer("Score: ").append(
				currentScore).toString());
		final ChoiceGroup choiceGroup = new ChoiceGroup("", ChoiceGroup.EXCLUSIVE);
		choiceGroup.setFitPolicy(Choice.TEXT_WRAP_ON);
		QuestionData questionData = null;
		questionForm.setTitle(getFormTitle(false, -1));
		questionData = currentQuestionsData[currentQuestionIndex];
		String[] optionsStr = { questionData.option1, questionData.option2,
				questionData.option3, questionData.option4 };
		char tmpSelectedChoice ='\u0000';
		switch (currentSelectedIndex) {
		case 0:
			tmpSelectedChoice = 'A';
			break;
		case 1:
			tmpSelectedChoice = 'B';
			break;
		case 2:
			tmpSelectedChoice = 'C';
			break;
		case 3:
			tmpSelectedChoice = 'D';
			break;
		default:
			tmpSelectedChoice = 'N';

		}
		Image checkImg = null;
		Image crossImg =null;
		
		try {
			checkImg = Image.createImage("/smiley.png");
			crossImg= Image.createImage("/frowny.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Render results

		choiceGroup.append(questionData.option1, null);
		choiceGroup.append(questionData.option2, null);
		if (questionData.option3.trim().length() > 0) {
			choiceGroup.append(questionData.option3, null);
		}
		if (questionData.option4.trim().length() > 0) {
			choiceGroup.append(questionData.option4, null);
		}
		if (tmpSelectedChoice == questionData.correctChoice) {
			// correct Answer
			choiceGroup.set(currentSelectedIndex, optionsStr[currentSelectedIndex],checkImg);

			// Increment Score
			currentScore++;
			questionForm.setTitle(getFormTitle(false, -1));
			
		} else {
			// Wrong Answer
			switch (questionData.correctChoice) {
			case 'A':
				choiceGroup.set(0, questionData.option1, checkImg);
				break;
			case 'B':
				choiceGroup.set(1, questionData.option2, checkImg);
				break;
			case 'C':
				choiceGroup.set(2, questionData.option3, checkImg);
				break;
			case 'D':
				choiceGroup.set(3, questionData.option4, checkImg);
				break;
			default:
				break;
			}
			System.out.println(new StringBuffer("####>").append(currentSelectedIndex).toString());
			if(currentSelectedIndex != -1){
			choiceGroup.set(currentSelectedIndex, optionsStr[currentSelectedIndex],
			crossImg);
			}

		}
		System.out.println(new StringBuffer("2####>").append(currentSelectedIndex).toString());
		choiceGroup.setSelectedIndex(currentSelectedIndex, true);
		questionForm.append(questionData.questionStr);
		questionForm.append(choiceGroup);
		int constraint_uneditable = TextField.ANY | TextField.UNEDITABLE;
		TextField explTextField = new TextField("Comments:",
				questionData.explanation, 250, constraint_uneditable);
		if (questionData.explanation.trim().length() > 0) {
			questionForm.append(explTextField);
			display.setCurrentItem(explTextField);
		} else {
			explTextField = new TextField("", "", 250, constraint_uneditable);
			questionForm.append(explTextField);
			display.setCurrentItem(explTextField);
		}

		questionForm.addCommand(BACKCOMMAND);
		questionForm.addCommand(NEXTCOMMAND);
		questionForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == NEXTCOMMAND) {
					displayResultCommandAction(choiceGroup);
				} else if (command == BACKCOMMAND) {
					displayQuitQuizConfirm("Quit?",
							"Do you want to quit current Quiz?", false);
				} else {
					displayResultCommandAction(choiceGroup);
				}
			}

			private void displayResultCommandAction(final ChoiceGroup choiceGroup) {
				currentSelectedIndex = choiceGroup.getSelectedIndex();
				if (currentQuestionIndex < QUIZ_SIZE) {
					displayNextQuestion();
				} else {
					// end
					HighScores tmpHighScores = null;
					if(quizOptions.isTimedQuiz){
						tmpHighScores = timedHighScores;
					} else {
						tmpHighScores =unTimedHighScores;
					}
					if(currentScore > tmpHighScores.getHighScore(quizOptions.quizLevel)){
						// Beat the high score
						tmpHighScores.setHighScore(quizOptions.quizLevel, currentScore);
						// save high scores
						manageRecordStore.saveHighScores(tmpHighScores);
						if(isDemoMode){
						displayMessage("High Score",
								new StringBuffer("Congratulations! You have achieved a new high score for this quiz level. \n \nNew High Score is : ").append(currentScore).append("\nTo enjoy 1001 fun filled questions, please select Register menu.").toString());
						} else {
							displayMessage("High Score",
									new StringBuffer("Congratulations! You have achieved a new high score for this quiz level. \n \nNew High Score is : ").append(currentScore).toString());
						}
					
						currentScore = 0;
						playSound("/FULLCLAP.WAV");
						
					} else{
						currentScore = 0;
						if(isDemoMode){
							displayMessage("Trial version",
									"To enjoy 1001 fun filled questions, please select Register menu.");
						} else {
							mainMenu();
						}
					}
					
				}
		}
			
		});
		questionForm.setItemStateListener(new ItemStateListener() {
			
			public void itemStateChanged(Item choiceItem) {
				if (choiceItem instanceof ChoiceGroup) {
					((ChoiceGroup) choiceItem)
							.setSelectedIndex(currentSelectedIndex, true);

				}
			}

		});

		display.setCurrent(questionForm);
		// increment
		currentQuestionIndex++;

		currentMenu = "quizinprogress";
	}

	public void displayQuizReport() {

	}

	public void clearData() {

	}

	
	public void processMainMenu() {
		this.lastSelectedMainMenuIndex = this.choiceList
				.getSelectedIndex();
		if (this.choiceList.getSelectedIndex() == 0) {
			if(this.isDemoMode){
			this.importDemoCSVIfNeeded();
			} else{
				this.importCSVIfNeeded();
			}
			this.questionsMenu();
		} else if (this.choiceList.getString(this.choiceList.getSelectedIndex())
				.equals(REGISTER)) {
			this.displayRegisterForm();
		} else if (this.choiceList.getString(this.choiceList.getSelectedIndex())
				.equals(OPTIONS)) {
			this.displayQuizOptions();
		} else if (this.choiceList.getString(this.choiceList.getSelectedIndex())
				.equals(HIGH_SCORES)) {
			this.displayHighScores();
		} else if (this.choiceList.getString(this.choiceList.getSelectedIndex())
				.equals(DISCLAIMER)) {
			this.showDisclaimer();
		} else if (this.choiceList.getString(this.choiceList.getSelectedIndex())
				.equals(HELP)) {
			this.showHelp();
		}

	}

	public void optionsMenu() {
		display = Display.getDisplay(this);

		menu = new List("Settings", List.IMPLICIT);

		menu.setFitPolicy(Choice.TEXT_WRAP_ON);
		menu.append(OPTIONS, null);

		menu.addCommand(NEXTCOMMAND);
		menu.addCommand(BACKCOMMAND);

		menu.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == NEXTCOMMAND) {
					if (menu.getString(menu.getSelectedIndex()).equals(OPTIONS)) {
						// report option
						displayQuizOptions();
					}
				} else if (command == BACKCOMMAND) {
					// nothing
				} else {
					if (menu.getString(menu.getSelectedIndex()).equals(OPTIONS)) {
						displayQuizOptions();
					}
				}
			}

		});

		display.setCurrent(menu);
		currentMenu = "options";
	}

	public void displayHighScores() {

		Form highScoresForm = new Form("High Scores");
		this.timedHighScores = this.manageRecordStore.restoreHighScores(true);
		
		highScoresForm.append(new StringItem("Timed Quiz:","" ));
		highScoresForm.append(new StringItem("",new StringBuffer("Simple Quiz       : ").append(this.timedHighScores.getHighScore(1)).append("\n").toString() ));
		
		highScoresForm.append(new StringItem("",new StringBuffer("Medium Quiz     : ").append(this.timedHighScores.getHighScore(2)).append("\n").toString() ));
		
		highScoresForm.append(new StringItem("",new StringBuffer("Difficult Quiz      : ").append(this.timedHighScores.getHighScore(3)).append("\n").toString() ));
		
		highScoresForm.append(new StringItem("",new StringBuffer("Challenge Quiz  : ").append(this.timedHighScores.getHighScore(4)).append("\n").toString() ));
		
		
		
		this.unTimedHighScores = this.manageRecordStore.restoreHighScores(false);
		
		highScoresForm.append(new StringItem("UnTimed Quiz:","" ));
		highScoresForm.append(new StringItem("",new StringBuffer("Simple Quiz       : ").append(this.unTimedHighScores.getHighScore(1)).append("\n").toString() ));
		
		highScoresForm.append(new StringItem("",new StringBuffer("Medium Quiz     : ").append(this.unTimedHighScores.getHighScore(2)).append("\n").toString() ));
		
		highScoresForm.append(new StringItem("",new StringBuffer("Difficult Quiz      : ").append(this.unTimedHighScores.getHighScore(3)).append("\n").toString() ));
		
		highScoresForm.append(new StringItem("",new StringBuffer("Challenge Quiz  : ").append(this.unTimedHighScores.getHighScore(4)).append("\n").toString() ));
		
		highScoresForm.addCommand(BACKCOMMAND);

		highScoresForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == CIQBooster.BACKCOMMAND) {
					// go back 1 menu
					mainMenu();
				}
			}
		});
		display.setCurrent(highScoresForm);
		currentMenu = "highscores";

	}

	/**
	 * Displays Quiz Options holding mainly quiz types.
	 */
	public void displayQuizOptions() {
		Form quizOptionsForm = new Form("Options");

		final ChoiceGroup choiceGroup = new ChoiceGroup("",
				ChoiceGroup.MULTIPLE);
		choiceGroup.setFitPolicy(Choice.TEXT_WRAP_ON);
		display = Display.getDisplay(this);
		choiceGroup.append("Timed Quiz", null);
		choiceGroup.append("Enable Sound", null);
		choiceGroup.setSelectedIndex(0, quizOptions.isTimedQuiz);
		choiceGroup.setSelectedIndex(1, quizOptions.isEnableSound);
		final ChoiceGroup quizTypechoiceGroup = new ChoiceGroup("Quiz Level",
				ChoiceGroup.EXCLUSIVE);
		quizTypechoiceGroup.append("Simple (Age<5 yrs)", null);
		quizTypechoiceGroup.append("Medium (Age 5-10 yrs)", null);
		quizTypechoiceGroup.append("Difficult (Age 10-15 yrs)", null);
		quizTypechoiceGroup.append("Challenge (Age>15 yrs)", null);
		quizTypechoiceGroup.setSelectedIndex(quizOptions.quizLevel - 1, true);
		quizOptionsForm.append(quizTypechoiceGroup);
		quizOptionsForm.append(new Spacer(1, 1));
		quizOptionsForm.append(choiceGroup);
		quizOptionsForm.addCommand(BACKCOMMAND);
		quizOptionsForm.addCommand(OKCOMMAND);

		quizOptionsForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == OKCOMMAND) {
					//Save options
					quizOptions.isTimedQuiz = choiceGroup.isSelected(0);
					quizOptions.isEnableSound = choiceGroup.isSelected(1);
					if (quizTypechoiceGroup.isSelected(0)) {
						quizOptions.quizLevel = QuizOptions.QUIZ_LEVEL_SIMPLE;
					} else if (quizTypechoiceGroup.isSelected(1)) {
						quizOptions.quizLevel = QuizOptions.QUIZ_LEVEL_MEDIUM;
					} else if (quizTypechoiceGroup.isSelected(2)) {
						quizOptions.quizLevel = QuizOptions.QUIZ_LEVEL_DIFFICULT;
					} else if (quizTypechoiceGroup.isSelected(3)) {
						quizOptions.quizLevel = QuizOptions.QUIZ_LEVEL_CHALLENGE;
					}
					manageRecordStore.saveQuizOptions(quizOptions);
				}

				mainMenu();
			}

		});

		display.setCurrent(quizOptionsForm);
		currentMenu = "displayquizoptions";

	}

	public void showDisclaimer() {

		display = Display.getDisplay(this);
		Form displayMessageForm = new Form("Disclaimer");
		displayMessageForm
				.append("Efforts have been made to ensure that the questions and answers in Children IQ Booster are correct. \nChildren IQ Booster does not guarantee that all of these questions and answers are 100% correct and accepts no responsibility for any errors. \nFor any mistakes company cannot be held liable in any form whatsoever. \nAlthough this software is useful for Quiz Competition we make no guarantee of winning the quiz using this software.\nCopyright (c) 2010 Children IQ Booster");
		displayMessageForm.addCommand(BACKCOMMAND);
		displayMessageForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == CIQBooster.BACKCOMMAND) {
					// go back 1 menu
					mainMenu();
				}
			}
		});
		display.setCurrent(displayMessageForm);

	}

	public void showHelp() {
		display = Display.getDisplay(this);
		final List helpMenu = new List("Help ", List.IMPLICIT);
		helpMenu.setFitPolicy(Choice.TEXT_WRAP_ON);
		helpMenu.append("Getting Started", null);
		helpMenu.append("Licensing", null);
		helpMenu.append("Customizing Options", null);
		helpMenu.append("Rules", null);
		helpMenu.append("High Scores", null);
		helpMenu.append("Glossary", null);

		helpMenu.addCommand(NEXTCOMMAND);
		helpMenu.addCommand(BACKCOMMAND);

		if (this.lastSelectedHelpMenuIndex != -1) {
			helpMenu.setSelectedIndex(this.lastSelectedHelpMenuIndex, true);
			lastSelectedHelpMenuIndex = -1;
		}

		helpMenu.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == CIQBooster.BACKCOMMAND) {
					// go back 1 menu
					mainMenu();
				} else {
					lastSelectedHelpMenuIndex = helpMenu.getSelectedIndex();
					// go to next
					if (helpMenu.getSelectedIndex() == 0) {
						displayGettingStartedHelp();
					} else if (helpMenu.getSelectedIndex() == 1) {
						displayLicensingHelp();
					} else if (helpMenu.getSelectedIndex() == 2) {
						displayOptionsHelp();
					} else if (helpMenu.getSelectedIndex() == 3) {
						displayRulesHelp();
					} else if (helpMenu.getSelectedIndex() == 4) {
						displayHighScoresHelp();
					} else if (helpMenu.getSelectedIndex() == 5) {
						displayGlossaryHelp();
					}
				}
			}

		});

		display.setCurrent(helpMenu);

	}

	private void displayGettingStartedHelp() {
		display = Display.getDisplay(this);
		Form displayMessageForm = new Form("Getting Started");
		displayMessageForm
				.append(
						"Children IQ Booster is extremely easy to use for anyone who knows basic operations of Mobile/Cell Phone. \nSelect Start Quiz to play this Quiz Game. \nUser can play Simple, Medium, Difficult and Challenge type of Quiz depending on Quiz Level selected in Options. \nIn Trial Version there are limited number of questions but in Registered Version there are more than 1001 questions and in each Quiz there are 15 different questions to solve. \nUser can select Timed Quiz or Untimed Quiz in Options. \nIf it's Timed Quiz, time allotted for each Question depend on its Quiz Level. \nFor Timed Quiz user gets alert for timeout by beeping for last 5 seconds. \nScores gets updated for correct answers. \nFor wrong Answer Children IQ Booster displays correct answer with proper Answer Comment at the bottom. \nTo get next Question select Next.");
		displayMessageForm.addCommand(BACKCOMMAND);
		displayMessageForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == CIQBooster.BACKCOMMAND) {
					// go back 1 menu
					showHelp();
				}
			}
		});
		display.setCurrent(displayMessageForm);

	}

	private void displayLicensingHelp() {
		display = Display.getDisplay(this);
		Form displayMessageForm = new Form("Licensing");
		displayMessageForm
				.append(
						"In Trial version Children IQ Booster, selecting Register menu will take you to the licensing form. \nIf you want to use this product permanently you can get the License Key by sending email to support@quizvendor.example\nPlease mention your Product Code in the email. \nYou will get License Key from us after receiving payment. \nYou can conveniently pay using PayPal or any Visa/Master/American Express Credit Card. \nEnter the License Key in the box provided and the product will get registered permanently.");
		displayMessageForm.addCommand(BACKCOMMAND);
		displayMessageForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == CIQBooster.BACKCOMMAND) {
					// go back 1 menu
					showHelp();
				}
			}
		});
		display.setCurrent(displayMessageForm);

	}

	private void displayOptionsHelp() {
		display = Display.getDisplay(this);
		Form displayMessageForm = new Form("Customizing Options");
		displayMessageForm
				.append(
						"In Options user can select Quiz Level. \nLevels are Simple, Medium, Difficult and Challenge. \nThe time allotted for these levels are between 10 to 50 seconds depending on the complexity. \nCheck boxes are provided for Timed Quiz and Enable Sound. \nTo play Timed Quiz select Timed Quiz check box and to Enable Sound select Enable Sound check box so that while solving questions it beeps for last 5 seconds. ");
		displayMessageForm.addCommand(BACKCOMMAND);
		displayMessageForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == CIQBooster.BACKCOMMAND) {
					// go back 1 menu
					showHelp();
				}
			}
		});
		display.setCurrent(displayMessageForm);

	}

	private void displayRulesHelp() {
		display = Display.getDisplay(this);
		Form displayMessageForm = new Form("Rules");
		displayMessageForm
				.append(
						"1. Each Quiz contains 15 Questions. \n2. Complexity of Questions depends on Quiz Level selected in Options like Simple, Medium, Difficult and Challenge. \n3. Quiz can be Timed or Untimed depending on the Options selected. \n4. High Scores for Timed and Untimed Quiz are maintained separately. \n5. Time allotted for each Question depends on Quiz Level. \n6. For Timed Quiz, user gets alert for timeout by beeping for last 5 seconds. \n7. After answering each Question you can see the score. \n8. If the Answer is wrong correct Answer is provided with proper Comment. \n9. Select Next to go to next Question. ");
		displayMessageForm.addCommand(BACKCOMMAND);
		displayMessageForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == CIQBooster.BACKCOMMAND) {
					// go back 1 menu
					showHelp();
				}
			}
		});
		display.setCurrent(displayMessageForm);

	}

	private void displayHighScoresHelp() {
		display = Display.getDisplay(this);
		Form displayMessageForm = new Form("High Scores");
		displayMessageForm
				.append(
						"High Scores for Timed IQ Quiz and Untimed Quiz for each Quiz Level are maintained separately. ");
		displayMessageForm.addCommand(BACKCOMMAND);
		displayMessageForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == CIQBooster.BACKCOMMAND) {
					// go back 1 menu
					showHelp();
				}
			}
		});
		display.setCurrent(displayMessageForm);

	}

	private void displayGlossaryHelp() {
		display = Display.getDisplay(this);
		Form displayMessageForm = new Form("Glossary");
		displayMessageForm
				.append(
						"Application :\nThe Product Children IQ Booster. \nProduct Code :\nThe identification code of your Product. This Code appears on the licensing form and is used to get License Key. \nQuiz Level :\nThere are four different Quiz Levels like Simple, Medium, Difficult and Challenge. \nTimed Quiz :\nUser has to solve a Question within certain time limit. \nUntimed Quiz :\nThere is no time limit to solve a Question. ");
		displayMessageForm.addCommand(BACKCOMMAND);
		displayMessageForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == CIQBooster.BACKCOMMAND) {
					// go back 1 menu
					showHelp();
				}
			}
		});
		display.setCurrent(displayMessageForm);

	}

	public void processBackMenu() {
		if (this.currentMenu.equals("options")) {
			displayQuizOptions();
		} 
		else if (this.currentMenu.equals("displayquizoptions")) {
			mainMenu();
		} else if (this.currentMenu.equals("quizinprogress")) {
			mainMenu();
		} else if (this.currentMenu.equals("disclaimer")) {
			mainMenu();
		} else if (this.currentMenu.equals("help")) {
			mainMenu();
		}

	}

	/*
	 * Splits a '|' delimited question record into its fields: question, four
	 * options, type, explanation and the letter of the correct choice.
	 */
	private QuestionData parse(String inputData) {
		String par = "Init";
		int ind = 0;
		int index = 0;
		QuestionData questionData = new QuestionData();
		
	par = inputData.substring(ind, (index = inputData.indexOf("|")));
	questionData.questionStr = par;
	ind=index;
	
	par = inputData.substring(ind+1, (index = inputData.indexOf("|",ind+1)));
	questionData.option1 = par;
	ind=index;
	
	par = inputData.substring(ind+1, (index = inputData.indexOf("|",ind+1)));
	questionData.option2 = par;
	ind=index;
	
	par = inputData.substring(ind+1, (index = inputData.indexOf("|",ind+1)));
	questionData.option3 = par;
	ind=index;
	
	par = inputData.substring(ind+1, (index = inputData.indexOf("|",ind+1)));
	questionData.option4 = par;
	ind=index;
	
	par = inputData.substring(ind+1, (index = inputData.indexOf("|",ind+1)));
	questionData.qType = Integer.parseInt(par);
	ind=index;

	par = inputData.substring(ind+1, (index = inputData.indexOf("|",ind+1)));
	questionData.explanation = par;
	ind=index;

	par = inputData.substring(ind+1, inputData.length());
	questionData.correctChoice =  inputData.charAt(ind+1);
	return questionData;
	}

	/*
	 * returns the cell of data in the '|' delimited text; count is equal
	 * to the index of the cell you wish to retrieve
	 */
	private String parse(int count, String inputData) {
		String par = "Init";
		int ind = 0;
		int index = 0;
		if (inputData.equals("all")) {
			inputData = data;
		}
		par = inputData.substring(ind, (index = inputData.indexOf("|")));
		ind = index;
		if (count > 0) {
			for (int temp = 0; temp < count; temp++) {
				par = inputData.substring(ind + 1,
						(index = inputData.indexOf("|", ind + 1)));
				ind = index;
			}
		} else {
			return par;
		}
		return par;
	}

	public void commandAction(Command c, Displayable s) {
		if (display.getCurrent() instanceof List) {
			choiceList = (List) display.getCurrent();
		}

		if (c == EXITCOMMAND) {
			try {
				destroyApp(false);
			} catch (Exception e) {
				System.err.println("Error c == exit");
			}

		}
		 else if ((c == OKCOMMAND)) {
			 currentSelectedIndex = choiceGroup.getSelectedIndex();
				displayQuestionResult(currentSelectedIndex);
		 }
		else if ((c == NEXTCOMMAND)) {
			if (currentMenu.equals("main")) {
				processMainMenu();
			} else if (currentMenu.equals("quizinprogress")) {
			} else if (currentMenu.equals("options")) {
				if (menu.getString(menu.getSelectedIndex()).equals(OPTIONS)) {
					// report option
					displayQuizOptions();
				}
			} else if (currentMenu.equals("displayquizoptions")) {

			}
		}

		else if ((c == BACKCOMMAND)) {
			processBackMenu();
		}

		else if ((c == CANCELCOMMAND)) {
			mainMenu();
		} else if (currentMenu.equals("main")) {
			processMainMenu();
		} else if (currentMenu.equals("options")) {
			displayQuizOptions();
		} 

	}

	/**
	 * Displays Message.
	 * 
	 * @param header
	 *            Header/Title of Message.
	 * @param message
	 *            Message to display.
	 */
	public void displayMessage(String header, String message) {
		display = Display.getDisplay(this);
		Form displayMessageForm = new Form(header);

		displayMessageForm.append(message);
		displayMessageForm.addCommand(BACKCOMMAND);
		displayMessageForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == CIQBooster.BACKCOMMAND) {
					mainMenu();
				}
			}
		});
		display.setCurrent(displayMessageForm);

	}

	/**
	 * Displays Yes/No Form depending on Confirmation or not.
	 */
	public void displayQuitQuizConfirm(String header, String message,
			final boolean isDisplayNextQ) {
		display = Display.getDisplay(this);
		final Displayable previousForm = display.getCurrent();
		Form displayMessageForm = new Form(header);

		displayMessageForm.append(message);
		final Command yesCommand = new Command("Yes", Command.OK, 1);
		final Command noCommand = new Command("No", Command.BACK, 2);

		displayMessageForm.addCommand(yesCommand);
		displayMessageForm.addCommand(noCommand);

		displayMessageForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable d) {
				if (command == yesCommand) {
					// Main Menu
					mainMenu();
				} else if (command == noCommand) {
					if (isDisplayNextQ) {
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
	 * Returns Quiz String name for current quiz level.
	 * 
	 * @return Quiz Sring name for current Quiz Level.
	 */
	private String getQuizLevelStr() {
		if (quizOptions.quizLevel == QuizOptions.QUIZ_LEVEL_SIMPLE) {
			return "(Simple Quiz)";
		} else if (quizOptions.quizLevel == QuizOptions.QUIZ_LEVEL_MEDIUM) {
			return "(Medium Quiz)";
		} else if (quizOptions.quizLevel == QuizOptions.QUIZ_LEVEL_DIFFICULT) {
			return "(Difficult Quiz)";
		} else {
			return "(Challenge Quiz)";
		}

	}

}
