/*
 * Runs the login. A click posts the two fields from a worker thread, and the reply comes back to
 * the main thread through the handler, which acts on the reply's code. A "502" code must come with
 * a parsed user in msg.obj. Any other code shows the bundled message as a toast, including the
 * "-1" that UrlConnectionHandle sends when the network or parsing fails.
 */
package com.lannotix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import appQc.Bean.Index.AppQcUserBean;
import appQc.Param.Param;
import appQc.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.lannotix.app.MyApplication;
import com.lannotix.educaiton.activity.EducationActivity_New;
import com.lannotix.util.SharePreConfig;
import com.lannotix.util.UrlConnectionHandle;
import com.lannotix.zyhhg.R;

import java.util.concurrent.Executors;

/**
 * The education login. On success the user is kept in MyApplication, the token is saved as
 * education_token and the tabs open; otherwise the server's message shows.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Used as the message's what. The handler never checks it, because this activity sends only
	 * one kind of request.
	 */
	private static final int loginResult = 1;
	private EditText username;
	private EditText password;

	/**
	 * Built during field initialisation on the main thread, so the handler binds to the main
	 * looper and handleMessage runs where UI calls are allowed.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			// Only "502" counts as success. A wrong password gets some other code and leaves the
			// user on this screen.
			if ("502".equals(bundle.getString("code"))) {
				AppQcUserBean user = (AppQcUserBean) msg.obj;
				// Stored before the tabs start, because EducationActivity_New.onCreate reads
				// getUser_2().getIstea() straight away.
				MyApplication.setUser_2(user);
				SharePreConfig.saveStrConfig(MainActivity.this, "education_token", user.getToken());
				startActivity(new Intent(MainActivity.this, EducationActivity_New.class));
			} else {
				// Holds the server's msg, or the network-failure text when the code is "-1".
				Toast.makeText(MainActivity.this, bundle.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		findViewById(R.id.login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The request runs on a worker thread because network I/O is not allowed on the main
		// thread. The field texts are read here on the main thread and passed in as strings.
		Executors.newCachedThreadPool().execute(
				new UrlConnectionHandle(MyApplication.getInstance(), handler,
						new TypeToken<AppQcUserBean>() {
						}).setServiceType(1).setSerletUrlPattern(Path.appQc_login_appQcUser)
						.setMsgSuccess(loginResult)
						.addParam(Param.username, username.getText().toString())
						.addParam(Param.password, password.getText().toString()));
	}
}
