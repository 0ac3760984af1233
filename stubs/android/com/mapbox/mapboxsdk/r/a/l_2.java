// Stand-in for the Mapbox annotation plugin SymbolManager under its obfuscated name `r.a.l_2` (u/v icon overlap flags, f create, g/h delete, k getAnnotations): keeps its symbols by id.
package com.mapbox.mapboxsdk.r.a;

import androidx.collection.LongSparseArray;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.b0;
import com.mapbox.mapboxsdk.maps.o;

import java.util.List;

public class l_2 {
    private final LongSparseArray<j_2> symbols = new LongSparseArray<>();
    private long nextId;

    public l_2(MapView view, o map, b0 style) { map.getSymbolManagers().add(this); }

    /** setIconAllowOverlap, setIconIgnorePlacement. */
    public void u(boolean on) { }
    public void v(boolean on) { }

    public j_2 f(m_2 options) {
        j_2 s = new j_2(nextId++, options);
        symbols.put(s.getId(), s);
        return s;
    }

    public void g(j_2 symbol) { symbols.remove(symbol.getId()); }
    public void h(List<j_2> list) { for (j_2 s : list) g(s); }
    public LongSparseArray<j_2> k() { return symbols; }

    /** update: a moved symbol is drawn from its own position, so there is nothing to redraw here. */
    public void update(j_2 symbol) { }
}
