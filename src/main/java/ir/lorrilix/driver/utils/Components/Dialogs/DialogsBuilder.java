/*
 * The dialog manager for one activity. Each Show method first dismisses whatever is tracked under
 * its tag, builds an AnnoncementDialog, BinaryDialog or layout-based CustomDialog, and hands it to
 * ShowStackDialog with the activity's isActivityResumed() value. ShowStackDialog either shows the
 * dialog or queues it, and attaches a close listener that calls removeDialogFromStack, so every
 * method reads and edits the same two collections, dialogs and dialog_stack. A publisher's
 * getCallback() supplies the activity used as context and for the finishing checks, and publish or
 * onCancel carry the user's answer back.
 */
package ir.lorrilix.driver.utils.Components.Dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.map.callback.CancelableListener;
import app.map.callback.DismissListener;
import app.mvp.base.BaseActivity;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.dialogs.RideInfoDialog;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.DeliveryData;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import static ir.lorrilix.driver.utils.Components.AndroidUtilities.getShowingAppName;
import static ir.lorrilix.driver.utils.Components.AndroidUtilities.getString;
import static ir.lorrilix.driver.utils.Components.AndroidUtilities.showMessage;

/**
 * Keeps at most one tracked dialog per tag in dialogs. Dialogs requested while the activity is not
 * resumed are also queued in dialog_stack, and ShowStackedDialog shows them when the observed
 * activity resumes.
 */
public class DialogsBuilder implements LifecycleObserver {

    /**
     * Queue of dialogs waiting for the activity to resume. Entries are matched by tag, and
     * removePendingDialog compares tags ignoring case.
     */
    Set<StackedDialogData> dialog_stack = new HashSet<>();

    /**
     * A non-static inner class, so each entry keeps a reference to its DialogsBuilder. Because
     * equality is by tag, dialog_stack holds at most one entry per exact tag; tags that differ
     * only in case, such as "Note" and "note", are separate entries.
     */
    public class StackedDialogData {

        public String tag;
        public AppCompatDialog dialog;

        public StackedDialogData(String tag, AppCompatDialog dialog) {
            this.tag = tag;
            this.dialog = dialog;
        }

        /**
         * Equality compares tags only, so two entries with the same tag are equal whatever dialog
         * they hold.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            // Only ever compared with other queue entries. The tag must be non-null, since both
            // equals and hashCode call methods on it.
            StackedDialogData tmp = (StackedDialogData) obj;
            return tmp.tag.equals(tag);
        }

        @Override
        public int hashCode() {
            // Agrees with equals: both use the exact, case-sensitive tag.
            return tag.hashCode();
        }

    }

    /**
     * Pausing needs no work: dialogs queued while paused wait in dialog_stack for the next
     * ON_RESUME.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onActivityPaused() {

    }

    /**
     * Called by the lifecycle owner this observer is registered with. Passing RESUMED directly
     * means the state check in ShowStackedDialog always passes on this path.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onActivityResumed() {
        ShowStackedDialog(Lifecycle.State.RESUMED);
    }

    /**
     * Queued dialogs with these tags survive clearStackedDialogs.
     */
    Set<String> noDismissTag = new HashSet<>(Arrays.asList("app-update",
            "block-dialog", "play-error-dialog"));
    /**
     * Tag to current dialog, covering both shown and queued ones. A queued dialog is put here too,
     * so dialogExist is true while it is still pending.
     */
    public HashMap<String, CustomDialog> dialogs = new HashMap<>();

    /**
     * Dismissing the previous dialog first keeps a single tracked cancel dialog. It is
     * non-cancelable, so only the button closes it.
     */
    public void DisplayCancelDialog(String message, String title, String buttonMessage, CancelableListener cancelationPublisher) {
        // Runs before the new dialog is built, so a previous cancel dialog closes even if the new
        // one ends up only queued, provided the activity is not finishing.
        dismissDialog("cancel_dialog", cancelationPublisher.getCallback());
        CustomDialog dialog = new AnnoncementDialog.AnnoncementDialogBuilder(cancelationPublisher.getCallback(),
                title, message).setTxtBtn(buttonMessage).onAcceptBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed and untracked before publish runs, so whatever publish does
                // already sees no cancel dialog.
                dismissDialog("cancel_dialog", cancelationPublisher.getCallback());
                cancelationPublisher.publish();
            }
        }).setCancelable(false).build();

        // isActivityResumed() is read at this moment; when it is false the dialog waits in the
        // queue for onActivityResumed.
        ShowStackDialog("cancel_dialog", dialog, cancelationPublisher.getCallback().isActivityResumed(), cancelationPublisher.getCallback());

    }


    /**
     * Every option dismisses this dialog before launching, so it is no longer tracked once another
     * app opens. Only the destination is passed to the navigation apps.
     */
    public void ShowChoosingRouteAppDialog(double source_lat, double source_lng, double dest_lat, double dest_lng, CancelableListener navigationPublisher) {
        // Stops early for a null or finishing activity, before any view is inflated.
        if (!checkActvityNotFinishing(navigationPublisher.getCallback()))
            return;
        // Closes any open route dialog first, so only the newest set of coordinates is tracked
        // under this tag.
        dismissDialog("route-dialog", navigationPublisher.getCallback());
        // A plain CustomDialog with a layout resource, not built by titledContent, so setMessage
        // must not be called on it.
        final CustomDialog dialog = new CustomDialog(navigationPublisher.getCallback());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent decor lets the dialog_navigation_app layout draw its own background.
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_navigation_app);
        dialog.setCancelable(true);
        // All five ids must exist in dialog_navigation_app; a missing one gives a null view, and
        // the setOnClickListener calls below would throw.
        FrameLayout google_map = dialog.findViewById(R.id.dialog_nav_google_map);
        FrameLayout waze = dialog.findViewById(R.id.dialog_nav_waze);
        FrameLayout neshan = dialog.findViewById(R.id.dialog_nav_neshan);
        FrameLayout balad = dialog.findViewById(R.id.dialog_nav_balad);
        FrameLayout other = dialog.findViewById(R.id.dialog_nav_other);

        // openWaze takes the destination before the source, the reverse of this method's parameter
        // order, and the arguments are passed in that order.
        waze.setOnClickListener(view -> openWaze("route-dialog", navigationPublisher, dest_lat, dest_lng, source_lat, source_lng, view));

        // First tries the navigation scheme pinned to the maps package, then falls back to a plain
        // web URL for any handler. If both fail, only a message is shown.
        google_map.setOnClickListener(view -> {
            try {
                dismissDialog("route-dialog", navigationPublisher.getCallback());
                // The coordinates are appended in Double's string form, so 35.7 and 51.4 give
                // "q=35.7,51.4".
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + dest_lat + "," + dest_lng);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Pinning the package makes startActivity throw ActivityNotFoundException when
                // that app is missing, which is what sends control to the web fallback.
                mapIntent.setPackage("com.google.android.apps.maps");
                navigationPublisher.getCallback().startActivity(mapIntent);
            } catch (ActivityNotFoundException ex) {
                try {
                    // The entry is already gone after the first dismiss, so this call finds
                    // nothing and returns.
                    dismissDialog("route-dialog", navigationPublisher.getCallback());
                    String url = "http://maps.google.com/maps?f=d&daddr=" + dest_lat + "," + dest_lng;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    navigationPublisher.getCallback().startActivity(intent);
                } catch (ActivityNotFoundException innerEx) {
                    // Reached only when neither the pinned app nor any web handler exists; the
                    // dialog was closed before either attempt.
                    showMessage(getString(R.string.software_not_found_txt), navigationPublisher.getCallback());
                }
            }

        });

        // The same navigation URI is pinned to another package. There is no web fallback, only a
        // message.
        neshan.setOnClickListener(view -> {
            try {
                dismissDialog("route-dialog", navigationPublisher.getCallback());
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + dest_lat + "," + dest_lng);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("org.rajman.neshan.traffic.tehran.navigator");
                navigationPublisher.getCallback().startActivity(mapIntent);
            } catch (ActivityNotFoundException ex) {
                // A missing app leads straight here, since this option has only the pinned
                // attempt.
                showMessage(getString(R.string.software_not_found_txt), navigationPublisher.getCallback());
            }
        });

        // The same navigation URI is pinned to another package. There is no web fallback.
        balad.setOnClickListener(view -> {
            try {
                dismissDialog("route-dialog", navigationPublisher.getCallback());
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + dest_lat + "," + dest_lng);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("ir.balad");
                navigationPublisher.getCallback().startActivity(mapIntent);
            } catch (ActivityNotFoundException ex) {
                showMessage(getString(R.string.software_not_found_txt), navigationPublisher.getCallback());
            }
        });

        // The unwrapped intent is resolved, because that shows whether any app handles the URI.
        // The chooser is started only in that case.
        other.setOnClickListener(view -> {
            try {
                dismissDialog("route-dialog", navigationPublisher.getCallback());
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + dest_lat + "," + dest_lng);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // The chooser wraps mapIntent and takes its title from R.string.tracking, so both
                // describe the same navigation URI.
                Intent chooser = Intent.createChooser(mapIntent, getString(R.string.tracking));
                if (mapIntent.resolveActivity(App.getInstance().getPackageManager()) != null) {
                    navigationPublisher.getCallback().startActivity(chooser);
                } else {
                    showMessage(getString(R.string.software_not_found_txt), navigationPublisher.getCallback());
                }
            } catch (ActivityNotFoundException ex) {
                showMessage(getString(R.string.software_not_found_txt), navigationPublisher.getCallback());
            }

        });

        // Registered after every listener is wired, so the dialog is complete whether it is shown
        // now or later from the queue.
        ShowStackDialog("route-dialog", dialog, navigationPublisher.getCallback().isActivityResumed(), navigationPublisher.getCallback());

    }

    /**
     * If a dialog is tracked under this tag but not showing, for example still queued, the call
     * does nothing and the new data is dropped.
     */
    public void ShowDeliveryDataDialog(DeliveryData deliveryData, String note, boolean payByReceiver, CancelableListener originReceiverPublisher) {
        if (!dialogExist("deliveryData")) {
            // Runs only when nothing is tracked under deliveryData, so it has nothing to close.
            dismissDialog("deliveryData", originReceiverPublisher.getCallback());
            RideInfoDialog rideInfoDialog = new RideInfoDialog(originReceiverPublisher.getCallback(),
                    deliveryData, note, payByReceiver);
            ShowStackDialog("deliveryData", rideInfoDialog, originReceiverPublisher.getCallback().isActivityResumed(),
                    originReceiverPublisher.getCallback());
        } else {
            // The deliveryData tag must only ever hold a RideInfoDialog; any other CustomDialog
            // under it would fail this cast.
            RideInfoDialog rideInfoDialog = (RideInfoDialog) dialogs.get("deliveryData");
            // The tracked dialog is updated in place instead of being recreated.
            if (rideInfoDialog.isShowing()) {
                rideInfoDialog.update(originReceiverPublisher.getCallback(), deliveryData, note, payByReceiver);
                // Registering again refreshes the close listener. When the activity is not
                // resumed, the dialog that is already showing is also queued and shown again on
                // the next resume.
                ShowStackDialog("deliveryData", rideInfoDialog, originReceiverPublisher.getCallback().isActivityResumed(),
                        originReceiverPublisher.getCallback());
            }
        }
    }

    /**
     * The ok button carries the sender2 text and publishes. The cancel button carries reciever2
     * and calls onCancel, so onCancel is the second choice here, not an abort.
     */
    public void ShowCallWithPassengerDialog(CancelableListener callPublisher) {
        dismissDialog("call-dialog", callPublisher.getCallback());
        CustomDialog questionTravelDialog = new CustomDialog(callPublisher.getCallback());
        questionTravelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        questionTravelDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        questionTravelDialog.setContentView(R.layout.question_travel_dialog);
        questionTravelDialog.setCancelable(true);
        BoldTextView qtd_ok_txt = questionTravelDialog.findViewById(R.id.qtd_ok_txt);
        BoldTextView qtd_cancel_txt = questionTravelDialog.findViewById(R.id.qtd_cancel_txt);

        TextView qtd_message_txt = questionTravelDialog.findViewById(R.id.qtd_message_txt);
        TextView qtd_title = questionTravelDialog.findViewById(R.id.qtd_title);

        FrameLayout qtd_ok = questionTravelDialog.findViewById(R.id.qtd_ok);
        FrameLayout qtd_cancel = questionTravelDialog.findViewById(R.id.qtd_cancel);
        qtd_message_txt.setText(getString(R.string.call_dialog_msg));
        qtd_title.setText(getString(R.string.call_dialog_title));
        qtd_ok_txt.setText(getString(R.string.sender2));
        qtd_cancel_txt.setText(getString(R.string.reciever2));
        qtd_ok.setOnClickListener(view -> {
            dismissDialog("call-dialog", callPublisher.getCallback());
            callPublisher.publish();

        });

        qtd_cancel.setOnClickListener(view -> {
            dismissDialog("call-dialog", callPublisher.getCallback());
            callPublisher.onCancel();
        });
        ShowStackDialog("call-dialog", questionTravelDialog, callPublisher.getCallback().isActivityResumed(), callPublisher.getCallback());

    }

    /**
     * Examples of the type test: "Delivery" passes only while the session flag is unset,
     * "light-truck" passes every time, and "TRUCK" never passes. A null type throws, since
     * contains is reached on it either way.
     */
    public void ShowTaxiConfirmedDialog(String message, String type, CancelableListener taxiConfirmPublisher) {
        // && binds tighter than ||, so this reads (not yet shown AND type is "delivery") OR type
        // contains "truck". Truck types show every time, while delivery shows only until the
        // session flag is set. The "delivery" test ignores case but the "truck" test does not.
        if (!App.getInstance().getSession().isTaxiConfirmedDialogShown() && type.equalsIgnoreCase("delivery") || type.contains("truck")) {
            // The dismiss below only runs when nothing is tracked under this tag, so it finds
            // nothing to close.
            if (!dialogExist("delivery-confirm-dialog")) {
                dismissDialog("delivery-confirm-dialog", taxiConfirmPublisher.getCallback());
                // The title is the app name from getShowingAppName, so it follows the session
                // language.
                CustomDialog taxiConfirmedDialog = new AnnoncementDialog.AnnoncementDialogBuilder(taxiConfirmPublisher.getCallback(),
                        AndroidUtilities.getShowingAppName(), message).onAcceptBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog("delivery-confirm-dialog", taxiConfirmPublisher.getCallback());
                        if (taxiConfirmPublisher != null)
                            taxiConfirmPublisher.publish();
                    }
                }).build();
                ShowStackDialog("delivery-confirm-dialog", taxiConfirmedDialog, taxiConfirmPublisher.getCallback().isActivityResumed(), taxiConfirmPublisher.getCallback());
            } else {
                // A repeat call only swaps the message through setMessage; the accept listener
                // keeps the publisher from the first call.
                AnnoncementDialog annoncementDialog = (AnnoncementDialog) dialogs.get("delivery-confirm-dialog");
                annoncementDialog.setMessage(message);
                // The existing instance is shown again, or queued when the activity is not
                // resumed, as in ShowDeliveryDataDialog.
                ShowStackDialog("delivery-confirm-dialog", annoncementDialog, taxiConfirmPublisher.getCallback().isActivityResumed(),
                        taxiConfirmPublisher.getCallback());
            }
            // The flag is set whether the dialog was shown or only queued, and also on the truck
            // path.
            App.getInstance().getSession().setTaxiConfirmedDialogShown(true);
        }
    }

    /**
     * A false isBlock only dismisses an existing block dialog.
     */
    public void ShowBlockDialog(boolean isBlock, String message, CancelableListener blockPublisher) {
        if (isBlock) {
            // A repeat call updates the message of the tracked dialog. Its button listeners are
            // unchanged.
            if (!dialogExist("block-dialog")) {
                dismissDialog("block-dialog", blockPublisher.getCallback());
                CustomDialog blockDialog = new BinaryDialog.BinaryDialogBuilder(blockPublisher.getCallback(),
                        getString(R.string.youBlocked), message)
                        .setTxtBtnOk(getString(R.string.callSupport))
                        .setTxtBtnCancel(getString(R.string.tryAgain))
                        .onPositiveBtnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Neither button dismisses the dialog, so it stays up after
                                // dialing or after onCancel.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                // ACTION_DIAL opens the dialer with the support number filled in;
                                // the user still has to place the call.
                                callIntent.setData(Uri.parse("tel:" + App.getInstance().getSession().getCallDriverSupport()));
                                blockPublisher.getCallback().startActivity(callIntent);
                            }
                        })
                        .onNegativeBtnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                blockPublisher.onCancel();
                            }
                        })
                        .setCancelable(true).build();
                ShowStackDialog("block-dialog", blockDialog, blockPublisher.getCallback().isActivityResumed(), blockPublisher.getCallback());
            } else {
                // The block-dialog tag must hold the BinaryDialog built above for this cast and
                // setMessage to work.
                BinaryDialog d = (BinaryDialog) dialogs.get("block-dialog");
                d.setMessage(message);
                ShowStackDialog("block-dialog", d, blockPublisher.getCallback().isActivityResumed(), blockPublisher.getCallback());
            }
        } else {
            // With neither button closing the dialog, a call with isBlock false or a dismissDialog
            // elsewhere takes it down when the user does not press back.
            dismissDialog("block-dialog", blockPublisher.getCallback());
        }
    }

    /**
     * needing_credit <= 0 dismisses the dialog. While a pending payment exists nothing is shown,
     * and an already tracked dialog is left as it is.
     */
    public void ShowNotSufficientCreditDialog(float needing_credit, CancelableListener notSuffcreditPublisher) {

        // A NaN amount also fails this test and takes the dismiss branch.
        if (needing_credit > 0) {

            if (App.pendingValue == null) {
                if (!dialogExist("notsufficientCredit")) {
                    dismissDialog("notsufficientCredit", notSuffcreditPublisher.getCallback());
                    CustomDialog binaryDialog = new BinaryDialog.BinaryDialogBuilder(notSuffcreditPublisher.getCallback(),
                            getString(R.string.yourCreditLow), getString(R.string.yourCreditLow1))
                            .setTxtBtnOk(getString(R.string.increaseCredit))
                            .setTxtBtnCancel(getString(R.string.tryAgain))
                            .onPositiveBtnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // needing_credit is captured when the listener is created, so
                                    // each listener publishes the amount of the call that made it.
                                    notSuffcreditPublisher.publish(needing_credit);
                                }
                            })
                            .onNegativeBtnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    notSuffcreditPublisher.onCancel();
                                }
                            })
                            .setCancelable(false).build();
                    ShowStackDialog("notsufficientCredit", binaryDialog, notSuffcreditPublisher.getCallback().isActivityResumed(),
                            notSuffcreditPublisher.getCallback());
                } else {
                    BinaryDialog d = (BinaryDialog) dialogs.get("notsufficientCredit");
                    // Only the positive listener is replaced, so it publishes the newer amount: a
                    // dialog first shown for 5000 and then called with 8000 publishes 8000, while
                    // its text and negative listener stay unchanged.
                    d.onPositiveBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notSuffcreditPublisher.publish(needing_credit);
                        }
                    });
                    ShowStackDialog("notsufficientCredit", d, notSuffcreditPublisher.getCallback().isActivityResumed(),
                            notSuffcreditPublisher.getCallback());
                }
            }
        } else {
            dismissDialog("notsufficientCredit", notSuffcreditPublisher.getCallback());
        }
    }

    /**
     * A question_type other than 2, 4 or 5 keeps the default agree_dialog_description text.
     */
    public void ShowQuestionDialog(String questionKey, int question_type, CancelableListener questionPublisher) {
        // Returns before any dismiss, so with a finishing activity an older question dialog is
        // left as it is.
        if (!checkActvityNotFinishing(questionPublisher.getCallback()))
            return;
        dismissDialog("question-dialog", questionPublisher.getCallback());
        String question = getString(R.string.agree_dialog_description);
        String title = getString(R.string.notice);
        String ok = getString(R.string.yes);
        String cancel = getString(R.string.no);
        // Types 2, 4 and 5 pick the cancel, refuse and reject messages, while type 3 or 0 falls
        // through with the default text. The title and button texts are the same for every type.
        switch (question_type) {
            case 2:
                question = getString(R.string.cancel_travel_dialog_msg);
                break;
            case 4:
                question = getString(R.string.refuse_travel_dialog_msg);
                break;
            case 5:
                question = getString(R.string.reject_travel_dialog_msg);
                break;
        }
        BinaryDialog binaryDialog = new BinaryDialog.BinaryDialogBuilder(questionPublisher.getCallback(),
                title, question)
                .setTxtBtnOk(ok)
                .setTxtBtnCancel(cancel).build();
        // Listeners are set after build, so both buttons dismiss the dialog before notifying the
        // publisher.
        binaryDialog.onPositiveBtnClickListener((View v) -> {
            dismissDialog("question-dialog", questionPublisher.getCallback());
            // publish receives the questionKey passed in; onCancel receives nothing.
            questionPublisher.publish(questionKey);
        });
        binaryDialog.onNegativeBtnClickListener((View v) -> {
            dismissDialog("question-dialog", questionPublisher.getCallback());
            questionPublisher.onCancel();
        });
        ShowStackDialog("question-dialog", binaryDialog, questionPublisher.getCallback().isActivityResumed(),
                questionPublisher.getCallback());

    }

    /**
     * The close button dismisses the dialog, and nothing is published.
     */
    public void ShowNoteDialog(String note, CancelableListener notePublisher) {
        dismissDialog("note", notePublisher.getCallback());
        CustomDialog dialog = new AnnoncementDialog.AnnoncementDialogBuilder(notePublisher.getCallback(),
                getString(R.string.note), note)
                .setTxtBtn(getString(R.string.close))
                .onAcceptBtnClickListener((View v) -> {
                    // dismissDialog also clears any queue entry under note, which the dialog's own
                    // dismiss would leave.
                    dismissDialog("note", notePublisher.getCallback());
                }).setCancelable(true).build();
        ShowStackDialog("note", dialog, notePublisher.getCallback().isActivityResumed(), notePublisher.getCallback());
    }

    public void showAreYouSureDialog(CancelableListener publishable) {
        // There is no early return for a finishing activity here, unlike ShowQuestionDialog. In
        // that case the dismiss step is skipped, and the new dialog is still built and registered.
        dismissDialog("are-u-sure", publishable.getCallback());
        String message = getString(R.string.agree_dialog_description);
        String title = getString(R.string.notice);
        String ok = getString(R.string.accept);
        String cancel = getString(R.string.cancel2);

        BinaryDialog binaryDialog = new BinaryDialog.BinaryDialogBuilder(publishable.getCallback(),
                title, message)
                .setCancelable(false)
                .setTxtBtnCancel(cancel)
                .setTxtBtnOk(ok).build();
        binaryDialog.onPositiveBtnClickListener(view -> {
            dismissDialog("are-u-sure", publishable.getCallback());
            publishable.publish();
        });
        binaryDialog.onNegativeBtnClickListener(view -> {
            dismissDialog("are-u-sure", publishable.getCallback());
            publishable.onCancel();
        });

        ShowStackDialog("are-u-sure", binaryDialog, publishable.getCallback().isActivityResumed(), publishable.getCallback());

    }

    /**
     * Neither button dismisses the dialog. The caller has to call dismissDialog with the same tag.
     */
    public void showBinaryDialog(String tag, String title, String message, String negativeBtn, String positiveBtn, CancelableListener continueLoadingPublisher) {
        // Any dialog under the caller's tag is replaced, whichever Show method created it.
        dismissDialog(tag, continueLoadingPublisher.getCallback());
        BinaryDialog binaryDialog = new BinaryDialog.BinaryDialogBuilder(continueLoadingPublisher.getCallback(),
                title, message)
                .setCancelable(true)
                .setTxtBtnCancel(negativeBtn)
                .setTxtBtnOk(positiveBtn).build();
        // These listeners replace dismiss-on-click, so both buttons leave the dialog up. It is
        // cancelable, so back still closes it and clears the entry through the close listener.
        binaryDialog.onNegativeBtnClickListener((View v) -> {
            continueLoadingPublisher.onCancel();
        });
        binaryDialog.onPositiveBtnClickListener((View v) -> {
            continueLoadingPublisher.publish();
        });

        ShowStackDialog(tag, binaryDialog, continueLoadingPublisher.getCallback().isActivityResumed(), continueLoadingPublisher.getCallback());

    }

    /**
     * "not_active" shows a single button that finishes the activity and then publishes. Any other
     * status shows two buttons.
     */
    public void ShowAppUpdateDialog(String status, String link, String updateDescription, CancelableListener appUpdatePublisher) {
        if (!checkActvityNotFinishing(appUpdatePublisher.getCallback()))
            return;
        dismissDialog("app-update", appUpdatePublisher.getCallback());
        String cancel = getString(R.string.no);
        String ok = getString(R.string.yes);
        String title = getString(R.string.update);
        String message = getString(R.string.update_dialog_msg);
        // Checks are repeated per field but all test the same status.
        if (status.equalsIgnoreCase("not_active")) {
            title = getString(R.string.out_of_service);
            ok = getString(R.string.ok);
        }
        if (status.equalsIgnoreCase("not_active"))
            message = updateDescription;
        CustomDialog binaryDialog;
        // The status test ignores case, so "NOT_ACTIVE" also selects the single-button form.
        if (status.equalsIgnoreCase("not_active")) {
            binaryDialog = new AnnoncementDialog.AnnoncementDialogBuilder(appUpdatePublisher.getCallback(),
                    title, message).setTxtBtn(ok).onAcceptBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish is requested before publish, so the publisher runs while the activity
                    // is finishing. The dialog is not dismissed here.
                    appUpdatePublisher.getCallback().finish();
                    appUpdatePublisher.publish();
                }
            }).setCancelable(false).build();
        } else {
            // Every other status gets two buttons. "normal_update" closes the dialog on either
            // button, while any other value, such as "force", finishes the activity on no and
            // leaves the dialog up on yes.
            binaryDialog = new BinaryDialog.BinaryDialogBuilder(appUpdatePublisher.getCallback(),
                    title, message).setTxtBtnOk(ok).setTxtBtnCancel(cancel).setCancelable(false).build();

            ((BinaryDialog) binaryDialog).onNegativeBtnClickListener(view -> {
                if (status.equalsIgnoreCase("normal_update"))
                    dismissDialog("app-update", appUpdatePublisher.getCallback());
                else
                    appUpdatePublisher.getCallback().finish();
                // onCancel runs in both branches, after the dismiss or after the finish request.
                appUpdatePublisher.onCancel();
            });
            ((BinaryDialog) binaryDialog).onPositiveBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For statuses other than normal_update the dialog stays up after the link
                    // opens. It is non-cancelable, so it remains until it is dismissed by tag.
                    if (status.equalsIgnoreCase("normal_update"))
                        dismissDialog("app-update", appUpdatePublisher.getCallback());
                    // publish() still runs when no browser can open the link. Only a message is
                    // shown in that case.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        appUpdatePublisher.getCallback().startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        showMessage(getString(R.string.browserErr), appUpdatePublisher.getCallback());
                    }
                    appUpdatePublisher.publish();
                }
            });
        }
        // app-update is in noDismissTag, so an update dialog still waiting in the queue survives
        // clearStackedDialogs.
        ShowStackDialog("app-update", binaryDialog, appUpdatePublisher.getCallback().isActivityResumed(), appUpdatePublisher.getCallback());
    }

    /**
     * "Yes" publishes without dismissing the dialog. Only "no" closes it.
     */
    public void ShowLogOutDialog(CancelableListener logoutPublisher) {
        dismissDialog("logout-dialog", logoutPublisher.getCallback());
        BinaryDialog binaryDialog = new BinaryDialog.BinaryDialogBuilder(logoutPublisher.getCallback(),
                getString(R.string.item_exit_txt),
                getString(R.string.logout_dialog_msg))
                .setCancelable(true)
                .setTxtBtnCancel(getString(R.string.no)).setTxtBtnOk(getString(R.string.yes)).build();
        binaryDialog.onNegativeBtnClickListener(view -> {
            // Only this button dismisses. Back also closes the dialog because it is cancelable.
            dismissDialog("logout-dialog", logoutPublisher.getCallback());
        });
        binaryDialog.onPositiveBtnClickListener(view -> {
            logoutPublisher.publish();
        });
        ShowStackDialog("logout-dialog", binaryDialog, logoutPublisher.getCallback().isActivityResumed(), logoutPublisher.getCallback());
    }


    /**
     * The exit button finishes the activity without dismissing the dialog. This tag is in
     * noDismissTag.
     */
    public void ShowGooglePlayServiceErrorDialog(CancelableListener playErrorPublisher) {
        dismissDialog("play-error-dialog", playErrorPublisher.getCallback());
        CustomDialog reachPlayErrorDialog = new BinaryDialog.BinaryDialogBuilder(playErrorPublisher.getCallback(),
                getShowingAppName(),
                getString(R.string.play_update_dialog_msg))
                .setTxtBtnOk(getString(R.string.update))
                .setTxtBtnCancel(getString(R.string.item_exit_txt))
                .onPositiveBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog("play-error-dialog", playErrorPublisher.getCallback());
                        playErrorPublisher.publish();
                    }
                })
                .onNegativeBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With back disabled, this button and the update button are the only ways
                        // out. The tracked entry stays while the activity finishes, because
                        // dismissDialog skips finishing activities.
                        playErrorPublisher.getCallback().finish();
                    }
                })
                .setCancelable(false).build();
        ShowStackDialog("play-error-dialog", reachPlayErrorDialog,
                playErrorPublisher.getCallback().isActivityResumed(), playErrorPublisher.getCallback());

    }

    /**
     * Both buttons dismiss the dialog before notifying the publisher.
     */
    public void ShowFactorOpenQuestionDialog(CancelableListener openOrOfflinePublisher) {
        dismissDialog("factor-question-dialog", openOrOfflinePublisher.getCallback());
        BinaryDialog binaryDialog = new BinaryDialog.BinaryDialogBuilder(openOrOfflinePublisher.getCallback(),
                getString(R.string.finish_travel_dialog_title),
                getString(R.string.finish_travel_dialog_msg))
                .setCancelable(true)
                .setTxtBtnCancel(getString(R.string.no)).setTxtBtnOk(getString(R.string.yes)).build();
        binaryDialog.onNegativeBtnClickListener(view -> {
            dismissDialog("factor-question-dialog", openOrOfflinePublisher.getCallback());
            openOrOfflinePublisher.onCancel();
        });
        binaryDialog.onPositiveBtnClickListener(view -> {
            dismissDialog("factor-question-dialog", openOrOfflinePublisher.getCallback());
            openOrOfflinePublisher.publish();
        });
        ShowStackDialog("factor-question-dialog", binaryDialog, openOrOfflinePublisher.getCallback().isActivityResumed(),
                openOrOfflinePublisher.getCallback());

    }

    /**
     * When the session allows dismissing, a two-button dialog is shown and "not now" closes it.
     * Otherwise a single non-cancelable button is shown.
     */
    public void ShowGpsNotFoundDialog(CancelableListener gpsNotFoundPublisher) {

        if (!checkActvityNotFinishing(gpsNotFoundPublisher.getCallback()))
            return;
        dismissDialog("gps-dialog", gpsNotFoundPublisher.getCallback());
        // The session flag is read on every call, so the same method can produce either form
        // depending on the current setting.
        if (App.getInstance().getSession().isLocationCancelable()) {
            BinaryDialog binaryDialog = new BinaryDialog.BinaryDialogBuilder(gpsNotFoundPublisher.getCallback(),
                    getString(R.string.gps_dialog_title),
                    getString(R.string.gps_not_found))
                    .setCancelable(false)
                    .setTxtBtnCancel(getString(R.string.noNow)).setTxtBtnOk(getString(R.string.ok)).build();
            binaryDialog.onNegativeBtnClickListener(view -> {
                dismissDialog("gps-dialog", gpsNotFoundPublisher.getCallback());
            });
            binaryDialog.onPositiveBtnClickListener(view -> {
                // The ok buttons publish without dismissing, so the dialog stays tracked until
                // dismissed elsewhere.
                if (gpsNotFoundPublisher != null) gpsNotFoundPublisher.publish();
            });
            ShowStackDialog("gps-dialog", binaryDialog, gpsNotFoundPublisher.getCallback().isActivityResumed(), gpsNotFoundPublisher.getCallback());
        } else {
            CustomDialog annoncementDialog = new AnnoncementDialog.AnnoncementDialogBuilder(gpsNotFoundPublisher.getCallback(),
                    getString(R.string.gps_dialog_title),
                    getString(R.string.gps_not_found))
                    .setCancelable(false)
                    .setTxtBtn(getString(R.string.ok)).onAcceptBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ok only publishes. With back disabled and no other button, this form
                            // closes only through dismissDialog on gps-dialog.
                            if (gpsNotFoundPublisher != null) gpsNotFoundPublisher.publish();
                        }
                    }).build();
            ShowStackDialog("gps-dialog", annoncementDialog, gpsNotFoundPublisher.getCallback().isActivityResumed(),
                    gpsNotFoundPublisher.getCallback());
        }
    }

    /**
     * The close listener is attached before the dialog is shown or queued, so every path that
     * closes it reaches removeDialogFromStack.
     */
    public void ShowStackDialog(String dialog_tag, final CustomDialog dialog, Boolean resumed, BaseActivity activity) {
        // The dismiss timestamp is passed on so that closing an older dialog does not drop a newer
        // one registered under the same tag.
        dialog.onCloseDialogListener(new DismissListener() {
            @Override
            public void onDismiss(long timeStamp) {
                // Worked case: dialog A with timeStamp 1000 is replaced under the same tag by B
                // with 1001. When A closes later it reports 1000, removeDialogFromStack finds 1001
                // in the map, and B stays tracked.
                removeDialogFromStack(dialog_tag, timeStamp, activity);
            }
        });
        // When not resumed the dialog is only queued and tracked, not shown. The caller's
        // isActivityResumed() value decides this.
        if (!resumed) {
            // A null resumed throws when it is unboxed by the test above.
            StackedDialogData data = new StackedDialogData(dialog_tag, dialog);
            // HashSet.add keeps an existing entry with an equal tag, so if one is still queued
            // under this exact tag the new dialog is not queued, though the next line still makes
            // it the tracked one.
            dialog_stack.add(data);
            // put replaces any dialog tracked under the tag without dismissing it. The replaced
            // dialog keeps its close listener, which the timeStamp check then ignores.
            dialogs.put(dialog_tag, dialog);
        } else {
            // Drops any queued dialog with this tag so it does not pop up later over the one shown
            // now.
            removePendingDialog(dialog_tag);
            dialogs.put(dialog_tag, dialog);
            dialog.show();
        }
    }

    /**
     * Does nothing below RESUMED. Queued dialogs are shown in HashSet iteration order, which is
     * not insertion order. An exception stops the loop, and the remaining entries stay queued.
     */
    public void ShowStackedDialog(Lifecycle.State state) {
        try {
            if (dialog_stack != null) {
                // Callers other than onActivityResumed pass the state they observed; STARTED, for
                // example, leaves the queue untouched.
                if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                    // iterate over a copy, removePendingDialog changes dialog_stack
                    for (StackedDialogData data :
                            new ArrayList<>(dialog_stack)) {
                        // Removal matches the tag ignoring case, but the loop walks the copy, so
                        // every copied entry is still shown, including two tags that differ only
                        // in case.
                        removePendingDialog(data.tag);
                        // Shown dialogs stay in dialogs, where they were put when they were
                        // queued.
                        if (data.dialog != null)
                            data.dialog.show();
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Skipped when the activity is null or finishing. In that case the entry stays in dialogs and
     * the dialog is not dismissed. A queued dialog leaves the queue too. Exceptions are swallowed.
     */
    public void dismissDialog(String key, BaseActivity activity) {
        try {
            if (dialogExist(key)) {
                if (checkActvityNotFinishing(activity)) {
                    // dismiss calls the close listener synchronously, which for dialogs registered
                    // through ShowStackDialog already removes the entry through
                    // removeDialogFromStack. The next remove covers dialogs put into the public
                    // map some other way.
                    dialogs.get(key).dismiss();
                    dialogs.remove(key);
                    // Queue entries under the key go too, so a dismissed dialog does not reappear
                    // on the next resume.
                    removePendingDialog(key);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only forgets the map entry and never calls dismiss. It acts only when the tracked dialog's
     * timeStamp equals the one reported on close, which leaves a replacement under the same tag in
     * place.
     */
    public void removeDialogFromStack(String key, long timeStamp, BaseActivity activity) {
        try {
            if (dialogExist(key)) {
                // Identity is checked by timeStamp rather than by reference; CustomDialog makes
                // timeStamps unique, so both checks give the same result.
                if (dialogs.get(key).timeStamp == timeStamp) {
                    // A finishing activity leaves the entry in place.
                    if (checkActvityNotFinishing(activity)) {
                        dialogs.remove(key);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A key mapped to null counts as absent.
     */
    public boolean dialogExist(String key) {
        return dialogs.containsKey(key) && dialogs.get(key) != null;
    }


    public boolean checkActvityNotFinishing(BaseActivity activity) {
        // Returns true for any non-null activity whose isFinishing() is false; no other lifecycle
        // state is checked.
        if (activity == null || activity.isFinishing())
            return false;
        return true;
    }

    /**
     * Empties the queue first, then dismisses every tracked dialog, including ones that were only
     * queued. Entries are kept if the activity is finishing.
     */
    public void dismissAllDialogs(BaseActivity activity) {
        try {
            if (dialog_stack != null) {
                // The queue is cleared before dismissDialog's finishing check and without regard
                // to noDismissTag, so no queued dialog survives this call.
                dialog_stack.clear();
            }
            if (dialogs != null) {
                // iterate over a copy, dismissDialog removes entries from dialogs
                for (String key : new ArrayList<>(dialogs.keySet())) {
                    dismissDialog(key, activity);
                }
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Removes every queued entry whose tag matches ignoring case. It does not touch dialogs.
     */
    public void removePendingDialog(String tag) {
        try {
            if (dialog_stack != null) {
                Iterator<StackedDialogData> iterator = dialog_stack.iterator();
                while (iterator.hasNext()) {
                    // A null tag matches nothing, since equalsIgnoreCase(null) is false.
                    // iterator.remove is what allows removal during this walk.
                    if (iterator.next().tag.equalsIgnoreCase(tag)) {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Drops queued entries except the noDismissTag ones. The dropped dialogs stay in dialogs, so
     * dialogExist still reports them until they are dismissed or replaced.
     */
    public void clearStackedDialogs() {
        try {
            Iterator<StackedDialogData> iterator = dialog_stack.iterator();
            while (iterator.hasNext()) {
                StackedDialogData d = iterator.next();
                // Membership is case-sensitive: "app-update" is kept, but "App-Update" is dropped.
                if (!noDismissTag.contains(d.tag)) {
                    iterator.remove();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * First tries the app link with the destination only. If no activity handles it, a web map
     * with both source and destination is tried. Each attempt dismisses dialog_tag first.
     */
    public void openWaze(String dialog_tag, CancelableListener navigationPublisher, double dest_lat, double dest_lng, double source_lat, double source_lng, View v) {
        try {
            // Same dismiss-then-launch order as the route dialog's other options.
            dismissDialog(dialog_tag, navigationPublisher.getCallback());
            String url = "https://waze.com/ul?ll=" + dest_lat + "," + dest_lng + "&z=17&navigate=yes";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            navigationPublisher.getCallback().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            try {
                // Does nothing by now, since the first attempt already removed the tracked entry.
                dismissDialog(dialog_tag, navigationPublisher.getCallback());
                String url = "https://www.waze.com/en/livemap?zoom=17&from_lat=" + source_lat
                        + "&from_lon=" + source_lng + "&to_lat=" + dest_lat + "&to_lon="
                        + dest_lng + "&at_req=0&at_text=Now";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                navigationPublisher.getCallback().startActivity(intent);
            } catch (ActivityNotFoundException exx) {
                // Reached only when neither link resolves; the dialog is already gone.
                showMessage(getString(R.string.software_not_found_txt), navigationPublisher.getCallback());
            }

        }
    }

}
