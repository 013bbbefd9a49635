/*
 * Holds the text view with id text_group, found once at construction, so each bind in GroupAdapter
 * reads the field and does no lookup.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.group;

import android.view.View;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class GroupViewHolder extends BaseRecyclerViewHolder {

    public TextView textGroup;

    public GroupViewHolder(View itemView) {
        super(itemView);
        textGroup = itemView.findViewById(R.id.text_group);
    }

}
