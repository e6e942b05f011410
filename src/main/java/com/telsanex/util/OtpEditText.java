/*
 * Text field for one-time codes that replaces normal text rendering with six underlined slots,
 * each holding one character centered above its line. Sizes are given in dp and converted to
 * pixels once in init, and onDraw splits the padded width among the slots. A tap always moves the
 * cursor to the end of the text before the caller's click listener runs.
 */
package com.telsanex.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.telsanex.R;

/**
 * Edit text that draws one underline per OTP digit.
 */
public class OtpEditText extends AppCompatEditText {
    /**
     * A negative value makes onDraw use gaps as wide as one slot.
     */
    private float mSpace = 24; // 24 dp by default, space between the lines
    private float mNumChars = 6;
    private float mLineSpacing = 8; // 8dp by default, height of the text from our lines

    private float mLineStroke = 2; // 2dp by default
    private Paint mLinesPaint;
    private View.OnClickListener mClickListener;

    public OtpEditText(Context context) {
        super(context);
        init(context);
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;

        // Multiplying by density converts dp to pixels, for example 2 dp becomes 6 px at density
        // 3. init must run only once per view, or the values would be scaled twice.
        mLineStroke *= density;
        mLinesPaint = new Paint(getPaint());
        mLinesPaint.setStrokeWidth(mLineStroke);
        mLinesPaint.setColor(getResources().getColor(R.color.colorAccent));
        // Removing the background drops the default underline, so only the drawn slot lines show.
        setBackgroundResource(0);

        mSpace *= density;
        mLineSpacing *= density;
        mNumChars = 6;

        // This listener is registered through super because the override below only stores the
        // caller's listener. This one forwards each click to it.
        super.setOnClickListener(v -> {
            // When tapped, move cursor to end of text.
            setSelection(Objects.requireNonNull(getText()).length());
            if (mClickListener != null) {
                mClickListener.onClick(v);
            }
        });
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mClickListener = l;
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Any custom selection menu is rejected with a RuntimeException.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    /**
     * super.onDraw is never called, so the field shows only these lines and characters.
     */
    @Override protected void onDraw(Canvas canvas) {
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        float mCharSize;
        if (mSpace < 0) {
            // For example, 600 px of width and 6 slots give 600 / 11 ≈ 54.5 px per slot.
            mCharSize = (availableWidth / (mNumChars * 2 - 1));
        } else {
            // For example, 600 px of width at density 2 makes mSpace 48, so each slot is (600 − 48
            // × 5) / 6 = 60 px.
            mCharSize = (availableWidth - (mSpace * (mNumChars - 1))) / mNumChars;
        }

        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();

        Editable text = getText();
        int textLength = text.length();
        float[] textWidths = new float[textLength];
        getPaint().getTextWidths(getText(), 0, textLength, textWidths);

        // Only the first mNumChars characters are drawn, and any further text is not shown.
        for (int i = 0; i < mNumChars; i++) {
            canvas.drawLine(startX, bottom, startX + mCharSize, bottom, mLinesPaint);

            if (getText().length() > i) {
                // Each character is centered in its slot using half its own measured width, and
                // its baseline sits mLineSpacing above the line.
                canvas.drawText(
                        text, i, i + 1,
                        startX + mCharSize / 2 - textWidths[i] / 2,
                        bottom - mLineSpacing, getPaint());
            }

            if (mSpace < 0) {
                startX += mCharSize * 2;
            } else {
                startX += mCharSize + mSpace;
            }
        }
    }
}
