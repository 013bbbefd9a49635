/*
 * Holds the image, title and update badge views of one component cell.
 */
package com.zalviren.carbon.view.home.pages.events.components.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class ComponentViewHolder extends BaseRecyclerViewHolder {
    /**
     * Field initializers run after super(view), so itemView is already set when these lookups
     * happen.
     */
    public ImageView imageComponent = (ImageView) itemView.findViewById(R.id.image_component);
    public TextView textComponentTitle = (TextView) itemView.findViewById(R.id.text_component_title);
    public TextView textNotificationBadge = (TextView) itemView.findViewById(R.id.text_notification_badge);

    public ComponentViewHolder(View view) {
        super(view);
    }
}
