/*
 * Handles item clicks for FilesFragment's folder list. Ordinal 0 opens the chosen folder in the
 * file list. Ordinal 10 collects the folder's image Uris up to the sticker limit, shortens a long
 * folder name, and launches FolderPackCoroutineKt.folderPack on the IO dispatcher in the view
 * lifecycle scope. A position of -1 and every other action are ignored.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import listeners.ItemClickListener;
import sticker.ly.R;
import sticker.ly.data.FolderAdapter;
import sticker.ly.data.LocalFolderModel;
import sticker.ly.data.LocalImageModel;
import sticker.ly.databinding.FragmentFilesBinding;
import sticker.ly.frg.FilesFragment;
import sticker.ly.util.Actions;

public final class FilesActionListener implements ItemClickListener {
    public final FilesFragment fragment;

    public FilesActionListener(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override 
    public void onItemClick(int position, Actions actions) {
        if (position == -1) {
            return;
        }
        // Branches are matched by enum ordinal, so reordering the Actions constants changes which
        // branch runs.
        int ordinal = actions.ordinal();
        // Ordinal 0 opens the folder. It shows the files list, hides the multi-select title,
        // toggles the directory list, shows the folder name, and clears the old files before
        // loading this folder's images.
        if (ordinal == 0) {
            FragmentFilesBinding binding = this.fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.filesList.setVisibility(0);
            FragmentFilesBinding binding2 = this.fragment.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.multiSelectTitle.setVisibility(8);
            this.fragment.toggleDirList();
            FragmentFilesBinding binding3 = this.fragment.binding;
            Intrinsics.checkNotNull(binding3);
            binding3.dirButton.setText(this.fragment.getFolderAdapter().getItem(position).getName());
            this.fragment.getFilesAdapter().submitList(null);
            FolderAdapter folderAdapter = this.fragment.getFolderAdapter();
            this.fragment.showFolderImages(folderAdapter.getItem(position));
        } else if (ordinal == 10) {
            LocalFolderModel item = this.fragment.getFolderAdapter().getItem(position);
            Activity activity = this.fragment.getActivity();
            Intent intent;
            Integer total;
            // total is the activity intent's "total" extra, or 0 if the extra is absent. With no
            // activity or intent it stays null and no cap applies.
            if (activity != null && (intent = activity.getIntent()) != null) {
                total = intent.getIntExtra("total", 0);
            } else {
                total = null;
            }
            ArrayList<Uri> arrayList = new ArrayList<>();
            Iterator<LocalImageModel> it = item.getPictureContentList().iterator();
            while (it.hasNext()) {
                LocalImageModel next = it.next();
                Uri parse = next.getUri();
                arrayList.add(parse);
                // stop once the selection together with the existing stickers reaches 30
                boolean limitReached = total != null && total + arrayList.size() == 30;
                // Example: with total 27 the loop stops after the third Uri, when 27 + 3 == 30.
                if (limitReached) {
                    break;
                }
            }
            // The name is held in a Ref so the launched lambda can read the shortened value.
            Ref.ObjectRef<String> nameRef = new Ref.ObjectRef<>();
            nameRef.element = item.getName();
            try {
                // Names longer than 128 characters are cut to their first 127; a 200-character
                // name becomes 127 characters.
                if (nameRef.element.length() > 128) {
                    String name = nameRef.element;
                    String substring = name.substring(0, 127);
                    nameRef.element = substring;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            FilesFragment filesFragment = this.fragment;
            try {
                // The catch covers only a failure to launch, not errors inside folderPack, and
                // shows the failed dialog.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(filesFragment.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> FolderPackCoroutineKt.folderPack(filesFragment, nameRef.element, arrayList, continuation));
            } catch (Exception e) {
                filesFragment.showFailedDialog(R.string.toast_failed, 3500L);
                e.printStackTrace();
            }
        }
    }
}
