/*
 * Composable restart lambda that draws one section of a SectionModel: kind 0 calls PrimarySection
 * and any other kind calls SecondarySection, each with the same model and the flags saved at
 * construction.
 */
package ru.evtatia.sdk.kassa.payments.contract.additional_info;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.ComposeHelpers;
import unnamed.SectionModel;

public final class AdditionalInfoComposeWrapper implements Function2 {
    public final int kind;
    public final SectionModel model;
    public final int changed;

    public AdditionalInfoComposeWrapper(SectionModel model, int i, int i2) {
        this.kind = i2;
        this.model = model;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // The saved changed flags get their lowest bit set before updateChangedFlags, so a
                // saved value of 0 is passed as 1 and 4 as 5; the other branch does the same.
                AdditionalInfoComposables.PrimarySection(this.model, composer, ComposeHelpers.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                AdditionalInfoComposables.SecondarySection(this.model, composer, ComposeHelpers.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
