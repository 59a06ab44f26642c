/*
 * Holds a single string constant naming a user type.
 */
package httpClient;

public class UserType
{

    /**JWG用户类型*/
	public final static String userType_JWG = "APP_JWG";
}
