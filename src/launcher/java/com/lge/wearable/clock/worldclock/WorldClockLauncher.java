/*
 * Starts the app under Robolectric and plays the watch's part, no more: Robolectric creates
 * WorldClockApplication from the manifest; this creates the WorldClockWatchface service and its
 * engine, gives the engine a 320x320 surface, lets it draw one frame, writes that frame to
 * target/worldclock-frame.png and prints the cities that the application restored.
 * Run it with: mvn -q test -Dtest=WorldClockLauncher
 */
package com.lge.wearable.clock.worldclock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.SurfaceHolder;

import com.lge.wearable.clock.worldclock.app.WorldClockApplication;
import com.lge.wearable.clock.worldclock.app.WorldClockWatchface;
import com.lge.wearable.clock.worldclock.content.WorldClockInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorldClockLauncher {
    public static final int SIZE = 320;

    /**
     * The watch's screen: a surface whose canvas draws into the given bitmap.
     */
    public static SurfaceHolder surface(final Bitmap screen) {
        return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "lockCanvas":
                            return new Canvas(screen);
                        case "getSurfaceFrame":
                            return new Rect(0, 0, screen.getWidth(), screen.getHeight());
                        default:
                            return null;
                    }
                });
    }

    @Test
    public void start() throws Exception {
        WorldClockApplication application = (WorldClockApplication) RuntimeEnvironment.getApplication();
        WorldClockWatchface service = Robolectric.buildService(WorldClockWatchface.class).create().get();
        Bitmap screen = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        CanvasWatchFaceService.Engine engine = service.onCreateEngine();
        engine.onCreate(surface(screen));
        engine.onVisibilityChanged(true);
        engine.onTimeTick();
        try (OutputStream out = new FileOutputStream("target/worldclock-frame.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Frame written to target/worldclock-frame.png");
        System.out.println("Saved cities:");
        for (WorldClockInfo city : application.getWorldClockList()) {
            System.out.println("  " + city.getCityID() + "  " + city.getCityName() + "  "
                    + city.getTimeZoneID());
        }
    }
}
