package widget.dialog;

import java.io.Serializable;

/**
 * One row of a menu dialog: its text, an optional state (e.g. "1" for an account that already has
 * one-key login) and whether the dialog was left with cancel.
 */
public class MenuItem implements Serializable {

    private String state;
    private String text;
    private boolean cancel;

    public MenuItem() {
    }

    public MenuItem(String text) {
        this.text = text;
    }

    public MenuItem(String state, String text) {
        this.state = state;
        this.text = text;
    }

    public String getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
