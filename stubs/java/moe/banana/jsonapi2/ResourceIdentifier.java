// Stand-in for moshi-jsonapi's moe.banana.jsonapi2.ResourceIdentifier (the real library can't be had here).
package moe.banana.jsonapi2;

import java.io.Serializable;
import java.util.Objects;

/**
 * A JSON:API resource identifier: a type and an id. Two identifiers with the same type and id are
 * equal.
 */
public class ResourceIdentifier implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String id;

    public ResourceIdentifier() {
    }

    public ResourceIdentifier(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public ResourceIdentifier(ResourceIdentifier identifier) {
        this(identifier.getType(), identifier.getId());
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResourceIdentifier)) {
            return false;
        }
        ResourceIdentifier that = (ResourceIdentifier) other;
        return Objects.equals(type, that.getType()) && Objects.equals(id, that.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, id);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type='" + type + "', id='" + id + "'}";
    }
}
