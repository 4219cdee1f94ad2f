/*
 * Robolectric tests of the privacy-notice flow. Launching shows the notice with both buttons,
 * agreeing records an "agree" preference and opens MainActivity, refusing finishes without
 * recording anything, and a stored agreement skips the notice entirely. A last test reads
 * ActivityStack's private list by reflection to check that activities are registered while alive.
 * The assertions on the "agree" key rely on each test starting with empty preferences.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fcdzzydb.vivo.R;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import demo.common.SPUtils;
import demo.utils.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void launcherOpensTheNoticeWithBothButtonsOnScreen() throws Exception {
		// Starts from the manifest's launcher intent instead of naming PrivacyActivity, so the
		// test also checks which activity opens first.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

		String notice = ((TextView) activity.findViewById(R.id.privacy)).getText().toString();
		Button agree = activity.findViewById(R.id.agree);
		Button refuse = activity.findViewById(R.id.refuse);
		// The notice must begin and end with the expected fixed text.
		assertTrue(notice.startsWith("隐私协议") && notice.endsWith("更新日期：2022/7/24"));
		// getGlobalVisibleRect returns true only when some part of the view is visible, so both
		// buttons must be on screen after setup.
		assertTrue(agree.getGlobalVisibleRect(new Rect()) && refuse.getGlobalVisibleRect(new Rect()));
		System.out.println(activity.getClass().getName() + " shows: " + notice.substring(0, 4) + " ... ["
				+ agree.getText() + "] [" + refuse.getText() + "]");
	}

	@Test
	public void agreeStoresTheChoiceAndOpensMainActivity() {
		PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
		privacy.findViewById(R.id.agree).performClick();

		assertTrue(SPUtils.contains(context, "agree"));
		// Agreeing must leave the notice activity running; only the started intent moves the user
		// on.
		assertFalse(privacy.isFinishing());
		Intent next = shadowOf(privacy).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// The first child of the content root is expected to be a TextView that shows the app
		// name.
		TextView screen = (TextView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(context.getString(R.string.app_name), screen.getText().toString());
	}

	@Test
	public void refuseFinishesAndStoresNothing() {
		PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
		privacy.findViewById(R.id.refuse).performClick();

		assertTrue(privacy.isFinishing());
		// The key must be absent entirely, because contains is true even for a stored false.
		assertFalse(SPUtils.contains(context, "agree"));
		assertNull(shadowOf(privacy).getNextStartedActivity());
	}

	@Test
	public void launchAfterAgreementGoesStraightToMainActivity() {
		SPUtils.put(context, "agree", true);
		// Only create runs, so the redirect and finish must happen in onCreate.
		PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).create().get();

		assertEquals(MainActivity.class.getName(),
				shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
		assertTrue(privacy.isFinishing());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void activitiesAreRegisteredFromCreationToDestruction() throws Exception {
		// The field is private, so it is read by reflection; the cast holds because Stack
		// implements List.
		Field field = ActivityStack.class.getDeclaredField("activities");
		field.setAccessible(true);
		List<Activity> live = (List<Activity>) field.get(ActivityStack.getScreenManager());
		ActivityController<PrivacyActivity> privacy = Robolectric.buildActivity(PrivacyActivity.class).create();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
		assertTrue(live.contains(privacy.get()) && live.contains(main.get()));

		privacy.destroy();
		main.destroy();
		// Both must be gone after destroy, which checks that each onDestroy removes its activity.
		assertFalse(live.contains(privacy.get()) || live.contains(main.get()));
	}
}
