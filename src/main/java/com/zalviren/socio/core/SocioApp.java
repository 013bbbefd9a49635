/*
 * Application class that gives Glide's RequestManager to the base app and decides whether
 * exceptions are reported to Bugsnag.
 */
package com.zalviren.socio.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.socio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.drarerex.frame.provider.helper.ResourceHelper;

public class SocioApp extends CarbonApp {

    @Override
    protected RequestManager initRequestManager(Context context) {
        return Glide.with(context);
    }

    @Override
    public boolean notifyBugsnagOnException() {
        // Inverts the is_developing resource: reporting is off when that flag is true and on
        // otherwise.
        return !ResourceHelper.getBooleanById(R.bool.is_developing);
    }
}
