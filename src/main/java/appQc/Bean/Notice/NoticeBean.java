/*
 * One notice record with getters only; the notice tab's list holds these as its items, and the
 * tests read titles through getNtitle.
 */
package appQc.Bean.Notice;

public class NoticeBean {
	private String nid;
	private String ntitle;
	private String ntime;
	private String ncontext;
	private String nurl;

	public String getNid() {
		return nid;
	}

	public String getNtitle() {
		return ntitle;
	}

	public String getNtime() {
		return ntime;
	}

	public String getNcontext() {
		return ncontext;
	}

	public String getNurl() {
		return nurl;
	}
}
