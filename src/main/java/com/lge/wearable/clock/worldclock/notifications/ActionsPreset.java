/*
 * Base type for a bundle of notification actions; each subclass adds its own actions to a
 * notification builder when apply is called.
 */
package com.lge.wearable.clock.worldclock.notifications;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

public abstract class ActionsPreset {

    public static class ApplyOptions {

    }

    public abstract void apply(Context context, NotificationCompat.Builder builder,
                               NotificationCompat.WearableExtender extender);

}
