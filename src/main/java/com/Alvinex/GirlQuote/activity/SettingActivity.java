/*
 * Shows and edits the reminder time, and mirrors two flags held by App. The reminder button's
 * label starts from the time stored in LocalData. Tapping it opens a 24-hour TimePickerDialog at
 * that time. Confirming stores the new hour and minute, reschedules the daily alarm through
 * setReminder and relabels the button. Each switch starts from App's flag and writes every change
 * back to App. setReminder is static and needs only a Context, so it can be called from outside
 * this activity.
 */
package com.Alvinex.GirlQuote.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.Alvinex.GirlQuote.AlarmReceiver;
import com.Alvinex.GirlQuote.App;
import com.Alvinex.GirlQuote.LocalData;
import com.Alvinex.GirlQuote.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reminder time, night mode and vibrate mode.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        final LocalData localData = new LocalData(this);
        final App app = App.getInstance();

        final Button reminder_time = findViewById(R.id.reminder_time);
        // With nothing stored yet, the label reads 08:00.
        showTime(reminder_time, localData.get_hour(), localData.get_min());
        reminder_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last argument, true, selects the 24-hour picker, so hour comes back as 0 to
                // 23, the same range Calendar.HOUR_OF_DAY takes in setReminder.
                new TimePickerDialog(SettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int min) {
                        // The time is stored so that the picker and the label start from it the
                        // next time the screen opens.
                        localData.set_hour(hour);
                        localData.set_min(min);
                        setReminder(SettingActivity.this, AlarmReceiver.class, hour, min);
                        showTime(reminder_time, hour, min);
                    }
                }, localData.get_hour(), localData.get_min(), true).show();
            }
        });

        SwitchCompat night_switch = findViewById(R.id.night_switch);
        // setChecked runs before the listener is attached, so showing the stored state does not
        // call back into App.
        night_switch.setChecked(app.isNightModeEnabled());
        night_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                app.setIsNightModeEnabled(checked);
            }
        });

        SwitchCompat vibrate_switch = findViewById(R.id.vibrate_switch);
        vibrate_switch.setChecked(app.isVibrateModeEnabled());
        vibrate_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                app.setIsVibrateModeEnabled(checked);
            }
        });
    }

    private static void showTime(Button button, int hour, int min) {
        // Locale.US keeps the digits ASCII, and %02d pads each part: hour 7 and minute 5 give
        // "07:05".
        button.setText(String.format(Locale.US, "Daily reminder: %02d:%02d", hour, min));
    }

    /**
     * Fires cls every day from the next hour:min on. The fixed request code replaces the alarm set
     * before.
     */
    public static void setReminder(Context context, Class<?> cls, int hour, int min) {
        // Builds today's date at hour:min:00.000 in local time. If that moment is now or already
        // past, the first trigger moves to tomorrow. At 21:40, choosing 21:30 first fires tomorrow
        // at 21:30, while choosing 22:00 fires today at 22:00.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, min);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        if (!time.after(Calendar.getInstance())) {
            time.add(Calendar.DATE, 1);
        }
        Intent intent = new Intent(context, cls);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, AlarmReceiver.DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts wall-clock time and wakes the device. After the first trigger the
        // alarm repeats at a one-day interval.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
