package com.lu.linkedunion.utils;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.squareup.picasso.Picasso;

// Base of the content screens. Subclasses declare their own private init/loadData/setAppearance...,
// so this class declares no other non-private methods.
public class CustomActivity extends AppCompatActivity {
    // Theme "1" shows the union's primary logo bar in the stub; the layouts keep the content below the stub.
    public void loadPrimaryLogoView(ViewStub stub, View below) {
        if (stub == null || !SharedPreferenceHandler.getTheme().equals("1"))
            return;
        stub.setLayoutResource(R.layout.primary_logo_view);
        View logoView = stub.inflate();
        ImageView logo = logoView.findViewById(R.id.primaryLogoImage);
        Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getPrimaryLogoImage()))
                .placeholder(R.drawable.app_logo).into(logo);
        TextView subtitle = logoView.findViewById(R.id.primaryLogoSubtitle);
        subtitle.setText(SharedPreferenceHandler.getLogoSubtitle());
        subtitle.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        subtitle.setVisibility(SharedPreferenceHandler.getLogoSubtitle().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
