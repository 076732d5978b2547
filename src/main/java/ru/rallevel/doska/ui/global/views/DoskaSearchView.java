/*
 * Provides a search bar whose icons, counter and editability are chosen by a MODE value. setMode
 * stores the mode and applies one of the init*Mode layouts; onClick then uses the same stored mode
 * to decide what a tap on the side icons means. Typing is reported through a plain callback in
 * afterTextChanged, an RxJava Observable from listenSearchField, and an IME search action
 * forwarded to the action listener. Every listener field is optional and checked for null before
 * use.
 */
package ru.rallevel.doska.ui.global.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.Observable;

import ru.rallevel.doska.R;

public class DoskaSearchView extends FrameLayout implements View.OnClickListener, TextView.OnEditorActionListener {

    private EditText editText;
    private SquareImageView leftImageView;
    private SquareImageView rightImageView;
    private TextView countTextView;
    private View dividerView;
    private ImageView hideImageView;
    private ProgressBar progressBar;

    /**
     * Starts as FEED, but the FEED layout is only applied when setMode is called.
     */
    private MODE currentMode = MODE.FEED;


    private OnFocusClickListener focusClickListener;
    private OnMenuClickListener menuClickListener;
    private OnNavigationBackClickListener backClickListener;
    private OnEditorActionListener actionClickListener;
    private OnIconClickListener onIconClickListener;

    private OnTextChangedListener textChangedListener;

    public enum MODE {
        SEARCH,
        FEED,
        MAP,
        FILTER,
        PUBLIC_PROFILE_SEARCH
    }

    public DoskaSearchView(Context context) {
        super(context);
        init();
    }

    public DoskaSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoskaSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_doska_search, this);

        editText = (EditText) findViewById(R.id.doska_search_edit_text);
        leftImageView = (SquareImageView) findViewById(R.id.doska_search_left_image_view);
        rightImageView = (SquareImageView) findViewById(R.id.doska_search_right_image_view);
        dividerView = findViewById(R.id.doska_search_divider);
        countTextView = (TextView) findViewById(R.id.doska_search_count_textview);
        progressBar = (ProgressBar) findViewById(R.id.doska_search_progress_bar);
        hideImageView = (ImageView) findViewById(R.id.doska_search_hide_image_view);


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hide icon is shown while the field is empty and hidden as soon as it has any
                // text.
                hideImageView.setVisibility(s.toString().isEmpty() ? VISIBLE : GONE);
                if (textChangedListener != null) {
                    textChangedListener.afterTextChanged(s.toString());
                }
            }
        });

        // The view itself handles clicks and editor actions for its children, told apart by view
        // id in onClick.
        editText.setOnClickListener(this);
        editText.setOnEditorActionListener(this);
        rightImageView.setOnClickListener(this);
        leftImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the field calls the focus listener; in modes that make the field
            // non-focusable this tap is the only reaction.
            case R.id.doska_search_edit_text:
                if (focusClickListener != null) {
                    focusClickListener.onFocusClick();
                }
                break;
            case R.id.doska_search_left_image_view:
                if (backClickListener != null) {
                    backClickListener.onNavigationBackClick();
                }
                // fall through
            case R.id.doska_search_right_image_view:
                // The right icon meaning depends on the mode: the menu callback in FEED, the
                // clear-text callback in SEARCH, nothing in other modes. A left-icon tap reaches
                // here too after its back callback.
                switch (currentMode) {
                    case FEED:
                        if (menuClickListener != null) {
                            menuClickListener.onMenuClick();
                        }
                        break;
                    case SEARCH:
                        if (onIconClickListener != null) {
                            onIconClickListener.onTextClearClick();
                        }
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is forwarded, with the current field text.
        if (actionClickListener != null && actionId == EditorInfo.IME_ACTION_SEARCH) {
            actionClickListener.onActionClick(editText.getText().toString());
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    public void setText(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the new text; skipped for null or empty text.
        if (text != null && !text.isEmpty()) {
            editText.setSelection(text.length());
        }
    }

    /**
     * The argument is unboxed, so it must not be null. The text is always set, but the counter is
     * shown only for counts above zero, e.g. 0 hides it and 3 shows "3".
     */
    public void setOptionsCount(Integer optionsCount) {
        countTextView.setText(optionsCount.toString());

        if (optionsCount > 0) {
            countTextView.setVisibility(VISIBLE);
        } else {
            countTextView.setVisibility(GONE);
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void clearText() {
        editText.setText("");
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public String getHint() {
        // Returns null rather than calling toString on a missing hint.
        return editText.getHint() == null ? null : editText.getHint().toString();
    }

    public MODE getMode() {
        return currentMode;
    }

    /**
     * Stores the mode first so onClick sees it, then applies the matching layout; each init*Mode
     * only changes the views it touches, leaving others as an earlier mode set them.
     */
    public void setMode(MODE mode) {
        currentMode = mode;
        switch (mode) {
            case FEED:
                initFeedMode();
                break;
            case SEARCH:
                initSearchMode();
                break;
            case MAP:
                initMapMode();
                break;
            case FILTER:
                initFilterMode();
                break;
            case PUBLIC_PROFILE_SEARCH:
                initPublicProfileSearchMode();
                break;
            default:
                break;
        }
    }

    public void showProgress(boolean isShow) {
        // INVISIBLE keeps the right icon's space so the layout does not shift while the progress
        // bar replaces it.
        if (isShow) {
            progressBar.setVisibility(VISIBLE);
            rightImageView.setVisibility(INVISIBLE);
        } else {
            progressBar.setVisibility(GONE);
            rightImageView.setVisibility(VISIBLE);
        }
    }

    public void setOnTextChangedListener(OnTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    /**
     * Wraps the same EditText, so these events fire alongside the afterTextChanged callback.
     */
    public Observable<TextViewTextChangeEvent> listenSearchField() {
        return RxTextView.textChangeEvents(editText);
    }

    public void setOnFocusListener(OnFocusClickListener focusListener) {
        this.focusClickListener = focusListener;
    }

    public void setOnMenuClickListener(OnMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public void setOnBackClickListener(OnNavigationBackClickListener backListener) {
        this.backClickListener = backListener;
    }

    public void setOnActionSearchListener(OnEditorActionListener actionListener) {
        this.actionClickListener = actionListener;
    }

    public void setOnIconClickListener(OnIconClickListener iconClickListener) {
        this.onIconClickListener = iconClickListener;
    }

    private void initSearchMode() {
        dividerView.setVisibility(GONE);
        countTextView.setVisibility(GONE);
        rightImageView.setVisibility(VISIBLE);
        // In SEARCH the right icon becomes a delete icon, matching the clear-text action onClick
        // uses in this mode.
        rightImageView.setImageResource(R.drawable.ic_delete_20dp);
    }

    private void initFeedMode() {
        leftImageView.setVisibility(GONE);
        dividerView.setVisibility(VISIBLE);
        // Uses the counter's own text, the same rule as setOptionsCount: hidden when empty or "0",
        // shown otherwise.
        if (countTextView.getText().toString().isEmpty() || countTextView.getText().toString().equals("0")) {
            countTextView.setVisibility(GONE);
        } else {
            countTextView.setVisibility(VISIBLE);
        }
        rightImageView.setImageResource(R.drawable.ic_options_40dp);

        // The field cannot be focused, long-pressed or show a cursor, so taps reach onClick and
        // the focus listener instead of starting an edit.
        editText.setFocusable(false);
        editText.setLongClickable(false);
        editText.setCursorVisible(false);
    }

    private void initMapMode() {
        dividerView.setVisibility(GONE);

        editText.setFocusable(false);
        editText.setLongClickable(false);
        editText.setCursorVisible(false);
    }

    private void initFilterMode() {
        dividerView.setVisibility(GONE);
        leftImageView.setVisibility(GONE);
    }

    private void initPublicProfileSearchMode() {
        dividerView.setVisibility(GONE);
        leftImageView.setVisibility(GONE);

        editText.setFocusable(false);
        editText.setLongClickable(false);
        editText.setCursorVisible(false);
    }

    public interface OnMenuClickListener {
        void onMenuClick();
    }

    public interface OnNavigationBackClickListener {
        void onNavigationBackClick();
    }

    public interface OnFocusClickListener {
        void onFocusClick();
    }

    public interface OnEditorActionListener {
        void onActionClick(String text);
    }

    public interface OnIconClickListener {
        void onTextClearClick();
    }

    public interface OnTextChangedListener {
        void afterTextChanged(String text);
    }

}
