package com.prirelor;

public class QuizOptions {
	
	// some constants
	public static final int QUIZ_LEVEL_SIMPLE = 1;
	public static final int QUIZ_LEVEL_MEDIUM = 2;
	public static final int QUIZ_LEVEL_DIFFICULT = 3;
	public static final int QUIZ_LEVEL_CHALLENGE = 4;
	
	// actual options data
	public boolean isTimedQuiz = false;
	public boolean isEnableSound = false;
	public int quizLevel = QUIZ_LEVEL_SIMPLE; // {1 - simple, 2 - medium, 3 - difficult, 4 - challenge}
}
