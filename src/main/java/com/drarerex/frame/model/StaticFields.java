/*
 * Shared constants for flags, indices, counts, separators and delays, read directly as public
 * static finals, and the private constructor blocks instances. Several names share a value but
 * carry different meanings: INVALID, ALL, LESS_THAN, MINUS and ONE_LESS are all -1, so pick the
 * name that states the intent.
 */
package com.drarerex.frame.model;

public class StaticFields {
    private StaticFields() {
    }

    //region variables

    public static final Character HASH = '#';
    /**
     * These are boxed Character objects, not char primitives, so they unbox wherever a char is
     * expected.
     */
    public static final Character UNDERSCORE = '_';
    public static final Character QUESTION_MARK = '?';
    public static final Character COLON = ':';
    public static final Character AT = '@';

    public static final int THREE = 3;
    public static final float OPAQUE = 1.0f;
    public static final float HALF_OPAQUE = 0.5f;
    public static final int FIRST_PAGE = 1;
    public static final int RETRY_COUNT = 2;

    /**
     * Enabled/disabled or show/hide
     */
    public static final int ENABLED = 1;
    public static final int DISABLED = 0;
    /**
     * String forms of ENABLED (1) and DISABLED (0), for comparison with text values; INVALID_STR
     * matches INVALID (-1).
     */
    public static final String ENABLED_STR = "1";
    public static final String DISABLED_STR = "0";
    public static final String INVALID_STR = "-1";
    public static final int EMPTY = 0;
    public static final String EMPTY_STR = "";
    //endregion variables

    public static final int ONE_MORE = 1;
    public static final int ONE_LESS = -1;
    public static final int TWO_LESS = -2;
    public static final int ONE_HUNDRED = 100;
    public static final int ONE_THOUSAND = 1000;
    public static final long EMPTY_LONG = 0;
    public static final float EMPTY_FLOAT = 0.0f;
    public static final long INVALID_LONG = -1;
    public static final float INVALID_FLOAT = -1.0f;

    //region indices

    public static final int INVALID = -1;
    public static final int ALL = -1;
    public static final int EMPTY_ARRAY_ERROR = -1007;

    /**
     * These follow the sign convention of comparison results, though a compareTo may return any
     * negative or positive value, not just -1 and 1.
     */
    public static final int LESS_THAN = -1;
    public static final int EQUAL = 0;
    public static final int GREATER_THAN = 1;
    public static final int MINUS = -1;

    /**
     * FIRST_ITEM to FOURTH_ITEM are zero-based indices, while SINGLE_ITEM to THREE_ITEM are
     * counts, so SECOND_ITEM and SINGLE_ITEM both equal 1.
     */
    public static final int FIRST_ITEM = 0;
    public static final int SECOND_ITEM = 1;
    public static final int THIRD_ITEM = 2;
    public static final int FOURTH_ITEM = 3;
    public static final int SINGLE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    public static final int THREE_ITEM = 3;

    //endregion indices

    //region constants

    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;

    //endregion constants

    //region String constants

    public static final String NEW_LINE = "\n";
    public static final String DASH = "-";
    public static final String ESCAPE = "\\";
    public static final String SPACE = " ";


    //endregion String constants

    //region delay

    public static final long SMALL_DELAY = 250L;
    public static final long MEDIUM_DELAY = 500L;
    public static final long LARGE_DELAY = 750L;
    public static final long LONG_DELAY = 1000L;
    /**
     * Derived as 2 × 1000 = 2000. As a compile-time constant it is inlined into callers, so
     * changing LONG_DELAY needs those callers recompiled.
     */
    public static final long X_LONG_DELAY = 2 * LONG_DELAY;

    //endregion delay

    public static final long REMOVE_SCREEN_DELAY = 500;

    public static final long serialVersionUID = 727566175075960653L;

    //request codes

    public static final String KEY_REQUEST_CODE = "requestCode";

}
