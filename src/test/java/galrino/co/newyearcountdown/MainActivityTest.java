/*
 * Launches MainActivity with the clock set at a chosen offset from NEW_YEAR, then checks the day
 * and time texts, which GIF array the shown drawable came from, and what the gif and playlist
 * views do on a click. Time moves only when ShadowLooper idles the main looper, so each assertion
 * sees an exact count of elapsed seconds.
 */
package galrino.co.newyearcountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "galrino.co.newyearcountdown")
public class MainActivityTest {

    /**
     * Month index 0 is the first month, and the calendar uses the default time zone, so this is
     * that year's first instant locally.
     */
    private static final long NEW_YEAR = new GregorianCalendar(2022, 0, 1).getTimeInMillis();

    private ActivityController<MainActivity> controller;

    private MainActivity launchAt(long millis) {
        // Must come before setup, since the activity reads the time while it is created and
        // resumed.
        SystemClock.setCurrentTimeMillis(millis);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean showsGifOf(MainActivity activity, int array) {
        ImageView gif = activity.findViewById(R.id.gif);
        // Robolectric's drawable shadow records the resource id the drawable was loaded from, and
        // the loop checks it against each array entry; an empty array gives false.
        int shown = shadowOf(gif.getDrawable()).getCreatedFromResId();
        TypedArray gifs = activity.getResources().obtainTypedArray(array);
        for (int i = 0; i < gifs.length(); i++) {
            if (gifs.getResourceId(i, 0) == shown) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void countsDownEverySecondBesideAWaitingGifUntilDestroyed() {
        // 90061500 ms is 1 day, 1 h, 1 min and 1.5 s; the half second is dropped, so the texts
        // read 01 Days and 01:01:01.
        MainActivity activity = launchAt(NEW_YEAR - 90061500);
        assertEquals("01 Days", text(activity, R.id.daysText));
        assertEquals("01:01:01", text(activity, R.id.timeText));
        assertTrue(showsGifOf(activity, R.array.waiting));

        // One more second leaves 1 day, 1 h, 1 min and 0.5 s, shown as 01:01:00.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("01:01:00", text(activity, R.id.timeText));

        // The text stays put after destroy, so the ticking must stop with the activity.
        controller.destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("01:01:00", text(activity, R.id.timeText));
    }

    @Test
    public void celebratesWhenTheCountdownEndsAndAtOnceAfterIt() {
        MainActivity activity = launchAt(NEW_YEAR - 2000);
        // Three seconds from two seconds before the end land one second past it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("", text(activity, R.id.daysText));
        assertEquals("Happy New Year 2022!", text(activity, R.id.timeText));
        assertTrue(showsGifOf(activity, R.array.celebrate));

        // A fresh launch already past NEW_YEAR celebrates at once, with no tick needed.
        activity = launchAt(NEW_YEAR + 1000);
        assertEquals("Happy New Year 2022!", text(activity, R.id.timeText));
        assertTrue(showsGifOf(activity, R.array.celebrate));
    }

    @Test
    public void tappingTheGifAfterNewYearShowsACelebrateGif() {
        // The clock is still over a day before NEW_YEAR, yet a tap brings up a celebrate gif.
        MainActivity activity = launchAt(NEW_YEAR - 90061000);
        activity.findViewById(R.id.gif).performClick();
        assertTrue(showsGifOf(activity, R.array.celebrate));
    }

    @Test
    public void playlistButtonOpensThePlaylist() {
        MainActivity activity = launchAt(NEW_YEAR + 1000);
        activity.findViewById(R.id.playlist).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://open.spotify.com/playlist/4uN44O47XvgUxzNbEQMP9O?si=zOIFpt0AS_C9Xm3Td_O5uw",
                intent.getDataString());
    }
}
