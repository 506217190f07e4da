/*
 * Device-level helpers: the default language, relaunching the app, and a text-entry dialog whose
 * Ok and Cancel buttons report back through native callbacks. The static initializer loads the
 * kore library so those native methods can link.
 */
package selratix;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import java.util.Locale;

import tech.kode.kore.KoreActivity;

public class SelraTixUtils
{

    /**
     * Returns only the language part of the default locale, such as "en", with no country.
     */
    public static String getLocale ()
    {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Schedules the launch intent with AlarmManager 100 ms ahead, then ends the process with
     * System.exit(0) so the alarm starts a fresh instance. Each null check, or any exception, logs
     * and returns without exiting, leaving the app running.
     */
    public static void restartApp ()
    {
        KoreActivity mContext = KoreActivity.getInstance();

        SelraTixTools.log("[SIGNAL_RESTART] restartApp...");

        try {
            if ( mContext != null) {
                PackageManager pm = mContext.getPackageManager();
                if (pm != null) {
                    Intent mStartActivity = pm.getLaunchIntentForPackage(mContext.getPackageName());
                    if (mStartActivity != null) {
                        SelraTixTools.log("[SIGNAL_RESTART] !!!");
                        // CLEAR_TOP closes any activities above an existing instance of the launch
                        // activity in its task.
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        int mPendingIntentId = 223344;
                        // FLAG_CANCEL_CURRENT cancels any pending intent already registered for
                        // this request code and intent before the new one is created.
                        PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, mPendingIntentId, mStartActivity,
                                PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                        // RTC fires at a wall-clock time and does not wake the device.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        // The alarm must be set before this point, because the process ends here
                        // and no later code runs.
                        System.exit(0);
                    } else {
                        SelraTixTools.log("[SIGNAL_RESTART] Was not able to restart application, mStartActivity null");
                    }
                } else {
                    SelraTixTools.log("[SIGNAL_RESTART] Was not able to restart application, PM null");
                }
            } else {
                SelraTixTools.log("[SIGNAL_RESTART] Was not able to restart application, Context null");
            }
        } catch (Exception ex) {
            SelraTixTools.log("[SIGNAL_RESTART] Was not able to restart application");
        }
    }


    public static void showInputDialog (final String title, final String message)
    {
        SelraTixTools.log("showInputDialog " + title);

        final KoreActivity inst = KoreActivity.getInstance();
        // Dialogs must be built on the UI thread, so the work is posted there and the method
        // returns before the dialog shows.
        inst.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {


            final EditText inputField = new EditText(inst);

                    new AlertDialog.Builder (inst)
                            .setTitle( title )
                            .setMessage (message)
                            .setView(inputField)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Passes the field's text as typed, which can be empty.
                                    onOkButtonCallback(inputField.getText().toString());
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {
                                    onCancelButtonCallback();
                                }})
                            .show();
        }
    });
    }

    public static void onOkButtonCallback(String text)
    {
        NativeOnOkButtonCallback(text);
    }

    public static void onCancelButtonCallback()
    {
        NativeOnCancelButtonCallback();
    }

    public static native void NativeOnOkButtonCallback(String text);
    public static native void NativeOnCancelButtonCallback();

    static
    {
        System.loadLibrary("kore");
    }

}
