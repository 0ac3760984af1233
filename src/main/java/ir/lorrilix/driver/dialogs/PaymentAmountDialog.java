/*
 * Lets the driver enter an amount to add to their credit, shows the session's current credit, and
 * starts a payment through MainActivity's server requests. Tapping OK checks the amount, closes
 * this dialog, shows a wait dialog and sends the request with this dialog as the callback target.
 * The request reports back through showServerError, showError or openPaymentUrl, and each of these
 * closes the wait dialog and this one.
 */
package ir.lorrilix.driver.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.driver.travel.TaxiServerRequests;

import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.CustomWaitLoading;
import ir.lorrilix.driver.utils.RialTextView;
import ir.lorrilix.taxi100.driver.R;

public class PaymentAmountDialog extends Dialog {
    private Context context;
    private RialTextView cashText;
    private EditText amountInput;
    private FrameLayout closeButton;
    private FrameLayout okButton;

    private InputMethodManager inputMethod;

    /**
     * Created only when a request is sent; all three callbacks dismiss it, so they must come only
     * after that.
     */
    CustomWaitLoading waitDialog;

    /**
     * context must be a MainActivity, because the server request casts it. When prefillAmount
     * is true, the input is prefilled with prefCredit.
     */
    public PaymentAmountDialog(Context context, boolean prefillAmount, float prefCredit) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        setContentView(R.layout.payment_dialog);

        inputMethod = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        cashText = findViewById(R.id.pd_cash_txt);

        closeButton = findViewById(R.id.pd_close_btn);

        okButton = findViewById(R.id.pd_ok_btn);
        amountInput = findViewById(R.id.pd_cost_input);
        // Aligns the typed amount to the reading side of the current layout direction.
        amountInput.setGravity((AndroidUtilities.isRTL() ?  Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);

        if (prefillAmount) {
            // Rounds the prefill up to a whole amount, e.g. 1234.2 becomes 1235 before formatting.
            amountInput.setText(AndroidUtilities.getFormatedText(AndroidUtilities.formatedFloatString((float) Math.ceil(prefCredit))));
        }

        // Read once when the dialog is built, not refreshed later.
        cashText.setText(AndroidUtilities.getFormatedText(String.valueOf(App.getInstance().getSession().getCredit())));

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                amountInput.removeTextChangedListener(this);
                amountInput.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before any toast or new dialog appears.
                if (inputMethod.isActive()) {
                    inputMethod.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                }

                // An amount past the int range is refused like an empty one.
                try {
                    // Commas from the formatted text are removed before checking, e.g. "1,500"
                    // becomes "1500". Blank input asks for an amount.
                    if (amountInput.getText().toString().replaceAll(",", "").equals("")) {
                        App.getInstance().showToast(AndroidUtilities.getString(R.string.enterAmountIncreaseCredit),
                                context);
                    } else if (Integer.parseInt(amountInput.getText().toString().replaceAll(",", "")) >= 100) {
                        // Only amounts of 100 or more get here, e.g. "99" falls to the
                        // minimum-credit toast while "100" passes.
                        if (App.getInstance().getHelper().isNetworkAvailable()) {
                            // From here the wait dialog is what the user sees until a callback
                            // dismisses it.
                            cancel();

                            waitDialog = new CustomWaitLoading(context);
                            waitDialog.show();

                            TaxiServerRequests serverRequests = ((MainActivity) context).getServerRequests();
                            // Passing this dialog lets the request call back into showError,
                            // showServerError or openPaymentUrl.
                            serverRequests.requestPayment(PaymentAmountDialog.this, Integer.valueOf(amountInput.getText().toString().replaceAll(",", "")));
                        } else {
                            App.getInstance().showToast(AndroidUtilities.getString(R.string.checkYourConnection), context);
                        }
                    } else {
                        App.getInstance().showToast(String.format(AndroidUtilities.getString(R.string.minCredit), cashText.formatRial("100")), context);
                    }
                } catch (NumberFormatException e) {
                    App.getInstance().showToast(AndroidUtilities.getString(R.string.enterAmountIncreaseCredit),
                            context);
                }

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputMethod.isActive()) {
                    inputMethod.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                }

                dismiss();
            }
        });
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    public void showServerError() {
        if (context != null) {
            App.getInstance().showToast(AndroidUtilities.getString(R.string.err_server), context);

            waitDialog.dismiss();
            dismiss();
        }
    }

    public void showError(String message) {
        if (context != null) {
            // A null message falls back to the generic bank error text.
            App.getInstance().showToast(message == null ? AndroidUtilities.getString(R.string.bankErr) : message,
                    context);

            waitDialog.dismiss();
            dismiss();
        }
    }

    /**
     * If no app can open the bank address, a toast is shown, but the tracking number is still
     * stored and both dialogs are closed.
     */
    public void openPaymentUrl(String bankAddress, String trackingNo) {

        if (context != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bankAddress));
                context.startActivity(intent);

            } catch (ActivityNotFoundException e) {
                App.getInstance().showToast(AndroidUtilities.getString(R.string.bankErr), context);
            }

            ((MainActivity) context).trackingNo = trackingNo;
            waitDialog.dismiss();
            dismiss();
        }
    }
}
