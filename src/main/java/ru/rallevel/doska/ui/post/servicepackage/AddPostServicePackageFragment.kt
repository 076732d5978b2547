/*
 * Shows the service packs available for a post being created, lets the user pick one and publishes
 * the post. The fragment is the Moxy view for AddPostServicePackagePresenter, which
 * createPresenter builds from the PostRequest in the arguments. The presenter pushes packs,
 * progress, errors and button state back through the view methods. Tapping a pack selects it and
 * asks the presenter to pay; showWebDialog then asks for confirmation, and confirming calls
 * applyPackageAndPost. Footer links are formatted with serverPath, which onViewCreated sets.
 */
package ru.rallevel.doska.ui.post.servicepackage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentAddPostServicePackageBinding
import ru.rallevel.doska.entity.ServicePack
import ru.rallevel.doska.entity.post.PostPayInfo
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.addpost.service_package.AddPostServicePackagePresenter
import ru.rallevel.doska.presentation.addpost.service_package.AddPostServicePackageView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder
import ru.rallevel.doska.ui.global.dialogs.WebDialog
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator
import ru.rallevel.doska.ui.launch.MainActivity
import toothpick.Toothpick
import toothpick.config.Module

class AddPostServicePackageFragment : BaseFragment(),
    AddPostServicePackageView,
    WebDialog.OnClickListener {

    @InjectPresenter
    lateinit var presenter: AddPostServicePackagePresenter

    @LayoutRes
    public override val layoutRes: Int = R.layout.fragment_add_post_service_package
    private var zeroViewHolder: ZeroViewHolder? = null
    private val binding: FragmentAddPostServicePackageBinding by ViewBindingDelegate(this, FragmentAddPostServicePackageBinding::class)
    private val adapter: ServicePacksAdapter by lazy { ServicePacksAdapter() }
    /**
     * Read from the arguments on every access; it is null when the bundle is missing or lacks the
     * key.
     */
    private val postRequest: PostRequest? get() = arguments?.getParcelable(ARG_POST)
    /**
     * Set in onViewCreated and used as the format argument for footer link strings.
     */
    internal var serverPath: String? = null

    @ProvidePresenter
    fun createPresenter(): AddPostServicePackagePresenter {
        // hashCode keeps the scope name distinct per fragment instance, so two screens do not
        // share a PostRequest binding.
        val scopeName = "ServicePackageScope_${hashCode()}"
        // The new scope is a child of server_scope, so the presenter can use bindings installed
        // there.
        val scope = Toothpick.openScopes("server_scope", scopeName)
        scope.installModules(object : Module() {
            init {
                bind(PostRequest::class.java).toInstance(postRequest)
            }
        })
        val presenter = scope.getInstance(AddPostServicePackagePresenter::class.java)
        // The scope is closed as soon as the presenter is built; the presenter keeps what was
        // injected into it.
        Toothpick.closeScope(scopeName)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { presenter.onBackPressed() }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = this@AddPostServicePackageFragment.adapter
            addItemDecoration(SimpleDividerDecorator(resources.getDimensionPixelSize(R.dimen.space_normal), context.color(R.color.white)))
        }
        binding.addPostButton.setOnClickListener { presenter.onAddPostClicked() }
        zeroViewHolder = ZeroViewHolder(binding.layoutZero.zeroLayout)
        // A non-empty debug base URL overrides the default server
        serverPath = requireContext().getSharedPreferences("debug_data", Context.MODE_PRIVATE)
            .getString("dd_base_url", null)
            ?.takeIf { it.isNotEmpty() }
            ?: "https://backend.classifieds.example/"
        // Pack rows on this screen are drawn in checkbox mode.
        adapter.setCheckBoxType(true)
    }

    /**
     * While progress shows, the blocker covers the screen, toolbar back is detached so the flow
     * cannot be left mid-request, and the button is greyed. Hiding progress restores back
     * navigation but leaves the button colour to later calls.
     */
    override fun showProgress(show: Boolean) {
        binding.screenBlocker.visible(show)
        when (show) {
            true -> binding.toolbar.setNavigationOnClickListener(null)
            else -> binding.toolbar.setNavigationOnClickListener { presenter.onBackPressed() }
        }
        binding.progressView.visible(show)
        if (show) changeButtonColor(false)
    }

    override fun showScreenProgress(show: Boolean) = showProgressDialog(show)

    /**
     * Any data arrival makes the button clickable; its colour depends on how changeButtonColor
     * treats a missing pack.
     */
    override fun showPacks(packs: List<Any>) {
        adapter.setData(packs)
        changeButtonColor(true)
    }

    override fun showEmptyError(show: Boolean) {
        if (show) {
            // The retry action on the empty state reloads through presenter.refresh.
            zeroViewHolder?.showEmptyError { presenter.refresh() }
            changeButtonColor(false)
        } else {
            zeroViewHolder?.hide()
            changeButtonColor(true)
        }
    }

    override fun showMessage(message: String) = showSnackMessage(message)

    /**
     * Confirmation callback from WebDialog; the tag is ignored and the presenter applies the
     * package and posts.
     */
    override fun dialogWeb(tag: String) {
        presenter.applyPackageAndPost()
    }

    override fun onBackPressed() = presenter.onBackPressed()

    /**
     * Clickability follows canPost. When canPost is true, only pack ids 13, 14 and 16 recolour the
     * button, so any other id or a null pack keeps the previous background.
     */
    override fun changeButtonColor(canPost: Boolean, pack: ServicePack?) {
        binding.addPostButton.isClickable = canPost
        if (canPost) {
            when (pack?.id) {
                13 -> {
                    binding.addPostButton.setBackgroundColor(requireContext().getColor(R.color.free_blue))
                }
                14 -> {
                    binding.addPostButton.setBackgroundColor(requireContext().getColor(R.color.express_blue))
                }
                16 -> {
                    binding.addPostButton.setBackgroundColor(requireContext().getColor(R.color.colorPrimary))
                }
            }
        } else {
            binding.addPostButton.setBackgroundColor(requireContext().getColor(R.color.gray))
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK starts MainActivity as the only activity of a fresh task; finishing
     * the current activity then removes it at once.
     */
    override fun closeFlowActivities() {
        val intent = Intent(requireContext(), MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        requireActivity().startActivity(intent)
        requireActivity().finish()
    }

    /**
     * The positive label adds the price only when diff is nonzero. For example, diff 200 gives
     * "Подключить за 200 руб.", while diff 0 gives just "Подключить".
     */
    override fun showWebDialog(pack: ServicePack) {
        WebDialog
            .newInstance(
                title = title(pack.postPayInfo),
                msg = getString(R.string.service_pack_screen_hint),
                positive = "Подключить${
                if (pack.postPayInfo.diff != 0) " за ${pack.postPayInfo.diff} руб." else ""
                }",
                tag = WEB_DIALOG_TAG
            )
            .show(childFragmentManager, WEB_DIALOG_TAG)
    }

    /**
     * Builds the charge line from whichever amounts are nonzero. Cash 100 with bonus 50 gives the
     * cash plural phrase, "100 руб. и", then the bonus plural for 50. Cash 100 alone ends at "100
     * руб.". Cash 0 falls to the bonus-only branch, which also runs when both are 0 and then uses
     * quantity 0.
     */
    private fun title(payInfo: PostPayInfo): String = StringBuilder().apply {
        append("С вашего счета будет ")
        when {
            payInfo.cash != 0 && payInfo.bonus != 0 -> {
                append(resources.getQuantityString(R.plurals.use_bonus, payInfo.cash) + " ")
                append("${payInfo.cash} руб. и ")
                append(resources.getQuantityString(R.plurals.bonus, payInfo.bonus, payInfo.bonus))
            }
            payInfo.cash != 0 && payInfo.bonus == 0 -> {
                append(resources.getQuantityString(R.plurals.use_bonus, payInfo.cash) + " ")
                append("${payInfo.cash} руб.")
            }
            else -> {
                append(resources.getQuantityString(R.plurals.use_bonus, payInfo.bonus) + " ")
                append(resources.getQuantityString(R.plurals.bonus, payInfo.bonus, payInfo.bonus))
            }
        }
    }.toString()

    /**
     * Adapter
     */
    inner class ServicePacksAdapter : ListDelegationAdapter<MutableList<Any>>() {

        // The selection is stored in the presenter before the pay click is handled. The delegate
        // is kept in a field so that setCheckBoxType can reach it.
        private val servicePackageAdapterDelegate = ServicePackageAdapterDelegate {
            presenter.setSelectedPack(it)
            presenter.onPayPackClicked(it)
        }

        init {
            items = mutableListOf()
            delegatesManager.addDelegate(ServicePackHeaderAdapterDelegate())
            // Footer clicks pass the item text and its link string resource formatted with
            // serverPath.
            delegatesManager.addDelegate(ServicePackFooterAdapterDelegate { presenter.onUrlClicked(it.text, getString(it.link, serverPath))})
            delegatesManager.addDelegate(servicePackageAdapterDelegate)
        }

        // Replaces every item and rebinds the whole list.
        fun setData(data: List<Any>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        fun setCheckBoxType(isCheckBox: Boolean) {
            servicePackageAdapterDelegate.setCheckBox(isCheckBox)
        }

    }

    companion object {

        private const val ARG_POST = "spf_post"
        private const val WEB_DIALOG_TAG = "web_dialog"

        /**
         * The only shown place that puts the PostRequest into the arguments, where postRequest and
         * createPresenter read it.
         */
        fun newInstance(postRequest: PostRequest) = AddPostServicePackageFragment()
            .apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_POST, postRequest)
                }
            }

    }

}
