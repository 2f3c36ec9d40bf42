/*
 * Builds a list screen from getActivityClasses. Each entry is a class name relative to the
 * package; it is shown by its manifest label and opened through Navigator, so the interstitial
 * gets its chance to run first. onCreate needs setContentLayout to supply a layout containing
 * R.id.recycler.
 */
package com.mivorio.dev724027.app790830;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A screen whose content lists the pages of getActivityClasses() by their manifest labels; a tap
 * opens that page.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity implements ItemClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, since this is what sets the layout.
        setUpContent();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PageAdapter());
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // Entries are simple names: "Gallery148672" becomes the package name followed by
        // ".Gallery148672".
        intent.setClassName(this, getPackageName() + "." + getActivityClasses()[position]);
        Navigator.launch(this, intent);
    }

    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Read once when the adapter is built, so later changes to getActivityClasses don't reach
         * the list.
         */
        private final String[] pageClasses = getActivityClasses();

        @Override
        public int getItemCount() {
            return pageClasses.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than bind time, so it stays correct
                    // after the list changes.
                    onItemClick(holder.getAdapterPosition());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ComponentName page = new ComponentName(MivorioRecyclerActivity.this, getPackageName() + "." + pageClasses[position]);
            CharSequence label;
            try {
                // Uses the manifest label, which is why DashboardTest sees "Photos" rather than a
                // class name.
                label = getPackageManager().getActivityInfo(page, 0).loadLabel(getPackageManager());
            } catch (PackageManager.NameNotFoundException e) {
                // An entry with no matching manifest activity shows its raw class name instead.
                label = pageClasses[position];
            }
            ((TextView) holder.itemView).setText(label);
        }
    }
}
