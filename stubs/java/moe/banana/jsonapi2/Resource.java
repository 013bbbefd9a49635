// Stand-in for moshi-jsonapi's moe.banana.jsonapi2.Resource (the real library can't be had here).
package moe.banana.jsonapi2;

/**
 * Base of the model classes of JSON:API resources. The subclass's fields are the resource's
 * attributes (named as the field, or by Moshi's {@code @Json(name = ...)}), except fields of type
 * {@link HasOne} and {@link HasMany}, which are its relationships. A resource read from a
 * document keeps that document, so its relationships can be resolved against what the document
 * includes.
 */
public class Resource extends ResourceIdentifier {

    private static final long serialVersionUID = 1L;

    private Document document;
    private JsonBuffer<Object> meta;
    private JsonBuffer<Object> links;

    public Resource() {
        JsonApi jsonApi = getClass().getAnnotation(JsonApi.class);
        if (jsonApi != null) {
            setType(jsonApi.type());
        }
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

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
