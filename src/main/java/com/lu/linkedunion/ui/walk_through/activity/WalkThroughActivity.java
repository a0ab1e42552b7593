/*
 * Steps through a fixed set of intro pages drawn from three parallel resource arrays, with page as
 * the shared index. Next moves ahead one page and ends the walkthrough on the last one, while Skip
 * ends it from any page. Both themes supply the same views, which are copied to fields so the rest
 * of the code works with either layout. The "from" extra received here is handed on to Home
 * unchanged.
 */
package com.lu.linkedunion.ui.walk_through.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lu.linkedunion.R;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.databinding.ActivityWalkThroughBinding;
import com.lu.linkedunion.databinding.ActivityWalkthroughTheme1Binding;
import com.lu.linkedunion.ui.home.activity.HomeActivity;
import com.lu.linkedunion.utils.BaseActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;

// A few pages introducing the app; at the end the walkthrough is recorded as shown and Home opens.
public class WalkThroughActivity extends BaseActivity {

    /**
     * IMAGES, TITLES and TEXTS must keep the same length, because page indexes all three and
     * IMAGES.length alone decides which page is last.
     */
    private static final int[] IMAGES = {R.drawable.walk_1, R.drawable.walk_2, R.drawable.walk_3};
    private static final int[] TITLES = {R.string.walk_title_1, R.string.walk_title_2, R.string.walk_title_3};
    private static final int[] TEXTS = {R.string.walk_text_1, R.string.walk_text_2, R.string.walk_text_3};

    ImageView walkImage;
    CustomTextView walkTitle;
    CustomTextView walkText;
    TextView skip;
    TextView next;
    String from;
    /**
     * Starts at 0 and only grows by one, up to IMAGES.length - 1.
     */
    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedPreferenceHandler.getTheme().equals("1")) {
            ActivityWalkthroughTheme1Binding binding = DataBindingUtil.setContentView(this, R.layout.activity_walkthrough_theme1);
            walkImage = binding.walkImage;
            walkTitle = binding.walkTitle;
            walkText = binding.walkText;
            skip = binding.skip;
            next = binding.next;
        } else {
            ActivityWalkThroughBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_walk_through);
            walkImage = binding.walkImage;
            walkTitle = binding.walkTitle;
            walkText = binding.walkText;
            skip = binding.skip;
            next = binding.next;
        }
        from = getIntent().getStringExtra("from");
        Utility.setStatusBarColour(this);
        int primary = Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour());
        walkTitle.setTextColor(primary);
        walkText.setTextColor(primary);
        skip.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getSkipButtonColour()));
        next.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLoginButtonColour())));
        next.setOnClickListener(v -> {
            // With three pages, taps on pages 0 and 1 move to pages 1 and 2, and a tap on page 2
            // ends the walkthrough.
            if (page < IMAGES.length - 1) {
                page++;
                showPage();
            } else {
                done();
            }
        });
        skip.setOnClickListener(v -> done());
        showPage();
    }

    private void showPage() {
        walkImage.setImageResource(IMAGES[page]);
        walkTitle.setText(TITLES[page]);
        walkText.setText(TEXTS[page]);
        // The last page's button reads get_started instead of next, which happens on page 2 of 3.
        next.setText(page == IMAGES.length - 1 ? R.string.get_started : R.string.next);
    }

    private void done() {
        SharedPreferenceHandler.setDidShowWalkthrough(true);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("from", from);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // finish removes this screen, so Back from Home does not return to the walkthrough.
        finish();
    }
}
