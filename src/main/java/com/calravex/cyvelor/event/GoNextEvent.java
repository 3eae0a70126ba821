/*
 * Holds whether to move on, a target number nextNum and a correctness flag; all start at false or
 * zero and are changed only through the setters.
 */
package com.calravex.cyvelor.event;

public class GoNextEvent {
	private boolean isNext;
	private int nextNum;
	private boolean isRight;

	public boolean isRight() {
		return isRight;
	}

	public void setIsRight(boolean isRight) {
		this.isRight = isRight;
	}

	public int getNextNum() {
		return nextNum;
	}

	public void setNextNum(int nextNum) {
		this.nextNum = nextNum;
	}

	public boolean isNext() {
		return isNext;
	}

	public void setIsNext(boolean isNext) {
		this.isNext = isNext;
	}
}
