/*
 * Runs the screen where the driver rates a trip: a star bar, a list of preset comments that
 * changes with the chosen star count, a free-text box and a send button. When the screen is pushed
 * in, onChangeEnded resets the rating, fills the header and starts fetchComments, which loads the
 * comments through the presenter. distributeComments then sorts them into five per-star lists, and
 * a rating listener builds a MultiSelectAdapter from the list matching the rating. The send button
 * passes the adapter's selection, the text and the rating to the presenter's rateTravel and goes
 * back on success. setLoading, showNetworkError and hideNetworkError switch between a spinner, a
 * retry panel and the scrolling content.
 */
package ir.lorrilix.driver.Controller.Comment;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;

import app.adapters.MultiSelectAdapter;
import app.mvp.base.PresenterMvpController;
import app.mvp.contract.ChildView;
import app.mvp.view.CommentMvpPresenter;

import io.sentry.Sentry;

import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.CommentDialogModel;
import ir.lorrilix.driver.models.CommentInfoModel;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomEditText;
import ir.lorrilix.driver.utils.Components.RadialProgressView;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.driver.utils.ErrorLogger;
import ir.lorrilix.driver.utils.ItemSpacingDecoration;
import ir.lorrilix.driver.utils.JsonParser;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

/**
 * Implements ChildView so CommentModule can hand this controller to the presenter it builds;
 * injectDependencies, called from onViewReady, attaches that presenter.
 */
public class CommentController extends PresenterMvpController<MainActivity, CommentMvpPresenter> implements ChildView {

    /**
     * Set in createView; setupListeners and setSendLoading do nothing while it is null.
     */
    View rootView;


    /**
     * Rebuilt on every send from the adapter's selected ids, each turned into a string, and passed
     * to rateTravel as its third argument.
     */
    JsonArray answers;
    /**
     * Rebuilt on every send from the adapter's selected texts, not its ids, and passed to
     * rateTravel as its second argument.
     */
    JsonArray questionIds;

    /**
     * These view fields are assigned by CommentController_ViewBinding when createView binds the
     * layout and are reset to null on unbind, which is why most methods null-check them.
     */
    @BindView(R.id.comment_layout_list)
    RecyclerView comment_layout_list;

    @BindView(R.id.comment_layout_ratingbar_btn)
    AppCompatRatingBar comment_layout_ratingbar_btn;

    @BindView(R.id.comment_layout_input)
    CustomEditText comment_layout_input;

    @BindView(R.id.comment_layout_send_comment_btn)
    CustomDynamicButton comment_layout_send_comment_btn;

    @BindView(R.id.relative_network)
    LinearLayout relative_network;

    @BindView(R.id.comment_layout_passenger_name)
    BoldTextView comment_layout_passenger_name;

    @BindView(R.id.car_type_dialog_type_comment_txt)
    BoldTextView car_type_dialog_type_comment_txt;

    @BindView(R.id.closeBtn)
    AppCompatImageView closeBtn;

    @BindView(R.id.listLoading)
    RadialProgressView listLoading;

    @BindView(R.id.scroll_layout)
    ScrollView scroll_layout;




    /**
     * Null until comments have loaded and a rating of 1 to 5 is chosen; replaced on each rating
     * change, and its selection is what sendComment sends.
     */
    MultiSelectAdapter commentAdapter = null;
    /**
     * The five star lists are replaced by distributeComments on each successful fetch and read by
     * the rating listener.
     */
    ArrayList oneStarComments=new ArrayList();
    ArrayList twoStarComments=new ArrayList();
    ArrayList threeStarComments=new ArrayList();
    ArrayList fourStarComments=new ArrayList();
    ArrayList fiveStarComments=new ArrayList();
    /**
     * Supplies the travel id for rateTravel and the service type for isTruckOrDelivery.
     */
    CommentInfoModel commentInfo;

    /**
     * Leaves commentInfo null until bindCommentInfo or the other constructor sets it.
     */
    public CommentController() {
    }

    public CommentController(CommentInfoModel commentInfoModel) {
        this.commentInfo = commentInfoModel;

    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
    }

    /**
     * Does nothing if no presenter is attached; otherwise checks the network again, because the
     * click handler's check may be out of date by the time this runs.
     */
    private void sendComment() {
        if (getPresenter() != null) {
            if (App.getInstance().getHelper().isNetworkAvailable()) {
                answers = new JsonArray();
                questionIds = new JsonArray();
                if (commentAdapter != null && commentAdapter.getSelectedIds() != null) {
                    // The loop is bounded by the ids list but reads the texts list at the same
                    // index, so both lists are expected to have the same length and order.
                    for (int i = 0; i < commentAdapter.getSelectedIds().size(); i++) {

                        questionIds.add(commentAdapter.getSelectedTexts().get(i).toString());
                        answers.add(commentAdapter.getSelectedIds().get(i).toString());
                    }
                }
                // Sets the button's loading state until rateTravel calls back, where either path
                // clears it.
                setSendLoading(true);

                // The float rating is cut to an int and 0 is sent as 1, e.g. 3.5 is sent as 3; the
                // send button already goes back instead of sending when the rating is 0.
                getPresenter().rateTravel(commentInfo.getTravelId()
                        , questionIds
                        , answers
                        , comment_layout_input.getText().toString()
                        , ((int) comment_layout_ratingbar_btn.getRating() == 0) ? 1 : (int) comment_layout_ratingbar_btn.getRating()
                        , new ResultCallback() {
                            @Override
                            public void onSuccess(Object... args) {
                                // The callback can arrive after the views are unbound, so any
                                // exception here is swallowed.
                                try {
                                    setSendLoading(false);
                                    if (getHostActivity() != null)
                                        getHostActivity().goBack();
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onError(String message) {
                                try {
                                    setSendLoading(false);
                                    showMessage(message);
                                } catch (Exception e) {

                                }
                            }
                        });
            } else {
                // Offline: clears any send spinner and shows the no-connection message without
                // calling the presenter.
                try {
                    setSendLoading(false);
                    showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));

                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * True for the exact type "delivery" or any type containing "truck", e.g. "heavy_truck"; a
     * null commentInfo or service type throws, which the catch in bindCommentInfo absorbs.
     */
    private boolean isTruckOrDelivery() {
        return commentInfo.getServiceType().equals("delivery") || commentInfo.getServiceType().contains("truck");
    }


    /**
     * Shows the retry panel and hides both the content and the spinner; called for every failure
     * in fetchComments.
     */
    public void showNetworkError() {
        try {
            if (relative_network != null) {
                relative_network.setVisibility(View.VISIBLE);
            }
            if (scroll_layout != null) {
                scroll_layout.setVisibility(View.GONE);
            }
            setLoading(false);
        } catch (Exception ignored) {
        }
    }

    /**
     * The reverse of showNetworkError: shows the content, hides the retry panel and stops the
     * spinner.
     */
    public void hideNetworkError() {
        try {
            if (relative_network != null) {
                relative_network.setVisibility(View.GONE);
            }
            if (scroll_layout != null) {
                scroll_layout.setVisibility(View.VISIBLE);
            }
            setLoading(false);
        } catch (Exception e) {
        }
    }




    /**
     * Parses the comment list and splits it into the five star buckets, then calls back with no
     * arguments. If parsing throws, the callback gets onError.
     */
    public void distributeComments(JsonArray jsonArray, ResultCallback callback) {
        try {
            // Parses from the array's string form, so a null jsonArray or a parse failure falls
            // into the catch and reports err_server.
            ArrayList<CommentDialogModel> comments = JsonParser.parseComments(jsonArray.toString());
            // New lists on each call keep a second fetch, e.g. from the retry panel, from adding
            // the same comments twice.
            oneStarComments=new ArrayList();
            twoStarComments=new ArrayList();
            threeStarComments=new ArrayList();
            fourStarComments=new ArrayList();
            fiveStarComments=new ArrayList();

            // A comment goes into the list matching its star value; any star outside 1 to 5, such
            // as 0 or 6, is left out of every list.
            for (int i = 0; i < comments.size(); i++) {
                CommentDialogModel commentModel;
                commentModel = comments.get(i);
                if ((commentModel.getStar() == 1)) {
                    try {
                        // Each setter writes back the value its getter just read.
                        commentModel.setId(commentModel.getId());
                        commentModel.setText(commentModel.getText());
                        commentModel.setDate(commentModel.getDate());
                        commentModel.setTime(commentModel.getTime());
                    } catch (JsonParseException jsonParseException) {
                    }
                    oneStarComments.add(commentModel);
                } else if ((commentModel.getStar() == 2)) {
                    try {
                        commentModel.setId(commentModel.getId());
                        commentModel.setText(commentModel.getText());
                        commentModel.setDate(commentModel.getDate());
                        commentModel.setTime(commentModel.getTime());
                    } catch (JsonParseException jsonParseException) {
                    }
                    twoStarComments.add(commentModel);

                } else if ((commentModel.getStar() == 3)) {

                    try {
                        commentModel.setId(commentModel.getId());
                        commentModel.setText(commentModel.getText());
                        commentModel.setDate(commentModel.getDate());
                        commentModel.setTime(commentModel.getTime());
                    } catch (JsonParseException jsonParseException) {
                    }
                    threeStarComments.add(commentModel);

                } else if ((commentModel.getStar() == 4)) {

                    try {
                        commentModel.setId(commentModel.getId());
                        commentModel.setText(commentModel.getText());
                        commentModel.setDate(commentModel.getDate());
                        commentModel.setTime(commentModel.getTime());
                    } catch (JsonParseException jsonParseException) {
                    }
                    fourStarComments.add(commentModel);

                } else if ((commentModel.getStar() == 5)) {
                    try {
                        commentModel.setId(commentModel.getId());
                        commentModel.setText(commentModel.getText());
                        commentModel.setDate(commentModel.getDate());
                        commentModel.setTime(commentModel.getTime());
                    } catch (JsonParseException jsonParseException) {
                    }
                    fiveStarComments.add(commentModel);
                }


            }
            // Called with no arguments; the caller reads the star lists directly instead of a
            // result.
            callback.onSuccess();

        } catch (Exception e) {
            callback.onError(AndroidUtilities.getString(R.string.err_server));
        }
    }



    /**
     * Attaches the send, close and retry handlers; called from onChangeEnded after fetchComments
     * has started.
     */
    public void setupListeners() {

        if (rootView != null) {

            if (comment_layout_send_comment_btn != null) {
                comment_layout_send_comment_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When offline the button only shows a message, so neither a send nor a
                        // goBack happens.
                        if (App.getInstance().getHelper().isNetworkAvailable()) {
                            // without a rating the page is closed and nothing is sent
                            if ((int) comment_layout_ratingbar_btn.getRating() == 0) {
                                if (getHostActivity() != null)
                                    getHostActivity().goBack();
                            } else {
                                sendComment();
                            }
                        } else {
                            showMessage(AndroidUtilities.getString(R.string.err_internet_no_connection));
                        }
                    }
                });
            }
            if (closeBtn != null) {
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the screen without sending a rating.
                        getHostActivity().goBack();

                    }
                });
            }
            if (relative_network != null) {
                // The retry panel reruns the whole fetch, which reshows the spinner and rebuilds
                // the star lists.
                relative_network.setOnClickListener(view -> fetchComments());
            }

        }
    }


    /**
     * Only switches the send button's spinner; bindings that are null or already cleared are
     * skipped.
     */
    public void setSendLoading(boolean isLoading) {
        try {
            if (rootView != null && comment_layout_send_comment_btn != null) {
                comment_layout_send_comment_btn.setLoading(isLoading);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Stores the model, then fills the passenger line and the rating heading; any failure leaves
     * the header as it was.
     */
    public void bindCommentInfo(CommentInfoModel commentInfoModel) {
        this.commentInfo = commentInfoModel;

        try {
            // Puts the session's customer name into the passengerWithPlace template.
            SpannableString span = new SpannableString(String.format(AndroidUtilities.getString(R.string.passengerWithPlace), App.getInstance().getSession().getCustomerName()));
            // Colors characters from 0 up to the length of the passenger string, so if that label
            // has 6 characters then characters 0 to 5 are tinted; this assumes the formatted text
            // starts with that label.
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getHostActivity(), R.color.textLightColor)), 0, AndroidUtilities.getString(R.string.passenger).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            comment_layout_passenger_name.setText(span);
            // Truck and delivery services get the service heading; all other services get the
            // passenger heading.
            car_type_dialog_type_comment_txt.setText(AndroidUtilities.getString(isTruckOrDelivery() ? R.string.yourRateToServic : R.string.yourRateToPassenger));

        } catch (Exception e) {
        }
    }

    /**
     * Runs setup only when this screen is pushed in; other change types do nothing beyond the base
     * class.
     */
    @Override
    protected void onChangeEnded(@NonNull ControllerChangeHandler changeHandler, @NonNull ControllerChangeType changeType) {
        super.onChangeEnded(changeHandler, changeType);
        if (changeType == ControllerChangeType.PUSH_ENTER) {
            // Setting the rating to 0 fires a rating listener left from an earlier fetch; 0
            // matches no case, so the list is cleared and commentAdapter becomes null.
            if (comment_layout_ratingbar_btn != null)
                comment_layout_ratingbar_btn.setRating(0);
            // The header is filled first; fetchComments is asynchronous, so its result can arrive
            // after setupListeners has run.
            bindCommentInfo(commentInfo);
            fetchComments();
            setupListeners();
        }
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
    }

    /**
     * Injection attaches the presenter, which sendComment and fetchComments need; without it both
     * skip their network calls.
     */
    @Override
    protected void onViewReady(@NonNull View view) {
        injectDependencies();
    }

    /**
     * true shows only the spinner and hides the retry panel and the content; false hides only the
     * spinner and leaves the other two as the caller set them.
     */
    public void setLoading(boolean isLoading) {
        try {
            if (isLoading) {
                listLoading.setVisibility(View.VISIBLE);
                if (relative_network != null) {
                    relative_network.setVisibility(View.GONE);
                }
                if (scroll_layout != null) {
                    scroll_layout.setVisibility(View.GONE);
                }
            } else {
                listLoading.setVisibility(View.GONE);
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Inflated without attaching, because Conductor adds the returned view to the container.
        rootView = inflater.inflate(R.layout.comment_layout, container, false);

        // Status bar coloring needs API 21, so it is skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getHostActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.primaryColor));
        }
        // Fills the @BindView fields through CommentController_ViewBinding and gives the Unbinder
        // to the base class.
        setUnbinder(ButterKnife.bind(this, rootView));
        // The spinner shows until fetchComments succeeds or fails.
        setLoading(true);
        return rootView;
    }


    /**
     * Called on each rating change; the item-decoration count check stops a new spacing decoration
     * being added each time.
     */
    public void setupRecyclerView(RecyclerView recyclerView) {
        try {

            LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(null);
            if (recyclerView.getItemDecorationCount() == 0) {
                // Only the last of the four spacing values is set, to 5 dp.
                recyclerView.addItemDecoration(new ItemSpacingDecoration(getHostActivity(), 0, 0, 0, AndroidUtilities.dp(5)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Offline shows the retry panel at once; online shows the spinner and, if a presenter is
     * attached, loads the comments, sorts them into the star lists and then attaches the rating
     * listener.
     */
    public void fetchComments() {
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            setLoading(true);
            if (getPresenter() != null) {
                getPresenter().loadComments(new ResultCallback() {
                    @Override
                    public void onSuccess(Object... args) {
                        setLoading(false);
                        if (relative_network != null) {
                            relative_network.setVisibility(View.GONE);
                        }
                        // args[0] is cast to JsonArray, so loadComments is expected to pass the
                        // comment array as its first argument.
                        distributeComments((JsonArray) args[0], new ResultCallback() {
                            @Override
                            public void onSuccess(Object... args) {
                                try {
                                    hideNetworkError();
                                    if (comment_layout_ratingbar_btn != null) {
                                        // The listener is attached only after the star lists are
                                        // filled, so a rating picked before that shows no list.
                                        comment_layout_ratingbar_btn.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                                            @Override
                                            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                                                // The list is cleared and the adapter reset first,
                                                // so a rating with no matching case, such as 0,
                                                // leaves the list empty and makes sendComment send
                                                // no selections.
                                                comment_layout_list.setAdapter(null);

                                                commentAdapter = null;
                                                // The rating is cut to an int, e.g. 3.5 selects
                                                // threeStarComments.
                                                switch ((int) rating) {
                                                    case 1:
                                                        if (oneStarComments != null)
                                                            commentAdapter = new MultiSelectAdapter(oneStarComments, (int) rating, getHostActivity().getResources());
                                                        break;
                                                    case 2:
                                                        if (twoStarComments != null)
                                                            commentAdapter = new MultiSelectAdapter(twoStarComments, (int) rating, getHostActivity().getResources());
                                                        break;
                                                    case 3:
                                                        if (threeStarComments != null)
                                                            commentAdapter = new MultiSelectAdapter(threeStarComments, (int) rating, getHostActivity().getResources());
                                                        break;
                                                    case 4:
                                                        if (fourStarComments != null)
                                                            commentAdapter = new MultiSelectAdapter(fourStarComments, (int) rating, getHostActivity().getResources());
                                                        break;
                                                    case 5:
                                                        if (fiveStarComments != null)
                                                            commentAdapter = new MultiSelectAdapter(fiveStarComments, (int) rating, getHostActivity().getResources());
                                                        break;
                                                }

                                                // Only a newly built adapter is shown; the layout
                                                // setup runs before the adapter is set.
                                                if (commentAdapter != null) {
                                                    setupRecyclerView(comment_layout_list);
                                                    comment_layout_list.setAdapter(commentAdapter);
                                                }
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    // A failure while attaching the listener shows the retry panel
                                    // and is reported to both ErrorLogger and Sentry.
                                    showNetworkError();
                                    ErrorLogger.log(CommentController.class.getSimpleName(), "getCommentList", e);
                                    Sentry.captureException(e, "getCommentList");
                                }


                            }

                            @Override
                            public void onError(String message) {
                                showNetworkError();
                            }
                        });

                    }

                    @Override
                    public void onError(String message) {
                        showNetworkError();
                    }
                });

            }

        } else {
            showNetworkError();
        }

    }

    /**
     * Builds a new component each call, with a CommentModule wrapping this controller and the app
     * component from the host activity, then injects, which attaches a newly created presenter;
     * this needs a host activity.
     */
    public void injectDependencies() {
        DaggerCommentComponent.Builder componentBuilder = DaggerCommentComponent.builder();
        componentBuilder.commentModule(new CommentModule(this));
        componentBuilder.appComponent(App.getAppFromActivity(getHostActivity()).component).build().inject(this);
    }

}
