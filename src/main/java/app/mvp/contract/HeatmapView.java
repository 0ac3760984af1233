/*
 * Map callback contract that also lets callers clear a heat map or draw one from a list of
 * GeoPoints.
 */
package app.mvp.contract;

import app.map.callback.MapCallback;
import ir.lorrilix.driver.Map.model.GeoPoint;

import java.util.List;

/**
 * Extends MapCallback, not MvpView, so it cannot bound an MvpPresenter view type.
 */
public interface HeatmapView extends MapCallback{
    void clearHeatmap();
    void showHeatmap(List<GeoPoint> points);
}
