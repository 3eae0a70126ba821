/*
 * Carries one isReView flag, which is false until setIsReView is called.
 */
package com.calravex.cyvelor.event;

public class BackExamEvent {
	private boolean isReView;

	public boolean isReView() {
		return isReView;
	}

	public void setIsReView(boolean isReView) {
		this.isReView = isReView;
	}
	
	
}
