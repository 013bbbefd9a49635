// Stand-in for moshi-jsonapi's moe.banana.jsonapi2.HasMany (the real library can't be had here).
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A to-many relationship: {@link #get()} gives the linked identifiers, {@link #get(Document)} the
 * linked resources found in the document, in linkage order (identifiers the document lacks are
 * left out).
 */
public final class HasMany<T extends Resource> extends Relationship<List<T>> implements Iterable<ResourceIdentifier> {

    private static final long serialVersionUID = 1L;

    private final List<ResourceIdentifier> linkage = new ArrayList<>();

    public HasMany() {
    }

    public HasMany(ResourceIdentifier... linkage) {
        for (ResourceIdentifier identifier : linkage) {
            add(identifier);
        }
    }

    public List<ResourceIdentifier> get() {
        return Collections.unmodifiableList(linkage);
    }

    @Override
    public List<T> get(Document document) {
        List<T> resources = new ArrayList<>();
        if (document != null) {
            for (ResourceIdentifier identifier : linkage) {
                T resource = document.find(identifier);
                if (resource != null) {
                    resources.add(resource);
                }
            }
        }
        return resources;
    }

    public boolean add(ResourceIdentifier identifier) {
        return linkage.add(new ResourceIdentifier(identifier));
    }

    public boolean remove(ResourceIdentifier identifier) {
        return linkage.remove(identifier);
    }

    public int size() {
        return linkage.size();
    }

    @Override
    public Iterator<ResourceIdentifier> iterator() {
        return get().iterator();
    }

    @Override
    public String toString() {
        return "HasMany{linkage=" + linkage + "}";
    }
}
