/*
 * Compose modifier node that carries an alignment and a match-parent-size flag for its parent
 * layout to read.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ParentDataModifierNode;
import androidx.compose.ui.unit.Density;

public final class AlignmentParentDataNode extends Modifier.Node implements ParentDataModifierNode {
    public Alignment alignment;
    public boolean matchParentSize;

    @Override // androidx.compose.ui.node.ParentDataModifierNode
    public final Object modifyParentData(Density density, Object parentData) {
        // Discards the incoming parent data and returns this node, whatever the density.
        return this;
    }
}
