/*
 * Formats a price as it is typed into an editable text. On each change it installs input filters
 * on the text, then regroups the integer part into blocks of three digits separated by spaces and
 * keeps at most decimalNumbers digits after a dot. All the work happens in afterTextChanged, and
 * the isFormatting flag stops the edits that inputFormat makes from re-entering it. The length,
 * decimalNumbers and dotCount settings are read each time the filters and trimming run, so a
 * change to them applies from the next edit.
 */
package ru.rallevel.doska.ui.global.views;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class PriceTextWatcher implements TextWatcher {

    private static final String NUMBER_FORMAT = "###,###,###";
    private static final String NUMBER_FORMAT_WITH_DECIMAL = "###,###.####";
    private static final String SEPARATE_SIGN = " ";

    //     Вмещаемая длина строки включая пробелы -1
    private int length = 11;
    /**
     * Maximum number of digits kept after the dot; inputFormat deletes anything beyond it.
     */
    private int decimalNumbers = 2;
    /**
     * The second filter rejects an edit that would push the number of dots above this value; with
     * the default of zero, inserting a dot into text without one is rejected.
     */
    private int dotCount = 0;
    /**
     * Set while inputFormat runs, because the edits it makes fire the watcher again; those nested
     * calls return at once instead of recursing.
     */
    private boolean isFormatting = false;

    public int getLength() {
        // Reverses setLength by taking away the room kept for group spaces: the default 11 gives
        // 11 - (3 - 1) = 9 digits.
        return length - (((length / 3) - 1));
    }

    public void setLength(int length) {
        // Adds one space for each group of three digits after the first: setLength(9) stores 9 +
        // (3 - 1) = 11, the width of "999 999 999".
        this.length = length + ((length / 3) - 1);
    }

    public int getDecimalNumbers() {
        return decimalNumbers;
    }

    public void setDecimalNumbers(int decimalNumbers) {
        this.decimalNumbers = decimalNumbers;
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        if (isFormatting) {
            return;
        }
        // Empty text is left alone, so deleting the last character starts no formatting.
        if (s.length() > 0) {
            isFormatting = true;

            inputFormat(s);

            isFormatting = false;
        }
    }

    private void inputFormat(final Editable input) {
        // The filters are rebuilt and reinstalled on every change. Each one checks input, the
        // whole current text, rather than only the slice it is given.
        InputFilter[] filters = new InputFilter[5];

        // Если вводим первый ноль, например для "0,1". Также запрещаем вводить дополнительные нули
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // In "0.5" the dot is at index 1, so typing at index 0 or 1 is refused and no
                // extra zero or digit can land before the dot.
                return (input.toString().startsWith("0") && dstart <= findDotPosition(input.toString())) ? "" : source;
            }
        };

        filters[1] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Counts the dots in the current text plus the inserted text, minus those in the
                // range being replaced, so swapping one dot for another is not counted twice.
                return (getSignCount(input.toString() + source.toString(), '.')
                        - getSignCount(dest.subSequence(dstart, dend).toString(), '.') > dotCount) ? "" : source;
            }
        };

        filters[2] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any edit is refused if the text plus the insertion would hold a minus sign, so
                // negative prices cannot be typed.
                return (getSignCount(input.toString() + source.toString(), '-') > 0) ? "" : source;
            }
        };

        filters[3] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Commas are refused the same way, so the dot is the only decimal separator the
                // filters let through.
                return (getSignCount(input.toString() + source.toString(), ',') > 0) ? "" : source;
            }
        };

        // Ограничение на максимум цифр
        filters[4] = new InputFilter.LengthFilter(length);

        input.setFilters(filters);

        // A lone dot becomes "0.", so the value always has an integer part.
        if (input.toString().startsWith(".") && input.toString().length() == 1) {
            input.clear();
            input.append("0.");
            return;
        }

        // A lone zero is removed, so an integer cannot start with 0; a value below one is entered
        // by typing the dot first.
        if (input.toString().startsWith("0") && input.toString().length() == 1) {
            input.clear();
            return;
        }

        // Если уже вводим дробные числа
        if (input.toString().contains(".")) {
            // split drops trailing empty strings, so text made only of dots gives an empty array
            // and is left unchanged.
            String[] parts = input.toString().split("\\.");
            if (parts.length == 0) {
                return;
            }

            // Контроль ввода дробных чисел
            if (parts.length > 1 && parts[1].length() >= decimalNumbers + 1) {
                // Cuts the fraction to decimalNumbers digits. With 2, "12.345" has its dot at
                // index 2, so everything from index 5 is deleted, leaving "12.34".
                input.delete(findDotPosition(input.toString()) + (decimalNumbers + 1), input.toString().length());
                return;
            }
            String priceString = extractDigits(parts[0]);
            // A zero integer part, as in "0.5", is kept: regrouping would remove it.
            if (priceString.equals("0")) {
                return;
            }

            try {
                // Only the part before the dot is regrouped, so "1234.5" becomes "1 234.5". An
                // empty integer part, as in ".5", makes BigDecimal throw, and the whole text is
                // cleared.
                input.replace(0, findDotPosition(input.toString()), formatWithoutDecimal(priceString));
            } catch (NumberFormatException exp) {
                input.clear();
            }
        } else {
            // Если вводим целое число
            String priceString = extractDigits(input.toString());

            try {
                String formatted = formatWithoutDecimal(priceString);

                input.replace(0, input.length(), formatted);
            } catch (NumberFormatException exp) {
                input.clear();
            }
        }
    }

    /**
     * Returns 0 when there is no dot, so the zero filter then rejects only insertions at the start.
     */
    private int findDotPosition(String text) {
        char[] symbols = text.toCharArray();
        for (int i = 0; i < text.length(); ++i) {
            if (symbols[i] == '.') {
                return i;
            }
        }
        return 0;
    }

    private String formatWithoutDecimal(String text) {
        // A leading zero yields an empty string, so the caller drops the digits it passed in.
        if (text.startsWith("0")) {
            return "";
        }

        // Locale.US makes the grouping character a comma, which is then swapped for a space; the
        // pattern groups digits by three.
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        format.applyPattern(NUMBER_FORMAT);
        return format.format(new BigDecimal(text)).replace(",", SEPARATE_SIGN);
    }

    /**
     * Uses the same grouping with a dot, and sets the fraction and integer limits after the
     * pattern, so they override it: ("1234.5", 1, 2, 2) gives "1 234.50".
     */
    private String formatWithDecimal(String text, int minIntegerDigits, int minDecimalDigits, int maxDecimalDigits) {
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        format.applyPattern(NUMBER_FORMAT_WITH_DECIMAL);
        format.setMaximumFractionDigits(maxDecimalDigits);
        format.setMinimumFractionDigits(minDecimalDigits);
        format.setMinimumIntegerDigits(minIntegerDigits);
        return format.format(new BigDecimal(text)).replace(",", SEPARATE_SIGN);
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so 0.1 is formatted from
     * 0.1000000000000000055…; the fraction limit rounds that back.
     */
    private String formatWithDecimal(double externalDigits, int minIntegerDigits, int minDecimalDigits, int maxDecimalDigits) {
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        format.applyPattern(NUMBER_FORMAT_WITH_DECIMAL);
        format.setMaximumFractionDigits(maxDecimalDigits);
        format.setMinimumFractionDigits(minDecimalDigits);
        format.setMinimumIntegerDigits(minIntegerDigits);
        return format.format(new BigDecimal(externalDigits)).replace(",", SEPARATE_SIGN);
    }

    /**
     * Fraction digits are set to between two and four after the pattern is applied, so 5 formats
     * as "5.00".
     */
    private String formatWithoutDecimal(double externalDigits) {
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        format.applyPattern(NUMBER_FORMAT);
        format.setMaximumFractionDigits(4);
        format.setMinimumFractionDigits(2);
        format.setMinimumIntegerDigits(1);
        return format.format(new BigDecimal(externalDigits)).replace(",", SEPARATE_SIGN);
    }

    private String extractDigits(String text) {
        // Removes only spaces. Any other non-digit reaches BigDecimal, which throws, and
        // inputFormat then clears the text.
        return text.replaceAll(" ", "");
    }

    private int getSignCount(String text, char externalSign) {
        int count = 0;
        char[] digits = text.toCharArray();
        for (char sign : digits) {
            if (sign == externalSign) {
                ++count;
            }
        }
        return count;
    }
}
