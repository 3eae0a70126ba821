/*
 * Asks the answer card of a practice to redraw from the current answers when refresh is set.
 */
package com.calravex.cyvelor.event;

public class CardRefreshEvent {
    private boolean refresh;

    public CardRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
