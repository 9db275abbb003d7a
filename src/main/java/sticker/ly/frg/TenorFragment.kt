/*
 * Shows a two-column, paged grid of Tenor GIFs under a toolbar and navigates to another
 * destination with the tapped item. onCreateView inflates the layout and builds the binding by
 * hand, onViewCreated wires listeners, the grid and the adapter and then starts the featured list,
 * and onDestroyView drops the binding. Paging data flows from the view model's LiveData, through
 * asFlow and collectLatest, into the single tenorAdapter, which both showFeatured and search feed.
 * The binding is non-null only between onCreateView and onDestroyView.
 */
package sticker.ly.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.TenorApiService
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listeners.ItemClickListener
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sticker.ly.R
import sticker.ly.data.SpacesItemDecoration3
import sticker.ly.databinding.FragmentTenorBinding
import sticker.ly.net.ServerUrl
import sticker.ly.tenor.data.TenorAdapter
import sticker.ly.tenor.data.TenorDiffCallback
import sticker.ly.tenor.data.TenorMediaObjectAdapter
import sticker.ly.tenor.data.TenorModelPagingFactory
import sticker.ly.tenor.data.TenorRepository
import sticker.ly.tenor.data.TenorViewModel
import sticker.ly.util.Actions
import app.callbacks.ClickHandler2
import app.callbacks.ClickListener
import app.callbacks.SearchTextWatcher
import app.callbacks.SwitchClickListener
import app.callbacks.TenorEditorActionListener
import app.callbacks.TenorLoadStateHandler
import app.callbacks.TenorToSceneAction

class TenorFragment : Fragment(), ItemClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; every !! read below assumes it runs while
     * the view exists.
     */
    @JvmField var binding: FragmentTenorBinding? = null

    /**
     * The factory lambda runs only when viewModel is first read. It builds a Retrofit service with
     * basic HTTP logging and passes it through the repository to the paging factory. Later reads
     * get the same view model, which is scoped to this fragment.
     */
    val viewModel: TenorViewModel by viewModels {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        // The base URL goes through ServerUrl.of before Retrofit uses it, and Gson converts the
        // responses.
        val apiService = Retrofit.Builder()
            .baseUrl(ServerUrl.of("https://tenor.googleapis.com/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TenorApiService::class.java)
        TenorModelPagingFactory(TenorRepository(apiService))
    }

    /**
     * Lateinit, assigned in onViewCreated when a context is attached and read right after to
     * configure the RecyclerView.
     */
    lateinit var layoutManager: GridLayoutManager
    /**
     * Takes this fragment in its constructor and again as its item click listener in
     * onViewCreated.
     */
    val mediaObjectAdapter = TenorMediaObjectAdapter(this)
    val tenorAdapter: TenorAdapter

    init {
        // The block waits until the fragment's lifecycle reaches STARTED and then hides the grid.
        // It dereferences binding, so it relies on the view existing by then.
        lifecycleScope.launchWhenStarted {
            binding!!.packDetailsRecyclerview.visibility = View.INVISIBLE
        }
        tenorAdapter =
            TenorAdapter(TenorDiffCallback(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_tenor, container, false)

        // Every view of the layout is required, as with a generated view binding
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // Each lookup throws the NullPointerException from missingView, naming the resource, if
        // the layout lacks that ID.
        val bg = root.findViewById<View>(R.id.bg) ?: throw missingView(R.id.bg)
        val clearText = root.findViewById<ImageView>(R.id.clearText) ?: throw missingView(R.id.clearText)
        val editTextTextPersonName2 = root.findViewById<EditText>(R.id.editTextTextPersonName2)
            ?: throw missingView(R.id.editTextTextPersonName2)
        val packDetailsRecyclerview = root.findViewById<RecyclerView>(R.id.packDetailsRecyclerview)
            ?: throw missingView(R.id.packDetailsRecyclerview)
        val packsDetailsProgressBar = root.findViewById<ProgressBar>(R.id.packsDetailsProgressBar)
            ?: throw missingView(R.id.packsDetailsProgressBar)
        val searchLogo = root.findViewById<ImageView>(R.id.searchLogo) ?: throw missingView(R.id.searchLogo)
        val tenorBack = root.findViewById<ImageView>(R.id.tenor_back) ?: throw missingView(R.id.tenor_back)
        val trendingToolbar = root.findViewById<Toolbar>(R.id.trendingToolbar)
            ?: throw missingView(R.id.trendingToolbar)
        val tryAgain = root.findViewById<MaterialButton>(R.id.tryAgain) ?: throw missingView(R.id.tryAgain)
        val tryAgainPanel = root.findViewById<LinearLayout>(R.id.tryAgainPanel)
            ?: throw missingView(R.id.tryAgainPanel)

        // The root must be a CoordinatorLayout or the cast throws. The views are passed in the
        // binding constructor's order.
        binding = FragmentTenorBinding(
            root as CoordinatorLayout,
            bg,
            clearText,
            editTextTextPersonName2,
            packDetailsRecyclerview,
            packsDetailsProgressBar,
            searchLogo,
            tenorBack,
            trendingToolbar,
            tryAgain,
            tryAgainPanel,
        )
        // A null activity fails the !!, and an activity that is not an AppCompatActivity fails the
        // cast.
        val appCompatActivity = (activity as AppCompatActivity?)!!
        appCompatActivity.setSupportActionBar(trendingToolbar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance lives on, for example on the back stack.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.tenorBack.setOnClickListener(ClickHandler2(this, 3))
        binding!!.clearText.setOnClickListener(ClickListener(this, 3))
        mediaObjectAdapter.setOnItemClick(this)
        tenorAdapter.setOnItemClick(this)
        binding!!.tryAgain.setOnClickListener(SwitchClickListener(this, 0))
        // With a context attached, the grid gets two spans per row.
        if (this.context != null) {
            layoutManager =
                GridLayoutManager(requireContext(), 2)
        }

         val navController: NavController = findNavController()
         // The graph's start destination becomes the top-level destination, so the toolbar shows
         // its Up icon on every other destination.
         val appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()

         binding!!.trendingToolbar.setupWithNavController(navController, appBarConfiguration)

        binding!!.packDetailsRecyclerview.layoutManager = layoutManager
        // The spacing comes from the sticker_item_space2 dimension, converted to whole pixels.
        binding!!.packDetailsRecyclerview.addItemDecoration(SpacesItemDecoration3(resources
            .getDimensionPixelSize(R.dimen.sticker_item_space2)))
        binding!!.packDetailsRecyclerview.adapter = tenorAdapter
        // showFeatured only launches a coroutine and returns, so setup continues without waiting
        // for data.
        showFeatured()
        tenorAdapter.addLoadStateListener(TenorLoadStateHandler(this))

        binding!!.editTextTextPersonName2.addTextChangedListener(SearchTextWatcher(this))

        binding!!.editTextTextPersonName2.setOnEditorActionListener(TenorEditorActionListener(this))
    }

    override fun onItemClick(position: Int, action: Actions) {
        // A null item makes the tap do nothing, and the action argument is never consulted.
        val tenorContainer = tenorAdapter.getListItem(position)
        if (tenorContainer != null) {
            // The selected container is wrapped in TenorToSceneAction, which navigate receives as
            // the direction.
            val direction = TenorToSceneAction(tenorContainer)
            findNavController().navigate(direction)
        }
    }

    /**
     * Suspends for as long as the search LiveData can emit, because asFlow on LiveData never
     * completes, so callers must run it in a coroutine they can cancel.
     */
    suspend fun search(searchTerm: String) {
        viewModel.searchGif(searchTerm).asFlow().collectLatest {
            try {
                // submitData stays suspended while this PagingData is displayed, and collectLatest
                // cancels it when the LiveData emits a newer value.
                tenorAdapter.submitData(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Opts the fragment into options menu callbacks.
        setHasOptionsMenu(true)
    }

    fun showFeatured() {
        // Runs in the view lifecycle's scope, so the collection is cancelled when the view is
        // destroyed and starts again when a new view's onViewCreated calls this.
        viewLifecycleOwner.lifecycleScope.launch() {
            // An empty PagingData first clears whatever the grid showed before the featured stream
            // emits.
            tenorAdapter.submitData(PagingData.empty())
            viewModel.getGifList().asFlow().collectLatest {
                try {
                    tenorAdapter.submitData(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
