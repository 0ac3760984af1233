/*
 * Bottom sheet that shows a title and a button that opens the dialer for a phone number. onCreate
 * inflates the layout, sets the title and wires the button, and a show listener expands the sheet
 * fully each time it appears. The title and phone are fixed at construction.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.databinding.OtherInfoBottomSheetBinding;

import ir.lorrilix.taxi100.driver.R;

public class CallDialog extends BottomSheetDialog {

    private OtherInfoBottomSheetBinding binding;

    String title = "";
    String phone = "";

    public CallDialog(@NonNull Context context, int theme, String title, String phone) {
        super(context, theme);
        this.title = title;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forcing STATE_EXPANDED keeps the sheet from opening at its peek height with part of its
        // content cut off.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = OtherInfoBottomSheetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Full width, with the height sized to the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        binding.passengerName.setText(title);

        binding.callBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // ACTION_DIAL opens the dialer with the number filled in but places no call,
                    // so no call permission is involved. Any failure, such as no app handling the
                    // intent, is swallowed and the tap does nothing.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    getContext().
                            startActivity(intent);
                }
                catch (Exception e) {}
            }
        });
    }

}
