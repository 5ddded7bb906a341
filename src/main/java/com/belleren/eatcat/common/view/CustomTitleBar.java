/*
 * Builds a three-part title bar in code from XML attributes: a left slot, a wide centre slot and a
 * right slot, each its own LinearLayout. The constructor first reads the attributes into fields,
 * then creates the three slots, then adds text or image views to them only where those fields call
 * for one. Clicks on the left and right slots go to one optional TitleBarClickListener. The
 * setters act directly on the child views, so each works only when the matching view was created
 * at construction.
 */
package com.belleren.eatcat.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ObdeRex.base.util.StringUtils;
import com.ObdeRex.base.util.ZFormat;
import com.belleren.eatcat.EatcatApplication;
import com.belleren.eatcat.R;

public class CustomTitleBar extends LinearLayout {

    /**
     * Null until setOnTitleBarClickListener is called; the click handlers check it, so clicks
     * before then do nothing.
     */
    private TitleBarClickListener mTitleBarClickListener;

    private TextView mLeftTextView;
    private TextView mTitleTextView;
    private TextView mRightTextView;

    private ImageView mLeftImageView;
    private ImageView mTitleImageView;
    private ImageView mRightImageView;

    private LinearLayout mLeftLayout;
    private LinearLayout mTitleLayout;
    private LinearLayout mRightLayout;

    private LinearLayout.LayoutParams mLeftParams;
    private LinearLayout.LayoutParams mTitleParams;
    private LinearLayout.LayoutParams mRightParams;

    private String mLeftText;
    private String mTitleText;
    private String mRightText;

    /**
     * Resource ids where 0 means the attribute was not given; the constructor treats only values
     * above 0 as set.
     */
    private int mLeftImage;
    private int mRightImage;

    private int mTitleImage;

    // Defaults for a bar declared without these attributes (sizes in sp).
    private float mAmboTextSize = 12;
    private float mTitleTextSize = 16;

    private int mTextColor = Color.BLACK;

    /**
     * Animation resource id for the right image. At 0 showAnimation is never called from the
     * constructor or setRightImageVisible.
     */
    private int mRightAnim;

    /**
     * Both default to false, so a side shows nothing unless its ctb_leftVisible or
     * ctb_rightVisible attribute is true, even when text or an image is given.
     */
    private boolean mLeftVisible;
    private boolean mRightVisible;


    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes must be read before anything is built, because the visibility flags, texts
        // and image ids decide which child views are created below.
        getTypedArray(context, attrs);
        initParentLayout(context);

        // All children fill their slot and are centred vertically; the slot weights set the actual
        // widths.
        mLeftParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mLeftParams.gravity = Gravity.CENTER_VERTICAL;
        mTitleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTitleParams.gravity = Gravity.CENTER_VERTICAL;
        mRightParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mRightParams.gravity = Gravity.CENTER_VERTICAL;

        // With both left text and left image set, both views are added to the left slot, text
        // first, each with the same id.
        if (!TextUtils.isEmpty(mLeftText) && mLeftVisible) {
            mLeftTextView = new TextView(context);
            mLeftTextView.setId(R.id.custom_title_left_item);
            mLeftTextView.setText(mLeftText);
            mLeftTextView.setTextSize(mAmboTextSize);
            mLeftTextView.setTextColor(mTextColor);
            mLeftTextView.setGravity(Gravity.CENTER);
            mLeftLayout.addView(mLeftTextView, mLeftParams);
        }
        if (mLeftImage > 0 && mLeftVisible) {
            mLeftImageView = new ImageView(context);
            mLeftImageView.setId(R.id.custom_title_left_item);
            mLeftImageView.setImageResource(mLeftImage);
            mLeftImageView.setScaleType(ScaleType.CENTER_INSIDE);
            mLeftLayout.addView(mLeftImageView, mLeftParams);
        }

        // The centre shows an image when ctb_titleImage is set, otherwise a single-line text view
        // that ends in an ellipsis when too long. That text view is built even with no title text,
        // so setTitleText works whenever there is no title image.
        if (mTitleImage > 0) {
            mTitleImageView = new ImageView(context);
            mTitleImageView.setId(R.id.custom_title_center_item);
            mTitleImageView.setImageResource(mTitleImage);
            mTitleLayout.addView(mTitleImageView, mTitleParams);
        } else {
            mTitleTextView = new TextView(context);
            mTitleTextView.setId(R.id.custom_title_center_item);
            mTitleTextView.setSingleLine(true);
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTitleTextView.setText(mTitleText);
            mTitleTextView.setTextSize(mTitleTextSize);
            mTitleTextView.setGravity(Gravity.CENTER);
            mTitleTextView.setTextColor(mTextColor);
            mTitleLayout.addView(mTitleTextView, mTitleParams);
        }

        if (!StringUtils.isEmpty(mRightText) && mRightVisible) {
            mRightTextView = new TextView(context);
            mRightTextView.setId(R.id.custom_title_right_item);
            mRightTextView.setText(mRightText);
            mRightTextView.setTextSize(mAmboTextSize);
            mRightTextView.setTextColor(mTextColor);
            mRightTextView.setGravity(Gravity.CENTER);
            mRightLayout.addView(mRightTextView, mRightParams);
        }
        if (mRightImage > 0 && mRightVisible) {
            mRightImageView = new ImageView(context);
            mRightImageView.setId(R.id.custom_title_right_item);
            mRightImageView.setImageResource(mRightImage);
            mRightImageView.setScaleType(ScaleType.CENTER_INSIDE);
            mRightLayout.addView(mRightImageView, mRightParams);
            // The animation starts at once, so a right image with ctb_rightAnim is animated as
            // soon as the bar is built.
            if (mRightAnim > 0)
                showAnimation();
        }
    }

    /**
     * Weights 2, 8 and 2 out of 12 give each side one sixth of the width and the centre two
     * thirds; on a 360 px wide bar that is 60, 240 and 60 px. Widths of 0 let the weights alone
     * decide.
     */
    public void initParentLayout(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams mLeftLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 2);
        mLeftLayoutParams.gravity = Gravity.LEFT;
        LinearLayout.LayoutParams mTitleLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 8);
        mTitleLayoutParams.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams mRightLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 2);
        mRightLayoutParams.gravity = Gravity.RIGHT;

        mLeftLayout = new LinearLayout(context);
        addView(mLeftLayout, mLeftLayoutParams);
        // Only the left and right slots take clicks, and the whole slot, not just its child view,
        // is the touch target.
        mLeftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTitleBarClickListener != null)
                    mTitleBarClickListener.onLeftClickListener();
            }
        });
        mTitleLayout = new LinearLayout(context);
        addView(mTitleLayout, mTitleLayoutParams);
        mRightLayout = new LinearLayout(context);
        addView(mRightLayout, mRightLayoutParams);
        mRightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTitleBarClickListener != null)
                    mTitleBarClickListener.onRightClickListener();
            }
        });
    }

    private void getTypedArray(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        // Loops only over attributes actually present in the XML, so any attribute left out keeps
        // the field's initial value instead of the getter defaults below.
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.CustomTitleBar_ctb_amboTextSize:
                    // getDimensionPixelSize returns pixels, and the result of ZFormat.px2sp is
                    // later passed to setTextSize(float), which reads its argument as sp.
                    mAmboTextSize = ZFormat.px2sp(context, ta.getDimensionPixelSize(attr, 12));
                    break;
                case R.styleable.CustomTitleBar_ctb_textColor:
                    mTextColor = ta.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.CustomTitleBar_ctb_leftText:
                    mLeftText = ta.getString(attr);
                    break;
                case R.styleable.CustomTitleBar_ctb_leftImage:
                    mLeftImage = ta.getResourceId(attr, 0);
                    break;
                case R.styleable.CustomTitleBar_ctb_leftVisible:
                    mLeftVisible = ta.getBoolean(attr, false);
                    break;
                case R.styleable.CustomTitleBar_ctb_titleText:
                    mTitleText = ta.getString(attr);
                    break;
                case R.styleable.CustomTitleBar_ctb_titleTextSize:
                    mTitleTextSize = ZFormat.px2sp(context, ta.getDimensionPixelSize(attr, 16));
                    break;
                case R.styleable.CustomTitleBar_ctb_titleImage:
                    mTitleImage = ta.getResourceId(attr, 0);
                    break;
                case R.styleable.CustomTitleBar_ctb_rightText:
                    mRightText = ta.getString(attr);
                    break;
                case R.styleable.CustomTitleBar_ctb_rightImage:
                    mRightImage = ta.getResourceId(attr, 0);
                    break;
                case R.styleable.CustomTitleBar_ctb_rightAnim:
                    mRightAnim = ta.getResourceId(attr, 0);
                    break;
                case R.styleable.CustomTitleBar_ctb_rightVisible:
                    mRightVisible = ta.getBoolean(attr, false);
                    break;
            }
        }
        // Recycling returns the TypedArray for reuse, so it must not be read after this.
        ta.recycle();
    }

    public void setOnTitleBarClickListener(TitleBarClickListener listener) {
        this.mTitleBarClickListener = listener;
    }

    /**
     * Like the other setters below, this needs the view to have been created in the constructor;
     * otherwise it throws NullPointerException.
     */
    public void setLeftTextVisible(boolean visible) {
        mLeftTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextVisible(boolean visible) {
        mRightTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftImageVisible(boolean visible) {
        mLeftImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Hiding uses INVISIBLE, so the right slot keeps its space, while the other visibility setters
     * use GONE. The animation is cleared before hiding and restarted on show when ctb_rightAnim
     * was set.
     */
    public void setRightImageVisible(boolean visible) {
        if (visible) {
            if (mRightAnim > 0)
                showAnimation();
            mRightImageView.setVisibility(VISIBLE);
        } else {
            mRightImageView.clearAnimation();
            mRightImageView.setVisibility(View.INVISIBLE);
        }
    }

    public void setLeftText(String text) {
        mLeftTextView.setText(text);
    }

    public void setTitleText(String text) {
        mTitleTextView.setText(text);
    }

    public void setRightText(String text) {
        mRightTextView.setText(text);
    }

    public void setLeftTextSize(float textSize) {
        mLeftTextView.setTextSize(textSize);
    }

    public void setTitleTextSize(float textSize) {
        mTitleTextView.setTextSize(textSize);
    }

    public void setRightTextSize(float textSize) {
        mRightTextView.setTextSize(textSize);
    }

    public void setLeftTextColor(int color) {
        mLeftTextView.setTextColor(color);
    }

    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        mRightTextView.setTextColor(color);
    }

    public void setTitleImageResource(int resId) {
        mTitleImageView.setImageResource(resId);
    }

    /**
     * Scale type is set again with each new image so the image stays centred and shrunk to fit.
     */
    public void setLeftImageResource(int resId) {
        mLeftImageView.setImageResource(resId);
        mLeftImageView.setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setRightImageResource(int resId) {
        mRightImageView.setImageResource(resId);
        mRightImageView.setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setRightAnimView(View mRightAnimView){
        // The view is appended after any text or image already in the right slot, with that slot's
        // default layout params.
        mRightLayout.addView(mRightAnimView);
    }

    /**
     * Loads mRightAnim through the application context and gives it a linear interpolator so it
     * runs at constant speed. It needs mRightImageView to exist and mRightAnim to be a valid
     * animation resource.
     */
    public void showAnimation() {
        Animation operatingAnim = AnimationUtils.loadAnimation(EatcatApplication.get(), mRightAnim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null)
            mRightImageView.startAnimation(operatingAnim);
    }

    /**
     * Callbacks for taps on the left and right slots; there is none for the centre.
     */
    public interface TitleBarClickListener {
        void onLeftClickListener();

        void onRightClickListener();
    }
}
