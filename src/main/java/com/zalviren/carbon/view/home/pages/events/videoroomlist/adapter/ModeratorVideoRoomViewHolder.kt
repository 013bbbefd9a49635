/*
 * Subclass of VideoRoomViewHolder that adds no behaviour, so it binds exactly like its parent.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter

import android.view.View

class ModeratorVideoRoomViewHolder(itemView: View) : VideoRoomViewHolder(itemView)
