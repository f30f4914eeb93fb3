/*
 * Shows a non-cancelable rating dialog. onCreate inflates the layout and then initView wires the
 * views. Each rating-bar change stores the new value, updates the smiley image and texts, and on a
 * low rating can swap the "later" panel for the feedback panel. Submit hands the stored rating and
 * the feedback text to the callback, and "later" calls the callback's other method, both after
 * dismissing.
 */
package com.cyrilix.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrilix.control.CallbackListioner;
import com.cyrilix.control.R;
import com.ymb.ratingbar_lib.RatingBar;

public class RateAppDialog extends Dialog {
    Context mContext;
    TextView edtFeedback, tvTitle, tvContent;
    ImageView ivSmile;
    /**
     * Starts at 1, so submitting before any rating change reports 1.
     */
    float ratting = 1;
    TextView tv_submit;
    CallbackListioner callbackListioner;

    /**
     * The listener is dereferenced without a check in both click handlers, so it must be non-null.
     */
    public RateAppDialog(Context context,CallbackListioner callbackListioner) {
        super(context);
        mContext = context;
        this.callbackListioner=callbackListioner;
    }

    private void initView() {
        // Back presses and outside touches cannot close the dialog, so only submit and "later"
        // close it.
        setCancelable(false);

        RatingBar ratingBar = findViewById(R.id.rating);
        edtFeedback = findViewById(R.id.edtFeedback);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        ivSmile = findViewById(R.id.ivSmile);


        tv_submit = findViewById(R.id.tv_submit);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast and dismissal happen on every submit, whatever the rating, before the
                // callback receives the rating and feedback.
                Toast.makeText(mContext, "Thank for your feedback!", Toast.LENGTH_SHORT).show();
                dismiss();
                callbackListioner.onRating(ratting,edtFeedback.getText().toString());

            }
        });

        findViewById(R.id.ln_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 dismiss();
                 callbackListioner.onMaybeLaster();
            }
        });

        ratingBar.setOnRatingChangedListener(new RatingBar.OnRatingChangedListener() {
            @Override
            public void onRatingChange(float oldRating, float ratting) {
                RateAppDialog.this.ratting = ratting;
                // A low rating picked by the user shows the feedback form instead of "later"
                if (ratting < 4) {
                    // When the previous rating was 0 the panels are left as they are. The swap is
                    // never reversed here, so raising the rating back to 4 or more keeps the
                    // feedback panel visible.
                    if (oldRating != 0) {
                        findViewById(R.id.ln_feedback).setVisibility(View.VISIBLE);
                        findViewById(R.id.ln_later).setVisibility(View.GONE);

                    }
                }

                // The cast truncates, so 3.5 shows the third smiley. Any value outside 1–5 matches
                // no case and leaves the image and texts unchanged.
                setRatting((int) RateAppDialog.this.ratting);
            }
        });

    }

    private void setRatting(int ratting) {
        switch (ratting) {

            case 1:
                ivSmile.setImageResource(R.drawable.ic_smile1);
                tvTitle.setText("Oh, no!");
                tvContent.setText("Please give us some feedback");
                break;
            case 2:
                ivSmile.setImageResource(R.drawable.ic_smile2);
                tvTitle.setText("Oh, no!");
                tvContent.setText("Please give us some feedback");
                break;
            case 3:
                ivSmile.setImageResource(R.drawable.ic_smile3);
                tvTitle.setText("Oh, no!");
                tvContent.setText("Please give us some feedback");
                break;
            case 4:
                ivSmile.setImageResource(R.drawable.ic_smile4);
                tvTitle.setText("We like you too!");
                tvContent.setText("Thanks for your feedback");
                break;
            case 5:
                ivSmile.setImageResource(R.drawable.ic_smile5);
                tvTitle.setText("We like you too!");
                tvContent.setText("Thanks for your feedback");
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, transparent window background
        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(R.layout.dialog_rate);

        // Must follow setContentView, because every findViewById in initView needs the inflated
        // layout.
        initView();
    }

    private Thread th;
}
