/*
 * Mutable holder for a selection index, a flag for changing page automatically, a correctness flag
 * and an error question id. The two-argument constructor sets only the selection and the
 * auto-change flag, so isRight stays false until setRight is called.
 */
package com.calravex.cyvelor.event;

public class AutoChangePageEvent {
	private boolean isAutoChangePage;
	private int currentSelection;
	private boolean isRight;
	/**
	 * Boxed Long, so it stays null unless setErrorQuestionId is called.
	 */
	private Long errorQuestionId;

	public AutoChangePageEvent() {
		super();
	}

	public AutoChangePageEvent(int currentSelection, boolean isAutoChangePage) {
		this.isAutoChangePage = isAutoChangePage;
		this.currentSelection = currentSelection;
	}

	public boolean isRight() {
		return isRight;
	}

	public void setRight(boolean isRight) {
		this.isRight = isRight;
	}

    public Long getErrorQuestionId() {
        return errorQuestionId;
    }

    public void setErrorQuestionId(Long errorQuestionId) {
        this.errorQuestionId = errorQuestionId;
    }

    public boolean isAutoChangePage() {
		return isAutoChangePage;
	}

	public void setAutoChangePage(boolean isAutoChangePage) {
		this.isAutoChangePage = isAutoChangePage;
	}

	public int getCurrentSelection() {
		return currentSelection;
	}

	public void setCurrentSelection(int currentSelection) {
		this.currentSelection = currentSelection;
	}
}
