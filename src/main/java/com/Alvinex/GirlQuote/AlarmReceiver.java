/*
 * Shows a daily reminder notification carrying one randomly chosen quote from the database, and
 * re-arms that reminder after the device restarts. onReceive sends a BOOT_COMPLETED broadcast to
 * SettingActivity.setReminder with the hour and minute saved in LocalData. Every other broadcast
 * goes to showNotification. showNotification reads the shared DBHelper from App, picks a row id,
 * and builds a notification whose tap opens ContentActivity on that row.
 */
package com.Alvinex.GirlQuote;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.Alvinex.GirlQuote.activity.ContentActivity;
import com.Alvinex.GirlQuote.activity.SettingActivity;
import com.Alvinex.GirlQuote.model.Data;

import java.util.ArrayList;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Serves as both the PendingIntent request code and the notification id, so each reminder
     * replaces the previous one instead of adding another.
     */
    public static final int DAILY_REMINDER_REQUEST_CODE = 100;
    String TAG = "AlarmReceiver";
    /**
     * Reassigned from App.getDB on every showNotification call, so it holds whatever App.onCreate
     * opened in this process.
     */
    static DBHelper dbHelper;

    @Override
    public void onReceive(Context context, Intent intent) {

        // An intent with no action, such as the alarm firing, falls through to the notification
        // path.
        if (intent.getAction() != null && context != null) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
                Log.d(TAG, "onReceive: BOOT_COMPLETED");
                LocalData ld = new LocalData(context);
                // Alarms are cleared when the device reboots, so the reminder is scheduled again
                // here, and no notification is shown for the boot broadcast itself.
                SettingActivity.setReminder(context, AlarmReceiver.class, ld.get_hour(), ld.get_min());
                return;
            }
        }
        Log.d(TAG, "onReceive: ");
        showNotification(context);
    }

    public static void showNotification(Context context) {
        dbHelper = App.getDB();
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = new Intent(context, ContentActivity.class);
        // nextInt throws when its bound is zero or less, so the table needs at least one row
        // here.
        int ran = new Random().nextInt(dbHelper.numberOfRows());
        // With 300 rows, ran falls in 0..299 and the row opened is id 1..300. This covers every
        // row only while the ids run without gaps from 1.
        intent.putExtra("position", -1);
        // With position -1, ContentActivity reads main_category as the row id to open.
        intent.putExtra("main_category", String.valueOf(ran + 1));
        intent.putExtra("random", "false");
        // row ids start at 1
        ArrayList<Data> allData = dbHelper.getData(ran + 1);
        String message = allData.get(0).value;
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so a tap opens the newly picked quote rather than one from an earlier
        // reminder.
        PendingIntent contentIntent = PendingIntent.getActivity(context, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating a channel whose id already exists keeps
        // the settings already stored for it, so repeating this on every reminder does not reset
        // them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(context.getString(R.string.default_notification_channel_id), "Psychology Channel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Psychology Channel.");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // The builder's channel id matches the channel created above. On O and later the channel,
        // not setSound, decides the sound.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                        .setContentTitle("Daily Psychology Notification")
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(notificationSound)
                        .setSmallIcon(R.drawable.favorite1)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.favorite1))
                        .setContentIntent(contentIntent);

        // Issue the notification
        mNotificationManager.notify(DAILY_REMINDER_REQUEST_CODE, mBuilder.build());
    }
}
