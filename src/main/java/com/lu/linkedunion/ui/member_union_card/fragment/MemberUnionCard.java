/*
 * Builds a member card screen from the profile cached in AppModel: it fills name, email, phone,
 * address and department fields, loads a logo and the member photo with Picasso, and draws a QR
 * code of the app and user IDs. When online with no member data cached, it first fetches that data
 * behind a blocking progress dialog and fills the card in the callback. Otherwise it fills the
 * card straight away from whatever is cached. The views found in init are used by every later
 * method, so init must run before loading or drawing.
 */
package com.lu.linkedunion.ui.member_union_card.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.utils.AppLog;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;
import com.lu.linkedunion.utils.WebserviceCallback;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import io.sentry.Sentry;

import org.json.JSONObject;

public class MemberUnionCard extends Fragment {
    View view;
    CustomTextView name,email,cell,dept,address;
    ImageView card_logo,qr_code_viewer,memberPicture;
    Bitmap qrCode;
    DatabaseHelper databaseHelper;
    /**
     * Rebuilt from scratch on each loadData call.
     */
    String fullAddress;

    public MemberUnionCard() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member_union_card, container, false);
        init();
        // Offline, or with member data already cached, the card is filled immediately; loadData
        // checks myProfile, not memberData, and only logs when the profile is null.
        if(NetworkHandler.isOnline()){
            if(AppModel.getInstance().memberData == null){
                getMemberProfileInfo();
            } else {
                loadData();
            }
        } else {
            loadData();
        }
        try {
            // Encodes "<appId>_<userId>" into a 100 by 100 QR image; textToImage returns null when
            // the encoder rejects its input, and passing null here clears the image.
            qrCode = textToImage(SharedPreferenceHandler.getAppID() + "_" + SharedPreferenceHandler.getAppUserID(),100,100);
            qr_code_viewer.setImageBitmap(qrCode);
        } catch (WriterException e) {
            // Encoding failures are reported to Sentry, and the card is still returned without a
            // QR code.
            Sentry.captureException(e);
            e.printStackTrace();
        }
        return view;
    }

    private void init(){
        databaseHelper = new DatabaseHelper(getContext());
        name = view.findViewById(R.id.card_name);
        email = view.findViewById(R.id.card_email);
        cell = view.findViewById(R.id.card_cell_no);
        dept = view.findViewById(R.id.card_department);
        address = view.findViewById(R.id.card_address);
        card_logo = view.findViewById(R.id.card_logo);
        qr_code_viewer = view.findViewById(R.id.qr_code_viewer);
        memberPicture = view.findViewById(R.id.upload_icon);
    }

    private void getMemberProfileInfo(){
        // Not cancelable, so the user waits until one of the two callbacks dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Loading...");
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        AppModel.getInstance().fetchMyData(new WebserviceCallback() {
            @Override
            public void onSuccess(JSONObject jsonResponse) {
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // The response can arrive after the fragment is detached; loadData uses
                // getResources, which needs an attached fragment, so it runs only while added.
                if(isAdded()){
                    loadData();
                }
            }
            @Override
            public void onError(String message) {
                // On error the dialog closes and the card fields keep their inflated values; the
                // message is only logged.
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                AppLog.e("UnionCard_Error","" + message);
            }
        });
    }

    private void loadData(){
        Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH,SharedPreferenceHandler.getSecondaryLogoImage()))
                .fit().centerInside()
                .into(card_logo);
        // Padding is set right after the asynchronous logo load starts, so it applies whether or
        // not that load succeeds.
        card_logo.setPadding(10,10,10,10);
        if(AppModel.getInstance().myProfile != null){
            String fullPath = API.USER_PROFILE_IMAGE_PATH + AppModel.getInstance().myProfile.getUser_image();
            // A stored image value that is already a full URL is used as is; otherwise it is
            // treated as a file name under the profile image path. The memory cache is neither
            // read nor written for this request, so each call fetches the photo again.
            String imgPath = URLUtil.isValidUrl(AppModel.getInstance().myProfile.getUser_image()) ? AppModel.getInstance().myProfile.getUser_image() : fullPath;
            /*
                Image Loading
            */
            Picasso.get()
                    .load(imgPath)
                    .placeholder(R.drawable.profile)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .fit().centerCrop()
                    .into(memberPicture, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Setting GONE and then VISIBLE leaves the photo visible after a
                            // successful load.
                            memberPicture.setVisibility(View.GONE);
                            memberPicture.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e("PicassoException", "" + e.getMessage());
                        }
                    });
            /*
                Set Member Name
            */
            name.setText(AppModel.getInstance().myProfile.getName().isEmpty() ? getResources().getString(R.string.not_available) : AppModel.getInstance().myProfile.getName());

            /*
                Set Member Email Address
            */
            email.setText(AppModel.getInstance().myProfile.getEmail().isEmpty() ? getResources().getString(R.string.not_available) : AppModel.getInstance().myProfile.getEmail());

            /*
                Set Member Cell Number
            */
            cell.setText(AppModel.getInstance().myProfile.getCell().isEmpty() ? getResources().getString(R.string.not_available) : Utility.applyPhoneNumberPattern(AppModel.getInstance().myProfile.getCell()));

            /*
                Set Member Full Address
            */
            fullAddress = "";
            // Joins street address, CITY, STATE and zip with ", ", skipping empty parts; with no
            // street address the city starts the string. Example: "12 Main St", "Boston", "ma",
            // "02101" gives "12 Main St, BOSTON, MA, 02101".
            if(AppModel.getInstance().myProfile.getAddress().equals("")) {
                fullAddress = AppModel.getInstance().myProfile.getCity().isEmpty() ? "" : fullAddress + AppModel.getInstance().myProfile.getCity().toUpperCase();
            } else {
                fullAddress = AppModel.getInstance().myProfile.getAddress().isEmpty() ? "  " : AppModel.getInstance().myProfile.getAddress();
                fullAddress = fullAddress + (AppModel.getInstance().myProfile.getCity().isEmpty() ? "" : ", " + AppModel.getInstance().myProfile.getCity().toUpperCase());
            }
            fullAddress = fullAddress + (AppModel.getInstance().myProfile.getState().isEmpty() ? "" : ", " + AppModel.getInstance().myProfile.getState().toUpperCase());
            fullAddress = fullAddress + (AppModel.getInstance().myProfile.getZip().isEmpty() ? "" : ", " + AppModel.getInstance().myProfile.getZip());
            // With street and city both empty, appending state or zip leaves a leading comma;
            // state "ma" with zip "02101" turns ", MA, 02101" into " MA, 02101", keeping the
            // leading space.
            if(fullAddress.startsWith(",")){
                fullAddress = fullAddress.substring(1);
            }
            // Double spaces are removed before the emptiness check, and an address with no parts
            // shows the not-available text.
            address.setText(fullAddress.replace("  ","").isEmpty() ? getResources().getString(R.string.not_available) : fullAddress.replace("  ",""));
            /*
                Set Department of Organisation
            */
            String dpt = "";
            // Joins up to three industry values with ", ", adding a separator only when something
            // precedes it; "", "Health", "Retail" gives "Health, Retail".
            dpt = AppModel.getInstance().myProfile.getIndustry().isEmpty() ? "" : AppModel.getInstance().myProfile.getIndustry();
            dpt = dpt + (AppModel.getInstance().myProfile.getIndustry_1().isEmpty() ? "" : ( dpt.isEmpty() ? AppModel.getInstance().myProfile.getIndustry_1() : ", " + AppModel.getInstance().myProfile.getIndustry_1()));
            dpt = dpt + (AppModel.getInstance().myProfile.getIndustry_2().isEmpty() ? "" : ( dpt.isEmpty() ? AppModel.getInstance().myProfile.getIndustry_2() : ", " + AppModel.getInstance().myProfile.getIndustry_2()));
            // With no industry value the department line is hidden rather than showing the
            // not-available text.
            if(dpt.isEmpty()){
                dept.setVisibility(View.GONE);
            } else {
                dept.setVisibility(View.VISIBLE);
                dept.setText(dpt.isEmpty() ? "" : dpt);
            }
        } else {
            // With no cached profile, only the logo is loaded and the other fields keep their
            // inflated values.
            AppLog.e("MyProfile","Null");
        }
    }


    /**
     * Renders a QR code for the text into a bitmap; returns null when the encoder throws
     * IllegalArgumentException, while WriterException goes to the caller.
     */
    private Bitmap textToImage(String text, int width, int height) throws WriterException, NullPointerException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    text,
                    BarcodeFormat.QR_CODE,
                    width, height, null
            );

        } catch (IllegalArgumentException e) {
            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();
        int bitMatrixHeight = bitMatrix.getHeight();
        // Pixels are stored row by row: the pixel at column x, row y sits at index y * width + x.
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];
        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;
            for (int x = 0; x < bitMatrixWidth; x++) {
                // Set modules become black and all other modules white.
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, width, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }
}
