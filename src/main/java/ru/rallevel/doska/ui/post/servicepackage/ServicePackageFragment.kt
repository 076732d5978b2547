/*
 * Shows the paid service packs for a post and passes the user's choice to the presenter. Moxy
 * builds the presenter through createPresenter, which feeds it the post and the flow key from the
 * fragment arguments through a short-lived Toothpick scope. The presenter pushes packs, progress,
 * messages and errors back through the view methods. A pack click either pays at once or opens a
 * confirmation dialog, and that dialog's callback, dialogWeb, pays the pack kept in selectedPack.
 */
package ru.rallevel.doska.ui.post.servicepackage

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentServicePackageBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.FlowKey
import ru.rallevel.doska.entity.ServicePack
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostPayInfo
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.post.servicepackage.ServicePackagePresenter
import ru.rallevel.doska.presentation.post.servicepackage.ServicePackageView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder
import ru.rallevel.doska.ui.global.dialogs.WebDialog
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator
import toothpick.Toothpick
import toothpick.config.Module

class ServicePackageFragment : BaseFragment(),
    ServicePackageView, WebDialog.OnClickListener {

    companion object {
        private const val ARG_POST = "spf_post"
        private const val WEB_DIALOG_TAG = "web_dialog"
        val ARG_FLOW_KEY = "spf_flow_key"

        /**
         * Both values travel in the arguments bundle so they survive recreation, and
         * createPresenter reads them back from there.
         */
        fun newInstance(postData: PostData, flowKey: String): ServicePackageFragment {
            val fragment = ServicePackageFragment()
            val args = Bundle()
            args.putParcelable(ARG_POST, postData)
            args.putString(ARG_FLOW_KEY, flowKey)
            fragment.arguments = args
            return fragment
        }
    }

    override val layoutRes = R.layout.fragment_service_package

    private val binding by ViewBindingDelegate(this, FragmentServicePackageBinding::class)

    private val adapter: ServicePacksAdapter by lazy { ServicePacksAdapter() }

    @InjectPresenter
    lateinit var presenter: ServicePackagePresenter

    @ProvidePresenter
    fun createPresenter(): ServicePackagePresenter {
        // The scope name includes this instance's hash code, so each fragment gets its own scope.
        // It is opened beneath server_scope, so bindings not installed here are looked up in that
        // parent.
        val scope = Toothpick.openScopes("server_scope", "ServicePackageScope_${hashCode()}")
        scope.installModules(
            object : Module() {
                init {
                    bind(PostData::class.java).toInstance(getPostData())
                    // The flow key is wrapped in PrimitiveWrapper and qualified by FlowKey so it
                    // can be injected as a named value. The wrapped string is null when the
                    // argument is absent.
                    bind(PrimitiveWrapper::class.java).withName(FlowKey::class.java)
                        .toInstance(PrimitiveWrapper(arguments?.getString(ARG_FLOW_KEY)))
                }
            }
        )
        val presenter = scope.getInstance(ServicePackagePresenter::class.java)
        // The scope is closed right after the presenter is built, and the presenter keeps the
        // instances it has already received.
        Toothpick.closeScope("ServicePackageScope_${hashCode()}")
        return presenter
    }

    private var zeroViewHolder: ZeroViewHolder? = null

    /**
     * The pack waiting for confirmation in the web dialog. It is set only for a pack that costs
     * bonus or cash, and it is read in dialogWeb.
     */
    private var selectedPack: ServicePack? = null

    /**
     * The server base that footer links are formatted with. It is filled in onViewCreated, before
     * any footer can be clicked.
     */
    private var serverPath: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { presenter.onBackPressed() }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = this@ServicePackageFragment.adapter
            val dividerHeight = resources.getDimensionPixelSize(R.dimen.space_normal)
            val backgroundColor = context.color(R.color.white)
            addItemDecoration(SimpleDividerDecorator(dividerHeight, backgroundColor))
        }

        zeroViewHolder = ZeroViewHolder(binding.layoutZero.zeroLayout)

        // A base URL stored in the debug preferences overrides the default server
        serverPath = if (requireContext().getSharedPreferences("debug_data", Context.MODE_PRIVATE).getString("dd_base_url", null).isNullOrEmpty()) {
            "https://api.classifieds.example/"
        } else {
            requireContext().getSharedPreferences("debug_data", Context.MODE_PRIVATE).getString("dd_base_url", null)
        }
    }

    override fun showProgress(show: Boolean) {
        binding.progressView.visible(show)
    }

    override fun showScreenProgress(show: Boolean) {
        showProgressDialog(show)
    }

    /**
     * Replaces the whole list. Each item is drawn by whichever of the three delegates registered
     * in ServicePacksAdapter accepts it.
     */
    override fun showPacks(packs: List<Any>) {
        adapter.setData(packs)
    }

    override fun showEmptyError(show: Boolean) {
        if (show) {
            // The retry action on the empty state asks the presenter to load again.
            zeroViewHolder?.showEmptyError { presenter.refresh() }
        } else {
            zeroViewHolder?.hide()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Confirmation from the dialog opened by the pack delegate. If no pack was kept, for example
     * after the fragment was recreated, nothing is paid.
     */
    override fun dialogWeb(tag: String) {
        selectedPack?.let { presenter.payPack(it) }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    inner class ServicePacksAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = arrayListOf()
            delegatesManager.addDelegate(ServicePackHeaderAdapterDelegate())
            // The footer's link resource is formatted with serverPath, so a link with a
            // placeholder gets the current server base before it reaches the presenter.
            delegatesManager.addDelegate(ServicePackFooterAdapterDelegate {
                presenter.onUrlClicked(
                    it.text,
                    getString(it.link, serverPath)
                )
            })
            delegatesManager.addDelegate(ServicePackageAdapterDelegate {
                // A pack that costs neither bonus nor cash is paid straight away, and any other
                // pack asks for confirmation first. Example: bonus 0 and cash 150 sets
                // selectedPack and opens the dialog. The button label gains the diff amount in
                // rubles when diff is not 0, for example 50.
                if (it.postPayInfo.bonus == 0 && it.postPayInfo.cash == 0) {
                    presenter.payPack(it)
                } else {
                    selectedPack = it
                    WebDialog.newInstance(
                        title(it.postPayInfo),
                        getString(R.string.service_pack_screen_hint),
                        "Подключить${if (it.postPayInfo.diff != 0) " за ${it.postPayInfo.diff} руб." else ""}",
                        tag = WEB_DIALOG_TAG,
                    ).show(childFragmentManager, WEB_DIALOG_TAG)
                }
            })
        }

        /**
         * Builds the dialog title from the pack's cost: cash and bonus together, cash alone, or
         * otherwise bonus alone. The use_bonus plural is picked by cash in the first two branches
         * and by bonus in the last, and only the bonus plural gets its count as a format argument.
         * Example: cash 100 and bonus 0 takes the middle branch, giving the prefix, the use_bonus
         * form for 100, then 100 руб.
         */
        private fun title(
            info: PostPayInfo,
        ): String {
            val title = StringBuilder()
            title.append("С вашего счета будет ")
            title.append(
                if (info.cash != 0 && info.bonus != 0) {
                    resources.getQuantityString(R.plurals.use_bonus, info.cash) +
                        " " +
                        info.cash +
                        " руб. и " +
                        resources.getQuantityString(R.plurals.bonus, info.bonus, info.bonus)

                } else if (info.cash != 0 && info.bonus == 0) {
                    resources.getQuantityString(R.plurals.use_bonus, info.cash) +
                        " " +
                        info.cash +
                        " руб."

                } else {
                    resources.getQuantityString(
                        R.plurals.use_bonus,
                        info.bonus
                    ) + " " +
                        resources.getQuantityString(R.plurals.bonus, info.bonus, info.bonus)
                }
            )

            return title.toString()

        }

        /**
         * Clears and refills the single list created in init, then redraws every row, since no
         * per-item change is tracked.
         */
        fun setData(data: List<Any>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns null when the fragment was created without the post argument that newInstance sets.
     */
    private fun getPostData() = arguments?.getParcelable<PostData>(ARG_POST)

}
