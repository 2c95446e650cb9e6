package unnamed;

import android.content.Intent;

import com.syrino.android.app.callbacks.MNBiConsumer;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.features.content.gifs.screens.GifPickerPopup;
import com.syrino.android.features.content.shared.ComposerBarModel;
import com.syrino.android.features.content.shared.data.DraftComment;
import com.syrino.android.features.feed.screens.PostDetailFragment;
import com.syrino.android.models.utils.IdFactory;
import com.syrino.android.ui.dialogs.FullScreenContainerDialog;

import java.io.Serializable;

import timber.log.Timber;

public final class PostDetailActionListener implements MNBiConsumer, Serializable {

    // 0: pick a file attachment, otherwise: open the GIF picker
    public final byte actionType;
    public final PostDetailFragment fragment;

    public PostDetailActionListener(PostDetailFragment postDetailFragment, byte b) {
        this.actionType = b;
        this.fragment = postDetailFragment;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        PostDetailFragment this_with = this.fragment;
        ComposerBarModel composerBarModel = (ComposerBarModel) obj;
        MNConsumer reomveOnSuccess = (MNConsumer) obj2;
        PostDetailFragment.Companion companion = PostDetailFragment.Companion;
        byte b = actionType;
        if (b == 0) {
            Timber.Forest.d("File Attachment Button Clicked...");
            // Lets the user pick content of any MIME type, limited to items that can be opened as
            // a stream.
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            // The same code goes to the handler and the launch, which is how the result is matched
            // back to this request.
            int randomId = IdFactory.generateActivityResultRequestCode();
            FullScreenContainerDialog.getInstance();
            // Registered before the activity starts so the handler is in place when the result
            // arrives.
            this_with.setActivityResultHandler(new RequestResultHandler(randomId, reomveOnSuccess, (byte) 7));
            this_with.startActivityForResult(intent, randomId);
        } else {
            // Uses the fragment's current composer bar, not the model passed in.
            GifPickerPopup.Companion.create(DraftComment.Companion.getDraftRepositoryKey(), this_with.getComposerBar().getModel().getAnalyticsContext()).show();
        }
    }
}
