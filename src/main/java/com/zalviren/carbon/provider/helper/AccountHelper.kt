/*
 * AccountHelper turns an integer account-type id and a user's handle into everything the account
 * screens need: dialog texts, icons, input types, a sort order and links to open. Raw input first
 * goes through getRealDetail. There getMatcher trims it, getRegex supplies the pattern for the
 * type, and getRegexGroup picks the capture group that holds the bare handle. Hashtag types also
 * get a leading hash. The stored handle is later turned back into a link, either by
 * getListItemOpenUrl (app schemes through OpenUriProvider.checkUri) or by getFullDetail (plain web
 * URLs). The object keeps no mutable state, but the many when blocks must agree on the same type
 * ids.
 */
package com.zalviren.carbon.provider.helper

import android.content.pm.PackageManager
import android.text.InputType
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi
import com.zalviren.carbon.model.response.CarbonObjectDocument
import com.zalviren.carbon.provider.enums.AccountTypeVisibleName
import com.drarerex.frame.model.StaticFields
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.reactivex.rxjava3.core.Single
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.regex.Matcher
import java.util.regex.Pattern

object AccountHelper {

private const val TAG: String = "AccountHelper"

/**
 * Overload for Java callers that always passes followUs as false.
 */
@JvmStatic
fun getListItemOpenUrl(
    typeId: Int,
    detail: String?
): String {
    return getListItemOpenUrl(typeId, detail, false)
}

fun getListItemOpenUrl(
    typeId: Int,
    detail: String?,
    followUs: Boolean
): String {

    var openDeepLink = "http://"
    // Kept separate from detail because types 22, 23 and 21 rewrite it before the final
    // concatenation.
    var newDetail = detail

    when (typeId) {
        1 -> {
            var facebookUrl: String
            // Starts true so that, if the Facebook package is missing and the lookup throws, the
            // facewebmodal form chosen above is kept.
            var isNewerFacebookApp = true
            // With a digits-only detail such as "12345", the link ends in "profile.php?id=12345".
            // followUs or a non-numeric detail keeps the plain profile prefix.
            facebookUrl = if (followUs) {
                "fb://facewebmodal/f?href=" + "https://www.facebook.com/"
            } else if (TextUtilsFrame.isNotEmpty(newDetail) && TextUtils.isDigitsOnly(newDetail)) {
                "fb://facewebmodal/f?href=" + "https://www.facebook.com/" + "profile.php?id="
            } else {
                "fb://facewebmodal/f?href=" + "https://www.facebook.com/"
            }

            try {
                isNewerFacebookApp = getFacebookAppVersionCode() >= 3002850
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.e(TAG, "getListItemOpenUrl: ", e)
            }

            // Installed versions below the threshold get the older page or app_scoped_user_id
            // schemes instead, and the detail is appended to them unchanged.
            if (!isNewerFacebookApp) {
                facebookUrl = if (followUs) {
                    "fb://page/"
                } else {
                    "fb://profile?app_scoped_user_id="
                }
            }

            // Whatever checkUri returns becomes the prefix that newDetail is appended to on the
            // last line.
            openDeepLink = OpenUriProvider.checkUri(
                facebookUrl,
                "https://www.facebook.com/"
            )
        }
        2 -> {
            openDeepLink = OpenUriProvider.checkUri(
                "twitter://user?screen_name=",
                "https://twitter.com/"
            )
        }
        22 -> {
            try {
                // The hashtag is encoded with OpenUriProvider.ENCODE_CHAR_SET before it goes into
                // the search query, so "#news" is sent as "%23news".
                newDetail = URLEncoder.encode(newDetail, OpenUriProvider.ENCODE_CHAR_SET)
            } catch (e: UnsupportedEncodingException) {
                // If encoding fails, only a warning is recorded and the unencoded detail is still
                // appended.
                BreadcrumbHelper.w(
                    OpenUriProvider.TAG,
                    "UTF-8 is not supported",
                    e
                )
            }
            openDeepLink = OpenUriProvider.checkUri(
                "twitter://search?query=",
                "https://twitter.com/search?q="
            )
        }
        3 -> openDeepLink = OpenUriProvider.checkUri(
            "instagram://user?username=",
            "https://instagram.com/"
        )
        8 -> openDeepLink = OpenUriProvider.checkUri(
            "tel:",
            "sms:"
        )
        5 -> openDeepLink = "mailto:"
        10 -> openDeepLink = "http://"
        6 -> openDeepLink = OpenUriProvider.checkUri(
            "snapchat://add/",
            "https://snapchat.com/add/"
        )
        7 -> openDeepLink = OpenUriProvider.checkUri(
            "linkedin://add/",
            "https://linkedin.com/in/"
        )
        23 -> {
            // Stored LinkedIn hashtags carry a leading hash (see transformUserInput), but the
            // hashtag path takes the bare tag. removePrefix drops one hash, so "#android" becomes
            // "android" before encoding.
            newDetail = if (detail != null && detail[0] == StaticFields.HASH) {
                detail.removePrefix(StaticFields.HASH.toString())
            } else {
                detail
            }
            try {
                newDetail = URLEncoder.encode(newDetail, OpenUriProvider.ENCODE_CHAR_SET)
            } catch (e: UnsupportedEncodingException) {
                BreadcrumbHelper.w(
                    OpenUriProvider.TAG,
                    "UTF-8 is not supported",
                    e
                )
            }
            openDeepLink = OpenUriProvider.checkUri(
                "linkedin://feed/hashtag/",
                "https://linkedin.com/feed/hashtag/"
            )
        }
        17 -> openDeepLink = OpenUriProvider.checkUri(
            "linkedin://groups/",
            "https://linkedin.com/groups/"
        )
        15 -> openDeepLink = OpenUriProvider.checkUri(
            "linkedin://company/",
            "https://linkedin.com/company/"
        )
        24 -> openDeepLink = OpenUriProvider.checkUri(
            "linkedin://showcase/",
            "https://linkedin.com/showcase/"
        )
        20 -> openDeepLink = "http://"
        16 -> openDeepLink = OpenUriProvider.checkUri(
            "youtube://user/",
            "https://www.youtube.com/@"
        )
        18 -> {
            openDeepLink = OpenUriProvider.checkUri(
                "youtube://channel/",
                "https://www.youtube.com/channel/"
            )
        }
        11 -> openDeepLink = OpenUriProvider.checkUri(
            "pinterest://user/",
            "https://pinterest.com/"
        )
        9 -> openDeepLink = "skype:"
        21 -> {
            // The WeChat id is dropped, so the link is only the app scheme.
            newDetail = ""
            openDeepLink = "weixin://"
        }
        19 -> openDeepLink = "https://www.google.com/maps/search/?api=1&query="
        25 -> {
            var facebookPageUrl: String
            var isNewerFacebookPageApp = true

            try {
                isNewerFacebookPageApp = getFacebookAppVersionCode() >= 3002850
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.e(TAG, "getListItemOpenUrl: ", e)
            }

            facebookPageUrl = if (isNewerFacebookPageApp) {
                "fb://facewebmodal/f?href=" + "https://www.facebook.com/"
            } else {
                "fb://page/"
            }

            openDeepLink = OpenUriProvider.checkUri(facebookPageUrl, "https://www.facebook.com/")
        }
        26 -> {
            openDeepLink = OpenUriProvider.checkUri("fb://group/", "https://www.facebook.com/groups/")
        }
        27 -> {
            openDeepLink = OpenUriProvider.checkUri("fb://event/", "https://www.facebook.com/events/")
        }
        28 -> {
            openDeepLink = OpenUriProvider.checkUri(
                "youtube://channel/",
                "https://www.youtube.com/c/"
            )
        }
    }

    return openDeepLink + newDetail
}

/**
 * Defers reading the response until subscription and emits the mapped Account. The
 * NullPointerException message says whether the JSON:API payload or the conversion result was
 * null.
 */
@JvmStatic
fun getAccountFromResponse(response: CarbonObjectDocument<AccountJsonApi>): Single<Account> {
    return Single.fromCallable { response }
        .flatMap {
            it.get()?.let { accountJsonApi ->
                Account.fromJsonApi(accountJsonApi)?.let {
                    account -> Single.just(account)
                } ?: Single.error(NullPointerException("account is null"))
            } ?: Single.error(NullPointerException("accountJsonApi is null"))
        }
}

/**
 * Types listed together with 2 fill the visible name into a shared username hint. Ids 10, 20 and
 * any unknown id all get the website hint.
 */
fun getDialogHint(typeId: Int): String {
    return when (typeId) {
        1, 25 -> ResourceHelper.getStringById(R.string.account_hint_add_facebook)
        2,
        3,
        6,
        9,
        11,
        16,
        21 -> ResourceHelper.getStringById(R.string.account_hint_add_username, getVisibleName(typeId))
        8 -> ResourceHelper.getStringById(R.string.account_phone)
        5 -> ResourceHelper.getStringById(R.string.account_email)
        22 -> ResourceHelper.getStringById(R.string.account_hint_add_twitter_hashtag, getVisibleName(typeId))
        7 -> ResourceHelper.getStringById(R.string.account_hint_add_linked_in)
        23 -> ResourceHelper.getStringById(R.string.account_hint_add_linked_in_hashtag)
        24 -> ResourceHelper.getStringById(R.string.account_hint_add_linked_in_showcase)
        17 -> ResourceHelper.getStringById(R.string.account_hint_add_linked_in_group)
        15 -> ResourceHelper.getStringById(R.string.account_hint_add_linked_in_company)
        18 -> ResourceHelper.getStringById(R.string.account_hint_add_youtube_channel)
        19 -> ResourceHelper.getStringById(R.string.account_address)
        26 -> ResourceHelper.getStringById(R.string.account_hint_add_facebook_groups)
        27 -> ResourceHelper.getStringById(R.string.account_hint_add_facebook_events)
        28 -> ResourceHelper.getStringById(R.string.account_hint_add_youtube_custom_channel)
        10, 20 -> ResourceHelper.getStringById(R.string.account_hint_website)
        else -> ResourceHelper.getStringById(R.string.account_hint_website)
    }
}

/**
 * Every account type shares one dialog title.
 */
@StringRes
fun getDialogTitle(): Int {
    return R.string.account_add_new_handle
}

@StringRes
fun getDialogMessage(typeId: Int): Int {
    // Unknown ids fall back to the same generic message used by most URL-based types.
    return when (typeId) {
        5 -> R.string.account_please_enter_your_email
        1,
        7,
        10,
        15,
        17,
        23,
        24,
        18,
        22,
        25,
        26,
        27,
        28 -> R.string.account_please_add_info_below
        8 -> R.string.account_please_enter_your_phone_number
        19 -> R.string.account_please_enter_your_address
        20 -> R.string.account_please_enter_your_slack_url
        21 -> R.string.account_please_enter_your_wechat_id
        2, 3, 6, 9, 11, 16 -> R.string.account_please_enter_your_username
        else -> R.string.account_please_add_info_below
    }
}

/*
    Format :)
    ^                   // Start of Expression
    (https?:\\/\\/?)?   // Optional http: or https: followed by ://
    (www\\.)?           // Optional www.
    [^\\s]+             // Anything that is not space at least once
    \\.                 // .
    [^\\s]+             // Anything that is not space at least once
    $                   // End of Expression
 */
fun getRealDetail(
    userInput: String,
    accountTypeId: Int
): String? {

    // Empty or whitespace-only input returns "" without running any regex.
    if (!TextUtilsFrame.isNotEmptyTrimmed(userInput)) {
        return ""
    }

    val matcher = getMatcher(userInput, accountTypeId, getRegex(accountTypeId))
    // Stays "" when the pattern does not match, so callers cannot tell a rejected input from an
    // empty one.
    var realDetail: String? = ""

    if (matcher.matches()) {
        realDetail = matcher.group(getRegexGroup(accountTypeId))
    }
    if (TextUtilsFrame.isNotEmpty(realDetail)) {
        // Only hashtag types change here. For type 22, "news" becomes "#news".
        realDetail = transformUserInput(realDetail!!, accountTypeId)
    }

    return realDetail
}

/**
 * Prepends '#' to user input
 * @return user input with '#'
 */
private fun transformUserInput(userInput: String, accountTypeId: Int): String {
    var newUserInput = userInput

    // Only types 22 and 23 are changed, and a leading hash already present is not doubled. The
    // caller guarantees the input is non-empty, so index 0 exists.
    when (accountTypeId) {
        22, 23 -> {
            if (userInput[0] != StaticFields.HASH) {
                newUserInput = StaticFields.HASH + userInput
            }
        }
    }

    return newUserInput
}

/**
 * Case-insensitive substring search over the enum's display names, in enum declaration order. An
 * empty query matches every entry because every string contains "".
 */
fun getTypeIdsByTypeName(query: String): Array<Int> =
    AccountTypeVisibleName.values()
        .filter { it.typeNameContains(query) }
        .map { it.typeId }
        .toTypedArray()

private fun AccountTypeVisibleName.typeNameContains(typeName: String): Boolean {
    return this.typeName.contains(typeName, ignoreCase = true)
}

/**
 * Ids 18 and 28 both map to the YouTube channel name. Unknown ids are shown as a website.
 */
fun getVisibleName(typeId: Int): String {
    return when (typeId) {
        2 -> AccountTypeVisibleName.TWITTER.typeName
        1 -> AccountTypeVisibleName.FACEBOOK.typeName
        3 -> AccountTypeVisibleName.INSTAGRAM.typeName
        8 -> AccountTypeVisibleName.PHONE.typeName
        5 -> AccountTypeVisibleName.EMAIL.typeName
        10 -> AccountTypeVisibleName.WEBSITE.typeName
        6 -> AccountTypeVisibleName.SNAPCHAT.typeName
        7 -> AccountTypeVisibleName.LINKEDIN.typeName
        17 -> AccountTypeVisibleName.LINKEDIN_GROUP.typeName
        15 -> AccountTypeVisibleName.LINKEDIN_COMPANY.typeName
        23 -> AccountTypeVisibleName.LINKEDIN_HASHTAG.typeName
        24 -> AccountTypeVisibleName.LINKEDIN_SHOWCASE.typeName
        20 -> AccountTypeVisibleName.SLACK.typeName
        16 -> AccountTypeVisibleName.YOUTUBE.typeName
        18 -> AccountTypeVisibleName.YOUTUBE_CHANNEL.typeName
        11 -> AccountTypeVisibleName.PINTEREST.typeName
        9 -> AccountTypeVisibleName.SKYPE.typeName
        21 -> AccountTypeVisibleName.WECHAT.typeName
        19 -> AccountTypeVisibleName.ADDRESS.typeName
        22 -> AccountTypeVisibleName.TWITTER_HASHTAG.typeName
        25 -> AccountTypeVisibleName.FACEBOOK_PAGE.typeName
        26 -> AccountTypeVisibleName.FACEBOOK_GROUPS.typeName
        27 -> AccountTypeVisibleName.FACEBOOK_EVENTS.typeName
        28 -> AccountTypeVisibleName.YOUTUBE_CHANNEL.typeName
        else -> AccountTypeVisibleName.WEBSITE.typeName
    }
}

@DrawableRes
fun getDrawableResource(typeId: Int): Int {
    return when (typeId) {
        2 -> R.drawable.ic_twitter
        // The Facebook page, group and event types share the Facebook icon. Likewise, all LinkedIn
        // and YouTube variants share their platform icon.
        1, 25, 26, 27 -> R.drawable.ic_facebook
        3 -> R.drawable.ic_instagram
        8 -> R.drawable.ic_phone
        5 -> R.drawable.ic_email
        10 -> R.drawable.ic_website
        6 -> R.drawable.ic_snapchat
        7,
        15,
        17,
        23,
        24 -> R.drawable.ic_linkedin
        20 -> R.drawable.ic_slack
        16, 18, 28 -> R.drawable.ic_youtube
        11 -> R.drawable.ic_pinterest
        9 -> R.drawable.ic_skype
        21 -> R.drawable.ic_wechat
        19 -> R.drawable.ic_address
        22 -> R.drawable.ic_twitter
        else -> R.drawable.ic_website
    }
}

@Throws(PackageManager.NameNotFoundException::class)
private fun getFacebookAppVersionCode(): Long {
    // Throws NameNotFoundException when the Facebook package is not installed. Both callers catch
    // it and keep the newer URL form.
    return CarbonApp.getInstance().packageManager.getPackageInfo("com.facebook.katana", 0).longVersionCode
}

fun getFullDetail(typeId: Int, detail: String?): String {

    val urlPrefix = when (typeId) {
        2 -> "https://twitter.com/"
        1, 25 -> "https://www.facebook.com/"
        3 -> "https://instagram.com/"
        8, 5, 9, 21 -> ""
        10 -> "http://"
        6 -> "https://snapchat.com/add/"
        7 -> "https://linkedin.com/in/"
        15 -> "https://linkedin.com/company/"
        17 -> "https://linkedin.com/groups/"
        23 -> "https://linkedin.com/feed/hashtag/"
        24 -> "https://linkedin.com/showcase/"
        16 -> "https://www.youtube.com/@"
        18 -> "https://www.youtube.com/channel/"
        11 -> "https://pinterest.com/"
        19 -> "https://www.google.com/maps/search/?api=1&query="
        22 -> "https://twitter.com/search?q="
        26 -> "https://www.facebook.com/groups/"
        27 -> "https://www.facebook.com/events/"
        28 -> "https://www.youtube.com/c/"
        else -> "http://"
    }
    return urlPrefix + detail
}

/**
 * Returns -1 for every type other than phone and email, leaving the caller to choose the input
 * type.
 */
fun getInputType(typeId: Int): Int {
    return when (typeId) {
        8 -> InputType.TYPE_CLASS_PHONE
        5 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        else -> -1
    }
}

/**
 * Most URL patterns are an optional prefix of scheme, subdomain, domain and path, then a handle
 * group with no slashes, then an optional trailing slash. Adding a parenthesised group before the
 * handle shifts its index, so getRegexGroup must change with it.
 */
private fun getRegex(accountTypeId: Int) = when (accountTypeId) {
    2 -> "^((https?:\\/\\/)?((www|mobile)\\.)?(twitter)\\.com\\/)?@?([^\\s\\/]+)(\\/)?$"
    1, 25 -> "^((https?:\\/\\/)?((www|m|touch|mbasic)\\.)?(fb|facebook)\\.com\\/)?([^\\s\\/]+)(\\/)?$"
    3 -> "^((https?:\\/\\/)?(www\\.)?(instagram)\\.com\\/)?([^\\s\\/]+)(\\/)?$"
    7 -> "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/in\\/)?([^\\s\\/]+)(\\/)?$"
    15 -> "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/(company)\\/)?([^\\s\\/]+)(\\/)?$"
    17 -> "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/(groups)\\/)?([^\\s\\/]+)(\\/)?$"
    23 -> "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/feed\\/hashtag\\/)?(#?[^\\s\\/#]+)(\\/)?$"
    24 -> "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/showcase\\/)?([^\\s\\/]+)(\\/)?$"
    16 -> "^((https?:\\/\\/)?((www|m)\\.)?(youtube)\\.com\\/)?(@)?([^\\s\\/]+)(\\/)?$"
    18 -> "^((https?:\\/\\/)?((www|m)\\.)?(youtube)\\.com\\/(channel)\\/)?([^\\s\\/]+)(\\/)?$"
    11 -> "^((https?:\\/\\/)?(www\\.)?(pinterest)\\.com\\/)?([^\\s\\/]+)(\\/)?$"
    9 -> "^([^\\s]+)$"
    // There is no end anchor, but getRealDetail uses matches(), which still requires the whole
    // trimmed input to fit.
    21 -> "^([A-Za-z0-9\\-\\_]+)"
    // Runs after getMatcher has stripped phone separators, so only plus signs, digits and hash
    // characters remain to check.
    8 -> "^([\\+\\d#]+)$"
    5 -> "^([^\\s]+\\@[^\\s]+\\.[^\\s]+)$" // Regular expression email
    // Any non-empty trimmed address is accepted whole.
    19 -> ".+"
    22 -> "^((#)?[\\w-]+)$"
    26 -> "^((https?:\\/\\/)?((www|m|touch|mbasic)\\.)?(fb|facebook)\\.com\\/(groups)\\/)?([^\\s\\/]+)(\\/)?$"
    27 -> "^((https?:\\/\\/)?((www|m|touch|mbasic)\\.)?(fb|facebook)\\.com\\/(events)\\/)?([^\\s\\/]+)(\\/)?$"
    28 -> "^((https?:\\/\\/)?((www|m)\\.)?(youtube)\\.com\\/(c)\\/)?([^\\s\\/]+)(\\/)?$"
    6 -> "^([\\w-]+)$"
    else -> "^(https?:\\/\\/?)?((www\\.)?[^\\s]+\\.[^\\s]+)$"
}

private fun getRegexGroup(accountTypeId: Int) = when (accountTypeId) {
    22 -> 1
    1, 25, 2, 17, 15 -> 6
    3, 7,
    23,
    24,
    11 -> 5
    16, 18, 28, 27, 26 -> 7
    9, 21, 8, 5, 6, 19 -> 0
    else -> 2
}

/**
 * Returns the pre filled text to be used in the dialog
 */
fun getPreFilledText(inputDetail: String, typeId: Int): String {
    // Only the LinkedIn profile type gets its hint string put in front of the existing detail.
    return if (typeId == 7) {
        ResourceHelper.getStringById(R.string.account_hint_add_linked_in) + inputDetail
    } else inputDetail
}

/**
 * Match the string with the regex provided by the caller
 */
private fun getMatcher(userInput: String, accountTypeId: Int, regex: String): Matcher {

    // Trims by hand from both ends. Like String.trim, any character whose code is at or below the
    // space counts as whitespace.
    var startIndex = 0
    var endIndex = userInput.length - 1

    var checkForFirstWhiteSpaceChar = false

    /*
        Loop till doesn't find a non white space character
        from the start and end.
     */
    while (startIndex <= endIndex) {

        val char = if (checkForFirstWhiteSpaceChar) {
            userInput[endIndex]
        } else {
            userInput[startIndex]
        }

        // Control characters such as tab and newline count as whitespace under this test.
        val charIsWhiteSpace = char.code <= ' '.code

        if (!checkForFirstWhiteSpaceChar) {

            // We haven't found a non white space character
            if (charIsWhiteSpace) {
                startIndex++
            } else {
                checkForFirstWhiteSpaceChar = true
            }
        } else {

            // We have found a non white space character
            if (charIsWhiteSpace) {
                endIndex--
            } else {
                break
            }
        }
    }

    // endIndex is inclusive, hence the plus one. "  ab " gives start 2 and end 3, so "ab".
    // All-whitespace input leaves start past end and yields "".
    var trimmedInput = userInput.subSequence(startIndex, endIndex + 1).toString()

    if (accountTypeId == 8) {
        // Phone numbers lose spaces, brackets, dashes and dots before matching, so "+1 (555)
        // 123-4567" becomes "+15551234567".
        trimmedInput = trimmedInput.replace("[\\s()\\-.]+".toRegex(), "")
    }

    // The pattern is compiled again on every call.
    val pattern = Pattern.compile(regex)
    return pattern.matcher(trimmedInput)
}

/**
 * Returns whether the user input is not empty after processing
 */
fun isRealDetailValid(userInput: String, accountTypeId: Int) =
    TextUtilsFrame.isNotEmptyTrimmed(getRealDetail(userInput, accountTypeId))

/**
 * Returns the sort position of the account type.
 */
@JvmStatic
fun getOrderValue(typeId: Int) = when (typeId) {
    // Lower values sort first. Email, phone, website and address take 1 to 4, LinkedIn 10 to 14,
    // Facebook 20 to 23, Twitter 30 to 31, and so on. Unknown ids share the website's 3.
    2 -> 30
    1 -> 20
    3 -> 40
    8 -> 2
    5 -> 1
    10 -> 3
    6 -> 41
    7 -> 10
    20 -> 61
    16 -> 50
    18 -> 51
    11 -> 63
    9 -> 60
    21 -> 62
    23 -> 13
    24 -> 14
    15 -> 11
    17 -> 12
    19 -> 4
    22 -> 31
    25 -> 21
    26 -> 22
    27 -> 23
    28 -> 52
    else -> 3
}
}
