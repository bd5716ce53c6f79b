package com.solnelio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.ui.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The photo grid of a new dynamic or villa comment: one cell per picked image path, then an "add"
 * cell while fewer than MAX_PHOTOS are picked. Tapping a photo asks the screen to crop it, its
 * delete mark asks the screen to remove it, and the add cell opens the image picker for the rest.
 * The picker's result comes back to the screen under its REQUEST_IMAGE code.
 */
public class SendDynamicsPhotoAdapter extends BaseAdapter {

    /**
     * This is also the picker limit: the add cell asks for MAX_PHOTOS minus the photos already
     * picked.
     */
    private static final int MAX_PHOTOS = 9;
    /** SendDynamicsActivity.REQUEST_IMAGE and VillaCommentActivity.REQUEST_IMAGE. */
    private static final int REQUEST_IMAGE_DYNAMIC = 101;
    private static final int REQUEST_IMAGE_COMMENT = 1001;
    /** The grid is four cells wide, the add cell included. */
    private static final int COLUMNS = 4;

    private Activity activity;
    private ArrayList<String> imagePaths;
    /**
     * False by default, which sends the picker result under the dynamics screen's code.
     */
    private boolean fromComment = false;
    private GridView gridView;
    private CropImageListenner cropImageListenner;
    private DeleteImageListenner deleteImageListenner;

    public SendDynamicsPhotoAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    /** True when the grid belongs to the villa comment screen, which has its own request code. */
    public void setFromComment(boolean fromComment) {
        this.fromComment = fromComment;
    }

    /** The grid showing this adapter; its height is shrunk when a deletion leaves a row empty. */
    public void setListView(GridView gridView) {
        this.gridView = gridView;
    }

    public void setCropImageListenner(CropImageListenner cropImageListenner) {
        this.cropImageListenner = cropImageListenner;
    }

    public void setDeleteImageListenner(DeleteImageListenner deleteImageListenner) {
        this.deleteImageListenner = deleteImageListenner;
    }

    private int photoCount() {
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public int getCount() {
        // 3 photos give 4 cells, the last being the add cell. At 9 photos the add cell goes away
        // and there are 9 cells.
        return photoCount() < MAX_PHOTOS ? photoCount() + 1 : photoCount();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item.
        return position < photoCount() ? imagePaths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_send_dynamics_photo, parent, false);
        }
        ImageView photo = (ImageView) convertView.findViewById(R.id.send_photo_iv);
        ImageView delete = (ImageView) convertView.findViewById(R.id.send_photo_delete_iv);
        if (position >= photoCount()) {
            // Cancels any Glide load still aimed at this reused view. Otherwise a load that
            // finishes later could replace the add icon.
            Glide.clear(photo);
            photo.setImageResource(R.drawable.send_dynamics_add_photo);
            delete.setVisibility(View.GONE);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ImageSelectorActivity.class);
                    intent.putExtra("show_camera", true);
                    // For example, 3 picked lets the picker return up to 6 more. The count is read
                    // at click time, so it reflects the current picks.
                    intent.putExtra("max_select_count", MAX_PHOTOS - photoCount());
                    intent.putExtra("select_count_mode", 1);
                    activity.startActivityForResult(intent, fromComment ? REQUEST_IMAGE_COMMENT : REQUEST_IMAGE_DYNAMIC);
                }
            });
            return convertView;
        }
        Glide.with(activity).load(new File(imagePaths.get(position))).centerCrop().into(photo);
        delete.setVisibility(View.VISIBLE);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cropImageListenner != null) {
                    // The position bound here is the one reported. Each deletion calls
                    // notifyDataSetChanged, which rebinds the cells, so positions stay current.
                    cropImageListenner.cropImage(position);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counted before the removal, because getCount changes with it. For example, 4
                // photos fill 5 cells in 2 rows. After one is deleted, 3 photos and the add cell
                // fit in 1 row.
                int rowsBefore = rows(getCount());
                // The screen removes the path from the list it shares with this adapter.
                if (deleteImageListenner != null) {
                    deleteImageListenner.deleteImage(position);
                } else {
                    // With no listener set, the adapter removes the path itself.
                    imagePaths.remove(position);
                }
                shrinkGrid(rowsBefore, rows(getCount()));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private static int rows(int cells) {
        // Rounds up: 4 cells make 1 row and 5 cells make 2.
        return (cells + COLUMNS - 1) / COLUMNS;
    }

    private void shrinkGrid(int rowsBefore, int rowsNow) {
        // The grid only ever shrinks here. A rowsBefore of 0 would divide by zero.
        if (gridView == null || rowsNow >= rowsBefore || rowsBefore == 0) {
            return;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Only a fixed pixel height is scaled. MATCH_PARENT and WRAP_CONTENT are negative and are
        // left alone.
        if (params != null && params.height > 0) {
            // Divides first, so the result rounds down. For example, 501 px over 2 rows leaves 250
            // px for 1 row.
            params.height = params.height / rowsBefore * rowsNow;
            gridView.setLayoutParams(params);
        }
    }

    public interface CropImageListenner {
        void cropImage(int position);
    }

    public interface DeleteImageListenner {
        void deleteImage(int position);
    }
}
