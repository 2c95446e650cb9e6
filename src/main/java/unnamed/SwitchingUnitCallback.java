package unnamed;

/**
 * Function1 callbacks for Compose components, selected by mode.
 * All modes do nothing except 24, which tags a divider for tests.
 */
public final class SwitchingUnitCallback implements kotlin.jvm.functions.Function1 {

    /**
     * Selects which callback body runs. Values 0 to 28 have their own case, and every other value,
     * negative ones included, falls to the default.
     */
    public final byte mode;

    /**
     * The mode is fixed at construction, so each instance always runs the same branch.
     */
    public SwitchingUnitCallback(byte mode) {
        this.mode = mode;
    }

    /**
     * Every branch returns Unit, so the result is never null. Only mode 24 reads the argument; the
     * others ignore it, including null.
     */
    @Override
    public Object invoke(Object arg) {
        switch (mode) {
            case 0:
                /* ProfileScreen ProfileEditScrollTarget lambda #1 */
                return kotlin.Unit.INSTANCE;
            case 1:
                /* ProfileScreen ProfileEditScrollTarget lambda #2 */
                return kotlin.Unit.INSTANCE;
            case 2:
                /* ProfileScreen ProfileEditScrollTarget lambda #3 */
                return kotlin.Unit.INSTANCE;
            case 3:
                /* QuizQuestionScreen String lambda #1 */
                return kotlin.Unit.INSTANCE;
            case 4:
                /* QuizQuestionScreen String lambda #2 */
                return kotlin.Unit.INSTANCE;
            case 5:
                /* ReactionsBar EmojiReactionData lambda #1 */
                return kotlin.Unit.INSTANCE;
            case 6:
                /* ReactionsBar EmojiReactionData lambda #2 */
                return kotlin.Unit.INSTANCE;
            case 7:
                /* ReactionsBar EmojiReactionData lambda #3 */
                return kotlin.Unit.INSTANCE;
            case 8:
                /* ReactionsBar EmojiReactionData lambda #4 */
                return kotlin.Unit.INSTANCE;
            case 9:
                /* ReactionsBar EmojiReactionData lambda #5 */
                return kotlin.Unit.INSTANCE;
            case 10:
                /* ReactionsBar EmojiReactionData lambda #6 */
                return kotlin.Unit.INSTANCE;
            case 11:
                /* RecentReactionsBar String lambda #1 */
                return kotlin.Unit.INSTANCE;
            case 12:
                /* RecentReactionsBar String lambda #2 */
                return kotlin.Unit.INSTANCE;
            case 13:
                /* RecentReactionsBar String lambda #3 */
                return kotlin.Unit.INSTANCE;
            case 14:
                /* RecentReactionsBar String lambda #4 */
                return kotlin.Unit.INSTANCE;
            case 15:
                /* RecurringDateCustomFieldInput RecurringDateAnswer lambda #1 */
                return kotlin.Unit.INSTANCE;
            case 16:
                /* RecurringDateCustomFieldInput RecurringDateAnswer lambda #2 */
                return kotlin.Unit.INSTANCE;
            case 17:
                /* RefinementChipRow ClusterRefinementGroup lambda #1 */
                return kotlin.Unit.INSTANCE;
            case 18:
                /* RefinementChipRow ClusterRefinementGroup lambda #2 */
                return kotlin.Unit.INSTANCE;
            case 19:
                /* RefinementChipRow ClusterRefinementGroup lambda #3 */
                return kotlin.Unit.INSTANCE;
            case 20:
                /* SegmentedToggle Integer lambda #1 */
                return kotlin.Unit.INSTANCE;
            case 21:
                /* SegmentedToggle Integer lambda #2 */
                return kotlin.Unit.INSTANCE;
            case 22:
                /* SegmentedToggle Integer lambda #3 */
                return kotlin.Unit.INSTANCE;
            case 23:
                /* SegmentedToggle Integer lambda #4 */
                return kotlin.Unit.INSTANCE;
            // In mode 24 the argument must be a SemanticsPropertyReceiver, or the cast throws
            // ClassCastException. Null passes the cast and reaches setTestTag.
            case 24:
                /* SharedComponents SemanticsPropertyReceiver lambda #1 */
                androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) arg;
                // Tags the node with "Divider" so UI tests can find it by test tag.
                androidx.compose.ui.semantics.SemanticsPropertiesKt.setTestTag(receiver, "Divider");
                return kotlin.Unit.INSTANCE;
            case 25:
                /* SliderComponent Float lambda #1 */
                return kotlin.Unit.INSTANCE;
            case 26:
                /* SliderComponent Float lambda #2 */
                return kotlin.Unit.INSTANCE;
            case 27:
                /* SliderComponent Float lambda #3 */
                return kotlin.Unit.INSTANCE;
            case 28:
                /* SliderComponent Float lambda #4 */
                return kotlin.Unit.INSTANCE;
            // Mode 29, and any byte without its own case, ends up here.
            default:
                /* SpaceFabMenu SelectableFeature lambda */
                return kotlin.Unit.INSTANCE;
        }
    }

}
