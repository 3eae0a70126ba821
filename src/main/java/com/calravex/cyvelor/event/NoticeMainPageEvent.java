/*
 * Carries a question id, an auto-change-page flag, a selection array and a type id. The
 * constructors differ only in whether they set typeId; the other forms leave it at zero.
 */
package com.calravex.cyvelor.event;

public class NoticeMainPageEvent {
    private boolean isAutoChangePage;
    /**
     * The array reference is stored and returned as given, so a change made by either side is seen
     * by the other.
     */
    private int[] currentSelection;
    private long questionId;
    private long typeId;


    public NoticeMainPageEvent() {
        super();
    }

    /**
     * The boxed Long questionId is unboxed into the primitive field, so passing null throws
     * NullPointerException; the four-argument constructor has the same rule.
     */
    public NoticeMainPageEvent(Long questionId,boolean isAutoChangePage, int[] currentSelection) {
        this.questionId = questionId;
        this.isAutoChangePage = isAutoChangePage;
        this.currentSelection = currentSelection;
    }

    public NoticeMainPageEvent(Long questionId,boolean isAutoChangePage, int[] currentSelection,long typeId) {
        this.questionId = questionId;
        this.isAutoChangePage = isAutoChangePage;
        this.currentSelection = currentSelection;
        this.typeId=typeId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }


    public boolean isAutoChangePage() {
        return isAutoChangePage;
    }

    public void setAutoChangePage(boolean autoChangePage) {
        isAutoChangePage = autoChangePage;
    }

    public int[] getCurrentSelection() {
        return currentSelection;
    }

    public void setCurrentSelection(int[] currentSelection) {
        this.currentSelection = currentSelection;
    }
}
