/*
 * A user's info record with getters and no setters, so the JSON parser that builds it fills the
 * fields directly.
 */
package appQc.Bean.Index;

public class AppQcUserInfoBean {
	private String name;
	private String njbj;
	private String csname;
	private String uspurl;

	public String getName() {
		return name;
	}

	public String getNjbj() {
		return njbj;
	}

	public String getCsname() {
		return csname;
	}

	public String getUspurl() {
		return uspurl;
	}
}
