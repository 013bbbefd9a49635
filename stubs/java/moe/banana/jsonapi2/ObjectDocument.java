// Stand-in for moshi-jsonapi's moe.banana.jsonapi2.ObjectDocument, a document whose primary data is one resource (the real library can't be had here).
package moe.banana.jsonapi2;

import java.util.Collections;
import java.util.List;

public class ObjectDocument<DATA extends ResourceIdentifier> extends Document {

    private static final long serialVersionUID = 1L;

    private DATA data;

    public ObjectDocument() {
    }

    public ObjectDocument(DATA data) {
        set(data);
    }

    /**
     * The same document; the primary data is kept when the given one is an ObjectDocument.
     */
    @SuppressWarnings("unchecked")
    public ObjectDocument(Document document) {
        super(document);
        if (document instanceof ObjectDocument) {
            data = ((ObjectDocument<DATA>) document).data;
        }
    }

    public DATA get() {
        return data;
    }

    public void set(DATA data) {
        this.data = data;
        if (data instanceof Resource) {
            ((Resource) data).setDocument(this);
        }
    }

    public boolean isNull() {
        return data == null;
    }

    @Override
    List<? extends ResourceIdentifier> primaryData() {
        return data == null ? Collections.emptyList() : Collections.singletonList(data);
    }
}
