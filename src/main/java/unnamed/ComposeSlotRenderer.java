/*
 * Renders one of nineteen small Compose pieces, chosen by an integer fixed at construction: texts
 * from string resources or literals, circular progress indicators, spacers, an icon, a full-width
 * filled bar, two custom layout measure functions and two pass-through content wrappers. A single
 * three-argument invoke serves all of them. In the composable cases the second and third arguments
 * are the Composer and the change-flag integer. The two layout cases instead take a measure scope,
 * a measurable and the incoming constraints. Every composable case either emits its content or
 * asks the composer to skip to the end of its group, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import fenbenor.me.R;

/**
 * Holds no state apart from the chosen variant, so one instance can be reused for every call of
 * its branch.
 */
public final class ComposeSlotRenderer implements ComposeRenderer {
    /**
     * Selects the branch in invoke: 0 to 17 have their own cases, and any other value, including a
     * negative one, falls to the default literal text.
     */
    public final int variant;

    public ComposeSlotRenderer(int i) {
        this.variant = i;
    }

    @Override // unnamed.ComposeRenderer
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                // The change flags arrive boxed as an Integer, so a null here fails on unboxing.
                int changed = (Integer) p2;
                Composer activeComposer = composer;
                // The last argument is true unless bit 4 is set while bit 0 is clear: for changed
                // = 16, 16 & 0x11 is 16 and it is false, while for changed = 17 the result is 17
                // and it is true.
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x11) != 16)) {
                    // Full width with 6 of padding. Cases 0, 1 and 2 build the same modifier,
                    // weight, 14 sp size and colour, and differ only in the string resource.
                    Modifier modifier = Paddings.padding(SizeModifiers.FILL_MAX_WIDTH, 6.0F);
                    FontWeight weight = FontWeight.Companion.getNormal();
                    long fontSize = TextUnits.sp(14);
                    long color = ResourceColors.get(activeComposer, R.color.white20);
                    Texts.text(StringResources.stringResource(activeComposer, R.string.age_warning_button_yes), modifier, color, fontSize, null, weight, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, activeComposer, 1597488, 0, 261032);
                } else {
                    // Tells the composer to move past this group's recorded content instead of
                    // emitting it again; this is the only work done when the check fails.
                    activeComposer.skipToGroupEnd();
                }
                // Composable cases return Unit because invoke is typed to return Object; only the
                // two layout cases return a real value.
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x11) != 16)) {
                    Modifier modifier = Paddings.padding(SizeModifiers.FILL_MAX_WIDTH, 6.0F);
                    FontWeight weight = FontWeight.Companion.getNormal();
                    long fontSize = TextUnits.sp(14);
                    long color = ResourceColors.get(activeComposer, R.color.white20);
                    Texts.text(StringResources.stringResource(activeComposer, R.string.age_warning_button_no), modifier, color, fontSize, null, weight, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, activeComposer, 1597488, 0, 261032);
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x11) != 16)) {
                    Modifier modifier = Paddings.padding(SizeModifiers.FILL_MAX_WIDTH, 6.0F);
                    FontWeight weight = FontWeight.Companion.getNormal();
                    long fontSize = TextUnits.sp(14);
                    long color = ResourceColors.get(activeComposer, R.color.white20);
                    Texts.text(StringResources.stringResource(activeComposer, R.string.age_warning_ok), modifier, color, fontSize, null, weight, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, activeComposer, 1597488, 0, 261032);
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x11) != 16)) {
                    Modifier fill = SizeModifiers.FILL_MAX_WIDTH;
                    FontWeight weight = FontWeight.Companion.getMedium();
                    long fontSize = TextUnits.sp(16);
                    // Case 3 folds the 16 sp medium size and weight into a TextStyle and passes 0L
                    // in the separate font-size slot, unlike cases 0 to 2, which pass them
                    // individually.
                    TextStyle style = TextStyleFactory.sized(fontSize, weight);
                    // The text is a fixed literal rather than a string resource, so it does not
                    // follow the app's resource locale.
                    Texts.text("\u041f\u043e\u0434\u043f\u0438\u0441\u0430\u0442\u044c\u0441\u044f \u043d\u0430 \u0427\u0438\u0442\u0430\u0439\u043a\u0430", fill, ResourceColors.get(activeComposer, R.color.white20), 0L, null, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, activeComposer, 54, 0, 130040);
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ColorSlot colors = (ColorSlot) p0;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // When bits 1 and 2 are both clear, the caller has not said whether the colour
                // holder changed, so the composer is asked: it adds 4 if the holder changed and 2
                // if not.
                if ((changed & 6) == 0) {
                    changed |= !composer.changed(colors) ? 2 : 4;
                }
                Composer activeComposer = composer;
                // Worked through: changed = 16 with an unchanged holder becomes 18, and 18 & 0x13
                // equals 18, so the bar is skipped. With a changed holder it becomes 20, and 20 &
                // 0x13 is 16, so the bar is drawn again.
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x13) != 18)) {
                    // Modifiers apply in chain order: vertical padding, then full width, then the
                    // fixed line height, then the background in the holder's colour with a
                    // rectangle shape. Because the background comes after the padding, the padding
                    // stays outside the filled area.
                    Spacers.spacer(activeComposer, BackgroundModifiers.background(SizeModifiers.height(Paddings.paddingSymmetric(BaseModifier.INSTANCE, 0.0F, Dimens.VERTICAL_PADDING, 1).then(SizeModifiers.FILL_MAX_WIDTH), Dimens.LINE_HEIGHT), colors.color, ShapeValues.rectangle));
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                MeasureScope scope = (MeasureScope) p0;
                Measurable measurable = (Measurable) p1;
                Object constraints = p2;
                // Both layout cases convert 10 to pixels once and reserve twice that amount, one
                // inset for each side.
                int inset = ConstraintsHelper.roundToPx(scope, 10.0F);
                Object value = constraints;
                int totalInset = inset * 2;
                // The horizontal amount goes in the first argument of inset and 0 in the second;
                // case 6 swaps them.
                Placeable measured = ConstraintsHelper.measure(measurable, ConstraintsHelper.inset(totalInset, 0, value));
                int height = measured.getHeight();
                // The reported width is the measured width minus totalInset. If 10 rounds to 25
                // px, totalInset is 50, and a child measured 300 wide yields a 250-wide layout at
                // the child's own height.
                return ConstraintsHelper.layout(scope, measured.getWidth() - totalInset, height, new OffsetPlacement(inset, 1, measured));
            }
            case 6: {
                MeasureScope scope = (MeasureScope) p0;
                Measurable measurable = (Measurable) p1;
                Object constraints = p2;
                int inset = ConstraintsHelper.roundToPx(scope, 10.0F);
                Object value = constraints;
                int totalInset = inset * 2;
                Placeable measured = ConstraintsHelper.measure(measurable, ConstraintsHelper.inset(0, totalInset, value));
                // Case 6 mirrors case 5 on the vertical axis. The width stays as measured and the
                // height loses totalInset, so a 200-tall child with totalInset 50 yields 150.
                int height = measured.getHeight() - totalInset;
                // The second OffsetPlacement argument is 0 here and 1 in case 5; the inset passed
                // is the same in both.
                return ConstraintsHelper.layout(scope, measured.getWidth(), height, new OffsetPlacement(inset, 0, measured));
            }
            case 7: {
                Function2 content = (Function2) p0;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if ((changed & 6) == 0) {
                    // Same lookup as case 4, but changedInstance compares the lambda by identity
                    // rather than by equals.
                    changed |= !composer.changedInstance(content) ? 2 : 4;
                }
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x13) != 18)) {
                    // Only bits 1 to 3 of the flags are forwarded (changed & 0xe); bit 0 and bit 4
                    // stay with this wrapper.
                    content.invoke(activeComposer, changed & 0xe);
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Identical to case 7, so both variants behave the same way.
            case 8: {
                Function2 content = (Function2) p0;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if ((changed & 6) == 0) {
                    changed |= !composer.changedInstance(content) ? 2 : 4;
                }
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x13) != 18)) {
                    content.invoke(activeComposer, changed & 0xe);
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x11) != 16)) {
                    // Cases 9, 10 and 15 emit the same circular progress indicator, passing null
                    // and zeros for all of its styling arguments.
                    ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, activeComposer, 6, 0);
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x11) != 16)) {
                    ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, activeComposer, 6, 0);
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x11) != 16)) {
                    // Passes 0L for colour and null for alignment, setting only a 12 sp size.
                    Texts.text(StringResources.stringResource(activeComposer, R.string.ready), null, 0L, TextUnits.sp(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, activeComposer, 24576, 0, 262126);
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x11) != 16)) {
                    // Locale.ROOT makes the upper-casing independent of the device locale, so
                    // letters such as i are not mapped by language-specific rules like Turkish
                    // dotted capitals.
                    String upperCase = StringResources.stringResource(activeComposer, R.string.offline_paywall_continue_online).toUpperCase(Locale.ROOT);
                    Texts.text(upperCase, null, ResourceColors.get(activeComposer, R.color.main_blue_color), 0L, null, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, ButtonTextStyles.SECONDARY, activeComposer, 0, 12582912, 130042);
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x11) != 16)) {
                    // Same as case 12, but with the subscribe string, a different colour resource
                    // and the primary rather than the secondary button style.
                    String upperCase = StringResources.stringResource(activeComposer, R.string.offline_paywall_subscribe).toUpperCase(Locale.ROOT);
                    Texts.text(upperCase, null, ResourceColors.get(activeComposer, R.color.inside_blue_btn_data_color), 0L, null, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, ButtonTextStyles.PRIMARY, activeComposer, 0, 12582912, 130042);
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x11) != 16)) {
                    // Four children are emitted in this order: a width-8 spacer, a height-11
                    // spacer, the upper-cased text, and another height-11 spacer.
                    SpacerComposables.spacer(activeComposer, SizeModifiers.width(BaseModifier.INSTANCE, 8.0F));
                    SpacerComposables.spacer(activeComposer, SizeModifiers.height(BaseModifier.INSTANCE, 11.0F));
                    String upperCase = StringResources.stringResource(activeComposer, R.string.account_start_writing_a_book).toUpperCase(Locale.ROOT);
                    long color = ResourceColors.get(activeComposer, R.color.main_blue_color);
                    FontWeight weight = FontWeight.Companion.getMedium();
                    long fontSize = TextUnits.sp(14);
                    // Size and weight travel in a TextStyle built from 14 sp medium, as in case 3.
                    Texts.text(upperCase, null, color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyleFactory.sized(fontSize, weight), activeComposer, 0, 0, 131066);
                    SpacerComposables.spacer(activeComposer, SizeModifiers.height(BaseModifier.INSTANCE, 11.0F));
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x11) != 16)) {
                    ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, activeComposer, 6, 0);
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x11) != 16)) {
                    // Uses the shared secondary colour constant rather than a colour resource,
                    // together with a 12 sp size.
                    Texts.text(StringResources.stringResource(activeComposer, R.string.prose_settings_reset), null, AppColors.SECONDARY, TextUnits.sp(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, activeComposer, 24960, 0, 262122);
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x11) != 16)) {
                    // The tint is built from a fixed packed colour long through ColorKt.Color
                    // rather than from a resource.
                    ScreenComposeCalls.icon(ResourceResolversKt.painterResource(R.drawable.content_copy_icon, activeComposer, 0), null, ColorKt.Color(4279740102L), activeComposer);
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                Composer activeComposer = composer;
                if (Composers.shouldExecute(activeComposer, changed & 1, (changed & 0x11) != 16)) {
                    // Reached for any variant outside 0 to 17. The text is a fixed literal, with
                    // all styling left at null or zero.
                    Texts.text("\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, activeComposer, 6, 0, 262142);
                } else {
                    activeComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
