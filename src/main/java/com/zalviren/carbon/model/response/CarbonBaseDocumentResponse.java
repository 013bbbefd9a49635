/*
 * Wraps a JSON:API document parsed by jsonapi2 and, once at construction, reduces it to the code,
 * title and message that BaseResponseModel exposes. The first entry of the errors array takes
 * priority; only when there is none does the top-level meta supply those values. The meta and
 * links buffers are parsed through MoshiHelper into typed objects on first request and then
 * cached, while the error meta is parsed again on each request.
 */
package com.zalviren.carbon.model.response;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.LinkJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MetaJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.ErrorMetaJsonApi;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.List;

import moe.banana.jsonapi2.ArrayDocument;
import moe.banana.jsonapi2.Document;
import moe.banana.jsonapi2.Error;
import moe.banana.jsonapi2.JsonBuffer;
import moe.banana.jsonapi2.ObjectDocument;
import moe.banana.jsonapi2.ResourceIdentifier;

@SuppressWarnings("unused")
public class CarbonBaseDocumentResponse extends Document implements BaseResponseModel {

    private static final long serialVersionUID = -2614487387562664255L;

    private String retCode;
    private String retMessage;
    private String retTitle;

    private com.zalviren.carbon.model.entity.Error error;

    private MetaJsonApi metaJsonApi;
    private LinkJsonApi linkJsonApi;

    /**
     * The cast picks the Document constructor; without it this call would resolve to this same
     * overload.
     */
    public CarbonBaseDocumentResponse(ObjectDocument<? extends ResourceIdentifier> objectDocument) {
        this((Document) objectDocument);
    }

    public CarbonBaseDocumentResponse(ArrayDocument<? extends ResourceIdentifier> arrayDocument) {
        this((Document) arrayDocument);
    }

    public CarbonBaseDocumentResponse(Document document) {
        super(document);

        // For example, errors [{code E1, title T, detail D}] give retCode E1, retTitle T and
        // retMessage D, plus an Error with title T and message D. The Error's type comes from the
        // error's meta, or is 1 when that meta cannot be parsed.
        Error firstErrorJsonApi = getFirstErrorJsonApi();
        if (firstErrorJsonApi != null) {
            retCode = firstErrorJsonApi.getCode();
            retTitle = firstErrorJsonApi.getTitle();
            retMessage = firstErrorJsonApi.getDetail();

            error = new com.zalviren.carbon.model.entity.Error();
            error.setTitle(retTitle);
            error.setErrorMessage(retMessage);

            ErrorMetaJsonApi firstErrorMetaJsonApi = getFirstErrorMetaJsonApi();
            if (firstErrorMetaJsonApi != null) {
                error.setType(firstErrorMetaJsonApi.getType());
            } else {
                error.setType(1);
            }
        } else {
            // With no errors, each meta field is copied only when it is non-null, so meta {code
            // 200} sets retCode and leaves retTitle and retMessage null.
            MetaJsonApi metaJsonApi = getMetaJsonApi();
            if (metaJsonApi != null) {
                String code = metaJsonApi.getCode();
                if (code != null) {
                    retCode = code;
                }

                String title = metaJsonApi.getTitle();
                if (title != null) {
                    retTitle = title;
                }

                String detail = metaJsonApi.getDetail();
                if (detail != null) {
                    retMessage = detail;
                }
            }
        }
    }

    @Override
    @Nullable
    public String getRetCode() {
        return retCode;
    }

    @Override
    @Nullable
    public String getRetMessage() {
        return retMessage;
    }

    @Override
    public String getToken() {
        // This returns null when the meta block is absent or cannot be parsed into MetaJsonApi.
        MetaJsonApi metaJsonApi = getMetaJsonApi();
        if (metaJsonApi != null) {
            return metaJsonApi.getFirebaseToken();
        }
        return null;
    }

    @Override
    @Nullable
    public String getRetTitle() {
        return retTitle;
    }

    @Override
    public synchronized com.zalviren.carbon.model.entity.Error getError() {
        return error;
    }

    @Override
    public synchronized void setError(com.zalviren.carbon.model.entity.Error error) {
        this.error = error;
    }

    @Override
    @Nullable
    public Error getFirstErrorJsonApi() {
        List<Error> errors = getErrors();
        if (ListUtils.isListNotEmpty(errors)) {
            return errors.get(0);
        }
        return null;
    }

    @Override
    @Nullable
    public ErrorMetaJsonApi getFirstErrorMetaJsonApi() {
        Error firstError = getFirstErrorJsonApi();
        if (firstError != null) {
            JsonBuffer errorMeta = firstError.getMeta();
            // The error meta is parsed on every call and not cached, and the raw buffer is
            // attached to the parsed result through setMeta.
            ErrorMetaJsonApi errorMetaJsonApi = MoshiHelper.getInstance()
                    .getObjectFromJsonBuffer(errorMeta, ErrorMetaJsonApi.class);
            if (errorMetaJsonApi != null) {
                errorMetaJsonApi.setMeta(errorMeta);
                return errorMetaJsonApi;
            }
        }
        return null;
    }

    @Override
    @Nullable
    public MetaJsonApi getMetaJsonApi() {
        // The result is cached after the first successful parse. A null parse result leaves the
        // field null, so the next call parses again.
        if (metaJsonApi == null) {
            JsonBuffer meta = getMeta();
            metaJsonApi = MoshiHelper.getInstance().getObjectFromJsonBuffer(meta, MetaJsonApi.class);
            if (metaJsonApi != null) {
                metaJsonApi.setMeta(meta);
            }
        }
        return metaJsonApi;
    }

    @Override
    @Nullable
    public LinkJsonApi getLinkJsonApi() {
        // This uses the same caching as getMetaJsonApi, applied to the links buffer.
        if (linkJsonApi == null) {
            JsonBuffer links = getLinks();
            linkJsonApi = MoshiHelper.getInstance().getObjectFromJsonBuffer(links, LinkJsonApi.class);
            if (linkJsonApi != null) {
                linkJsonApi.setLinks(links);
            }
        }
        return linkJsonApi;
    }
}
