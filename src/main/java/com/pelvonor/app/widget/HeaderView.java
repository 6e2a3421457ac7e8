/*
 * Title bar view that inflates header_layout into itself, keeps references to the left icon,
 * title, right icon, right text and bottom line, and exposes setters for them. Clicks on the left
 * icon, right text and right icon go through onClick to a single OnHeaderClickListener and are
 * dropped when ButtonUtils.isFastDoubleClick returns true. The right icon and right text share one
 * slot, because setRightImageView and setRightLabelText each show one and hide the other, so the
 * last call decides which is shown.
 */
package com.pelvonor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvonor.app.R;
import com.pelvonor.app.utils.ButtonUtils;

/**
 * 
 * 自定义headerview layout
 */
public class HeaderView extends RelativeLayout implements View.OnClickListener {
    /**
     * Inner root of the inflated layout, so hiding it with setHeaderViewVisible leaves this
     * RelativeLayout itself visible.
     */
    LinearLayout headerview;

    ImageView leftImageView;
    ImageView rightImageView;
    View bottomLine;
    TextView titleView;
    TextView rightTextView;

    OnHeaderClickListener mOnHeaderClickListener;

    public HeaderView(Context context) {
        super(context);
        init(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With a null root, layout_ attributes on the layout's root element are not applied, and
        // addView then gives it default layout params.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_layout, null);
        headerview = headerView.findViewById(R.id.headerview);
        leftImageView = headerView.findViewById(R.id.left_iv);
        rightImageView = headerView.findViewById(R.id.right_iv);
        titleView = headerView.findViewById(R.id.title_tv);
        rightTextView = headerView.findViewById(R.id.right_tv);
        bottomLine = headerView.findViewById(R.id.bottom_line);

        // The title and bottom line get no listener, so onClick only ever sees these three ids.
        leftImageView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        rightImageView.setOnClickListener(this);

        addView(headerView);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored before ButtonUtils is consulted.
        if (mOnHeaderClickListener != null) {
            if(ButtonUtils.isFastDoubleClick())
            {
                return;
            }
            switch (v.getId()) {
                case R.id.left_iv:
                    mOnHeaderClickListener.onLeftImageClicked();
                    break;
                case R.id.right_tv:
                    mOnHeaderClickListener.onRightTextClicked();
                    break;
                case R.id.right_iv:
                    mOnHeaderClickListener.onRightImageClicked();
                    break;
            }
        }
    }

    public void setLeftImageView(int id) {
        leftImageView.setImageResource(id);
    }

    public void setRightImageView(int id) {
        rightImageView.setImageResource(id);
        rightImageView.setVisibility(VISIBLE);
        // INVISIBLE keeps the text's space in the layout, whereas setRightLabelText hides the icon
        // with GONE.
        rightTextView.setVisibility(INVISIBLE);
    }

    public View getRightView() {
        return rightImageView;
    }

    public void setTitleLabelText(String title) {
        titleView.setText(title);
    }

    /**
     * Takes a color resource id and resolves it through getResources, so a raw color value must
     * not be passed.
     */
    public void setTitleTextColor(int colorId) {
        titleView.setTextColor(getResources().getColor(colorId));
    }

    public void setRightLabelText(String rightText) {
        rightTextView.setText(rightText);
        rightImageView.setVisibility(GONE);
        rightTextView.setVisibility(VISIBLE);
    }

    public String getRightLabelText() {
        return rightTextView != null ? rightTextView.getText().toString() : "";
    }

    public void setRightLabelColor(int id) {
        rightTextView.setTextColor(getContext().getResources().getColor(id));
    }

    public void setLeftImageViewVisible(boolean visible) {
        leftImageView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setRightTextViewVisible(boolean visible) {
        rightTextView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setBottomLineVisible(boolean visible) {
        bottomLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener l) {
        this.mOnHeaderClickListener = l;
    }

    public void setHeaderViewVisible(boolean visible) {
        headerview.setVisibility(visible ? VISIBLE : GONE);
    }

    public interface OnHeaderClickListener {
        void onLeftImageClicked();

        void onRightImageClicked();

        void onRightTextClicked();
    }
}
