package com.zalviren.carbon.model.response;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Error;
import com.zalviren.carbon.model.entity.jsonapi.LinkJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MetaJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.ErrorMetaJsonApi;

import moe.banana.jsonapi2.ObjectDocument;
import moe.banana.jsonapi2.ResourceIdentifier;

/**
 * A JSON:API document with one resource, read the way the app reads every backend document: its
 * result code, title and message, error, token, meta and links come from its meta and first error
 * as in {@link CarbonBaseDocumentResponse}.
 * <p>
 * The network layer builds it from the decoded {@link ObjectDocument} through the constructor
 * that takes exactly that class.
 */
@SuppressWarnings("unused")
public class CarbonObjectDocument<DATA extends ResourceIdentifier> extends ObjectDocument<DATA> implements BaseResponseModel {

    private static final long serialVersionUID = 1L;

    private final CarbonBaseDocumentResponse baseDocumentResponse;

    public CarbonObjectDocument(ObjectDocument<DATA> objectDocument) {
        super(objectDocument);
        // Also binds the resource to this document, so its relationships resolve here.
        set(objectDocument.get());
        baseDocumentResponse = new CarbonBaseDocumentResponse(objectDocument);
    }

    @Override
    @Nullable
    public String getRetCode() {
        return baseDocumentResponse.getRetCode();
    }

    @Override
    @Nullable
    public String getRetMessage() {
        return baseDocumentResponse.getRetMessage();
    }

    @Override
    @Nullable
    public String getRetTitle() {
        return baseDocumentResponse.getRetTitle();
    }

    @Override
    public String getToken() {
        return baseDocumentResponse.getToken();
    }

    @Override
    public Error getError() {
        return baseDocumentResponse.getError();
    }

    @Override
    public void setError(Error error) {
        baseDocumentResponse.setError(error);
    }

    @Override
    @Nullable
    public moe.banana.jsonapi2.Error getFirstErrorJsonApi() {
        return baseDocumentResponse.getFirstErrorJsonApi();
    }

    @Override
    @Nullable
    public ErrorMetaJsonApi getFirstErrorMetaJsonApi() {
        return baseDocumentResponse.getFirstErrorMetaJsonApi();
    }

    @Override
    @Nullable
    public MetaJsonApi getMetaJsonApi() {
        return baseDocumentResponse.getMetaJsonApi();
    }

    @Override
    @Nullable
    public LinkJsonApi getLinkJsonApi() {
        return baseDocumentResponse.getLinkJsonApi();
    }
}
