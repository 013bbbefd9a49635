/*
 * Static facade over Glide in which each method forwards its arguments directly to the Glide
 * method of the same name. The with overloads cast Glide's RequestManager to GlideRequests. They
 * therefore only work when Glide has been set up to create GlideRequests instances, and otherwise
 * throw ClassCastException.
 */
package com.zalviren.socio.core.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideApp {
	/**
	 * Private constructor, so the class serves only as a holder for static methods.
	 */
	private GlideApp() { }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // Returns Glide's default disk cache folder. The result may be null when the directory cannot
    // be created.
    return Glide.getPhotoCacheDir(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @Deprecated
  @VisibleForTesting
  public static void init(Glide glide) {
    // Installs an already built Glide instance as the singleton. This is deprecated in favour of
    // the builder overload.
    Glide.init(glide);
  }

  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Initialises the singleton from a builder, which lets tests swap in custom configuration.
    Glide.init(context, builder);
  }

  @VisibleForTesting
  public static void enableHardwareBitmaps() {
    Glide.enableHardwareBitmaps();
  }

  @NonNull
  public static Glide get(@NonNull Context context) {
    // Returns the singleton, creating it lazily on first use.
    return Glide.get(context);
  }

  @VisibleForTesting
  public static void isInitialized() {
    Glide.isInitialized();
  }

  @VisibleForTesting
  public static void tearDown() {
    // Releases the singleton so tests can initialise it again.
    Glide.tearDown();
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull android.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    // Given a view, Glide looks up the enclosing fragment or activity to tie requests to its
    // lifecycle.
    return (GlideRequests) Glide.with(view);
  }
}
