/*
 * A verification-code button that counts down whole seconds and shows the seconds left as its
 * label, ticking once a second by posting itself to its own message queue. Call setTimes before
 * start, because start runs the first tick at once. Each tick writes the remaining seconds to
 * AppContext.codeCountdownSeconds. When the count reaches zero, the tick resets
 * AppContext.codeCountdownState, restores the original text and re-enables the button. Whether
 * type is null chooses which of two color and background sets is used.
 */
package com.jalrelor.shuidi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;

/**
 * Description: 获取验证码
 */
public class ButtonTimer extends Button implements Runnable {

    private long    remainingSeconds; //剩余的时间(秒)
    private boolean running = false; //是否在运行
    private String  type;

    public ButtonTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(long times2) {
        remainingSeconds = times2;  //设置开始计时时间
    }

    /**
     * 倒计时计算
     */
    private void countDown() {
        // The count is decremented before anything is shown, so setTimes(60) followed by start()
        // first shows 59. Negative counts are held at 0, so a start time of 0 or 1 ends on the
        // first tick.
        remainingSeconds--;
        if (remainingSeconds < 0)
            remainingSeconds = 0;

        /** 按钮时间为验证码时间 */
        AppContext.codeCountdownSeconds = remainingSeconds;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        run();  //调用Runnable方法，执行计时。
    }

    /**
     * 确定自定义的Button类型
     *
     * @param type 注册button
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void run() {
        if (running) {
            countDown();
            // After the finishing tick, running is false but one more post is still queued. That
            // run takes the else branch and removes the callbacks, which stops the chain.
            if (remainingSeconds == 0) {    //计时结束。
                AppContext.codeCountdownState = 0;               //将codeCountdownState值赋为0 再次计时
                setText(R.string.buttontimertext);
                if (type != null) {
                    setTextColor(getResources().getColor(R.color.ip_text_color));
                    setBackground(getResources().getDrawable(R.drawable.regist_send_code_bg));
                } else {
                    setTextColor(getResources().getColor(R.color.color_white));//倒计时文字颜色
                    setBackground(getResources().getDrawable(R.drawable.general_code_btn_false));
                }
                setEnabled(true);//设置可点击
                running = false;
            } else {
                //以下是用一秒的时间。将计时时间写入button
                String buttonText = remainingSeconds + getResources().getString(R.string.generic_send_code_second);
                // Both branches use the same text color. Only the background drawable depends on
                // whether a type has been set.
                if (type != null) {
                    setTextColor(getResources().getColor(R.color.main_text_color));//倒计时文字颜色
                    setBackground(getResources().getDrawable(R.drawable.regist_send_code_bg_on));
                } else {
                    setTextColor(getResources().getColor(R.color.main_text_color));//倒计时文字颜色
                    setBackground(getResources().getDrawable(R.drawable.general_code_btn));
                }
                setText(buttonText);                            //设置button

            }
            postDelayed(this, 1000);                        //一秒后 调用Runnable
        } else {
            removeCallbacks(this); //移除Runnable
        }
    }


}
