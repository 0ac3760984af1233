// Stand-in for the Mapbox annotation plugin SymbolManager: keeps its symbols by id.
package com.mapbox.mapboxsdk.plugins.annotation;

import androidx.collection.LongSparseArray;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.List;

public class SymbolManager {
    private final LongSparseArray<Symbol> symbols = new LongSparseArray<>();
    private long nextId;

    public SymbolManager(MapView view, MapboxMap map, Style style) { map.getSymbolManagers().add(this); }

    /**
     * Overlap and placement flags are ignored; the SDK applies them to its symbol layer.
     */
    public void setIconAllowOverlap(boolean on) { }
    public void setIconIgnorePlacement(boolean on) { }

    public Symbol create(SymbolOptions options) {
        Symbol s = new Symbol(nextId++, options);
        symbols.put(s.getId(), s);
        return s;
    }

    public void delete(Symbol symbol) { symbols.remove(symbol.getId()); }
    public void delete(List<Symbol> list) { for (Symbol s : list) delete(s); }
    public LongSparseArray<Symbol> getAnnotations() { return symbols; }

    /** update: a moved symbol is drawn from its own position, so there is nothing to redraw here. */
    public void update(Symbol symbol) { }
}
