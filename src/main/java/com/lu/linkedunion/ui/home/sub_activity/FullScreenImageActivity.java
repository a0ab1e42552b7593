/*
 * Full-screen pager over image URLs passed in the intent, with a title, an expandable description
 * and an "n/size" counter for each page. onCreate reads the extras, goes back or restarts from the
 * splash screen when no images were passed, then wires the pager, the arrow buttons and the top
 * and bottom bars. globalPosition follows the visible page, so the arrows step from it. A separate
 * image view keeps the current page's picture; sharing writes its bitmap to a PNG file and sends
 * that file's URI.
 */
package com.lu.linkedunion.ui.home.sub_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lu.linkedunion.R;
import com.lu.linkedunion.ui.home.adapter.FullScreenImageAdapter;
import com.lu.linkedunion.ui.splash.SplashActivity;
import com.lu.linkedunion.utils.Utility;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.sentry.Sentry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FullScreenImageActivity extends Activity {
    ViewPager viewPager;
    String[] images;
    String[] titles;
    String[] descriptions;
    int position;
    int size;
    int globalPosition;
    ImageView shareBtn, cancelBtn, backBtn, forwardBtn;
    RelativeLayout topBar;
    LinearLayout bottomBar;
    ImageView shareImg;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_test);
        // Extras are read on every creation, a recreated viewer included; the intent survives it.
        Intent i = getIntent();
        images = i.getStringArrayExtra("IMAGES");
        position = i.getIntExtra("POSITION", 0);
        titles = i.getStringArrayExtra("TITLES");
        descriptions = i.getStringArrayExtra("DESCRIPTION");
        size = i.getIntExtra("SIZE", 0);
        // Without images there is nothing to show. As the task root the activity restarts the app
        // at the splash screen in a fresh task; otherwise it goes back to the previous screen. The
        // return skips the rest of the setup.
        if (images == null) {
            if (isTaskRoot()) {
                Intent intent = new Intent(FullScreenImageActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            else {
                super.onBackPressed();
            }
            return;
        }
        // Page index the back and forward buttons step from; both page-change callbacks update it.
        globalPosition = position;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        viewPager = findViewById(R.id.viewPager);
        shareBtn = findViewById(R.id.shareBtnImage);
        cancelBtn = findViewById(R.id.cancelBtnImage);
        shareImg = findViewById(R.id.image_to_share);
        backBtn = findViewById(R.id.backBtnImage);
        forwardBtn = findViewById(R.id.forwardBtnImage);
        // The share image view gets the current picture because getLocalBitmapUri reads its
        // bitmap. When the URL is null or empty, a placeholder image is set instead.
        if (images[position] != null && !images[position].equalsIgnoreCase("")) {
            Picasso.get().load(images[position]).into(shareImg, new Callback() {
                @Override
                public void onSuccess() {
                
                }
                
                @Override
                public void onError(Exception e) {
                    Log.e("PicassoException", e.getMessage() + "");
                }
            });
        }
        else {
            shareImg.setImageResource(R.drawable.no_image_available);
        }
        // With a single image both arrows start in their disabled look.
        if (size == 1) {
            forwardBtn.setImageResource(R.drawable.forward);
            backBtn.setImageResource(R.drawable.backward);
        }
        getWindow().setStatusBarColor(Color.BLACK);
        topBar = findViewById(R.id.img_top_bar);
        bottomBar = findViewById(R.id.img_bottom_bar);
        cancelBtn.setOnClickListener(view -> {
            finish();
        });
        shareBtn.setImageDrawable(Utility.getShareIcon(getResources()));
        shareBtn.setOnClickListener(view -> {
            Uri bmpUri = getLocalBitmapUri(shareImg);
            if (bmpUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        });
        backBtn.setOnClickListener(view -> {
            // ViewPager clamps the index to its valid range, so pressing back on page 0 asks for
            // -1 and stays on page 0.
            viewPager.setCurrentItem(globalPosition - 1, true);
        });
        forwardBtn.setOnClickListener(view -> {
            viewPager.setCurrentItem(globalPosition + 1, true);
        });
        
        TextView title = findViewById(R.id.title_test);
        TextView imageCounter = findViewById(R.id.image_counter);
        ExpandableTextView description = findViewById(R.id.description_test);
        // titles and descriptions must be at least as long as images; a shorter array throws
        // ArrayIndexOutOfBoundsException here or while scrolling.
        description.setText(descriptions[position]);
        title.setText(titles[position]);
        // Addition runs left to right before the string join, so position 0 with size 3 shows
        // "1/3".
        imageCounter.setText(position + 1 + "/" + size);
        if (position == 0) {
            backBtn.setImageResource(R.drawable.backward);
        }
        else if (position == size - 1) {
            forwardBtn.setImageResource(R.drawable.forward);
        }
        else {
            backBtn.setImageResource(R.drawable.backward_enabled);
            forwardBtn.setImageResource(R.drawable.forward_enabled);
        }
        final FullScreenImageAdapter adapter = new FullScreenImageAdapter(FullScreenImageActivity.this,
                images);
        viewPager.setAdapter(adapter);
        // Jumps to the requested start page; the page listener is added after this call.
        viewPager.setCurrentItem(position, true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                globalPosition = i;
                if (i == 0) {
                    backBtn.setImageResource(R.drawable.backward);
                    // On page 0 the forward arrow looks enabled unless the set holds only one
                    // image.
                    forwardBtn.setImageResource(size == 1 ? R.drawable.forward : R.drawable.forward_enabled);
                }
                else if (i == size - 1) {
                    forwardBtn.setImageResource(R.drawable.forward);
                    backBtn.setImageResource(R.drawable.backward_enabled);
                }
                else {
                    backBtn.setImageResource(R.drawable.backward_enabled);
                    forwardBtn.setImageResource(R.drawable.forward_enabled);
                }
                ExpandableTextView description = findViewById(R.id.description_test);
                description.setText(descriptions[i]);
                title.setText(titles[i]);
                imageCounter.setText(i + 1 + "/" + size);
                ImageView imageShare = findViewById(R.id.image_to_share);
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                if (images[i] != null && !images[i].equalsIgnoreCase("")) {
                    Picasso.get().load(images[i]).into(imageShare, new Callback() {
                        @Override
                        public void onSuccess() {
                        
                        }
                        
                        @Override
                        public void onError(Exception e) {
                            Log.e("PicassoException", e.getMessage() + "");
                        }
                    });
                }
                else {
                    imageShare.setImageDrawable(getResources().getDrawable(R.drawable.no_image_available));
                }
                topBar.animate().alpha(1f).setStartDelay(0).setDuration(1000);
                bottomBar.animate().alpha(1f).setStartDelay(0).setDuration(2000);
            }
            
            @Override
            public void onPageSelected(int i) {
                globalPosition = i;
                if (i == 0) {
                    backBtn.setImageResource(R.drawable.backward);
                    forwardBtn.setImageResource(size == 1 ? R.drawable.forward : R.drawable.forward_enabled);
                }
                else if (i == size - 1) {
                    forwardBtn.setImageResource(R.drawable.forward);
                    backBtn.setImageResource(R.drawable.backward_enabled);
                }
                else {
                    backBtn.setImageResource(R.drawable.backward_enabled);
                    forwardBtn.setImageResource(R.drawable.forward_enabled);
                }
            }
            
            @Override
            public void onPageScrollStateChanged(int i) {
    
            }
        });
        // On first open, both bars stay visible for four seconds and then fade out.
        topBar.animate().alpha(0f).setStartDelay(4000).setDuration(1000);
        bottomBar.animate().alpha(0f).setStartDelay(4000).setDuration(2000);

        adapter.setOnItemClickListener((view, position) -> {
            hideControls();
        });
    }
    
    /**
     * Toggles the bars: they fade in only when the top bar is fully transparent. A tap during a
     * partial fade, say at alpha 0.5, fades them out instead.
     */
    private void hideControls() {
        if (topBar.getAlpha() == 0f) {
            topBar.animate().alpha(1f).setStartDelay(0).setDuration(300);
            bottomBar.animate().alpha(1f).setStartDelay(0).setDuration(300);
        }
        else {
            topBar.animate().alpha(0f).setStartDelay(0).setDuration(300);
            bottomBar.animate().alpha(0f).setStartDelay(0).setDuration(300);
        }
    }
    
    /**
     * Returns a file URI only when the view holds a BitmapDrawable. The PNG goes into the app's
     * external pictures folder under a name made unique by the current time. A drawable of any
     * other kind or a write error gives null, and then the share button does nothing.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        Uri bmpUri = null;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            try {
                File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 has no effect on the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                bmpUri = Uri.fromFile(file);
            }
            catch (IOException e) {
                e.printStackTrace();
                Sentry.captureException(e);
            }
        }
        return bmpUri;
    }
}
