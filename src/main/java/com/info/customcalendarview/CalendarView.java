package com.info.customcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.info.customcalendarview.exceptions.OutOfDateRangeException;
import com.info.customcalendarview.utils.DateUtils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month calendar: the month's name between a previous and a next arrow, the weekday names, and
 * six weeks of days. A day with an event shows the event's picture under its number. Tapping an
 * arrow turns the month; tapping a day selects it and hands it to the day click listener, with its
 * event when it has one.
 */
public class CalendarView extends View {

    public interface OnDayClickListener {
        void onDayClick(EventDay eventDay);
    }

    private static final int WEEKS = 6;
    private static final int SELECTED_COLOR = 0xFFBBDEFB;
    private static final int OTHER_MONTH_COLOR = Color.LTGRAY;

    private final Calendar mMonth = DateUtils.getCalendar();
    private final Calendar mSelected = DateUtils.getCalendar();
    private List<EventDay> mEvents = new ArrayList<>();
    private OnDayClickListener mOnDayClickListener;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint();
    private final float mDensity;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedPaint.setColor(SELECTED_COLOR);
    }

    public void setEvents(List<EventDay> events) {
        mEvents = events;
        invalidate();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        mOnDayClickListener = listener;
    }

    /**
     * Selects the day and shows its month.
     */
    public void setDate(Calendar date) throws OutOfDateRangeException {
        mSelected.setTimeInMillis(date.getTimeInMillis());
        DateUtils.setMidnight(mSelected);
        mMonth.setTimeInMillis(mSelected.getTimeInMillis());
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        invalidate();
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    private float cellHeight() {
        return (getHeight() - 2 * rowHeight()) / WEEKS;
    }

    private float rowHeight() {
        return 40 * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Math.round(7 * 48 * mDensity) : MeasureSpec.getSize(widthMeasureSpec);
        // Square day cells under the two header rows, unless the height is fixed.
        int height = Math.round(2 * rowHeight() + WEEKS * width / 7f);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    /**
     * The day in the given cell of the grid; the grid starts on the first day of the week on or
     * before the month's first day.
     */
    private Calendar dayAt(int cell) {
        Calendar day = (Calendar) mMonth.clone();
        int lead = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, cell - lead);
        return day;
    }

    private boolean inShownMonth(Calendar day) {
        return day.get(Calendar.MONTH) == mMonth.get(Calendar.MONTH)
                && day.get(Calendar.YEAR) == mMonth.get(Calendar.YEAR);
    }

    private EventDay eventOn(Calendar day) {
        for (EventDay event : mEvents) {
            if (event.getCalendar() != null && DateUtils.isSameDay(event.getCalendar(), day)) {
                return event;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = rowHeight();
        float cellWidth = cellWidth();
        float cellHeight = cellHeight();
        mTextPaint.setTextSize(rowHeight / 2.5f);

        mTextPaint.setColor(Color.BLACK);
        float headerBaseline = rowHeight / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText("<", cellWidth / 2, headerBaseline, mTextPaint);
        canvas.drawText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(mMonth.getTime()),
                getWidth() / 2f, headerBaseline, mTextPaint);
        canvas.drawText(">", getWidth() - cellWidth / 2, headerBaseline, mTextPaint);

        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int column = 0; column < 7; column++) {
            int dayOfWeek = (mMonth.getFirstDayOfWeek() - 1 + column) % 7 + 1;
            canvas.drawText(weekdays[dayOfWeek], (column + 0.5f) * cellWidth, rowHeight + headerBaseline, mTextPaint);
        }

        for (int cell = 0; cell < 7 * WEEKS; cell++) {
            Calendar day = dayAt(cell);
            float left = (cell % 7) * cellWidth;
            float top = 2 * rowHeight + (cell / 7) * cellHeight;
            if (DateUtils.isSameDay(day, mSelected)) {
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, mSelectedPaint);
            }
            mTextPaint.setColor(inShownMonth(day) ? Color.BLACK : OTHER_MONTH_COLOR);
            canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), left + cellWidth / 2,
                    top + mTextPaint.getTextSize() * 1.2f, mTextPaint);
            EventDay event = eventOn(day);
            if (event != null && event.getDrawable() != null) {
                Drawable drawable = event.getDrawable();
                float size = Math.min(cellWidth, cellHeight - mTextPaint.getTextSize() * 1.5f) * 0.9f;
                if (size > 0) {
                    int drawableLeft = Math.round(left + (cellWidth - size) / 2);
                    int drawableTop = Math.round(top + cellHeight - size - cellHeight * 0.05f);
                    drawable.setBounds(drawableLeft, drawableTop, Math.round(drawableLeft + size), Math.round(drawableTop + size));
                    drawable.draw(canvas);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            onTap(event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        if (y < rowHeight()) {
            if (x < cellWidth()) {
                mMonth.add(Calendar.MONTH, -1);
            } else if (x > getWidth() - cellWidth()) {
                mMonth.add(Calendar.MONTH, 1);
            }
            invalidate();
            return;
        }
        if (y < 2 * rowHeight()) {
            return;
        }
        int row = Math.min(WEEKS - 1, (int) ((y - 2 * rowHeight()) / cellHeight()));
        int column = Math.min(6, (int) (x / cellWidth()));
        Calendar day = dayAt(row * 7 + column);
        boolean inMonth = inShownMonth(day);
        mSelected.setTimeInMillis(day.getTimeInMillis());
        if (!inMonth) {
            mMonth.setTimeInMillis(day.getTimeInMillis());
            mMonth.set(Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
        if (mOnDayClickListener != null) {
            EventDay eventDay = eventOn(day);
            if (eventDay == null) {
                eventDay = new EventDay(day, null, null);
            }
            eventDay.setEnabled(inMonth);
            mOnDayClickListener.onDayClick(eventDay);
        }
    }
}
