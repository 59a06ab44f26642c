/*
 * Holds task counts in plain ints, four by task kind (repair, patrol, advise, others, matching the
 * first four TaskType constants) and three by status. A count that is never set reads as 0.
 */
package entity;

/** Task counts per type and per status. */
public class TotalNumberInfo {

    private int repair;
    private int patrol;
    private int advise;
    private int others;
    /**
     * The status counts: undealt, in progress and awaiting appraisal. No total is kept, so a
     * caller that needs one adds the fields itself.
     */
    private int unDeal;
    private int dealing;
    private int wait_appraise;

    public int getRepair() {
        return repair;
    }

    public void setRepair(int repair) {
        this.repair = repair;
    }

    public int getPatrol() {
        return patrol;
    }

    public void setPatrol(int patrol) {
        this.patrol = patrol;
    }

    public int getAdvise() {
        return advise;
    }

    public void setAdvise(int advise) {
        this.advise = advise;
    }

    public int getOthers() {
        return others;
    }

    public void setOthers(int others) {
        this.others = others;
    }

    public int getUnDeal() {
        return unDeal;
    }

    public void setUnDeal(int unDeal) {
        this.unDeal = unDeal;
    }

    public int getDealing() {
        return dealing;
    }

    public void setDealing(int dealing) {
        this.dealing = dealing;
    }

    public int getWait_appraise() {
        return wait_appraise;
    }

    public void setWait_appraise(int wait_appraise) {
        this.wait_appraise = wait_appraise;
    }
}
