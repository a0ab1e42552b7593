/*
 * Shows a list of Navigation entries as grid cells, each with a name and an icon fetched by
 * Picasso, and passes taps back to whoever registered a listener. The adapter keeps the list
 * reference it was given rather than a copy, so its item count and bound rows follow that list.
 * Taps report the holder's layout position, which the host can use to index the same list. Text
 * colour comes from stored preferences when each holder is created, not on every bind.
 */
package com.lu.linkedunion.ui.member_profile.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.linkedunion.R;
import com.lu.linkedunion.ui.home.model.Navigation;
import com.lu.linkedunion.utils.AppLog;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MemberToolsAdapter extends RecyclerView.Adapter<MemberToolsAdapter.ViewHolder> {
    /**
     * Shared with the caller; the positions reported to the listener index into this list.
     */
    private  List<Navigation> memberToolsList;
    // Define listener member variable
    private OnItemClickListener listener;
    private Context context;
    // Define the listener interface
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
    public MemberToolsAdapter(Context context,List<Navigation> memberToolsList) {
        this.context = context;
        this.memberToolsList = memberToolsList;
    }
    // Define the method that allows the parent activity or fragment to define the listener
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    /* Pass the current view to viewHolder */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView navigationName;
        public ImageView icon;
        public RelativeLayout nav_bg;
        public ViewHolder(View itemView) {
            super(itemView);
            navigationName = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.img);
            nav_bg = itemView.findViewById(R.id.nav_bg);

            // Applied once per holder, so a colour change in preferences reaches only holders
            // created afterwards.
            navigationName.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getMenuItemTextColour()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Triggers click upwards to the adapter on click
                    if (listener != null) {
                        // Taps made before a listener is set are ignored; the position passed is
                        // the holder's current layout position, which can differ from its adapter
                        // position while an update is still being laid out.
                        listener.onItemClick(itemView, getLayoutPosition());
                    }
                }
            });
        }
    }
    @Override
    public MemberToolsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.member_tools_grid_item, parent, false);
        // Return a new holder instance
        return new MemberToolsAdapter.ViewHolder(contactView);
    }
    @Override
    public void onBindViewHolder(MemberToolsAdapter.ViewHolder holder, int position) {
        final Navigation navigation = memberToolsList.get(position);
        holder.navigationName.setText(navigation.getName());
        // The app logo shows while the icon loads and stays if loading fails; failures are only
        // logged with the exception message.
        Picasso.get()
                .load(navigation.getIcon())
                .placeholder(R.drawable.app_logo)
                .into(holder.icon, new Callback() {
                    @Override
                    public void onSuccess() {
                    }
                    @Override
                    public void onError(Exception e) {
                        Log.e("PicassoException","" + e.getMessage());
                    }
                });
        // Logs the icon path on every bind, whether or not the image load has finished.
        AppLog.e("ImagePath","" + navigation.getIcon());
    }
    @Override
    public int getItemCount() {

        // Reads the shared list's size directly, so an empty list gives an empty grid.
        return memberToolsList.size();
    }
}
