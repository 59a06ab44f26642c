/*
 * Mutable description of one printed row, read by JsPrintManger.print. type chooses between a text
 * row (0) and a barcode row (1), and content holds the text or the barcode data. The style flags
 * and position are used only for text rows.
 */
package print.entity;

public class PrintEntity {
    private int type;

    private String content;

    /**
     * The style flags default to 0 and are passed unchanged to setFont.
     */
    private int doubleWidth=0;
    private int doubleHeight=0;
    private int bold=0;
    private int underline=0;

    /**
     * Passed as the second argument of setPrinter(2, ...) for text rows only.
     */
    private int position=0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDoubleWidth() {
        return doubleWidth;
    }

    public void setDoubleWidth(int doubleWidth) {
        this.doubleWidth = doubleWidth;
    }

    public int getDoubleHeight() {
        return doubleHeight;
    }

    public void setDoubleHeight(int doubleHeight) {
        this.doubleHeight = doubleHeight;
    }

    public int getBold() {
        return bold;
    }

    public void setBold(int bold) {
        this.bold = bold;
    }

    public int getUnderline() {
        return underline;
    }

    public void setUnderline(int underline) {
        this.underline = underline;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
