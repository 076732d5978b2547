/*
 * Wraps an EditText with a floating hint label above it, error display and simple input helpers.
 * The field's text is mirrored into textMemory on every change, and
 * onSaveInstanceState/onRestoreInstanceState carry that string in a Bundle alongside the parent
 * state. The label shows when the field has focus or holds text; when the field is empty and
 * unfocused, the hint moves back inside the field. hintError and showError switch the label and
 * the in-field hint between normal and error colours, and any focus gain or keystroke resets them
 * through hintError.
 */
package ru.rallevel.doska.ui.global.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.rallevel.doska.R;

public class DoskaEditText extends LinearLayout {

    private static final int STANDART_MODE = 100;
    private static final int COUNTER_MODE = 2000;

    private static final String SUPER_STATE = "superState";
    private static final String TEXT_MEMORY = "textMemory";

    private EditText editText;
    private TextView hintText;

    /**
     * Latest field text, kept in step by the text watcher in init; null until the first change,
     * which setHint treats the same as empty.
     */
    private String textMemory;

    private PriceTextWatcher priceTextWatcher;

    private int currentMode = STANDART_MODE;

    private String hint;

    private boolean viewState = false;

    public DoskaEditText(Context context) {
        super(context);
        init();
    }

    public DoskaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public DoskaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // Inflating into this view must happen before the findViewById calls below, which look up
        // the children it adds.
        inflate(getContext(), R.layout.view_doska_edit_text, this);

        setOrientation(VERTICAL);

        int padding = (int) getResources().getDimension(R.dimen.space_large);
        setPadding(padding, padding, padding, padding);

        priceTextWatcher = new PriceTextWatcher();

        hintText = (TextView) findViewById(R.id.doskaHintTextView);
        editText = (EditText) findViewById(R.id.doskaEditText);

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the label takes over the hint, so the in-field hint is cleared to avoid
                // showing it twice; hintError also drops any error colouring.
                if (hasFocus) {
                    hintText.setVisibility(VISIBLE);
                    hintError();
                    editText.setHint("");
                } else {
                    // setHint with an empty textMemory hides the label and puts the hint back into
                    // the field.
                    if (editText.getText().toString().isEmpty()) {
                        setHint(hint);
                    }
                }
            }
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {


                // setText and restoring state also pass through here, so textMemory follows
                // programmatic changes too.
                textMemory = s.toString();

                // Any edit clears an earlier showError display back to the normal hint.
                hintError();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        bundle.putParcelable(SUPER_STATE, superState);
        bundle.putString(TEXT_MEMORY, textMemory);
        return bundle;
    }

    /**
     * Only a Bundle from onSaveInstanceState is unpacked; any other state goes straight to the
     * parent unchanged.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable superState = bundle.getParcelable(SUPER_STATE);
            String savedText = bundle.getString(TEXT_MEMORY);
            editText.setText(savedText);

            // Label visibility follows the restored text: shown for non-empty text, hidden for
            // null or empty.
            if (savedText != null && !savedText.isEmpty()) {
                hintText.setVisibility(VISIBLE);
            } else {
                hintText.setVisibility(GONE);
            }

            // The parent must get its own saved state back, not the Bundle that wraps it.
            state = superState;
        }

        super.onRestoreInstanceState(state);
    }

    /**
     * Replaces every filter on the inner field, so getZeroFilter and getLengthFilter results must
     * be passed together in one array to apply both.
     */
    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public InputFilter[] getFilters() {
        return editText.getFilters();
    }

    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Checks the field's current text rather than dest, so once it starts with "0" every insertion
     * is dropped: with "0" typed, a following "5" returns "" and nothing is added. Deletions still
     * pass, so removing the zero lifts the block.
     */
    public InputFilter getZeroFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (editText.getText().toString().startsWith("0"))
                    return "";
                else return source;
            }
        };
    }

    public InputFilter getLengthFilter(int length) {
        return new InputFilter.LengthFilter(length);
    }

    public String getText() {
        // Spaces are stripped only when the input type is exactly TYPE_CLASS_NUMBER; for example
        // "1 500" comes back as "1500".
        if (editText.getInputType() == InputType.TYPE_CLASS_NUMBER) {
            return editText.getText().toString().replace(" ", "");
        } else {
            return editText.getText().toString();
        }
    }

    /**
     * The label is shown first so the hint stays visible above the newly set text.
     */
    public void setText(String text) {
        hintText.setVisibility(VISIBLE);
        editText.setText(text);
    }

    public void setText(Spanned spanned) {
        hintText.setVisibility(VISIBLE);
        editText.setText(spanned);
    }

    /**
     * Adds or removes the one priceTextWatcher instance created in init.
     */
    public void setPriceFormat(Boolean isPriceFormat) {
        if (isPriceFormat) {
            editText.addTextChangedListener(priceTextWatcher);
        } else {
            editText.removeTextChangedListener(priceTextWatcher);
        }
    }

    public int getInputType() {
        return editText.getInputType();
    }

    public void setInputType(int type) {
        editText.setInputType(type);
        if (type == InputType.TYPE_CLASS_NUMBER) {
            // The key listener accepts digits and the space character, so spaced numbers can be
            // typed; getText removes those spaces again.
            editText.setKeyListener(DigitsKeyListener.getInstance("01234567890 "));
        }
    }

    public void setLines(int lines) {
        editText.setLines(lines);
    }

    public void setMaxLines(int maxLines) {
        editText.setMaxLines(maxLines);
    }

    public int getMaxLines() {
        return editText.getMaxLines();
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setMode(int mode) {
        currentMode = mode;
    }

    /**
     * Restores the normal look: label shows the hint in gray and the in-field hint in black,
     * undoing showError.
     */
    public void hintError() {
        hintText.setText(hint);
        hintText.setTextColor(getContext().getResources().getColor(R.color.gray_text));
        editText.setHintTextColor(getContext().getResources().getColor(R.color.black));
    }

    public String getHint() {
        return hint;
    }

    public void showError(String errorText) {
        hintText.setVisibility(VISIBLE);
        hintText.setText(errorText);
        hintText.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        editText.setHintTextColor(getContext().getResources().getColor(R.color.colorPrimary));
    }

    public void showError() {
        hintText.setVisibility(VISIBLE);
        hintText.setText("Заполните поле");
        hintText.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        editText.setHintTextColor(getContext().getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Stores the hint for later focus changes, then shows the label only if the field already
     * holds text.
     */
    public void setHint(String hint) {
        this.hint = hint;

        if (textMemory == null || textMemory.isEmpty()) {
            hintText.setVisibility(GONE);
        } else {
            hintText.setVisibility(VISIBLE);
        }

        hintText.setText(hint);
        hintText.setTextColor(getContext().getResources().getColor(R.color.gray_text));
        editText.setHintTextColor(getContext().getResources().getColor(R.color.black));

        editText.setHint(hint);
    }
}
