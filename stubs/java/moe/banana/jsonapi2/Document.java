// Stand-in for moshi-jsonapi's moe.banana.jsonapi2.Document, a JSON:API top-level document (the real library can't be had here).
package moe.banana.jsonapi2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parts every JSON:API document has: errors, meta, links, the jsonapi object and the included
 * resources. {@link ObjectDocument} and {@link ArrayDocument} add the primary data.
 */
public class Document implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<Error> errors = new ArrayList<>();
    private final Map<ResourceIdentifier, Resource> included = new LinkedHashMap<>();
    private JsonBuffer<Object> meta;
    private JsonBuffer<Object> links;
    private JsonBuffer<Object> jsonApi;

    public Document() {
    }

    /**
     * A document with the same errors, meta, links, jsonapi object and included resources.
     */
    public Document(Document document) {
        errors.addAll(document.errors);
        included.putAll(document.included);
        meta = document.meta;
        links = document.links;
        jsonApi = document.jsonApi;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public void setErrors(List<Error> errors) {
        this.errors.clear();
        if (errors != null) {
            this.errors.addAll(errors);
        }
    }

    public boolean hasError() {
        return !errors.isEmpty();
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

    public JsonBuffer<Object> getJsonApi() {
        return jsonApi;
    }

    public void setJsonApi(JsonBuffer<Object> jsonApi) {
        this.jsonApi = jsonApi;
    }

    public Collection<Resource> getIncluded() {
        return Collections.unmodifiableCollection(included.values());
    }

    /**
     * Adds a resource to the included resources; it then belongs to this document.
     */
    public Document include(Resource resource) {
        included.put(new ResourceIdentifier(resource), resource);
        resource.setDocument(this);
        return this;
    }

    /** The primary data's resources; none here. */
    List<? extends ResourceIdentifier> primaryData() {
        return Collections.emptyList();
    }

    /**
     * The resource with this type and id, from the primary data or the included resources, or
     * null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Resource> T find(ResourceIdentifier identifier) {
        if (identifier == null) {
            return null;
        }
        for (ResourceIdentifier data : primaryData()) {
            if (data instanceof Resource && identifier.equals(data)) {
                return (T) data;
            }
        }
        return (T) included.get(new ResourceIdentifier(identifier));
    }

    public <T extends Resource> T find(String type, String id) {
        return find(new ResourceIdentifier(type, id));
    }
}
