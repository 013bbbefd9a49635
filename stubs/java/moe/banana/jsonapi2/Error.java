// Stand-in for moshi-jsonapi's moe.banana.jsonapi2.Error, a JSON:API error object (the real library can't be had here).
package moe.banana.jsonapi2;

import java.io.Serializable;

public class Error implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String status;
    private String code;
    private String title;
    private String detail;
    private JsonBuffer<Object> source;
    private JsonBuffer<Object> links;
    private JsonBuffer<Object> meta;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public JsonBuffer<Object> getSource() {
        return source;
    }

    public void setSource(JsonBuffer<Object> source) {
        this.source = source;
    }

    public JsonBuffer<Object> getLinks() {
        return links;
    }

    public void setLinks(JsonBuffer<Object> links) {
        this.links = links;
    }

    public JsonBuffer<Object> getMeta() {
        return meta;
    }

    public void setMeta(JsonBuffer<Object> meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return "Error{status='" + status + "', code='" + code + "', title='" + title + "', detail='" + detail + "'}";
    }
}
