package com.google.firebase.messaging;

import android.os.Bundle;

/** Stand-in for Firebase's RemoteMessage: a push's extras, as FirebaseMessagingService gets them. */
public class RemoteMessage {

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    /** The push's notification, or null where it carries neither a title nor a body. */
    public Notification getNotification() {
        Notification notification = new Notification();
        return notification.getTitle() == null && notification.getBody() == null ? null : notification;
    }

    public class Notification {

        public String getTitle() {
            return data.getString("gcm.notification.title");
        }

        public String getBody() {
            return data.getString("gcm.notification.body");
        }
    }
}
