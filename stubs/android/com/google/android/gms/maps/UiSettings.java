// Stand-in for Play services maps UiSettings: the app sets three flags; the stand-in map shows no controls.
// Their real setter names are not known (the shrunk a, b, c are the three used setters in alphabetical order).
package com.google.android.gms.maps;

public final class UiSettings {
    public void a(boolean v) { }
    public void b(boolean v) { }
    public void c(boolean v) { }
}
