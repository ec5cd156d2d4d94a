package io.sysatix.capacitorjs.plugins.firebase.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/** Receives the app's push messages from Firebase Cloud Messaging. */
public class MessagingService extends FirebaseMessagingService {

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    MappNotificationHelper.handleMessageReceived(getApplicationContext(), remoteMessage);
  }
}
