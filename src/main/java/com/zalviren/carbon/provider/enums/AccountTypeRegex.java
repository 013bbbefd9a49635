/*
 * Holds regex constants for checking the account handles and links a user can enter. SOURCE
 * retention keeps the annotation out of the class file, and the constant strings are inlined where
 * they are used. The profile patterns make the site prefix optional, so a bare handle and a full
 * link both match.
 */
package com.zalviren.carbon.provider.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AccountTypeRegex {
    /**
     * Accepts an optional http or https scheme followed by any dotted text without spaces; SLACK
     * uses the identical pattern.
     */
    String WEBSITE = "^(https?:\\/\\/?)?((www\\.)?[^\\s]+\\.[^\\s]+)$";
    String SLACK = "^(https?:\\/\\/?)?((www\\.)?[^\\s]+\\.[^\\s]+)$";
    /**
     * Only digits, plus and hash are allowed, with no spaces or dashes.
     */
    String PHONE = "^([\\+\\d#]+)$";
    String EMAIL = "^([^\\s]+\\@[^\\s]+\\.[^\\s]+)$";
    String ADDRESS = ".+";
    String SKYPE = "^([^\\s]+)$";
    String SNAPCHAT = "^([\\w-]+)$";
    String WECHAT = "^([A-Za-z0-9\\-\\_]+)";

    // -------- Focus only on custom URL, you can add your custom url right behind with a '/'
    String PINTEREST = "^((https?:\\/\\/)?(www\\.)?(pinterest)\\.com\\/)?([^\\s\\/]+)(\\/)?$";
    String INSTAGRAM = "^((https?:\\/\\/)?(www\\.)?(instagram)\\.com\\/)?([^\\s\\/]+)(\\/)?$";

    String FACEBOOK_PAGE = "^((https?:\\/\\/)?((www|m|touch|mbasic)\\.)?(fb|facebook)\\.com\\/)?([^\\s\\/]+)(\\/)?$";
    String FACEBOOK_EVENTS = "^((https?:\\/\\/)?((www|m|touch|mbasic)\\.)?(fb|facebook)\\.com\\/(events)\\/)?([^\\s\\/]+)(\\/)?$";
    String FACEBOOK_GROUPS = "^((https?:\\/\\/)?((www|m|touch|mbasic)\\.)?(fb|facebook)\\.com\\/(groups)\\/)?([^\\s\\/]+)(\\/)?$";
    String FACEBOOK = FACEBOOK_PAGE;

    // linkedin.com/in/{linkedinId}
    String LINKEDIN = "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/in\\/)?([^\\s\\/]+)(\\/)?$";
    String LINKEDIN_COMPANY = "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/(company)\\/)?([^\\s\\/]+)(\\/)?$";
    String LINKEDIN_GROUP = "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/(groups)\\/)?([^\\s\\/]+)(\\/)?$";
    String LINKEDIN_SHOWCASE = "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/showcase\\/)?([^\\s\\/]+)(\\/)?$";
    String LINKEDIN_HASHTAG = "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/feed\\/hashtag\\/)?(#?[^\\s\\/#]+)(\\/)?$";

    String YOUTUBE = "^((https?:\\/\\/)?((www|m)\\.)?(youtube)\\.com\\/)?(@)?([^\\s\\/]+)(\\/)?$";
    String YOUTUBE_CHANNEL = "^((https?:\\/\\/)?((www|m)\\.)?(youtube)\\.com\\/(channel)\\/)?([^\\s\\/]+)(\\/)?$";
    String YOUTUBE_CHANNEL_CUSTOM = "^((https?:\\/\\/)?((www|m)\\.)?(youtube)\\.com\\/(c)\\/)?([^\\s\\/]+)(\\/)?$"; // Youtube custom URL

    String TWITTER = "^((https?:\\/\\/)?((www|mobile)\\.)?(twitter)\\.com\\/)?@?([^\\s\\/]+)(\\/)?$";
    String TWITTER_HASHTAG = "^((#)?[\\w-]+)$";
}
