/*
 * Builds a six-tab bottom navigation bar from an inflated layout and reports taps as string tags.
 * init inflates the layout into this view and walks three parallel id arrays. It keeps each tab's
 * layout, checkbox and label in index-matched lists and maps each layout id to its tag from
 * screens. onClick looks up the tapped layout's id in that map and passes the tag to the
 * registered listener. Other methods mark a tab selected, swap the favorites tab for the
 * video-feed tab, and show a numeric badge and an update badge.
 */
package ru.rallevel.doska.ui.global.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.rallevel.doska.R;

public class DoskaBottomBar extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "DoskaBottomBar";

    private OnItemClickListener clickListener;

    /**
     * Tags handed to the listener. Index i pairs with index i of layoutIds, checkBoxIds and
     * textViewIds. init loops to layoutIds.length, so the other three arrays need at least that
     * many entries.
     */
    private final static String[] screens = {
            "TAB_FEED", "TAB_FAVORITE", "TAB_VIDEOFEED","TAB_ADD_POST", "TAB_MESSAGE", "TAB_PROFILE"
    };

    private final static int[] layoutIds = {
            R.id.doska_home_layout,
            R.id.doska_favorite_layout,
            R.id.doska_videofeed_layout,
            R.id.doska_post_layout,
            R.id.doska_alert_layout,
            R.id.doska_profile_layout
    };
    private final static int[] checkBoxIds = {
            R.id.doska_home_checkbox,
            R.id.doska_favorite_checkbox,
            R.id.doska_videofeed_checkbox,
            R.id.doska_post_checkbox,
            R.id.doska_alert_checkbox,
            R.id.doska_profile_checkbox
    };
    private final static int[] textViewIds = {
            R.id.doska_home_textview,
            R.id.doska_favorite_textview,
            R.id.doska_videofeed_textview,
            R.id.doska_post_textview,
            R.id.doska_alert_textview,
            R.id.doska_profile_textview
    };

    private List<LinearLayout> layouts;
    private List<CheckBox> checkBoxes;
    private List<TextView> textViews;
    /**
     * Maps a tab layout's view id to its screen tag. Only layout ids are keys, matching the views
     * that get this class as click listener.
     */
    private HashMap<Integer, String> tags;

    private TextView badgeTextView;
    private TextView updBadgeTextView;

    private LinearLayout doskaFavoriteLayout;
    private LinearLayout doskaVideofeedLayout;

    /**
     * Last badge count applied; 0 means the badge is hidden.
     */
    private int notification = 0;

    public DoskaBottomBar(Context context) {
        super(context);

        init();
    }

    public DoskaBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // inflate with a non-null root attaches the layout's views under this FrameLayout and
        // returns that root, so view is this bar itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_doska_bottom_bar, this);

        this.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        layouts = new ArrayList<>();
        checkBoxes = new ArrayList<>();
        textViews = new ArrayList<>();
        tags = new HashMap<>();

        for(int i = 0; i < layoutIds.length; i++){
            layouts.add((LinearLayout) view.findViewById(layoutIds[i]));
            layouts.get(i).setOnClickListener(this);
            checkBoxes.add((CheckBox) view.findViewById(checkBoxIds[i]));
            textViews.add((TextView) view.findViewById(textViewIds[i]));
            tags.put(layoutIds[i], screens[i]);
        }

        badgeTextView = (TextView) view.findViewById(R.id.doska_badge_textview);

        // These are the same views held at indexes 1 and 2 of layouts, kept in named fields for
        // isVideoFeed.
        doskaFavoriteLayout = (LinearLayout) view.findViewById(R.id.doska_favorite_layout);
        doskaVideofeedLayout = (LinearLayout) view.findViewById(R.id.doska_videofeed_layout);

        // Must follow the badgeTextView lookup. Since notification starts at 0, the guard in
        // setNotification passes and the hide branch runs with no animation.
        setNotification(0, false);

        updBadgeTextView = (TextView) view.findViewById(R.id.doska_badge_profile);

        // Must follow the updBadgeTextView lookup just above. The bar starts with the update badge
        // gone.
        setUpdateNotification(false);
    }

    /**
     * Only the tab layouts register this listener. If no listener is set, or the id has no tag,
     * the tap is only logged.
     */
    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            if (tags.containsKey(view.getId())) {
                clickListener.onClick(tags.get(view.getId()));
            } else {
                Log.d(TAG, "there is no such tag");
            }
        } else {
            Log.d(TAG, "clickListener is null");
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * Checks the box and darkens the label of the given tab only, so any tab checked earlier stays
     * checked. A negative position passes the size check, and List.get then throws
     * IndexOutOfBoundsException.
     */
    public void setSelectedPosition(int position) {
        if (position < layouts.size()) {
            checkBoxes.get(position).setChecked(true);
            textViews.get(position).setTextColor(getContext().getResources().getColor(R.color.black));
        } else {
            Log.d(TAG, "there is no such position");
        }
    }

    /**
     * Shows exactly one of the favorites tab and the video-feed tab. A null argument throws
     * NullPointerException on unboxing.
     */
    public void isVideoFeed(Boolean bool) {
        if (bool) {
            doskaFavoriteLayout.setVisibility(View.GONE);
            doskaVideofeedLayout.setVisibility(View.VISIBLE);
        } else {
            doskaFavoriteLayout.setVisibility(View.VISIBLE);
            doskaVideofeedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws only when the count changes or the stored count is 0. A repeat of the same positive
     * count leaves the badge untouched, while 0 can be applied again, as init does.
     */
    public void setNotification(int notification, boolean animate) {
        if (this.notification != notification || this.notification == 0) {

            if (notification > 0) {
                this.notification = notification;
                // Counts above 99 keep the badge shown but with empty text. Example: 150 stores
                // 150 and shows a blank badge, while 7 shows "7".
                if (notification > 99) {
                    badgeTextView.setText("");
                } else {
                    badgeTextView.setText(String.valueOf(notification));
                }
                // Scale is reset to 0 before each show so the badge grows in from nothing. With
                // animate false the same animation runs with duration 0 and jumps straight to full
                // size and opacity.
                badgeTextView.setScaleX(0);
                badgeTextView.setScaleY(0);
                if (animate)
                    badgeTextView
                            .animate()
                            .scaleX(1)
                            .scaleY(1)
                            .alpha(1)
                            .setInterpolator(new OvershootInterpolator())
                            .setDuration(150).start();
                else badgeTextView
                        .animate()
                        .scaleX(1)
                        .scaleY(1)
                        .alpha(1)
                        .setInterpolator(new OvershootInterpolator())
                        .setDuration(0).start();
            } else {
                // Any count of zero or below is stored as 0. The badge then shrinks and fades out
                // over 150 ms when animate is true, and at once otherwise.
                this.notification = 0;
                badgeTextView.setText("");
                if (animate)
                    badgeTextView
                            .animate()
                            .scaleX(0)
                            .scaleY(0)
                            .alpha(0)
                            .setInterpolator(new AccelerateInterpolator())
                            .setDuration(150).start();
                else badgeTextView
                        .animate()
                        .scaleX(0)
                        .scaleY(0)
                        .alpha(0)
                        .setInterpolator(new AccelerateInterpolator())
                        .setDuration(0).start();
            }

        }

    }

    /**
     * Shows or hides the separate profile update badge. A null argument throws
     * NullPointerException on unboxing.
     */
    public void setUpdateNotification(Boolean bool) {
        if (bool) {
            updBadgeTextView.setVisibility(View.VISIBLE);
        } else {
            updBadgeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the stored count, which can exceed 99 while the badge text is blank.
     */
    public int getNotification() {
        return notification;
    }

    /**
     * Receives the tapped tab's tag from the screens array, such as "TAB_FEED".
     */
    public interface OnItemClickListener{
        void onClick(String tag);
    }
}
