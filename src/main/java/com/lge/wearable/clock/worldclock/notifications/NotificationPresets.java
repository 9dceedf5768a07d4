/*
 * Builds the world clock notification. The single preset creates a fresh builder and wearable
 * extender, then applies the common options and every queued action preset. It then sets the dial
 * background and merges the extender into the builder before building. The order matters: extend
 * must come after all extender settings, or the background and icon hint would not reach the
 * notification.
 */
package com.lge.wearable.clock.worldclock.notifications;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.lge.wearable.clock.worldclock.R;

import java.util.ArrayList;

public class NotificationPresets {

    public static final NotificationPreset WORLDCLOCK = new WorldClockNotificationPreset();

    private static class WorldClockNotificationPreset extends NotificationPreset {

        public WorldClockNotificationPreset() {
            // Passes zero for both resource ids; the title and text come from BuildOptions
            // instead.
            super(0, 0);
        }

        @Override
        public Notification buildNotification(Context context, BuildOptions options) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            NotificationCompat.WearableExtender extender = new NotificationCompat.WearableExtender();

            applyBasicOptions(context, builder, extender, options);

            // Decoded again on every build, so each notification gets its own background bitmap.
            Bitmap backgroundBitmap =
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.worldclock_image_bg);
            extender.setBackground(backgroundBitmap);

            builder.extend(extender);
            return builder.build();
        }
    }

    /**
     * Sets maximum priority, title, text, small icon and delete intent on every notification, then
     * lets each action preset append its action in list order.
     */
    private static NotificationCompat.Builder applyBasicOptions(Context context, NotificationCompat.Builder builder,
                                                                NotificationCompat.WearableExtender extender, NotificationPreset.BuildOptions options) {

        builder.setPriority(Notification.PRIORITY_MAX)
                .setContentTitle(options.mTitlePreset)
                .setContentText(options.mTextPreset)
                .setSmallIcon(R.drawable.worldclock_small)
                .setDeleteIntent(options.mDeleteIntent);

        ArrayList<ActionsPreset> actionsPresetList = options.getActionsPresetList();
        for (ActionsPreset actionsPreset : actionsPresetList) {
            actionsPreset.apply(context, builder, extender);
        }

        extender.setHintHideIcon(true);

        // Local-only and the content intent are set only when requested, so a false flag or a null
        // intent leaves the builder's default in place.
        if (options.mIsLocalOnly) {
            builder.setLocalOnly(true);
        }

        if (options.mContentIntent != null) {
            builder.setContentIntent(options.mContentIntent);
        }

        if (options.mGroupId != null) {
            builder.setGroup(options.mGroupId);
        }

        // Always set, so a call that is not a summary explicitly marks the notification as not a
        // summary.
        builder.setGroupSummary(options.mIsGroupSummary);

        return builder;
    }
}
