/*
 * Handles the payment request result for a FareDialog. On success, objects[0] must be a link
 * string, which is opened with an ACTION_VIEW intent, and objects[1] a token string, which is
 * stored on the host activity. If no app can open the link, the bankErr message is shown, but the
 * token is still stored and the dialog dismissed.
 */
package ir.lorrilix.driver.fragments.fare;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

class FareLinkCallback implements ResultCallback {

    final FareDialog dialog;

    FareLinkCallback(FareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object... objects) {
        dialog.setLoading(false);
        try {
            if (dialog.getHostActivity() != null) {
                try{
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) objects[0]));
                    dialog.getHostActivity().startActivity(browserIntent);

                }catch (ActivityNotFoundException ex){
                    dialog.showMessage(AndroidUtilities.getString(R.string.bankErr));
                }
                // A wrong type or too few entries in objects throws inside the outer try and is
                // swallowed, leaving loading off without dismissing.
                dialog.getHostActivity().transferToken = (String) objects[1];
                dialog.setLoading(false);
                dialog.dismiss();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onError(String error) {
        dialog.setLoading(false);
        dialog.showMessage(error);
    }
}
