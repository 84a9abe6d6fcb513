/*
 * Turns each incoming push that carries a notification payload into a local notification.
 * onMessageReceived pulls out the title and body and passes them to sendNotification, which builds
 * a notification that reopens MainActivity when tapped and posts it under a fixed ID.
 */
package galrino.co.newyearcountdown;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives Firebase Cloud Messaging pushes. It logs each that carries a notification and posts
 * one with its title and body.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages have no notification payload, so they are dropped here without
        // logging or posting anything.
        if (notification == null) {
            return;
        }
        String title = notification.getTitle();
        String message = notification.getBody();
        Log.d("ContentValues", "push received");
        sendNotification(title, message);
    }

    private void sendNotification(String title, String message){
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT gives a pending intent that can fire only once.
        // CLEAR_TOP above means an existing MainActivity is brought forward with the activities
        // stacked over it removed.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // The ID is always 0, so each new push replaces the notification left by the previous one
        // instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onDeletedMessages() {

    }
}
