package kaixin.diantai;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Host part: on a device SystemClock.sleep blocks the calling thread for that long, interrupted or
 * not. Robolectric's paused clock only moves time on, so PlayService's progress thread would spin.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class DeviceClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        long end = System.nanoTime() + millis * 1000000L;
        boolean interrupted = false;
        for (long left; (left = end - System.nanoTime()) > 0; ) {
            try {
                Thread.sleep(left / 1000000L, (int) (left % 1000000L));
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
