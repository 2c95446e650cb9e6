package unnamed

import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.ui.text.TextRange

/**
 * Classifies [text] around [selection] with the classifier it is invoked with.
 */
class ClassifyTextSuspendLambda(
   val textClassifier: PlatformSelectionBehaviorsImpl,
   val text: CharSequence,
   val selection: TextRange,
) : suspend (TextClassifier) -> Unit {
   /**
    * Text and selection are fixed at construction. The classifier comes with each call.
    */
   override suspend operator fun invoke(classifier: TextClassifier) {
      textClassifier.classifyText(text, selection, classifier)
   }
}
