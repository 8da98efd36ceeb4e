/*
 * Form keys that UrlConnectionHandle.addParam URL-encodes into a request body, for example
 * username=...&password=... for the login.
 */
package appQc.Param;

/**
 * Form field names of the appQc server's requests.
 */
public class Param {
	public static final String page = "page";
	public static final String rows = "rows";
	public static final String usid = "usid";
	public static final String username = "username";
	public static final String password = "password";
}
