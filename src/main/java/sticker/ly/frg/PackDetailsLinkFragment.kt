/*
 * Handles an incoming Firebase Dynamic Link that points to a sticker pack. onViewCreated reads the
 * pending link from the host activity's intent, and when the path contains "pack-details" and a
 * pack_id query parameter is present, launchLinkLookup asks StickersApiService for that pack in
 * the view lifecycle's coroutine scope. A successful answer with status 200 is turned by
 * toStickerPack into a StickerPack, mixing fixed defaults with PackInfo fields, and the fragment
 * navigates to the pack details screen with it. A failed link read or a failed lookup pops the
 * back stack instead. A link without the expected path or parameter leaves the screen as it is.
 */
package sticker.ly.frg

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kotlinx.coroutines.launch
import sticker.ly.data.StickerPack
import sticker.ly.net.PackInfo
import sticker.ly.net.PackInfoRequest
import sticker.ly.net.StickersApiService
import app.callbacks.ActionPackDetailsLinkFragmentToPackDetailsFragment
import sticker.ly.databinding.FragmentLinkBinding
import java.util.ArrayList
import java.util.Date

class PackDetailsLinkFragment : Fragment() {

    private var binding: FragmentLinkBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLinkBinding.inflate(inflater, container, false)
        // The title is blanked so the toolbar shows no text; the cast throws if the host activity
        // is not an AppCompatActivity.
        binding!!.linkToolbar.title = ""
        (activity as AppCompatActivity).setSupportActionBar(binding!!.linkToolbar)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The link resolves asynchronously, and both listeners are bound to the activity, so they
        // are dropped when the activity stops.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(requireActivity().intent)
            .addOnSuccessListener(requireActivity()) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                var deepLink: Uri? = null
                // Null data means the intent carried no dynamic link; for example, a link whose
                // path contains pack-details and whose query is pack_id=abc leads to
                // launchLinkLookup("abc").
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                    if (deepLink!!.path?.contains("pack-details") == true) {
                        val packId = deepLink!!.getQueryParameter("pack_id")
                        if (packId != null) {
                            launchLinkLookup(packId)
                        }
                    }
                }
            }
            .addOnFailureListener(requireActivity()) {
                // If the link cannot be read, the user returns to the previous destination.
                findNavController().popBackStack()
            }
    }

    // Looks up the linked pack and opens its details, or goes back when it is unavailable
    private fun launchLinkLookup(packID: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The request carries the current configuration's locale language and fixed values;
            // the suspending call is cancelled with the view lifecycle if the view is destroyed
            // first.
            val response = StickersApiService.create(resources.configuration.locale.language, requireContext()).packInfo(PackInfoRequest(packID, "sticker.ly", "0"))
            // A pack the service does not answer for (status other than 200) is treated like a failed lookup and goes back.
            if (response.isSuccessful && response.body()?.status == 200) {
                // The !! throws if a status-200 body has no result. A null from toStickerPack
                // causes neither navigation nor popping, so the screen stays open.
                toStickerPack(response.body()?.result!!)?.let { stickerPack ->
                    findNavController().navigate(
                        ActionPackDetailsLinkFragmentToPackDetailsFragment(
                            stickerPack
                        )
                    )
                }
            } else {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Fills the many constructor slots with fixed defaults and then copies the server-side fields;
     * any exception while building is printed and turned into a null return.
     */
    private fun toStickerPack(packInfo: PackInfo): StickerPack? {
        try {
            val stickerPack = StickerPack(
                packInfo.packId,
                packInfo.name,
                packInfo.owner,
                "",
                "https://packs.example",
                "https://packs.example/PrivacyPolicy",
                "https://packs.example/PrivacyPolicy",
                "1",
                false,
                packInfo.owner,
                "tray.webp",
                "https://play.google.com/store/apps/details?id=sticker.ly",
                "",
                true,
                false,
                false,
                "",
                0,
                0,
                0,
                Date(),
                Date(),
                ArrayList(),
                ArrayList(),
                "",
                "",
                "0",
                false,
                false,
                packInfo.preview1,
                packInfo.resourceUrlPrefix
            )
            // The five preview slots are kept in order, and PackShareFragment later reads index 0
            // of this list as the main preview.
            stickerPack.previewImages =
                listOf(
                    packInfo.preview1,
                    packInfo.preview2,
                    packInfo.preview3,
                    packInfo.preview4,
                    packInfo.preview5
                )
            stickerPack.packUrl = packInfo.packUrl
            stickerPack.downloadSize = packInfo.downloadSize
            // A null or empty sticker list keeps the constructor's count of 0; otherwise, for
            // example, 12 stickers give 12L.
            if (!packInfo.stickers.isNullOrEmpty())
                stickerPack.stickersCount = packInfo.stickers.size.toLong()
            try {
                stickerPack.createDate = Date()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            stickerPack.downloads = packInfo.downloads
            stickerPack.shareUrl = packInfo.dynamicLink
            stickerPack.imageDataVersion = "1"
            return stickerPack
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
