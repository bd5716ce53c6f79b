package com.solnelio.dev;

import android.provider.MediaStore;

import org.robolectric.annotation.Implements;

/**
 * Host adaptation: Robolectric's own shadow of MediaStore.Images.Media answers getBitmap with a
 * blank 100x100 bitmap whatever the Uri names, so a picture picked from the gallery (the profile's
 * new avatar) never reaches the app. This shadow, registered in robolectric.properties, takes its
 * place and implements nothing: the framework's getBitmap runs, which decodes the Uri's stream as
 * on a phone.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowPickedBitmap {
}
