/*
 * Describes how a notification is built. A preset holds fixed resource ids and builds a
 * Notification from per-call BuildOptions. BuildOptions carries the title and text, the delete and
 * content intents, the local-only and grouping flags, and an ordered list of action presets that
 * the builder applies in turn.
 */
package com.lge.wearable.clock.worldclock.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

public abstract class NotificationPreset {

    public static class BuildOptions {

        public final CharSequence mTextPreset;
        public final CharSequence mTitlePreset;

        public final PendingIntent mDeleteIntent;
        public final PendingIntent mContentIntent;

        public final boolean mIsLocalOnly;

        public final String mGroupId;
        public final boolean mIsGroupSummary;

        /**
         * Starts empty and grows through addActionsPreset. Duplicates are kept, so adding one
         * preset twice adds its action twice.
         */
        private ArrayList<ActionsPreset> mActionsPresetList = new ArrayList<>();

        /**
         * For grouped notifications; the title and text are left null.
         */
        public BuildOptions(boolean isLocalOnly, PendingIntent deleteIntent, PendingIntent contentIntent,
                            String group, boolean isGroupSummary) {
            this(null, null, isLocalOnly, deleteIntent, contentIntent, group, isGroupSummary);
        }

        /**
         * For ungrouped notifications; the group id is null and the notification is not a summary.
         */
        public BuildOptions(CharSequence titlePreset, CharSequence textPreset, boolean isLocalOnly,
                            PendingIntent deleteIntent, PendingIntent contentIntent) {
            this(titlePreset, textPreset, isLocalOnly, deleteIntent, contentIntent, null, false);
        }

        public BuildOptions(CharSequence titlePreset, CharSequence textPreset, boolean isLocalOnly,
                            PendingIntent deleteIntent, PendingIntent contentIntent, String group, boolean isGroupSummary) {
            mTitlePreset = titlePreset;
            mTextPreset = textPreset;

            mIsLocalOnly = isLocalOnly;

            mDeleteIntent = deleteIntent;
            mContentIntent = contentIntent;

            mGroupId = group;
            mIsGroupSummary = isGroupSummary;
        }

        public void addActionsPreset(ActionsPreset actionsPreset) {
            mActionsPresetList.add(actionsPreset);
        }

        /**
         * Returns the field itself rather than a copy, so changes made through it show up in the
         * next build.
         */
        public ArrayList<ActionsPreset> getActionsPresetList() {
            return mActionsPresetList;
        }
    }

    public final int mTitleResId;
    public final int mTextResId;

    public NotificationPreset(int titleResId, int textResId) {
        mTitleResId = titleResId;
        mTextResId = textResId;
    }

    public abstract Notification buildNotification(Context context, BuildOptions options);
}
