// Stand-in for moshi-jsonapi's moe.banana.jsonapi2.Relationship (the real library can't be had here).
package moe.banana.jsonapi2;

import java.io.Serializable;

/**
 * A relationship of a resource, with its own links and meta.
 */
public abstract class Relationship<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private JsonBuffer<Object> meta;
    private JsonBuffer<Object> links;

    public abstract T get(Document document);

    public JsonBuffer<Object> getMeta() {
        return meta;
    }

    public void setMeta(JsonBuffer<Object> meta) {
        this.meta = meta;
    }

    public JsonBuffer<Object> getLinks() {
        return links;
    }

    public void setLinks(JsonBuffer<Object> links) {
        this.links = links;
    }
}
