/*
 * Loads the GIF named by the navigation arguments and turns it into a list of frame bitmaps that a
 * slider can step through. Loading starts once the lifecycle reaches STARTED: a progress dialog is
 * shown, Glide downloads the file on the IO dispatcher, and Fresco's GifImage decodes it. Each
 * frame is rendered into `frames` on the Default dispatcher, and then the slider range and the
 * first image are set on the main thread. If the download or decode fails, the fragment pops
 * itself off the back stack and shows a short failure dialog. `binding` is non-null only while the
 * view exists, and the background work checks it before touching any views.
 */
package sticker.ly.frg

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.callbacks.ClickHandler
import app.callbacks.DialogTimeoutTimer
import app.callbacks.FragmentClickListener
import app.callbacks.SceneSliderListener
import app.callbacks.TenorSceneArgs
import com.bumptech.glide.Glide
import com.facebook.animated.gif.GifImage
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.facebook.imagepipeline.common.ImageDecodeOptions
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks.saveCoroutine
import sticker.ly.databinding.FragmentTenorSceneBinding
import sticker.ly.R
import sticker.ly.data.TenorMediaContainer

class TenorSceneFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so a non-null value is how background code
     * tells that the view still exists.
     */
    @JvmField var binding: FragmentTenorSceneBinding? = null
    /**
     * Supplies the `container` whose `gif.url` is downloaded.
     */
    private val viewModel by navArgs<TenorSceneArgs>()
    /**
     * Created on the first showProgressDialog call and reused after that; because that call can
     * return before creating it, every dismiss checks isInitialized first.
     */
    lateinit var progressDialog: AlertDialog

    /**
     * Holds one full-size bitmap per GIF frame, in frame order; the list's size becomes the
     * slider's maximum.
     */
    @JvmField val frames = arrayListOf<Bitmap>()

    /**
     * The block is queued at construction, but launchWhenStarted holds it until the lifecycle
     * reaches STARTED, which is after onCreateView has set binding.
     */
    init {
        lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.IO) {
                try {
                    testGif(viewModel.container)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        // Navigation calls must run on the main thread, so the pop is switched
                        // there.
                        findNavController().popBackStack()

                    }
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment manager attaches the returned root.
        val root = inflater.inflate(
            R.layout.fragment_tenor_scene,
            container,
            false
        )

        // Aborts with the resource name of the first required child view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val cancelButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.cancel_button)
            ?: missingView(R.id.cancel_button)
        val imageView = ViewBindings.findChildViewById<ImageView>(root, R.id.imageView6)
            ?: missingView(R.id.imageView6)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progressBar4)
            ?: missingView(R.id.progressBar4)
        val slider = ViewBindings.findChildViewById<Slider>(root, R.id.sceneSeekBar)
            ?: missingView(R.id.sceneSeekBar)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.sceneToolbar)
            ?: missingView(R.id.sceneToolbar)
        val selectButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.select_button)
            ?: missingView(R.id.select_button)
        val textView = ViewBindings.findChildViewById<TextView>(root, R.id.textView7)
            ?: missingView(R.id.textView7)

        // The binding is built by hand from the looked-up children, and the cast requires the
        // layout root to be a ConstraintLayout. The toolbar then becomes the activity's action
        // bar.
        binding = FragmentTenorSceneBinding(
            root as ConstraintLayout, cancelButton, imageView, progressBar,
            slider, toolbar, selectButton, textView
        )
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        return root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.selectButton.setOnClickListener(FragmentClickListener(5, this@TenorSceneFragment))

        binding!!.cancelButton.setOnClickListener(ClickHandler(this@TenorSceneFragment, 5))

        binding!!.sceneSeekBar.addOnChangeListener(SceneSliderListener(this@TenorSceneFragment))
    }

    /**
     * Shows the dialog, then blocks on the download and decode on the IO dispatcher. Frame
     * rendering goes to a separate coroutine, so this function returns before any frames exist.
     */
    suspend fun testGif(container: TenorMediaContainer) {

        withContext(Dispatchers.Main) {
            showProgressDialog()
        }


        // runCatching turns any download or decode failure into null, which selects the failure
        // branch below.
        val gifImage: GifImage? = withContext(Dispatchers.IO) {
            kotlin.runCatching {
                val futureTarget = Glide.with(this@TenorSceneFragment)
                    .downloadOnly()
                    .load(container.gif.url)
                    .submit()
                // get() blocks until Glide has the file, which is why this runs on the IO
                // dispatcher.
                val file = futureTarget.get()
                val gifBytes = file.inputStream().readBytes()
                val gifBuffer = ByteBuffer.allocateDirect(gifBytes.size)
                gifBuffer.put(gifBytes)
                // After put, the position sits at the end; for 1000 bytes it is 1000. rewind moves
                // it back to 0 so the decoder reads from the first byte.
                gifBuffer.rewind()
                val gifImage = GifImage.createFromByteBuffer(gifBuffer, ImageDecodeOptions.defaults())
                gifImage
            }.getOrNull()
        }
        if (gifImage != null) {
            val frameCount = gifImage.frameCount
            // Launched in lifecycleScope, so rendering is cancelled if the fragment is destroyed
            // partway through.
            lifecycleScope.launch(Dispatchers.Default) {

                for (i in 0 until frameCount) {
                    val frame = gifImage.getFrame(i)
                    // Each frame gets its own ARGB_8888 bitmap at 4 bytes per pixel. For example,
                    // a 200×150 GIF with 30 frames takes 120,000 bytes per frame, or 3.6 MB in
                    // total.
                    val bitmap = Bitmap.createBitmap(
                        gifImage.width,
                        gifImage.height,
                        Bitmap.Config.ARGB_8888
                    )
                    frame.renderFrame(gifImage.width, gifImage.height, bitmap)


                    frames.add(bitmap)
                }
                withContext(Dispatchers.Main) {
                    binding?.let { binding ->
                        binding.sceneSeekBar.valueTo = frames.size.toFloat()

                        binding.sceneSeekBar.value = 1f
                        // A GIF that decodes to zero frames leaves the list empty, so no image is
                        // set.
                        if (frames.isNotEmpty()) {
                            binding.imageView6.setImageBitmap(frames[0])
                        }

                        try {
                            if (this@TenorSceneFragment.binding != null) {
                                // The dialog exists only if showProgressDialog got past its
                                // binding and context checks; any error while dismissing is
                                // swallowed.
                                if (this@TenorSceneFragment::progressDialog.isInitialized) {
                                    progressDialog.dismiss()
                                }
                            }
                        } catch (ex: Exception) {
                        }
                    }
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                // The pop happens first, and the dismiss and failure dialog follow only while
                // binding is still non-null.
                findNavController().popBackStack()
                try {
                    if (this@TenorSceneFragment.binding != null) {
                        try {
                            if (this@TenorSceneFragment::progressDialog.isInitialized) {
                                progressDialog.dismiss()
                            }
                        } catch (ex: Exception) {

                        }
                        showFailedToast()
                    }
                } catch (ex: Exception) {
                }
            }
        }

    }

    /**
     * Does nothing without a view or a context. On the first call it builds an undimmed,
     * non-cancelable square dialog sized from progress_size, and later calls only show it again.
     */
    fun showProgressDialog() {
        if (binding == null) return
        val ctx = context ?: return
        if (!this::progressDialog.isInitialized) {
            val alertDialogBuilder = AlertDialog.Builder(ctx, 0)
            val inflater = LayoutInflater.from(ctx)
            val dialogView: View = inflater.inflate(R.layout.progress_dialog, null)

            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setView(dialogView)
            progressDialog = alertDialogBuilder.create()
            progressDialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape3)
            progressDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val size = getResources().getDimensionPixelSize(R.dimen.progress_size)
            progressDialog.window?.setLayout(size, size)
        }
        progressDialog.show()
    }

    private fun showFailedToast() {
        // requireContext throws when the fragment is detached, so the failure path checks binding
        // before calling this.
        val alertDialogBuilder = AlertDialog.Builder(requireContext(), 0)
        val progressDialog = alertDialogBuilder.create()
        progressDialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        progressDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.toast_dialog, null)
        dialogView.findViewById<TextView>(R.id.t2).setText(R.string.toast_failed)
        // setView is applied before show, while the dialog is not yet displayed.
        progressDialog.setView(dialogView)
        progressDialog.setCancelable(true)
        progressDialog.show()

        // The timer receives the dialog together with a value of 2500 ms.
        val timer = DialogTimeoutTimer(2500L, progressDialog)
        timer.start()
    }

    companion object {
        const val INITIAL_INDEX = 0

    }
}
