/*
 * Shows two language buttons styled from stored colours, with the layout chosen by theme as on the
 * forgot-password screen. Either button, and Back, saves a language code and reopens Login,
 * finishing this screen.
 */
package com.lu.linkedunion.ui.authentication.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.databinding.ActivityLanguageSelectionBinding;
import com.lu.linkedunion.databinding.ActivityLanguageSelectionTheme1Binding;
import com.lu.linkedunion.utils.BaseActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;
import com.squareup.picasso.Picasso;

// English or Spanish (what Utility.getLang returns), then Login again (Login finished itself).
public class LanguageSelectionActivity extends BaseActivity {

    ImageView langBgImage;
    ImageView menuLogo;
    CustomTextView langTitle;
    TextView english;
    TextView spanish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only theme "1" gets the theme 1 layout. The view fields let the styling after the branch
        // work on either layout.
        if (SharedPreferenceHandler.getTheme().equals("1")) {
            ActivityLanguageSelectionTheme1Binding binding = DataBindingUtil.setContentView(this, R.layout.activity_language_selection_theme1);
            langBgImage = binding.langBgImage;
            menuLogo = binding.menuLogo;
            langTitle = binding.langTitle;
            english = binding.english;
            spanish = binding.spanish;
        } else {
            ActivityLanguageSelectionBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_language_selection);
            langBgImage = binding.langBgImage;
            menuLogo = binding.menuLogo;
            langTitle = binding.langTitle;
            english = binding.english;
            spanish = binding.spanish;
            // The outline buttons' white text would not read on theme 2's light background.
            int buttonText = Utility.hexToColour(SharedPreferenceHandler.getLoginButtonColour());
            english.setTextColor(buttonText);
            spanish.setTextColor(buttonText);
            // As on Reset and Verify, only theme 2 lays the screen over the union's background.
            Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getAppBgImage()))
                    .placeholder(R.drawable.login_background).fit().centerCrop().into(langBgImage);
        }
        // Styling shared by both themes; each button also gets the login button colour as its
        // background tint.
        Utility.setStatusBarColour(this);
        Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getSecondaryLogoImage()))
                .placeholder(R.drawable.app_logo).into(menuLogo);
        // The title uses the primary text colour on both themes.
        langTitle.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        int colour = Utility.hexToColour(SharedPreferenceHandler.getLoginButtonColour());
        english.setBackgroundTintList(ColorStateList.valueOf(colour));
        spanish.setBackgroundTintList(ColorStateList.valueOf(colour));
        // The codes saved are "en" and "es".
        english.setOnClickListener(v -> choose("en"));
        spanish.setOnClickListener(v -> choose("es"));
    }

    /**
     * Saves the code, opens Login with a backward slide and finishes, so this screen leaves no
     * entry behind on the stack.
     */
    private void choose(String lang) {
        SharedPreferenceHandler.setLanguage(lang);
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back re-saves the current language, so the user still returns to Login with nothing
        // changed.
        choose(Utility.getLang());
    }
}
