/*
 * Turns an incoming Firebase data message into a posted system notification. handleMessageReceived
 * copies the message's data map into a JSObject and reads the ids and text fields from it. It then
 * builds a notification on the shared channel whose tap reopens the app's launch activity with
 * those ids as extras. It makes sure the channel exists and posts the notification under the
 * numeric "p" value. Any failure along the way is logged, and nothing is posted.
 */
package io.sysatix.capacitorjs.plugins.firebase.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.getcapacitor.JSObject;
import com.getcapacitor.plugin.util.AssetUtil;
import com.google.firebase.messaging.RemoteMessage;

public class MappNotificationHelper {

  /**
   * Must match in both the builder and createChannel, or on API 26+ the notification targets a
   * channel that was never created.
   */
  public static final String DEFAULT_NOTIFICATION_CHANNEL_ID = "default";

  public static void handleMessageReceived(Context appContext, RemoteMessage remoteMessage) {
    try {
        JSObject data = getMessageData(remoteMessage);

        // Extract mappUserId, messageId and sendoutId from the message data
        int messageId = data.getInt("p");
        String mappUserId = data.getString("user_id");
        String sendoutId = data.getString("sendout_id");

        String pushTitle = data.getString("push_title");
        String bigTextBody = data.getString("big_text_body");
        String apxUrl = data.getString("apx_url");

        Notification notification = buildNotification(appContext, remoteMessage.getMessageId(), messageId, mappUserId, sendoutId, pushTitle, bigTextBody, apxUrl);

        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        );

        // Runs before notify so the channel exists when the notification is posted; creating a
        // channel that already exists with this id keeps the user's settings for it.
        createChannel(notificationManager);
        notificationManager.notify(messageId, notification);
    } catch (Exception e) {
        Log.e("MappNotificationHelper", "Notification not posted", e);
    }
  }

  private static JSObject getMessageData(RemoteMessage remoteMessage) {
    JSObject data = new JSObject();
    // Every key is copied as the string value Firebase delivered, so missing keys simply leave
    // fields absent.
    for (String key : remoteMessage.getData().keySet()) {
      data.put(key, remoteMessage.getData().get(key));
    }
    return data;
  }

  private static Notification buildNotification(Context appContext, String googleMessageId, int messageId, String mappUserId, String sendoutId, String pushTitle, String bigTextBody, String apxUrl) {
    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    return new NotificationCompat.Builder(appContext, DEFAULT_NOTIFICATION_CHANNEL_ID)
      .setContentTitle(pushTitle)
      .setContentText(bigTextBody)
      .setSmallIcon(AssetUtil.getResourceID(appContext, "ic_push", "drawable"))
      .setSound(soundUri)
      .setAutoCancel(true)
      .setContentIntent(buildIntent(appContext, googleMessageId, messageId, mappUserId, sendoutId, apxUrl))
      .build();
  }

  private static PendingIntent buildIntent(
    Context appContext,
    String googleMessageId,
    int messageId,
    String mappUserId,
    String sendoutId,
    String target
  ) {
    String packageName = appContext.getPackageName();
    PackageManager pm = appContext.getPackageManager();
    Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
    if (launchIntent == null) {
      throw new RuntimeException("Could not get launch intent");
    }
    // CLEAR_TOP with SINGLE_TOP reuses a running instance of the launch activity, which then
    // receives the extras through onNewIntent instead of a new copy being stacked.
    launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    launchIntent.putExtra("google.message_id", googleMessageId);
    launchIntent.putExtra("messageId", messageId);
    launchIntent.putExtra("mappUserId", mappUserId);
    launchIntent.putExtra("sendoutId", sendoutId );
    launchIntent.putExtra("target", target );

    // From Android 12 (API 31) on, the mutability flag is set explicitly.
    int pendingIntentMutableFlag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_MUTABLE : 0;
    // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code, so a repeat
    // message id (for example two messages with p=7) carries the newer extras.
    return PendingIntent.getActivity(appContext, messageId, launchIntent, pendingIntentMutableFlag | PendingIntent.FLAG_CANCEL_CURRENT);
  }

  private static void createChannel(NotificationManager notificationManager) {
    // Notification channels only exist from Android 8.0 (API 26), so older versions skip this
    // step.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(
        DEFAULT_NOTIFICATION_CHANNEL_ID,
        "Default",
        NotificationManager.IMPORTANCE_DEFAULT
      );
      notificationManager.createNotificationChannel(channel);
    }
  }
}
