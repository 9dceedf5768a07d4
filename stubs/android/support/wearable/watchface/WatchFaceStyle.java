/*
 * Stand-in for the Wear support library's WatchFaceStyle, which is not served here: the options a
 * watch face asks of the system UI, kept as the builder was given them.
 */
package android.support.wearable.watchface;

import android.app.Service;

public class WatchFaceStyle {
    public static final int PEEK_MODE_SHORT = 1;
    public static final int PROGRESS_MODE_NONE = 0;
    public static final int BACKGROUND_VISIBILITY_INTERRUPTIVE = 0;
    public static final int PEEK_OPACITY_MODE_TRANSLUCENT = 1;
    public static final int PROTECT_STATUS_BAR = 1;
    public static final int PROTECT_HOTWORD_INDICATOR = 2;

    boolean mAcceptsTapEvents;
    int mCardPeekMode;
    int mCardProgressMode;
    int mBackgroundVisibility;
    int mPeekOpacityMode;
    int mViewProtection;
    int mHotwordIndicatorGravity;
    int mStatusBarGravity;
    boolean mShowSystemUiTime = true;

    public static class Builder {
        private final WatchFaceStyle mStyle = new WatchFaceStyle();

        /**
         * The service argument is ignored here, while the library's builder keeps the service's
         * component in the style it builds.
         */
        public Builder(Service service) {
        }

        public Builder setAcceptsTapEvents(boolean accepts) {
            mStyle.mAcceptsTapEvents = accepts;
            return this;
        }

        public Builder setCardPeekMode(int mode) {
            mStyle.mCardPeekMode = mode;
            return this;
        }

        public Builder setCardProgressMode(int mode) {
            mStyle.mCardProgressMode = mode;
            return this;
        }

        public Builder setBackgroundVisibility(int visibility) {
            mStyle.mBackgroundVisibility = visibility;
            return this;
        }

        public Builder setPeekOpacityMode(int mode) {
            mStyle.mPeekOpacityMode = mode;
            return this;
        }

        public Builder setViewProtection(int protection) {
            mStyle.mViewProtection = protection;
            return this;
        }

        public Builder setHotwordIndicatorGravity(int gravity) {
            mStyle.mHotwordIndicatorGravity = gravity;
            return this;
        }

        public Builder setStatusBarGravity(int gravity) {
            mStyle.mStatusBarGravity = gravity;
            return this;
        }

        public Builder setShowSystemUiTime(boolean show) {
            mStyle.mShowSystemUiTime = show;
            return this;
        }

        /**
         * Returns the builder's single style object, so setters called after build still change
         * it; the library's build makes a new style on each call.
         */
        public WatchFaceStyle build() {
            return mStyle;
        }
    }
}
