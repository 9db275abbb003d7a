/*
 * Shows the new sticker packs in a vertical list inside a fragment, with a toolbar menu for
 * settings and a chained help guide. Loading starts from onViewCreated, and the adapter reports
 * card taps back through onItemClick. Those taps share or open a pack, toggle its favourite flag
 * in the database, or add it to WhatsApp. A pack that is not yet downloaded goes through a
 * download dialog instead, and that dialog's result comes back through the "download_tag"
 * listener. The binding is non-null only while the view exists, and the toast timer checks this
 * before it dismisses.
 */
package sticker.ly.frg

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController

import app.callbacks.AddToWhatsAppCoroutine2
import app.callbacks.DownloadPackFragment
import app.callbacks.IsPackDownloadedCoroutine4
import app.callbacks.loadNewPacks
import app.callbacks.NewPacksResultListener
import app.callbacks.SettingFragmentArgs

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import sticker.ly.databinding.FragmentPacksBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

import app.holder.sticker.GridSpacingDecoration
import app.holder.sticker.StickerPackCardHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.util2.ListType

import viewmodels.StickerViewModel2

import listeners.ItemClickListener

import smartdevelop.ir.eram.showcaseviewlib.GuideView

import sticker.ly.R
import sticker.ly.data.PacksAdapter
import sticker.ly.data.PacksViewModel
import sticker.ly.data.PacksViewModelFactory
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions

import utils.ScreenUtils

class NewPacksFragment : Fragment(), ItemClickListener {
	private val viewModel: StickerViewModel2 by activityViewModels()
	/**
	 * Built along with the fragment, so it outlives each view; onViewCreated attaches it to every
	 * new RecyclerView.
	 */
	val adapter = PacksAdapter(this)
	var binding: FragmentPacksBinding? = null
	/**
	 * Assigned only in onViewCreated, and only when a context is present; the help item reads it
	 * inside a try, so an unassigned value is swallowed there.
	 */
	private lateinit var layoutManager: LinearLayoutManager
	/**
	 * Holds whichever guide step is showing now, so onPause can remove that step from the window.
	 */
	private var guideView: GuideView? = null
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
		// this fragment.
		setHasOptionsMenu(true)
	}

	/**
	 * Lazy, so requireContext runs on first use, after the fragment is attached, and not during
	 * construction.
	 */
	val db = lazy { StickersAppDatabase.getInstance(requireContext()) }
	private val viewModel2: PacksViewModel by viewModels {
		PacksViewModelFactory(db.value.getDao()!!)
	}

	init {
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		// Passing false for attachToParent leaves it to the fragment manager to attach the root.
		binding = FragmentPacksBinding.inflate(inflater, container, false)
		val toolbar = binding!!.packsToolbar as Toolbar
		toolbar.setTitle(getString(R.string.new_packs))
		(activity as AppCompatActivity).setSupportActionBar(toolbar)
		return binding!!.root as ConstraintLayout
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The second assignment below replaces this one, so the adapter ends up holding
		// ListType.CAT.
		adapter.listType = ListType.NEW
		adapter.onItemClickListener = this
		adapter.listType = ListType.CAT
		if (context != null) layoutManager = LinearLayoutManager(context)
		(binding!!.recyclerview as RecyclerView).setLayoutManager(layoutManager)
		(binding!!.recyclerview as RecyclerView).addItemDecoration(
			GridSpacingDecoration(
				((resources.getDimensionPixelSize(R.dimen.item_spacing_top))),
				(resources.getDimensionPixelSize(R.dimen.item_spacing_right)),
				((resources.getDimensionPixelSize(R.dimen.item_spacing_left)))
			)
		)
		(binding!!.recyclerview as RecyclerView).setAdapter(adapter)
		(binding!!.progressBar4 as ProgressBar).setVisibility(View.VISIBLE)

		// Launched in the view lifecycle scope, so the load is cancelled if the view is destroyed
		// first.
		viewLifecycleOwner.lifecycleScope.launch {
			loadNewPacks(this@NewPacksFragment)
		}

		// This key matches the tag used when DownloadPackFragment is shown in onItemClick.
		setFragmentResultListener(
			"download_tag",
			NewPacksResultListener(this),
		)
	}


	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.new_packs_menu, menu)
	}


	override fun onOptionsItemSelected(item: MenuItem): Boolean {

		when (item.itemId) {

			R.id.settingsItem -> {
				findNavController().navigate(
					R.id.action_global_settingsFragment,
					SettingFragmentArgs(
						true,
						false
					).toBundle(),
					null
				)
			}


			// Targets the card of the first visible item. On an empty list the position is -1, no
			// holder is found, and the cast throws; the empty catch then shows no guide.
			R.id.help_item -> {
				try {
					val linearLayoutManager = layoutManager
					val position = linearLayoutManager.findFirstVisibleItemPosition()
					val stickerPackCardHolder =
						(binding!!.recyclerview as RecyclerView).findViewHolderForAdapterPosition(position) as StickerPackCardHolder
					// Dismissing each step builds and shows the next one: add button, then like
					// button, then share button. Each step overwrites guideView, so onPause always
					// removes the step that is current.
					guideView = GuideView.Builder(requireContext())
						.setTitle(getString(R.string.add_to_wa_help_title))
						.setContentText(getString(R.string.add_to_wa_help_text))
						.setGravity(Gravity.auto)
						.setDismissType(DismissType.anywhere)
						.setTargetView(stickerPackCardHolder.addButton)
						.setContentTextSize(12)
						.setTitleTextSize(14)
						// (o0_2's mode 1 and p's guide, which stay out of the build with the other screens they
						// serve:) the favourite guide on the like button, then the share guide.
						.setGuideListener {
							guideView = GuideView.Builder(requireContext()).setTitle(getString(R.string.help_title_fav))
								.setContentText(getString(R.string.help_text_fav)).setGravity(Gravity.auto)
								.setDismissType(DismissType.anywhere).setTargetView(stickerPackCardHolder.likeButton)
								.setContentTextSize(12).setTitleTextSize(14).setGuideListener {
									guideView = GuideView.Builder(requireContext()).setTitle(getString(R.string.help_title_share))
										.setContentText(getString(R.string.help_text_share)).setGravity(Gravity.auto)
										.setDismissType(DismissType.anywhere).setTargetView(stickerPackCardHolder.shareButton)
										.setContentTextSize(12).setTitleTextSize(14).build()
									guideView!!.show()
								}.build()
							guideView!!.show()
						}
						.build()
					guideView!!.show()
				} catch (_: Exception) {
				}
			}


		}
		// Returns true for every item, unknown IDs included, so the event is always consumed here.
		return true
	}

	override fun onPause() {
		super.onPause()
		// The guide is removed straight from the activity's decor view; this relies on the context
		// being an Activity.
		if (guideView != null) {
			((context as Activity).window.decorView as ViewGroup).removeView(guideView)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding releases the view; showToast's timer reads this null to skip its
		// dismiss.
		binding = null
	}

	/**
	 * Logs each result code to Crashlytics and Analytics. It goes on only when the code is 0,
	 * Activity.RESULT_CANCELED, and an Intent came back.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		try {
			try {
				// This has its own try, so a Crashlytics failure does not skip the Analytics
				// event.
				FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: $resultCode")
			} catch (e: Exception) {
				e.printStackTrace()
			}
			val c = context
			if (c != null) {
				FirebaseAnalytics.getInstance(c).logEvent("ADD_TO_WHATSAPP") {
					param("item_id", "sticker.ly $resultCode")
				}
			}
			if (resultCode != 0 || data == null) return
		} catch (e: Exception) {
			e.printStackTrace()
			return
		}
		// The returned extras and validation error are read but not used any further.
		try {
			val extras = data?.extras
			if (extras != null) {
				for (key in extras.keySet()) {
					extras.get(key)?.toString()
				}
			}
			data?.getStringExtra("validation_error")
		} catch (_: Exception) {
		}
	}

	/**
	 * Shows a custom toast-style dialog and closes it through the timer below.
	 */
	fun showToast(messageRes: Int, duration: Long) {
		val dialog = MaterialAlertDialogBuilder(requireContext(), 0).create()
		dialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
		// Flag 2 is FLAG_DIM_BEHIND, so the screen behind the dialog is not dimmed.
		dialog.window?.clearFlags(2)
		val width = ScreenUtils.getScreenWidth() / 3
		val view = layoutInflater.inflate(R.layout.toast_dialog, null)
		val textView = view.findViewById<TextView>(R.id.t2)
		textView.setText(messageRes)
		dialog.setView(view)
		dialog.setCancelable(true)
		dialog.show()
		// The ticks do nothing; only onFinish matters, and it fires after 3500 ms.
		object : CountDownTimer(3500, 1000) {
			override fun onTick(millisUntilFinished: Long) {}
			override fun onFinish() {
				try {
					if (binding != null) {
						dialog.dismiss()
					}
				} catch (_: Exception) {
				}
			}
		}.start()
	}

	companion object {
		const val DEFAULT_CODE = 0
		/**
		 * Starts the add coroutine only while the fragment has an activity. If an
		 * ActivityNotFoundException escapes this call, the no-WhatsApp toast is shown instead.
		 */
		fun addToWhatsApp(newPacksFragment: NewPacksFragment, clickedPack: StickerPack) {
			try {
				try {
					FirebaseCrashlytics.getInstance().log(
						"addToWhatsAppContent: launch"
					)
				} catch (e: Exception) {
					e.printStackTrace()
				}
				val ctx = newPacksFragment.activity
				if (ctx != null)
					newPacksFragment.viewLifecycleOwner.lifecycleScope.launch(
						block = AddToWhatsAppCoroutine2(ctx, newPacksFragment, clickedPack, null) as suspend CoroutineScope.() -> Unit
					)
			} catch (_: ActivityNotFoundException) {
				try {
					newPacksFragment.showToast(R.string.alert_no_whatsapp, 3500)
				} catch (e: Exception) {

				}
			}
		}

		/**
		 * Runs the download check on the IO dispatcher. A detached fragment, which has no context,
		 * counts as not downloaded.
		 */
		private suspend fun isPackDownloaded2(
			newPacksFragment: NewPacksFragment, clickedPack: StickerPack
		): Boolean {
			val ctx = newPacksFragment.context ?: return false

			val isDownloaded = withContext(
				Dispatchers.IO,
				IsPackDownloadedCoroutine4(
					ctx, null,
					clickedPack,
				) as suspend CoroutineScope.() -> Boolean
			)
			return isDownloaded
		}

	}

	override fun onItemClick(pos: Int, action: Actions) {

		// Ignores clicks with no position and items that are not StickerPack before it branches on
		// the action.
		if (pos != RecyclerView.NO_POSITION) {

			if (adapter.getItem(pos) !is StickerPack)
				return

			when (action) {

				Actions.SHARE -> {
					val clickedPack = adapter.getItem(pos) as StickerPack
					findNavController().navigate(
						R.id.action_global_packShareFragment,
						bundleOf(
							"pack" to clickedPack
						),
						null
					)
				}

				// Passes the item without a cast; a navigation failure is only printed.
				Actions.SELECT -> {
					try {
						val clickedPack = adapter.getItem(pos)
						findNavController().navigate(
							R.id.action_global_packDetailsFragment,
							bundleOf(
								"pack" to clickedPack
							),
							null
						)
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}

				// Writes the toggled flag to the DAO first, then flips the in-memory pack, redraws
				// that row with the pack as payload, and refreshes the activity-wide view model.
				// For example, false is written as true and then the object becomes true. The try
				// covers only the cast and the launch, not failures inside the coroutine.
				Actions.FAV -> {
					try {
						val clickedPack: StickerPack = adapter.getItem(pos) as StickerPack
						viewLifecycleOwner.lifecycleScope.launch {
							val dao = db.value.getDao()!!
							val favorite = !clickedPack.isFavorite
							val identifier = clickedPack.identifier
							dao.setFavorite(favorite, identifier)
							clickedPack.isFavorite = !clickedPack.isFavorite
							adapter.notifyItemChanged(pos, clickedPack)
							viewModel.refresh()
						}
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}

				// Logs the pack id, checks the download off the main thread, and then either adds
				// the pack at once or opens the download dialog. That dialog reports back through
				// the listener set in onViewCreated.
				Actions.ADD_TO_WHATS -> {
					val clickedPack = adapter.getItem(pos) as StickerPack
					val msg = "ADD_TO_WHATS ${clickedPack.identifier}"
					try {
						FirebaseCrashlytics.getInstance().log(msg)
					} catch (e: Exception) {
						e.printStackTrace()
					}
					viewLifecycleOwner.lifecycleScope.launch {
						val isDownloaded = isPackDownloaded2(this@NewPacksFragment, clickedPack)
						if (isDownloaded) {
							addToWhatsApp(this@NewPacksFragment, clickedPack)
						} else {
							val downloadPackFragment = DownloadPackFragment(clickedPack)
							downloadPackFragment.show(parentFragmentManager, "download_tag")
						}
					}

				}

				else -> {}
			}
		}
	}


}
