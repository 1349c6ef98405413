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

import b.m.a.i_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;

import d.a.a.h_2;

import app.dialog.listeners.DismissDialogCallback;
import app.dialog.listeners.ReferUrlObserver;
import app.dialog.listeners.SendSmsCallback;
import app.dialog.listeners.ShareContactClickListener;
import app.remote.ApiClient;
import app.main.core.viewmodel.AppViewModel;
import app.main.core.viewmodel.SharedViewModel;

import in.mivatix.app.R;

/**
 * Share dialog: the user picks or types a mobile number and Submit passes it to SendSmsCallback
 * with the inflated view.
 */
public class ShareAppDialog extends d.a.a.a_2<ShareAppDialog.Config> {


    // region Static Fields
    public static final int ZERO = 0x0;
    // endregion
    @BindView(R.id.edit_mobile)
    public TextInputEditText mEditMobile;
    @BindView(R.id.btnSelectNumber)
    public ImageView btnSelectNumber;


    // region Instance fields
    // region Fields
    public String pendingTitle;
    public Context context;
    public String pendingNumber;
    /**
     * Must match the code used when permission is requested, or the retry in
     * onRequestPermissionsResult never fires.
     */
    public int permissionRequestCode = 321;
    public AppViewModel viewModel;
    // endregion
    public ApiClient apiClient;
    // endregion


    @Override
    public Dialog j(Bundle savedInstanceState) {
        super.j(savedInstanceState);


        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_share_app, null, false);
        // | - Contextual - |
        context = view.getContext();
        viewModel = b.i.b.e_2.L(getActivity()).a(AppViewModel.class);
        ButterKnife.bind(this, view);

        SharedViewModel sharedViewModel = b.i.b.e_2.L(getActivity()).a(SharedViewModel.class);

        apiClient = ApiClient.getInstance(context);


        btnSelectNumber.setOnClickListener(new ShareContactClickListener(this));


        SendSmsCallback referClickListener = new SendSmsCallback(this, view);
        // A single shared instance, so it must hold no state for one dialog.
        DismissDialogCallback cancelListener = DismissDialogCallback.INSTANCE;

        // Bound to this dialog's lifecycle, so the observer stops when the dialog is destroyed.
        viewModel.referUrl.e(this, new ReferUrlObserver(this));

        // | - show dialog - |
        h_2.a_2 builder = new h_2.a_2(getContext());
        builder.a(view, false);

        // The title, positive and negative texts are read through the builder's context.
        builder.b_4 = builder.a.getText(R.string.share);
        builder.k = builder.a.getText(R.string.submit);
        builder.l_2 = builder.a.getText(R.string.action_cancel);
        builder.y = false;
        builder.v = false;
        builder.w = false;
        builder.s = referClickListener;
        builder.t = cancelListener;
        return new h_2(builder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1005: contact picker
        if (requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                ContentResolver cr = context.getContentResolver();
                Cursor cursor = cr.query(contactData, null, null, null, null);

                if (cursor.moveToFirst()) {
                    String id = cursor.getString(
                            cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String hasPhone =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor phones = context.getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        // The moveToFirst result is ignored, so a missing phone row makes the read
                        // throw.
                        phones.moveToFirst();
                        String number = phones.getString(phones.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // For example "+91 98765 43210" becomes "9876543210".
                        number = number.replace(" ", "").replace("+91", "");

                        if (mEditMobile != null) {
                            mEditMobile.setText(number);
                        }
                    }
                }
            }
        }
    }

    /**
     * Retries the contact selection once the permission request returns.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // Retries whether the permission was granted or denied; the click handler must check
            // the grant itself.
            if (btnSelectNumber != null) btnSelectNumber.callOnClick();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @SuppressWarnings("WeakerAccess")
    public static class Config extends d.a.a.a_2.a_3 {


        public Config(i_2 manager) {
            super(manager);
            // The tag reads "recent_contact_dialog" although it configures ShareAppDialog.
            b = "recent_contact_dialog";
        }
    }

}
