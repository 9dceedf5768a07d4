/*
 * Supplies ready-made action sets for the world clock notification. Each preset stores its icon,
 * label and PendingIntent when constructed, and each apply call appends one action to the builder.
 * The change and add presets also attach a RemoteInput, so the wearer can pick or enter a city;
 * that answer arrives in the fired intent under the preset's result key. The shared empty preset
 * lets callers pass a preset where no actions are wanted.
 */
package com.lge.wearable.clock.worldclock.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;

public class ActionsPresets {
    private static final String TAG = "ActionsPresets";

    /**
     * One shared instance is enough because it holds no state, and applying it leaves the builder
     * untouched.
     */
    public static final ActionsPreset NO_ACTIONS_PRESET = new NoActionsPreset();

    private static class NoActionsPreset extends ActionsPreset {

        @Override
        public void apply(Context context, NotificationCompat.Builder builder,
                          NotificationCompat.WearableExtender extender) {
            // no action
        }
    }

    /**
     * Extra key read by the Android Wear support library's input screen; it is set to true only
     * when a choice list is given.
     */
    private static final String DISALLOW_EMOJI = "android.support.wearable.input.extra.DISALLOW_EMOJI";

    public static class ChangeCityActionPreset extends ActionsPreset {
        private int mActionIconId;
        private CharSequence mActionLabel;

        private String mResultKey;
        private CharSequence mLabel;
        private CharSequence[] mChoiceList;

        private PendingIntent mChangePendingIntent;

        /**
         * The label and the choice list may be null, and apply then skips them. The result key
         * names the slot in the reply intent where the picked or entered text arrives.
         */
        public ChangeCityActionPreset(String resultKey, CharSequence label, CharSequence[] choiceList,
                                      PendingIntent changePendingIntent, int actionIconId, CharSequence actionLabel){

            mResultKey = resultKey;
            mLabel = label;
            mChoiceList = choiceList;

            mChangePendingIntent = changePendingIntent;

            mActionIconId = actionIconId;
            mActionLabel = actionLabel;
        }

        @Override
        public void apply(Context context, NotificationCompat.Builder builder,
                          NotificationCompat.WearableExtender extender) {

            // A new RemoteInput is built on each apply, so applying the same preset to two
            // builders gives each its own input.
            RemoteInput.Builder remoteInputBuilder = new RemoteInput.Builder(mResultKey);
            if(mLabel != null) {
                remoteInputBuilder.setLabel(mLabel);
            }

            // When choices are present, emoji entry is also turned off through the extras bundle,
            // so the reply is expected to be a listed city or entered text rather than an emoji.
            if(mChoiceList != null) {
                remoteInputBuilder.setChoices(mChoiceList);
                Bundle extras = new Bundle();
                extras.putBoolean(DISALLOW_EMOJI, true);
                remoteInputBuilder.addExtras(extras);
            }

            NotificationCompat.Action action = new NotificationCompat.Action.Builder(mActionIconId,
                    mActionLabel, mChangePendingIntent)
                    .addRemoteInput(remoteInputBuilder.build()).build();
            // Actions appear in the order the presets are applied, because each apply appends.
            builder.addAction(action);
        }
    }

    public static class DeleteCityActionPreset extends ActionsPreset {
        private int mActionIconId;
        private CharSequence mActionLabel;

        private PendingIntent mDeletePendingIntent;

        public DeleteCityActionPreset(int actionIconId, CharSequence actionLabel, PendingIntent pendingIntent) {
            mActionIconId = actionIconId;
            mActionLabel = actionLabel;

            mDeletePendingIntent = pendingIntent;
        }

        @Override
        public void apply(Context context, NotificationCompat.Builder builder,
                          NotificationCompat.WearableExtender extender) {
            // There is no RemoteInput here, so tapping the action fires the delete intent
            // directly, with no reply attached.
            NotificationCompat.Action action =
                    new NotificationCompat.Action.Builder(mActionIconId, mActionLabel, mDeletePendingIntent)
                            .build();
            builder.addAction(action);
        }
    }

    public static class AddCityActionPreset extends ActionsPreset {
        private int mActionIconId;
        private CharSequence mActionLabel;

        private String mResultKey;
        private CharSequence mLabel;
        private CharSequence[] mChoiceList;

        private PendingIntent mAddPendingIntent;

        /**
         * Same contract as the change preset: a null label or choice list is allowed, and the
         * result key names where the reply lands in the fired intent.
         */
        public AddCityActionPreset(String resultKey, CharSequence label, CharSequence[] choiceList,
                                   PendingIntent pendingIntent, int actionIconId, CharSequence actionLabel) {
            mResultKey = resultKey;
            mLabel = label;
            mChoiceList = choiceList;

            mAddPendingIntent = pendingIntent;

            mActionIconId = actionIconId;
            mActionLabel = actionLabel;
        }

        @Override
        public void apply(Context context, NotificationCompat.Builder builder,
                          NotificationCompat.WearableExtender extender) {

            RemoteInput.Builder remoteInputBuilder = new RemoteInput.Builder(mResultKey);
            if (mLabel != null) {
                remoteInputBuilder.setLabel(mLabel);
            }

            // Mirrors the change preset: offering choices also disables emoji input through the
            // extras bundle.
            if (mChoiceList != null) {
                remoteInputBuilder.setChoices(mChoiceList);
                Bundle extras = new Bundle();
                extras.putBoolean(DISALLOW_EMOJI, true);
                remoteInputBuilder.addExtras(extras);
            }

            NotificationCompat.Action action = new NotificationCompat.Action.Builder(mActionIconId,
                    mActionLabel, mAddPendingIntent)
                    .addRemoteInput(remoteInputBuilder.build()).build();
            builder.addAction(action);
        }
    }
}
