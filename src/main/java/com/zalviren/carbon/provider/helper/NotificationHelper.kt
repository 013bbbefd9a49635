/*
 * Builds app notifications, registers Android 8.0+ channels, supplies group summaries for
 * reminders and session updates, and manages one foreground media notification. Generic callers
 * take a NotificationCompat.Builder from createNotification and post it themselves. Both media
 * paths share state: initAmazonMediaNotification builds the notification from a
 * MediaSessionCompat, while initVODMediaNotification lets media3's PlayerNotificationManager
 * produce it. Each path stores the result in foregroundMediaNotification before
 * MediaNotificationService is started. stopMediaNotificationService sends a stop action to the
 * service, clears that field and releases the compat session.
 */
package com.zalviren.carbon.provider.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.RingtoneManager
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.OptIn
import androidx.core.app.NotificationCompat
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerNotificationManager

import com.zalviren.carbon.R
import com.zalviren.carbon.provider.service.medianotification.MediaNotificationService
import com.drarerex.frame.provider.helper.ResourceHelper

import kotlin.jvm.JvmStatic

object NotificationHelper {

  /**
   * The summary ids pair with the group keys below, but the summary builders only set the key, so
   * the caller must post each summary under its matching id; 101 and 102 differ so the two
   * summaries do not replace each other.
   */
  const val SESSION_UPDATE_GROUP_SUMMARY_ID = 102
  const val SESSION_UPDATE_GROUP_KEY = "com.zalviren.SESSION_UPDATE"
  const val REMINDER_GROUP_SUMMARY_ID = 101
  const val REMINDER_GROUP_KEY = "com.zalviren.REMINDER"
  const val REMINDER_NOTIFICATION_CHANNEL_ID = "sessionReminders"
  const val MEDIA_NOTIFICATION_CHANNEL_ID = "mediaNotifications"
  private const val TAG = "NotificationHelper"

  /**
   * One small icon resource is shared by createNotification and the summary builder.
   */
  @get:DrawableRes
  private val notificationIcon: Int
    get() = R.drawable.ic_notification

  /**
   * Returns an unposted builder, so callers can add more before notify(). Lights blink 1000 ms on
   * and 1000 ms off, and the default notification sound is always attached.
   */
  @JvmStatic
  fun createNotification(
      context: Context,
      channelId: String,
      title: String?,
      content: String?,
      pendingIntent: PendingIntent,
      priority: Int = NotificationCompat.PRIORITY_DEFAULT,
      ticker: CharSequence? = null,
      autoCancel: Boolean = false,
      hasBigTextStyle: Boolean = false,
      group: String? = null
  ): NotificationCompat.Builder {
    //Setup notifications
    val notificationBuilder = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(notificationIcon)
        .setColor(ResourceHelper.getColorIntById(R.color.color_accent))
        .setLights(context.getColor(android.R.color.holo_orange_dark), 1000, 1000)
        .setAutoCancel(autoCancel)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setPriority(priority)
        .setContentIntent(pendingIntent)
    // Ticker and title are only set when non-null, so a null argument leaves that field unset.
    ticker?.run {
      notificationBuilder.setTicker(this)
    }
    title?.run {
      notificationBuilder.setContentTitle(this)
    }
    content?.let {
      // Content text is set even with BigTextStyle, so the collapsed view still shows a line while
      // the expanded view shows the full text.
      if (hasBigTextStyle) notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(it))
      notificationBuilder.setContentText(it)
    }
    group?.let {
      // Marks this notification as a group child; the matching parent comes from the group summary
      // methods below.
      notificationBuilder.setGroupSummary(false)
          .setGroup(it)
    }
    return notificationBuilder
  }

  /***
   * Create notification channel for Android 8.0+
   * @param channelId need a channelId to register in application
   * @param channelName will show to User in setting screen of Android
   * @param channelImportance importance of channel
   */
  @JvmStatic
  fun createNotificationChannel(
      context: Context, channelId: String, channelName: String,
      channelImportance: Int,
      channelDescription: String? = null,
      enableLights: Boolean? = false,
      @ColorInt lightColor: Int? = null,
      enableSound: Boolean? = true,
      enableVibration: Boolean? = true,
  ) {

    // The parameters are nullable Booleans, and null leaves the channel's own default in place for
    // that setting.
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val notificationChannel = NotificationChannel(channelId, channelName, channelImportance)
    channelDescription?.let { notificationChannel.description = channelDescription }
    enableLights?.let { notificationChannel.enableLights(enableLights) }
    lightColor?.let { notificationChannel.lightColor = lightColor }
    // Sound is only touched when enableSound is exactly false; true and null both keep the
    // channel's default sound.
    enableSound?.takeIf { !enableSound }
        ?.let { notificationChannel.setSound(null, null) }
    enableVibration?.let { notificationChannel.enableVibration(enableVibration) }

    // Android treats a repeat call with an existing channel id as an update, and importance cannot
    // change after the channel first exists.
    notificationManager.createNotificationChannel(notificationChannel)
  }

  /**
   * Shared base for both group summaries; autoCancel lets a tap clear the summary.
   */
  private fun getBasicRemindersNotificationSummaryBuilder(context: Context): NotificationCompat.Builder {
    return NotificationCompat.Builder(context, NotificationHelper.REMINDER_NOTIFICATION_CHANNEL_ID)
        .setGroupSummary(true)
        .setSmallIcon(NotificationHelper.notificationIcon)
        .setAutoCancel(true)
        .setColor(ResourceHelper.getColorIntById(R.color.color_accent))
  }

  /**
   * Get a simple summary for reminder notifications.
   *
   *
   * This will be used by future notifications by setting the group key.
   */
  @JvmStatic
  fun getSessionRemindersGroupSummaryNotification(context: Context): NotificationCompat.Builder {
    return getBasicRemindersNotificationSummaryBuilder(context)
        .setGroup(REMINDER_GROUP_KEY)
  }

  @JvmStatic
  fun getSessionUpdateGroupSummaryNotification(context: Context): NotificationCompat.Builder {
    // The session-update summary also posts on the reminder channel; only its group key differs.
    return getBasicRemindersNotificationSummaryBuilder(context)
        .setGroup(SESSION_UPDATE_GROUP_KEY)
  }

  internal fun getMediaNotificationContentIntent(context: Context): PendingIntent? {
    // Returns null when the package has no launch intent, so callers must handle a missing content
    // intent.
    return context.packageManager.getLaunchIntentForPackage(context.packageName)
        ?.setPackage(null)
        ?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        ?.run {
          // Request code 0 with the same intent makes every call resolve to the same immutable
          // PendingIntent.
          PendingIntent.getActivity(context, 0, this, PendingIntent.FLAG_IMMUTABLE)
        }
  }

  internal fun startMediaNotificationService(context: Context) {
    val startIntent = Intent(context, MediaNotificationService::class.java)
    // Both media paths set foregroundMediaNotification before this call, so it is filled in by the
    // time the service is asked to start.
    context.startForegroundService(startIntent)
  }

  /**
   * Holds the single notification handed to the foreground service; null means no media
   * notification is active.
   */
  var foregroundMediaNotification: Notification? = null

  private var amazonMediaSession: MediaSessionCompat? = null

  fun initAmazonMediaNotification(
      context: Context,
      contentTitle: String,
      contentText: String
  ) {
    // Releasing any earlier session first keeps at most one compat session alive across repeated
    // calls.
    amazonMediaSession?.release()
    val session = MediaSessionCompat(context, "NotificationHelper")
    amazonMediaSession = session
    val extras = Bundle()
    // These extras ask the media controls to keep the skip-previous and skip-next slots reserved
    // even when those actions are absent.
    extras.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", true)
    extras.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", true)
    session.setExtras(extras)
    val mediaStyle = androidx.media.app.NotificationCompat.MediaStyle()
    // An empty playback state is published so the session has a state before its token is attached
    // to the style.
    session.setPlaybackState(PlaybackStateCompat.Builder().build())
    mediaStyle.setMediaSession(session.sessionToken)
    val builder = NotificationCompat.Builder(context, MEDIA_NOTIFICATION_CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_notification)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setContentTitle(contentTitle)
        .setContentText(contentText)
        .setStyle(mediaStyle)
    getMediaNotificationContentIntent(context)?.let {
      builder.setContentIntent(it)
    }
    // The notification is built and stored before the service starts; reversing these two steps
    // would start the service with a stale or null field.
    foregroundMediaNotification = builder.build()
    startMediaNotificationService(context)
  }

  // VOD media notification using the media3 PlayerNotificationManager
  @OptIn(UnstableApi::class)
  fun initVODMediaNotification(
      context: Context,
      contentTitle: String,
      contentText: String,
      player: ExoPlayer,
      session: MediaSession
  ): PlayerNotificationManager {
    // The player's hash code serves as the notification id, so each ExoPlayer instance gets its
    // own id.
    val notificationManager = PlayerNotificationManager.Builder(
        context,
        player.hashCode(),
        MEDIA_NOTIFICATION_CHANNEL_ID
    )
        .setMediaDescriptionAdapter(object : PlayerNotificationManager.MediaDescriptionAdapter {
          override fun getCurrentContentTitle(player: Player) = contentTitle
          override fun createCurrentContentIntent(player: Player) =
              getMediaNotificationContentIntent(context)

          override fun getCurrentContentText(player: Player) = contentText
          // Returns a 1x1 fully transparent bitmap synchronously, so the callback is never used
          // and no visible large icon appears.
          override fun getCurrentLargeIcon(
              player: Player, callback: PlayerNotificationManager.BitmapCallback
          ): Bitmap? {
            // make large icon transparent
            val bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            val paint = Paint()
            paint.setColor(Color.TRANSPARENT)
            canvas.drawRect(0f, 0f, 1f, 1f, paint)
            return bmp
          }
        })
        .setNotificationListener(object : PlayerNotificationManager.NotificationListener {
          override fun onNotificationPosted(
              notificationId: Int,
              notification: Notification,
              ongoing: Boolean
          ) {
            // The posted notification is cancelled at once. Only the first one is kept while the
            // field is null, and the service is then started to show it. Later updates are
            // cancelled without being stored.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
            if (foregroundMediaNotification == null) {
              foregroundMediaNotification = notification
              startMediaNotificationService(context)
            }
          }

          override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            // Clearing the field lets the next posted notification be stored and start the service
            // again.
            foregroundMediaNotification = null
          }
        })
        .build()
    // Turns off skip, rewind and fast-forward buttons in both the full and the compact view,
    // leaving only the play controls.
    notificationManager.apply {
      setColorized(false)
      setUseRewindAction(false)
      setUseFastForwardAction(false)
      setUsePreviousAction(false)
      setUseNextAction(false)
      setUseFastForwardActionInCompactView(false)
      setUseNextActionInCompactView(false)
      setUseRewindActionInCompactView(false)
      setUsePreviousActionInCompactView(false)
      setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
      setPriority(NotificationCompat.PRIORITY_DEFAULT)
      setSmallIcon(R.drawable.ic_notification)
      setPlayer(player)
      setMediaSessionToken(session.sessionCompatToken)
      setUseChronometer(false)
      // A value of 0 turns off the default sound, vibration and lights for these updates.
      setDefaults(0)
    }
    return notificationManager
  }

  fun stopMediaNotificationService(context: Context) {
    val stopIntent = Intent(context, MediaNotificationService::class.java)
    // This action string is what the service is sent to stop; a plain start would not carry it.
    stopIntent.action = "com.zalviren.carbon.provider.service.medianotification.action.STOP"
    context.startService(stopIntent)
    // Clears both media paths' state, so a later init starts from scratch.
    foregroundMediaNotification = null
    amazonMediaSession?.release()
    amazonMediaSession = null
  }
}
