/*
 * Asks the user for a name and passes it, trimmed, to UserMeetPresenter when next is tapped. The
 * User given to newInstance travels in the arguments as a Parcelable. It reaches the presenter
 * through a short-lived Toothpick scope opened under the server scope. The presenter can fill the
 * name field back through showName and report errors through showMessage.
 */
package ru.rallevel.doska.ui.auth.userinfo

import android.os.Bundle
import android.view.View
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentUserMeetBinding
import ru.rallevel.doska.entity.User
import ru.rallevel.doska.extension.hideKeyboard
import ru.rallevel.doska.extension.showKeyboard
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.auth.welcome.UserMeetPresenter
import ru.rallevel.doska.presentation.auth.welcome.UserMeetView
import ru.rallevel.doska.ui.global.BaseFragment
import toothpick.Toothpick
import toothpick.config.Module

class UserMeetFragment : BaseFragment(), UserMeetView {

    companion object {
        private const val ARG_USER = "umf_user"

        fun newInstance(user: User): UserMeetFragment {
            val fragment = UserMeetFragment()
            val args = Bundle()
            args.putParcelable(ARG_USER, user)
            fragment.arguments = args
            return fragment
        }
    }

    // Initialization
    override val layoutRes: Int = R.layout.fragment_user_meet
    private val binding: FragmentUserMeetBinding by ViewBindingDelegate(this, FragmentUserMeetBinding::class)

    // Dependencies
    @InjectPresenter
    lateinit var presenter: UserMeetPresenter

    @ProvidePresenter
    internal fun createPresenter(): UserMeetPresenter {
        // A temporary child scope provides the user from the arguments to the presenter
        val scopeName = "UserMeetScope_${hashCode()}"
        val scope = Toothpick.openScopes("server_scope", scopeName)
        scope.installModules(object : Module() {
            init {
                val args = arguments
                // If the arguments are missing, null is bound as the User instance.
                bind(User::class.java).toInstance(args?.getParcelable<User>(ARG_USER))
            }
        })
        val presenter = scope.getInstance(UserMeetPresenter::class.java)
        // The scope is closed right after the presenter is built, so the User binding serves only
        // this one construction.
        Toothpick.closeScope(scopeName)
        return presenter
    }

    // Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard(binding.userNameTextView)

        binding.nextButton.setOnClickListener {
            hideKeyboard()
            presenter.onNextClicked(binding.userNameTextView.text.toString().trim())
        }
    }

    // Implementation
    override fun showName(name: String) {
        binding.userNameTextView.setText(name)
        // Puts the cursor at the end of the filled-in name; ykyNameTextView is made visible only
        // when a name arrives here.
        binding.userNameTextView.setSelection(binding.userNameTextView.text.length)
        binding.ykyNameTextView.visible(true)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        hideKeyboard()
        presenter.onBackPressed()
    }
}
