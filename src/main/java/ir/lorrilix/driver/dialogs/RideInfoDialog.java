/*
 * Shows a delivery's receiver name, phone, address, optional description, payer and a note in a
 * full-screen dialog that only its buttons close. Each line is a label followed by a value, with
 * only the label part colored through a span. bindViews runs in onCreate, and update swaps in new
 * data and renders it again.
 */
package ir.lorrilix.driver.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.databinding.ReceiverDialogBinding;

import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.Dialogs.CustomDialog;
import ir.lorrilix.driver.utils.DeliveryData;
import ir.lorrilix.taxi100.driver.R;

public class RideInfoDialog extends CustomDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    ReceiverDialogBinding binding;
    Context context;
    DeliveryData ride;
    boolean payByReceiver;
    /**
     * Shown as is in the rdCostTxt view.
     */
    String note = "";

    public RideInfoDialog(@NonNull Context context,
                          DeliveryData rideData,
                          String notes,
                          boolean isPayByReceiver) {
        super(context);
        this.context = context;
        ride = rideData;
        payByReceiver = isPayByReceiver;
        note = notes;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Must come after onCreate, because bindViews reads binding, which is null until then and
     * would throw.
     */
    public void update(@NonNull Context context,
                       DeliveryData rideData,
                       String notes,
                       boolean isPayByReceiver) {
        this.context = context;
        ride = rideData;
        payByReceiver = isPayByReceiver;
        note = notes;

        bindViews();
    }

    public void bindViews() {
        // Label and value are joined by a space, e.g. label "Name:" (5 chars) and value "ABC" give
        // "Name: ABC", and the span covers 0 to 5, only the label.
        SpannableString content = new SpannableString(String.format("%s %s",
                AndroidUtilities.getString(R.string.name), ride.getName()));
        content.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context,
                        R.color.textNormalColor)),
                0,
                AndroidUtilities.getString(R.string.name).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each view is null-checked, but binding itself must be set.
        if (binding.receiverDialogFullname != null)
            binding.receiverDialogFullname.setText(content);

        SpannableString phoneNumberContent = new SpannableString(String.format("%s %s",
                AndroidUtilities.getString(R.string.phoneNumber),
                ride.getPhoneNumber()));
        phoneNumberContent.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context,
                        R.color.textNormalColor)),
                0,
                AndroidUtilities.getString(R.string.phoneNumber).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (binding.receiverDialogPhonenumber != null)
            binding.receiverDialogPhonenumber.setText(phoneNumberContent);

        SpannableString addressContent = new SpannableString(String.format("%s %s",
                AndroidUtilities.getString(R.string.address),
                ride.getAddress()));
        addressContent.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context,
                        R.color.textNormalColor)),
                0,
                AndroidUtilities.getString(R.string.address).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (binding.receiverDialogAddress != null)
            binding.receiverDialogAddress.setText(addressContent);

        // getDescription must be non-null. An empty description hides the info view, also when an
        // update follows a ride that had one.
        if (!ride.getDescription().equals("")) {
            if (binding.receiverDialogInfo != null)
                binding.receiverDialogInfo.setVisibility(View.VISIBLE);

            SpannableString infoContent = new SpannableString(String.format("%s %s",
                    AndroidUtilities.getString(R.string.description),
                    ride.getDescription()));
            infoContent.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context,
                            R.color.textNormalColor)),
                    0,
                    AndroidUtilities.getString(R.string.description).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (binding.receiverDialogAddress != null)
                binding.receiverDialogAddress.setText(addressContent);

            if (binding.receiverDialogInfo != null)
                binding.receiverDialogInfo.setText(infoContent);
        } else if (binding.receiverDialogInfo != null)
            binding.receiverDialogInfo.setVisibility(View.GONE);

        SpannableString payTypeContent;

        // The payer line has no separate value; its colored part is as long as the payBy string,
        // so both pay texts must be at least that long or setSpan throws
        // IndexOutOfBoundsException.
        if (payByReceiver)
            payTypeContent = new SpannableString(AndroidUtilities.getString(R.string.payByReceiver));
        else
            payTypeContent = new SpannableString(AndroidUtilities.getString(R.string.payBySender));

        payTypeContent.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context,
                        R.color.textNormalColor)),
                0,
                AndroidUtilities.getString(R.string.payBy).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (binding.receiverDialogPayUserType != null)
            binding.receiverDialogPayUserType.setText(payTypeContent);

        // A null note shows as empty text.
        if (binding.rdCostTxt != null)
            binding.rdCostTxt.setText(note);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = ReceiverDialogBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Back presses do not close it; the OK and back buttons are the only way out.
        setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setLayout(lp.width, lp.height);
        // Removing the window background leaves the layout's own background as the only one drawn.
        getWindow()
                .setBackgroundDrawable(null);

        setOnShowListener(this);

        setOnDismissListener(this);

        // Needs ride to be set, since every getter is called on it.
        bindViews();

        binding.rdOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.rdBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Unregisters both listeners so the dialog keeps no reference to itself as listener after
     * closing.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        setOnShowListener(null);
        setOnDismissListener(null);
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }
}
