package com.info.tagsedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * An edit text that holds a list of tags, each shown as a chip. Typed text becomes a tag at a
 * comma (and at a space, unless spaces inside tags are enabled), or when editing finishes: the
 * keyboard's done action or leaving the field. Deleting into a chip removes its whole tag.
 */
public class TagsEditText extends EditText {

    /**
     * Told when the tags change and when editing finishes.
     */
    public interface TagsEditListener {
        void onTagsChanged(Collection<String> tags);

        void onEditingFinished();
    }

    private static final String SEPARATOR = ", ";
    private static final int CHIP_COLOR = 0xFFE0E0E0;

    private final List<String> mTags = new ArrayList<>();
    private boolean mTagsWithSpacesEnabled;
    private boolean mUpdating;
    private TagsEditListener mListener;

    public TagsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mUpdating) {
                    mUpdating = true;
                    dropBrokenChips(s);
                    chipFinishedText(s, false);
                    mUpdating = false;
                    updateTags();
                }
            }
        });
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                finishEditing();
            }
            return false;
        });
    }

    public void setTagsListener(TagsEditListener listener) {
        mListener = listener;
    }

    public void setTagsWithSpacesEnabled(boolean enabled) {
        mTagsWithSpacesEnabled = enabled;
    }

    /**
     * Replaces the field's content with these tags, each trimmed; blank ones are left out.
     */
    public void setTags(String[] tags) {
        mUpdating = true;
        setText("");
        Editable text = getText();
        for (String tag : tags) {
            appendChip(text, tag.trim());
        }
        mUpdating = false;
        updateTags();
    }

    public List<String> getTags() {
        return new ArrayList<>(mTags);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            finishEditing();
        }
    }

    private void finishEditing() {
        mUpdating = true;
        chipFinishedText(getText(), true);
        mUpdating = false;
        updateTags();
        if (mListener != null) {
            mListener.onEditingFinished();
        }
    }

    private boolean isSeparator(char c) {
        return c == ',' || c == '\n' || (c == ' ' && !mTagsWithSpacesEnabled);
    }

    /**
     * A chip whose text was partly deleted is removed whole.
     */
    private void dropBrokenChips(Editable text) {
        for (Chip chip : text.getSpans(0, text.length(), Chip.class)) {
            int start = text.getSpanStart(chip);
            int end = text.getSpanEnd(chip);
            if (!text.subSequence(start, end).toString().equals(chip.tag + SEPARATOR)) {
                text.removeSpan(chip);
                text.delete(start, end);
            }
        }
    }

    /**
     * Turns the typed text after the last chip into chips, up to its last separator, or all of
     * it when editing finishes.
     */
    private void chipFinishedText(Editable text, boolean all) {
        int chipsEnd = 0;
        for (Chip chip : text.getSpans(0, text.length(), Chip.class)) {
            chipsEnd = Math.max(chipsEnd, text.getSpanEnd(chip));
        }
        String typed = text.subSequence(chipsEnd, text.length()).toString();
        int cut = typed.length() - 1;
        while (!all && cut >= 0 && !isSeparator(typed.charAt(cut))) {
            cut--;
        }
        if (cut < 0) {
            return;
        }
        text.delete(chipsEnd, chipsEnd + cut + 1);
        Editable finished = new SpannableStringBuilder();
        StringBuilder tag = new StringBuilder();
        for (char c : typed.substring(0, cut + 1).toCharArray()) {
            if (isSeparator(c)) {
                appendChip(finished, tag.toString().trim());
                tag.setLength(0);
            } else {
                tag.append(c);
            }
        }
        appendChip(finished, tag.toString().trim());
        text.insert(chipsEnd, finished);
    }

    private void appendChip(Editable text, String tag) {
        if (tag.isEmpty()) {
            return;
        }
        int start = text.length();
        text.append(tag).append(SEPARATOR);
        text.setSpan(new Chip(tag), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void updateTags() {
        Editable text = getText();
        Chip[] chips = text.getSpans(0, text.length(), Chip.class);
        Arrays.sort(chips, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        List<String> tags = new ArrayList<>();
        for (Chip chip : chips) {
            tags.add(chip.tag);
        }
        if (!tags.equals(mTags)) {
            mTags.clear();
            mTags.addAll(tags);
            if (mListener != null) {
                mListener.onTagsChanged(getTags());
            }
        }
    }

    /**
     * Draws "tag, " as the tag on a rounded grey chip.
     */
    private static class Chip extends ReplacementSpan {
        final String tag;

        Chip(String tag) {
            this.tag = tag;
        }

        private float padding(Paint paint) {
            return paint.getTextSize() / 3;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return Math.round(paint.measureText(tag) + 3 * padding(paint));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            float padding = padding(paint);
            int textColor = paint.getColor();
            paint.setColor(CHIP_COLOR);
            canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(tag) + 2 * padding, bottom), padding, padding, paint);
            paint.setColor(textColor);
            canvas.drawText(tag, x + padding, y, paint);
        }
    }
}
