/*
 * Shows a list of groups as colored markers, either as fixed-size circles or, when names are
 * enabled, as rounded labels sized to their text. Lists given to swapItems are put in ascending id
 * order before the base adapter takes them. Each bind then sizes the item's text view and tints
 * its background drawable with that group's color.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.group;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;
import java.util.Collections;

public class GroupAdapter extends BaseRecyclerAdapter<Group, GroupViewHolder> {

    /**
     * Width and height in pixels for the circle form, read once from the margin_big dimension at
     * construction.
     */
    private final int circleSize;
    private final boolean isNameVisible;
    private final int textSize;

    public GroupAdapter() {
        this(false, -1);
    }

    /**
     * A textSize of -1 means keep the layout's own text size, so the no-argument constructor gives
     * circles only, with no names.
     */
    public GroupAdapter(boolean isNameVisible, int textSize) {
        this.isNameVisible = isNameVisible;
        this.textSize = textSize;
        circleSize = ResourceHelper.getDimensionPixelSizeById(R.dimen.margin_big);
    }

    @Override
    protected GroupViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflateHolderView(parent, R.layout.item_group));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
        Group group = itemList.get(position);

        // The layout params are changed in place and set back after the branch, so the new size is
        // applied on every bind, including to recycled holders.
        ViewGroup.LayoutParams params = holder.textGroup.getLayoutParams();
        if (isNameVisible) {
            String groupName = group.getName();
            if (TextUtilsFrame.isNotEmpty(groupName)) {
                holder.textGroup.setText(groupName);
                // The value is applied in raw pixels, so 36 means 36 px on every screen density.
                if (textSize != -1)
                    holder.textGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                holder.textGroup.setBackgroundResource(R.drawable.bg_rounded_group_text);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // A group with no name is shown as a circle, and its text is cleared so a recycled
                // holder does not keep an earlier group's name.
                holder.textGroup.setText("");
                holder.textGroup.setBackgroundResource(R.drawable.bg_rounded_tag);
                params.width = circleSize;
                params.height = circleSize;
            }
        } else {
            // In this branch the text and background are not touched, so they stay as the layout
            // inflated them.
            params.width = circleSize;
            params.height = circleSize;
        }
        holder.textGroup.setLayoutParams(params);

        // The cast needs the current background to be a GradientDrawable, since the color is set
        // on that drawable object.
        GradientDrawable unwrappedDrawable = (GradientDrawable) holder.textGroup.getBackground();
        EventHelper.makeGradientDrawableColored(unwrappedDrawable, group.getColor());
    }

    @Override
    public void swapItems(ArrayList<Group> newTagsList) {
        // A null or empty list skips the sort and goes straight to the base adapter.
        if (ListUtils.isListNotEmpty(newTagsList)) {
            // The caller's own list is sorted in place, for example ids 7, 2, 5 become 2, 5, 7.
            // Long.compare gives the order without the overflow that subtracting two long ids
            // could cause.
            Collections.sort(newTagsList, (o1, o2) -> Long.compare(o1.getId(), o2.getId()));
        }
        super.swapItems(newTagsList);
    }

}
