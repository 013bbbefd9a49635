/*
 * Carries an error code, a display title and an optional payload object alongside an IOException
 * message. Every constructor except the two taking a Throwable ends in the four-argument one.
 * Along the way a missing code becomes "-1" and a missing title is read from R.string.error. The
 * two cause-based constructors set only the code, so title and object stay null for them.
 */
package com.drarerex.frame.provider.utils.exception;

import androidx.annotation.NonNull;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.ResourceHelper;

import java.io.IOException;

public class OnPurposeException extends IOException
{
    //region Serial version UID
    private static final long serialVersionUID = 1918355742302495638L;
    //endregion

    //region Bind fields
    private String code;
    private String title;
    private Object object;
    //endregion

    //region Constructors
    public OnPurposeException(@NonNull String errorMessage)
    {
        this("-1", errorMessage);
    }

    public OnPurposeException(@NonNull String code, @NonNull String errorMessage)
    {
        this(code,
                ResourceHelper.getStringById(R.string.error),
                errorMessage);
    }

    public OnPurposeException(@NonNull String code, @NonNull String title, @NonNull String errorMessage)
    {
        this(code,
                title,
                errorMessage,
                null);
    }

    /**
     * Overload choice depends on the argument's static type. new OnPurposeException("a", "b")
     * picks the (code, message) constructor and a Throwable second argument picks the cause
     * constructor, so this one is reached only with some other Object.
     */
    public OnPurposeException(@NonNull String errorMessage, Object object)
    {
        this(ResourceHelper.getStringById(R.string.error),
                errorMessage, object);
    }

    public OnPurposeException(@NonNull String title, @NonNull String errorMessage, Object object)
    {
        this("-1",
                title,
                errorMessage, object);
    }

    public OnPurposeException(@NonNull String code, @NonNull String title, @NonNull String errorMessage, Object object)
    {
        super(errorMessage);
        this.code = code;
        this.title = title;
        this.object = object;
    }

    public OnPurposeException(@NonNull String message, @NonNull Throwable cause)
    {
        super(message, cause);
        this.code = "-1";
    }

    public OnPurposeException(@NonNull Throwable cause)
    {
        super(cause);
        this.code = "-1";
    }
    //endregion

    //region Accessor
    public String getCode()
    {
        return code;
    }

    public Object getObject()
    {
        return object;
    }

    public String getTitle()
    {
        return title;
    }
    //endregion
}
