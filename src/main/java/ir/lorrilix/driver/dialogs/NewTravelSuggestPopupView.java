/*
 * Shows an incoming travel offer in a full-screen bottom sheet that can appear over the lock
 * screen, counts down on the accept button, and forwards the driver's taps to a
 * DriverTravelListener. The constructor stores the travel and builds the options adapter. onCreate
 * inflates the layout, records its height once laid out, and wires the buttons. onShow then calls
 * bindTravel, which starts the countdown at most once and fills the address and cost texts. The
 * countdown is stopped by cancel, onStop, onDismiss and the ON_DESTROY event; if it runs out
 * first, the listener's onAcceptTimeout is called. peekHeight, set after layout, goes with every
 * map zoom request.
 */
package ir.lorrilix.driver.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import app.adapters.TravelOptionsAdapter;
import app.databinding.TravelSuggestPopupBinding;
import app.map.callback.DriverTravelListener;

import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.TravelCountdownTimer;
import ir.lorrilix.driver.utils.TravelModel;
import ir.lorrilix.driver.utils.ItemSpacingDecoration;
import ir.lorrilix.taxi100.driver.R;

public class NewTravelSuggestPopupView extends BottomSheetDialog
        implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener, LifecycleObserver {

    /**
     * Stays 0 until the post in onCreate has run, so a zoom tap before the first layout sends 0.
     */
    int peekHeight = 0;
    TravelSuggestPopupBinding binding;
    DriverTravelListener listener;
    private View contentView;
    private TravelCountdownTimer countdownTimer;
    private OnHeightReadyListener heightListener;

    public TravelModel travel;
    public TravelOptionsAdapter adapter;

    /**
     * The listener doubles as the dialog's Context, so the object passed must be both, or the cast
     * throws ClassCastException. travel must be non-null because its options are read here.
     */
    public NewTravelSuggestPopupView(@NonNull DriverTravelListener context, Picasso picasso,
                                     @StyleRes int theme, TravelModel travel, OnHeightReadyListener heightReadyListener) {
        super((Context) context, theme);
        listener = context;
        heightListener = heightReadyListener;
        this.travel = travel;
        adapter = new TravelOptionsAdapter(picasso, travel.options);
    }

    @Override
    public void cancel() {
        // Stops the timer first, so the countdown does not keep running behind a cancelled dialog;
        // any failure there is ignored so the cancel still happens.
        try {
            cancelCountdown();
        } catch (Exception e) {
        }
        super.cancel();
    }

    /**
     * Swaps the accept label for the progress view and back. Before onCreate, binding is null, the
     * exception is caught, and the call does nothing.
     */
    public void setLoading(boolean isLoading) {
        try {
            if (!isLoading) {
                if (binding.newTravelSuggestPopupOkBtnTxt != null)
                    binding.newTravelSuggestPopupOkBtnTxt.setVisibility(View.VISIBLE);
                if (binding.newTravelSuggestPopupOkBtnLoading != null)
                    binding.newTravelSuggestPopupOkBtnLoading.setVisibility(View.GONE);
            } else {
                if (binding.newTravelSuggestPopupOkBtnTxt != null)
                    binding.newTravelSuggestPopupOkBtnTxt.setVisibility(View.GONE);

                if (binding.newTravelSuggestPopupOkBtnLoading != null)
                    binding.newTravelSuggestPopupOkBtnLoading.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clearing the field is what lets a later bindTravel start a new timer. Calling this twice is
     * harmless because of the null check.
     */
    public void cancelCountdown() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null travel is ignored. The timer is created only while none exists, so rebinding during a
     * running countdown refreshes the texts but keeps the old deadline.
     */
    public void bindTravel(TravelModel travelRequest) {
        try {
            if (travelRequest != null) {
                travel = travelRequest;
                if (countdownTimer == null) {
                    // Converts seconds to milliseconds and ticks once per second, e.g.
                    // timeoutSeconds 15 gives 15000 ms and about 15 ticks.
                    countdownTimer = new TravelCountdownTimer(travelRequest.timeoutSeconds * 1000,
                            1000) {

                        @Override
                        public void onFinish() {
                            try {
                                // Clears the finished timer so the next show can start a fresh
                                // one.
                                cancelCountdown();

                                if (listener != null)
                                    listener.onAcceptTimeout();
                            } catch (Exception ex) {
                            }
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            try {
                                // Whole seconds left, by integer division: 14999 ms shows as 14,
                                // followed by the seconds text, inside the acceptTravelWithTime
                                // format.
                                if (binding.newTravelSuggestPopupOkBtnTxt != null)
                                    binding.newTravelSuggestPopupOkBtnTxt.setText(String.format(AndroidUtilities.getString(R.string.acceptTravelWithTime),
                                            (millisUntilFinished / 1000) + AndroidUtilities.getString(R.string.seconds)));
                            } catch (Exception e) {
                            }
                        }
                    };

                    countdownTimer.start();
                }

                // A latitude of exactly 0 counts as no second destination, and hides both its row
                // and its icon.
                if (travelRequest.secondDestinationLat != 0) {
                    binding.newTravelSuggestPopupSecondDestinationAddressTxt.setText(travelRequest.secondDestinationAddress);
                    binding.newTravelSuggestPopupSecondDestinationLayout.setVisibility(View.VISIBLE);
                    binding.newTravelSuggestPopupSecondDestinationImg.setVisibility(View.VISIBLE);
                } else {
                    binding.newTravelSuggestPopupSecondDestinationLayout.setVisibility(View.GONE);
                    binding.newTravelSuggestPopupSecondDestinationImg.setVisibility(View.GONE);
                }

                // If this formatting throws, the outer catch skips the source and destination
                // texts below.
                binding.newTravelSuggestPopupDefaultCostTxt.setText(String.format(AndroidUtilities.getString(R.string.cst_by_unit),
                        AndroidUtilities.getFormatedText(Integer.valueOf(travelRequest.cost))));

                binding.newTravelSuggestPopupSourceAddressTxt.setText(travelRequest.sourceAddress);

                binding.newTravelSuggestPopupDestinationAddressTxt.setText(travelRequest.destinationAddress);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These flags keep the screen on, turn it on, and let the sheet show above the keyguard,
        // so an offer can be seen on a locked phone.
        getWindow()
                .addFlags(
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        binding = TravelSuggestPopupBinding.inflate(getLayoutInflater());
        contentView = binding.getRoot();

        setContentView(contentView);

        // Runs after the first layout, when getHeight is measured: a 600 px view gives peekHeight
        // 620 and onHeightReady(650). heightListener must be non-null.
        contentView.post(() -> {
            peekHeight = contentView.getHeight() + 20;
            heightListener.onHeightReady(contentView.getHeight() + 50);
        });

        // Back presses and outside taps do not close the offer; only the buttons, the timeout or
        // the caller end it.
        setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setLayout(lp.width, lp.height);
        getWindow()
                .addFlags(
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // Requires the content's parent to carry a BottomSheetBehavior, or it throws
        // IllegalArgumentException; the result is not kept.
        BottomSheetBehavior.from((View) contentView.getParent());

        setOnShowListener(this);

        setOnDismissListener(this);

        // senderInfo must be non-null. When the flag is false, the dispatcher text keeps its
        // layout visibility.
        if (travel.senderInfo.isIs_from())
            binding.dispatcherTextView.setVisibility(View.VISIBLE);

        // The options list is set up only when the travel has options; otherwise the RecyclerView
        // has no adapter.
        if (adapter.hasOptions()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            binding.newTravelSuggestPopupOptionsList.setLayoutManager(layoutManager);
            binding.newTravelSuggestPopupOptionsList.setHasFixedSize(true);
            binding.newTravelSuggestPopupOptionsList.addItemDecoration(new ItemSpacingDecoration(getContext(), 10, 0, 10, 0));
            binding.newTravelSuggestPopupOptionsList.setAdapter(adapter);
        }

        // Accepting sends the whole travel to onRouteUpdate; the dialog does not close itself
        // here.
        binding.newTravelSuggestPopupOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onRouteUpdate(travel);
            }
        });

        binding.newTravelSuggestPopupRefuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.showMessage(travel.travelId);
            }
        });

        binding.zoomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The array always has three slots, and the third is null when there is no
                    // second destination.
                    listener.addMarkers(200, peekHeight, new GeoPoint[]{
                            new GeoPoint(travel.sourceLat, travel.sourceLng),
                            new GeoPoint(travel.destinationLat, travel.destinationLng),
                            travel.secondDestinationLat != 0 ? new GeoPoint(travel.secondDestinationLat, travel.secondDestinationLng) : null});
                }
            }
        });

        binding.sourceZoomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMarkerSelected(peekHeight, new GeoPoint(travel.sourceLat, travel.sourceLng));
                }
            }
        });

        binding.destinationZoomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMarkerSelected(peekHeight, new GeoPoint(travel.destinationLat, travel.destinationLng));
                }
            }
        });

        binding.secondDestinationZoomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Sends the stored coordinates even when they are 0, because this tap is not
                    // checked against the second destination.
                    listener.onMarkerSelected(peekHeight, new GeoPoint(travel.secondDestinationLat, travel.secondDestinationLng));
                }
            }
        });
    }

    /**
     * Runs only if this dialog has been added as an observer to a lifecycle. Dropping the listener
     * silences every button and the timeout callback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        try {
            listener = null;
            cancelCountdown();
        } catch (Exception e) {
        }
    }

    /**
     * Resets the button to its label and removes both listeners, so if this dialog is shown again
     * onShow no longer calls bindTravel.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            cancelCountdown();

            setLoading(false);
            setOnShowListener(null);
            setOnDismissListener(null);
        } catch (Exception e) {
        }
    }

    /**
     * onCreate has run before the first show, so binding is set when bindTravel reads it.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        bindTravel(travel);
    }

    @Override
    protected void onStop() {
        try {
            cancelCountdown();
        } catch (Exception e) {
        }
        super.onStop();
    }

    /**
     * Receives the content height plus 50 px once the sheet has been laid out.
     */
    public interface OnHeightReadyListener {
        void onHeightReady(int height);
    }
}
