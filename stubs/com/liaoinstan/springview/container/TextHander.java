/*
 * Shared body of the DefaultHeader/DefaultFooter stand-ins (SpringView, not served): a centred text
 * line whose wording follows the drag state.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

abstract class TextHander implements SpringView.DragHander {

    private final TextView textView;
    private final String pull;
    private final String release;
    private final String busy;

    TextHander(Context context, String pull, String release, String busy) {
        this.pull = pull;
        this.release = release;
        this.busy = busy;
        // Text only, unlike the library's DefaultHeader and DefaultFooter, which also show an
        // arrow or a progress spinner beside their wording.
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setText(pull);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        return textView;
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        textView.setText(upORdown ? release : pull);
    }

    @Override
    public void onStartAnim() {
        textView.setText(busy);
    }

    @Override
    public void onFinishAnim() {
        textView.setText(pull);
    }
}
