/*
 * Resolves the optional arguments of two composable text-field entry points and forwards
 * everything to AppHelpers.TextFieldScaffold, together with bit words saying which arguments
 * changed. renderContent takes an EditorValue and wraps the caller's callback.
 * renderLabeledContent takes a String and keeps an EditorValue in remembered state, so selection
 * and composition carry over while the text is rebuilt from label on each pass. Both open a
 * restart group, compute the change bits, then either run the body or skip to the group end.
 * Finally they close the group and register a restart block that replays the call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ComposableLayouts {
   static {
      SizeUtils.size(40.0F, 40.0F);
   }

   public static final void renderContent(
      EditorValue selection,
      Function1 onValueChange,
      Modifier modifier,
      boolean isEnabled,
      ItemProvider textStyle,
      KeyboardConfig keyboardOptions,
      KeyboardHandlers keyboardActions,
      boolean singleLine,
      int maxLines,
      int minLines,
      TypedDispatcher visualTransformation,
      Function1 onTextLayout,
      Brush decorationBox,
      ComposableProvider content,
      Composer $composer,
      int $changed
   ) {
      Composer composerImpl = (Composer) $composer;
      // Paired with endRestartGroup at the end; the run path and the skip path both reach that
      // call.
      composerImpl.startRestartGroup(-971111025);
      // Bits of dirty record which arguments changed since the last composition.
      int dirty = $changed | (composerImpl.changed(selection) ? 4 : 2) | (composerImpl.changedInstance(onValueChange) ? 32 : 16)
            | (composerImpl.changed(modifier) ? 256 : 128) | (composerImpl.changed(isEnabled) ? 2048 : 1024) | 0x36000
            | (composerImpl.hasChanged(keyboardActions) ? 8388608 : 4194304) | 0x10000000;
      ItemProvider style;
      TypedDispatcher transformation;
      Brush brush;
      Function1 layoutCallback;
      // Each argument owns a three-bit slot from bit 1 up: changed sets the slot's middle bit (4,
      // 32, 256, 2048, …) and unchanged sets its low bit (2, 16, 128, 1024, …). The mask takes bit
      // 0 plus every low bit, so the comparison is false only when all slots read unchanged and
      // bit 0 is clear.
      if (Composers.shouldExecute(composerImpl, dirty & 1, (0x12492493 & dirty) != 306783378)) {
         composerImpl.startDefaults();
         EmptyMarker empty = ComposerSentinels.EMPTY;
         int flags;
         // With bit 0 of $changed set and the defaults still valid, the defaults group is skipped
         // and the passed-in values are used as they are.
         if (($changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd();
            style = textStyle;
            brush = decorationBox;
            flags = dirty & 0x8fffffff;
            transformation = visualTransformation;
            layoutCallback = onTextLayout;
         } else {
            style = ItemProvider.DEFAULT;
            // singleLine true gives 1; false gives Integer.MAX_VALUE, that is, no limit.
            maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            flags = dirty & 0x8fffffff;
            PlainTransform defaultTransformation = TransformDefaults.NONE;
            // Created once and stored in the composer, so later passes reuse the same callback
            // instance.
            Object remembered = composerImpl.rememberedValue();
            if (remembered == empty) {
               remembered = new CaseFunction(28);
               composerImpl.updateRememberedValue(remembered);
            }
            layoutCallback = (Function1) remembered;
            brush = new SolidBrush(ColorValues.DEFAULT);
            minLines = 1;
            transformation = defaultTransformation;
         }
         composerImpl.endDefaults();
         ImeConfig imeConfig = keyboardOptions.toImeConfig(singleLine);
         boolean multiLine = !singleLine;
         // Single-line mode forces both limits to 1, whatever was passed.
         int effectiveMinLines = singleLine ? 1 : minLines;
         int effectiveMaxLines = singleLine ? 1 : maxLines;
         // This is 1 when the selection slot (bits 1–3) reads 4 or the onValueChange slot (bits
         // 4–6) reads 32. The wrapper is then rebuilt around the current pair and is reused
         // otherwise. The empty sentinel covers the first pass.
         int callbackChanged = ((flags & 0xe) == 4 ? 1 : 0) | ((flags & 0x70) == 32 ? 1 : 0);
         Object onChange = composerImpl.rememberedValue();
         if (callbackChanged != 0 || onChange == empty) {
            onChange = new LambdaSwitch(4, selection, onValueChange);
            composerImpl.updateRememberedValue(onChange);
         }
         // The wrapper stands in for onValueChange, no interaction object is passed and readOnly
         // is false. The flag words re-pack slots to the callee's argument positions: flags &
         // 0x38e keeps selection and modifier in place, flags >> 15 & 0x380 moves keyboardActions
         // from bits 22–24 to bits 7–9 of the second word, and flags & 0x1c00 carries isEnabled.
         // The other bits are constants.
         AppHelpers.TextFieldScaffold(selection, (Function1) onChange, modifier, style, transformation, layoutCallback, null, brush,
               multiLine, effectiveMaxLines, effectiveMinLines, imeConfig, keyboardActions, isEnabled, false, content, composerImpl,
               flags & 0x38e | 0xdb6c00, flags >> 15 & 0x380 | flags & 0x1c00 | 0x36000);
      } else {
         composerImpl.skipToGroupEnd();
         style = textStyle;
         transformation = visualTransformation;
         layoutCallback = onTextLayout;
         brush = decorationBox;
      }

      // A null scope means there is nothing to restart. The block captures the resolved style,
      // transformation, callback, brush and line limits, not the originals.
      androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.block = new ValueTextFieldRestart(
            selection, onValueChange, modifier, isEnabled, style, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, transformation, layoutCallback, brush, content, $changed
         );
      }
   }

   public static final void renderLabeledContent(
      String label,
      Function1 onLabelUpdate,
      Modifier modifier,
      boolean isEnabled,
      boolean readOnly,
      ItemProvider textStyle,
      KeyboardConfig keyboardOptions,
      KeyboardHandlers keyboardActions,
      boolean singleLine,
      int maxLines,
      int minLines,
      TypedDispatcher visualTransformation,
      Function1 onTextLayout,
      Disposable decorationBox,
      Brush decorationBox2,
      ComposeRenderer content,
      Composer $composer,
      int $changed,
      int $changed1,
      int $default
   ) {
      Composer composerImpl = (Composer) $composer;
      composerImpl.startRestartGroup(2026950908);
      // Bits of dirty record which arguments changed; bits of $default which arguments take their default.
      int dirty;
      // A slot is asked of the composer only when the caller left it empty in $changed; the same
      // guard repeats for each argument below.
      if (($changed & 6) == 0) {
         dirty = (composerImpl.changed(label) ? 4 : 2) | $changed;
      } else {
         dirty = $changed;
      }
      if (($changed & 0x30) == 0) {
         dirty |= composerImpl.changedInstance(onLabelUpdate) ? 32 : 16;
      }
      // Bit n of $default marks argument n as defaulted (bit 2 modifier, bit 3 isEnabled, up to
      // bit 15 content). A defaulted argument gets a fixed slot pattern, here 0x180, instead of a
      // comparison.
      int useDefaultModifier = $default & 4;
      Modifier currentModifier;
      if (useDefaultModifier != 0) {
         dirty |= 0x180;
         currentModifier = modifier;
      } else if (($changed & 0x180) == 0) {
         currentModifier = modifier;
         dirty |= composerImpl.changed(modifier) ? 256 : 128;
      } else {
         currentModifier = modifier;
      }
      int useDefaultEnabled = $default & 8;
      if (useDefaultEnabled != 0) {
         dirty |= 0xc00;
      } else if (($changed & 0xc00) == 0) {
         dirty |= composerImpl.changed(isEnabled) ? 2048 : 1024;
      }
      int useDefaultReadOnly = $default & 0x10;
      // 8192 and 65536 also serve below as the unchanged bits of decorationBox2 and content. Their
      // slots in the second word sit at the same positions as the readOnly and textStyle slots
      // here.
      int readOnlyUnchanged = 8192;
      if (useDefaultReadOnly != 0) {
         dirty |= 0x6000;
      } else if (($changed & 0x6000) == 0) {
         dirty |= composerImpl.changed(readOnly) ? 16384 : 8192;
      }
      int useDefaultStyle = $default & 0x20;
      int styleUnchanged = 65536;
      ItemProvider currentStyle;
      if (useDefaultStyle != 0) {
         dirty |= 0x30000;
         currentStyle = textStyle;
      } else {
         currentStyle = textStyle;
         if (($changed & 0x30000) == 0) {
            dirty |= composerImpl.hasChanged(textStyle) ? 131072 : 65536;
         }
      }
      int useDefaultOptions = $default & 0x40;
      KeyboardConfig currentOptions;
      if (useDefaultOptions != 0) {
         dirty |= 0x180000;
         currentOptions = keyboardOptions;
      } else {
         currentOptions = keyboardOptions;
         if (($changed & 0x180000) == 0) {
            dirty |= composerImpl.hasChanged(keyboardOptions) ? 1048576 : 524288;
         }
      }
      int useDefaultActions = $default & 0x80;
      KeyboardHandlers currentActions;
      if (useDefaultActions != 0) {
         dirty |= 0xc00000;
         currentActions = keyboardActions;
      } else {
         currentActions = keyboardActions;
         if (($changed & 0xc00000) == 0) {
            dirty |= composerImpl.hasChanged(keyboardActions) ? 8388608 : 4194304;
         }
      }
      int useDefaultSingleLine = $default & 0x100;
      if (useDefaultSingleLine != 0) {
         dirty |= 0x6000000;
      } else if (($changed & 0x6000000) == 0) {
         dirty |= composerImpl.changed(singleLine) ? 67108864 : 33554432;
      }
      if (($changed & 0x30000000) == 0) {
         // A defaulted maxLines is recorded as unchanged (bit 28); its slot is cleared later, once
         // the default is computed.
         dirty |= ($default & 0x200) == 0 && composerImpl.changed(maxLines) ? 536870912 : 268435456;
      }
      int useDefaultMinLines = $default & 0x400;
      int dirty1;
      if (useDefaultMinLines != 0) {
         dirty1 = $changed1 | 6;
      } else if (($changed1 & 6) == 0) {
         dirty1 = $changed1 | (composerImpl.changed(minLines) ? 4 : 2);
      } else {
         dirty1 = $changed1;
      }
      int useDefaultTransformation = $default & 0x800;
      if (useDefaultTransformation != 0) {
         dirty1 |= 0x30;
      } else if (($changed1 & 0x30) == 0) {
         dirty1 |= composerImpl.hasChanged(visualTransformation) ? 32 : 16;
      }
      // The onTextLayout slot is always 0x180; no argument comparison or $default bit is checked
      // for it.
      int dirtyWithLayout = dirty1 | 0x180;
      int useDefaultDecorationBox = $default & 0x2000;
      int dirty2;
      if (useDefaultDecorationBox != 0) {
         dirty2 = dirty1 | 0xd80;
      } else {
         dirty2 = ($changed1 & 0xc00) == 0 ? dirtyWithLayout | (composerImpl.hasChanged(decorationBox) ? 2048 : 1024) : dirtyWithLayout;
      }
      int useDefaultDecorationBox2 = $default & 0x4000;
      if (useDefaultDecorationBox2 != 0) {
         dirty2 |= 0x6000;
      } else if (($changed1 & 0x6000) == 0) {
         dirty2 |= composerImpl.hasChanged(decorationBox2) ? 16384 : readOnlyUnchanged;
      }
      int useDefaultContent = $default & 0x8000;
      if (useDefaultContent != 0) {
         dirty2 |= 0x30000;
      } else if (($changed1 & 0x30000) == 0) {
         dirty2 |= composerImpl.hasInstanceChanged(content) ? 131072 : styleUnchanged;
      }
      boolean unchanged = false;
      Function1 layoutCallback;
      Disposable interaction;
      Brush brush;
      ComposeRenderer renderer;
      TypedDispatcher transformation;
      // Runs the body if either word has a slot not reading unchanged; 0x12493 covers slots 0 to 5
      // of the second word.
      if (Composers.shouldExecute(composerImpl, dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty2 & 0x12493) != 74898)) {
         composerImpl.startDefaults();
         EmptyMarker empty = ComposerSentinels.EMPTY;
         if (($changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd();
            if (($default & 0x200) != 0) {
               dirty &= 0x8fffffff;
               transformation = visualTransformation;
               interaction = decorationBox;
               renderer = content;
            } else {
               transformation = visualTransformation;
               interaction = decorationBox;
               renderer = content;
            }
            layoutCallback = onTextLayout;
            brush = decorationBox2;
         } else {
            // For example, $default = 0x104 sets modifier to ModifierDefaults.EMPTY and singleLine
            // to false. maxLines keeps its passed value because bit 9 (0x200) is clear.
            if (useDefaultModifier != 0) {
               currentModifier = ModifierDefaults.EMPTY;
            }
            if (useDefaultEnabled != 0) {
               isEnabled = true;
            }
            if (useDefaultReadOnly != 0) {
               readOnly = false;
            }
            if (useDefaultStyle != 0) {
               currentStyle = ItemProvider.DEFAULT;
            }
            if (useDefaultOptions != 0) {
               currentOptions = KeyboardConfig.DEFAULT;
            }
            currentActions = useDefaultActions != 0 ? KeyboardHandlers.DEFAULT : currentActions;
            if (useDefaultSingleLine != 0) {
               singleLine = false;
            }
            // Must come after the singleLine default, which decides between 1 and
            // Integer.MAX_VALUE.
            if (($default & 0x200) != 0) {
               maxLines = singleLine ? 1 : Integer.MAX_VALUE;
               dirty &= 0x8fffffff;
            }
            minLines = useDefaultMinLines != 0 ? 1 : minLines;
            transformation = useDefaultTransformation != 0 ? TransformDefaults.NONE : visualTransformation;
            Object remembered = composerImpl.rememberedValue();
            if (remembered == empty) {
               remembered = new CaseFunction(27);
               composerImpl.updateRememberedValue(remembered);
            }
            layoutCallback = (Function1) remembered;
            interaction = useDefaultDecorationBox != 0 ? null : decorationBox;
            if (useDefaultDecorationBox2 != 0) {
               brush = new SolidBrush(ColorValues.DEFAULT);
            } else {
               brush = decorationBox2;
            }
            if (useDefaultContent != 0) {
               renderer = DecorationDefaults.DEFAULT;
            } else {
               renderer = content;
            }
         }
         composerImpl.endDefaults();
         // Created once from an EditorValue holding label and then reused, so it keeps selection
         // and composition from earlier passes.
         Object rememberedValueState = composerImpl.rememberedValue();
         if (rememberedValueState == empty) {
            rememberedValueState = androidx.compose.runtime.e.e(new EditorValue(label, 0L, 6));
            composerImpl.updateRememberedValue(rememberedValueState);
         }
         StateHolder valueState = (StateHolder) rememberedValueState;
         EditorValue value = (EditorValue) valueState.getValue();
         long selection = value.selection;
         CompositionRange composition = value.composition;
         // Text always follows the current label, while selection and composition come from the
         // stored value. For example, label "abc" with a stored selection yields "abc" with that
         // selection.
         EditorValue current = new EditorValue(new androidx.compose.ui.text.AnnotatedString(label, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList()), selection, composition);
         boolean valueChanged = composerImpl.hasChanged(current);
         Object effect = composerImpl.rememberedValue();
         // Rebuilt whenever current differs from the last pass, so the side-effect action always
         // holds the newest value and the state holder.
         if (valueChanged || effect == empty) {
            effect = new SwitchedAction(6, current, valueState);
            composerImpl.updateRememberedValue(effect);
         }
         EffectHelpers.sideEffect((Function0) effect, composerImpl);
         int labelChanged = (dirty & 0xe) == 4 ? 1 : 0;
         Object rememberedLabelState = composerImpl.rememberedValue();
         if (labelChanged != 0 || rememberedLabelState == empty) {
            rememberedLabelState = androidx.compose.runtime.e.e(label);
            composerImpl.updateRememberedValue(rememberedLabelState);
         }
         StateHolder labelState = (StateHolder) rememberedLabelState;
         ImeConfig imeConfig = currentOptions.toImeConfig(singleLine);
         boolean multiLine = !singleLine;
         int effectiveMinLines = singleLine ? 1 : minLines;
         int effectiveMaxLines = singleLine ? 1 : maxLines;
         // Rebuilt when the label holder was replaced or the onLabelUpdate slot reads 32;
         // unchanged is always false, so only those two tests matter.
         boolean callbackChanged = composerImpl.hasChanged(labelState) | ((dirty & 0x70) == 32 ? true : unchanged);
         Object callback = composerImpl.rememberedValue();
         if (callbackChanged || callback == empty) {
            callback = new CallbackDispatcher(onLabelUpdate, valueState, labelState);
            composerImpl.updateRememberedValue(callback);
         }
         Function1 onValueChange = (Function1) callback;
         // Shifting the second word left by 9 moves every slot up three slots to the callee's
         // positions: transformation at bits 4–6 lands on 13–15, and decorationBox at 10–12 lands
         // on 19–21 for interaction. dirty >> 6 & 0x1c00 moves textStyle from bits 16–18 to slot
         // 3. The second int carries keyboardActions, isEnabled, readOnly and content into slots 2
         // to 5.
         int shifted = dirty2 << 9;
         AppHelpers.TextFieldScaffold(current, onValueChange, currentModifier, currentStyle, transformation, layoutCallback, interaction, brush,
               multiLine, effectiveMaxLines, effectiveMinLines, imeConfig, currentActions, isEnabled, readOnly, renderer, composerImpl,
               dirty & 0x380 | dirty >> 6 & 0x1c00 | shifted & 0xe000 | shifted & 0x70000 | shifted & 0x380000 | shifted & 0x1c00000,
               dirty >> 15 & 0x380 | dirty & 0x1c00 | dirty & 0xe000 | dirty2 & 0x70000);
      } else {
         composerImpl.skipToGroupEnd();
         layoutCallback = onTextLayout;
         renderer = content;
         transformation = visualTransformation;
         interaction = decorationBox;
         brush = decorationBox2;
      }

      // Passes the original $changed, $changed1 and $default with the resolved values, so a replay
      // goes through the same $default checks.
      androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.block = new StringTextFieldRestart(
            label, onLabelUpdate, currentModifier, isEnabled, readOnly, currentStyle, currentOptions, currentActions, singleLine, maxLines, minLines, transformation, layoutCallback, interaction, brush, renderer, $changed, $changed1, $default
         );
      }
   }
}
