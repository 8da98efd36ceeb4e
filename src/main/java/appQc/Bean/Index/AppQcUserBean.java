/*
 * Holds the login reply's data after Gson parses it; istea "1" marks a teacher, and token is saved
 * after login.
 */
package appQc.Bean.Index;

/**
 * The user that the login returns.
 */
public class AppQcUserBean {
	private String user_id;
	private String istea;
	private String token;

	public String getUser_id() {
		return user_id;
	}

	public String getIstea() {
		return istea;
	}

	public String getToken() {
		return token;
	}
}
