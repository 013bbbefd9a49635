/*
 * Dagger subcomponent, annotated with ShakeScope, that fills an ImageAltTextToolbarFragment's
 * injectable members from ImageAltTextModule's bindings.
 */
package com.zalviren.carbon.dagger.controller.home.alttext;

import com.zalviren.carbon.dagger.scope.ShakeScope;
import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarFragment;

import dagger.Subcomponent;

@ShakeScope
@Subcomponent(modules = ImageAltTextModule.class)
public interface ImageAltTextSubComponent {
    
    void inject(ImageAltTextToolbarFragment fragment);
    
}
