// Stand-in for ButterKnife's butterknife.internal.DebouncingOnClickListener under its shrunk name butterknife.c.b (a = doClick).
package butterknife.c;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b extends DebouncingOnClickListener {
    public abstract void a(View view);

    @Override
    public final void doClick(View view) {
        a(view);
    }
}
