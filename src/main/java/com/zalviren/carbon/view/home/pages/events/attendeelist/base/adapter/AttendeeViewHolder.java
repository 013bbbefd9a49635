/*
 * Row holder for an attendee item: it looks up the row's views once at construction and exposes
 * them as public fields for the adapter to fill. It also hosts a horizontal nested list of the
 * attendee's groups, fed by its own GroupAdapter through swapGroups.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.group.GroupAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class AttendeeViewHolder extends BaseRecyclerViewHolder {
    public ImageView imageAvatar;
    public TextView textFullName;
    public TextView textTitle;
    public TextView textCompany;
    public TextView textAddCheck;
    public LinearLayout linearAttendeeFriend;
    public TextView textAddedDate;
    public ImageView imageOneToOne;
    public ImageView imageFavorite;
    public ImageView imageNote;

    public RecyclerView recyclerGroupList;
    /**
     * One adapter per holder, set on the nested list in the constructor, so each row's group list
     * is separate from every other row's.
     */
    private final GroupAdapter groupAdapter = new GroupAdapter();

    public AttendeeViewHolder(View view) {
        super(view);

        imageAvatar = (ImageView) itemView.findViewById(R.id.image_avatar);
        textFullName = (TextView) itemView.findViewById(R.id.text_name);
        textTitle = (TextView) itemView.findViewById(R.id.text_title);
        textCompany = (TextView) itemView.findViewById(R.id.text_company);
        textAddCheck = (TextView) itemView.findViewById(R.id.text_add_check);
        linearAttendeeFriend = (LinearLayout) itemView.findViewById(R.id.linear_attendee_friend);
        textAddedDate = (TextView) itemView.findViewById(R.id.text_added_date);
        imageOneToOne = (ImageView) itemView.findViewById(R.id.image_one_to_one);
        imageFavorite = (ImageView) itemView.findViewById(R.id.image_favorite);
        imageNote = (ImageView) itemView.findViewById(R.id.image_note);

        Context context = view.getContext();

        recyclerGroupList = (RecyclerView) view.findViewById(R.id.recycler_group_list);
        recyclerGroupList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerGroupList.setAdapter(groupAdapter);

    }

    public void swapGroups(List<Group> groups) {
        // The groups are copied into a new ArrayList before the adapter gets them. When
        // isListNotEmpty is false, the nested list is hidden and the adapter gets an empty list,
        // so a recycled row keeps no groups from the attendee it showed before.
        if (ListUtils.isListNotEmpty(groups)) {
            recyclerGroupList.setVisibility(View.VISIBLE);
            groupAdapter.swapItems(new ArrayList<>(groups));
        } else {
            recyclerGroupList.setVisibility(View.GONE);
            groupAdapter.swapItems(new ArrayList<>());
        }
    }
}
