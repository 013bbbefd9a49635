/*
 * Keeps a named group of links in Realm and builds it from a JSON:API resource. fromJsonApi takes
 * the id as a number straight from the resource, with no empty-id check, and passes the resource's
 * Property objects to setProperties. setProperties copies them into a fresh RealmList. The list
 * form calls the single form for each entry.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;
import com.zalviren.carbon.model.entity.jsonapi.PropertyGroupJsonApi;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of links (properties) shown on a session or an item.
 */
@RealmClass
public class PropertyGroup implements RealmModel {

    /**
     * Stays -1 until it is set.
     */
    @PrimaryKey
    private long id = -1;

    private String name;

    private RealmList<Property> properties = new RealmList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public RealmList<Property> getProperties() {
        return properties;
    }

    /**
     * Replaces the list object instead of clearing it, so lists returned earlier by getProperties
     * are no longer the group's list. Null gives an empty list.
     */
    public void setProperties(@Nullable List<Property> properties) {
        RealmList<Property> realmList = new RealmList<>();
        if (properties != null) {
            realmList.addAll(properties);
        }
        this.properties = realmList;
    }

    @Nullable
    public static PropertyGroup fromJsonApi(@Nullable PropertyGroupJsonApi propertyGroupJsonApi) {
        // Only a null resource gives null; every other resource yields a group.
        if (propertyGroupJsonApi == null) {
            return null;
        }
        PropertyGroup propertyGroup = new PropertyGroup();
        propertyGroup.setId(propertyGroupJsonApi.getId());
        propertyGroup.setName(propertyGroupJsonApi.getName());
        // The resource already holds Property objects, so they are stored as they are, without
        // conversion.
        propertyGroup.setProperties(propertyGroupJsonApi.getProperties());
        return propertyGroup;
    }

    /**
     * Since the single form returns null only for null entries, the result has one group per
     * non-null entry. For example, [g1, null, g2] gives two groups.
     */
    public static List<PropertyGroup> fromJsonApi(@Nullable List<? extends PropertyGroupJsonApi> inputJsonApiList) {
        List<PropertyGroup> propertyGroupList = new ArrayList<>();
        if (inputJsonApiList != null) {
            for (PropertyGroupJsonApi propertyGroupJsonApi : inputJsonApiList) {
                PropertyGroup propertyGroup = fromJsonApi(propertyGroupJsonApi);
                if (propertyGroup != null) {
                    propertyGroupList.add(propertyGroup);
                }
            }
        }
        return propertyGroupList;
    }
}
