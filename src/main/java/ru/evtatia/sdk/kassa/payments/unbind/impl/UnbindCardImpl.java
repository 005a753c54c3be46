/*
 * Unbinds a card as a suspend-style call that always returns Success with Unit at once. It never
 * reads the card string and never suspends on the continuation.
 */
package ru.evtatia.sdk.kassa.payments.unbind.impl;

import kotlin.Unit;

import ru.evtatia.sdk.kassa.payments.model.Success;
import ru.evtatia.sdk.kassa.payments.payment.unbindCard.UnbindCardRepository;

import unnamed.b13;

public final class UnbindCardImpl implements UnbindCardRepository {
    @Override
    public final Object unbind(String str, b13 continuation) {
        return new Success(Unit.INSTANCE);
    }
}
