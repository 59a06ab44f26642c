package common;

/**
 * Constants 
 *
 */
public class Constants {

	/**错误**/
	public static final int ERR=-1;

	/**成功**/
	public static final int OK=0;
	/**
	 * Static but not final, so it is null until something assigns it at runtime.
	 */
	public static String CLOUD_JID; //这个是聊天的JID
}
