/*
 * Click listener for the selected-images list that sends a click back into the files list: for the
 * handled action it takes the clicked selected image, finds the file in the files adapter's
 * current list with the same id, and replays a SELECT click at that file's index through the files
 * adapter's own listener.
 */
package app.callbacks;

import java.util.ArrayList;
import java.util.List;

import listeners.ItemClickListener;
import sticker.ly.data.LocalImageModel;
import sticker.ly.frg.FilesFragment;
import sticker.ly.util.Actions;

public final class StickerActionListener implements ItemClickListener {


    public final FilesFragment fragment;

    @Override
    public final void onItemClick(int position, Actions action) {
        FilesFragment f = fragment;
        // Position -1 is ignored before any adapter is touched.
        if (position == -1) {
            return;
        } else {
            try {
                // only the action with ordinal 21 is handled here
                switch (action.ordinal()) {
                    case 21:
                        List<LocalImageModel> currentFiles = f.getFilesAdapter().getCurrentList();
                        LocalImageModel selectedImage = f.getSelectedImagesAdapter().getItem(position);
                        List<LocalImageModel> filesToRemove = new ArrayList<>();

                        for (LocalImageModel file : currentFiles) {
                            if (file.getId() == selectedImage.getId()) {
                                filesToRemove.add(file);
                            }
                        }

                        // Only the first matching file is used, and with no match nothing is
                        // forwarded; any exception during the lookup or the replay is swallowed.
                        if (!filesToRemove.isEmpty()) {
                            int index = currentFiles.indexOf(filesToRemove.get(0));
                            f.getFilesAdapter().getOnItemClickListener().onItemClick(index, Actions.SELECT);
                        }
                        break;

                    default:

                        break;
                }
            } catch (Exception ignored) {

            }
        }
    }

    public StickerActionListener(FilesFragment fragment) {
        this.fragment = fragment;
    }
}
