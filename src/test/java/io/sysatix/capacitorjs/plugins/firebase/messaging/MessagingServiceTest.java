/*
 * Checks under Robolectric that a data-only push, handed to whichever service the manifest
 * registers for Firebase messaging events, posts a notification keyed by the "p" value whose tap
 * intent opens MainActivity. The helper deliver builds the message extras and calls
 * onMessageReceived directly. Both tests then read the notifications recorded by the shadow of the
 * shared NotificationManager field.
 */
package io.sysatix.capacitorjs.plugins.firebase.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import nl.fendatia.app.MainActivity;
import nl.fendatia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

  private final Context app = RuntimeEnvironment.getApplication();
  private final NotificationManager manager = app.getSystemService(NotificationManager.class);

  /**
   * Derives the message id and URL from p, so "7" yields "gm7" and "/news/7", which the assertions
   * below expect.
   */
  private void deliver(String p, String title) throws Exception {
    Bundle extras = new Bundle();
    extras.putString("p", p);
    extras.putString("google.message_id", "gm" + p);
    extras.putString("user_id", "u1");
    extras.putString("sendout_id", "s1");
    extras.putString("push_title", title);
    extras.putString("big_text_body", "Body");
    extras.putString("apx_url", "/news/" + p);
    Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
    // Finds the service through the manifest instead of naming it, so resolveService returns null
    // and this line throws if no service is registered for the event.
    String service = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
    Robolectric.setupService(Class.forName(service).asSubclass(FirebaseMessagingService.class))
        .onMessageReceived(new RemoteMessage(extras));
  }

  @Test
  public void dataMessagePostsNotificationThatOpensTheApp() throws Exception {
    // Two deliveries with id "7" and one with "8" should leave two notifications, the later "7"
    // replacing the earlier.
    deliver("7", "Old");
    deliver("7", "Title");
    deliver("8", "Other");

    assertEquals(2, shadowOf(manager).size());
    Notification notification = shadowOf(manager).getNotification(7);
    assertEquals("default", manager.getNotificationChannel(notification.getChannelId()).getId());
    assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Body", notification.extras.getString(Notification.EXTRA_TEXT));
    assertEquals(R.drawable.ic_push, notification.getSmallIcon().getResId());
    assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);

    // Distinct request codes keep each message's PendingIntent separate, since PendingIntent
    // matching ignores extras.
    assertEquals(7, shadowOf(notification.contentIntent).getRequestCode());
    Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("gm7", intent.getStringExtra("google.message_id"));
    // The string "7" should arrive as the int 7; the default 0 would mean the extra is absent.
    assertEquals(7, intent.getIntExtra("messageId", 0));
    assertEquals("u1", intent.getStringExtra("mappUserId"));
    assertEquals("s1", intent.getStringExtra("sendoutId"));
    assertEquals("/news/7", intent.getStringExtra("target"));
  }

  @Test
  public void messageWithoutIdPostsNothing() throws Exception {
    // A null "p" must post nothing.
    deliver(null, "Title");
    assertEquals(0, shadowOf(manager).size());
  }
}
