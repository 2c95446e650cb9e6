/*
 * Runs one of thirty zero-argument actions on a single target, with the kind byte choosing both
 * the target's type and the action; kind 29 and any byte outside 0 to 28 take the last branch. The
 * actions include view-binding creation over a component's root view, plain state reads, Compose
 * node invalidation and layer allocation, a snapshot-change delivery loop, week-calendar building
 * and SVG-to-bitmap decoding. A target of the wrong type for its kind fails at the cast with a
 * ClassCastException. Any throwable leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.app.RemoteAction;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import androidx.collection.MutableScatterSet;
import androidx.compose.foundation.style.StyleOuterNode;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData;
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerNode;
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.material.SwipeableState;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DrawModifierNodeKt;
import androidx.compose.ui.node.LayoutModifierNodeKt;
import androidx.compose.ui.node.SemanticsModifierNodeKt;
import androidx.compose.ui.text.platform.style.ShaderBrushSpan;
import androidx.lifecycle.ViewModelProvider;

import coil.decode.DecodeResult;
import coil.decode.DecodeUtils;
import coil.decode.SvgDecoder;
import coil.request.Options;
import coil.request.Svgs;
import coil.size.Dimension;
import coil.size.Scale;
import coil.size._Sizes;
import coil.util._SvgUtils;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;
import com.syrino.android.app.component.spinner.SpinnerComponent;
import com.syrino.android.app.component.viewpager.TabLayoutComponent;
import com.syrino.android.app.models.spaces.api.FlexSpace;
import com.syrino.android.databinding.ComponentSpaceHeaderBinding;
import com.syrino.android.databinding.ComponentSpaceLinkAttachmentBinding;
import com.syrino.android.databinding.ComponentSpaceLinkSmallAttachmentBinding;
import com.syrino.android.databinding.ComponentSpaceListItemBinding;
import com.syrino.android.databinding.ComponentSpinnerBinding;
import com.syrino.android.databinding.ComponentStackedAvatarBinding;
import com.syrino.android.databinding.ComponentStartNewChatBinding;
import com.syrino.android.databinding.ComponentSuggestionChecklistBinding;
import com.syrino.android.databinding.ComponentSwitchBinding;
import com.syrino.android.databinding.ComponentTabLayoutBinding;
import com.syrino.android.databinding.ComponentTableOfContentItemBinding;
import com.syrino.android.features.chat.component.start.StartNewChatComponent;
import com.syrino.android.features.content.posts.global.components.SpaceSelectionModel;
import com.syrino.android.features.content.posts.moving.components.SpaceListItemComponent;
import com.syrino.android.features.content.shared.StackedAvatarComponent;
import com.syrino.android.features.course.components.TableOfContentItemComponent;
import com.syrino.android.features.course.components.TableOfContentsDriver;
import com.syrino.android.features.drawer.pages.NetworkSwitcherViewModel;
import com.syrino.android.features.drawer.pages.SwitcherPageFragment;
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderComponent;
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentDefaultComponent;
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentSmallComponent;
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy;
import com.syrino.android.features.onboarding.external.screens.SplashChooserTransitionFragment;
import com.syrino.android.features.profile.components.StreakCalendarModel;
import com.syrino.android.features.settings.fragments.SpaceManagementFragment;
import com.syrino.android.features.welcomechecklist.components.checklistitem.SuggestionChecklistComponent;
import com.syrino.android.ui.components.SwitchComponent;
import com.syrino.android.ui.dialogs.compose.SmallDialogScopeImpl;

import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt__StringsKt;

import okio.BufferedSource;

public final class DispatchingThunk implements Function0 {
	public final byte kind;

	public final Object target;

	public DispatchingThunk(Object target, byte kind) {
		this.kind = kind;

		this.target = target;
	}

	@Override
	 public final Object invoke() {
		try {
			switch (this.kind) {
			case 0: {
				// A shader is built only when the span's size is specified and not empty, so a
				// size that is zero wide or zero tall yields null; otherwise the span's brush
				// creates a shader at that size.
				ShaderBrushSpan span = (ShaderBrushSpan) this.target;
				// 9205357640488583168L is the packed value of an unspecified size
				return span.getSize_NH_jbRc() != 9205357640488583168L
						&& !Size.isEmpty_impl(span.getSize_NH_jbRc())
						? span.a.createShader_uvyYCjk(span.getSize_NH_jbRc()) : null;
			}
			case 1:
				return ((SheetState) this.target).d;
			case 2:
				// The finished callback b runs only when the slider is not being dragged and only
				// if it is non-null; Unit is returned in every case.
				if(!(((SliderState) this.target)).isDragging()) {
					Function0 onValueChangeFinished = ((SliderState) this.target).b;
					if ((onValueChangeFinished) != null)
						onValueChangeFinished.invoke();
				}
				return Unit.INSTANCE;
			case 3:
				((SmallDialogScopeImpl) this.target).getDialog().dismissWithoutCallback$app();
				return Unit.INSTANCE;
			case 4: {
				// Delivers pending changes: for each entry of vector f, every element of its set g
				// goes to that entry's function a, and the set is then cleared. The lock on g
				// serializes passes, c stops a listener on the same thread from re-entering, and
				// the outer loop repeats as long as a() returns true.
				SnapshotStateObserver snapshotStateObserver = ((SnapshotStateObserver) this.target);
				do {
					synchronized((snapshotStateObserver).g) {
						// only one notification pass runs at a time
						if(!(snapshotStateObserver).c) {
							(snapshotStateObserver).c = true;
							// The finally block clears c even when a listener throws, so one
							// failed pass does not block every later one.
							try {
								MutableVector vector = ((snapshotStateObserver).f);
								Object[] wup = vector.content;
								int size = vector.getSize();
								for(int i = 0; i < size; i++) {
									androidx.compose.runtime.snapshots.d projectTherer = (androidx.compose.runtime.snapshots.d) wup[i];
									MutableScatterSet projectee = projectTherer.g;
									Function1 listener = projectTherer.a;
									Object[] elements = projectee.elements;
									long[] metadata = projectee.metadata;
									// Each metadata long holds eight one-byte slot markers; words
									// 0 through length - 2 are scanned and the last word is not,
									// and an array shorter than two words is skipped entirely.
									int lastIndex = (metadata.length - 2);
									if(lastIndex >= 0) {
										for(int j = 0; ; j++) {
											long slots = metadata[j];
											// skip groups that hold no occupied slot
											if((~slots << 7 & slots & -9187201950435737472L) != -9187201950435737472L) {
												// k is 8 for every group before lastIndex and 7 for
												// the group at lastIndex, because the shifted sign
												// bit is 1 only when j equals lastIndex; a k below 8
												// then ends the scan after that group.
												int k = 8 - (~(j - lastIndex) >>> 31);
												for(int r = 0; r < k; ++r) {
													// A marker byte below 128, high bit clear, marks an
													// occupied slot whose element sits at j * 8 + r, so
													// group 2, slot 3 reads elements[19].
													if((slots & 0xffL) < 128L)
														listener.invoke(elements[(j << 3) + r]);
													slots >>= 8;
												}
												if(k != 8)
													break;
											}
											if(j == lastIndex)
												break;
										}
									}
									// Clearing after delivery keeps a later pass of the outer loop
									// from reporting the same elements again.
									projectee.clear();
								}
							} finally {
								(snapshotStateObserver).c = false;
							}
						}
					}
				} while(snapshotStateObserver.a());
				return Unit.INSTANCE;
			}
			// This branch and the other bind branches wrap the component's already built root view
			// in its generated view binding rather than inflating a new layout.
			case 5: {
				return ComponentSpaceHeaderBinding.bind(((SpaceHeaderComponent) this.target).getRootView());
			}
			case 6: {
				return ComponentSpaceLinkAttachmentBinding.bind(((SpaceLinkAttachmentDefaultComponent) this.target).getRootView());
			}
			case 7: {
				return ComponentSpaceLinkSmallAttachmentBinding.bind(((SpaceLinkAttachmentSmallComponent) this.target).getRootView());
			}
			case 8: {
				return ComponentSpaceListItemBinding.bind(((SpaceListItemComponent) this.target).getRootView());
			}
			case 9: {
				// The space argument is read with FlexSpace.EMPTY as the default, and the result
				// is cast to FlexSpace.
				FlexSpace.EMPTY EMPTY = FlexSpace.EMPTY.INSTANCE;
				return (FlexSpace) ((SpaceManagementFragment) this.target).getArgumentSafe("space", EMPTY);
			}
			case 10:
				((ModelFragmentAction) this.target).run();
				return Unit.INSTANCE;
			case 11:
				// Returns the current text held by the search model's text field state.
				return ((SpaceSelectionModel) this.target).getSearchModel().getTextFieldState().getText();
			case 12: {
				return ComponentSpinnerBinding.bind(((SpinnerComponent) this.target).getRootView());
			}
			case 13: {
				// The strategy moves forward only when the view model uses the multi-tenant launch
				// strategy and the strategy's current screen type is the same object as the view
				// model's screen; otherwise nothing happens.
				SplashChooserTransitionFragment fragment = (SplashChooserTransitionFragment) this.target;

				if ((ExternalOnboardingStrategy.LAUNCH_MULTI_TENANT == fragment.getViewModel().getStrategyType()) && ((fragment.getViewModel().getStrategy().getCurrentScreenType() == fragment.getViewModel().getScreen())))
					fragment.getViewModel().getStrategy().goForward();
				return Unit.INSTANCE;
			}
			case 14: {
				return ComponentStackedAvatarBinding.bind(((StackedAvatarComponent) this.target).getRootView());
			}
			case 15: {
				return ComponentStartNewChatBinding.bind(((StartNewChatComponent) this.target).getRootView());
			}
			case 16: {
				// Builds a list, newest week first, reaching back weekCount weeks from the week
				// holding currentDate; a weekCount of zero or less gives an empty list. Despite
				// its name, month holds the start of the current week.
				StreakCalendarModel model = (StreakCalendarModel) this.target;
				ZonedDateTime day = model.currentDate;
				ZonedDateTime month = StreakCalendarModel.startOfWeek(model, day);
				day = StreakCalendarModel.endOfWeek(model, day);
				ArrayList calendar = new ArrayList();
				for(int i = 0; i < model.weekCount; i++) {
					calendar.add(day);
					// When a week's end and start fall in different months, the last day of the
					// start's month is added right after the week end, so a week spanning two
					// months contributes two entries.
					if (day.getMonth() != month.getMonth()) {
						month = month.with(TemporalAdjusters.lastDayOfMonth());
						calendar.add(month);
					}
					// Steps back one week, then recomputes both the end and the start of that week
					// from the new day.
					day = day.minusWeeks(1L);
					month = StreakCalendarModel.startOfWeek(model, day = StreakCalendarModel.endOfWeek(model, day));
				}
				return  calendar;
			}
			case 17:
				return StringsKt__StringsKt.iterator((CharSequence) this.target);
			case 18: {
				GraphicsLayer r;
				// The layer is created on the first call and stored in v, so every later call
				// returns that same layer.
				if(((StyleOuterNode) this.target).v == null) {
					r = DelegatableNodeKt.requireGraphicsContext((StyleOuterNode) this.target).createGraphicsLayer();
					((StyleOuterNode) this.target).v = r;
				}
				return ((StyleOuterNode) this.target).v;
			}
			case 19: {
				return ComponentSuggestionChecklistBinding.bind(((SuggestionChecklistComponent) this.target).getRootView());
			}
			case 20: {
				// Parses the SVG, picks an output size from the request options and the document,
				// and renders into a new bitmap of that size.
				SvgDecoder decoder = (SvgDecoder) this.target;
				Options options = decoder.b;
				BufferedSource source = (decoder.a).source();
				SVG sVG;
				// The source is closed after parsing whether parsing succeeds or throws, and a
				// parse failure is rethrown once the source is closed.
				try {
					sVG = SVG.getFromInputStream(source.inputStream());
				} catch(Throwable e) {
					CloseableKt.closeFinally(source, e);
					throw e;
				}
				CloseableKt.closeFinally(source, null);
				RectF viewBox = sVG.getDocumentViewBox();
				float boxWidth;
				float boxHeight;
				// With c set and a viewBox present, the viewBox gives the intrinsic size;
				// otherwise the document width and height do, and values not above zero are
				// treated as unknown below.
				if(decoder.c && viewBox != null) {
					boxWidth = viewBox.width();
					boxHeight = viewBox.height();
				} else {
					boxWidth = sVG.getDocumentWidth();
					boxHeight = sVG.getDocumentHeight();
				}
				Scale scale = options.getScale();
				Pair original;
				// For an original-size request the intrinsic size becomes the target; otherwise
				// each requested dimension is converted to pixels by toPx with the request's
				// scale.
				if(_Sizes.isOriginal(options.getSize())) {
					// fall back to 512px for dimensions the document does not give
					float originalHeight = boxHeight > 0.0F ? boxHeight : 512.0F;
					original = TuplesKt.to(boxWidth > 0.0F ? boxWidth : 512.0F, originalHeight);
				} else {
					coil.size.Size size = options.getSize();
					Dimension width = size.component1();
					Dimension height = size.component2();
					original = TuplesKt.to(_SvgUtils.toPx(width, scale), _SvgUtils.toPx(height, scale));
				}
				float viewWidth = ((Number) original.component1()).floatValue();
				float viewHeight = ((Number) original.component2()).floatValue();
				int width;
				int height;
				// Both sides share one multiplier, so the aspect ratio holds: a 100 by 50 document
				// with multiplier 2.0 gives a 200 by 100 bitmap, with fractions dropped by the int
				// cast. Without a usable intrinsic size, the target is rounded directly.
				if(boxWidth > 0.0F && boxHeight > 0.0F) {
					float multiplier = DecodeUtils.computeSizeMultiplier(boxWidth, boxHeight, viewWidth, viewHeight, options.getScale());
					width = (int) (multiplier * boxWidth);
					height = (int) (multiplier * boxHeight);
				} else {
					width = FloatMath.roundToInt(viewWidth);
					height = FloatMath.roundToInt(viewHeight);
				}
				// A document without a viewBox gets one spanning its intrinsic size, so the 100%
				// width and height set next stretch the drawing over the whole bitmap.
				if(viewBox == null && boxWidth > 0.0F && boxHeight > 0.0F)
					sVG.setDocumentViewBox(0.0F, 0.0F, boxWidth, boxHeight);
				sVG.setDocumentWidth("100%");
				sVG.setDocumentHeight("100%");
				Bitmap bitmap = Bitmap.createBitmap(width, height, _SvgUtils.toSoftware(options.getConfig()));
				// CSS taken from the request parameters, if present, is applied at render time;
				// when there is none, no render options are passed.
				String css = Svgs.css(options.getParameters());
				sVG.renderToCanvas(new Canvas(bitmap), css != null
					? new RenderOptions().css(css)
					: null);
				// The bitmap is wrapped in a drawable with the context's resources, and the result
				// is flagged as sampled.
				return new DecodeResult(new BitmapDrawable(options.getContext().getResources(), bitmap), true);
			}
			case 21:
				return ((SwipeableState)this.target).getAnchors$material();
			case 22: {
				return ComponentSwitchBinding.bind(((SwitchComponent) this.target).getRootView());
			}
			case 23: {
				// The view model is scoped to the hosting activity, so ViewModelProvider returns
				// the instance already held for that activity, if there is one, and uses the
				// factory only to create the first.
				return new ViewModelProvider(((SwitcherPageFragment)this.target).requireActivity(), new NetworkSwitcherViewModel.Factory(null, null, null, null, 15, null)).get(NetworkSwitcherViewModel.class);
			}
			case 24: {
				return ComponentTabLayoutBinding.bind(((TabLayoutComponent) this.target).getRootView());
			}
			case 25: {
				return ComponentTableOfContentItemBinding.bind(((TableOfContentItemComponent) this.target).getRootView());
			}
			case 26:
				((TableOfContentsDriver)this.target).isBusy = false;
				return Unit.INSTANCE;
			case 27: {
				// Drops the node's substitution, then invalidates semantics, measurement and draw
				// so each is recomputed; true is returned.
				TextAnnotatedStringNode node = (TextAnnotatedStringNode) this.target;
				node.clearSubstitution$foundation();
				SemanticsModifierNodeKt.invalidateSemantics(node);
				LayoutModifierNodeKt.invalidateMeasurement(node);
				DrawModifierNodeKt.invalidateDraw(node);
				return Boolean.TRUE;
			}
			case 28:
				TextClassificationHelperApi28.INSTANCE.sendPendingIntent(((RemoteAction) this.target).getActionIntent());
				return Unit.INSTANCE;
			default: {
				// A node that is not attached returns the empty menu data instead of collecting
				// data from the node.
				TextContextMenuToolbarHandlerNode node = (TextContextMenuToolbarHandlerNode) this.target;
				return node.isAttached() ? TextContextMenuModifierKt.collectTextContextMenuData(node)
						: TextContextMenuData.Companion.getEmpty();
			}
			}
		} catch (Throwable undeclared) {
			// invoke declares no checked exceptions, so any throwable, checked or not, is rethrown
			// unchanged through sneakyThrow; the throw keyword only satisfies the compiler, since
			// sneakyThrow never returns.
			throw sneakyThrow(undeclared);
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased at run time, so the cast checks nothing and the original throwable itself is
		// thrown.
		throw (T) thrown;
	}
}
