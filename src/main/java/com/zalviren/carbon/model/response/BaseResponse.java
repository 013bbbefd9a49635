/*
 * Gson-mapped response body that answers the BaseResponseModel queries from its meta block, its
 * error object and a token read from firebase_token. The message and the title fall back to
 * localized strings when the server sends neither.
 */
package com.zalviren.carbon.model.response;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Error;
import com.zalviren.carbon.model.entity.Meta;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.helper.ResourceHelper;

import lombok.Getter;
import lombok.Setter;

@SuppressWarnings("unused")
public class BaseResponse implements BaseResponseModel {

    /**
     * This field is filled only by deserialization from the JSON key meta. getRetCode and
     * getRetMessage read it without a null check, so it must be present.
     */
    private Meta meta;

    @Getter
    @Setter
    private Error error;

    @SerializedName("firebase_token")
    @Getter
    @Setter
    private String token;

    // The accessors Lombok's @Getter and @Setter above stand for; no annotation processor runs.
    public Error getError() {
        return this.error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getRetCode() {
        return meta.getRetCode();
    }

    @Override
    public String getRetMessage() {
        // The message falls back in order: meta's message, then the error's message, then the
        // please_try_again string. For example, a null meta message with error message X returns
        // X.
        String retMessage = meta.getRetMessage();
        if (retMessage != null) {
            return retMessage;
        } else {
            Error error = getError();
            if (error != null) {
                return error.getErrorMessage();
            } else {
                return ResourceHelper.getStringById(R.string.please_try_again);
            }
        }
    }

    @Override
    public String getRetTitle() {
        String title = error != null ? error.getTitle() : null;
        if (title != null) {
            return title;
        } else {
            Error error = getError();
            if (error != null) {
                return error.getTitle();
            } else {
                return ResourceHelper.getStringById(R.string.error);
            }
        }
    }
}
