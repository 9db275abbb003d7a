/*
 * One drawing item backed either by a set of drawable resource ids or by image paths under the
 * app's brush folder for a pack. It also carries settings such as spacing, thickness, size, order,
 * count and random scale or rotation. getNextImage and getNextImageUri step through their list
 * round-robin and share the nextImage counter. For pack-based models, updateImagesUrls must run
 * before getNextImageUri, since it fills imagesUri from the pack's items folder.
 */
package sticker.ly.maker.models;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sticker.ly.data.RecyclerItem;

public class DrawImageModel implements RecyclerItem, ItemSelection {
    public String icon;

    /**
     * Stays null for models built with the packId constructor; getNextImage needs it non-null and
     * non-empty.
     */
    @Nullable
    public int[] images;
    private boolean isResource = true;
    private int iconRes;
    private String iconUri;
    /**
     * The defaults 0.9 and 1.6 hold unless a constructor or setter changes them.
     */
    private float spacing = 0.9f, thickness = 1.6f;
    /**
     * Shared by getNextImage and getNextImageUri, so mixing the two on one model advances a single
     * position.
     */
    int nextImage = 0;
    private boolean downloaded = false, downloading = false;
    private boolean selected = false;
    public List<String> imagesUri;
    /**
     * Defaults to "0" and forms part of the folder path brush/<packId>/items.
     */
    public String packId = "0";
    private boolean randomScale;
    private boolean randomRotation = false;
    private boolean fingerRotation = false;
    public boolean showInTab = false;
    public int orderInTab = -1;
    private int size = 50;

    private int order = 0;
    private int count = 0;


    public DrawImageModel() {
    }

    public DrawImageModel(@DrawableRes int iconRes, @DrawableRes int... images) {
        this.images = images;
        setIconRes(iconRes);
    }

    /**
     * Sets the id and an empty path list; images stays null, so this form is meant for
     * getNextImageUri.
     */
    public DrawImageModel(String packid, Context context) {
        setPackId(packid);
        imagesUri = new ArrayList<>();
    }

    public DrawImageModel(boolean randomRotation, @DrawableRes int iconRes, @DrawableRes int... images) {
        this.images = images;
        setIconRes(iconRes);
        this.randomRotation = randomRotation;
    }

    public DrawImageModel(boolean randomScale, boolean randomRotation, @DrawableRes int iconRes, @DrawableRes int... images) {
        this.images = images;
        setIconRes(iconRes);
        this.randomScale = randomScale;
        this.randomRotation = randomRotation;
    }

    public DrawImageModel(boolean randomScale, boolean randomRotation, float spacing, @DrawableRes int iconRes, @DrawableRes int... images) {
        this.images = images;
        setIconRes(iconRes);
        this.randomScale = randomScale;
        this.randomRotation = randomRotation;
        setSpacing(spacing);
    }


    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isResource() {
        return isResource;
    }

    public int getNextImage() {
        // Wraps to the start once past the end: from a fresh model with three images, calls return
        // indexes 0, 1, 2, 0. An empty array throws on images[0].
        if (nextImage >= images.length)
            nextImage = 0;
        return images[nextImage++];
    }

    public void setImage(@DrawableRes int... image) {
        this.images = image;
    }

    public boolean isRandomScale() {
        return randomScale;
    }

    public void setRandomScale(boolean randomScale) {
        this.randomScale = randomScale;
    }

    public boolean isRandomRotation() {
        return randomRotation;
    }

    public void setRandomRotation(boolean randomRotation) {
        this.randomRotation = randomRotation;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public float getThickness() {
        return thickness;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    public String getIconUri() {
        return iconUri;
    }

    public void setIconUri(String iconRes) {
        this.iconUri = iconRes;
    }

    public boolean isFingerRotation() {
        return fingerRotation;
    }

    public void setFingerRotation(boolean fingerRotation) {
        this.fingerRotation = fingerRotation;
    }

    public void setResource(boolean resource) {
        isResource = resource;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void updateImagesUrls(Context context) {
        try {
            // Scans <files dir>/brush/<packId>/items; the stored entries are relative to the files
            // directory, for example brush/7/items/a.png.
            File packDir = new File(context.getFilesDir().getAbsolutePath(), "brush/" + packId + "/items");
            String packPath = packDir.getAbsolutePath() + "/";
            // Clearing first empties the old list for anyone still holding it, before a new list
            // replaces it.
            if (imagesUri != null)
                imagesUri.clear();
            imagesUri = new ArrayList<>();
            // listFiles returns null when the folder is missing or unreadable; requireNonNull then
            // throws, the catch logs it, and imagesUri stays an empty list. File order from
            // listFiles is not guaranteed, so the round-robin order can differ between devices.
            File[] files = packDir.listFiles(DrawImageModel::isImageFile);
            for (File f : Objects.requireNonNull(files)) {

                // Leaves out directories whose names happen to end in .png or .webp.
                if (f.isFile()) {
                    String path = f.getAbsolutePath();
                    imagesUri.add("brush/" + packId + "/items/" + f.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the FilenameFilter shape (dir, name); the suffix test is case-sensitive, so A.PNG is
     * left out.
     */
    public static boolean isImageFile(File file, String name) {
        return name.endsWith(".png") || name.endsWith(".webp");
    }

    public String getNextImageUri() {
        // Uses the same wrap rule as getNextImage; an empty or null imagesUri throws here.
        if (nextImage >= imagesUri.size())
            nextImage = 0;
        return imagesUri.get(nextImage++);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
