/*
 * Static helpers for a full-screen loading spinner, runtime-permission checks and posting
 * notifications on two fixed channels. The dialog lives in static fields, so dismissLoadingDialog
 * can close it from any caller. Each show replaces those references, so a dismiss reaches only the
 * most recently shown dialog. The two notification methods differ only in channel id and
 * notification id, so each keeps one notification of its own on screen.
 */
package app.remote;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import in.mivatix.app.R;

public class AppUtils {

    public static AlertDialog loadingDialog;
    public static AlertDialog.Builder dialogBuilder;
    public static ProgressBar progressBar;

    /**
     * The context must be able to host a dialog, such as an activity.
     */
    public static void showLoadingDialog(Context context) {
        dialogBuilder = new AlertDialog.Builder(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        // not cancelable, with the progress bar as its only content
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(progressBar);
        loadingDialog = dialogBuilder.create();
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Alpha 00 makes the window background fully transparent, so only the spinner is visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00141414")));
        loadingDialog.show();
    }

    /**
     * The null check covers a dialog that was never shown. Exceptions from dismiss, such as when
     * the dialog's window is already gone, are only logged.
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null)
            try {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            } catch (Exception e) {

                Log.e("TAG", "AlertDialog UninitializedPropertyAccessException");
            }
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only PERMISSION_DENIED counts as a refusal. An empty array, as a cancelled permission
     * request can deliver, returns true.
     */
    public static boolean allGranted(int[] grantResults) {
        for (int res : grantResults) {
            if (res == PackageManager.PERMISSION_DENIED)
                return false;
        }
        return true;
    }

    /**
     * Passed to hasPermissions to check contact access.
     */
    public static final String[] CONTACT_PERMISSIONS = {
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Creates or updates channel "tracker_channel-01" on API 26 and later, then posts the
     * notification under id 1. Each call therefore replaces this method's previous notification.
     * It returns a second build of the same builder for the caller to use.
     */
    public static Notification createNotificationChannel01(Context context, String title,
                                                           String body, Intent notificationIntent, String bigtext,
                                                           boolean dismiss,
                                                           boolean alert) {//playsound

        //Notification sender:
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and later the alert flag sets the channel's importance. Below that, only the
        // builder's sound reflects it.
        int importance;
        if (!alert) {
            importance = NotificationManager.IMPORTANCE_LOW;
        } else
            importance = NotificationManager.IMPORTANCE_HIGH;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "tracker_channel-01";
            String description = "tracker_app";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, description, importance);
            manager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "tracker_channel-01");
        builder.setSmallIcon(R.drawable.ic_traqo_logo);

        // title, auto-cancel and text
        builder.setContentTitle(title);
        builder.setAutoCancel(dismiss);
        builder.setContentText(body);
        if (alert) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        // bigtext must be non-null; an empty string sets no sub text.
        if (!bigtext.isEmpty()) {
            builder.setSubText(bigtext);
        }

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(notificationIntent);
        // On API 31 and later the intent is immutable. On every level, request code 0 with
        // update-current replaces the extras of the previous pending intent.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        // The fixed id 1 keeps one notification from this method, separate from
        // createNotificationChannel02's id 2.
        manager.notify(1, builder.build());
        return builder.build();
    }

    /**
     * Same steps as createNotificationChannel01, but uses channel "tracker_channel-02" and
     * notification id 2. Its notification therefore sits beside the other method's instead of
     * replacing it.
     */
    public static Notification createNotificationChannel02(Context context, String title,
                                                           String body, Intent notificationIntent, String bigtext,
                                                           boolean dismiss,
                                                           boolean alert) {//playsound
        //Notification sender:
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int importance;
        if (!alert) {
            importance = NotificationManager.IMPORTANCE_LOW;
        } else
            importance = NotificationManager.IMPORTANCE_HIGH;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "tracker_channel-02";
            String description = "tracker_app2";
            NotificationChannel mChannel = new NotificationChannel(channelId, description, importance);
            manager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "tracker_channel-02");
        builder.setSmallIcon(R.drawable.ic_traqo_logo);
        // title, auto-cancel and text
        builder.setContentTitle(title);
        builder.setAutoCancel(dismiss);
        builder.setContentText(body);
        if (alert) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        if (!bigtext.isEmpty()) {
            builder.setSubText(bigtext);
        }

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(notificationIntent);
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        manager.notify(2, builder.build());
        return builder.build();
    }
}
