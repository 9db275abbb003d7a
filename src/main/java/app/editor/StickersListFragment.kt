/*
 * Shows the decoration stickers of one pack in a three-column grid and passes the tapped sticker's
 * icon URL to listener. On view creation, LoadStickersCoroutine checks the database on the IO
 * dispatcher. When a collection is found, loadDecorationStickers lists the pack folder's image
 * files and hands them to ShowStickersCoroutine on the main dispatcher, which fills the list.
 * binding is set only between onCreateView and onDestroyView, so the later steps check it for
 * null.
 */
package app.editor

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.EditPackCloseClickListener
import sticker.ly.databinding.FragmentStickersListBinding
import app.editor.adapter.DecorationStickerAdapter
import listeners.ItemClickListener
import listeners.StickerSelectionCallback
import sticker.ly.db.StickersAppDatabase
import sticker.ly.maker.models.DecorationSticker
import sticker.ly.util.Actions

class StickersListFragment : Fragment(), ItemClickListener {

    private var binding: FragmentStickersListBinding? = null

    private val adapter = DecorationStickerAdapter(this)

    @JvmField var listener: StickerSelectionCallback?=null

    /**
     * Resolved on first use, which must come after the fragment is attached because it calls
     * requireContext.
     */
    private val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(context = requireContext())
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        binding = FragmentStickersListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val packageId = arguments?.getString(PACKAGE_ID)
        binding!!.downloadFreeBtn.setOnClickListener (EditPackCloseClickListener(
            this,13));
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            LoadStickersCoroutine(packageId,this@StickersListFragment).run()
        }
    }

    override fun onItemClick(position: Int, action: Actions) {
        listener?.onSelected(adapter.getItem(position).iconURL)
    }
    internal class LoadStickersCoroutine (private val packageID:String?,private val fragment: StickersListFragment){
        suspend fun run(){
            // A missing PACKAGE_ID argument makes the !! throw. loadDecorationStickers then runs
            // on this IO thread, so the file listing happens there.
            val loadedStickers = fragment.database.getDao().getCollection(packageID!!)
            if (loadedStickers != null) fragment.loadDecorationStickers()
        }
    }
    internal class ShowStickersCoroutine(private val fragment: StickersListFragment, private val stickersToAdd: List<DecorationSticker>){
        suspend fun run(){
                if (fragment.binding!=null){
                    fragment.binding!!.stickersPacksProgress.isVisible = false
                    // A collection on disk needs no download button.
                    fragment.binding!!.downloadFreeBtn.isVisible = false
                    // An empty list leaves the adapter's content as it was, but the adapter and
                    // the grid layout are attached either way.
                    if (stickersToAdd.isNotEmpty()) {
                        fragment.adapter.submitList(ArrayList(stickersToAdd))

                    }
                    fragment.binding!!.stickersListList.adapter = fragment.adapter
                    fragment.binding!!.stickersListList.layoutManager = GridLayoutManager(fragment.requireContext(), 3)

                }
        }
    }
    private fun loadDecorationStickers() {
        try {
            adapter.onItemClickListener = this
            val directory = requireContext().getPackDirectory(arguments?.getString(PACKAGE_ID))
            // Every file of the pack except its .json metadata is a sticker image
            val stickersToAdd = directory!!.listFiles()!!
                .filterNot { it.name.endsWith(".json") }
                .map { Uri.fromFile(it).toString() }
                .map {
                    // Each file becomes a DecorationSticker holding the pack id and the file's Uri
                    // string. If PACKAGE_ID is absent, the entry is null and mapNotNull drops it.
                    arguments?.getString(PACKAGE_ID)?.let { it1 -> DecorationSticker(it1,it, true) } }
                .mapNotNull { it }
            // When the folder has no images, nothing is shown, so the progress indicator and the
            // download button keep their state.
            if (stickersToAdd.isNotEmpty()&&binding!=null) {
                 viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                     ShowStickersCoroutine(this@StickersListFragment,stickersToAdd).run()
                 }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun Context.getPackDirectory(packID: String?): File? {
        try {
            // The folder is dec_packs/<packID> under filesDir. mkdirs creates it when absent, so
            // an unknown pack gives an empty folder rather than null. A null packID makes the !!
            // throw, and the generic catch turns that into a null return.
            val file = File(filesDir.absolutePath + "/dec_packs", packID!!)
            file.mkdirs()
            return file
        } catch (se: SecurityException) {
            se.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object{
        const val PACKAGE_ID = "packageID"
    }
}
