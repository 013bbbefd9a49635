/*
 * Holds a list of Shaker items and bases equality and hashing on that list, treating a null list
 * and an empty list as the same value.
 */
package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Shaker;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class ShakerResponse {

    @Getter
    @Setter
    private List<Shaker> shakers;

    // The accessors Lombok's @Getter and @Setter above stand for; no annotation processor runs.
    public List<Shaker> getShakers() {
        return this.shakers;
    }

    public void setShakers(List<Shaker> shakers) {
        this.shakers = shakers;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ShakerResponse) {
            List<Shaker> thisListShaker = getShakers();
            List<Shaker> objListShaker = ((ShakerResponse) obj).getShakers();
            // A non-empty list is compared element by element with List.equals. Otherwise the
            // other side matches only when its list is null or empty, so a null list equals an
            // empty one.
            if (ListUtils.isListNotEmpty(thisListShaker)) {
                return thisListShaker.equals(objListShaker);
            } else {
                return ListUtils.isListEmpty(objListShaker);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        List<Shaker> thisListShaker = getShakers();
        if (ListUtils.isListNotEmpty(thisListShaker)) {
            return thisListShaker.hashCode();
        } else {
            // -1 stands for every null or empty list, so objects that equals treats as equal also
            // share a hash code.
            return -1;
        }
    }
}
