/*
 * Click handler for a two-row list that centers the activity's map on the destination marker (row
 * 0) or on the second destination marker (row 1).
 */
package ir.lorrilix.driver.activities;

import android.view.View;
import android.widget.AdapterView;

class MainActivityItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainActivityItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Other positions do nothing, and so does a row whose marker is null; for example, tapping
        // row 1 before a second destination exists leaves the map where it is.
        switch (position) {
            case 0:
                if (activity.destinationMarker != null)
                    activity.centerOnLocation(activity.destinationMarker.lat, activity.destinationMarker.lng);
                break;
            case 1:
                if (activity.secondDestinationMarker != null)
                    activity.centerOnLocation(activity.secondDestinationMarker.lat, activity.secondDestinationMarker.lng);
                break;
        }
    }
}
