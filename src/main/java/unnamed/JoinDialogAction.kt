package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import java.io.Serializable
import timber.log.Timber

/** The join dialog's "Go to about page" ([kind] 3: of a live space's space): a space's about screen, a network's page on the web. */
class JoinDialogAction(val kind: Byte) : MNBiConsumer<Long, Boolean>, Serializable {
    override fun accept(spaceId: Long, isNetwork: Boolean) {
        if (isNetwork) AppUtil.launchBrowser("${Config.getServerUrl()}networks/$spaceId")
        else AboutFlexSpaceFragment.create(FlexSpace.get(spaceId)).show()
    }
}

/** The join dialog was cancelled ([kind] 2: of a live space's space): the live space is left unjoined. */
class JoinDialogSecondaryAction(val kind: Byte) : MNAction, Serializable {
    override fun runThrows() {
        Timber.d("Declined to join the space of a live space")
    }
}
