/*
 * Bottom sheet that lists strings through StringListAdapter. Row taps reach this class's
 * onItemClick, which forwards the position and id to the listener given at construction. A title
 * and a close button are made visible only when a non-empty title was given.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.adapters.StringListAdapter;
import app.databinding.InnerBottomSheetBinding;

public class ListDialog extends BottomSheetDialog implements AdapterView.OnItemClickListener {

    String[] items;

    InnerBottomSheetBinding binding;
    AdapterView.OnItemClickListener itemClickListener;
    /**
     * Defaults to empty, so the first constructor shows no title. The second constructor must not
     * pass null, because onCreate calls isEmpty on it.
     */
    String title = "";

    public ListDialog(@NonNull Context context, String[] items, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        this.itemClickListener = onItemClickListener;
        this.items = items;
    }



    public ListDialog(@NonNull Context context, String title, String[] items, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        this.itemClickListener = onItemClickListener;
        this.items = items;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = InnerBottomSheetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        StringListAdapter adapter = new StringListAdapter(getContext(), items);
        binding.innerList.setAdapter(adapter);
        binding.innerList.setOnItemClickListener(this);

        // This is the only place the title text and close button are made visible, while the close
        // listener below is set in every case.
        if (!title.isEmpty())
        {
            binding.titleText.setText(title);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.closeButton.setVisibility(View.VISIBLE);
        }

        binding.closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter view and row view are passed as null, so receivers can rely only on position
        // and id; with a null listener, taps are dropped.
        if (itemClickListener != null)
            itemClickListener.onItemClick(null, null, position, id);
    }
}
