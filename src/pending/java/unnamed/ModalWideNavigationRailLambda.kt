/*
 * Composes the body of a modal wide navigation rail: a full-size box holding a scrim and then the
 * rail content above it. The constructor captures the override scope, rail state, offset
 * animation, predictive-back state and both content lambdas, and invoke only reads them. Both the
 * scrim and the rail depend on whether the scope hides the rail on collapse. If it does, the rail
 * stays composed and the scrim follows the rail state's target. Otherwise both follow
 * expandedState.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding

class ModalWideNavigationRailLambda(
    private val scope: androidx.compose.material3.ModalWideNavigationRailOverrideScope,
    private val railState: androidx.compose.material3.ModalWideNavigationRailState,
    private val scrimOnClick: suspend () -> Unit,
    private val offsetAnimatable: androidx.compose.animation.core.Animatable<*, *>,
    private val predictiveBackState: androidx.compose.material3.RailPredictiveBackState,
    private val railContent: @androidx.compose.runtime.Composable () -> Unit,
    private val trailingContent: @androidx.compose.runtime.Composable () -> Unit,
    private val expandedState: androidx.compose.runtime.State<Boolean>,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        // imePadding shrinks the box by the on-screen keyboard's height, so the scrim and the rail
        // end above the keyboard.
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier.fillMaxSize().imePadding(),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            // With hide-on-collapse, the scrim is visible as soon as the rail's target moves away
            // from Collapsed, which includes the animation itself and not only the settled state.
            val scrimVisible = (if (scope.shouldHideOnCollapse) {
                railState.targetValue != androidx.compose.material3.WideNavigationRailValue.Collapsed
            } else {
                expandedState.value
            })

            androidx.compose.material3.WideNavigationRailKt.Scrim(
                scope.colors.modalScrimColor,
                scrimOnClick,
                scrimVisible
            )

            // The first argument is true when hide-on-collapse is set or the rail is expanded, so
            // with hide-on-collapse the content stays composed even while collapsed.
            androidx.compose.material3.WideNavigationRailKt.ModalWideNavigationRailContent(
                (scope.shouldHideOnCollapse || expandedState.value),
                scope.shouldHideOnCollapse,
                offsetAnimatable,
                predictiveBackState,
                railContent,
                scope.modifier,
                railState,
                scope.colors,
                scope.expandedShape,
                androidx.compose.material3.WideNavigationRailKt.g,
                OverrideScopeContent(scope),
                scope.windowInsets,
                scope.shouldHideOnCollapse,
                scope.arrangement,
                trailingContent
            )
        }
    }
}
