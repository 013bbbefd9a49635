package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.TosVersionsJsonApi

/**
 * The terms versions of the platform (socio) and of the branded app (custom).
 */
class TosVersions(val socioTosVersion: TosVersion?, val customTosVersion: TosVersion?) {

    companion object {
        @JvmStatic
        fun fromJsonApi(tosVersionsJsonApi: TosVersionsJsonApi?): TosVersions {
            return TosVersions(tosVersionsJsonApi?.socio, tosVersionsJsonApi?.custom)
        }
    }
}
