/*
 * Shows a bottom sheet that explains a permission and offers a button to open this app's system
 * settings page. onCreateView inflates the layout and builds the view binding, looking up each
 * required child view in turn. onViewCreated then reads that binding, so it relies on onCreateView
 * having returned a view. When the fragment is shown with the tag "notification_tag", the title
 * and text are replaced with other strings; otherwise the layout's own text stays.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import sticker.ly.R
import androidx.viewbinding.ViewBindings
import sticker.ly.databinding.FragmentDontAskAgainBinding

class DontAskAgainDialog : BottomSheetDialogFragment() {

    /**
     * Assigned only after every required view was found in onCreateView; the later !! reads in
     * onViewCreated depend on that.
     */
    var binding: FragmentDontAskAgainBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the dialog adds the returned view to its container itself.
        val rootView: View = inflater.inflate(R.layout.fragment_dont_ask_again, container, false)
        // Holds the id of the view being looked up, reported if it is missing from the layout.
        var missingId = R.id.guideline4
        val guideline4 = ViewBindings.findChildViewById<View>(rootView, R.id.guideline4) as Guideline?
        if (guideline4 != null) {
            // Each lookup sets missingId before its null check, so the error names the first view
            // that came back null.
            missingId = R.id.noButton
            val btn_no = ViewBindings.findChildViewById<View>(rootView, R.id.noButton) as MaterialButton?
            if (btn_no != null) {
                missingId = R.id.rationaleText
                val tv_desp = ViewBindings.findChildViewById<View>(rootView, R.id.rationaleText) as TextView?
                if (tv_desp != null) {
                    missingId = R.id.rationaleTitle
                    val tv_title = ViewBindings.findChildViewById<View>(rootView, R.id.rationaleTitle) as TextView?
                    if (tv_title != null) {
                        missingId = R.id.settingsButton
                        val btn_gosetting = ViewBindings.findChildViewById<View>(rootView, R.id.settingsButton) as MaterialButton?
                        if (btn_gosetting != null) {
                            // The root is cast to ConstraintLayout; guideline4 must exist but is
                            // not passed into the binding.
                            binding = FragmentDontAskAgainBinding(
                                rootView as ConstraintLayout,
                                btn_no,
                                tv_desp,
                                tv_title,
                                btn_gosetting
                            )
                            return rootView
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if rationaleText is absent,
        // missingId still holds R.id.rationaleText and that resource name is reported.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window: Window? = getDialog()?.window
        // Skipped when there is no dialog or window.
        window?.setStatusBarColor(Color.TRANSPARENT)
        if (tag == "notification_tag") {
            binding!!.rationaleTitle.setText(R.string.alert_pre_permission_title)
            binding!!.rationaleText.setText(R.string.alert_pre_permission_desc2)

        }
        binding!!.settingsButton.setOnClickListener {
            // Targets the application details settings screen for the URI with scheme "package"
            // and the activity's package name. NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep
            // that screen in its own task, out of history and off the recents list.
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                    "package", requireActivity().packageName, null
                )
            ).apply { addCategory(Intent.CATEGORY_DEFAULT) }.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            ).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY).addFlags(
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            )
            dismiss()
            startActivity(intent)
        }
        binding!!.noButton.setOnClickListener({ dismiss() })
    }

    companion object {
        const val DEFAULT_REQUEST_CODE: Int = 0
    }
}
