/*
 * Has no screen of its own. onCreate immediately asks the system for any image, and
 * onActivityResult forwards the chosen URI, as a string, to the handler stored in
 * EducationActivity_New.fragmentHandler. It then finishes whether or not a photo was picked. The
 * profile tab must have registered that handler before this activity starts.
 */
package com.lannotix.educaiton.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lannotix.education.fragment.PersonalFragment;

/**
 * Lets the user pick an image and sends its URI to the profile tab as PersonalFragment.person_photo.
 */
public class EDU_ClassPersonPhotoActivity extends Activity {

	private static final int pick_photo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, pick_photo);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// If the pick is cancelled or the result has no URI, nothing is sent, but the activity
		// still finishes.
		if (RESULT_OK == resultCode && null != data && null != data.getData()) {
			EducationActivity_New.fragmentHandler.obtainMessage(PersonalFragment.person_photo,
					data.getData().toString()).sendToTarget();
		}
		finish();
	}
}
