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

import app.callbacks.AddToWhatsAppCoroutine2
import app.callbacks.DownloadPackFragment
import app.callbacks.IsPackDownloadedCoroutine4
import app.callbacks.NewPacksLoadCoroutine
import app.callbacks.NewPacksResultListener
import app.callbacks.SettingFragmentArgs

import com.applovin.exoplayer2.a.o0_2
import com.applovin.exoplayer2.e.h.j_2
import com.google.android.gms.internal.firebase_auth_api.fg_2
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
	private val adapter = PacksAdapter(this)
	private var binding: fg_2? = null
	private lateinit var layoutManager: LinearLayoutManager
	private var guideView: GuideView? = null
	override fun I(savedInstanceState: Bundle?) {
		super.I(savedInstanceState)
		h0()
	}

	/**
	 * This is lazy because requireContext() throws until the fragment is attached, and field
	 * initializers run before that.
	 */
	private val db = lazy { StickersAppDatabase.getInstance(requireContext()) }
	private val viewModel2: PacksViewModel by viewModels {
		PacksViewModelFactory(db.value.getDao()!!)
	}

	init {
		a0(j_2(6), yj.a_2())
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		binding = fg_2.a(inflater, container)
		val toolbar = binding!!.d as Toolbar
		toolbar.setTitle(getString(R.string.new_packs))
		(activity as AppCompatActivity).setSupportActionBar(toolbar)
		return binding!!.c as ConstraintLayout
	}

	override fun X(view: View) {
		adapter.setListType(ListType.NEW)
		adapter.setOnItemClickListener(this)
		adapter.setListType(ListType.CAT)
		if (context != null) layoutManager = LinearLayoutManager(1)
		(binding!!.g as RecyclerView).setLayoutManager(layoutManager)
		(binding!!.g as RecyclerView).g(
			GridSpacingDecoration(
				((resources.getDimensionPixelSize(R.dimen.item_spacing_top))),
				(resources.getDimensionPixelSize(R.dimen.item_spacing_right)),
				((resources.getDimensionPixelSize(R.dimen.item_spacing_left)))
			)
		)
		(binding!!.g as RecyclerView).setAdapter(adapter)
		(binding!!.f as ProgressBar).setVisibility(View.VISIBLE)

		viewLifecycleOwner.lifecycleScope.launch(
			block = NewPacksLoadCoroutine(this)
		)

		// The key must match the tag used when DownloadPackFragment is shown.
		androidx.activity.p.v(
			this,
			"download_tag",
			NewPacksResultListener(this),
		)
	}


	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.new_packs_menu, menu)
	}


	override fun Q(item: MenuItem) {

		when (item.itemId) {

			R.id.settingsItem -> {
				androidx.activity.p.m(this).m(
					R.id.action_global_settingsFragment,
					SettingFragmentArgs(
						true,
						false
					).toBundle(),
					null
				)
			}


			R.id.help_item -> {
				// If the position lookup or the cast to StickerPackCardHolder fails, no guide is
				// shown.
				try {
					val linearLayoutManager = layoutManager
					val position = linearLayoutManager.L0()
					val stickerPackCardHolder =
						(binding!!.g as RecyclerView).G(position) as StickerPackCardHolder
					guideView = GuideView.Builder(requireContext())
						.setTitle(getString(R.string.add_to_wa_help_title))
						.setContentText(getString(R.string.add_to_wa_help_text))
						.setGravity(sj.b_2.auto)
						.setDismissType(sj.a_2.anywhere)
						.setTargetView(stickerPackCardHolder.addButton)
						.setContentTextSize(12)
						.setTitleTextSize(14)
						.setGuideListener(o0_2(this, 1, stickerPackCardHolder))
						.build()
					guideView!!.show()
				} catch (_: Exception) {
				}
			}


		}

	}

	override fun R() {
		super.R()
		if (guideView != null) {
			((context as Activity).window.decorView as ViewGroup).removeView(guideView)
		}
	}

	override fun M() {
		super.M()
		binding = null
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		try {
			try {
				// This log call has its own try, so if it fails the analytics event below is still
				// sent.
				xb.f_2.a().b("addToWhatsAppContent result: $resultCode")
			} catch (e: Exception) {
				e.printStackTrace()
			}
			val c = context
			// The fragment may be detached by the time the result arrives; in that case no event
			// is logged.
			if (c != null) {
				FirebaseAnalytics.getInstance(c).logEvent("ADD_TO_WHATSAPP") {
					param("item_id", "sticker.ly $resultCode")
				}
			}
			// A result code of 0 (Activity.RESULT_CANCELED) with data present is the only case
			// that reaches the extras below; every other result is logged and then dropped.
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

	private fun showToast(messageRes: Int, duration: Long) {
		val dialog = fa.b_2(requireContext(), 0).a()
		dialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
		// Flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND, so the screen behind the toast is
		// not dimmed.
		dialog.window?.clearFlags(2)
		val width = ScreenUtils.getScreenWidth() / 3
		val view = layoutInflater.inflate(R.layout.toast_dialog, null)
		val textView = view.findViewById<TextView>(R.id.t2)
		textView.setText(messageRes)
		dialog.g(view)
		dialog.setCancelable(true)
		dialog.show()
		// The dialog is dismissed once after 3500 ms. The 1000 ms ticks do nothing.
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
		private fun addToWhatsApp2(newPacksFragment: NewPacksFragment, clickedPack: StickerPack) {
			try {
				try {
					xb.f_2.a().b(
						"addToWhatsAppContent: launch"
					)
				} catch (e: Exception) {
					e.printStackTrace()
				}
				// With no activity, nothing is launched and no message is shown.
				val ctx = newPacksFragment.activity
				if (ctx != null)
					newPacksFragment.viewLifecycleOwner.lifecycleScope.launch(
						block = AddToWhatsAppCoroutine2(ctx, newPacksFragment, clickedPack)
					)
			} catch (_: ActivityNotFoundException) {
				try {
					newPacksFragment.showToast(R.string.alert_no_whatsapp, 3500)
				} catch (e: Exception) {

				}
			}
		}

		private suspend fun isPackDownloaded2(
			newPacksFragment: NewPacksFragment, clickedPack: StickerPack
		): Boolean {
			// If the fragment is detached, this returns false, so the caller takes the download
			// branch.
			val ctx = newPacksFragment.context ?: return false

			val isDownloaded = withContext(
				Dispatchers.IO,
				IsPackDownloadedCoroutine4(
					ctx = ctx,
					stickerPack = clickedPack,
				)
			)
			return isDownloaded
		}

	}

	override fun onItemClick(pos: Int, action: Actions) {

		// A click from a holder that no longer has an adapter position is ignored.
		if (pos != RecyclerView.NO_POSITION) {

			// Clicks on items that are not StickerPack are ignored. Because of this, the casts in
			// every branch below hold.
			if (adapter.getItem(pos) !is StickerPack)
				return

			when (action) {

				Actions.SHARE -> {
					val clickedPack = adapter.getItem(pos) as StickerPack
					androidx.activity.p.m(this@NewPacksFragment).m(
						R.id.action_global_packShareFragment,
						m0.d_2.a(
							"pack" to clickedPack
						),
						null
					)
				}

				Actions.DETAILS -> {
					try {
						val clickedPack = adapter.getItem(pos)
						androidx.activity.p.m(this@NewPacksFragment).m(
							R.id.action_global_packDetailsFragment,
							m0.d_2.a(
								"pack" to clickedPack
							),
							null
						)
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}

				Actions.FAVORITE -> {
					try {
						val clickedPack: StickerPack = adapter.getItem(pos) as StickerPack
						// This coroutine is tied to the view lifecycle and is cancelled if the
						// view is destroyed before the write finishes.
						viewLifecycleOwner.lifecycleScope.launch {
							val dao = db.value.getDao()!!
							val favorite = !clickedPack.isFavorite
							val identifier = clickedPack.getIdentifier()
							dao.setFavorite(favorite, identifier)
							clickedPack.isFavorite = !clickedPack.isFavorite
							// The pack is passed as the payload so that only this row rebinds. The
							// shared activity view model is then refreshed so other screens see
							// the change.
							adapter.notifyItemChanged(pos, clickedPack)
							viewModel.refresh()
						}
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}

				Actions.ADD_TO_WHATSAPP -> {
					val clickedPack = adapter.getItem(pos) as StickerPack
					val msg = "ADD_TO_WHATS ${clickedPack.getIdentifier()}"
					try {
						xb.f_2.a().b(msg)
					} catch (e: Exception) {
						e.printStackTrace()
					}
					viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
						val isDownloaded = isPackDownloaded2(this@NewPacksFragment, clickedPack)
						if (isDownloaded) {
							addToWhatsApp2(this@NewPacksFragment, clickedPack)
						} else {
							val downloadPackFragment = DownloadPackFragment(clickedPack)
							// This tag is the same string as the result key registered in
							// onCreateView.
							downloadPackFragment.q0(t(), "download_tag")
						}
					}

				}

				else -> {}
			}
		}
	}


}
