/*
 * Robolectric tests of the daily reminder. Confirming the time picker must store the time and
 * leave one repeating alarm. Firing that alarm must post a notification whose tap opens
 * ContentActivity on the same quote. A boot broadcast must reschedule the stored time without
 * posting anything. The switches must keep their state across a second App.onCreate.
 */
package com.Alvinex.GirlQuote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.Alvinex.GirlQuote.activity.ContentActivity;
import com.Alvinex.GirlQuote.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Asserts there is exactly one scheduled alarm, at hour:min local time, in the future, with a
     * one-day interval, aimed at AlarmReceiver. The alarm is returned so a test can fire its
     * PendingIntent.
     */
    private ShadowAlarmManager.ScheduledAlarm onlyAlarm(int hour, int min) {
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(min, at.get(Calendar.MINUTE));
        // Holds even for times already past today, because setReminder moves those to the next
        // day.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }

    @Test
    public void choosingATimeStoresItAndSchedulesTheDailyAlarm() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // Picks 6:45 and then 21:30. Storage must end at 21:30, and onlyAlarm's count of one shows
        // the second alarm replaced the first.
        for (int[] time : new int[][]{{6, 45}, {21, 30}}) {
            settings.findViewById(R.id.reminder_time).performClick();
            TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // updateTime sets the picker, and the positive button then delivers that time to
            // onTimeSet.
            dialog.updateTime(time[0], time[1]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        LocalData localData = new LocalData(app);
        assertEquals(21, localData.get_hour());
        assertEquals(30, localData.get_min());
        onlyAlarm(21, 30);
    }

    @Test
    public void theAlarmPostsAQuoteAndItsTapOpensThatQuote() throws Exception {
        SettingActivity.setReminder(app, AlarmReceiver.class, 9, 0);
        // send() fires the broadcast as the alarm would, and settling lets the receiver post the
        // notification.
        onlyAlarm(9, 0).operation.send();
        Screens.settle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        String quote = shadowOf(notification).getContentText().toString();

        // The notification's tap intent is replayed to start ContentActivity. Its first page must
        // show the notification's text.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, tap).setup().get();
        Screens.settle();
        assertEquals(quote, ((TextView) content.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void bootSchedulesTheStoredTimeAndPostsNothing() {
        LocalData localData = new LocalData(app);
        // 7:15 is stored before the boot broadcast, so the alarm can only come from storage. No
        // notification may be posted.
        localData.set_hour(7);
        localData.set_min(15);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.settle();
        onlyAlarm(7, 15);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void switchesKeepTheirStateAcrossANewStartAndNightModeApplies() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // Each click toggles its switch. Vibrate is expected to start enabled and night mode
        // disabled, and turning night mode on applies MODE_NIGHT_YES at once.
        settings.findViewById(R.id.vibrate_switch).performClick();
        settings.findViewById(R.id.night_switch).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Running App.onCreate again stands in for a new start; both flags must read back and
        // night mode must be applied again.
        app.onCreate();
        assertTrue(App.getInstance().isNightModeEnabled());
        assertTrue(!App.getInstance().isVibrateModeEnabled());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
