package com.solnelio.dev;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's photo gallery, which these machines lack: the media store's images (authority
 * "media"), as a phone has them after its camera took photos. {@link #install()} registers it;
 * {@link #takePhoto} writes a JPEG to the device's storage and adds it the way the camera app
 * does. The app reads it as on a phone: queries of the images' _data/_id columns (newest first,
 * optionally "(_data=?)"), and content://media/external/images/media/ID opens the file.
 */
public final class DeviceGallery extends ContentProvider {

    private static final List<Object[]> IMAGES = new ArrayList<>();

    /** Registers an empty gallery for this test. */
    public static void install() {
        IMAGES.clear();
        Robolectric.setupContentProvider(DeviceGallery.class, MediaStore.AUTHORITY);
    }

    /** A photo of the given size in one colour, stored as a phone's camera stores it; its path. */
    public static String takePhoto(String name, int width, int height, Color color) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ImageIO.write(image, "jpg", file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = IMAGES.size() + 1;
        IMAGES.add(new Object[]{id, values.getAsString(MediaStore.MediaColumns.DATA),
                values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME), System.currentTimeMillis() / 1000 + id});
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = IMAGES.size() - 1; i >= 0; i--) { // newest first
            Object[] image = IMAGES.get(i);
            if (selection != null && selection.contains(MediaStore.MediaColumns.DATA)
                    && (args == null || !args[0].equals(image[1]))) {
                continue;
            }
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = columns[c].equals(MediaStore.MediaColumns._ID) ? image[0]
                        : columns[c].equals(MediaStore.MediaColumns.DATA) ? image[1]
                        : columns[c].equals(MediaStore.MediaColumns.DISPLAY_NAME) ? image[2] : image[3];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        for (Object[] image : IMAGES) {
            if (image[0].equals(id)) {
                return ParcelFileDescriptor.open(new File((String) image[1]), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
