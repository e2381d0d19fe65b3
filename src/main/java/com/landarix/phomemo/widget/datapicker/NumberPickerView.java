/*
 * Builds a three-digit number picker out of four PickerView wheels for hundreds, tens, units and a
 * fixed "mm" label. The constructor reads the two thresholds and the gradient flag from XML
 * attributes, then buildView creates the wheels and configurePickerViews gives them adapters.
 * Those adapters read the current selection fields whenever they are asked for a count, so the
 * lower wheels shrink to keep the number at or below the hundreds and tens thresholds.
 * updateSelection pushes the stored digits into the wheels and installs listeners. The listeners
 * update the fields, refresh the dependent wheels and report the combined digits as a string one
 * second later.
 */
package com.landarix.phomemo.widget.datapicker;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;

import com.landarix.phomemo.R;

import java.util.Locale;

public class NumberPickerView extends PickerViewGroup {
    /**
     *    百位 0
     *    十位 0
     *    个位 0
    */
    private static final int FIELD_HUNDREDS = 0x01;
    private static final int FIELD_TENS = 0x02;
    private static final int FIELD_UNITS = 0x03;
    /**
     * These codes tag which wheel an item belongs to; NumberField renders text only for the three
     * digit codes, and UnitField renders "mm" only for FIELD_UNIT.
     */
    private static final int FIELD_UNIT = 0x04;
    private PickerView hundredsPickerView;
    private PickerView tensPickerView;
    private PickerView unitsPickerView;
    private PickerView unitPickerView;
    private OnSelectedDateChangedListener onSelectedDateChangedListener;
    /**
     * Each value is both the digit and its wheel position, because every digit adapter builds item
     * N as NumberField(field, N).
     */
    int selectedHundreds = 0, selectedTens = 0; private int selectedUnits = 0;
    /**
     * With the defaults 2 and 5 the largest reachable number is 250: hundreds offers 0–2, tens
     * offers 0–5 once hundreds is 2, and units offers only 0 once tens is also 5.
     */
    int hundredsThreshold = 2, tensThreshold = 5;
    /**
     * Passed to every PickerView constructor in buildView; read from attribute index 0 below.
     */
    private boolean isOpenGradient = true;

    //region Constructor
    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With a null context no attributes are read and the field defaults above stay in effect.
        if (context != null) {

            TypedArray a = null;
            try {
                a = context.obtainStyledAttributes(attrs, R.styleable.NumberPickerView, defStyleAttr, 0);
                // Attribute indices within the NumberPickerView styleable
                hundredsThreshold = a.getInteger(1, 2);
                tensThreshold = a.getInteger(2, 5);
                isOpenGradient = a.getBoolean(0, true);
            }
            finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }
        buildView(context);
    }
    //endregion

    private void buildView(Context context) {
        // Clears any existing children before the four wheels are created.
        this.removeAllViews();
        this.hundredsPickerView = new PickerView(context, isOpenGradient);
        this.hundredsPickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        this.tensPickerView = new PickerView(context, isOpenGradient);
        this.tensPickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        this.unitsPickerView = new PickerView(context, isOpenGradient);
        this.unitsPickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        this.unitPickerView = new PickerView(context, isOpenGradient);
        this.unitPickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        configurePickerViews();
    }

    //region Private Methods
    private void configurePickerViews() {
        settlePickerView(hundredsPickerView);
        settlePickerView(tensPickerView);
        settlePickerView(unitsPickerView);
        settlePickerView(unitPickerView);

        // Adapters are set only if the three digit wheels are non-null; the unit wheel is not part
        // of this check.
        runIfNotNull(() -> {
            hundredsPickerView.setAdapter(new PickerView.Adapter<PickerView.PickerItem>() {
                @Override
                public int getItemCount() {
                    // The range is inclusive of the threshold, so a threshold of 2 gives three
                    // items: 0, 1 and 2.
                    return hundredsThreshold+1;
                }

                @Override
                public PickerView.PickerItem getItem(int position) {
                    return new NumberField(FIELD_HUNDREDS, position);
                }
            });
            tensPickerView.setAdapter(new PickerView.Adapter<PickerView.PickerItem>() {
                @Override
                public int getItemCount() {
                    // Example with the defaults: hundreds 2 gives 6 items (0–5), and hundreds 0 or
                    // 1 gives the full 10.
                    return selectedHundreds == hundredsThreshold ? tensThreshold+1 : 10;
                }

                @Override
                public PickerView.PickerItem getItem(int position) {
                    return new NumberField(FIELD_TENS, position);
                }
            });

            unitsPickerView.setAdapter(new PickerView.Adapter<PickerView.PickerItem>() {
                @Override
                public int getItemCount() {
                    // Units collapse to the single item 0 only when both higher digits sit at
                    // their thresholds, such as 2 and 5, which makes 250 the top value.
                    return (selectedTens == tensThreshold && selectedHundreds == hundredsThreshold) ? 1 : 10;
                }

                @Override
                public PickerView.PickerItem getItem(int position) {
                    return new NumberField(FIELD_UNITS, position);
                }
            });


            unitPickerView.setAdapter(new PickerView.Adapter<PickerView.PickerItem>() {
                @Override
                public int getItemCount() {
                    return 1;
                }

                @Override
                public PickerView.PickerItem getItem(int position) {
                    return new UnitField(FIELD_UNIT,"mm");
                }
            });

        }, hundredsPickerView, tensPickerView, unitsPickerView);

        reloadData();
    }

    private void runIfNotNull(Runnable runnable, Object... objects) {
        runIfNotNull(runnable, null, objects);
    }

    /**
     * Runs runnable only when no argument is null, otherwise orElse; either may be null and is
     * then skipped, and an empty argument list counts as all non-null.
     */
    private void runIfNotNull(Runnable runnable, Runnable orElse, Object... objects) {
        boolean isNull = false;
        for (Object object : objects) {
            if (object == null) {
                isNull = true;
                break;
            }
        }
        if (!isNull) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            if (orElse != null) {
                orElse.run();
            }
        }
    }

    private void reloadData() {
        updateSelection();
    }

    private void updateSelection() {

        runIfNotNull(() -> {
            // Listeners are removed first, so setting positions below cannot run the previously
            // installed callbacks.
            hundredsPickerView.setOnSelectedItemChangedListener(null);
            tensPickerView.setOnSelectedItemChangedListener(null);
            unitsPickerView.setOnSelectedItemChangedListener(null);

            int selectedHundredsIdx  = selectedHundreds;
            int selectedTensIdx  = selectedTens;
            int selectedUnitsIdx  = selectedUnits;

            //reload Data
            hundredsPickerView.setSelectedItemPosition(selectedHundredsIdx);
            tensPickerView.setSelectedItemPosition(selectedTensIdx);
            unitsPickerView.setSelectedItemPosition(selectedUnitsIdx);

            hundredsPickerView.setOnSelectedItemChangedListener((view, position, item) -> {

                // The dependent wheels are refreshed because their item counts in the adapters
                // read selectedHundreds.
                selectedHundreds = item;
                tensPickerView.notifyDataSetChanged(); // Update tens when hundreds change.
                unitsPickerView.notifyDataSetChanged(); // Units also depend on hundreds.

                // The posted callback reads the fields when it runs, 1000 ms later, so it reports
                // the selection at that moment; each qualifying change posts its own callback.
                if (view.isGestureFinished()) {
                    if (onSelectedDateChangedListener != null) {
                        postDelayed(() -> {
                            onSelectedDateChangedListener.onSelectedDateChanged(getSelectedData());
                        }, 1000);
                    }
                }
            });

            tensPickerView.setOnSelectedItemChangedListener((view, position, item) -> {
                selectedTens = item;
                unitsPickerView.notifyDataSetChanged(); // Update units when tens change.

                if (view.isGestureFinished()) {
                    if (onSelectedDateChangedListener != null) {
                        postDelayed(() -> {
                            onSelectedDateChangedListener.onSelectedDateChanged(getSelectedData());
                        }, 1000);
                    }
                }

            });

            // Unlike the hundreds and tens listeners, this one reports every change without
            // checking isGestureFinished.
            unitsPickerView.setOnSelectedItemChangedListener((view, position, item) -> {
                selectedUnits = item;

                if (onSelectedDateChangedListener != null) {
                    postDelayed(() -> {
                        onSelectedDateChangedListener.onSelectedDateChanged(getSelectedData());
                    }, 1000);
                }

            });

        }, hundredsPickerView, tensPickerView, unitsPickerView);
    }

    private String getSelectedData() {
        // Each digit is formatted separately with no padding, so 0, 4 and 7 become "047".
        return String.format(Locale.getDefault(), "%d%d%d", selectedHundreds, selectedTens, selectedUnits);
    }
    //endregion

    //region Public Methods
    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener onSelectedDateChangedListener) {
        this.onSelectedDateChangedListener = onSelectedDateChangedListener;
    }
    /**
     * The value is not clamped to the wheel's range; reloadData reapplies all three positions and
     * reinstalls the listeners.
     */
    public void setHundredsData(int hundreds) {
        selectedHundreds = hundreds;
        reloadData();
    }
    public void setTensData(int tens) {
        selectedTens = tens;
        reloadData();
    }
    public void setUnitsData(int units) {
        selectedUnits = units;
        reloadData();
    }
    /**
     * No reload happens here; the new value is read only the next time an adapter's getItemCount
     * is called.
     */
    public void setHundredsThreshold(int hundreds) {
        this.hundredsThreshold = hundreds;
    }
    public void setTensThreshold(int tens) {
        this.tensThreshold = tens;
    }
    //endregion

    //region Inner Classes

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(String data);
    }
    /**
     * The stored value is never read; the text depends only on the field code.
     */
    static class UnitField implements PickerView.PickerItem{
        UnitField(int field, String value) {
            this.value = value;
            this.field = field;
        }
        private String value;
        private int field;

        @Override
        public String getText() {
            return field == FIELD_UNIT ? "mm" : "";
        }

    }
    static class NumberField implements PickerView.PickerItem {
        NumberField(int field, int value) {
            this.field = field;
            this.value = value;
        }
        private int field, value;

        @Override
        public String getText() {
            // Digit items show their value in decimal; any other field code yields an empty
            // string.
            String valueStr = field == FIELD_HUNDREDS || field == FIELD_TENS || field == FIELD_UNITS ? String.format(Locale.getDefault(), "%d", value) : "";
            return  valueStr;
        }
    }
    //endregion
}
