/*
 * Base activity for screens that share locale setup, messages and popups. onCreate applies a saved
 * language and stores the activity in the context and activity fields, which the other helpers
 * use. Between onResume and onPause it listens for three local broadcasts: server errors and lost
 * connections show the shared bottom sheet, and a logout request signs out of Firebase.
 * showBottomPopup and showKycPopup reuse one bottom sheet built on first use, while
 * showCustomPopup makes a new dialog on each call.
 */
package app.ui.listener2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.remote.PrefsUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import in.mivatix.app.R;

import java.util.Locale;

public class TripDetailBaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate, so any helper that reads context or activity must run after that.
     */
    public Context context = null;
    public Activity activity = null;
    /**
     * Left null here. A subclass that assigns it makes showMessage use a Snackbar anchored to it
     * instead of a Toast.
     */
    public CoordinatorLayout coordinatorLayout = null;
    /**
     * The popup fields are built together by whichever of showBottomPopup or showKycPopup runs
     * first, and that call alone sets whether the sheet is cancelable. Because the view is shared,
     * text, image and the KYC buttons made visible stay until a later call changes them.
     */
    public BottomSheetDialog popupDialog;
    public View popupView;
    public TextView popupMessage;
    public ImageView popupImage;

    /**
     * Fired by the "action_logout" local broadcast registered in onResume and unregistered in
     * onPause.
     */
    public BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            signOut();
        }
    };
    /**
     * Runs for the "server_error" local broadcast while the activity is resumed, and shows the
     * database icon with the server-error text.
     */
    public BroadcastReceiver serverErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBottomPopup(R.drawable.ic_database, getString(R.string.server_error));
        }
    };
    /**
     * Runs for the "no_connection_error" local broadcast while resumed, and shows the
     * no-connection icon and a network hint.
     */
    public BroadcastReceiver noConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBottomPopup(R.drawable.ic_no_connection, getString(R.string.please_check_your_network_conn));
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is taken as the call-log permission screen; any result other than
        // RESULT_OK shows the hint.
        if (requestCode == 0) {
            if (resultCode != RESULT_OK)
                showMessage(getString(R.string.enable_call_logs_permission));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate so that views inflated later use it. A
        // stored value such as "hi" becomes Locale("hi"), and with no stored value the system
        // locale stays.
        String language = PrefsUtil.getPrefStringOrNull(this, "language");
        if (language != null) {
            Resources res = getResources();
            Configuration conf = res.getConfiguration();
            conf.setLocale(new Locale(language));
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
        super.onCreate(savedInstanceState);
        // Assigned right after super.onCreate, since listeners built later, such as the KYC button
        // listeners, take this activity.
        context = this;
        activity = this;
    }

    /**
     * Returns true only when a ConnectivityManager exists and reports an active network that is
     * connected. A null context, a missing service or no active network all give false.
     */
    public boolean isNetworkConnected() {
        if (context != null) {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            if (conMgr != null) {
                NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * SINGLE_TOP is always added, so an instance already on top is reused. With
     * killWholePrevyStack true, CLEAR_TASK plus NEW_TASK starts the target as the only activity of
     * a new task, and this activity also finishes. With false, the current screen stays beneath
     * the new one.
     */
    public void openActivity(Class<?> activityClass, boolean killWholePrevyStack) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (killWholePrevyStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
        if (killWholePrevyStack) {
            finish();
        }
    }

    /**
     * Only signs out of FirebaseAuth. It neither clears preferences nor changes screen.
     */
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * The sheet is cancelable when this method is the one that builds it. A null imgId keeps
     * whatever image the sheet showed last.
     */
    public void showBottomPopup(Integer imgId, String message) {
        if (popupView == null) {
            View bottomSheet = LayoutInflater.from(this).inflate(R.layout.bottom_img_popup_layout, null, false);
            popupView = bottomSheet;
            popupDialog = new BottomSheetDialog(this);
            popupDialog.setContentView(bottomSheet);
            popupDialog.setCancelable(true);
            popupMessage = bottomSheet.findViewById(R.id.tvPopupMessage);
            popupImage = bottomSheet.findViewById(R.id.imgPopup);
        }
        if (imgId != null) {
            popupImage.setImageResource(imgId);
        }
        if (popupMessage != null) {
            popupMessage.setText(message);
        }
        // The dialog's window exists from construction, so the transparent background below is set
        // even when show is skipped for a finishing activity.
        if (!isFinishing())
            popupDialog.show();
        popupDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds a new dialog on each call and returns it. The message is always set; a null imgId
     * hides the image.
     */
    public AlertDialog showCustomPopup(Integer imgId, String message, View.OnClickListener listener, boolean isDoubleButtonAsked, String btnLabel) {
        final View customView = LayoutInflater.from(context).inflate(R.layout.custom_popup_layout, null, false);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(customView);
        final AlertDialog dialog = alertDialogBuilder.create();

        if (imgId != null) {
            ((ImageView) customView.findViewById(R.id.imgPopup)).setImageResource(imgId);
        } else {
            customView.findViewById(R.id.imgPopup).setVisibility(View.GONE);
        }
        ((TextView) customView.findViewById(R.id.tvPopupMessage)).setText(message);

        // The caller's listener handles the yes button and does not close the dialog itself. The
        // returned dialog lets the caller do that.
        customView.findViewById(R.id.btnYes).setOnClickListener(listener);
        // A null or empty label keeps the layout's default button text.
        if (!TextUtils.isEmpty(btnLabel))
            ((Button) customView.findViewById(R.id.btnYes)).setText(btnLabel);
        // In the single-button case the no button is only hidden, and its cancel listener is still
        // attached below.
        if (!isDoubleButtonAsked)
            customView.findViewById(R.id.btnNo).setVisibility(View.GONE);

        customView.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel calls any cancel listener the caller set on the returned dialog, then
                // dismisses it.
                dialog.cancel();
            }
        });
        dialog.show();
        return dialog;
    }

    public void showMessage(String message) {
        if (coordinatorLayout != null) {
            Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reuses the shared bottom sheet with its KYC controls shown. The sheet is not cancelable when
     * this method is the one that builds it. The open-mail, close and logout buttons get listeners
     * made from this activity, and the caller's listener goes on the resend button. A null message
     * keeps the previous text.
     */
    public void showKycPopup(Integer imgId, String message, View.OnClickListener listener) {
        if (popupView == null) {
            View bottomSheet = LayoutInflater.from(this).inflate(R.layout.bottom_img_popup_layout, null, false);
            popupView = bottomSheet;
            popupDialog = new BottomSheetDialog(this);
            popupDialog.setContentView(bottomSheet);
            popupDialog.setCancelable(false);
            popupMessage = bottomSheet.findViewById(R.id.tvPopupMessage);
            popupImage = bottomSheet.findViewById(R.id.imgPopup);

        }
        if (imgId != null && popupImage != null) {
            popupImage.setImageResource(imgId);
        }
        if (popupMessage != null && message != null) {
            popupMessage.setText(message);
        }
        popupView.findViewById(R.id.btn_kyc_pending_open_mail).setVisibility(View.VISIBLE);
        popupView.findViewById(R.id.btn_kyc_pending_open_mail).setOnClickListener(new KycOpenMailClickListener(this));
        popupView.findViewById(R.id.imgClosePopup).setVisibility(View.VISIBLE);
        popupView.findViewById(R.id.imgClosePopup).setOnClickListener(new DialogDismissClickListener(this));

        popupView.findViewById(R.id.btn_kyc_logout).setVisibility(View.VISIBLE);
        popupView.findViewById(R.id.btn_kyc_logout).setOnClickListener(new LogoutClickListener(this));

        popupView.findViewById(R.id.btn_kyc_resend_verification).setVisibility(View.VISIBLE);
        popupView.findViewById(R.id.tvPopupSubMessage).setVisibility(View.VISIBLE);
        popupView.findViewById(R.id.btn_kyc_resend_verification).setOnClickListener(listener);
        // Any exception from showing or styling the sheet is swallowed, so the popup is skipped
        // without a crash.
        try {
            if (!isFinishing())
                popupDialog.show();
            popupDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // These removals pair with the registrations in onResume, so the popups and sign-out
        // respond only while the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(serverErrorReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(noConnectionReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        isNetworkConnected();
        // Each resume registers the three receivers again after onPause removed them.
        LocalBroadcastManager.getInstance(this).registerReceiver(serverErrorReceiver, new IntentFilter("server_error"));
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("action_logout"));
        LocalBroadcastManager.getInstance(this).registerReceiver(noConnectionReceiver, new IntentFilter("no_connection_error"));
    }
}
