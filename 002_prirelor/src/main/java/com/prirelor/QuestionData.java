/*
 * Plain mutable record of a question: its text, four options, correct choice, explanation, type
 * and score factor.
 */
package com.prirelor;

public class QuestionData {
	public String questionStr;
	public String option1;
	public String option2;
	public String option3;
	public String option4;
	public char correctChoice;
	public String explanation;
	public int qType;
	public int scoreFactor;
}
