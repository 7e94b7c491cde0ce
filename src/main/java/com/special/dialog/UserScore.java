/*
 * Holds one player's name and score; toString turns them into one comma-separated line ending in a
 * newline.
 */
package com.special.dialog;

public class UserScore {
	private int score;
	private String name;

	public UserScore(String name, int score) {
		this.score = score;
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Example: name p1 and score 120 give "p1,120\n".
	 */
	public String toString() {
		return name + "," + score + "\n";
	}
}
