/*
 * Feeds a fixed array of strings to a list widget, building each entry as a centred, single-line
 * bold text row 48dp tall with 15dp side padding and a pressed-state background.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;

public class StringListAdapter extends BaseAdapter {
	
	private Context context;
	private String[] items;

	public StringListAdapter(Context context, String[] items){
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed, so callers that need the text must read it from their own
		// array by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A fresh view is built on every call and the passed-in recycled view is not reused, so
		// each row costs a new allocation.
		BoldTextView button = new BoldTextView(context);
		button.setBackgroundResource(AndroidUtilities.getMaterialPressedBackground());
		button.setTextColor(Color.DKGRAY);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		button.setLines(1);
		button.setMaxLines(1);
		button.setSingleLine(true);
		button.setGravity(Gravity.CENTER);
		button.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
		button.setPadding(AndroidUtilities.dp(15), 0, AndroidUtilities.dp(15), 0);
		button.setText(items[position]);
		return button;
	}
}
