// Stand-in for moshi-jsonapi's moe.banana.jsonapi2.HasOne (the real library can't be had here).
package moe.banana.jsonapi2;

/**
 * A to-one relationship: {@link #get()} gives the linked identifier (or null), {@link #get(Document)}
 * the linked resource found in the document's data or included resources (or null).
 */
public final class HasOne<T extends Resource> extends Relationship<T> {

    private static final long serialVersionUID = 1L;

    private ResourceIdentifier linkage;

    public HasOne() {
    }

    public HasOne(String type, String id) {
        this(new ResourceIdentifier(type, id));
    }

    public HasOne(ResourceIdentifier linkage) {
        set(linkage);
    }

    public ResourceIdentifier get() {
        return linkage;
    }

    @Override
    public T get(Document document) {
        if (linkage == null || document == null) {
            return null;
        }
        return document.find(linkage);
    }

    public void set(ResourceIdentifier linkage) {
        this.linkage = linkage == null ? null : new ResourceIdentifier(linkage);
    }

    @Override
    public String toString() {
        return "HasOne{linkage=" + linkage + "}";
    }
}
