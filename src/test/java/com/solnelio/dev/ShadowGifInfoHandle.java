package com.solnelio.dev;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the native GIF decoder of android-gif-drawable (libpl_droidsonroids_gif.so
 * exists only for Android ABIs, so it can't load on the JVM that runs Robolectric). It reads the
 * GIF's structure (size, frames and their delays, loop count) and steps through the frames as
 * the native renderer would, so GifDrawable's own code animates and calls its listeners. No pixels
 * are decoded: the frame buffer stays blank. Registered in robolectric.properties. (Robolectric
 * closes resource file descriptors by reflection into java.io: the JVM needs
 * --add-opens java.base/java.io=ALL-UNNAMED, in the surefire argLine and .mvn/jvm.config.)
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
public class ShadowGifInfoHandle {

    /**
     * State of one opened GIF. frame is -1 before the first render; loop counts finished loops;
     * loopCount 0 means loop forever.
     */
    static final class Gif {
        int width;
        int height;
        final List<Integer> delays = new ArrayList<>();
        int loopCount = 1;
        int frame = -1;
        int loop;
        boolean completed;

        /** The header, the logical screen and each image's delay; no pixel data. */
        static Gif parse(byte[] b) {
            // 13 bytes cover the 6-byte header and the 7-byte logical screen descriptor. Only
            // "GIF" is checked, not the version.
            if (b.length < 13 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') {
                return null;
            }
            Gif gif = new Gif();
            // Little-endian 16-bit: for example, bytes 0x40 0x01 give 320.
            gif.width = (b[6] & 0xff) | (b[7] & 0xff) << 8;
            gif.height = (b[8] & 0xff) | (b[9] & 0xff) << 8;
            // The global colour table, when present, follows the screen descriptor directly.
            int at = 13 + table(b[10]);
            int delay = 100;
            boolean netscape = false;
            while (at < b.length) {
                int block = b[at] & 0xff;
                if (block == 0x21) { // extension: label, then sub-blocks
                    int label = b[at + 1] & 0xff;
                    if (label == 0xf9) {
                        // The delay field is in hundredths of a second, so it is multiplied by 10
                        // to get ms: 5 gives 50 ms. A 0 or 1 becomes 100 ms.
                        int cs = ((b[at + 4] & 0xff) | (b[at + 5] & 0xff) << 8) * 10;
                        delay = cs <= 10 ? 100 : cs; // as browsers do for 0 or 1 cs
                    } else if (label == 0xff && b[at + 2] == 11
                            && new String(b, at + 3, 8).equals("NETSCAPE")) {
                        netscape = true;
                        gif.loopCount = (b[at + 16] & 0xff) | (b[at + 17] & 0xff) << 8;
                    }
                    // at + 2 is the first sub-block after the introducer and label. The
                    // extension's fields live in it and are skipped with it.
                    at = skipSubBlocks(b, at + 2);
                } else if (block == 0x2c) { // image: descriptor, local table, LZW size, data
                    // The descriptor is 10 bytes with its flags at +9, then the local table, then
                    // one byte of LZW code size before the data sub-blocks.
                    at += 10 + table(b[at + 9]) + 1;
                    at = skipSubBlocks(b, at);
                    // Each image takes the delay of the control extension before it; the next
                    // image falls back to 100 ms.
                    gif.delays.add(delay);
                    delay = 100;
                } else {
                    // The trailer or any unknown byte ends the scan; frames found so far are kept.
                    break; // 0x3b trailer
                }
            }
            // Without a NETSCAPE extension the GIF plays once.
            if (!netscape) {
                gif.loopCount = 1;
            }
            // A file with no image counts as not a GIF.
            return gif.delays.isEmpty() ? null : gif;
        }

        private static int table(byte flags) {
            // 2^(N+1) entries of 3 bytes each: flags 0x87 give 768 bytes. Without bit 0x80 there
            // is no table.
            return (flags & 0x80) == 0 ? 0 : 3 * (1 << ((flags & 7) + 1));
        }

        /**
         * Each sub-block is a size byte plus that many bytes, and a zero byte ends the run. The
         * returned index is just past that terminator.
         */
        private static int skipSubBlocks(byte[] b, int at) {
            while (at < b.length && b[at] != 0) {
                at += (b[at] & 0xff) + 1;
            }
            return at + 1;
        }
    }

    /**
     * Handles start at 1 and are never reused, so 0 is never a live handle. The map is guarded by
     * the class lock.
     */
    private static final Map<Long, Gif> OPEN = new HashMap<>();
    private static long nextPtr = 1;

    private static synchronized Gif gif(long ptr) {
        return OPEN.get(ptr);
    }

    /**
     * Stands in for the class's static initializer, which would load the native library.
     */
    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load
    }

    /** GifDrawable(Resources, int) comes here with the resource's file descriptor. */
    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal)
            throws Exception {
        // not closed here: the caller closes the descriptor it passed
        FileInputStream in = new FileInputStream(fd);
        // Reads from offset to end of file; closeOriginal is not used.
        in.getChannel().position(offset);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return openByteArray(bytes.toByteArray());
    }

    @Implementation
    protected static synchronized long openByteArray(byte[] bytes) throws Exception {
        Gif gif = Gif.parse(bytes);
        if (gif == null) {
            // the library's own error for data that is not a GIF (an IOException)
            Class<?> error = Class.forName("pl.droidsonroids.gif.GifIOException");
            java.lang.reflect.Constructor<?> make = error.getDeclaredConstructor(int.class, String.class);
            // The constructor is not public, so it is reached by reflection to throw the library's
            // own exception type.
            make.setAccessible(true);
            throw (Exception) make.newInstance(103, "not a GIF file"); // D_GIF_ERR_NOT_GIF_FILE
        }
        long ptr = nextPtr++;
        OPEN.put(ptr, gif);
        return ptr;
    }

    /** Shows the next frame; answers that frame's delay, or -1 once the last loop has ended. */
    @Implementation
    protected static long renderFrame(long ptr, Bitmap bitmap) {
        // A freed or unknown handle reports -1, as if its animation had ended.
        Gif gif = gif(ptr);
        if (gif == null) {
            return -1;
        }
        synchronized (gif) {
            if (gif.completed) {
                return -1;
            }
            int next = gif.frame + 1;
            // Example: 3 frames with loopCount 2 render frames 0,1,2,0,1,2, then -1. With
            // loopCount 0 it never completes.
            if (next == gif.delays.size()) {
                gif.loop++;
                if (gif.loopCount != 0 && gif.loop >= gif.loopCount) {
                    gif.completed = true;
                    return -1;
                }
                next = 0;
            }
            gif.frame = next;
            return gif.delays.get(next);
        }
    }

    @Implementation
    protected static boolean reset(long ptr) {
        Gif gif = gif(ptr);
        if (gif == null) {
            return false;
        }
        synchronized (gif) {
            // Back to before the first frame, so the next renderFrame shows frame 0 of loop 0.
            gif.frame = -1;
            gif.loop = 0;
            gif.completed = false;
        }
        return true;
    }

    @Implementation
    protected static synchronized void free(long ptr) {
        // Later calls with this handle get the defaults for an unknown handle.
        OPEN.remove(ptr);
    }

    @Implementation
    protected static int getWidth(long ptr) {
        Gif gif = gif(ptr);
        return gif == null ? 0 : gif.width;
    }

    @Implementation
    protected static int getHeight(long ptr) {
        Gif gif = gif(ptr);
        return gif == null ? 0 : gif.height;
    }

    @Implementation
    protected static int getNumberOfFrames(long ptr) {
        Gif gif = gif(ptr);
        return gif == null ? 0 : gif.delays.size();
    }

    @Implementation
    protected static int getCurrentFrameIndex(long ptr) {
        Gif gif = gif(ptr);
        return gif == null ? -1 : gif.frame;
    }

    @Implementation
    protected static int getCurrentLoop(long ptr) {
        Gif gif = gif(ptr);
        return gif == null ? 0 : gif.loop;
    }

    @Implementation
    protected static int getLoopCount(long ptr) {
        Gif gif = gif(ptr);
        return gif == null ? 0 : gif.loopCount;
    }

    @Implementation
    protected static boolean isAnimationCompleted(long ptr) {
        Gif gif = gif(ptr);
        // An unknown handle counts as completed.
        return gif == null || gif.completed;
    }

    @Implementation
    protected static int getDuration(long ptr) {
        Gif gif = gif(ptr);
        // Sum of the frame delays in ms: the length of one loop.
        int sum = 0;
        if (gif != null) {
            for (int d : gif.delays) {
                sum += d;
            }
        }
        return sum;
    }

    @Implementation
    protected static int getFrameDuration(long ptr, int index) {
        Gif gif = gif(ptr);
        return gif == null || index < 0 || index >= gif.delays.size() ? -1 : gif.delays.get(index);
    }

    /** Nothing was left over from a paused frame: no remainder to wait for. */
    @Implementation
    protected static long restoreRemainder(long ptr) {
        // -1: no remainder.
        return -1;
    }
}
