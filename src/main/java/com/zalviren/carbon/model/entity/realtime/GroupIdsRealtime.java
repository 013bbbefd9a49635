/*
 * Holds a list of group ids that Firebase Realtime Database and Gson both map from the key
 * group_ids, and gives callers a list that is never null.
 */
package com.zalviren.carbon.model.entity.realtime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.Setter;

@Setter
public class GroupIdsRealtime extends RealTime {

    @PropertyName("group_ids")
    @SerializedName("group_ids")
    @Nullable
    private List<Long> groupIds;

    // The setter the class's Lombok @Setter stands for; no annotation processor runs.
    public void setGroupIds(@Nullable List<Long> groupIds) {
        this.groupIds = groupIds;
    }

    @NonNull
    public List<Long> getGroupIds() {
        // A null or empty field yields a new ArrayList each time, so items added to that returned
        // list are not stored in this object.
        if (ListUtils.isListNotEmpty(groupIds)) {
            return groupIds;
        } else {
            return new ArrayList<>();
        }
    }
}
