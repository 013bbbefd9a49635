package com.zalviren.carbon.model.response;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Error;
import com.zalviren.carbon.model.entity.jsonapi.LinkJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MetaJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.ErrorMetaJsonApi;

import moe.banana.jsonapi2.ArrayDocument;
import moe.banana.jsonapi2.ResourceIdentifier;

/**
 * A JSON:API document with a list of resources, read the way the app reads every backend document: its
 * result code, title and message, error, token, meta and links come from its meta and first error
 * as in {@link CarbonBaseDocumentResponse}.
 * <p>
 * The network layer builds it from the decoded {@link ArrayDocument} through the constructor
 * that takes exactly that class.
 */
@SuppressWarnings("unused")
public class CarbonArrayDocument<DATA extends ResourceIdentifier> extends ArrayDocument<DATA> implements BaseResponseModel {

    private static final long serialVersionUID = 1L;

    private final CarbonBaseDocumentResponse baseDocumentResponse;

    public CarbonArrayDocument(ArrayDocument<DATA> arrayDocument) {
        super(arrayDocument);
        // Emptied first in case the copy constructor already took the data over.
        clear();
        addAll(arrayDocument);
        baseDocumentResponse = new CarbonBaseDocumentResponse(arrayDocument);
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
