/*
 * Shows picture thumbnails in a RecyclerView, loading each one by URI with Glide, and lets the
 * user delete a picture with its close icon. A delete removes the picture from the shared list,
 * and from ids at the same index when ids is set. It then redraws every item.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.cown.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 详情pic适配器
 *
 */
public class OrderPicsAdapter extends RecyclerView.Adapter<OrderPicsAdapter.ContactViewHolder> {

    /**
     * Held by reference, so a delete here also removes the entry from the caller's list.
     */
    private List<String> contactInfoList;
    private Context context;

    /** The uploaded ids, in the pictures' order; a delete drops its id too. */
    public List<Integer> ids;

    public OrderPicsAdapter(List<String> contactInfoList, Context context) {
        this.contactInfoList = contactInfoList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return contactInfoList.size();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_alert_detail_picitem, viewGroup, false);
        ContactViewHolder contactViewHolder = new ContactViewHolder(itemView);
        return contactViewHolder;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, final int i) {

        String uri = contactInfoList.get(i);
        Glide.with(context).load(uri).centerCrop().
                crossFade().into(contactViewHolder.al_dl_iv1);
        contactViewHolder.al_dl_x1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // i is the position from the last bind. notifyDataSetChanged rebinds all items, so
                // the captured indices match the list again after each delete.
                contactInfoList.remove(i);
                if (ids != null && i < ids.size()) ids.remove(i);
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Swaps the list and redraws. ids is left as it is.
     */
    public void resetList(List<String> contactInfoList){
        this.contactInfoList =contactInfoList;
        notifyDataSetChanged();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        ImageView al_dl_iv1;
        ImageView al_dl_x1;

        public ContactViewHolder(View v) {
            super(v);
            al_dl_iv1 = (ImageView) v.findViewById(R.id.al_dl_iv1);
            al_dl_x1=(ImageView)v.findViewById(R.id.al_dl_x1);
        }
    }


}
