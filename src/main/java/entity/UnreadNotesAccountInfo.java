/*
 * Three unread counts (bills, dispatches, notes) in plain ints, each 0 until set.
 */
package entity;

/** Unread counts shown on the old home page. */
public class UnreadNotesAccountInfo {

    private int billNoDeal;
    private int dispatchNoDeal;
    private int noteNoDeal;

    public int getBillNoDeal() {
        return billNoDeal;
    }

    public void setBillNoDeal(int billNoDeal) {
        this.billNoDeal = billNoDeal;
    }

    public int getDispatchNoDeal() {
        return dispatchNoDeal;
    }

    public void setDispatchNoDeal(int dispatchNoDeal) {
        this.dispatchNoDeal = dispatchNoDeal;
    }

    public int getNoteNoDeal() {
        return noteNoDeal;
    }

    public void setNoteNoDeal(int noteNoDeal) {
        this.noteNoDeal = noteNoDeal;
    }
}
