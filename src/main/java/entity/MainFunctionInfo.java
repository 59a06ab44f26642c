/*
 * Plain mutable holder for a function code, an int resId and an iconName; setters store values
 * unchecked and nothing links the three.
 */
package entity;

public class MainFunctionInfo {
	private String funcCode;
	private int resId;
	private String iconName;

	public String getIconName() {
		return iconName;
	}
	public void setIconName(String iconName) {
		this.iconName = iconName;
	}
	public String getFuncCode() {
		return funcCode;
	}
	public void setFuncCode(String funcCode) {
		this.funcCode = funcCode;
	}
	public int getResId() {
		return resId;
	}
	public void setResId(int resId) {
		this.resId = resId;
	}
}
