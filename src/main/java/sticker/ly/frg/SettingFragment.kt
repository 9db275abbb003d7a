/*
 * Builds the settings screen and routes each settings row to its action. onCreate runs first,
 * enabling options-menu callbacks and building a preferences repository when a context exists.
 * onCreateView inflates the layout, checks every required child, wraps some of them in a
 * SettingBinding and makes the toolbar the host's action bar. onViewCreated then links that
 * toolbar to navigation, fills the theme, language and version texts, and attaches handlers to the
 * general, email, theme, rate, policy and invite panels. The binding is shared across these
 * methods and read with !! from onViewCreated on, so it must be set in onCreateView first.
 */
package sticker.ly.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.callbacks.SettingFragmentArgs
import app.callbacks.SettingInviteAnimation
import app.callbacks.SettingShareClickedContinuation
import app.callbacks.SettingThemeLoader
import app.home.NightModeClickListener
import app.home.chooseLanguage
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import sticker.ly.activities.HomeActivity
import java.util.Locale
import kotlinx.coroutines.launch
import app.util2.AppHelper
import sticker.ly.R
import sticker.ly.data.StickersPreferencesRepository
import sticker.ly.data.ThemeViewModel
import sticker.ly.databinding.SettingBinding

class SettingFragment : Fragment() {

    /**
     * Set once in onCreateView; holds only the views passed to the SettingBinding constructor,
     * while other children are only checked for presence.
     */
    var binding: SettingBinding? = null


    /**
     * Stays null if onCreate runs without a context; otherwise wraps the data store from
     * AppHelper.getDataStore.
     */
    var preferencesRepository: StickersPreferencesRepository? = null


    /**
     * Read lazily from navigation arguments; its invite and rate flags decide what runs after the
     * view is created.
     */
    private val args: SettingFragmentArgs by navArgs()


    /**
     * Scoped to the activity, so the selected theme outlives this fragment and is shared with
     * other fragments of the same host.
     */
    private val themeViewModel: ThemeViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_setting, container, false)

        // Every view the layout requires must be present; otherwise fail naming the missing one
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val appVersion = view.findViewById<TextView>(R.id.app_ver) ?: missingView(R.id.app_ver)
        val currentThemeName = view.findViewById<TextView>(R.id.current_theme_name) ?: missingView(R.id.current_theme_name)
        // Lookups with an unused result only assert presence, so renaming or removing any of these
        // ids fails at inflation instead of later.
        view.findViewById<ImageView>(R.id.earch_image) ?: missingView(R.id.earch_image)
        val emailPanel = view.findViewById<LinearLayout>(R.id.email_panel) ?: missingView(R.id.email_panel)
        val generalPanel = view.findViewById<ConstraintLayout>(R.id.general_panel) ?: missingView(R.id.general_panel)
        view.findViewById<Guideline>(R.id.guideline_50) ?: missingView(R.id.guideline_50)
        view.findViewById<Guideline>(R.id.guideline_5000) ?: missingView(R.id.guideline_5000)
        view.findViewById<Guideline>(R.id.guideline_550) ?: missingView(R.id.guideline_550)
        view.findViewById<Guideline>(R.id.guideline_5550) ?: missingView(R.id.guideline_5550)
        view.findViewById<ImageView>(R.id.imageView) ?: missingView(R.id.imageView)
        view.findViewById<ImageView>(R.id.imageView2) ?: missingView(R.id.imageView2)
        val invitePanel = view.findViewById<LinearLayout>(R.id.invite_panel) ?: missingView(R.id.invite_panel)
        val inviteRedDot = view.findViewById<ImageView>(R.id.invite_red_dot) ?: missingView(R.id.invite_red_dot)
        val languageName = view.findViewById<TextView>(R.id.language_name) ?: missingView(R.id.language_name)
        view.findViewById<TextView>(R.id.last_update_text) ?: missingView(R.id.last_update_text)
        val line = view.findViewById<View>(R.id.line) ?: missingView(R.id.line)
        val line2 = view.findViewById<View>(R.id.line2) ?: missingView(R.id.line2)
        view.findViewById<ImageView>(R.id.lock_image) ?: missingView(R.id.lock_image)
        view.findViewById<ImageView>(R.id.logoimage) ?: missingView(R.id.logoimage)
        view.findViewById<ImageView>(R.id.moon_image) ?: missingView(R.id.moon_image)
        val policyPanel = view.findViewById<ConstraintLayout>(R.id.policy_panel) ?: missingView(R.id.policy_panel)
        val ratePanel = view.findViewById<LinearLayout>(R.id.rate_panel) ?: missingView(R.id.rate_panel)
        view.findViewById<ImageView>(R.id.rate_red_dot) ?: missingView(R.id.rate_red_dot)
        val settingsToolbar = view.findViewById<Toolbar>(R.id.settingsToolbar) ?: missingView(R.id.settingsToolbar)
        view.findViewById<LinearLayout>(R.id.signout_panel) ?: missingView(R.id.signout_panel)
        view.findViewById<TextView>(R.id.textView4) ?: missingView(R.id.textView4)
        view.findViewById<TextView>(R.id.textView43) ?: missingView(R.id.textView43)
        val themePanel = view.findViewById<ConstraintLayout>(R.id.theme_panel) ?: missingView(R.id.theme_panel)
        view.findViewById<ConstraintLayout>(R.id.update_panel) ?: missingView(R.id.update_panel)

        // The root is cast to ConstraintLayout, so the layout's root element must stay that type,
        // and the arguments must keep the constructor's order.
        binding = SettingBinding(
            view as ConstraintLayout, appVersion, currentThemeName, emailPanel, generalPanel,
            invitePanel, inviteRedDot, languageName, line, line2, policyPanel, ratePanel,
            settingsToolbar, themePanel
        )
        // The host must be an AppCompatActivity, and this toolbar replaces any action bar it had
        // before.
        val hostActivity: AppCompatActivity = activity as AppCompatActivity
        val phanQuyen = binding!!.settingsToolbar
        phanQuyen.title = getString(R.string.settings)
        hostActivity.setSupportActionBar(phanQuyen)
        val v = binding!!.root
        return v
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val navController: NavController = findNavController()

        // Only the graph's start destination is top-level, so on this screen the toolbar shows an
        // Up arrow that pops back through navController.
        val appBarConfiguration =
            AppBarConfiguration(setOf(navController.graph.startDestination))

        val phanQuyen = binding!!.settingsToolbar
        phanQuyen.setupWithNavController(navController, appBarConfiguration)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and
        // the theme's toString result is shown as is.
        themeViewModel.selectedItem.observe(viewLifecycleOwner) { theme ->
            binding!!.currentThemeName.text = theme.toString()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Reads the default locale each time the view is created, so a language change appears
            // once the screen is rebuilt.
            binding?.languageName?.text = Locale.getDefault().displayLanguage
            SettingThemeLoader(this@SettingFragment).load()
        }


        // maingeneral and themeFragment have no screen: the language and night-mode lists are the
        // host's dialogs, as this fragment's compiled listeners show them
        binding!!.generalPanel.setOnClickListener {
            // Requires the host to be HomeActivity; the chooser runs in the host's scope, so it is
            // not cancelled when this fragment's view goes away.
            val host = activity as HomeActivity
            host.lifecycleScope.launch { host.chooseLanguage() }
        }

        binding!!.emailPanel.setOnClickListener {
            // activity?.run skips the call if the fragment is no longer attached.
            activity?.run {
                AppHelper.sendMailSupport(this)
            }
        }

        binding!!.themePanel.setOnClickListener {
            val host = activity as HomeActivity
            // With no NIGHT_MODE stored, the default 1 maps to index 1, so the dialog preselects
            // the off row.
            val prefs = PreferenceManager.getDefaultSharedPreferences(host.applicationContext)
            // The stored mode's place in themes_array: on (2), off (1 and anything else), system (-1)
            val checked = when (prefs.getInt("NIGHT_MODE", 1)) { -1 -> 2; 2 -> 0; else -> 1 }
            // NightModeClickListener gets the host and the same preferences, so handling and
            // storing the chosen row is left to it.
            MaterialAlertDialogBuilder(host, R.style.App_MaterialAlertDialog).setTitle(R.string.night_mode)
                .setSingleChoiceItems(R.array.themes_array, checked, NightModeClickListener(host, prefs)).show()
        }

        binding!!.ratePanel.setOnClickListener {
            activity?.run {
                AppHelper.openAppInPlay(this)
            }
        }

        binding!!.policyPanel.setOnClickListener {
            activity?.run {
                AppHelper.openPolicy(this)
            }
        }

        binding!!.invitePanel.setOnClickListener {
            activity?.run {
                AppHelper.inviteFriend(this)
            }
            // Runs after the invite is started and only while the fragment's lifecycle scope is
            // alive.
            lifecycleScope.launch { SettingShareClickedContinuation(this@SettingFragment) }
        }

        // The resource is a format string whose placeholder receives the fixed version text.
        val string = getString(R.string.app_version_title, "sticker.ly WASticker 2.0.8")
        binding!!.appVersion.text = string

        // The block runs only when a context exists, that is, while attached.
        context?.run {
            try {

                lifecycleScope.launch {
                    // The red dot is shown on every view creation, whatever the arguments say.
                    binding?.inviteRedDot?.visibility = View.VISIBLE
                    // Opened with invite: the invite row blinks while showInvite is set; with rate:
                    // the store page opens
                    if (args.invite) SettingInviteAnimation()
                    // Both flags are checked independently, so with invite and rate both true the
                    // animation starts and the store page opens.
                    if (args.rate) AppHelper.openAppInPlay(requireActivity())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the options menu of the action bar installed in
        // onCreateView.
        setHasOptionsMenu(true)
        context?.run {
            // Created once per fragment instance, not per view, so it survives view recreation.
            preferencesRepository = StickersPreferencesRepository(AppHelper.getDataStore(this))
        }
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }

}
