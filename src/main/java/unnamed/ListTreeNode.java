/*
 * Mutable tree node with a value, a fixed parent link and a public child count that starts at zero
 * and that this class never changes.
 */
package unnamed;

public final class ListTreeNode {
    public int childrenCount;
    public Object value;
    public final ListTreeNode parent;

    public ListTreeNode(Object value, ListTreeNode parent) {
        this.value = value;
        this.parent = parent;
    }

    @Override
    public final String toString() {
        // The parent appears only as hasParent, so printing a node never walks up the chain.
        return StringHelper.appendAndBuild(new StringBuilder("ListTreeNode { hasParent: ").append(this.parent != null).append(", childrenCount: ").append(this.childrenCount).append(", value: "), this.value, " }");
    }
}
