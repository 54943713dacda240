package com.info.dreampestservices;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.function.Supplier;

/** The list rows a user sees: the window laid out as the next frame draws it, the list scrolled to the row where it is off screen. */
final class ShownRows {
    private ShownRows() {}

    /** The row that the RecyclerView shows for that adapter position, once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        return once(() -> {
            layOut(list);
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.scrollToPosition(position);
                layOut(list);
            }
            RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
            return shown == null ? null : shown.itemView;
        });
    }

    /** The row that the ListView or GridView shows for that position, once the list has laid it out. */
    static View row(AbsListView list, int position) {
        return once(() -> {
            layOut(list);
            if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
                list.setSelection(position);
                layOut(list);
            }
            return list.getChildAt(position - list.getFirstVisiblePosition());
        });
    }

    /** A user's tap on the view: it must be on screen, with room to tap. */
    static void tap(View view) {
        assertShown(view);
        view.performClick();
    }

    /** A user's tap on the ListView's row at that position (a picker's row). */
    static void tapItem(AbsListView list, int position) {
        View shown = row(list, position);
        assertShown(shown);
        list.performItemClick(shown, position, list.getItemIdAtPosition(position));
    }

    private static void assertShown(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not shown with room to tap: " + (view.getId() == View.NO_ID ? view : view.getResources().getResourceEntryName(view.getId())));
        }
    }

    /** The row, once the main looper has brought the list up to date with its adapter. */
    private static View once(Supplier<View> shown) {
        View[] row = new View[1];
        try {
            MainLooperWait.until(() -> (row[0] = shown.get()) != null, 10_000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return row[0];
    }

    private static void layOut(View list) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }
}
