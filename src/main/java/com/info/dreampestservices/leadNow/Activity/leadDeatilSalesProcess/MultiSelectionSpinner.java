package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A spinner whose dialog lets the user tick several items. The spinner shows the ticked items
 * joined by ", ", so getSelectedItem() is that text, empty when nothing is ticked. Selections are
 * told by item position, the positions of the list last given to setItems or setItems_new.
 * Closing the dialog with OK sends the SELECTED_STATUS_SETTINGS broadcast, which the settings
 * screens wait for before they store the selections.
 */
public class MultiSelectionSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {
    private String[] mItems = new String[0];
    private boolean[] mSelection = new boolean[0];
    private final ArrayAdapter<String> mAdapter;

    public MultiSelectionSpinner(Context context) {
        super(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        super.setAdapter(mAdapter);
        refreshText();
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        super.setAdapter(mAdapter);
        refreshText();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        mSelection[which] = isChecked;
        refreshText();
    }

    @Override
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMultiChoiceItems(mItems, mSelection, this);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ParameterUtill.SELECTED_STATUS_SETTINGS);
                intent.setPackage(getContext().getPackageName());
                getContext().sendBroadcast(intent);
            }
        });
        builder.show();
        return true;
    }

    public void setItems(String[] items) {
        mItems = items.clone();
        mSelection = new boolean[mItems.length];
        refreshText();
    }

    public void setItems(List<String> items) {
        setItems(items.toArray(new String[0]));
    }

    public void setItems_new(List<String> items) {
        setItems(items);
    }

    /**
     * Ticks exactly the given items; names that are not among the items are passed over.
     */
    public void setSelection(String[] selection) {
        Arrays.fill(mSelection, false);
        for (String name : selection) {
            for (int i = 0; i < mItems.length; i++) {
                if (mItems[i].equals(name)) {
                    mSelection[i] = true;
                }
            }
        }
        refreshText();
    }

    public void setSelection(List<String> selection) {
        setSelection(selection.toArray(new String[0]));
    }

    /**
     * Ticks exactly the given positions; positions outside the items are passed over.
     */
    public void setSelection(int[] selectedIndices) {
        Arrays.fill(mSelection, false);
        for (int index : selectedIndices) {
            if (index >= 0 && index < mSelection.length) {
                mSelection[index] = true;
            }
        }
        refreshText();
    }

    public void setSelection(ArrayList<Integer> selectedIndices) {
        int[] indices = new int[selectedIndices.size()];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = selectedIndices.get(i);
        }
        setSelection(indices);
    }

    public List<Integer> getSelectedIndices() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < mItems.length; i++) {
            if (mSelection[i]) {
                selected.add(i);
            }
        }
        return selected;
    }

    public List<String> getSelectedStrings() {
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < mItems.length; i++) {
            if (mSelection[i]) {
                selected.add(mItems[i]);
            }
        }
        return selected;
    }

    public String getSelectedItemsAsString() {
        return TextUtils.join(", ", getSelectedStrings());
    }

    private void refreshText() {
        mAdapter.clear();
        mAdapter.add(getSelectedItemsAsString());
        super.setSelection(0);
    }
}
