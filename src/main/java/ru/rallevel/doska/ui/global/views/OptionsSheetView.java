package ru.rallevel.doska.ui.global.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import kotlin.Pair;
import ru.rallevel.doska.R;
import ru.rallevel.doska.databinding.ViewDoskaFilterSheetBinding;
import ru.rallevel.doska.entity.QuickFilterType;
import ru.rallevel.doska.ui.global.list.ListItem;

/**
 * Quick-filter bottom sheet over a dimmed background. One filter at a time: a price range, an
 * area range, the "with photo" box, or a list (categories, option values, sort orders) shown
 * through the adapter the screen sets. The getters report only the filter being shown; the others
 * give null.
 */
public class OptionsSheetView extends FrameLayout {

    private final ViewDoskaFilterSheetBinding binding;
    private final BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior;

    private QuickFilterType type;
    private Object value;

    public OptionsSheetView(Context context) {
        this(context, null);
    }

    public OptionsSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewDoskaFilterSheetBinding.inflate(LayoutInflater.from(context), this, true);
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        binding.filterRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.filtersToolbar.setNavigationOnClickListener(v -> showBottomSheet(false));
        binding.filterSheetBg.setOnClickListener(v -> showBottomSheet(false));
        binding.filterSheetBg.setVisibility(GONE);
        binding.hasMediaBar.setOnClickListener(v -> binding.hasMediaCheckBox.toggle());
        binding.minPriceEditText.addTextChangedListener(new PriceTextWatcher());
        binding.maxPriceEditText.addTextChangedListener(new PriceTextWatcher());
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        binding.filterRecyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return binding.filterRecyclerView.getAdapter();
    }

    public void setResetButtonListener(OnClickListener listener) {
        binding.resetButton.setOnClickListener(listener);
    }

    public void setSearchButtonListener(OnClickListener listener) {
        binding.searchButton.setOnClickListener(listener);
    }

    /**
     * value is the current filter: a Pair of bounds for price and area, a Boolean for "with
     * photo"; list types are filled through the adapter. action is the hint over the list, hidden
     * when null.
     */
    public void setQuickFilters(QuickFilterType type, String title, String action, Object value) {
        this.type = type;
        binding.toolbarTitle.setText(title);
        binding.actionText.setText(action);
        binding.actionText.setVisibility(action == null ? GONE : VISIBLE);

        boolean isPrice = type == QuickFilterType.PRICE_TYPE;
        boolean isArea = type == QuickFilterType.AREA_TYPE;
        boolean isHasMedia = type == QuickFilterType.HAS_MEDIA_TYPE;
        binding.priceLayout.setVisibility(isPrice ? VISIBLE : GONE);
        binding.areaLayout.setVisibility(isArea ? VISIBLE : GONE);
        binding.hasMediaBar.setVisibility(isHasMedia ? VISIBLE : GONE);
        binding.filterRecyclerLayout.setVisibility(isPrice || isArea || isHasMedia ? GONE : VISIBLE);

        if (isPrice && value instanceof Pair) {
            setBound(binding.minPriceEditText, ((Pair<?, ?>) value).getFirst());
            setBound(binding.maxPriceEditText, ((Pair<?, ?>) value).getSecond());
        }
        if (isArea && value instanceof Pair) {
            setBound(binding.minAreaEditText, ((Pair<?, ?>) value).getFirst());
            setBound(binding.maxAreaEditText, ((Pair<?, ?>) value).getSecond());
        }
        if (isHasMedia) {
            binding.hasMediaCheckBox.setChecked(Boolean.TRUE.equals(value));
        }
    }

    /**
     * Keeps the list the sheet was opened with, so a reset can show it again.
     */
    public void saveValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public QuickFilterType getType() {
        return type;
    }

    /**
     * Clears the bounds and the box, and unticks the option values of the saved list.
     */
    public void reset() {
        binding.minPriceEditText.setText("");
        binding.maxPriceEditText.setText("");
        binding.minAreaEditText.setText("");
        binding.maxAreaEditText.setText("");
        binding.hasMediaCheckBox.setChecked(false);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item instanceof ListItem.OptionValueItem) {
                    ((ListItem.OptionValueItem) item).setChecked(false);
                }
            }
        }
    }

    public Pair<Integer, Integer> getPrices() {
        if (type != QuickFilterType.PRICE_TYPE) return null;
        return new Pair<>(getBound(binding.minPriceEditText), getBound(binding.maxPriceEditText));
    }

    public Pair<Integer, Integer> getAreaLimits() {
        if (type != QuickFilterType.AREA_TYPE) return null;
        return new Pair<>(getBound(binding.minAreaEditText), getBound(binding.maxAreaEditText));
    }

    public Boolean getHasMedia() {
        if (type != QuickFilterType.HAS_MEDIA_TYPE) return null;
        return binding.hasMediaCheckBox.isChecked();
    }

    /**
     * True when the sheet shows option values, whose ticks the screen reads from its adapter.
     */
    public boolean getOptions() {
        return type == QuickFilterType.OPTION_TYPE
                || type == QuickFilterType.OPTIONS_TYPE
                || type == QuickFilterType.SUBOPTION_TYPE;
    }

    public void showBottomSheet(boolean show) {
        if (show) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            binding.filterSheetBg.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
            binding.filterSheetBg.setVisibility(VISIBLE);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            binding.filterSheetBg.setVisibility(GONE);
        }
    }

    private void setBound(EditText editText, Object bound) {
        editText.setText(bound == null ? "" : bound.toString());
    }

    /**
     * Digits only, so "1 500 000" from the price formatter reads as 1500000; empty means no bound.
     */
    private Integer getBound(EditText editText) {
        String digits = editText.getText().toString().replaceAll("\\D", "");
        if (digits.isEmpty()) return null;
        // A bound beyond the Int range is taken as the largest Int.
        try { return Integer.valueOf(digits); } catch (NumberFormatException e) { return Integer.MAX_VALUE; }
    }
}
