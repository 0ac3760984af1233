// Stand-in for Play services tasks OnCanceledListener under its obfuscated name `tasks.b` (d = onCanceled).
package com.google.android.gms.tasks;

public interface b {
    void d();
}
