/*
 * Watches system time-zone and clock broadcasts while the service is alive and keeps the last seen
 * zone through TimeZoneSaver. When both the zone and its UTC offset change, it posts a
 * notification whose action sends this same service an INTENT_ACTION_TIMEZONE_CHANGED intent. That
 * intent either appends the saved city to the application's world-clock list or opens
 * SelectCityActivity. The broadcast receiver is registered in onCreate and unregistered in
 * onDestroy, so its lifetime is exactly that of the service instance, which the start and stop
 * actions control.
 */
package com.lge.wearable.clock.worldclock.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.clock.worldclock.content.TimeZoneSaver;
import com.lge.wearable.clock.worldclock.content.WorldClockInfo;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import com.lge.wearable.clock.worldclock.content.TimeZoneNames;

public class TimeZoneWatchingService extends Service {
    private final String TAG = "TimeZoneWatcher";
    /**
     * Builds a fresh saver over the current default zone for every broadcast. A notification
     * appears only when both the zone and its offset changed. For example, a switch between two
     * zones sharing the same offset saves the new zone silently. Whenever the saver's ID reads
     * "initial_value" or the zone changed, the current zone is saved, so the next broadcast
     * compares against it.
     */
    BroadcastReceiver mTimeZoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TimeZoneSaver timeZoneSaver = new TimeZoneSaver(
                    TimeZone.getDefault(), TimeZoneWatchingService.this);

            if (TimeZoneSaver.DEFAULT_TIMEZONE_ID
                    .equalsIgnoreCase(timeZoneSaver.getCurrentTimeZoneID())) {
                timeZoneSaver.saveTimeZone();
            } else if (timeZoneSaver.isTimeZoneChanged()) {
                if (timeZoneSaver.isOffsetChanged()) {
                    // The city text is ICU's exemplar location for the current zone ID, localized
                    // for the default locale.
                    showTimeZoneChangedNotification(TimeZoneNames
                            .getExemplarLocation(Locale.getDefault().toString(), timeZoneSaver
                                    .getCurrentTimeZoneID()));
                }
                timeZoneSaver.saveTimeZone();
            }
        }
    };
    /**
     * Both notifications share this ID, so each replaces the other and
     * clearTimeZoneChangedNotification cancels whichever is showing.
     */
    private final int mTimeZoneNotificationID = 100;

    /**
     * Actions are matched case-insensitively in onStartCommand; ZONE_CHANGED is the one the
     * notification's action sends back.
     */
    public static final String INTENT_ACTION_STOP_SERVICE = "worldclock.timezone.watcher.stop";
    public static final String INTENT_ACTION_START_SERVICE = "worldclock.timezone.watcher.start";
    public static final String INTENT_ACTION_TIMEZONE_CHANGED = "worldclock.timezone.watcher.zone_changed";

    /**
     * A null intent or action, as delivered on a sticky restart, falls through untouched;
     * START_STICKY asks the system to recreate the service, and onCreate then re-registers the
     * receiver.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            if (INTENT_ACTION_TIMEZONE_CHANGED
                    .equalsIgnoreCase(intent.getAction())) {
                // The prompt is cancelled first so it is gone whichever branch
                // handleChangedTimeZone takes.
                clearTimeZoneChangedNotification();
                handleChangedTimeZone();
            } else if (INTENT_ACTION_STOP_SERVICE.equalsIgnoreCase(intent
                    .getAction())) {
                stopSelf();
            } else if (INTENT_ACTION_START_SERVICE.equalsIgnoreCase(intent
                    .getAction())) {
                // The start action only seeds the saver when its ID reads "initial_value";
                // otherwise nothing is saved, so a change made while stopped is still detected on
                // the next broadcast.
                TimeZoneSaver timeZoneSaver = new TimeZoneSaver(
                        TimeZone.getDefault(), this);
                if (TimeZoneSaver.DEFAULT_TIMEZONE_ID
                        .equalsIgnoreCase(timeZoneSaver.getCurrentTimeZoneID())) {
                    timeZoneSaver.saveTimeZone();
                }
            }
        }
        return Service.START_STICKY;
    }

    /**
     * Passing the current size as the index appends the city. With one city it goes to index 1 and
     * a confirmation is shown; with two or more, or a null list, the user is sent to
     * SelectCityActivity instead.
     */
    private void handleChangedTimeZone() {
        ArrayList<WorldClockInfo> citiesList = ((WorldClockApplication) getApplication()).getWorldClockList();
        if (citiesList != null && citiesList.size() < 2) {
            WorldClockInfo addedCity = TimeZoneSaver.getCityFromLastTimeZone(this);
            ((WorldClockApplication) getApplication()).addWorldClock(
                    citiesList.size(),
                    addedCity);
            showTimeZoneAddedNotification(TimeZoneNames.getExemplarLocation(Locale.getDefault()
                            .toString(),
                            addedCity.getTimeZoneID()));
        } else {
            Intent dialogIntent = new Intent();
            dialogIntent.setClass(this.getApplicationContext(), SelectCityActivity.class);
            // Required because the activity is started from a service context, which has no task
            // of its own.
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(dialogIntent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only used in started mode.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super, mirroring the registration done in onCreate.
        unRegisterReceiver();
        super.onDestroy();
    }

    private void registerReceiver() {
        IntentFilter timeZoneFilter = new IntentFilter();
        timeZoneFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Manual clock changes also run the zone comparison, and the extra custom action triggers
        // the same receiver logic on demand.
        timeZoneFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeZoneFilter.addAction("com.lge.wearable.watchface.worldclock.test.timezone");

        registerReceiver(mTimeZoneReceiver, timeZoneFilter);
    }

    private void unRegisterReceiver() {
        unregisterReceiver(mTimeZoneReceiver);
    }

    private void clearTimeZoneChangedNotification() {
        NotificationManagerCompat.from(getApplicationContext()).cancel(mTimeZoneNotificationID);
    }

    private void showTimeZoneChangedNotification(String changedCity) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat
                .from(getApplicationContext());
        Notification.WearableExtender extender = new Notification.WearableExtender();
        extender.setBackground(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                R.drawable.worldclock_image_bg));
        // Content action 0 makes tapping the card run the first wearable action, the inline add
        // button below.
        extender.setContentAction(0).setHintHideIcon(true);

        Intent intent = new Intent(getApplicationContext(), TimeZoneWatchingService.class);
        intent.setAction(INTENT_ACTION_TIMEZONE_CHANGED);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every notification
        // this method posts.
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(
                R.drawable.world_clock_add_btn_plus, getString(R.string.sp_add_NORMAL),
                pendingIntent);
        Notification.Action.WearableExtender actionExtender = new Notification.Action.WearableExtender();
        actionExtender.setHintDisplayActionInline(true);
        // The same add action is attached both to the wearable extender, shown inline, and to the
        // builder.
        extender.addAction(actionBuilder.extend(actionExtender).build());

        Notification notification = new Notification.Builder(getApplicationContext())
                .setContentTitle(getString(R.string.timezone_changed_noti_title))
                .setContentText(getString(R.string.timezone_changed_noti_msg_in_worldclock,
                        changedCity)).setSmallIcon(R.drawable.worldclock_small)
                .setPriority(Notification.PRIORITY_MAX)
                .addAction(R.drawable.worldclock_small, getString(R.string.sp_add_NORMAL),
                        pendingIntent).extend(extender)
                .setLocalOnly(true).build();
        notificationManager.notify(mTimeZoneNotificationID, notification);
    }

    /**
     * A confirmation only, with no action, posted under the same ID after a city was appended.
     */
    private void showTimeZoneAddedNotification(String changedCity) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat
                .from(getApplicationContext());
        NotificationCompat.WearableExtender extender = new NotificationCompat.WearableExtender();
        extender.setBackground(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                R.drawable.worldclock_image_bg));

        Notification notification = new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(getString(R.string.timezone_changed_noti_title))
                .setContentText(getString(R.string.wc_timezone_added, changedCity))
                .setSmallIcon(R.drawable.worldclock_small)
                .setPriority(Notification.PRIORITY_MAX)
                .extend(extender)
                .setLocalOnly(true).build();
        notificationManager.notify(mTimeZoneNotificationID, notification);
    }

    private PendingIntent getDoNothingIntent() {
        Intent intent = new Intent("DoNothing");
        return PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
    }
}
