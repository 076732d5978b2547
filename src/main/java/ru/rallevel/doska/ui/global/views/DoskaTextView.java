/*
 * Shows a read-only field whose hint is either the body text or a small label above a chosen
 * value. setHint puts the hint in the body and hides the label; setText moves the hint into the
 * label and the value into the body, with colours and label size chosen by the isCategory flag.
 * Further setters toggle a multiselect counter, a change link, an arrow icon and an error state.
 */
package ru.rallevel.doska.ui.global.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ru.rallevel.doska.R;

public class DoskaTextView extends FrameLayout {

    private TextView hintTextView;
    private TextView bodyTextView;
    private ImageView enterImageView;
    private TextView multiselectTextView;
    private TextView changeTextView;
    private String hint;

    private Boolean isCategory = false;

    public DoskaTextView(Context context) {
        super(context);
        init();
    }

    public DoskaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor skips attribute reading, so there the hint stays null until
        // setHint is called.
        init(attrs);
    }

    public DoskaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init() {
        inflate(getContext(), R.layout.view_doska_text_view, this);

        hintTextView = (TextView) findViewById(R.id.doska_text_view_hint);
        bodyTextView = (TextView) findViewById(R.id.doska_text_view_name);
        multiselectTextView = (TextView) findViewById(R.id.multiselectCountTextView);
        changeTextView = (TextView) findViewById(R.id.changeTextView);
        enterImageView = (ImageView) findViewById(R.id.enterImageView);
    }

    private void init(AttributeSet attrs) {
        init();

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DoskaTextView);

        // Reads the styleable's first attribute as the hint; recycle must follow to release the
        // TypedArray.
        setHint(typedArray.getString(0));

        typedArray.recycle();
    }

    public void setHint(String hint) {
        this.hint = hint;

        hintTextView.setVisibility(GONE);
        hintTextView.setTextColor(getContext().getResources().getColor(R.color.gray_text));
        hintTextView.setText(hint);
        bodyTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        bodyTextView.setText(hint);
    }

    public void setText(String text) {
        // isCategory must be set before this call: it swaps the colours, a gray value under a
        // black label instead of a black value under a gray one, and sets the label to 16 sp
        // rather than 14.
        bodyTextView.setTextColor(getContext().getResources().getColor(isCategory ? R.color.gray_text : R.color.black));
        bodyTextView.setText(text);

        hintTextView.setTextColor(getContext().getResources().getColor(isCategory ? R.color.black : R.color.gray_text));
        hintTextView.setVisibility(VISIBLE);
        hintTextView.setText(hint);
        hintTextView.setTextSize(isCategory ? 16 : 14);
    }

    public void setTextBodyVisibility(boolean isVisible) {
        bodyTextView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Colours both texts in the error colour and puts a fixed prompt in the label in place of the
     * hint.
     */
    public void setError() {
        hintTextView.setVisibility(VISIBLE);
        hintTextView.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        bodyTextView.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        hintTextView.setText("Заполните поле");
    }

    public void setMultiselectCount(boolean isMultiselect, int count) {
        multiselectTextView.setVisibility(isMultiselect ? VISIBLE : GONE);
        // The count text is set even when the counter is hidden.
        multiselectTextView.setText("еще " + count);
    }

    public void setTextChange(boolean isChange) {
        changeTextView.setVisibility(isChange ? VISIBLE : GONE);
    }

    public void showImageView(boolean isShow) {
        enterImageView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setAllCategories(boolean isAllCategory) {
        // One flag switches the change link's text, colour and size and the label's text between
        // the all-categories and single-category forms.
        changeTextView.setText(isAllCategory ? R.string.all_categories : R.string.post_action_edit);
        changeTextView.setTextColor(getContext().getResources().getColor(isAllCategory ? R.color.black : R.color.colorPrimary));
        hintTextView.setText(isAllCategory ? R.string.categories : R.string.category);
        changeTextView.setTextSize(isAllCategory ? 16 : 12);
    }

    public void setIsCategory(boolean isCategory) {
        this.isCategory = isCategory;
    }
}
