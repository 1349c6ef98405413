/*
 * Gson TypeToken that captures List<PaymentRecord>, so a JSON array can be read into that generic
 * list. The constructor ignores its argument.
 */
package app.ui.home;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.PaymentRecord;

public class
TripListType extends TypeToken<List<PaymentRecord>> {

    public TripListType(
            PaymentHistoryCallback
                    paymentHistoryCallback)
    {

    }
}
