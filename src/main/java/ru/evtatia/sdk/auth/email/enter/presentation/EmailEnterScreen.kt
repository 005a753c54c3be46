/*
 * Renders the e-mail entry screen as an outer column inside the scaffold padding. The column holds
 * a scrollable inner column with the title and the e-mail field, followed by the primary button.
 * Because the inner column has weight 1, it takes the height the button leaves free, so the button
 * stays below the scrolling area. The field reads its text from emailState, and edits go through a
 * remembered ValueChangeFunction built from emailState and onEmailChange. The state flags
 * isProgress, error and emailIsValid decide whether the field is enabled, what error it shows, and
 * the button's progress and validity inputs.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.runtime.Composer
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.kassa.payments.api.SharedHelpers
import unnamed.Alignments
import unnamed.Arrangements
import unnamed.Buttons
import unnamed.ColumnPolicies
import unnamed.ComposerEmpty
import unnamed.CompositionKeys
import unnamed.ContentPadding
import unnamed.EmptyModifier
import unnamed.FillModifiers
import unnamed.ModifierMaterializer
import unnamed.MutableStateHolder
import unnamed.NodeUpdater
import unnamed.PaddingModifiers
import unnamed.RuntimeComposer
import unnamed.ScrollModifiers
import unnamed.StringResources
import unnamed.TextFields
import unnamed.ThemeAccess
import unnamed.TriFunction
import unnamed.UiNodeCompanion
import unnamed.UiNodes
import unnamed.ValueChangeFunction
import unnamed.WeightModifier
import unnamed.currentLocalMap
import unnamed.end
import unnamed.isSkipping

/**
 * Content of the email entry screen: a scrollable column with the header and the email field,
 * followed by the action button.
 */
class EmailEnterScreen(
    val useRemoteConfig: Boolean,
    val remoteConfig: RemoteConfig?,
    val state: EmailEnterContent,
    val onNextClick: () -> Unit,
    val config: Config,
    val emailState: MutableStateHolder,
    val onEmailChange: (String) -> Unit
) : Function3<ContentPadding, Composer, Int, Unit> {

    /**
     * Emits the layout into the composer passed in; changed holds the caller's change flags for
     * the arguments.
     */
    override fun invoke(padding: ContentPadding, composer: Composer, changed: Int) {
        // When the caller has not already settled whether padding changed, the composer is asked,
        // and the answer is merged into the flags.
        val changedFlags = if ((changed and 6) == 0) {
            changed or (if ((composer as RuntimeComposer).changed(padding)) 4 else 2)
        } else {
            changed
        }
        // If nothing relevant changed and the composer allows skipping, the whole group is skipped
        // and the previous output is kept.
        if ((changedFlags and 0x13) == 18 && (composer as RuntimeComposer).isSkipping()) {
            (composer as RuntimeComposer).skipToGroupEnd()
        } else {
            // Outer column
            val modifier = PaddingModifiers.paddingValues(FillModifiers.fillMaxSize, padding)
            val start = Alignments.start
            val top = Arrangements.top
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0)
            // The key hash, local map and materialized modifier are captured before the node
            // starts so they can be attached to it.
            val keyHash = CompositionKeys.currentKeyHash(composer)
            val runtimeComposer = composer as RuntimeComposer
            val localMap = runtimeComposer.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, modifier)
            val nodeCompanion = UiNodes.companion
            val nodeFactory = UiNodeCompanion.nodeFactory
            // A new node is created only while the composer is inserting; on recomposition the
            // existing node is reused.
            runtimeComposer.startReusableNode()
            if (runtimeComposer.inserting) {
                runtimeComposer.createNode(nodeFactory)
            } else {
                runtimeComposer.useNode()
            }
            val keyHashSetter = SharedHelpers.setMeasurePolicyAndLocals(nodeCompanion, composer, columnPolicy, composer, localMap)
            // The key hash is written only on first insertion or when the stored one differs,
            // which avoids redundant node updates.
            if (runtimeComposer.inserting || runtimeComposer.rememberedValue() != keyHash) {
                SharedHelpers.setCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter)
            }
            val setModifier = UiNodeCompanion.setModifier
            NodeUpdater.set(composer, materialized, setModifier)

            // Inner scrollable column
            val scrollModifier = ScrollModifiers.verticalScroll(
                WeightModifier(1.0f, true),
                ScrollModifiers.rememberScrollState(composer)
            )
            // The inner column repeats the node set-up with the scroll modifier. It shares the
            // node factory and the setModifier updater with the outer column.
            val innerPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0)
            val innerKeyHash = CompositionKeys.currentKeyHash(composer)
            val innerLocalMap = runtimeComposer.currentLocalMap()
            val innerMaterialized = ModifierMaterializer.materialize(composer, scrollModifier)
            runtimeComposer.startReusableNode()
            if (runtimeComposer.inserting) {
                runtimeComposer.createNode(nodeFactory)
            } else {
                runtimeComposer.useNode()
            }
            val innerKeyHashSetter = SharedHelpers.setMeasurePolicyAndLocals(nodeCompanion, composer, innerPolicy, composer, innerLocalMap)
            if (runtimeComposer.inserting || runtimeComposer.rememberedValue() != innerKeyHash) {
                SharedHelpers.setCompositeKeyHash(innerKeyHash, composer, innerKeyHash, innerKeyHashSetter)
            }
            NodeUpdater.set(composer, innerMaterialized, setModifier)

            val config = this.config
            val remoteConfig = this.remoteConfig
            val useRemoteConfig = this.useRemoteConfig
            // The title is drawn first inside the scrolling column, using either the local config
            // or the remote config depending on useRemoteConfig.
            EmailEnterTitle.show(config, remoteConfig, useRemoteConfig, composer, 0)
            ThemeAccess.current(composer)
            ThemeAccess.current(composer)
            ThemeAccess.current(composer)
            val emptyModifier = EmptyModifier.instance
            val fieldModifier = PaddingModifiers.paddingSidesDefault(emptyModifier, 16.0f, 16.0f, 16.0f, 0.0f, 8)
            val emailState = this.emailState
            // The holder's value is cast to a nullable String, so a null value is passed to the
            // field unchanged.
            val value = emailState.value as String?
            val label = StringResources.get(composer, R.string.auth_email_enter_input_label)
            val hint = StringResources.get(composer, R.string.auth_email_enter_input_hint)
            val state = this.state
            // The field is disabled while a submission is in progress.
            val enabled = !state.isProgress
            val error = state.error
            // The remembered callback is held in its own replaceable group so its slot stays
            // stable across recompositions.
            runtimeComposer.startReplaceGroup(325559526)
            val onEmailChange = this.onEmailChange
            val callbackChanged = runtimeComposer.changed(onEmailChange)
            var remembered = runtimeComposer.rememberedValue()
            // A new ValueChangeFunction is stored only on first use or when onEmailChange changes;
            // otherwise the field keeps getting the same instance.
            if (callbackChanged || remembered === ComposerEmpty.empty) {
                remembered = ValueChangeFunction(emailState, onEmailChange, 3)
                runtimeComposer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onValueChange = remembered as (String) -> Unit
            runtimeComposer.end(false)
            TextFields.textInput(
                value, onValueChange, fieldModifier, hint, label, error, null, enabled, null, null, null, null,
                true, 0, composer, 0, 24576, 48832
            )
            // Closes the inner scrolling column, so the button below is placed in the outer
            // column.
            runtimeComposer.end(true)

            ThemeAccess.current(composer)
            ThemeAccess.current(composer)
            ThemeAccess.current(composer)
            ThemeAccess.current(composer)
            val buttonModifier = PaddingModifiers.paddingSides(emptyModifier, 16.0f, 20.0f, 16.0f, 16.0f)
                .then(FillModifiers.fillMaxWidth)
            runtimeComposer.startReplaceGroup(236572901)
            // With remote config on, the label comes from remoteConfig and is an empty string if
            // remoteConfig or its text is null; otherwise it comes from the string resource.
            val emailEnterActionText: String = if (useRemoteConfig) {
                remoteConfig?.emailEnterActionText ?: ""
            } else {
                StringResources.get(composer, R.string.auth_email_enter_action_text)
            }
            runtimeComposer.end(false)
            val emailIsValid = state.emailIsValid
            // The button receives state.isProgress and emailIsValid along with onNextClick, so the
            // same content state drives both the field and the button.
            Buttons.primaryButton(emailEnterActionText, buttonModifier, state.isProgress, emailIsValid, onNextClick, composer, 0, 0)
            // Closes the outer column node opened at the start of the else branch.
            runtimeComposer.end(true)
        }
    }
}
