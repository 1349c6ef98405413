/*
 * Shows a non-cancelable dialog with a mobile-number field, a contact-picker button and submit and
 * cancel actions. onCreateDialog binds the views, hands submit to SendSmsCallback and cancel to
 * the shared DismissDialogCallback, and observes the view model's referUrl through
 * ReferUrlObserver. A picked contact returns through onActivityResult and is written into
 * mEditMobile. When a permission request coded 321 returns, the picker button is pressed again.
 */
package in.mivatix.app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;

import com.afollestad.materialdialogs.MaterialDialog;

import app.dialog.listeners.DismissDialogCallback;
import app.dialog.listeners.ReferUrlObserver;
import app.dialog.listeners.SendSmsCallback;
import app.dialog.listeners.ShareContactClickListener;
import app.remote.ApiClient;
import app.wallet.DashboardViewModel;

import in.mivatix.app.R;

public class ShareAppDialog extends BaseDialogFragment<ShareAppDialog.Config> {

    @BindView(R.id.edit_mobile)
    public TextInputEditText mEditMobile;
    @BindView(R.id.btnSelectNumber)
    public ImageView btnSelectNumber;


    // region Instance fields
    // region Fields
    public String referUrl;
    public Context context;
    public String pendingNumber;
    /**
     * Matched against the request code in onRequestPermissionsResult; a permission request must
     * use this value for the retry click to happen.
     */
    public int permissionRequestCode = 321;
    public DashboardViewModel viewModel;
    // endregion
    public ApiClient apiClient;
    // endregion


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);


        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_share_app, null, false);
        // | - Contextual - |
        context = view.getContext();
        // Scoped to the activity, so the referUrl observed here is shared with the host activity.
        viewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);
        // Fills mEditMobile and btnSelectNumber, which are null until this runs.
        ButterKnife.bind(this, view);

        apiClient = ApiClient.getInstance(context);


        btnSelectNumber.setOnClickListener(new ShareContactClickListener(this));


        SendSmsCallback referClickListener = new SendSmsCallback(this, view);
        // One shared callback instance serves the cancel action of every dialog.
        DismissDialogCallback cancelListener = DismissDialogCallback.INSTANCE;

        // With the fragment as lifecycle owner, the observer is called only while the fragment is
        // at least started and is removed when it is destroyed.
        viewModel.referUrl.observe(this, new ReferUrlObserver(this));

        // | - show dialog - |
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.customView(view, false);

        builder.title(R.string.share);
        builder.positiveText(R.string.submit);
        builder.negativeText(R.string.action_cancel);
        // Neither back presses nor button actions close the dialog by themselves; closing is left
        // to the two callbacks registered below.
        builder.cancelable(false);
        builder.autoDismiss(false);
        builder.onPositive(referClickListener);
        builder.onNegative(cancelListener);
        return builder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1005: contact picker
        if (requestCode == 1005) {
            // A cancelled pick leaves the number field unchanged.
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                ContentResolver cr = context.getContentResolver();
                Cursor cursor = cr.query(contactData, null, null, null, null);

                if (cursor.moveToFirst()) {
                    String id = cursor.getString(
                            cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String hasPhone =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // Only contacts whose HAS_PHONE_NUMBER text is '1' are looked up, and only the
                    // first matching phone row is used.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor phones = context.getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        // A contact without a phone row leaves the number field as it is.
                        if (phones.moveToFirst()) {
                            String number = phones.getString(phones.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Spaces go before '+91' is stripped, so '+91 98765 43210' becomes
                            // '9876543210'.
                            number = number.replace(" ", "").replace("+91", "");

                            if (mEditMobile != null) {
                                mEditMobile.setText(number);
                            }
                        }
                        phones.close();
                    }
                }
                cursor.close();
            }
        }
    }

    /**
     * Retries the contact selection once the permission request returns.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not inspected, so the button is clicked again whether the permission was
        // granted or refused.
        if (requestCode == permissionRequestCode) {
            if (btnSelectNumber != null) btnSelectNumber.callOnClick();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @SuppressWarnings("WeakerAccess")
    public static class Config extends BaseDialogFragment.Config {


        public Config(FragmentManager manager) {
            super(manager);
            // Assigned after super(manager), so this tag replaces any tag the base constructor
            // sets.
            tag = "recent_contact_dialog";
        }
    }

}
