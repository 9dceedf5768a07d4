/*
 * Stand-in for the Wear support library's CanvasWatchFaceService, which is not served here. It
 * stands for the watch's system UI, the host: whoever runs the watch face creates the engine and
 * makes the host's calls (onCreate with a surface, visibility, ambient changes, ticks, taps).
 * invalidate() draws one frame on the engine's surface at once.
 */
package android.support.wearable.watchface;

import android.app.Service;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends Service {
    public static final int TAP_TYPE_TAP = 2;

    public abstract Engine onCreateEngine();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class Engine {
        private SurfaceHolder mHolder;
        private WatchFaceStyle mStyle;
        private boolean mAmbient;
        private boolean mVisible;

        public void onCreate(SurfaceHolder holder) {
            mHolder = holder;
        }

        public void onDestroy() {
            mHolder = null;
        }

        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
            mAmbient = inAmbientMode;
        }

        public void onTimeTick() {
        }

        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        public void invalidate() {
            Canvas canvas = mHolder == null ? null : mHolder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                onDraw(canvas, mHolder.getSurfaceFrame());
            } finally {
                mHolder.unlockCanvasAndPost(canvas);
            }
        }

        public void setWatchFaceStyle(WatchFaceStyle style) {
            mStyle = style;
        }

        public boolean isInAmbientMode() {
            return mAmbient;
        }

        public boolean isVisible() {
            return mVisible;
        }
    }
}
