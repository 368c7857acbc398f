/*
 * Compound view that inflates yj_layout_price into itself and uses three text views to show one of
 * three price formats. Each setter parses its strings with Double.parseDouble, so non-numeric
 * input throws NumberFormatException. The setters then choose whether the first and third views
 * appear, while the second always holds the amount or the free label.
 */
package com.ixtetia.comfuture.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixtetia.comfuture.R;

public class PriceView extends LinearLayout {

    private Context context;
    private View inflate;
    private TextView tv_price_one;
    private TextView tv_price_two;
    private TextView tv_price_three;

    public PriceView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate = LayoutInflater.from(context).inflate(R.layout.yj_layout_price, this);
        tv_price_one = inflate.findViewById(R.id.tv_price_one);
        tv_price_two = inflate.findViewById(R.id.tv_price_two);
        tv_price_three = inflate.findViewById(R.id.tv_price_three);
    }

    /**
     * Equal prices above zero show the price with only the first view beside it; equal prices at
     * or below zero show "免费" alone; different prices show lowPrice between both outer views. E.g.
     * ("20","10") shows 10 with both, ("10","10") shows 10 without the third, ("0","0") shows only
     * the free label.
     */
    public void setMaxMin(String highPrice, String lowPrice) {
        double maxPrice=Double.parseDouble(highPrice);
        double minPrice=Double.parseDouble(lowPrice);
        tv_price_two.setVisibility(VISIBLE);
        tv_price_two.setSelected(true);
        if (maxPrice==minPrice){
            if (maxPrice>0){
                tv_price_one.setVisibility(VISIBLE);
                tv_price_three.setVisibility(GONE);
                tv_price_two.setText(lowPrice);
            }else {
                tv_price_one.setVisibility(GONE);
                tv_price_three.setVisibility(GONE);
                tv_price_two.setText("免费");
            }
        }else {
            tv_price_one.setVisibility(VISIBLE);
            tv_price_three.setVisibility(VISIBLE);
            tv_price_two.setText(lowPrice);
        }

    }

    /**
     * The third view appears only when nowPrice is strictly greater than price; e.g. ("5","8")
     * shows it and ("5","5") hides it.
     */
    public void setMinNow(String price, String nowPrice) {
        double minPrice=Double.parseDouble(price);
        double currentPrice=Double.parseDouble(nowPrice);
        tv_price_one.setVisibility(VISIBLE);
        tv_price_two.setVisibility(VISIBLE);
        tv_price_two.setSelected(true);
        tv_price_two.setText(price);
        if (currentPrice>minPrice){
            tv_price_three.setVisibility(VISIBLE);
        }else {
            tv_price_three.setVisibility(GONE);
        }
    }

    /**
     * Hides both outer views and clears the selected state that the other two setters turn on, so
     * the second view shows the price in its unselected state.
     */
    public void setCutOff(String price) {
        tv_price_one.setVisibility(GONE);
        tv_price_two.setVisibility(VISIBLE);
        tv_price_three.setVisibility(GONE);
        tv_price_two.setSelected(false);
        tv_price_two.setText(price);
    }
}
