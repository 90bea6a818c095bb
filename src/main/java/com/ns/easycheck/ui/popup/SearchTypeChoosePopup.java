/*
 * Lets the user pick one of six search options in a centred popup and reports the pick through the
 * default EventBus. The selection is held in chooseType as an index from 0 to 5. onCreate seeds it
 * from the position passed to the constructor, each option's click handler overwrites it, and
 * initView restyles all six option views to match. Only tapping tvSend posts a
 * SearchTypeChooseEvent carrying the current index and then closes the popup. ivExit closes it
 * without posting, so subscribers receive nothing in that case.
 */
package com.ns.easycheck.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ns.easycheck.R;
import com.ns.easycheck.event.SearchTypeChooseEvent;

import org.greenrobot.eventbus.EventBus;

public class SearchTypeChoosePopup extends CenterPopupView {

    ImageView ivExit;
    /**
     * The six selectable option views; their order here matches indexes 0 to 5 used by chooseType
     * and initView.
     */
    TextView tvRZMC,  tvXQMC, tvDLMC, tvFJKH,  tvFJLH,tvWSMC;
    TextView tvSend;
    /**
     * Index of the highlighted option, read by tvSend's handler; its initial 0 is replaced in
     * onCreate by dialogPosition before any click can happen.
     */
    private int chooseType = 0;
    /**
     * Initial selection from the caller; it is not range-checked, and a value outside 0 to 5
     * leaves every option in its layout styling while that value would still be posted by tvSend.
     */
    private int dialogPosition;

    public SearchTypeChoosePopup(Context context, int dialogPosition) {
        super(context);
        this.dialogPosition = dialogPosition;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views can only be found here, after the popup has inflated the layout named in
        // getImplLayoutId, so the constructor just stores the position.
        ivExit = findViewById(R.id.ivExit);
        tvRZMC = findViewById(R.id.tvRZMC);
        tvXQMC = findViewById(R.id.tvXQMC);
        tvDLMC = findViewById(R.id.tvDLMC);
        tvFJKH = findViewById(R.id.tvFJKH);
        tvFJLH = findViewById(R.id.tvFJLH);
        tvWSMC = findViewById(R.id.tvWSMC);
        tvSend = findViewById(R.id.tvSend);
        // Styling is applied before any listener is set, so the popup opens with the caller's
        // choice already highlighted; for example, dialogPosition 3 highlights tvFJKH.
        chooseType = dialogPosition;
        initView(chooseType);
        ivExit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each option handler only records its index and restyles, and nothing is sent until
        // tvSend is tapped, so the user can switch freely. Tapping tvRZMC after opening at 3 sets
        // chooseType to 0 and moves the highlight to tvRZMC.
        tvRZMC.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType = 0;
                initView(chooseType);
            }
        });
        tvXQMC.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType = 1;
                initView(chooseType);
            }
        });
        tvDLMC.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType = 2;
                initView(chooseType);
            }
        });
        tvFJKH.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType = 3;
                initView(chooseType);
            }
        });
        tvFJLH.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType = 4;
                initView(chooseType);
            }
        });
        tvWSMC.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType = 5;
                initView(chooseType);
            }
        });
        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the index, not the option's text, so subscribers must
                // interpret it in the same 0 to 5 order as the option views.
                EventBus.getDefault().post(new SearchTypeChooseEvent(chooseType));
                dismiss();
            }
        });
    }

    /**
     * Restyles all six options for the given index. The chosen one gets the circle_blue_10
     * background and white text, and the other five get circle_gary_10 with #7A7A7A text. Every
     * case sets all six views, so whichever option was highlighted before is reset without being
     * tracked.
     */
    private void initView(int type) {
        // There is no default branch: an index outside 0 to 5 changes nothing and leaves the
        // previous styling in place.
        switch(type){
            case 0:
                tvRZMC.setBackgroundResource(R.drawable.circle_blue_10);
                tvRZMC.setTextColor(Color.parseColor("#ffffff"));
                tvXQMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvXQMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvDLMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvDLMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvFJKH.setBackgroundResource(R.drawable.circle_gary_10);
                tvFJKH.setTextColor(Color.parseColor("#7A7A7A"));
                tvFJLH.setBackgroundResource(R.drawable.circle_gary_10);
                tvFJLH.setTextColor(Color.parseColor("#7A7A7A"));
                tvWSMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvWSMC.setTextColor(Color.parseColor("#7A7A7A"));
                break;
            // Same pattern as case 0 with the highlight moved to tvXQMC; each later case shifts it
            // one view further, ending at tvWSMC for 5.
            case 1:
                tvRZMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvRZMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvXQMC.setBackgroundResource(R.drawable.circle_blue_10);
                tvXQMC.setTextColor(Color.parseColor("#ffffff"));
                tvDLMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvDLMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvFJKH.setBackgroundResource(R.drawable.circle_gary_10);
                tvFJKH.setTextColor(Color.parseColor("#7A7A7A"));
                tvFJLH.setBackgroundResource(R.drawable.circle_gary_10);
                tvFJLH.setTextColor(Color.parseColor("#7A7A7A"));
                tvWSMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvWSMC.setTextColor(Color.parseColor("#7A7A7A"));
                break;
            case 2:
                tvRZMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvRZMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvXQMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvXQMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvDLMC.setBackgroundResource(R.drawable.circle_blue_10);
                tvDLMC.setTextColor(Color.parseColor("#ffffff"));
                tvFJKH.setBackgroundResource(R.drawable.circle_gary_10);
                tvFJKH.setTextColor(Color.parseColor("#7A7A7A"));
                tvFJLH.setBackgroundResource(R.drawable.circle_gary_10);
                tvFJLH.setTextColor(Color.parseColor("#7A7A7A"));
                tvWSMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvWSMC.setTextColor(Color.parseColor("#7A7A7A"));
                break;
            case 3:
                tvRZMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvRZMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvXQMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvXQMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvDLMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvDLMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvFJKH.setBackgroundResource(R.drawable.circle_blue_10);
                tvFJKH.setTextColor(Color.parseColor("#ffffff"));
                tvFJLH.setBackgroundResource(R.drawable.circle_gary_10);
                tvFJLH.setTextColor(Color.parseColor("#7A7A7A"));
                tvWSMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvWSMC.setTextColor(Color.parseColor("#7A7A7A"));
                break;
            case 4:
                tvRZMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvRZMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvXQMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvXQMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvDLMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvDLMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvFJKH.setBackgroundResource(R.drawable.circle_gary_10);
                tvFJKH.setTextColor(Color.parseColor("#7A7A7A"));
                tvFJLH.setBackgroundResource(R.drawable.circle_blue_10);
                tvFJLH.setTextColor(Color.parseColor("#ffffff"));
                tvWSMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvWSMC.setTextColor(Color.parseColor("#7A7A7A"));
                break;
            case 5:
                tvRZMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvRZMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvXQMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvXQMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvDLMC.setBackgroundResource(R.drawable.circle_gary_10);
                tvDLMC.setTextColor(Color.parseColor("#7A7A7A"));
                tvFJKH.setBackgroundResource(R.drawable.circle_gary_10);
                tvFJKH.setTextColor(Color.parseColor("#7A7A7A"));
                tvFJLH.setBackgroundResource(R.drawable.circle_gary_10);
                tvFJLH.setTextColor(Color.parseColor("#7A7A7A"));
                tvWSMC.setBackgroundResource(R.drawable.circle_blue_10);
                tvWSMC.setTextColor(Color.parseColor("#ffffff"));
                break;


        }
    }

    /**
     * Tells the popup library which layout to inflate. It must contain every id looked up in
     * onCreate; otherwise findViewById returns null and the first call on that view fails.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.search_type_choose_popup;
    }
}
