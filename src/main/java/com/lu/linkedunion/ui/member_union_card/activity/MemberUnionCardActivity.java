/*
 * Sets the status bar, top bar and title colours from stored settings, then adds the card fragment
 * into cardContainer through the platform fragment manager. Back slides the screen out to the
 * right.
 */
package com.lu.linkedunion.ui.member_union_card.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.lu.linkedunion.R;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.databinding.ActivityMemberUnionCardBinding;
import com.lu.linkedunion.ui.member_union_card.fragment.MemberUnionCard;
import com.lu.linkedunion.utils.CustomActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;

// Hosts the MemberUnionCard fragment under the top bar.
public class MemberUnionCardActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMemberUnionCardBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_member_union_card);
        CustomTextView titleText = findViewById(R.id.navBarTitleTxt);
        Utility.setStatusBarColour(this);
        findViewById(R.id.navBarTopPanel).setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
        titleText.setText(R.string.union_card);
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));
        // On recreation the fragment manager restores the fragment itself, so it is added only on
        // a first start rather than replaced by a new instance each time.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(binding.cardContainer.getId(), new MemberUnionCard()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Mirrors the slide-in that MemberProfileActivity uses when it opens this screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
