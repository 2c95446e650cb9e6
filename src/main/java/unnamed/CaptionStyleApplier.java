/*
 * Contract for applying a caption style and alpha values to cues.
 */
package unnamed;

import androidx.media3.ui.CaptionStyleCompat;

import java.util.List;

public interface CaptionStyleApplier {
	void apply(List cues, CaptionStyleCompat style, float presentationTime, int alpha, float alphaBegin);
}
