package com.jalrelor.shuidi.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrelor.shuidi.R;

/**
 * A vertical alphabet index made of "#" followed by A–Z. The view's height is split into equal
 * slots, one per letter. Any touch other than an up event turns the finger's y position into a
 * slot index. When that index changes, the new letter goes to the listener and to an optional
 * overlay TextView, and the letter is drawn highlighted. An up event only hides the overlay.
 * setChoicePosition lets outside code move the highlight without notifying anyone.
 */
public class SideBar extends View {

    public static String[]             LETTERS         = {"#",
            "A", "B",
            "C", "D", "E",
            "F", "G", "H",
            "I", "J", "K",
            "L", "M", "N",
            "O", "P", "Q",
            "R", "S", "T",
            "U", "V", "W",
            "X", "Y", "Z"};//定义自己需要的

    private TextView                   textView;
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no letter is highlighted yet. Both touch handling and setChoicePosition overwrite
     * it.
     */
    private int                        selectedIndex   = -1;//选中的的位置
    private Paint                      paint           =new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();//取得控件的高
        int viewWidth = getWidth();//取得控件的宽
        // Integer division, so a 540-pixel height gives 20-pixel slots for the 27 letters. Any
        // leftover pixels below the last slot stay empty.
        int singleHeight = viewHeight / LETTERS.length;//平均分
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.rgb(125, 125, 125));//自定义颜色，需要的到自己需要的
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20);
            //获取字体的宽度
            float x= (float) (viewWidth / 2 - paint.measureText(LETTERS[i]) / 2);
            //字体间的间距
            float y= singleHeight * i+singleHeight;

            if (i == selectedIndex) {

                paint.setColor(Color.parseColor("#ffffff"));//自定义颜色
                paint.setFakeBoldText(true);

                Paint paint2 = new Paint();
                paint2.setColor(Color.parseColor("#ed7e00"));//自定义颜色


                // The highlight is a rounded rectangle running horizontally from a third of a slot
                // to four thirds of a slot, shifted down a quarter slot. With 20-pixel slots and
                // i=2, it spans x 6..26 and y 45..65. The corner radius equals the slot height,
                // which rounds it into a pill.
                Rect rect2=new Rect(singleHeight/3,singleHeight/4 + singleHeight * (i), singleHeight*4/3, singleHeight/4 + singleHeight * (i + 1));
                RectF rectf=new RectF(rect2);
                canvas.drawRoundRect(rectf,singleHeight,singleHeight,paint2);
            }

            canvas.drawText(LETTERS[i], x, y, paint);
            // Resetting the paint clears the white color and fake-bold set for the selected
            // letter. The next letter is then drawn from the settings the loop applies fresh.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoice = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Scales the touch y to a slot index, which is truncated toward zero. On a 540-pixel view,
        // y=100 gives 100/540*27 = 5, which is "E". Points above or below the view produce indices
        // that the range check further down ignores.
        final int c = (int) (y / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_UP:

                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }

                break;

            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // Fires only when the slot changes, so dragging within one letter's slot reports
                // it once.
                if (oldChoice != c) {
                    if (c >= 0 && c < LETTERS.length) {
                        if (listener != null) {
                            listener.onLetterTouched(LETTERS[c]);
                        }
                        if (textView != null) {
                            textView.setText(LETTERS[c]);
                            textView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
        }

        // Every event is consumed, so the sidebar always receives the full gesture, including the
        // up event.
        return true;
    }

    public void setChoicePosition(String s) {
        int position = 0;
        // A letter that is not found, including null, leaves position at 0, so "#" is highlighted.
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].equals(s)) {
                position = i;
                break;
            }
        }
        selectedIndex = position;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onLetterTouched(String s);
    }
}
