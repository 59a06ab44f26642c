package com.js.report.comm;

/**
 * EventBus event of the report screens, e.g. "bill_opt_suc" after a bill was handled.
 */
public class EventAction {
    private final String action;

    public EventAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
