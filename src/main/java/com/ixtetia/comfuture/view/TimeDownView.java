/*
 * Compound view that inflates yj_layout_timedown and shows a countdown as a caption, a day count
 * and an hh:mm:ss string. setTimerDown takes a count of seconds, as its modulo-60 arithmetic
 * shows, and rewrites all three text views on each call. It does not tick by itself, so the caller
 * must call it again each time the remaining time changes.
 */
package com.ixtetia.comfuture.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixtetia.comfuture.R;

public class TimeDownView extends LinearLayout {

    private Context context;
    private View inflate;
    private TextView tv_timeDown_one;
    private TextView tv_timeDown_two;
    private TextView tv_timeDown_three;

    public TimeDownView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TimeDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate = LayoutInflater.from(context).inflate(R.layout.yj_layout_timedown, this);
        tv_timeDown_one = inflate.findViewById(R.id.tv_timeDown_one);
        tv_timeDown_two = inflate.findViewById(R.id.tv_timeDown_two);
        tv_timeDown_three = inflate.findViewById(R.id.tv_timeDown_three);
    }

    public void setTimerDown(String content, long time) {
        // Zero and negative times show day "0" and "00:00:00" instead of computing negative parts.
        if (time<=0){
            tv_timeDown_one.setText(content);
            tv_timeDown_two.setText("0");
            tv_timeDown_three.setText("00:00:00");
        }else {
            // Integer division splits the seconds: 90061 gives 1 second, 1501 total minutes so 1
            // minute, 25 total hours so 1 hour, and 1 day, displayed as day "1" and "01:01:01".
            String second = "" + time % 60;
            String minute = "" + time / 60 % 60;
            String hour = "" + time / 60 / 60 % 24;
            String day = "" + time / 60 / 60 / 24;
            Log.i("倒计时", "day:" + day);
            Log.i("倒计时", "hour:" + hour);
            Log.i("倒计时", "minute:" + minute);
            Log.i("倒计时", "second:" + second);
            // Each part is below 60 or 24, so at most one leading zero is needed to reach two
            // digits; the day count stays unpadded.
            if (hour.length()==1){
                hour="0"+hour;
            }
            if (minute.length()==1){
                minute="0"+minute;
            }
            if (second.length()==1){
                second="0"+second;
            }
            tv_timeDown_one.setText(content);
            tv_timeDown_two.setText(day);
            tv_timeDown_three.setText(hour+":"+minute+":"+second);
        }
    }
}
