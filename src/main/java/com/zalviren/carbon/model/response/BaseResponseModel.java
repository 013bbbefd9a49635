package com.zalviren.carbon.model.response;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Error;
import com.zalviren.carbon.model.entity.jsonapi.LinkJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MetaJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.ErrorMetaJsonApi;

/**
 * A backend answer as the network layer checks it: its result code, title and message, its error,
 * and the session token it may carry. Plain JSON answers have no JSON:API parts, so those default
 * to null.
 */
public interface BaseResponseModel {

    String getRetCode();

    String getRetMessage();

    String getRetTitle();

    /**
     * @return the session token the answer carries, or null
     */
    String getToken();

    Error getError();

    void setError(Error error);

    @Nullable
    default moe.banana.jsonapi2.Error getFirstErrorJsonApi() {
        return null;
    }

    @Nullable
    default ErrorMetaJsonApi getFirstErrorMetaJsonApi() {
        return null;
    }

    @Nullable
    default MetaJsonApi getMetaJsonApi() {
        return null;
    }

    @Nullable
    default LinkJsonApi getLinkJsonApi() {
        return null;
    }
}
