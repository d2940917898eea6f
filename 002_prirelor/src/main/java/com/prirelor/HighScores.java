package com.prirelor;

public class HighScores {
	// scores for all quiz levels
	private int[] highScores;
	private boolean isTimed = false;

	public boolean isTimed() {
		return isTimed;
	}

	public void setTimed(boolean isTimed) {
		this.isTimed = isTimed;
	}

	public HighScores(boolean isTimed){
		highScores = new int[4];
		this.isTimed = isTimed;
	}
	
	/*
	 * @POST: Returns the highscore
	 * @PARAM: The quiz level for which the high score is to be returned
	 */
	public int getHighScore(int quizLevel){
		return highScores[quizLevel-1];
	}
	
	/*
	 * @PRE: The quiz level is valid (between 1 and 4)
	 * @POST: The high score has been set for the given quiz level
	 */
	public void setHighScore(int quizLevel, int highscore) {
		this.highScores[quizLevel-1] = highscore;
	}
	
	public String toString(){
		StringBuffer strBuf = new StringBuffer();
		strBuf.append(isTimed).append(", ").append(highScores[0]).append(", ")
		.append(highScores[1]).append(", ").append(highScores[2]).append(", ")
		.append(highScores[3]);
		return strBuf.toString();
	}
}
