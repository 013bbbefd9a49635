/*
 * Builds the Segment traits used when no profile is involved: app id, name, version, platform,
 * device language, the Bugsnag user id and the given notification key, returned as an
 * already-completed Single so it can serve as a flatMap step.
 */
package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.bugsnag.android.Bugsnag
import com.segment.analytics.Traits
import com.drarerex.frame.provider.helper.AppInfoHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object AnonymousTraitsProvider : Function<String, SingleSource<out Traits>> {
    override fun apply(notificationKey: String): SingleSource<out Traits> {
        val traits = Traits()
        // segments data
        traits.putValue("app_id", CarbonAppInfoHelper.getAppId())
        traits.putValue("app_name", ResourceHelper.getStringById(R.string.app_name))
        traits.putValue("app_version", AppInfoHelper.getVersionName())
        // A constant 1 is sent under "version", separate from the app_version string above.
        traits.putValue("version", 1)
        traits.putValue("platform", "android")
        traits.putValue("user_language", AppInfoHelper.getLanguage())
        // bugsnag data
        traits.putValue("bugsnag_id", Bugsnag.getUser().id)
        // custom
        traits.putValue("notification_key", notificationKey)
        // Every value is read when apply runs, not when the returned Single is subscribed.
        return Single.just(traits)
    }
}
