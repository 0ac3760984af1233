/*
 * Builds drawer menu rows from DrawerLayoutModel items and reports taps through a ToastListener.
 * Each row is tagged with its list position, and the shared onClick reads that tag back to find
 * the item and passes the item's tag value to the listener. The listener is also cast to Context
 * to create the rows, so it has to be a Context.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.map.callback.ToastListener;

import app.views.DrawerItemView;

import ir.lorrilix.driver.models.DrawerLayoutModel;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter implements View.OnClickListener {

    private ToastListener listener;

    private ArrayList<DrawerLayoutModel> items = new ArrayList<>();

    public DrawerAdapter(ToastListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<DrawerLayoutModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so with hasStableIds true an id only identifies the same item while
        // items are not reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A new row is built on every call, and the recycled view passed in is not reused. The
        // cast throws ClassCastException if the listener is not a Context.
        DrawerItemView drawerItemView = new DrawerItemView((Context) listener);

        DrawerLayoutModel item = items.get(position);
        drawerItemView.setItem(item.getDrawerItemName(), item.getDrawerItemIcon());

        drawerItemView.setTag(position);

        // Details, background colour and text colour are applied only when set; an empty string or
        // 0 leaves the row's own defaults.
        if (!item.getDrawerItemDetails().equals("")) {
            drawerItemView.setDetails(item.getDrawerItemDetails());
        }

        if (item.getItemBackgroundColor() != 0) {
            drawerItemView.setItemBackgroundColor(item.getItemBackgroundColor());
        }

        if (item.getDrawerItemTextColor() != 0)
            drawerItemView.setItemTextColor(item.getDrawerItemTextColor());

        drawerItemView.setOnClickListener(this);

        return drawerItemView;
    }

    @Override
    public void onClick(View view) {
        // The tag is the position stored in getView, boxed as an Integer.
        DrawerLayoutModel item = (DrawerLayoutModel) getItem((Integer) view.getTag());
        listener.showToast(item.getDrawerItemTag());
    }
}
