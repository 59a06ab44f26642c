/*
 * Holds the number of bills of each type (repair, patrol, advice and other), set and read through
 * plain getters and setters.
 */
package com.js.report.bean;

/**
 * 每个工单类型的数量
 */
public class BillCount {
    /**
     * Counts are kept as strings and stay null until set.
     */
    private String REPAIR;
    private String PATROL;
    private String ADVISE;
    private String OTHERS;

    public String getREPAIR() {
        return REPAIR;
    }

    public void setREPAIR(String REPAIR) {
        this.REPAIR = REPAIR;
    }

    public String getPATROL() {
        return PATROL;
    }

    public void setPATROL(String PATROL) {
        this.PATROL = PATROL;
    }

    public String getADVISE() {
        return ADVISE;
    }

    public void setADVISE(String ADVISE) {
        this.ADVISE = ADVISE;
    }

    public String getOTHERS() {
        return OTHERS;
    }

    public void setOTHERS(String OTHERS) {
        this.OTHERS = OTHERS;
    }
}
