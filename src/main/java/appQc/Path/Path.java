/*
 * Each constant is appended to Config.appQc_url by UrlConnectionHandle.run to form the request
 * URL, so none starts with a slash and the base URL must end with one.
 */
package appQc.Path;

/**
 * URL patterns of the appQc server, relative to Config.appQc_url.
 */
public class Path {
	public static final String appQc_login_appQcUser = "appQc/login";
	public static final String appQc_findUserInfo_appQcUserInfo = "appQc/findUserInfo";
	public static final String app_selectNoticeByNoticeTitieByPaging_AppQc_NoticeController = "appQc/notice/selectByPaging";
	/**
	 * An HTML page, opened in a web view with ?usid=..&nid=..
	 */
	public static final String app_selectNoticeByNid_AppQc_Notice = "appQc/notice/selectByNid";
}
