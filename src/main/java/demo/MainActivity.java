/*
 * Shows the main layout and keeps this activity listed in the shared ActivityStack from creation
 * until destruction.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

import com.fcdzzydb.vivo.R;

import demo.utils.ActivityStack;

/**
 * The app's main screen, opened by PrivacyActivity once the user has agreed.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the layout is set, so the activity is listed as soon as creation
		// starts.
		ActivityStack.getScreenManager().pushActivity(this);
		setContentView(R.layout.activity_main);
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy, so the register stops holding this activity as it is
		// torn down.
		ActivityStack.getScreenManager().popActivity(this);
		super.onDestroy();
	}
}
