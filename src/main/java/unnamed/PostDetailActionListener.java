/*
 * Handles two composer-bar actions on a post detail screen, chosen by actionType. Mode 0 starts
 * the system content picker for any openable file type. It registers a RequestResultHandler that
 * holds a new request code and the given consumer. Any other value opens the GIF picker popup,
 * keyed by the comment draft repository.
 */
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

    public PostDetailActionListener(PostDetailFragment fragment, byte actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object barModel, Object pickedConsumer) {
        PostDetailFragment fragment = this.fragment;
        ComposerBarModel composerBarModel = (ComposerBarModel) barModel;
        // The second argument must be an MNConsumer; it is handed to the result handler in the
        // file branch.
        MNConsumer onPicked = (MNConsumer) pickedConsumer;
        PostDetailFragment.Companion companion = PostDetailFragment.Companion;
        byte actionType = this.actionType;
        if (actionType == 0) {
            Timber.Forest.d("File Attachment Button Clicked...");
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            // The same code goes to both the handler and startActivityForResult, so the returned
            // result can be matched to this request.
            int requestCode = IdFactory.generateActivityResultRequestCode();
            FullScreenContainerDialog.getInstance();
            // The handler is set before the activity starts, so it is already in place when the
            // result arrives.
            fragment.setActivityResultHandler(new RequestResultHandler(requestCode, onPicked, (byte) 7));
            fragment.startActivityForResult(intent, requestCode);
        } else {
            // The analytics context comes from the fragment's own composer bar model, not from the
            // barModel argument.
            GifPickerPopup.Companion.create(DraftComment.Companion.getDraftRepositoryKey(), fragment.getComposerBar().getModel().getAnalyticsContext()).show();
        }
    }
}
