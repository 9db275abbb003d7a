/*
 * Shows a sticker pack passed as a navigation argument and lets the user share its link.
 * onCreateView inflates the layout and installs its toolbar as the action bar. onViewCreated ties
 * the toolbar to the nav controller, loads a cover image with Glide, fills in the name and
 * publisher, and routes every share button to sharePack. The binding exists only between
 * onCreateView and onDestroyView, so any binding!! outside that window throws.
 */
package sticker.ly.frg

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.callbacks.PackShareFragmentArgs
import sticker.ly.databinding.FragmentPackShareBinding
import sticker.ly.R
import sticker.ly.data.GlideApp

class PackShareFragment : Fragment() {
    companion object { const val ZERO = 0 }

    private var binding: FragmentPackShareBinding? = null
    /**
     * Lazily reads the navigation arguments, whose pack field supplies everything shown and shared
     * here.
     */
    private val viewModel: PackShareFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPackShareBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity).setSupportActionBar(binding!!.packShareToolbar)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as contributing to the options menu.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held by the fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        // Built from the graph, so the graph's start destination counts as top-level and other
        // destinations get an up arrow.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding!!.packShareToolbar.setupWithNavController(navController, appBarConfiguration)
        // Preview images may be absolute URLs or paths relative to the pack's resource URL
        val uri = if (viewModel.pack.previewImages.isNotEmpty()) {
            Uri.parse(
                if (viewModel.pack.previewImages[0].startsWith("http")) {
                    viewModel.pack.previewImages[0]
                } else {
                    viewModel.pack.resourceUrl + viewModel.pack.previewImages[0]
                }
            )
        } else
            null
        // Only animated packs that have a preview show it; every other case loads the tray image.
        if (viewModel.pack.isAnimated) {
            if (uri != null) {
                GlideApp.with(this)
                    .load(uri)
                    .into(binding!!.stickerFrame)
            } else {
                GlideApp.with(this)
                    .load(viewModel.pack.trayImageUrl)
                    .into(binding!!.stickerFrame)
            }
        } else {
            GlideApp.with(this)
                .load(viewModel.pack.trayImageUrl)
                .into(binding!!.stickerFrame)
        }
        binding!!.packNameText.text = viewModel.pack.name
        binding!!.publisherText.text = viewModel.pack.publisher
        // All six buttons send the same generic share rather than targeting a specific app.
        binding!!.shareFacebook.setOnClickListener { sharePack() }
        binding!!.shareTwitter.setOnClickListener { sharePack() }
        binding!!.shareInsta.setOnClickListener { sharePack() }
        binding!!.shareWhats.setOnClickListener { sharePack() }
        binding!!.shareButton.setOnClickListener { sharePack() }
        binding!!.shareMore.setOnClickListener { sharePack() }
    }

    fun sharePack() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // The text is the share description, three pointing emoji, a newline and a space, then the
        // pack's shareUrl.
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "${getString(R.string.share_collection_desc)}👇👇👇\n ${viewModel.pack.shareUrl}"
        )
        // The chooser makes the system show an app picker on every share.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_pack)))
    }
}
