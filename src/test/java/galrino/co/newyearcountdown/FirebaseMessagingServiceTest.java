/*
 * Drives the messaging service through Robolectric by starting it with an Intent whose extras play
 * the part of a push, then reads what the shadowed NotificationManager recorded. A push without
 * notification keys must post nothing, while one with a title and body must post a notification
 * built from them.
 */
package galrino.co.newyearcountdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {

    @Test
    public void pushPostsANotificationThatOpensMainActivity() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Only a data extra is present, so the service has no title or body to show and the
        // manager's count stays at zero.
        Intent dataOnly = new Intent().putExtra("score", "1");
        Robolectric.buildService(FirebaseMessagingService.class, dataOnly).create().startCommand(0, 1);
        assertEquals(0, shadowOf(manager).size());

        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Countdown")
                .putExtra("gcm.notification.body", "One day left");
        Robolectric.buildService(FirebaseMessagingService.class, push).create().startCommand(0, 1);

        // The lookup is by notification id, so this passes only if the service posts under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Countdown", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("One day left", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
