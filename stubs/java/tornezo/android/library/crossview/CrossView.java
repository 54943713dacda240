// Stand-in for tornezo's CrossView (not served by any registry; its R, with the lineColor
// attribute, is first-commit code beside it): a plus sign drawn in lineColor that turns into a
// cross, and back, with a short rotation.
package tornezo.android.library.crossview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CrossView extends View {
    private static final float CROSS_DEGREES = 45f;
    private static final int DEFAULT_SIZE_DP = 24;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrossView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CrossView);
        mPaint.setColor(a.getColor(R.styleable.CrossView_lineColor, Color.BLACK));
        a.recycle();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void plus() {
        animate().rotation(0f);
    }

    public void cross() {
        animate().rotation(CROSS_DEGREES);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = Math.min(getWidth(), getHeight()) * 0.4f;
        mPaint.setStrokeWidth(half / 4);
        canvas.drawLine(cx - half, cy, cx + half, cy, mPaint);
        canvas.drawLine(cx, cy - half, cx, cy + half, mPaint);
    }
}
