/*
 * Tests the locale, app restart and input dialog helpers. restartApp schedules an alarm that
 * relaunches the activity and then exits the process. The test installs a SecurityManager that
 * records the exit status and refuses the exit, so the JVM keeps running to check the alarm.
 * Dialogs are read back through Robolectric's shadows after the main looper runs.
 */
package selratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

import tech.kode.kore.KoreActivity;

/** Jobs 10 (locale), 11 (restart) and 12 (input dialog). */
public class SelraTixUtilsTest extends KoreHost {

	@Test
	public void localeIsTheDefaultLanguage() {
		Locale.setDefault(Locale.GERMANY);
		// Only the language code is expected, "de" rather than "de_DE".
		assertEquals("de", SelraTixUtils.getLocale());
	}

	@Test
	public void restartSchedulesLaunchIntentThenExits() {
		start();
		List<Integer> exits = new ArrayList<>();
		// The empty checkPermission lets every other check pass, while checkExit records the
		// status and throws so the JVM does not stop.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				throw new SecurityException("exit refused by the test");
			}
		});
		try {
			SelraTixUtils.restartApp();
		} finally {
			// Removing the manager in finally means it is gone even if restartApp throws, so later
			// tests do not run under it.
			System.setSecurityManager(null);
		}

		assertEquals(Arrays.asList(0), exits);
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		Intent launch = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(KoreActivity.class.getName(), launch.getComponent().getClassName());
		// The alarm's intent targets the engine's activity and carries FLAG_ACTIVITY_CLEAR_TOP.
		assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	private AlertDialog showDialog() {
		SelraTixUtils.showInputDialog("Name", "Your name?");
		// Idling runs the tasks posted to the main looper, so the dialog exists before
		// getLatestAlertDialog reads it.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Name", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void inputDialogOkSendsTextAndCancelSendsCancel() {
		start();
		AlertDialog dialog = showDialog();
		((EditText) shadowOf(dialog).getView()).setText("Zoe");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		showDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling lets the posted button callbacks run before the log is read. OK sends the typed
		// text and Cancel sends no argument.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("NativeOnOkButtonCallback(Zoe)", "NativeOnCancelButtonCallback()"), log("kore"));
	}
}
