/*
 * Holds one TransferDataRepository that is given at construction. The final field keeps it fixed
 * for the holder's lifetime.
 */
package ru.evtatia.sdk.kassa.payments.userAuth;

import ru.evtatia.sdk.auth.transferData.TransferDataRepository;

public final class TransferDataHolder {
    public final TransferDataRepository repository;

    public TransferDataHolder(TransferDataRepository transferDataRepository) {
        this.repository = transferDataRepository;
    }
}
