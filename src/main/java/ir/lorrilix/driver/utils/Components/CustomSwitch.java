/*
 * Wraps the platform change callback once, in the constructor, and forwards to changeListener
 * unless the silent flag is raised around setChecked.
 */
package ir.lorrilix.driver.utils.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch whose change listener hears only the user's changes: setCheckedProgrammatically moves it
 * without calling the listener.
 */
public class CustomSwitch extends SwitchCompat {

    private CompoundButton.OnCheckedChangeListener changeListener;
    private boolean silent = false;

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This wrapper is the only platform listener. Calling setOnCheckedChangeListener directly
        // would replace it, so app code registers through setOnChangeListener.
        super.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!silent && changeListener != null) changeListener.onCheckedChanged(buttonView, isChecked);
        });
    }

    public void setOnChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Relies on setChecked firing the callback synchronously before it returns. Setting the value
     * the switch already has fires nothing at all.
     */
    public void setCheckedProgrammatically(boolean checked) {
        silent = true;
        setChecked(checked);
        silent = false;
    }
}
