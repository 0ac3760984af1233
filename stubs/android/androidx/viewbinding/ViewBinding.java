// Stand-in for androidx.viewbinding ViewBinding: the generated bindings' interface.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
