package com.solnelio.dev;

import android.graphics.ImageDecoder;
import android.os.Build;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

/**
 * Host adaptation for the tests' (legacy) graphics: Robolectric's ImageDecoder shadow has no
 * decoder for an image file (a file descriptor) on SDK 35, so ImageView.setImageURI of a picked
 * photo (a gallery's file or content Uri) fails; this reads the file as a stream, which that
 * shadow decodes. Native graphics (the start command) keep Robolectric's native decoder.
 * Registered in robolectric.properties.
 */
@Implements(value = ImageDecoder.class, shadowPicker = ShadowFileImageDecoder.Picker.class)
public class ShadowFileImageDecoder extends ShadowImageDecoder {

    /**
     * Applies from SDK 34 on. The length argument is not used: the stream reads from the
     * descriptor's current position to its end, and the 16 KiB array is that stream decoder's
     * working buffer.
     */
    @Implementation(minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
            ImageDecoder.Source source) throws IOException {
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, source);
    }

    /** This shadow with legacy graphics, Robolectric's native one with native graphics. */
    public static final class Picker extends GraphicsShadowPicker<Object> {
        /**
         * The first class serves legacy graphics, the second native graphics.
         */
        public Picker() {
            super(ShadowFileImageDecoder.class, ShadowNativeImageDecoder.class);
        }
    }
}
